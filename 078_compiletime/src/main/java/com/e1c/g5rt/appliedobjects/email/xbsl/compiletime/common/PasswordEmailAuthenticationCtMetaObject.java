/*
 * Compile-time description of password email authentication: one read-only string property, User,
 * and one constructor taking a user and a password, each held in an immutable list built once for
 * the singleton INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.PasswordEmailAuthenticationG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time метаобъект аутентификации почты паролем.
 */
public final class PasswordEmailAuthenticationCtMetaObject extends CompileMetaObjectBase {

    public G5TypeSpec owner() {
        return OWNER;
    }

    /** Владелец */
    public static final G5TypeSpec OWNER = PasswordEmailAuthenticationG5Type.INSTANCE;

    /** Конструктор. */
    private PasswordEmailAuthenticationCtMetaObject() {
    }

    /** Экземпляр метаобъекта. */
    public static final PasswordEmailAuthenticationCtMetaObject INSTANCE = new PasswordEmailAuthenticationCtMetaObject();

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    /**
     * Initialized during construction of INSTANCE, so it relies on OWNER being declared, and
     * therefore set, before INSTANCE.
     */
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);
        // Property 0 can be read but not assigned; no property for the password is declared, so
        // scripts can read the user back but not the password.
        properties.add(CtMetaPropBuilder.prop(OWNER, "User", "Пользователь", 0)
            .types(StringG5Type.typeSet())
            .readonly()
            .build());
        return properties.build();
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        // The list returned is the one built at initialization and shared by every caller.
        return this.ctors;
    }

    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // Constructor 0 declares exactly two string parameters, User then Password, and callers
        // pass them in that order.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
            .params(2)
            .p("User", "Пользователь", StringG5Type.typeSet())
            .p("Password", "Пароль", StringG5Type.typeSet())
            .build());
        return constructors.build();
    }
}
