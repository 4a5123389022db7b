/*
 * Declares one member on the Encodings type: a read-only property named Base64 at index 0, whose
 * value is of the Base64 encoding type. The runtime meta object builds its property list from
 * INSTANCE and answers index 0 in getPropertyN.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding;

import com.e1c.g5rt.appliedobjects.stdlib.common.Base64EncodingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.EncodingsG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class EncodingsCtMetaObject extends CompileMetaObjectBase {

    /**
     * Must precede INSTANCE because createPropertiesList reads OWNER during the instance's
     * initialization.
     */
    public static final G5TypeSpec OWNER = EncodingsG5Type.INSTANCE;

    public static final EncodingsCtMetaObject INSTANCE = new EncodingsCtMetaObject();

    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private EncodingsCtMetaObject() {
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);

        // Marked readonly, which the runtime side enforces by rejecting every setPropertyN call.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Base64", "Base64", 0).types(G5TypeSet.typeSet(Base64EncodingG5Type.INSTANCE)).readonly().build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }

}
