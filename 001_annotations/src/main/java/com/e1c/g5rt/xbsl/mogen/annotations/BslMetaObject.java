package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.G5SimpleType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-класса, присутствующего в виде типа конкретного объект мета-описания в БСЛ-коде
 * Имеет параметры:
 * value - тип мета-объекта
 * target - платформа, на которой работает мета-объект (по умолчанию JAVA)
 * forClass - может отсутствовать
 * isSingleton - признак единственного экземпляра (по умолчанию false)
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface BslMetaObject {
	// The value must be a simple type spec, unlike BslGenMetaObject, which takes a generic spec.
	Class<? extends G5SimpleType> value();
	BslTargetPlatform target() default BslTargetPlatform.JAVA;
	// The annotation's own class is the default marker meaning forClass was not supplied, because
	// null is not allowed.
	Class<?> forClass() default BslMetaObject.class;
	boolean isSingleton() default false;
}
