package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

/**
 * Java-представление базового G5-исключения XBSL системы взаимодействия.
 */
public class CollaborationSystemG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

    /**
     * Конструктор.
     * @param message текст сообщения
     */
    public CollaborationSystemG5Exception(String message) {
        // Only the base class offers a message-only constructor; every subclass requires a cause
        // argument as well.
        super(message);
    }

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Subclasses override this to report their own type; only instances created directly from this
     * class report the base type returned here.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return CollaborationSystemExceptionG5Type.INSTANCE;
    }

}
