package com.dorvetra.migu.xbly.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click method whose clicks may come fast: DoubleClickAspect.markDoubleClick sets the mark
 * that lets the next click past DoubleClickGuard. value() is only logged.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DoubleClick {
    String value() default "";
}
