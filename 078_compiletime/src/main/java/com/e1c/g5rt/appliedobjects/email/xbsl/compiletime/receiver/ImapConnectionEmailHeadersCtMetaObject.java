/*
 * Describes, for the script compiler, the members of the IMAP email headers type: one ToString
 * method that overrides the Object one and returns a String, and two read-only properties, Uid of
 * type Number and Flags, a readable array of email flags. Each member carries an English name, an
 * alternate name and an index. ImapConnectionEmailHeadersRtMetaObject takes these lists through
 * INSTANCE and dispatches by the same indices, so ToString is method 0, Uid is property 0 and
 * Flags is property 1.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHeadersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ImapConnectionEmailHeadersCtMetaObject extends CompileMetaObjectBase
{   
    /**
     * Must stay declared before INSTANCE: constructing INSTANCE runs the field initialisers that
     * pass OWNER to the builders, and with this line moved below INSTANCE they would receive null.
     */
    public static final G5TypeSpec OWNER = ImapConnectionEmailHeadersG5Type.INSTANCE;
    public static final ImapConnectionEmailHeadersCtMetaObject INSTANCE = new ImapConnectionEmailHeadersCtMetaObject();
    /**
     * Built once and immutable, so the getters can hand out the same list on every call.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private ImapConnectionEmailHeadersCtMetaObject()
    {
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // The expected size is only a capacity hint, and adding more methods still works.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER,
            "ToString",
            "ВСтроку", 0).override(ObjectG5Type.INSTANCE).returns(StringG5Type.typeSet()).build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
        // Index 0 must match case 0 of getPropertyN in the runtime object, which returns the uid.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Uid", "Uid", 0).types(NumberG5Type.typeSet()).readonly().build());
        
        // Index 1 matches case 1 at runtime; readonly means the runtime setPropertyN rejects every
        // property number.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Flags", "Флаги", 1).types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(EmailFlagG5Type.INSTANCE)))).readonly()
            .build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
