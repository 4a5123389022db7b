/*
 * Registers the runtime enum type for X.500 attributes as one shared instance. Its items are the
 * X500AttributeG5Enum constants, and each of them names this INSTANCE as its type. It is named in
 * English and Russian under the standard cryptography namespace and keyed by a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 *  {@code X500Attribute}.
 *
 */
@SuppressWarnings({"java:S3437"})
@TSTypeMap(
    tsValueClass = "X500AttributeG5Enum", tsTypeValue = "x500AttributeG5Type",
    tsTypeValuePackage = "Types/systemEnums",
    tsValueClassPackage = "Types/systemEnums"
)
public final class X500AttributeG5Type extends G5EnumType {

    // The only instance, since the constructor is private.
    public static final X500AttributeG5Type INSTANCE = new X500AttributeG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, //
        "X500Attribute", "АтрибутX500");

    private X500AttributeG5Type() {}

    @Override
    public List<? extends IG5EnumItem> getItems() {
        // Items come from the enum's shared immutable list, in declaration order.
        return X500AttributeG5Enum.getValues();
    }
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        // A fixed literal, so the id stays stable even if the class is renamed.
        return "Std::X500Attribute";
    }
}
