package com.quariria.key.util;

public class TextUtils {
}
