package com.quariria.key.digitalkey.error;

public class ErrorCode {
}
