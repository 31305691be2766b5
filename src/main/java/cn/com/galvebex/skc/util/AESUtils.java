package cn.com.galvebex.skc.util;

public class AESUtils {
}
