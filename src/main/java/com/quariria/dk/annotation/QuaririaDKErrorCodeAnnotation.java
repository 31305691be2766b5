package com.quariria.dk.annotation;

public @interface QuaririaDKErrorCodeAnnotation {
}
