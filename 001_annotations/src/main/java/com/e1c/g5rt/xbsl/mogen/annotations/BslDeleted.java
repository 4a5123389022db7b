package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.utils.common.G5CompatibilityMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода, являющеися платформенным атрибутом.
 * Имеет дополнительный обязательный параметр from - версия платформы, с которой был удален мета-метод
 */
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslDeleted {
	// Same shape as BslAdded; SOURCE retention means only annotation processors read this removal
	// version.
	G5CompatibilityMode from();
}
