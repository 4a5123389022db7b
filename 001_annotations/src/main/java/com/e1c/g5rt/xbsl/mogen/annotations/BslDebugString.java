package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода, возвращающего представление мета-объекта
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslDebugString {

}
