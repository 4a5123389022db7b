package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

/**
 * Интерфейс ООП Аутентификация почты.
 *
 * @param <TEmailAuth> Тип Класс, представляющий Аутентификация почты.
 */
public interface IEmailAuthenticationBslInterface<TEmailAuth> {
}
