package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Переопределение маршалинга параметра или возвращаемого значения метода
 * для типа, имеющего предопределенные значения.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface BslTypePredefined
{

    /**
     * Предопределенный тип объекта 1С, используемый непосредственно для маршалинга.
     */
    BslPredefinedTypes value();

}
