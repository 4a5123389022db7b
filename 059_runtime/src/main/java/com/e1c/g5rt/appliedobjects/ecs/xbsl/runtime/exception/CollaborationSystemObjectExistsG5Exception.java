package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemObjectExistsExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: объект существует.
 */
public final class CollaborationSystemObjectExistsG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemObjectExistsG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The returned singleton is what script code matches when an object already exists; it must
     * stay paired with this class and not a sibling.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemObjectExistsExceptionG5Type.INSTANCE;
    }
}
