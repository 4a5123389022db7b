package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.UndefinedG5Type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода, представляющего свойство мета-класса
 * Имеет параметры:
 * ru - русское наименование
 * en - англоское наименование (по-умолчанию, пустая строка)
 * override - тип для переопределения (по умолчанию {@link UndefinedG5Type})
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslProperty {
	String ru();
	String en() default "";
	// Defaults to UndefinedG5Type.class, meaning no override, the same marker convention as
	// BslMethod.
	Class<? extends G5TypeSpec> override() default UndefinedG5Type.class;
}
