package com.e1c.g5rt.utils.common;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Possible languages aliases
 *
 */
public enum LangAlias implements ISerializableEnum{
    English(0),
    Russian(1);

    /**
     * Copied once, because values() builds a new array on every call.
     */
    private static final List<LangAlias> VALUES = ImmutableList.copyOf(LangAlias.values());
    public static final LangAlias DEFAULT = English;

    private final int value;

    private LangAlias(int val) {
        value = val;
    }

    /**
     * Возвращает значения перечисления один раз для быстрого доступа
     *
     * @return немодифицируемый список значений перечисления
     */
    public static List<LangAlias> cachedValues() {
        return VALUES;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getSerializationName() {
        // Any value other than 0 gives "Russian".
        return value == 0
            ? "English" //$NON-NLS-1$
            : "Russian"; //$NON-NLS-1$
    }

}
