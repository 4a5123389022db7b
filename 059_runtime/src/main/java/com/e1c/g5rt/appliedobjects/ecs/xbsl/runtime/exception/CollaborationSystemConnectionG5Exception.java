package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemConnectionExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: ошибка соединения.
 */
public final class CollaborationSystemConnectionG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemConnectionG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Script code identifies a connection error by this returned singleton; returning the base
     * type instead would merge it with every other collaboration error.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemConnectionExceptionG5Type.INSTANCE;
    }

}
