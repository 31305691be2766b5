package com.quariria.key.components.dependence.okhttp.listener;

public class DisposeDataHandle {
}
