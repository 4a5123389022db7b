package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода, значение которого может быть считано атрибутом
 * Имеет обязательные параметры:
 * ru - русское наименование
 * en - англоское наименование (по-умолчанию, пустая строка)
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslConst {
	// The English name defaults to an empty string; processors must treat empty as absent rather
	// than a real name.
	String ru();
	String en() default "";
}
