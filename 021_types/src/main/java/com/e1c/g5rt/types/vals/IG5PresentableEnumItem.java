package com.e1c.g5rt.types.vals;

/**
 * Элемент перечисления, имеющий представление для пользователя.
 */
public interface IG5PresentableEnumItem extends IG5EnumItem {

    /**
     * Text shown to the user for this item.
     */
    String presentation();
}
