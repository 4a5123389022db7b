/*
 * Describes, at compile time, what the owner type exposes to scripts: three read-only properties
 * at indexes 0 to 2 (User, Domain, Schema) and two constructors at indexes 0 and 1. A single
 * shared instance builds both immutable lists once, and the getters hand those lists out. The
 * runtime meta object switches on these same indexes, so renumbering or reordering an entry here
 * must be mirrored there.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationSchemaG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class HttpAuthenticationCtMetaObject extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = HttpAuthenticationG5Type.INSTANCE;

    /**
     * Must stay declared after OWNER. Static fields initialize in textual order, and this
     * constructor's field initializers call builders that read OWNER, which would still be null if
     * the two lines were swapped.
     */
    public static final HttpAuthenticationCtMetaObject INSTANCE = new HttpAuthenticationCtMetaObject();

    /**
     * Built by instance field initializers, and because the class is a singleton this happens
     * once.
     */
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private HttpAuthenticationCtMetaObject() {
        // singleton
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {

        // The expected size 3 matches the three properties added. Each property's last argument is
        // its index, which the runtime getPropertyN switches on.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
        properties.add(CtMetaPropBuilder.prop(OWNER, "User", "Пользователь", 0)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Domain", "Домен", 1)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        // Schema accepts only the type set made from BASIC's G5 type. Like the other two
        // properties it is read-only, which matches the runtime setPropertyN that always throws.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Schema", "Схема", 2)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpAuthenticationSchemaG5Enum.BASIC.getG5Type()}))
                .readonly()
                .build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    /**
     * Indexes 0 and 1 select the branches of the runtime create method. The order of the p calls
     * fixes each argument's position in that method's params array.
     */
    private static List<CompileTimeMetaConstructor> createConstructorList() {

        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);

        // Index 0 takes User, Password and Schema, so params has three slots. Schema is also given
        // BASIC as an extra argument.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
                .params(3)
                .p("User", "Пользователь", StringG5Type.typeSet())
                .p("Password", "Пароль", StringG5Type.typeSet())
                .p("Schema", "Схема", G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpAuthenticationSchemaG5Enum.BASIC.getG5Type()}), HttpAuthenticationSchemaG5Enum.BASIC)
                .build());

        // Index 1 inserts Domain before Schema, which shifts Schema to position 3 in the params
        // array.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1)
                .params(4)
                .p("User", "Пользователь", StringG5Type.typeSet())
                .p("Password", "Пароль", StringG5Type.typeSet())
                .p("Domain", "Домен", StringG5Type.typeSet())
                .p("Schema", "Схема", G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpAuthenticationSchemaG5Enum.BASIC.getG5Type()}), HttpAuthenticationSchemaG5Enum.BASIC)
                .build());

        return constructors.build();
    }
}
