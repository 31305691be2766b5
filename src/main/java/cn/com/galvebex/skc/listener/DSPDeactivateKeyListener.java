package cn.com.galvebex.skc.listener;

public class DSPDeactivateKeyListener {
}
