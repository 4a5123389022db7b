/*
 * Defines the seven days of the week as runtime enum items, each with an English/Russian name term
 * and a fixed UUID. Conversion to and from the threeten DayOfWeek works by ordinal, so the
 * constant order must stay Monday to Sunday. The localized caption comes from IEnumMessageList,
 * and the type descriptor is the DayOfWeekG5Type singleton.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.DayOfWeek;

/**
 * Перечисление дней недели.
 */
public enum DayOfWeekG5Enum implements IG5PresentableEnumItem
{

    MONDAY("Monday", "Понедельник", FastUUID.parseUUID("945f248c-c2ab-4a7d-8e7e-1ff2b8c1f712")),
    TUESDAY("Tuesday", "Вторник", FastUUID.parseUUID("8f352d88-f770-4fce-b69f-2708c1c32f8d")),
    WEDNESDAY("Wednesday", "Среда", FastUUID.parseUUID("d88fa387-8b86-42fa-a630-83a92096e50b")),
    THURSDAY("Thursday", "Четверг", FastUUID.parseUUID("9e717f30-c63a-4b5c-a110-36bb162d6f3c")),
    FRIDAY("Friday", "Пятница", FastUUID.parseUUID("a2802c8b-acdd-40f5-b08b-e2ef0e8c86a3")),
    SATURDAY("Saturday", "Суббота", FastUUID.parseUUID("cdb3ee25-5141-4686-a257-f735149804e3")),
    SUNDAY("Sunday", "Воскресенье", FastUUID.parseUUID("b8ebb4ad-6923-4e4f-856a-5795f6638f91"));

    /**
     * Built once from values(), so cachedValues hands out one shared immutable list instead of a
     * fresh array copy on each call.
     */
    private final static ImmutableList<DayOfWeekG5Enum> CACHE = ImmutableList.copyOf(values());

    private final Term name;
    private final UUID id;

    /**
     * Maps by ordinal, so this relies on both enums sharing the same order: DayOfWeek.WEDNESDAY
     * has ordinal 2, which gives WEDNESDAY. A null argument throws NullPointerException.
     */
    public static DayOfWeekG5Enum fromJavaDayOfWeek(DayOfWeek dayOfWeek)
    {
        return DayOfWeekG5Enum.values()[dayOfWeek.ordinal()];
    }

    public static List<DayOfWeekG5Enum> cachedValues()
    {
        return CACHE;
    }

    DayOfWeekG5Enum(final String nameEn, final String nameRu, final UUID id)
    {
        this.name = Term.term(nameEn, nameRu);
        this.id = id;
    }

    @Override
    public UUID id()
    {
        return id;
    }

    @Override
    public G5EnumType getG5Type()
    {
        return DayOfWeekG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm()
    {
        return name;
    }

    @Override
    public String presentation()
    {
        return IEnumMessageList.presentationOf(this);
    }

    /**
     * This is the inverse of fromJavaDayOfWeek: SUNDAY, ordinal 6, becomes DayOfWeek.SUNDAY.
     */
    public DayOfWeek toJavaDayOfWeek()
    {
        return DayOfWeek.values()[this.ordinal()];
    }

}
