package com.e1c.g5rt.exceptions.model;

/**
 * Внутренняя ошибка.
 *
 * Сообщений для пользователя и для администратора нет.
 *
 * @see IExceptionForEndUser
 * @see IExceptionForSupportEngineer
 */
public interface IInternalG5Exception extends IG5Exception {

    @Override
    default ExceptionNature getNature() {
        return ExceptionNature.INTERNAL;
    }

    @Override
    default String getMessageForEndUser() {

        // Internal errors expose neither message; only getInternalMessage is available.
        throw new UnsupportedOperationException();

    }

    @Override
    default String getMessageForSupportEngineer() {

        throw new UnsupportedOperationException();

    }

}
