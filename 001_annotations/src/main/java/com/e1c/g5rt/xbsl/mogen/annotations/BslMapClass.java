package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.types.IG5Type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Аннотация условия маппния Java-класса на мета-класс
 * Имеет обязательные параметры:
 * value() - Java-класс маппинга
 * bslTypes() - BSL-типы использования Java-класса маппинга
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BslMapClass {
	/**
	 * Without a Target, this type can only be used as a nested value, as in BslMapTypes.classes.
	 */
	Class<?> value();
	Class<? extends IG5Type>[] bslTypes();
}
