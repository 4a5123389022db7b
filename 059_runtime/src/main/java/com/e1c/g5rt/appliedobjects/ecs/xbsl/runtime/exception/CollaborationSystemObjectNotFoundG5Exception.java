package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemObjectNotFoundExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: объект не найден.
 */
public final class CollaborationSystemObjectNotFoundG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemObjectNotFoundG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Script handlers tell a missing object apart from other collaboration errors only through
     * this returned singleton type.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemObjectNotFoundExceptionG5Type.INSTANCE;
    }

}
