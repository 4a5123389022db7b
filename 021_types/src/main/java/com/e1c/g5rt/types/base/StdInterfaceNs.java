package com.e1c.g5rt.types.base;

import com.e1c.g5rt.utils.common.Term;

/**
 * Имя вложенного пространства имен интерфейса библиотеки, которое добавляется к пространству
 * имен библиотеки (например, Стд::Мультимедиа::Интерфейс).
 */
public final class StdInterfaceNs {

    /**
     * Appended after a library's namespace, giving its Interface namespace.
     */
    public static final Term INTERFACE = Term.term("Interface", "Интерфейс");

    private StdInterfaceNs() {
    }
}
