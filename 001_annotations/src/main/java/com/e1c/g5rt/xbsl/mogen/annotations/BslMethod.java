package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.UndefinedG5Type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода
 * Имеет параметры:
 * ru - русское наименование
 * en - англоское наименование (по-умолчанию, пустая строка)
 * conditions - условия по переменным типов
 * override - тип для переопределения (по умолчанию {@link UndefinedG5Type})
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslMethod {
	String ru();
	String en() default "";
	BslGenTypeCondition[] conditions() default {};
	// UndefinedG5Type.class is the default and marks "no override", since annotation members
	// cannot default to null.
	Class<? extends G5TypeSpec> override() default UndefinedG5Type.class;
}
