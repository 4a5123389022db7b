/*
 * Declares the File type for the script compiler: seven methods, ten read-only properties and two
 * constructors, each with an English and a Russian name, a number and its types. All three lists
 * are built once when the static block creates INSTANCE and are exposed through the getPermanent
 * accessors and getMetaConstructors. FileRtMetaObject converts these lists for run time. Its
 * callMethodN, getPropertyN and create switches use the same numbers assigned here, so a number
 * changed on one side must change on the other. Name and Extension are built first as public
 * constants, then placed into the property list by position.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time.
 */
public final class FileCtMetaObject extends CompileMetaObjectBase {

    private final List<ITypeCtMetaMethod> methods;

    private final List<ITypeCtMetaProperty> properties;

    private final List<CompileTimeMetaConstructor> ctors;

    public static final G5TypeSpec OWNER;

    /**
     * Built in the static block before INSTANCE, so createPropertiesList finds it set; being
     * public, code outside this class can reach this exact descriptor.
     */
    public static final ITypeCtMetaProperty NAME_PROP;

    /**
     * Same as NAME_PROP, for property number 2.
     */
    public static final ITypeCtMetaProperty EXTENSION_PROP;

    public static final FileCtMetaObject INSTANCE;

    /**
     * Called only from the static block, after OWNER, NAME_PROP and EXTENSION_PROP are set.
     */
    private FileCtMetaObject() {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(7);
        // Methods 0 to 3 take no parameters and return Boolean; at run time they map to
        // impl.exists, isFile, isDirectory and isLink in that order.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "Exists",
                "Существует",
                0
        )
                .returns(BooleanG5Type.typeSet())
                .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "IsFile",
                "ЭтоФайл",
                1
        )
                .returns(BooleanG5Type.typeSet())
                .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "IsDirectory",
                "ЭтоКаталог",
                2
        )
                .returns(BooleanG5Type.typeSet())
                .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "IsLink",
                "ЭтоСсылка",
                3
        )
                .returns(BooleanG5Type.typeSet())
                .build());
        // Returns a ReadableStream; FileRtMetaObject passes bslProcess along to
        // impl.openReadableStream for this method.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "OpenReadableStream",
                "ОткрытьПотокЧтения",
                4
        )
                .returns(G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE))
                .build());
        // Append is optional, with Boolean.FALSE as its default; the value arrives in case 5 of
        // the run-time switch as params[0].
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "OpenWritableStream",
                "ОткрытьПотокЗаписи",
                5
        )
                .returns(G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
                .params(1)
                .p(
                        "Append",
                        "ЗаписатьВКонец",
                        BooleanG5Type.typeSet(),
                        Boolean.FALSE
                )
                .build());
        // Declared through override(ObjectG5Type.INSTANCE) as overriding ToString of the base
        // Object type; number 6 maps to impl.toString.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(
                OWNER,
                "ToString",
                "ВСтроку",
                6
        )
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // Filled in number order 0 to 9, so each property's list position equals its number.
        // NAME_PROP (0) and EXTENSION_PROP (2) are added at their positions instead of being built
        // inline.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(10);
        properties.add(NAME_PROP);
        // Every property here is readonly, which is why FileRtMetaObject.setPropertyN always
        // throws.
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "NameWithoutExtension",
                "ИмяБезРасширения",
                1
        )
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        properties.add(EXTENSION_PROP);
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "Path",
                "Путь",
                3
        )
                .types(StringG5Type.typeSet())
                .readonly()
                .build());
        // Directory, Size, Hidden, Modified and Created are declared with typeSetUndef, while
        // Name, NameWithoutExtension, Extension and Path use typeSet.
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "Directory",
                "Каталог",
                4
        )
                .types(G5TypeSet.typeSetUndef(FileG5Type.INSTANCE))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "Size",
                "Размер",
                5
        )
                .types(G5TypeSet.typeSetUndef(ByteSizeG5Type.INSTANCE))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "Hidden",
                "Скрытый",
                6
        )
                .types(G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE))
                .readonly()
                .build());
        // An array of File, declared through ReadableArrayG5Type.of with a File type set as its
        // element type.
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "Children",
                "Дочерние",
                7
        )
                .types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(FileG5Type.INSTANCE))))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "Modified",
                "Изменен",
                8
        )
                .types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(
                OWNER,
                "Created",
                "Создан",
                9
        )
                .types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
                .readonly()
                .build());
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return this.ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        // Two constructors, both with two parameters, told apart at run time by number: 0 calls
        // impl.constructor and 1 calls impl.constructorWithParent.
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
        // Path has no default value, while AdditionalPathParts takes MetaUtilsCt.SKIP as its
        // default.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
                .params(2)
                .p(
                        "Path",
                        "Путь",
                        StringG5Type.typeSet()
                )
                .p(
                        "AdditionalPathParts",
                        "ДополнительныеЧастиПути",
                        G5TypeSet.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet())),
                        MetaUtilsCt.SKIP
                )
                .build());
        // Parent accepts either String or File, so its type set lists both; at run time the value
        // is passed on uncast.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1)
                .params(2)
                .p(
                        "Path",
                        "Путь",
                        StringG5Type.typeSet()
                )
                .p(
                        "Parent",
                        "Родитель",
                        G5TypeSet.typeSet(StringG5Type.INSTANCE, FileG5Type.INSTANCE)
                )
                .build());
        return constructors.build();
    }

    static {
        // Order matters here. OWNER comes first because every descriptor below is built with it,
        // then the two property constants, then INSTANCE, whose constructor adds NAME_PROP and
        // EXTENSION_PROP. ImmutableList.Builder rejects null, so creating INSTANCE earlier would
        // throw NullPointerException.
        OWNER = FileG5Type.INSTANCE;
        NAME_PROP = CtMetaPropBuilder.prop(
                OWNER,
                "Name",
                "Имя",
                0
        )
                .types(StringG5Type.typeSet())
                .readonly()
                .build();
        EXTENSION_PROP = CtMetaPropBuilder.prop(
                OWNER,
                "Extension",
                "Расширение",
                2
        )
                .types(StringG5Type.typeSet())
                .readonly()
                .build();
        INSTANCE = new FileCtMetaObject();
    }
}
