package cn.co.alridor.smartGLINKGRHome.grSpecial.util;

import static org.junit.Assert.assertEquals;

import cn.co.alridor.smartGLINKGRHome.grSpecial.util.JsonDetector.JsonDataType;

import org.junit.Test;

/**
 * How the GR member API's decrypted data is classed: GrJsonInterceptor puts quotes around it unless
 * it is an object, array, number or boolean, so the rebuilt {code,msg,data} body stays JSON.
 */
public class JsonDetectorTest {
    private static JsonDataType type(String data) {
        return JsonDetector.INSTANCE.detectDataTypeWithGson(data);
    }

    @Test
    public void jsonValuesKeepTheirKind() {
        assertEquals(JsonDataType.OBJECT, type("{\"accessToken\":\"a1\"}"));
        assertEquals(JsonDataType.ARRAY, type("[{\"vin\":\"V1\"}]"));
        assertEquals(JsonDataType.NUMBER, type("42"));
        assertEquals(JsonDataType.BOOLEAN, type("true"));
        assertEquals(JsonDataType.NULL, type("null"));
    }

    @Test
    public void plainTextAndBrokenJsonNeedQuotes() {
        assertEquals(JsonDataType.STRING, type("ok"));
        assertEquals(JsonDataType.UNKNOWN, type(""));
        assertEquals(JsonDataType.UNKNOWN, type("{\"vin\":"));
    }
}
