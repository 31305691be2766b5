package com.quariria.key.config.vehiclecommand.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One value of a special command, for a protocol version (0 when it holds for any version).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface DKValue {
    String value();

    int version() default 0;
}
