package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Переименованные имена элементов по версиям платформы.
 * <p>
 *     Для поддержки возможности множественной установки аннотации {@link BslRenamed}
 *     на один Java-элемент (конструктор, метод, параметр или поле).
 * </p>
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@Deprecated
public @interface BslRenameds
{

    // Holds the repeated BslRenamed entries; Java fills this array automatically when BslRenamed
    // is written more than once on one element.
    BslRenamed[] value();

}
