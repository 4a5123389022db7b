/*
 * Defines the five image file formats as enum items of ImageFormatG5Type. Each constant is built
 * from an English name, which becomes a single-language Term, and a fixed UUID. The type reads the
 * items back through cachedValues, and presentation derives display text from the English name
 * rather than from localized messages.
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

public enum ImageFormatG5Enum implements IG5PresentableEnumItem {

    JPEG("Jpeg", FastUUID.parseUUID("228c777f-0d02-4b05-9ebf-1af22634f33a")),

    BMP("Bmp", FastUUID.parseUUID("019d5d03-0ce5-4bf6-a862-228dc932af12")),

    TIFF("Tiff", FastUUID.parseUUID("a6aa2750-51a3-43f2-943a-29544749e8b5")),

    PNG("Png", FastUUID.parseUUID("fdde997f-386f-4037-85c0-fa1a37fb4390")),

    GIF("Gif", FastUUID.parseUUID("d2f061aa-8a9f-45fc-9f72-b3d3e01df631"));

    private static final List<ImageFormatG5Enum> ITEMS = Arrays.asList(values());

    private final Term name;

    private final UUID id;

    /**
     * Arguments come name first and UUID second, the reverse of ColorFormatG5Enum, so a constant
     * copied between the two enums needs its arguments swapped.
     */
    ImageFormatG5Enum(String name, UUID id) {
        this.id = id;
        this.name = Term.term(name);
    }

    public static List<ImageFormatG5Enum> cachedValues() {
        return ITEMS;
    }

    @Override
    public Term getNameTerm() {
        return this.name;
    }

    @Override
    public String presentation() {
        return PresentationUtils.toPresentation(this.name.en());
    }

    @Override
    public UUID id() {
        return this.id;
    }

    @Override
    public G5EnumType getG5Type() {
        return ImageFormatG5Type.INSTANCE;
    }
}
