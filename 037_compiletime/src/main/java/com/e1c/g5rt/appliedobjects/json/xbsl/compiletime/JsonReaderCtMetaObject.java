/*
 * Declares, at compile time, the members that script code may use on the JSON reader type: fifteen
 * instance methods, four read-only properties and two constructors, each carrying its English and
 * Russian names, its types and a dispatch number. The single shared INSTANCE builds these lists
 * once, when the class is initialised, and hands them out through the getters.
 * JsonReaderRtMetaObject reads the same lists and switches on the same numbers to reach the
 * implementation. Because of this, a number changed here must also be changed in its switch cases.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsReadOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonNodeKindG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class JsonReaderCtMetaObject extends CompileMetaObjectBase
{

    /**
     * OWNER must stay declared above INSTANCE. Building INSTANCE runs the list factories, which
     * pass OWNER to every builder, and a field declared lower down would still be null at that
     * moment.
     */
    public final static G5TypeSpec OWNER = JsonReaderG5Type.INSTANCE;

    /**
     * The private constructor makes this the only instance, so compile-time and runtime code share
     * the same immutable lists.
     */
    public final static JsonReaderCtMetaObject INSTANCE = new JsonReaderCtMetaObject();

    /**
     * These initialisers run once, during construction of INSTANCE. The getters return the same
     * immutable lists on every call.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private JsonReaderCtMetaObject()
    {

    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {

        // The expected size of 15 matches the entries added below. The last argument to each meth
        // call is its dispatch number, 0 to 14, which callMethodN switches on. Numbers must stay
        // unique and must match the order of those switch cases.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(15);

        nonStaticMethods.add(meth(OWNER, "Next", "Следующий", 0).returns(BooleanG5Type.typeSet()).build());

        // ReadContent is generic over ObjectType, whose bound is an empty type set, and it returns
        // that type variable. Its one declared parameter, Options, defaults to MetaUtilsCt.SKIP
        // when omitted. At runtime, case 1 receives a G5TypeSet in params[0] ahead of the Options
        // value in params[1].
        nonStaticMethods.add(meth(OWNER, "ReadContent", "ПрочитатьСодержимое", 1).returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ObjectType"))).params(1).p("Options", "Настройки", G5TypeSet.typeSet(JsonObjectsReadOptionsG5Type.INSTANCE), MetaUtilsCt.SKIP).genParams(new Term[]{Term.term("ObjectType", "ТипОбъекта")}, new IGenericSpec.GenBounds[]{new IGenericSpec.GenBounds(G5TypeSet.emptyTypeSet(), false)}).build());
        // The map has String keys, and its value type is built with typeSetUndef over
        // ObjectG5Type. The array elements on the next line use the same value type.
        nonStaticMethods.add(meth(OWNER, "ReadContentAsMap", "ПрочитатьСодержимоеКакСоответствие", 2).returns(G5TypeSet.typeSet(MapG5Type.of(StringG5Type.typeSet(), G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)))).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsArray", "ПрочитатьСодержимоеКакМассив", 3).returns(G5TypeSet.typeSet(ArrayG5Type.of(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)))).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsBoolean", "ПрочитатьСодержимоеКакБулево", 4).returns(BooleanG5Type.typeSet()).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsNumber", "ПрочитатьСодержимоеКакЧисло", 5).returns(NumberG5Type.typeSet()).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsString", "ПрочитатьСодержимоеКакСтроку", 6).returns(StringG5Type.typeSet()).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsDateTime", "ПрочитатьСодержимоеКакДатаВремя", 7).returns(DateTimeG5Type.typeSet()).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsInstant", "ПрочитатьСодержимоеКакМомент", 8).returns(InstantG5Type.typeSet()).build());
        // IgnoreTime is optional with a default of false. ReadContentAsTime below declares
        // IgnoreDate the same way, and the runtime casts each to Boolean.
        nonStaticMethods.add(meth(OWNER, "ReadContentAsDate", "ПрочитатьСодержимоеКакДата", 9).returns(DateG5Type.typeSet()).params(1).p("IgnoreTime", "ИгнорироватьВремя", BooleanG5Type.typeSet(), false).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsTime", "ПрочитатьСодержимоеКакВремя", 10).returns(TimeG5Type.typeSet()).params(1).p("IgnoreDate", "ИгнорироватьДату", BooleanG5Type.typeSet(), false).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsDuration", "ПрочитатьСодержимоеКакДлительность", 11).returns(DurationG5Type.typeSet()).build());
        // ReadContentAsBytes and ReadContentAsBytesBase64 declare the same Bytes result. They
        // differ only in dispatch number, 12 versus 13, and so in which implementation method is
        // called.
        nonStaticMethods.add(meth(OWNER, "ReadContentAsBytes", "ПрочитатьСодержимоеКакБайты", 12).returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE)).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsBytesBase64", "ПрочитатьСодержимоеКакБайтыBase64", 13).returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE)).build());
        nonStaticMethods.add(meth(OWNER, "ReadContentAsUuid", "ПрочитатьСодержимоеКакУуид", 14).returns(UuidG5Type.typeSet()).build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {

        // Properties take numbers 0 to 3, which getPropertyN switches on. All four are marked
        // readonly, so setPropertyN handles no number and always throws.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);

        properties.add(prop(OWNER, "Value", "Значение", 0).types(StringG5Type.typeSet()).readonly().build());

        // NodeKind's type set is built with typeSetUndef over the node-kind enum, unlike the plain
        // String set used for Value.
        properties.add(prop(OWNER, "NodeKind", "ВидУзла", 1).types(G5TypeSet.typeSetUndef(JsonNodeKindG5Type.INSTANCE)).readonly().build());

        // CurrentLine and CurrentColumn are declared as Number. The runtime getter converts the
        // implementation's result with MetaUtilsRt.asNum to match.
        properties.add(prop(OWNER, "CurrentLine", "ТекущаяСтрока", 2).types(NumberG5Type.typeSet()).readonly().build());

        properties.add(prop(OWNER, "CurrentColumn", "ТекущийСтолбец", 3).types(NumberG5Type.typeSet()).readonly().build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    @Override
    public G5TypeSpec owner()
    {
        return OWNER;
    }


    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {

        // Constructor numbers 0 and 1 select the branch in JsonReaderRtMetaObject.create.
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);

        // Constructor 0 takes one String source. The runtime casts params[0] to String.
        constructors.add(ctor(OWNER, 0).params(1).p("Source", "Источник", StringG5Type.typeSet()).build());

        // Constructor 1 takes a readable stream and an Encoding that may be either an Encoding
        // enum value or a String. When the caller omits it, it defaults to EncodingG5Enum.UTF8.
        constructors.add(ctor(OWNER, 1).params(2).p("Source", "Источник", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE)).p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8).build());

        return constructors.build();
    }
}
