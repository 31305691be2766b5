package com.quariria.key.components.dependence.okhttp;

public class QuaririaOkHttpClient {
}
