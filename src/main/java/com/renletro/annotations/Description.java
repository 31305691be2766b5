/*
 * Runtime-retained metadata for methods, fields and parameters: priority, title, hint, summary,
 * option values and nested types, plus required, enabled and deprecated flags. Every element has a
 * default, so a bare annotation means required, enabled, not deprecated, priority 0.
 */
package com.renletro.annotations;

import com.renletro.values.OptionValue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface Description {
	int priority() default 0;
	
	String title() default "";
	
	String hint() default "";
	
	boolean required() default true;
	
	boolean enabled() default true;
	
	OptionValue[] options() default {};
	
	com.renletro.types.NestedType[] nested() default {};
	
	String summary() default "";

	boolean deprecated() default false;
}
