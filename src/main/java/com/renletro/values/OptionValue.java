package com.renletro.values;

/**
 * One allowed value of a described member: its value and the label shown for it.
 */
public @interface OptionValue {
    String value();

    String label() default "";
}
