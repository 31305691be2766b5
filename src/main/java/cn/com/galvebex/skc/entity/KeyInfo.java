package cn.com.galvebex.skc.entity;

public class KeyInfo {
}
