package com.e1c.g5rt.exceptions.model;

import java.util.UUID;

/**
 * Перечисление свойств исключений.
 */
public enum ExceptionNature {

    /** Исключение для пользователя */
    FOR_END_USER(UUID.fromString("a39b3515-c204-4e79-b62b-eb287307041e")),

    /** Исключение для специалиста службы поддержки */
    FOR_SUPPORT_ENGINEER(UUID.fromString("2f88f893-fcb5-4859-bb08-5e759a5b6316")),

    /** Внутреннее исключение */
    INTERNAL(UUID.fromString("24ebba4e-40fa-43ad-a6c8-df0f12515f69"));

    /** Идентификатор категории. */
    private final UUID id;

    /**
     * Конструктор.
     *
     * @param id идентификатор категории
     */
    ExceptionNature(UUID id) {
        this.id = id;
    }

    /** @return идентификатор категории */
    public UUID id() {
        return this.id;
    }

    /**
     * Вернет ИСТИНА, если данная категория включает в себя указанную (та стоит не дальше в перечислении).
     *
     * @param other проверяемая категория
     */
    public boolean includes(ExceptionNature other) {
        // Order matters: FOR_END_USER includes only itself, INTERNAL includes all three.
        // Reordering the constants changes this result.
        return other.ordinal() <= this.ordinal();
    }

}
