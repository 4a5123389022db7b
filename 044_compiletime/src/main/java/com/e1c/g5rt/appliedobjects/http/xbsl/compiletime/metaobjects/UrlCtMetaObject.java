/*
 * Describes, for the compiler, the Url type's members: thirteen instance methods, one static
 * method, eight read-only properties and one constructor, each bound to the owner type through the
 * mogen builder helpers. The single INSTANCE is created during class initialization. Its private
 * constructor runs the static factories, which store immutable lists in final fields, and the
 * overridden getters hand those same lists back on every call. Every With* method returns a Url
 * and, like the static WithBaseUrl, carries the value-usage-check annotation.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.appliedobjects.http.common.UrlG5Type;
import com.e1c.g5rt.appliedobjects.http.common.UrlParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class UrlCtMetaObject extends CompileMetaObjectBase
{
    /**
     * Must stay declared above INSTANCE: static initializers run in textual order, and the
     * factories called while building INSTANCE read OWNER, so moving it below would build every
     * member with a null owner.
     */
    public static final G5TypeSpec OWNER = UrlG5Type.INSTANCE;
    /**
     * Sole instance; the constructor is private, so these descriptions are reached only through
     * this field.
     */
    public static final UrlCtMetaObject INSTANCE = new UrlCtMetaObject();
    /**
     * Filled by a field initializer, which Java runs before the constructor body, so this list
     * exists before the other three are built; the factories are static and read nothing but
     * OWNER, so their order does not matter.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaMethod> staticMethods;
    private final List<ITypeCtMetaProperty> properties;
    private final List<CompileTimeMetaConstructor> ctors;

    private UrlCtMetaObject()
    {
        // Each list is built once here and kept for the object's lifetime; the getters do no work
        // of their own.
        this.staticMethods = createStaticMethodsList();
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // The expected size matches the thirteen entries added below; it only presizes the
        // builder, so a wrong number would cost capacity, not correctness.
        final ImmutableList.Builder<ITypeCtMetaMethod> builder = ImmutableList.builderWithExpectedSize(13);
        // The last argument runs 0 through 12 across these entries, one value each, and the static
        // WithBaseUrl continues at 13. The two WithRequestParameters overloads still get distinct
        // values, 5 and 6.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithSchema", "СоСхемой", 0) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(1)
                .p("Schema", "Схема", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithHost", "СХостом", 1) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(1)
                .p("Host", "Хост", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithPort", "СПортом", 2) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(1)
                .p("Port", "Порт", NumberG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // Path accepts either one string or a readable array of strings. params(2) matches the two
        // p calls that follow, and DecodeValue gets Boolean.TRUE as its extra fourth argument,
        // unlike the required Path.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithPath", "СПутем", 3) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(2)
                .p("Path", "Путь", G5TypeSet.typeSet(StringG5Type.INSTANCE, ReadableArrayG5Type.of(StringG5Type.typeSet()))) //$NON-NLS-1$ //$NON-NLS-2$
                .p("DecodeValue", "РаскодироватьЗначение", BooleanG5Type.typeSet(), Boolean.TRUE) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // Same parameter shape as WithPath, differing only in name and number.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithPathAddition", "СДобавлениемПути", 4) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(2)
                .p("Path", "Путь", G5TypeSet.typeSet(StringG5Type.INSTANCE, ReadableArrayG5Type.of(StringG5Type.typeSet()))) //$NON-NLS-1$ //$NON-NLS-2$
                .p("DecodeValue", "РаскодироватьЗначение", BooleanG5Type.typeSet(), Boolean.TRUE) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // First WithRequestParameters overload: takes a ready UrlParameters value and has no
        // DecodeValue flag.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithRequestParameters", "СПараметрамиЗапроса", 5) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(1)
                .p("RequestParameters", "ПараметрыЗапроса", G5TypeSet.typeSet(UrlParametersG5Type.INSTANCE)) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // Second overload: takes the parameters as a string plus the DecodeValue flag, so the two
        // differ in both argument type and count.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithRequestParameters", "СПараметрамиЗапроса", 6) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(2)
                .p("RequestParameters", "ПараметрыЗапроса", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
                .p("DecodeValue", "РаскодироватьЗначение", BooleanG5Type.typeSet(), Boolean.TRUE) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithAnchor", "СЯкорем", 7) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(2)
                .p("Anchor", "Якорь", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
                .p("DecodeValue", "РаскодироватьЗначение", BooleanG5Type.typeSet(), Boolean.TRUE) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // No params call: this and the next method take no arguments, yet they still return a Url
        // and carry the annotation.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithEmptyRequestParameters", "СПустымиПараметрамиЗапроса", 8) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithEmptyAuthenticationData", "СПустымиДаннымиАутентификации", 9) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        // The three conversion methods from here on return a string or a string array and carry no
        // annotation.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "ToEncodedString", "ВКодированнуюСтроку", 10) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(StringG5Type.typeSet())
                .build());
        builder.add(CtMetaMethodBuilder.meth(OWNER, "GetPathSegments", "ПолучитьСегментыПути", 11) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())))
                .build());
        // Declared as an override of the Object type's ToString rather than as a new member.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 12) //$NON-NLS-1$ //$NON-NLS-2$
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());
        return builder.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        // Returns the same immutable list on every call, so callers cannot add or remove entries.
        return this.methods;
    }

    private static List<ITypeCtMetaMethod> createStaticMethodsList()
    {
        final ImmutableList.Builder<ITypeCtMetaMethod> builder = ImmutableList.builderWithExpectedSize(1);
        // Static entry point taking a URL string, with DecodeValue given the same Boolean.TRUE
        // argument as in the instance methods.
        builder.add(CtMetaMethodBuilder.meth(OWNER, "WithBaseUrl", "СБазовымUrl", 13) //$NON-NLS-1$ //$NON-NLS-2$
                .returns(G5TypeSet.typeSet(UrlG5Type.INSTANCE))
                .params(2)
                .p("Url", "Url", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
                .p("DecodeValue", "РаскодироватьЗначение", BooleanG5Type.typeSet(), Boolean.TRUE) //$NON-NLS-1$ //$NON-NLS-2$
                .annotations(MetaUtilsCt.set(CheckValueUsageG5Type.INSTANCE.createValue()))
                .build());
        return builder.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods()
    {
        return this.staticMethods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Each property is read-only. The first four use plain type sets, while the last four use
        // typeSetUndef, so user name, password, parameters and anchor are typed to allow an
        // undefined value.
        final ImmutableList.Builder<ITypeCtMetaProperty> builder = ImmutableList.builderWithExpectedSize(8);
        builder.add(CtMetaPropBuilder.prop(OWNER, "Schema", "Схема", 0) //$NON-NLS-1$ //$NON-NLS-2$
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        builder.add(CtMetaPropBuilder.prop(OWNER, "Host", "Хост", 1) //$NON-NLS-1$ //$NON-NLS-2$
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        // Typed as a single string, although WithPath also accepts an array and GetPathSegments
        // returns a string array.
        builder.add(CtMetaPropBuilder.prop(OWNER, "Path", "Путь", 2) //$NON-NLS-1$ //$NON-NLS-2$
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        // Numeric, matching the Number parameter of WithPort.
        builder.add(CtMetaPropBuilder.prop(OWNER, "Port", "Порт", 3) //$NON-NLS-1$ //$NON-NLS-2$
                .types(NumberG5Type.typeSet())
                .readonly()
                .build());
        builder.add(CtMetaPropBuilder.prop(OWNER, "UserName", "ИмяПользователя", 4) //$NON-NLS-1$ //$NON-NLS-2$
                .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
                .readonly()
                .build());
        builder.add(CtMetaPropBuilder.prop(OWNER, "Password", "Пароль", 5) //$NON-NLS-1$ //$NON-NLS-2$
                .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
                .readonly()
                .build());
        builder.add(CtMetaPropBuilder.prop(OWNER, "Parameters", "Параметры", 6) //$NON-NLS-1$ //$NON-NLS-2$
                .types(G5TypeSet.typeSetUndef(UrlParametersG5Type.INSTANCE))
                .readonly()
                .build());
        builder.add(CtMetaPropBuilder.prop(OWNER, "Anchor", "Якорь", 7) //$NON-NLS-1$ //$NON-NLS-2$
                .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
                .readonly()
                .build());
        return builder.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        // Same immutable list each call, in the order built above.
        return this.properties;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        // Declared as a list of IParameterCollection; the stored CompileTimeMetaConstructor
        // entries are returned as they are.
        return this.ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        final ImmutableList.Builder<CompileTimeMetaConstructor> builder = ImmutableList.builderWithExpectedSize(1);
        // Only constructor, numbered 0 in its own sequence: a Link string plus a DecodeValue flag
        // given Boolean.TRUE, the same two-parameter shape as WithBaseUrl.
        builder.add(CtMetaCtorBuilder.ctor(OWNER, 0)
                .params(2)
                .p("Link", "Ссылка", StringG5Type.typeSet()) //$NON-NLS-1$ //$NON-NLS-2$
                .p("DecodeValue", "РаскодироватьЗначение", BooleanG5Type.typeSet(), Boolean.TRUE) //$NON-NLS-1$ //$NON-NLS-2$
                .build());
        return builder.build();
    }
}
