package com.quariria.key.components.implementation.http.response.bean;

public class KeyInfoBean {
}
