package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация параметра мета-метода, указывающая на значение типа
 * {@link ByteSizeG5Type}
 * Обязательный параметр - bytes - значение, по-умолчанию 0
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslDefaultByteSize {
	// A size given in bytes as a long; the default of zero means an empty size, not a missing one.
	long bytes() default 0L;
}
