package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemAuthenticationExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: ошибка аутентификации.
 */
public final class CollaborationSystemAuthenticationG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemAuthenticationG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The returned singleton decides which exception type script code sees for authentication
     * failures; keep it distinct from the other subclasses so handlers can tell them apart.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemAuthenticationExceptionG5Type.INSTANCE;
    }
}
