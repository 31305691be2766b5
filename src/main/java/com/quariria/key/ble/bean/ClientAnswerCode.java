package com.quariria.key.ble.bean;

public class ClientAnswerCode {
}
