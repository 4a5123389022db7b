/*
 * Wraps four java.math.RoundingMode values as presentable enum items, each with a bilingual name
 * term and a fixed UUID, and reports RoundingModeG5Type.INSTANCE as their type. Conversion runs
 * one way, from item to Java mode through toJava; CEILING, FLOOR, HALF_EVEN and UNNECESSARY have
 * no item here.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Аналог {@link java.math.RoundingMode } с возможностью запроса части представления и других полезных методов
 *
 * @see java.math.RoundingMode
 * @see IG5PresentableEnumItem
 */
public enum RoundingModeG5Enum implements IG5PresentableEnumItem {

    UP("Up", "Вверх", RoundingMode.UP, "a14bdc75-ac33-4e6d-a6c8-a6c8328a2e29"),
    DOWN("Down", "Вниз", RoundingMode.DOWN, "9fc1dd1a-42ef-4a38-a32b-284d33156a7b"),
    HALF_UP("HalfUp", "ПоловинаВверх", RoundingMode.HALF_UP, "b5824af0-8e38-4e1e-b006-a6a848b20e76"),
    HALF_DOWN("HalfDown", "ПоловинаВниз", RoundingMode.HALF_DOWN, "e1517517-cd9c-4cfd-b5cd-119bf6d082ec");

    /**
     * Fixed-size list over a single values() array, built once and returned by cachedValues for
     * RoundingModeG5Type.getItems.
     */
    private static final List<RoundingModeG5Enum> ITEMS = Arrays.asList(values());
    private final Term name;
    private final UUID id;
    private final RoundingMode javaMode;

    RoundingModeG5Enum(String enName, String ruName, RoundingMode javaMode, String id) {
        this.javaMode = javaMode;
        this.id = FastUUID.parseUUID(id);
        name = Term.term(enName, ruName);
    }

    public static List<? extends RoundingModeG5Enum> cachedValues() {
        return ITEMS;
    }

    /**
     * Returns the mode given at construction; for example, rounding 2.5 to zero decimals gives 3
     * with HALF_UP and 2 with HALF_DOWN.
     */
    public RoundingMode toJava() {
        return javaMode;
    }

    @Override
    public UUID id() {
        return id;
    }

    @Override
    public G5EnumType getG5Type() {
        return RoundingModeG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return name;
    }

    @Override
    public String presentation() {
        return IEnumMessageList.presentationOf(this);
    }
}
