package com.e1c.g5rt.xbsl.mogen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Установка валидатора с использованием {@link IBslValueValidator}
 * для аргумента или параметра целевого элемента
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface BslValidate
{

    // Validator class implementing IBslValueValidator whose validate receives the argument value;
    // applies only to parameters, source-retained.
    Class<? extends IBslValueValidator> value();

}
