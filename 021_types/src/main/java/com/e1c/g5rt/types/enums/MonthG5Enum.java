/*
 * Defines the twelve month items of the Month system enumeration, each with an English and Russian
 * name term and a fixed UUID, and reports MonthG5Type.INSTANCE as their type. Items convert to and
 * from org.threeten.bp.Month only by ordinal, so the declaration order must stay January to
 * December. MonthG5Type lists these items through cachedValues, so the two classes work as one
 * pair.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.Month;

/**
 * Значение (итем) класса значения {@code Month}
 * <p>
 * Месяц
 */
public enum MonthG5Enum
        implements IG5PresentableEnumItem {
    JAN("January", "Январь",
            FastUUID.parseUUID("18deb248-5baa-40ba-a288-b2d8da2275af")),
    FEB("February", "Февраль",
            FastUUID.parseUUID("dca87a08-5725-434a-84bd-0c1a28173758")),
    MAR("March", "Март",
            FastUUID.parseUUID("e9640d72-58e4-4a6c-a443-d271b761ca4d")),
    APR("April", "Апрель",
            FastUUID.parseUUID("d0f95acb-e2fb-4875-89ba-5174755c86ac")),
    MAY("May", "Май",
            FastUUID.parseUUID("3e30a7fd-468c-42ee-9d16-3469a0bce344")),
    JUN("June", "Июнь",
            FastUUID.parseUUID("c7fc10cf-ecdf-47a4-86b0-785815987416")),
    JUL("July", "Июль",
            FastUUID.parseUUID("c1516950-c9bb-4a8d-8523-48b6a41d8487")),
    AUG("August", "Август",
            FastUUID.parseUUID("5c055d87-b78a-4f01-8b40-23a427c6a4a3")),
    SEP("September", "Сентябрь",
            FastUUID.parseUUID("7d9807fa-e9a8-4426-93c7-16f631a2959d")),
    OCT("October", "Октябрь",
            FastUUID.parseUUID("c2430722-bfb8-4d55-903e-adf7d8ecb981")),
    NOV("November", "Ноябрь",
            FastUUID.parseUUID("479b859f-3858-4eed-b70d-296e42fb7766")),
    DEC("December", "Декабрь",
            FastUUID.parseUUID("4f4d367f-71e8-4044-9a19-9db6a507e4dd"));

    /**
     * Looks up by position: Month.MARCH has ordinal 2, so values()[2] gives MAR. A null argument
     * fails with NullPointerException when ordinal() is called.
     */
    public static MonthG5Enum fromJavaMonth(Month javaMonth) {
        return values()[javaMonth.ordinal()];
    }

    /**
     * Inverse of fromJavaMonth by the same ordinal rule, e.g. DEC (ordinal 11) gives
     * Month.DECEMBER; adding, removing or reordering constants breaks both directions.
     */
    public Month toJavaMonth() {
        return Month.values()[this.ordinal()];
    }

    /**
     * values() returns a fresh array on every call, but this immutable list is built once, after
     * all constants exist, and is what MonthG5Type.getItems hands out.
     */
    private final static ImmutableList<MonthG5Enum> CACHE = ImmutableList.copyOf(values());

    public static List<MonthG5Enum> cachedValues() {
        return CACHE;
    }

    private final Term name;
    private final UUID id;

    MonthG5Enum(String en, String ru, UUID id) {
        this.name = Term.term(en, ru);
        this.id = id;
    }

    @Override
    public UUID id() {
        return id;
    }

    @Override
    public G5EnumType getG5Type() {
        return MonthG5Type.INSTANCE;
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
