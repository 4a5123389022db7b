package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация параметра мета-метода, указывающая на значение типа
 * {@link DoubleG5Type}
 * Обязательный параметр - value - значение, по-умолчанию 0
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslDefaultDouble {
	// The default is 0.0; there is no way to express "no default" here, so use a different
	// annotation for that.
	double value() default 0;
}
