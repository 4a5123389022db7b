/*
 * Describes, for the compiler, the script-visible surface of the digital certificate type. It
 * declares twelve instance methods, eight read-only properties and two constructors, each with an
 * English and a Russian name, a number, and parameter and return type sets. These are built once
 * into immutable lists when the singleton is created and are returned unchanged by the overridden
 * getters. The numbers passed to meth, prop and ctor are the keys that
 * DigitalCertificateRtMetaObject switches on to reach the implementation, so the two files must
 * change together.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;
import static com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt.UNDEF;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PublicKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.X500AttributeG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class DigitalCertificateCtMetaObject extends CompileMetaObjectBase {
    /**
     * Type to which every method, property and constructor below is attached; owner() also returns
     * it.
     */
    public static final G5TypeSpec OWNER = DigitalCertificateG5Type.INSTANCE;
    /**
     * Static fields initialise in textual order, so OWNER must stay above this line: the
     * constructor runs the list builders, and they read OWNER, which would still be null if this
     * line came first.
     */
    public static final DigitalCertificateCtMetaObject INSTANCE = new DigitalCertificateCtMetaObject();

    /**
     * Private, so INSTANCE is the only object; the instance-field initialisers below build the
     * lists during this call.
     */
    private DigitalCertificateCtMetaObject() {
    }

    /**
     * Built once per object, and there is only one object, so the runtime meta object reads the
     * same list every time.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size matches the twelve add calls below. The last argument of each meth is
        // the case label in DigitalCertificateRtMetaObject.callMethodN.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(12);
        // Методы объекта
        nonStaticMethods.add(meth(OWNER, "CheckValidity", "ПроверитьДействительность", 0).returns(BooleanG5Type.typeSet()).params(1)
                            .p("Instant", "Момент", typeSetUndef(InstantG5Type.INSTANCE), UNDEF)
                            .build());
        // The issuer certificate has no default and so must be passed. The provider defaults to
        // UNDEF and accepts either a provider object or a string.
        nonStaticMethods.add(meth(OWNER, "CheckSignature", "ПроверитьПодпись", 1).returns(BooleanG5Type.typeSet()).params(2)
                            .p("IssuerCertificate", "СертификатИздателя", typeSet(DigitalCertificateG5Type.INSTANCE))
                            .p("CryptoProvider", "Криптопровайдер", typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), UNDEF)
                            .build());
        // Same parameters as CheckSignature, but it returns a certificate instead of a Boolean.
        nonStaticMethods.add(meth(OWNER, "MakeChain", "СформироватьЦепочку", 2)
                            .returns(typeSet(DigitalCertificateG5Type.INSTANCE)).params(2)
                            .p("IssuerCertificate", "СертификатИздателя", typeSet(DigitalCertificateG5Type.INSTANCE))
                            .p("CryptoProvider", "Криптопровайдер", typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), UNDEF)
                            .build());
        // Methods without params take no arguments; the runtime passes only the receiver for them.
        nonStaticMethods.add(meth(OWNER, "BreakChain", "РазорватьЦепочку", 3).returns(typeSet(DigitalCertificateG5Type.INSTANCE)).build());
        nonStaticMethods.add(meth(OWNER, "ToBytes", "ВБайты", 4).returns(typeSet(BytesG5Type.INSTANCE)).build());
        // No returns call, so the method yields no value; the runtime switch yields null for it.
        nonStaticMethods.add(meth(OWNER, "WriteToStream", "ЗаписатьВПоток", 5).params(1)
                            .p("Stream", "Поток", typeSet(WritableStreamG5Type.INSTANCE))
                            .build());
        // The file may be given as a File object or as a string.
        nonStaticMethods.add(meth(OWNER, "WriteToFile", "ЗаписатьВФайл", 6).params(1)
                            .p("File", "Файл", typeSet(FileG5Type.INSTANCE, StringG5Type.INSTANCE))
                            .build());
        // Returns a read-only map keyed by an X500 attribute or a string, with string values;
        // GetSubjectAttributes below has the same shape.
        nonStaticMethods.add(meth(OWNER, "GetIssuerAttributes", "ПолучитьАтрибутыИздателя", 7)
                            .returns(typeSet(ReadableMapG5Type.of(typeSet(X500AttributeG5Type.INSTANCE, StringG5Type.INSTANCE), StringG5Type.typeSet())))
                            .build());
        nonStaticMethods.add(meth(OWNER, "GetSubjectAttributes", "ПолучитьАтрибутыСубъекта", 8)
                            .returns(typeSet(ReadableMapG5Type.of(typeSet(X500AttributeG5Type.INSTANCE, StringG5Type.INSTANCE), StringG5Type.typeSet())))
                            .build());
        // Marked as overriding the method of ObjectG5Type, so it takes that method's place for
        // certificates.
        nonStaticMethods.add(meth(OWNER, "ToString", "ВСтроку", 9)
                            .override(ObjectG5Type.INSTANCE)
                            .returns(StringG5Type.typeSet()).build());
        nonStaticMethods.add(meth(OWNER, "GetFingerprint", "ПолучитьОтпечаток", 10).returns(typeSet(BytesG5Type.INSTANCE)).build());
        // The second GetFingerprint (number 11) overloads number 10. With the provider defaulting
        // to UNDEF, it can be called with one or two arguments, and the zero-argument call goes to
        // number 10. The Algorithm type set comes from HashAlgorithmG5Enum.MD5.getG5Type(), and
        // the runtime casts the argument to HashAlgorithmG5Enum.
        nonStaticMethods.add(meth(OWNER, "GetFingerprint", "ПолучитьОтпечаток", 11)
                            .returns(typeSet(BytesG5Type.INSTANCE)).params(2)
                            .p("Algorithm", "Алгоритм", typeSet(HashAlgorithmG5Enum.MD5.getG5Type()))
                            .p("CryptoProvider", "Криптопровайдер", typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), UNDEF)
                            .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    // Свойства объекта
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    /**
     * The prop numbers 0–7 are the case labels of DigitalCertificateRtMetaObject.getPropertyN.
     * Every entry is readonly, which matches setPropertyN always throwing.
     */
    private static List<ITypeCtMetaProperty> createPropertiesList() {
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(8);
        properties.add(prop(OWNER, "Version", "Версия", 0).types(NumberG5Type.typeSet()).readonly().build());
        properties.add(prop(OWNER, "SerialNumber", "СерийныйНомер", 1).types(typeSet(BytesG5Type.INSTANCE)).readonly().build());
        properties.add(prop(OWNER, "Issuer", "Издатель", 2).types(StringG5Type.typeSet()).readonly().build());
        properties.add(prop(OWNER, "Subject", "Субъект", 3).types(StringG5Type.typeSet()).readonly().build());
        properties.add(prop(OWNER, "ValidFrom", "ДействителенС", 4).types(InstantG5Type.typeSet()).readonly().build());
        properties.add(prop(OWNER, "ValidTo", "ДействителенПо", 5).types(InstantG5Type.typeSet()).readonly().build());
        properties.add(prop(OWNER, "PublicKey", "ОткрытыйКлюч", 6).types(typeSet(PublicKeyG5Type.INSTANCE)).readonly().build());
        // The only property whose type set allows undefined, so scripts must handle a certificate
        // without an issuer certificate.
        properties.add(prop(OWNER, "IssuerCertificate", "СертификатИздателя", 7).types(typeSetUndef(DigitalCertificateG5Type.INSTANCE)).readonly().build());
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

    /**
     * Initialisers run in textual order, after methods and properties; the three lists do not
     * depend on one another.
     */
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList() {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
        // The two constructors both take one argument and differ only in its type set. Number 0
        // accepts bytes or a readable stream, and number 1 accepts a File or a string; these are
        // cases 0 and 1 of DigitalCertificateRtMetaObject.create.
        constructors.add(ctor(OWNER, 0).params(1)
                        .p("Data", "Данные", typeSet(BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
                        .build());
        constructors.add(ctor(OWNER, 1).params(1)
                        .p("File", "Файл", typeSet(FileG5Type.INSTANCE, StringG5Type.INSTANCE))
                        .build());
        return constructors.build();
    }
}
