package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

/**
 * Интерфейс ООП Аутентификация почты паролем.
 *
 * @param <TEmailPassAuthentication>  Тип Структура, представляющий Аутентификация почты паролем.
 */
public interface IPasswordEmailAuthenticationBslInterface<TEmailPassAuthentication> {

    // --------------------- Конструкторы ---------------------------------------------------------
    /**
     * Конструктор.
     *
     * @param user PlatformImplNullable(string).
     * @param password пароль.
     * @return {@link TEmailPassAuthentication Аутентификация почты паролем}.
     */
    TEmailPassAuthentication constructorByUserAndPass(String user, String password);

    // --------------------- Чтение полей ---------------------------------------------------------
    /**
     * Пользователь.
     *
     * @param selfIn {@link TEmailPassAuthentication Аутентификация почты паролем}.
     * @return {@link String строка}.
     */
    String getUser(TEmailPassAuthentication selfIn);
}
