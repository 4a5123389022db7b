/*
 * Defines the four color formats as enum items of ColorFormatG5Type. Each constant carries a fixed
 * UUID and a single-language name term. It reports ColorFormatG5Type.INSTANCE as its type, and
 * that type reads the items back through cachedValues, so a constant added here shows up in the
 * type's item list with no other change.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.utils.PresentationUtils;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum ColorFormatG5Enum implements IG5PresentableEnumItem {

    GRAY8(FastUUID.parseUUID("8aa49ce2-f10f-11ea-adc1-0242ac120002"), Term.term("Gray8")),

    GRAY16(FastUUID.parseUUID("ae9608e8-f10f-11ea-adc1-0242ac120002"), Term.term("Gray16")),

    RGB(FastUUID.parseUUID("b880fd68-f10f-11ea-adc1-0242ac120002"), Term.term("Rgb")),

    ARGB(FastUUID.parseUUID("c794c33e-f10f-11ea-adc1-0242ac120002"), Term.term("Argb"));

    /**
     * Built once because values() returns a new array copy on every call.
     */
    private static final List<ColorFormatG5Enum> ITEMS = Arrays.asList(values());

    private final UUID id;

    private final Term term;

    ColorFormatG5Enum(UUID id, Term term) {
        this.id = id;
        this.term = term;
    }

    public static List<? extends ColorFormatG5Enum> cachedValues() {
        return ITEMS;
    }

    @Override
    public UUID id() {
        return this.id;
    }

    @Override
    public G5EnumType getG5Type() {
        return ColorFormatG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return this.term;
    }

    @Override
    public String presentation() {
        return PresentationUtils.toPresentation(this.term.en());
    }
}
