/*
 * Defines six time-unit items of the TimeUnit system enumeration, each with an English and Russian
 * name term and a fixed UUID, and reports TimeUnitG5Type.INSTANCE as their type. Units run from
 * largest to smallest, so ordinal comparison puts WEEK (0) before MILLISECOND (5); months and
 * years are not among them.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

/**
 * Значение (итем) системного перечисления {@code TimeUnit}
 * <p>
 * Единица времени
*/
public enum TimeUnitG5Enum
        implements IG5PresentableEnumItem {

    WEEK("Week", "Неделя",
            FastUUID.parseUUID("a243ba97-fbcf-4736-888e-acb543b26ee9")),
    DAY("Day", "День",
            FastUUID.parseUUID("2ca2cb0e-dc4e-45e0-ac09-fbdc2a7fa20f")),
    HOUR("Hour", "Час",
            FastUUID.parseUUID("facdf27d-05d6-4dd3-86f0-a24b72fb734a")),
    MINUTE("Minute", "Минута",
            FastUUID.parseUUID("2ad0f7e4-b30e-47a8-af46-3397911f4f4f")),
    SECOND("Second", "Секунда",
            FastUUID.parseUUID("95861762-d14a-4574-a0ae-0b0d97763e44")),
    MILLISECOND("Millisecond", "Миллисекунда",
            FastUUID.parseUUID("306d4727-4523-4ebd-91e6-a196e902f973"));

    /**
     * Built once from values() after the constants exist; cachedValues returns this same immutable
     * list on every call, and TimeUnitG5Type.getItems exposes it.
     */
    private final static ImmutableList<TimeUnitG5Enum> CACHE = ImmutableList.copyOf(values());
    private final Term name;
    private final UUID id;
    public static List<TimeUnitG5Enum> cachedValues() { return CACHE; }

    TimeUnitG5Enum(String en, String ru, UUID id) {
        this.name = Term.term(en, ru);
        this.id = id;
    }

    @Override
    public UUID id() { return id; }

    @Override
    public G5EnumType getG5Type() {
        return TimeUnitG5Type.INSTANCE;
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
