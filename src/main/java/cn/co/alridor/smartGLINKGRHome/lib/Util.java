package cn.co.alridor.smartGLINKGRHome.lib;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * lib 内の共通処理: quiet close, XML writing that skips null values, form encoding of POST data
 * and the debug dump of a request.
 */
public class Util {

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            // 無視
        }
    }

    /** A null value writes no attribute. */
    public static void setAttribute(XmlSerializer serializer, String ns, String name, String value)
            throws IOException {
        if (value != null) {
            serializer.attribute(ns, name, value);
        }
    }

    /** A null value writes no text. */
    public static void setText(XmlSerializer serializer, String text) throws IOException {
        if (text != null) {
            serializer.text(text);
        }
    }

    /** Encodes the map as application/x-www-form-urlencoded ("a=1&b=2"). */
    public static byte[] convertRawPostData(Map<String, String> postDatas, String encode)
            throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (postDatas != null) {
            for (Map.Entry<String, String> entry : postDatas.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), encode)).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getValue(), encode));
                }
            }
        }
        return sb.toString().getBytes(encode);
    }

    public static void debugWriteFile(String path, String contents) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(contents.getBytes("UTF-8"));
        } catch (IOException e) {
            // デバッグ出力の失敗は無視
        } finally {
            closeQuietly(fos);
        }
    }
}
