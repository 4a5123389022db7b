/*
 * Describes, for the compiler, the members that the V8InfobaseG5Type script type exposes: four
 * instance methods and twenty-one properties, each with an English name, a Russian name, an
 * ordinal and a type set. A single shared INSTANCE builds both lists once, while its fields
 * initialize, through the CtMetaMethodBuilder and CtMetaPropBuilder fluent chains. The two getter
 * overrides return those same immutable lists on every call. OWNER ties every descriptor to the
 * infobase type, so it has to be set before INSTANCE is constructed.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase;

import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

@SuppressWarnings({"PMD.MissingSerialVersionUID", "PMD.NonSerializableClass"})
public final class V8InfobaseCtMetaObject extends CompileMetaObjectBase
{
    // Type that every method and property descriptor below is attached to; createMethodsList and
    // createPropertiesList read it while INSTANCE is being built.
    public static final G5TypeSpec OWNER = V8InfobaseG5Type.INSTANCE;
    // Must stay below OWNER: static fields initialize in textual order, and constructing the
    // instance runs the list builders, which would read OWNER as null if this line came first.
    public static final V8InfobaseCtMetaObject INSTANCE = new V8InfobaseCtMetaObject();

    // Private, so the only object made is INSTANCE; the instance fields below are still
    // initialized before this empty body runs, whatever their position in the source.
    private V8InfobaseCtMetaObject()
    {
    }

    // Built once per instance during field initialization and never replaced, so every call to
    // getPermanentMetaMethods returns this same list.
    private final java.util.List<ITypeCtMetaMethod> methods = createMethodsList();

    private static java.util.List<ITypeCtMetaMethod> createMethodsList()
    {
        // Expected size 4 matches the four add calls; it only presizes the builder, so adding a
        // method without changing it still works.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);

        // Ordinals 0 to 3 follow list order; Write takes no parameters and its result type is a
        // UUID type set.
        nonStaticMethods.add(
            (ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER,
                "Write",
                "Записать",
                (int)0)
            .returns(UuidG5Type.typeSet())
            .build());
        // GetSessions and GetConnections declare no parameters and return a readable array whose
        // element type set holds a single type, session or connection respectively.
        nonStaticMethods.add(
            (ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER,
                "GetSessions",
                "ПолучитьСеансы",
                (int)1)
            .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
                G5TypeSet.typeSet(V8SessionG5Type.INSTANCE))))
            .build());
        nonStaticMethods.add(
            (ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER,
                "GetConnections",
                "ПолучитьСоединения",
                (int)2)
            .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
                G5TypeSet.typeSet(V8ConnectionG5Type.INSTANCE))))
            .build());
        // Delete declares no return type and one parameter, DeletionMode, whose type set is built
        // from the G5 type reached through the NONE constant; params(1) gives the count before the
        // single p call.
        nonStaticMethods.add(
            (ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER,
                "Delete",
                "Удалить",
                (int)3)
            .params(1)
            .p("DeletionMode",
                "РежимУдаления",
                G5TypeSet.typeSet(V8InfobaseDeletionModeG5Enum.NONE.getG5Type()))
            .build());

        return nonStaticMethods.build();
    }

    // Returns the shared immutable list, so callers cannot add or remove methods through it.
    @Override
    public java.util.List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    // Same pattern as the methods field: created once at initialization and returned unchanged by
    // getPermanentMetaProperties.
    private final java.util.List<ITypeCtMetaProperty> properties = createPropertiesList();

    private static java.util.List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Presized for 21 entries, matching ordinals 0 through 20, which are added below in that
        // order.
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(21);

        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "LockScheduledJobs",
                "БлокировкаРегламентныхЗаданий",
                (int)0)
            .types(BooleanG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "SessionsLockEnabled",
                "ВключенаБлокировкаНачалаСеансов",
                (int)1)
            .types(BooleanG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "LockBeginTime",
                "ВремяНачалаБлокировки",
                (int)2)
            .types(InstantG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "LockEndTime",
                "ВремяОкончанияБлокировки",
                (int)3)
            .types(InstantG5Type.typeSet())
            .build());
        // InfobaseId is one of only two read-only properties here, the other being
        // ConnectionsSecurityLevel; every other property omits readonly().
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "InfobaseId",
                "ИдИнфобазы",
                (int)4)
            .types(UuidG5Type.typeSet())
            .readonly().build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "Name",
                "Имя",
                (int)5)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "DataBaseName",
                "ИмяБазыДанных",
                (int)6)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "SessionStartPermissionCode",
                "КодРазрешенияНачалаСеансов",
                (int)7)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "Locale",
                "КодЯзыка",
                (int)8)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "ExternalManagementRequired",
                "ОбязательноеИспользованиеВнешнегоУправления",
                (int)9)
            .types(BooleanG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "Description",
                "Описание",
                (int)10)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "LockParameter",
                "ПараметрБлокировки",
                (int)11)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "DatabaseUserPassword",
                "ПарольПользователяБазыДанных",
                (int)12)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "DatabaseUser",
                "ПользовательБазыДанных",
                (int)13)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "DatabaseServer",
                "СерверБазДанных",
                (int)14)
            .types(StringG5Type.typeSet())
            .build());
        // DateOffset is the only property typed as a number.
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "DateOffset",
                "СмещениеДат",
                (int)15)
            .types(NumberG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "LockMessage",
                "СообщениеБлокировки",
                (int)16)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "ExternalSessionManagementConnectionString",
                "СтрокаПараметровВнешнегоУправленияСеансами",
                (int)17)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "Dbms",
                "Субд",
                (int)18)
            .types(StringG5Type.typeSet())
            .build());
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "CreateDatabase",
                "СоздатьБазуДанных",
                (int)19)
            .types(BooleanG5Type.typeSet())
            .build());
        // The type set comes from the G5 type reached through the SECURE constant; like
        // InfobaseId, this property is read-only.
        properties.add(
            (ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER,
                "ConnectionsSecurityLevel",
                "УровеньБезопасностиСоединений",
                (int)20)
            .types(G5TypeSet.typeSet(V8ConnectionSecurityLevelG5Enum.SECURE.getG5Type()))
            .readonly().build());

        return properties.build();
    }

    @Override
    public java.util.List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    // Returns OWNER, the same spec every descriptor in both lists was built with.
    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
