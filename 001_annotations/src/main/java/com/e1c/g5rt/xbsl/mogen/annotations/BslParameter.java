package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация параметра мета-метода
 * Имеет обязательные параметры:
 * ru - русское наименование
 * en - англоское наименование (по-умолчанию, пустая строка)
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslParameter {
	// Only the Russian name is required; an empty English name means none was given.
	String ru();
	String en() default "";
}
