package cn.com.galvebex.skc.util;

public class JsonUtil {
}
