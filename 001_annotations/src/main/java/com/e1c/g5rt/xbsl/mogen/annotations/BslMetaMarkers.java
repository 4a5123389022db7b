package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода, который можно вызывать на мета-классах, имеющих соответствующую метку этой аннотации.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslMetaMarkers {
	// The array has no default, so at least the attribute must be written, though it may be an
	// empty array.
	String[] value();
}
