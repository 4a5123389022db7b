package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация связи параметра мета-метода с самим мета-методом
 * Имеет обязательный параметр value
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslParameterLink {
	// value is free text naming the linked target; it is not checked at compile time.
	String value();
}
