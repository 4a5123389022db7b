package com.e1c.g5rt.exceptions.model;

/**
 * Исключение "для пользователя".
 *
 * Сообщением для пользователя служит сообщение самого исключения.
 *
 * @see IExceptionForSupportEngineer
 */
public interface IExceptionForEndUser extends IExceptionForSupportEngineer {

    @Override
    default ExceptionNature getNature() {
        // Overrides the support-engineer default, which also turns off the Java stack in
        // isJavaStackUseful.
        return ExceptionNature.FOR_END_USER;
    }

    @Override
    default String getMessageForEndUser() {

        // Unlike the parent, the end-user message exists and is the exception's own message.
        return getException().getMessage();

    }

}
