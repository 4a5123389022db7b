/*
 * Describes the script-visible members of the readable stream type for the compiler: five instance
 * methods and two static factories. Each member has two names, a number, a return type set and
 * typed parameters. The lists are built once, when the private constructor of the single INSTANCE
 * runs, and the getters return them unchanged. ReadableStreamRtMetaObject turns these same lists
 * into runtime methods and maps each number to an IReadableStreamBslInterface call, so a number
 * here must match its case in callMethodN.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ReadableStreamCtMetaObject extends CompileMetaObjectBase {

    /**
     * Every builder call below ties its method to this type, so this field must be initialized
     * before COPYTO_METH and INSTANCE.
     */
    public static final G5TypeSpec OWNER = ReadableStreamG5Type.INSTANCE;

    /**
     * Kept as a public constant and also placed in the instance list. Count accepts a number or
     * undefined and carries MetaUtilsCt.UNDEF as its extra argument.
     */
    public static final ITypeCtMetaMethod COPYTO_METH = CtMetaMethodBuilder.meth(OWNER, "CopyTo", "КопироватьВ",
            0)
            .returns(NumberG5Type.typeSet())
            .params(2)
            .p("WritableStream", "ПотокЗаписи", G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
            .p("Count", "Количество", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build();

    /**
     * Must stay after COPYTO_METH because static fields initialize in textual order. If INSTANCE
     * came first, createMethodsList would pass a null COPYTO_METH to ImmutableList.Builder.add,
     * which rejects null.
     */
    public static final ReadableStreamCtMetaObject INSTANCE = new ReadableStreamCtMetaObject();
    private final List<ITypeCtMetaMethod> staticMethods;
    private final List<ITypeCtMetaMethod> methods;


    private ReadableStreamCtMetaObject() {
        methods = createMethodsList();
        staticMethods = createStaticMethodsList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(
                5);
        nonStaticMethods.add(COPYTO_METH);
        // params(3) matches the three p calls. File accepts either a File or a path string, and
        // Append carries false as its extra argument.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CopyToFile",
                "КопироватьВФайл", 1)
                .returns(NumberG5Type.typeSet())
                .params(3)
                .p("File", "Файл", G5TypeSet.typeSet(FileG5Type.INSTANCE, StringG5Type.INSTANCE))
                .p("Append", "ЗаписатьВКонец", BooleanG5Type.typeSet(), false)
                .p("Count", "Количество", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .build());
        // Encoding accepts an encoding enum value or a string, with EncodingG5Enum.UTF8 as its
        // extra argument.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReadAsString",
                "ПрочитатьКакСтроку", 2)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Encoding", "Кодировка",
                        G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE),
                        EncodingG5Enum.UTF8)
                .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReadAsBytes",
                "ПрочитатьКакБайты", 3)
                .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
                .build());
        // Declared as an override of the Close member of CloseableG5Type.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть",
                4)
                .override(CloseableG5Type.INSTANCE)
                .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Numbering continues from the instance methods at 5 and 6 rather than restarting at 0,
     * because callMethodN handles both lists in one switch.
     */
    private static List<ITypeCtMetaMethod> createStaticMethodsList() {
        ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(
                2);
        staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromBytes",
                "ИзБайтов", 5)
                .returns(G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE))
                .params(1)
                .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
                .build());
        staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromString",
                "ИзСтроки", 6)
                .returns(G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE))
                .params(2)
                .p("Data", "Данные", StringG5Type.typeSet())
                .p("Encoding", "Кодировка",
                        G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE),
                        EncodingG5Enum.UTF8)
                .build());
        return staticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        return staticMethods;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }
}
