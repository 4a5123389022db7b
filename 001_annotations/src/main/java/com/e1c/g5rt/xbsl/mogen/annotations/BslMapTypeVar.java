package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.IG5Type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Аннотация условия маппния имени переменной Java-генерика на мета-генерик.
 * Имеет обязательные параметры:
 * value() - имя переменной Java-языка генерика
 * bslTypes() - возможные BSL-типы переменной
 * genTypes() - возможные генерики переменной
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BslMapTypeVar {
	/**
	 * value must match the Java type variable name exactly, since it is compared as plain text.
	 */
	String value();
	Class<? extends IG5Type>[] bslTypes() default {};
	BslGenType[] genTypes() default {};
	/**
	 * typeVarChains is the preferred way to state links; links below is deprecated for the same
	 * purpose.
	 */
	String[] typeVars() default {};
	BslTypeVarChain[] typeVarChains() default {};

	/**
	 * @deprecated связи с другими типами задавать через BslTypeVarChain в typeVars
	 * @return массив связей
	 */
	@Deprecated
	BslTypeLink[] links() default {};
}
