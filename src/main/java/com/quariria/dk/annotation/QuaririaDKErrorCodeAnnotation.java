/*
 * Field annotation carrying a description text, retained at runtime so reflection can read it.
 */
package com.quariria.dk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 错误码说明，运行时可读
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface QuaririaDKErrorCodeAnnotation {
    String description();
}
