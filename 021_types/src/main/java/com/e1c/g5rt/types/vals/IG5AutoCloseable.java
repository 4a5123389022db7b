package com.e1c.g5rt.types.vals;

/**
 * Значение, которое закрывается автоматически при выходе из блока использования; закрытие не
 * бросает проверяемых исключений.
 */
public interface IG5AutoCloseable extends AutoCloseable, IG5TypeHolder {

    @Override
    void close();
}
