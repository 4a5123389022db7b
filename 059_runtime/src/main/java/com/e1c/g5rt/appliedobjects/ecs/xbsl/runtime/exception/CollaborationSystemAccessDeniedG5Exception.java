package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemAccessDeniedExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: доступ запрещен.
 */
public final class CollaborationSystemAccessDeniedG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemAccessDeniedG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The script-side type of this error is taken from the returned singleton, not from the Java
     * class, so changing it changes which exception type script handlers see.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemAccessDeniedExceptionG5Type.INSTANCE;
    }


}
