package com.e1c.g5rt.xbsl.mogen.annotations;

/**
 * Интерфейс валидатора для значения аргументов и свойств
 */
public interface IBslValueValidator
{

    /**
     * Выполнение валидации
     */
    void validate(
            final Object value
    );

}
