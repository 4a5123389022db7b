/*
 * Describes to the compiler the script-visible shape of a JKS key store type: three instance
 * methods that export the store as bytes, to a writable stream or to a file, and three
 * constructors (empty, from bytes or a readable stream, from a file or path string). Each member
 * carries an English name, a Russian name and a number. JksStoreRtMetaObject builds its runtime
 * lists from INSTANCE and switches on those same numbers, so the numbers and parameter order here
 * fix how it reads params.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.security.common.JksStoreG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

import java.util.List;

public final class JksStoreCtMetaObject extends CompileMetaObjectBase {

    /**
     * Must stay above INSTANCE: static fields initialize in text order and the constructor's
     * builders read OWNER, so moving it below would give them null.
     */
    public static final G5TypeSpec OWNER = JksStoreG5Type.INSTANCE;

    public static final JksStoreCtMetaObject INSTANCE = new JksStoreCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;

    private final List<CompileTimeMetaConstructor> ctors;

    private JksStoreCtMetaObject() {
        methods = createMethodsList();
        ctors = createConstructorList();
    }

    // @formatter:off
    private static List<ITypeCtMetaMethod> createMethodsList() {
        Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
        // Number 0 is dispatched by JksStoreRtMetaObject.callMethodN to toBytes, which casts
        // params[0] to String, so Password must stay the first parameter.
        nonStaticMethods.add(meth(OWNER, "ToBytes", "ВБайты", 0)
             .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
             .params(1)
             .p("Password", "Пароль", StringG5Type.typeSet(), "")
             .build());

        // There is no returns call here, and the runtime side returns null for number 1 after
        // calling writeToStream.
        nonStaticMethods.add(meth(OWNER, "WriteToStream", "ЗаписатьВПоток", 1)
             .params(2)
             .p("Stream", "Поток", G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE))
             .p("Password", "Пароль", StringG5Type.typeSet(), "")
             .build());

        nonStaticMethods.add(meth(OWNER, "WriteToFile", "ЗаписатьВФайл", 2)
             .params(2)
             .p("File", "Файл", G5TypeSet.typeSet(FileG5Type.INSTANCE, StringG5Type.INSTANCE))
             .p("Password", "Пароль", StringG5Type.typeSet(), "")
             .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(3);
        constructors.add(ctor(OWNER, 0)
             .build());

        // Data accepts either binary data or a readable stream; create number 1 passes params[0]
        // through uncast and casts params[1] to String.
        constructors.add(ctor(OWNER, 1)
             .params(2)
             .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
             .p("Password", "Пароль", StringG5Type.typeSet(), "")
             .build());

        constructors.add(ctor(OWNER, 2)
             .params(2)
             .p("File", "Файл", G5TypeSet.typeSet(FileG5Type.INSTANCE, StringG5Type.INSTANCE))
             .p("Password", "Пароль", StringG5Type.typeSet(), "")
             .build());
        return constructors.build();
    }
    // @formatter:on
}
