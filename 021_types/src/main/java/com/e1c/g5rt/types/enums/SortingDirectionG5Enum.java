/*
 * Defines the two sorting-direction items, ascending and descending, each with an English and
 * Russian name term and a fixed UUID. Their type is SortingDirectionG5Type.INSTANCE, which also
 * names ASCENDING as the default.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum SortingDirectionG5Enum
        implements IG5PresentableEnumItem {
    ASCENDING("Ascending", "ПоВозрастанию",
            FastUUID.parseUUID("15f1b7a2-cbf7-4cb1-8f3d-2f4d4b534292")),
    DESCENDING("Descending", "ПоУбыванию",
            FastUUID.parseUUID("42ae475d-f106-4f21-a4d5-de06a556d2c3"));

    /**
     * Immutable copy of values() made once; getCachedValues returns it, and
     * SortingDirectionG5Type.getItems passes it on unchanged, in declaration order.
     */
    private static final List<SortingDirectionG5Enum> CACHED_VALUES = ImmutableList.copyOf(values());
    private final Term name;
    private final UUID id;

    SortingDirectionG5Enum(String en, String ru, UUID id) {
        this.name = Term.term(en, ru);
        this.id = id;
    }

    public static List<SortingDirectionG5Enum> getCachedValues() {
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

    /**
     * Marked non-null, and it always returns the shared singleton.
     */
    @Nonnull
    @Override
    public G5EnumType getG5Type() {
        return SortingDirectionG5Type.INSTANCE;
    }
}
