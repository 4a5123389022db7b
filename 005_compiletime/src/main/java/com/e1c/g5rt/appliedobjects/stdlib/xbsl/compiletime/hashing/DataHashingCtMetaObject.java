/*
 * Declares, at compile time, the signatures of the DataHashing type: two instance AddData
 * overloads, two static Hash overloads, one read-only Result property and one two-parameter
 * constructor. A single shared INSTANCE builds each list once in its private constructor, and the
 * getters return those immutable lists. The number passed to each builder (0 to 3 for methods, 0
 * for the property and for the constructor) is the case that DataHashingRtMetaObject switches on.
 * Because of that, instance and static methods share one numbering.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Type;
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

public final class DataHashingCtMetaObject extends CompileMetaObjectBase {
    public static final G5TypeSpec OWNER = DataHashingG5Type.INSTANCE;
    /**
     * INSTANCE must stay below OWNER. Static fields initialize in textual order, and the
     * constructor reads OWNER through the builders, so a reversed order would make them see null.
     */
    public static final DataHashingCtMetaObject INSTANCE = new DataHashingCtMetaObject();
    
    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaMethod> staticMethods;
    private final List<ITypeCtMetaProperty> properties;
    private final List<CompileTimeMetaConstructor> ctors;

    private DataHashingCtMetaObject() {
        this.methods = createMethodsList();
        this.staticMethods = createStaticMethodsList();
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }
    
    /**
     * Numbers 0 and 1 are the AddData overloads. DataHashingRtMetaObject.callMethodN routes 0 to
     * impl.addData(receiver, data) and 1 to impl.addData(receiver, string, encoding).
     */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods =
                ImmutableList.builderWithExpectedSize(2);
        
        nonStaticMethods.add(
            CtMetaMethodBuilder
                .meth(OWNER, "AddData", "ДобавитьДанные", 0)
                .returns(typeSet(DataHashingG5Type.INSTANCE))
                .params(1)
                    .p("Data", "Данные", typeSetUndef(ObjectG5Type.INSTANCE))
                .build());
        
        // The string overload pairs Data with an Encoding typed as either an Encoding value or a
        // string. Like overload 0, it declares the owner type as its result, so the call yields a
        // DataHashing value.
        nonStaticMethods.add(
            CtMetaMethodBuilder
                .meth(OWNER, "AddData", "ДобавитьДанные", 1)
                .returns(typeSet(DataHashingG5Type.INSTANCE))
                .params(2)
                    .p("Data", "Данные", StringG5Type.typeSet())
                    .p("Encoding", "Кодировка", typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE))
                .build());
        
        return nonStaticMethods.build();
    }
    
    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }
    
    private static List<ITypeCtMetaMethod> createStaticMethodsList() {
        final ImmutableList.Builder<ITypeCtMetaMethod> staticMethods =
                ImmutableList.builderWithExpectedSize(2);
        
        // Numbers 2 and 3 continue the count after the instance methods because the runtime
        // dispatcher handles static and instance calls in one switch. Changing them here without
        // changing callMethodN would route a call to the wrong overload. Only the CryptoProvider
        // parameters carry the extra MetaUtilsCt.UNDEF argument, and at run time that slot goes
        // through MetaUtilsRt.undefToNull.
        staticMethods.add(
            CtMetaMethodBuilder
                .meth(OWNER, "Hash", "Хеш", 2)
                .returns(typeSet(BytesG5Type.INSTANCE))
                .params(3)
                    .p("Data", "Данные", typeSetUndef(ObjectG5Type.INSTANCE))
                    .p("Algorithm", "Алгоритм", typeSet(HashAlgorithmG5Enum.MD5.getG5Type()))
                    .p("CryptoProvider", "Криптопровайдер", typeSetUndef(CryptoProviderG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .build());
        
        // Unlike overload 2, this one limits Data to strings, adds Encoding, and lets
        // CryptoProvider also be a string. The Algorithm type set comes from the G5 type of the
        // MD5 constant, and the runtime side casts that argument to HashAlgorithmG5Enum.
        staticMethods.add(
            CtMetaMethodBuilder
                .meth(OWNER, "Hash", "Хеш", 3)
                .returns(typeSet(BytesG5Type.INSTANCE))
                .params(4)
                    .p("Data", "Данные", StringG5Type.typeSet())
                    .p("Algorithm", "Алгоритм", typeSet(HashAlgorithmG5Enum.MD5.getG5Type()))
                    .p("Encoding", "Кодировка", typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE))
                    .p("CryptoProvider", "Криптопровайдер", typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .build());
        
        return staticMethods.build();
    }
    
    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        return this.staticMethods;
    }
    
    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final ImmutableList.Builder<ITypeCtMetaProperty> properties =
                ImmutableList.builderWithExpectedSize(1);
        
        // Property number 0 is the only one. DataHashingRtMetaObject.getPropertyN maps it to
        // impl.getResult, and because it is read-only, setPropertyN rejects every number.
        properties.add(
            CtMetaPropBuilder
                .prop(OWNER, "Result", "Результат", 0)
                .types(typeSet(BytesG5Type.INSTANCE))
                .readonly()
                .build());
        
        return properties.build();
    }
    
    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() { return properties; }
    
    public G5TypeSpec owner() { return OWNER; }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors =
                ImmutableList.builderWithExpectedSize(1);

        // Constructor number 0 reaches DataHashingRtMetaObject.create. That method casts the first
        // argument to HashAlgorithmG5Enum and passes the second through MetaUtilsRt.undefToNull.
        constructors.add(CtMetaCtorBuilder
                .ctor(OWNER, 0)
                .params(2)
                    .p("Algorithm", "Алгоритм",
                        typeSet(HashAlgorithmG5Enum.MD5.getG5Type()))
                    .p("CryptoProvider", "Криптопровайдер",
                        typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                .build());

        return constructors.build();
    }
}
