package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Ссылка на тип объекта 1С.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface BslTypeLink
{

    /**
     * Путь к сущности типа объекта 1С
     */
    String value();

    /**
     * Класс, содержащий ссылку на тип
     */
    Class<?> holder() default Void.class;

}
