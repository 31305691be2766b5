package com.renletro.reader;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The terminal's identity for the auth server, the texts of the read error codes and the hash of
 * the app secret.
 */
public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();

    private DeviceUtils() {
    }

    /** The phone's id: Android no longer gives apps the IMEI, so this is the ANDROID_ID. */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceModel(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** SHA-256 of the text, as lower-case hex. */
    public static String hashString(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<Integer, String> getErrorMap() {
        Map<Integer, String> m = new HashMap<>();
        m.put(-99, "读卡异常");
        m.put(-10007, "认证服务器无应答");
        m.put(-10009, "认证失败");
        m.put(-10010, "无可用的解码服务器");
        m.put(-10012, "解码服务器无应答");
        m.put(-10101, "阅读器未连接");
        m.put(-10104, "阅读器无应答");
        m.put(-10106, "未放卡或读卡失败");
        m.put(-10113, "阅读器无应答");
        m.put(-10115, "阅读器处理失败");
        m.put(-10121, "阅读器处理失败");
        m.put(-10131, "阅读器无数据");
        m.put(-10132, "阅读器应答错误");
        m.put(-10133, "阅读器处理失败");
        m.put(-10134, "阅读器无数据");
        m.put(-10135, "阅读器应答错误");
        m.put(-10136, "阅读器处理失败");
        m.put(-10317, "解码服务器处理失败");
        m.put(-10331, "识别失败");
        m.put(-10401, "未设置应用密钥");
        return m;
    }
}
