package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.IG5Type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация параметра мета-метода, для которого необходимо создать генерик-параметр
 * Имеет обязательные параметры:
 * types - массив типов Java мета-типов, использующих данный генерик-параметр
 * typeVars - переменная-мета-класс или мета-метод, для которого указан этот генерик-параметр.
 * moVars - список возможных Java классов, которые могут стать типами генерика
 * links - связи с другими типами
 */
@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface BslGenArg {
	// All arrays default to empty, so an argument can be declared with no types, variables or
	// chains at all.
	Class<? extends IG5Type>[] types() default {};
	String[] typeVars() default {};
	// Preferred place for relations to other types; the deprecated links array below duplicates
	// this role.
	BslTypeVarChain[] typeVarChains() default {};
	String[] moVars() default {};

	/**
	 * @deprecated связи с другими типами задавать через BslTypeVarChain в typeVars
	 * @return массив связей
	 */
	@Deprecated
	BslTypeLink[] links() default {};
}
