package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Аннотация мапинга параметра мета-метода
 * Имеет обязательные параметры:
 * ru - русское наименование
 * en - англоское наименование (по-умолчанию, пустая строка)
 * alias - видимый псевдоним
 * defaultType - тип значения по-умолчанию
 * defaultValue - значение по умолчанию
 * validator - массив условий проверки
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BslMapParameter {
	/**
	 * alias has no default, so it must always be given, even though the English name may stay
	 * empty.
	 */
	String ru();
	String en() default "";
	String alias();
	/**
	 * defaultValue is plain text and is read according to defaultType; with the NONE default it is
	 * presumably ignored.
	 */
	DefaultType defaultType() default DefaultType.NONE;
	String defaultValue() default "";
	BslValidate[] validator() default {};
}
