package com.e1c.g5rt.exceptions.model;

/**
 * Исключение "для администратора".
 *
 * <p>Сообщением для администратора служит сообщение самого исключения, сообщения для пользователя нет.
 */
public interface IExceptionForSupportEngineer extends IG5Exception {

    @Override
    default ExceptionNature getNature() {
        return ExceptionNature.FOR_SUPPORT_ENGINEER;
    }

    @Override
    default String getMessageForEndUser() {

        // This nature has no end-user message; callers must check getNature or includes first.
        throw new UnsupportedOperationException();

    }

    @Override
    default String getMessageForSupportEngineer() {

        // getException casts this, so implementors must be Exception subclasses.
        return getException().getMessage();

    }

}
