/*
 * Defines the singleton Script type, named in English and Russian under the standard namespace.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.compiletime;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип xbsl "Script".
 */
public final class ScriptG5Type extends G5SingletonType {

    /**
     * INSTANCE is built before TYPE_NAME is assigned, so the constructor must not read TYPE_NAME.
     */
    public static final ScriptG5Type INSTANCE = new ScriptG5Type();

    /** Xbsl-имя типа Script. */
    private static final QNames TYPE_NAME = QNames.create(
            StdBaseNs.STD,
            "Script",
            "Скрипт");

    /**
     * Конструктор.
     */
    private ScriptG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return TYPE_NAME.getFullNameInDefault();
    }

    /**
     * Deserialization returns the shared INSTANCE instead of a new copy.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
