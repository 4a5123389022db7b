package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Переопределение маршалинга параметра или возвращаемого значения метода
 * для неизвестного статически типа, который приводится к нужному
 * из множества возможных типов по переданному варианту.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface BslTypeVar
{

    /**
     * Список путей к типам, из которых нужно выбрать фактический тип.
     */
    String[] value();

}
