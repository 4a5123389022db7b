package com.e1c.g5rt.executor.boot;

import java.io.IOException;

/**
 * Базовый класс бутстрапа 1C:Executor.
 */
public abstract class AbstractExecutorBootstrap
{

    /**
     * Код завершения, сигнализирующий о системной ошибке.
     */
    public static final int SYSTEM_ERROR_CODE = 255;

    /**
     * Код завершения, сигнализирующий об успешной работе.
     */
    public static final int OK_STATUS = 0;

    /**
     * Конструктор.
     */
    protected AbstractExecutorBootstrap()
    {
        // nothing
    }

    /**
     * Запустить бутстрап 1C:Executor.
     *
     * @param args аргументы командной строки.
     */
    protected abstract void boot(final String[] args);

    /**
     * Получить номер версии сборки 1C:Executor.
     *
     * @return версия сборки 1C:Executor в текстовом виде.
     * @throws IOException при ошибке получения версии.
     */
    protected String getVersionUnsafe() throws IOException
    {
        // Delegates to the shared helper; unlike the safe variant used for help output, any
        // failure to read the version reaches the caller as an IOException.
        return VersionPrinter.getVersionUnsafe();
    }

}
