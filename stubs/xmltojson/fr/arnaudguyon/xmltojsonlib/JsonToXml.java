// Stand-in for xmltojsonlib's JsonToXml, written from this project's callers
// (HttpRequest.getLoginInParameters turns a bean's JSON into the request's XML). It does the
// conversion with org.json and Android's XmlSerializer: each key of an object becomes an element
// (its value the element's text, or its children for an object), each item of an array an element
// under the array's key, and a null an empty element. toString() gives the document, declaration
// first.
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;

public class JsonToXml {
    private final JSONObject json;

    private JsonToXml(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        try {
            StringWriter out = new StringWriter();
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out);
            serializer.startDocument("UTF-8", true);
            writeObject(serializer, json);
            serializer.endDocument();
            return out.toString();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeObject(XmlSerializer serializer, JSONObject object) throws IOException, JSONException {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    writeElement(serializer, key, array.get(i));
                }
            } else {
                writeElement(serializer, key, value);
            }
        }
    }

    private static void writeElement(XmlSerializer serializer, String name, Object value) throws IOException, JSONException {
        serializer.startTag(null, name);
        if (value instanceof JSONObject) {
            writeObject(serializer, (JSONObject) value);
        } else if (value != JSONObject.NULL) {
            serializer.text(String.valueOf(value));
        }
        serializer.endTag(null, name);
    }

    public static class Builder {
        private final JSONObject json;

        public Builder(String jsonString) {
            try {
                json = new JSONObject(jsonString);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public JsonToXml build() {
            return new JsonToXml(json);
        }
    }
}
