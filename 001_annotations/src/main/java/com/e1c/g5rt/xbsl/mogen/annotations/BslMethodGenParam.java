package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация генерик-параметра мета-метода, принимаемого в нём в БСЛ-коде в виде типа
 * Имеет обязательные параметры:
 * ru - русское наименование
 * en - англоское наименование (по-умолчанию, пустая строка)
 * needsDefaultValue - генерик имеет значение поумолчанию
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslMethodGenParam {
	String ru();
	String en() default "";
	// This defaults to false, so a generic parameter has no default value unless it opts in.
	boolean needsDefaultValue() default false;
}
