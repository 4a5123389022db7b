package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemLimitExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: превышение лимита.
 */
public final class CollaborationSystemLimitG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemLimitG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The limit error is recognised by script code through this returned singleton, so each
     * subclass must return its own matching type.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemLimitExceptionG5Type.INSTANCE;
    }

}
