package com.e1c.g5rt.exceptions.common;

import com.e1c.g5rt.exceptions.model.IExceptionForEndUser;

/**
 * Исключение для прерванного администратором задания.
 */
public final class G5InterruptedException extends RuntimeException implements IExceptionForEndUser {

    /**
     * Бросает исключение, если у текущего потока установлен признак прерванности.
     */
    public static void throwOnThreadInterrupted() {

        // isInterrupted leaves the flag set, so later checks in the same thread will throw as
        // well.
        if (Thread.currentThread().isInterrupted()) {
            throw new G5InterruptedException();
        }

    }

    /**
     * Преобразует InterruptedException в собственный класс.
     *
     * Также преобразовывает любое прочее исключение, если у текущего потока установлен признак прерванности.
     * Вспомогательный метод для корректной обработки исключений внутри callable и runnable.
     *
     * <pre>{@code
     *
     * public void method() {
     *
     *     try {
     *         someMethod();
     *     } catch (Exception e) {
     *
     *         // Проверяет в том числе InterruptedException
     *         G5InterruptedException.throwOnInterrupted(e);
     *
     *         // дальнейшая обработка обычного исключения
     *
     *     }
     *
     * }
     * }</pre>
     *
     * @param e исключение
     */
    public static void throwOnInterrupted(Exception e) {

        // Rethrown as is, so an interruption already converted is not wrapped a second time.
        if (e instanceof G5InterruptedException) {
            throw (G5InterruptedException) e;
        }

        // Any exception, not only InterruptedException, counts as an interruption when the
        // thread's flag is set.
        if (!(e instanceof InterruptedException) && !Thread.currentThread().isInterrupted()) {
            return;
        }

        // The flag is not cleared or restored here; the original exception becomes the cause.
        throw new G5InterruptedException(e);

    }

    /**
     * Конструктор
     */
    public G5InterruptedException() {
    }

    /**
     * Конструктор
     *
     * @param e исключение, которое было обработано и привело к вызову этого исключения
     */
    public G5InterruptedException(Exception e) {

        super(e);

    }

    @Override
    public String getMessage() {

        // The message is always the localized admin-interruption text, whatever the cause holds.
        return IMessageList.Messages.execution_interrupted_by_admin();

    }

}
