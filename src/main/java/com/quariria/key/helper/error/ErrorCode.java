package com.quariria.key.helper.error;

public class ErrorCode {
}
