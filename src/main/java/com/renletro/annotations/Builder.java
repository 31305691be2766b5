/*
 * Runtime-retained annotation for types, holding two configurable names that default to "build"
 * and "with".
 */
package com.renletro.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Builder {
	String buildName() default "build";
	
	String withName() default "with";
}
