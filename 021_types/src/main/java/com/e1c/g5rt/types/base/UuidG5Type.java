/*
 * Defines the Uuid type over java.util.UUID values, with EMPTY_UUID as the shared default and
 * Presentable plus Comparable specialized to Uuid as bases. INSTANCE is the single object, and
 * typeSet wraps it.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.UUID;

@TSTypeMap(
    tsValueClass = "G5UUID",
    tsTypeValue = "uuidG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Base/Core/G5UUID",
    tsTypeValuePackage = "Types/UUIDG5Type"
)
public final class UuidG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create( StdBaseNs.STD, "Uuid", "Ууид" );
    /**
     * Parsed once with FastUUID at class initialization, so every getDefaultValue call returns
     * this same object.
     */
    public static final UUID EMPTY_UUID = FastUUID.parseUUID( "00000000-0000-0000-0000-000000000000" );
    public static final UuidG5Type INSTANCE = new UuidG5Type();

    private UuidG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public Object getDefaultValue() {
        return EMPTY_UUID;
    }

    /**
     * Any java.util.UUID passes whatever its version or variant; null fails the instanceof check.
     */
    @Override
    public boolean canValueBeAssigned(Object value) {
        return value instanceof UUID;
    }

    @Override
    public String getUniqueId() {
        return "UUID#";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    /**
     * Uses Guava's ImmutableSet, which keeps insertion order and refuses changes, where String and
     * Time build their bases with G5TypeSet.typeSet.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return ImmutableSet.of(
            PresentableG5Type.INSTANCE,
            ComparableG5Type.of( INSTANCE )
        );
    }
}
