package com.quariria.dk.log;

public class SdkLogUtils {
}
