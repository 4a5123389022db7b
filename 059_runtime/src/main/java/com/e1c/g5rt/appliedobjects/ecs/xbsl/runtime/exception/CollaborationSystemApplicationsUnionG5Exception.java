package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.exception.CollaborationSystemApplicationsUnionExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;

/**
 * Java-представление G5-исключения XBSL системы взаимодействия: ошибка объединения программ.
 */
public final class CollaborationSystemApplicationsUnionG5Exception extends CollaborationSystemG5Exception {

    /**
     * Конструктор.
     * @param message текст сообщения
     * @param cause причина
     */
    public CollaborationSystemApplicationsUnionG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The script-side type is the singleton returned here; a handler keyed on the base
     * collaboration type still matches, since this class extends that base.
     */
    @Nonnull
    @Override
    public IG5Type getG5Type() {
        return  CollaborationSystemApplicationsUnionExceptionG5Type.INSTANCE;
    }
}
