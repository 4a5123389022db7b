package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemTimeoutExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: превышен таймаут.
 */
public final class CollaborationSystemTimeoutG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemTimeoutG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Script code sees a timeout through this returned singleton; the Java class name itself is
     * not what handlers match against.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemTimeoutExceptionG5Type.INSTANCE;
    }


}
