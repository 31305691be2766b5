package cn.com.galvebex.skc.entity;

public class Dsp_GetDkeyPermission {
}
