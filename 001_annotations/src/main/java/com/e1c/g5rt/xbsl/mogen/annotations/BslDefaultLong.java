package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация параметра мета-метода, указывающая на значение типа
 * {@link NumberG5Type}
 * Обязательный параметр - value - значение, по-умолчанию 0
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslDefaultLong {
	// The value is a Java long, so defaults outside the long range cannot be expressed through
	// this annotation.
	long value() default 0;
}
