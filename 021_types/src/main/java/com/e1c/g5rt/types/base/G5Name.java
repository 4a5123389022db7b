package com.e1c.g5rt.types.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Имя G5-типа (английское имя без суффикса G5Type), значения которого держит помеченный класс,
 * если имя класса от имени типа отличается.
 * Runtime retention so the name can be read by reflection.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface G5Name {
	String value();
}
