package cn.com.galvebex.skc.constant;

public class ApiConstant {
}
