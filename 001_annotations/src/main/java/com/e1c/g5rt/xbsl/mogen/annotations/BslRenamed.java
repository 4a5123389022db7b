package com.e1c.g5rt.xbsl.mogen.annotations;

import com.e1c.g5rt.utils.common.G5CompatibilityMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Переименованные имена элементов по версиям платформы.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@Repeatable(BslRenameds.class)
public @interface BslRenamed
{

    /**
     * Русское имя элемента.
     */
    String ru();

    /**
     * Английское имя элемента.
     */
    String en();

    /**
     * Версия, до которой будет использоваться это имя.
     */
    G5CompatibilityMode to();

}
