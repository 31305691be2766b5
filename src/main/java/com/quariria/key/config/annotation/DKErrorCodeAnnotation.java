package com.quariria.key.config.annotation;

public class DKErrorCodeAnnotation {
}
