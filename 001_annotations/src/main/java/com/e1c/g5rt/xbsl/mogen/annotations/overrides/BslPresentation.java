package com.e1c.g5rt.xbsl.mogen.annotations.overrides;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Переопределение метода mg.Представление
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface BslPresentation
{

}
