/*
 * Defines the three modes for writing a JSON value's type. Each mode carries a bilingual name term
 * and a fixed UUID, and each reports JsonTypeWriteModeG5Type.INSTANCE as its type, while that type
 * lists these constants back through cachedValues().
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum JsonTypeWriteModeG5Enum implements IG5PresentableEnumItem {

    NOT_WRITE("НеЗаписывать", "NotWrite", FastUUID.parseUUID("9978e578-0d0f-4766-8f05-1cdd214d5193")),
    WRITE_ALWAYS("ЗаписыватьВсегда", "AlwaysWrite", FastUUID.parseUUID("18575e10-de6f-4397-83b4-ad37c4d5decf")),
    WRITE_WHEN_FIELD_TYPE_AMBIGUOUS("ЗаписыватьПриНеоднозначности", "WriteWhenAmbiguous", FastUUID.parseUUID("3976653c-80d2-44d4-9370-1f73822c1619"));

    /**
     * The values() call builds a new array each time, so the constants are copied once into an
     * immutable list that every caller shares in declaration order.
     */
    private final static List<JsonTypeWriteModeG5Enum> cachedValues = ImmutableList.copyOf(JsonTypeWriteModeG5Enum.values());

    public static List<JsonTypeWriteModeG5Enum> cachedValues() {
        return cachedValues;
    }

    private final UUID id;
    private final Term name;

    JsonTypeWriteModeG5Enum(String ruName, String enName, UUID id) {
        this.id = id;
        // Term.term takes the English name first and the Russian name second, which is the reverse
        // of this constructor's parameter order.
        this.name = Term.term(enName, ruName);
    }

    public UUID id() {
        return id;
    }

    @Override
    public G5EnumType getG5Type() {
        return JsonTypeWriteModeG5Type.INSTANCE;
    }

    public Term getNameTerm() {
        return name;
    }

    public String presentation() {
        return IEnumMessageList.presentationOf(this);
    }
}
