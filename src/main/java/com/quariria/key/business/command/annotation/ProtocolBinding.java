/*
 * A runtime, inherited annotation that pairs a protocol bean class with its flags; omitted members
 * fall back to zero-valued flags and the IBaseProtocol class.
 */
package com.quariria.key.business.command.annotation;

import com.quariria.key.ble.bean.IBaseProtocol;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车控配置注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtocolBinding {
    ProtocolFlags flags() default @ProtocolFlags();

    Class<? extends IBaseProtocol> protocol() default IBaseProtocol.class;
}
