package com.quariria.key.business.command.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车控标识注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtocolFlags {
    /**
     * All default to zero when a binding omits them. mode is the request beans' name of the kind
     * flag; ConnectionState.extractKind reads both.
     */
    byte kind() default 0x00;

    byte mode() default 0x00;

    byte level() default 0x00;

    short code() default 0x00;
}
