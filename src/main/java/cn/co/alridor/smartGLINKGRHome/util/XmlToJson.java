package cn.co.alridor.smartGLINKGRHome.util;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * XML to JSON, as the XML answers are read into Gson beans (vehicle.bean.XmlToJson.xml2JSON):
 * an element becomes a key of its parent; an element with only text becomes that text (always a
 * string, so codes like "001000" keep their zeros); attributes become keys, and the text of an
 * element that also has attributes or children goes under "content"; repeated sibling elements
 * become an array. An empty element is "".
 */
public class XmlToJson {

    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        put(root, parser.getName(), readElement(parser));
                    }
                    event = parser.next();
                }
                return new XmlToJson(root);
            } catch (Exception e) {
                throw new IllegalArgumentException("not XML: " + e.getMessage(), e);
            }
        }

        /** Reads from a START_TAG to its END_TAG. */
        private static Object readElement(XmlPullParser parser) throws Exception {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            int event = parser.next();
            while (event != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    put(obj, parser.getName(), readElement(parser));
                } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                    text.append(parser.getText());
                }
                event = parser.next();
            }
            String content = text.toString().trim();
            if (obj.length() == 0) {
                return content;
            }
            if (!content.isEmpty()) {
                obj.put(CONTENT, content);
            }
            return obj;
        }

        private static void put(JSONObject parent, String key, Object value) throws JSONException {
            Object old = parent.opt(key);
            if (old == null) {
                parent.put(key, value);
            } else if (old instanceof JSONArray) {
                ((JSONArray) old).put(value);
            } else {
                JSONArray array = new JSONArray();
                array.put(old);
                array.put(value);
                parent.put(key, array);
            }
        }
    }
}
