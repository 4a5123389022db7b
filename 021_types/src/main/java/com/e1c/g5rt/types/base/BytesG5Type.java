/*
 * Describes the Bytes type, whose values are ByteString objects, as one shared instance whose
 * default is the empty byte string.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "G5Bytes",
    tsTypeValue = "bytesG5Type",
    tsValueClassPackage = "Types/Bytes/G5Bytes",
    tsTypeValuePackage = "Types/Bytes/G5Bytes"
)
public final class BytesG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Bytes", "Байты"
    );
    public static final BytesG5Type INSTANCE = new BytesG5Type();

    /**
     * Private, so INSTANCE is the sole object of this class.
     */
    private BytesG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // Any ByteString is accepted, including the empty one; null fails the instanceof check.
        return val instanceof ByteString;
    }

    @Override
    public ByteString getDefaultValue() {
        // The default is the shared ByteString.EMPTY constant, so a value not yet set holds no
        // bytes.
        return ByteString.EMPTY;
    }

    @Override
    public String getUniqueId() {
        return "Bytes#";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
}
