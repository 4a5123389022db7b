/*
 * Describes at compile time the members an administrator object exposes to the scripting language:
 * two parameterless methods, Write and Delete, and six typed properties, each with an English
 * name, a Russian name and a fixed index. One shared instance holds both lists, which are built
 * once during construction and returned as they are by the two overrides. These indices must match
 * the numbered cases that the run-time counterpart dispatches on.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.administrator;

import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class V8AdministratorCtMetaObject extends CompileMetaObjectBase {
    public static final G5TypeSpec OWNER =
            V8AdministratorG5Type.INSTANCE;
    /**
     * Must stay after OWNER: constructing INSTANCE runs the instance field initializers, which
     * read OWNER, and OWNER would still be null if this line came first.
     */
    public static final V8AdministratorCtMetaObject INSTANCE = new V8AdministratorCtMetaObject();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private V8AdministratorCtMetaObject() {
    }

    //методы
    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    /**
     * Builds an immutable list in index order; 0 and 1 are the numbers the run-time callMethodN
     * switches on for Write and Delete.
     */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        // нестатические методы
        final var nonStaticMethods = ImmutableList
                                             .<ITypeCtMetaMethod>builderWithExpectedSize(2);

        // [00] Процедура Записать()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Write", "Записать", 0)
                                     .build());

        // [01] Процедура Удалить()
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Delete", "Удалить", 1)
                                     .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    //свойства
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    /**
     * Indices 0 and 1 are boolean-typed, 2 to 5 string-typed; the same numbers select the getter
     * and setter cases at run time, so reordering or renumbering here needs the same change there.
     */
    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // нестатические свойства
        final var properties = ImmutableList
                                       .<ITypeCtMetaProperty>builderWithExpectedSize(6);

        // [00] Свойство АутентификацияОС
        properties.add(CtMetaPropBuilder
                               .prop(OWNER, "OsAuthentication", "АутентификацияОС", 0)
                               .types(BooleanG5Type.typeSet())
                               .build());

        // [01] Свойство АутентификацияСтандартная
        properties.add(CtMetaPropBuilder
                               .prop(OWNER, "StandardAuthentication", "АутентификацияСтандартная", 1)
                               .types(BooleanG5Type.typeSet())
                               .build());

        // [02] Свойство Имя
        properties.add(CtMetaPropBuilder
                               .prop(OWNER, "Name", "Имя", 2)
                               .types(StringG5Type.typeSet())
                               .build());

        // [03] Свойство Описание
        properties.add(CtMetaPropBuilder
                               .prop(OWNER, "Description", "Описание", 3)
                               .types(StringG5Type.typeSet())
                               .build());

        // [04] Свойство Пароль
        properties.add(CtMetaPropBuilder
                               .prop(OWNER, "Password", "Пароль", 4)
                               .types(StringG5Type.typeSet())
                               .build());

        // [05] Свойство ПользовательОС
        properties.add(CtMetaPropBuilder
                               .prop(OWNER, "OsUser", "ПользовательОС", 5)
                               .types(StringG5Type.typeSet())
                               .build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * Returns the same type spec that owns every method and property built above.
     */
    public G5TypeSpec owner() {
        return OWNER;
    }
}
