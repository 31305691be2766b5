package com.quariria.key.helper;

public class CryptoUtil {
}
