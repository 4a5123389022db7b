/*
 * Compile-time description of V8InfobaseDescriptionG5Type: one instance method and three
 * properties, built once into immutable lists when the singleton INSTANCE initializes. It follows
 * the same layout as the infobase meta object. Its ordinals are the numbers the runtime
 * counterpart switches on when it dispatches calls and property reads.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase;

import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

@SuppressWarnings({"PMD.MissingSerialVersionUID", "PMD.NonSerializableClass"})
public final class V8InfobaseDescriptionCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = V8InfobaseDescriptionG5Type.INSTANCE;
    // Kept below OWNER because the field initializers run by this constructor read OWNER, and
    // static fields initialize in textual order.
    public static final V8InfobaseDescriptionCtMetaObject INSTANCE = new V8InfobaseDescriptionCtMetaObject();

    private V8InfobaseDescriptionCtMetaObject()
    {
    }

    private final java.util.List<ITypeCtMetaMethod> methods = createMethodsList();

    private static java.util.List<ITypeCtMetaMethod> createMethodsList()
    {
        // Presized for the single Authenticate entry.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);

        // Authenticate, ordinal 0, returns the infobase type and takes UserName then Password,
        // both strings; the runtime side casts params[0] and params[1] in this same order.
        nonStaticMethods.add(
            (ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER,
                "Authenticate",
                "ВыполнитьАутентификацию",
                (int)0)
            .returns(G5TypeSet.typeSet(V8InfobaseG5Type.INSTANCE))
            .params(2)
            .p("UserName",
                "ИмяПользователя",
                StringG5Type.typeSet(),
                "")
            .p("Password",
                "Пароль",
                StringG5Type.typeSet(),
                "")
            .build());

        return nonStaticMethods.build();
    }

    // Both getters return the lists created at initialization, not copies.
    @Override
    public java.util.List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    private final java.util.List<ITypeCtMetaProperty> properties = createPropertiesList();

    private static java.util.List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Three properties, ordinals 0 to 2, all marked readonly(), which is why the runtime
        // setPropertyN accepts no number.
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);

        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "InfobaseId",
                "ИдИнфобазы",
                (int)0)
            .types(UuidG5Type.typeSet())
            .readonly().build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "Name",
                "Имя",
                (int)1)
            .types(StringG5Type.typeSet())
            .readonly().build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "Description",
                "Описание",
                (int)2)
            .types(StringG5Type.typeSet())
            .readonly().build());

        return properties.build();
    }

    @Override
    public java.util.List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    // Returns OWNER, the spec both lists were built against.
    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
