/*
 * Describes, for the compiler, what script code may use on a connection value: one method,
 * Disconnect, and nine read-only properties. Each member has an English and a Russian name, an
 * index and, for properties, a value type. The single INSTANCE builds both immutable lists once,
 * when the class loads. V8ConnectionRtMetaObject builds its runtime lists from this INSTANCE and
 * dispatches calls by the same indexes.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.connection;

import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class V8ConnectionCtMetaObject extends CompileMetaObjectBase {
    /**
     * OWNER must stay declared above INSTANCE. Creating INSTANCE runs the field initializers that
     * call createMethodsList and createPropertiesList, and both read OWNER. With the two
     * declarations swapped, they would see null.
     */
    public static final G5TypeSpec OWNER = V8ConnectionG5Type.INSTANCE;
    @SuppressWarnings("NullableProblems")
    public static final V8ConnectionCtMetaObject INSTANCE = new V8ConnectionCtMetaObject();

    private V8ConnectionCtMetaObject() {
    }

    /**
     * Built during construction of INSTANCE. It is immutable, so the same list is handed out on
     * every call to getPermanentMetaMethods.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    private static List<ITypeCtMetaMethod> createMethodsList() {
        final var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(1);
        // The trailing 0 is the method index. V8ConnectionRtMetaObject.callMethodN handles only
        // case 0 and throws for any other, so a new method here needs a matching case there.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Disconnect", "Отключить", 0)
            .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Declared after methods, so it is initialized after the method list, in declaration order.
     */
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(9);
        // The indexes 0 to 8 must match the case numbers in V8ConnectionRtMetaObject.getPropertyN.
        // For example, index 6 (SessionNumber) there calls getSessionNumber.
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "ConnectionTime", "ВремяУстановкиСоединения", 0)
                .types(InstantG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "InfobaseId", "ИдИнфобазы", 1)
                .types(UuidG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "ProcessId", "ИдПроцесса", 2)
                .types(UuidG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "ConnectionId", "ИдСоединения", 3)
                .types(UuidG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "ApplicationName", "ИмяПриложения", 4)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "ComputerName", "ИмяКомпьютера", 5)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        // The three number properties come from int getters, which the runtime wraps with
        // MetaUtilsRt.asNum to fit the number type declared here.
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "SessionNumber", "НомерСеанса", 6)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "ManagedLockSessionNumber", "НомерСеансаВыполнившегоУправляемуюБлокировку", 7)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        properties.add(
            CtMetaPropBuilder.prop(OWNER, "ConnectionNumber", "НомерСоединения", 8)
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());

        return properties.build();
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }
}
