/*
 * Describes the JSON type write mode as a single enum type object. It exposes the enum's shared
 * item list, a fixed unique id string, and English and Russian qualified names scoped by
 * JsonReaderG5Type.STD_JSON.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(tsValueClass = "JsonTypeWriteModeG5Enum", tsTypeValue = "jsonTypeWriteModeG5Type",
        tsValueClassPackage = "Types/systemEnums", tsTypeValuePackage = "Types/systemEnums")
public final class JsonTypeWriteModeG5Type extends G5EnumType {

    /**
     * This is the only instance, since the constructor is private, and it is the value each enum
     * constant returns from getG5Type.
     */
    public static final JsonTypeWriteModeG5Type INSTANCE = new JsonTypeWriteModeG5Type();

    private JsonTypeWriteModeG5Type() {
    }

    public List<? extends IG5EnumItem> getItems() {
        // Returns the enum's cached immutable list rather than a fresh copy.
        return JsonTypeWriteModeG5Enum.cachedValues();
    }

    public String getUniqueId() {
        return "Std::JsonValueTypeWriteMode";
    }

    private static final QNames TYPE_NAME = QNames.create(JsonReaderG5Type.STD_JSON,
            "JsonTypeWriteMode", "РежимЗаписиТипаJson");

    public QNames getQNames() {
        return TYPE_NAME;
    }
}
