/*
 * Stand-in for the outside annotation library that the sources import as com.e1c.annotations;
 * no registry serves it. A marker for static analysis only, with no run-time effect.
 */
package com.e1c.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the parameters of every method in the annotated package or type as non-null by default.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.PACKAGE, ElementType.TYPE })
public @interface ParametersAreNonnullByDefault
{
}
