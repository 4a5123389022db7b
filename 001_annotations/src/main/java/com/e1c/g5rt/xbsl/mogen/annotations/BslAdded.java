package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.utils.common.G5CompatibilityMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода, являющеися платформенным атрибутом.
 * Имеет дополнительный обязательный параметр from - версия платформы, с которой появился мета-метод
 */
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslAdded {
	// Retention is SOURCE, so this value exists only while compiling and is invisible to
	// reflection at runtime.
	G5CompatibilityMode from();
}
