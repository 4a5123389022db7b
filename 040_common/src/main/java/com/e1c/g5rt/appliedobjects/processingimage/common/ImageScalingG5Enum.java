/*
 * Defines the five image-scaling modes as enum items of ImageScalingG5Type. Unlike the format
 * enums, each constant has both an English and a Russian name, and its display text comes from the
 * localized accessors in IEnumMessageList rather than from the name term.
 */
package com.e1c.g5rt.appliedobjects.processingimage.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum ImageScalingG5Enum implements IG5PresentableEnumItem {

    AUTO("Auto", "Авто", FastUUID.parseUUID("881ca8cb-8ade-4dd7-8e58-d9cfa437106f")),

    STRETCH("Stretch", "Растянуть", FastUUID.parseUUID("447df5e7-fd10-4cad-8023-30504406aab1")),

    REAL_SIZE("RealSize", "РеальныйРазмер", FastUUID.parseUUID("ad2a93bc-72bb-4a91-93ba-c8884349bceb")),

    PROPORTIONALLY("Proportionally", "Пропорционально", FastUUID.parseUUID("065b3987-0483-409d-b526-42aaff264bcf")),

    FILL("Fill", "Заполнить", FastUUID.parseUUID("87b7f953-e9db-4751-849d-a4b0baa0d5d8"))

    ;

    private final Term name;

    private final UUID id;

    private static final List<ImageScalingG5Enum> CACHED_VALUES = Arrays.asList(values());

    ImageScalingG5Enum(String nameEn, String nameRu, UUID id) {
        this.id = id;
        this.name = Term.term(nameEn, nameRu);
    }

    /**
     * Typed as a list of IG5EnumItem to match ImageScalingG5Type.getItems. The same list is
     * returned on every call.
     */
    public static List<? extends IG5EnumItem> cachedValues() {
        return CACHED_VALUES;
    }

    @Override
    public UUID id() {
        return this.id;
    }

    @Override
    public G5EnumType getG5Type() {
        return ImageScalingG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return this.name;
    }

    @Override
    public String presentation() {
        // Throws IllegalStateException for any constant that presentationOf has no case for.
        return IEnumMessageList.presentationOf(this);
    }

}
