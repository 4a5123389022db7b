package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация мета-метода-индексера мета-класса
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface BslIndexer {
}
