/*
 * Defines the week-of-month items of the WeekOfMonth system enumeration, each with an English and
 * Russian name term and a fixed UUID, and reports WeekOfMonthG5Type.INSTANCE as their type. FIRST
 * through FIFTH have ordinals 0 to 4, one less than the week number, while LAST (ordinal 5) is an
 * item of its own and not a sixth week.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum WeekOfMonthG5Enum implements IG5PresentableEnumItem {
    FIRST("First", "Первая",
            FastUUID.parseUUID("97440574-6693-4afb-94bf-4b27fdd2a7e7")),
    SECOND("Second", "Вторая",
            FastUUID.parseUUID("2c699733-c2f5-4bea-9323-6852766fb61d")),
    THIRD("Third", "Третья",
            FastUUID.parseUUID("35f7d858-f9cf-4e5c-9172-5ae9a3732c18")),
    FOURTH("Fourth", "Четвертая",
            FastUUID.parseUUID("e1233312-6018-46da-b0d0-1c83b95d0313")),
    FIFTH("Fifth", "Пятая",
            FastUUID.parseUUID("ee1578d3-24cc-46a6-bfbc-4a748bf3961f")),
    LAST("Last", "Последняя",
            FastUUID.parseUUID("6fcf1310-596a-4486-8efe-2b24ba3cc8ca"));

    private final Term name;
    private final UUID id;

    WeekOfMonthG5Enum(String en, String ru, UUID id) {
        this.id = id;
        this.name = Term.term(en, ru);
    }

    /**
     * Declared after the constructor, yet still initialized after all constants; it is a
     * fixed-size list over one values() array, returned by cachedValues.
     */
    private static final List<WeekOfMonthG5Enum> CACHED_VALUES = Arrays.asList(values());

    public static List<WeekOfMonthG5Enum> cachedValues(){
        return CACHED_VALUES;
    }

    @Override
    public Term getNameTerm() {
        return name;
    }

    @Override
    public String presentation() {
        return IEnumMessageList.presentationOf(this);
    }

    @Override
    public UUID id() {
        return id;
    }

    @Override
    public G5EnumType getG5Type() {
        return WeekOfMonthG5Type.INSTANCE;
    }
}
