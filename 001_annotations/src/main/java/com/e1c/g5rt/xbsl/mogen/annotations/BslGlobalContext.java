package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.G5TypeSpec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-класса, чьим контекстом является среда исполнения
 * Имеет параметры:
 * typeFromNs - тип контекста
 * target - платформа, на которой работает контекст (по умолчанию JAVA)
 * forClass - может отсутствовать
 * isSingleton - признак единственного экземпляра (по умолчанию false)
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface BslGlobalContext {
	// forClass defaults to BslGlobalContext.class itself, which serves as the "not set" marker
	// because annotation values cannot be null.
	Class<? extends G5TypeSpec> typeFromNs();
	// The default platform is JAVA; a context that runs elsewhere must state its target
	// explicitly.
	BslTargetPlatform target() default BslTargetPlatform.JAVA;
	Class<?> forClass() default BslGlobalContext.class;
	boolean isSingleton() default false;
}
