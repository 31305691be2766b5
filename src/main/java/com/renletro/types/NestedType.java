package com.renletro.types;

/**
 * A type nested in a described member, with the title shown for it.
 */
public @interface NestedType {
    Class<?> type();

    String title() default "";
}
