package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация параметра мета-метода, указывающая на значение типа
 * {@link EnumG5Type}
 * Обязательные параметры:
 * value - имя константы
 * type - тип перечисления
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslDefaultEnum {
	// The value is the constant name as text and is not checked against type at compile time, so
	// misspellings survive compilation.
	String value();
	Class<? extends Enum<?>> type();
}
