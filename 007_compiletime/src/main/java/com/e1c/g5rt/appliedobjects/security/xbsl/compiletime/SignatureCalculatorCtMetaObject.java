/*
 * Describes, for the compiler, the members that script code may use on the signature calculator
 * type: two instance methods, two static methods, six properties and one constructor. Each member
 * has a primary name, a second name string, a number, and parameter or value types. The singleton
 * INSTANCE builds every list once, during class initialization, and the getter overrides hand
 * those lists out. The numbers given here are the keys that SignatureCalculatorRtMetaObject
 * switches on at run time, so a number here and its case there must change together.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SignatureCalculatorG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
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

public final class SignatureCalculatorCtMetaObject extends CompileMetaObjectBase
{

    /**
     * Every descriptor below is attached to this type. It is declared above INSTANCE because
     * static fields are initialized in textual order, so OWNER is already set when the
     * constructor's builders read it.
     */
    public static final G5TypeSpec OWNER = SignatureCalculatorG5Type.INSTANCE;

    /**
     * Private, so INSTANCE is the only instance. The body fills the three final lists that have no
     * field initializer; methods is filled by its own initializer, which Java runs before this
     * body.
     */
    private SignatureCalculatorCtMetaObject()
    {

        staticMethods = createStaticMethodsList();
        properties = createPropertiesList();
        ctors = createConstructorList();

    }

    /**
     * Created during class initialization, after OWNER. If this line moved above OWNER, the
     * builders would see OWNER as null.
     */
    public static final SignatureCalculatorCtMetaObject INSTANCE =
            new SignatureCalculatorCtMetaObject();

    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    /**
     * Builds the instance methods. The expected size of 2 only presizes the builder, and callers
     * cannot modify the resulting ImmutableList.
     */
    private static List<ITypeCtMetaMethod> createMethodsList()
    {

        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods =
                ImmutableList.builderWithExpectedSize(2);

        // Number 0, dispatched to setTimeStampService at run time. params(2) declares two
        // parameters. Address allows Undefined through typeSetUndef, which the runtime turns into
        // null, and Proxy also carries MetaUtilsCt.UNDEF as its default value. No returns call is
        // made, and the runtime returns null for this method.
        nonStaticMethods.add(CtMetaMethodBuilder
            .meth(OWNER, "SetTimeStampService",
                "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c"
                    + "\u0421\u043b\u0443\u0436\u0431\u0443"
                    + "\u0428\u0442\u0430\u043c\u043f\u043e\u0432"
                    + "\u0412\u0440\u0435\u043c\u0435\u043d\u0438",
                0).params(2)
                .p("Address",
                    "\u0410\u0434\u0440\u0435\u0441",
                    G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
                .p("Proxy",
                    "\u041f\u0440\u043e\u043a\u0441\u0438",
                    G5TypeSet.typeSetUndef(InternetProxyG5Type.INSTANCE),
                    MetaUtilsCt.UNDEF)
                .build());

        // Number 1, dispatched to sign. Data accepts either bytes or a readable stream, the result
        // is bytes, and the runtime passes the argument on without a cast.
        nonStaticMethods.add(CtMetaMethodBuilder
            .meth(OWNER, "Sign",
                "\u041f\u043e\u0434\u043f\u0438\u0441\u0430\u0442\u044c",
                1).returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
                .params(1)
                .p("Data",
                    "\u0414\u0430\u043d\u043d\u044b\u0435",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        BytesG5Type.INSTANCE,
                        ReadableStreamG5Type.INSTANCE}))
                .build());

        return nonStaticMethods.build();

    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    private final List<ITypeCtMetaMethod> staticMethods;

    /**
     * Builds the static methods, numbered 2 and 3. The runtime handles these numbers before it
     * uses a receiver, so they must stay distinct from the instance numbers 0 and 1.
     */
    private static List<ITypeCtMetaMethod> createStaticMethodsList()
    {

        ImmutableList.Builder<ITypeCtMetaMethod> staticMethods =
                ImmutableList.builderWithExpectedSize(2);

        // Number 2, dispatched to replaceCertificate. It takes an existing signature as bytes or a
        // stream, plus a certificate, and returns bytes.
        staticMethods.add(CtMetaMethodBuilder
            .meth(OWNER, "ReplaceCertificate",
                "\u0417\u0430\u043c\u0435\u043d\u0438\u0442\u044c"
                    + "\u0421\u0435\u0440\u0442\u0438\u0444"
                    + "\u0438\u043a\u0430\u0442",
                2)
                .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
                .params(2)
                .p("Signature",
                    "\u041f\u043e\u0434\u043f\u0438\u0441\u044c",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        BytesG5Type.INSTANCE,
                        ReadableStreamG5Type.INSTANCE}))
                .p("Certificate",
                    "\u0421\u0435\u0440\u0442\u0438\u0444"
                        + "\u0438\u043a\u0430\u0442",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        DigitalCertificateG5Type.INSTANCE}))
                .build());

        // Number 3, dispatched to addTimeStamp. Unlike SetTimeStampService, Address here uses
        // StringG5Type.typeSet() without Undefined, which matches the runtime's direct String cast
        // of params[1]. Proxy again defaults to MetaUtilsCt.UNDEF.
        staticMethods.add(CtMetaMethodBuilder
            .meth(OWNER, "AddTimeStamp",
                "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c"
                    + "\u0428\u0442\u0430\u043c\u043f"
                    + "\u0412\u0440\u0435\u043c\u0435\u043d\u0438",
                3)
                .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
                .params(3)
                .p("Signature",
                    "\u041f\u043e\u0434\u043f\u0438\u0441\u044c",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        BytesG5Type.INSTANCE,
                        ReadableStreamG5Type.INSTANCE}))
                .p("Address",
                    "\u0410\u0434\u0440\u0435\u0441",
                    StringG5Type.typeSet())
                .p("Proxy",
                    "\u041f\u0440\u043e\u043a\u0441\u0438",
                    G5TypeSet.typeSetUndef(
                        InternetProxyG5Type.INSTANCE),
                    MetaUtilsCt.UNDEF)
                .build());

        return staticMethods.build();

    }

    @Override
    public List<? extends ITypeCtMetaMethod> getStaticMetaMethods()
    {
        return staticMethods;
    }

    private final List<ITypeCtMetaProperty> properties;

    /**
     * Builds six properties numbered 0 to 5, matching the cases of getPropertyN at run time. Only
     * SignatureInstant lacks readonly(), so it is the only one that setPropertyN accepts.
     */
    private static List<ITypeCtMetaProperty> createPropertiesList()
    {

        ImmutableList.Builder<ITypeCtMetaProperty> properties =
                ImmutableList.builderWithExpectedSize(6);

        properties.add(CtMetaPropBuilder
            .prop(OWNER, "CryptoProvider",
                "\u041a\u0440\u0438\u043f\u0442\u043e"
                    + "\u043f\u0440\u043e\u0432\u0430\u0439\u0434"
                    + "\u0435\u0440",
                0).types(G5TypeSet.typeSet(new IG5TypeSetSource[]{CryptoProviderG5Type.INSTANCE}))
                .readonly()
                .build());

        properties.add(CtMetaPropBuilder
            .prop(OWNER, "Certificate",
                "\u0421\u0435\u0440\u0442\u0438\u0444\u0438\u043a\u0430\u0442",
                1).types(G5TypeSet.typeSet(new IG5TypeSetSource[]{DigitalCertificateG5Type.INSTANCE}))
                .readonly()
                .build());

        properties.add(CtMetaPropBuilder
            .prop(OWNER, "PrivateKey",
                "\u0417\u0430\u043a\u0440\u044b\u0442\u044b\u0439\u041a\u043b"
                    + "\u044e\u0447",
                2).types(G5TypeSet.typeSet(new IG5TypeSetSource[]{PrivateKeyG5Type.INSTANCE}))
                .readonly()
                .build());

        // HashAlgorithm may hold a hash algorithm value, a string, or Undefined.
        properties.add(CtMetaPropBuilder
            .prop(OWNER, "HashAlgorithm",
                "\u0410\u043b\u0433\u043e\u0440\u0438\u0442\u043c\u0425\u0435"
                    + "\u0448\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f",
                3).types(
                    G5TypeSet.typeSetUndef(new IG5Type[]{
                        HashAlgorithmG5Type.INSTANCE,
                        StringG5Type.INSTANCE}))
                .readonly()
                .build());

        // This property and SignatureInstant include Undefined. For these two, the runtime getter
        // turns a null from the implementation into Undefined.
        properties.add(CtMetaPropBuilder
            .prop(OWNER, "TimeStampServiceAddress",
                "\u0410\u0434\u0440\u0435\u0441\u0421\u043b\u0443\u0436\u0431"
                    + "\u044b\u0428\u0442\u0430\u043c\u043f\u043e\u0432\u0412\u0440\u0435\u043c\u0435\u043d\u0438",
                4)
                .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
                .readonly()
                .build());

        // Writable property number 5. A value assigned from script reaches setSignatureInstant as
        // an Instant, or as null when Undefined is assigned.
        properties.add(CtMetaPropBuilder
            .prop(OWNER, "SignatureInstant",
                "\u041c\u043e\u043c\u0435\u043d\u0442\u041f\u043e\u0434"
                    + "\u043f\u0438\u0441\u0438",
                5)
                .types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
                .build());

        return properties.build();

    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    /**
     * Returns the same OWNER that every descriptor in this class was built with.
     */
    public G5TypeSpec owner()
    {
        return OWNER;
    }

    private final List<CompileTimeMetaConstructor> ctors;

    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    /**
     * Builds the single constructor, number 0. The runtime create method forwards it to
     * impl.constructor with the four arguments in this order.
     */
    private static List<CompileTimeMetaConstructor> createConstructorList()
    {

        ImmutableList.Builder<CompileTimeMetaConstructor> constructors =
                ImmutableList.builderWithExpectedSize(1);

        // CryptoProvider here accepts a provider object or a string, which is wider than the
        // read-only property of the same name. Of the four parameters, only HashAlgorithm has the
        // UNDEF default and Undefined in its type set.
        constructors.add(CtMetaCtorBuilder
            .ctor(OWNER, 0)
            .params(4)
            .p("CryptoProvider",
                "\u041a\u0440\u0438\u043f\u0442\u043e\u043f\u0440\u043e\u0432"
                    + "\u0430\u0439\u0434\u0435\u0440",
                G5TypeSet.typeSet(new IG5TypeSetSource[]{
                    CryptoProviderG5Type.INSTANCE,
                    StringG5Type.INSTANCE})
                )
            .p("Certificate",
                "\u0421\u0435\u0440\u0442\u0438\u0444\u0438\u043a\u0430\u0442",
                G5TypeSet.typeSet(new IG5TypeSetSource[]{DigitalCertificateG5Type.INSTANCE}))
            .p("PrivateKey",
                "\u0417\u0430\u043a\u0440\u044b\u0442\u044b\u0439\u041a"
                    + "\u043b\u044e\u0447",
                G5TypeSet.typeSet(new IG5TypeSetSource[]{PrivateKeyG5Type.INSTANCE}))
            .p("HashAlgorithm",
                "\u0410\u043b\u0433\u043e\u0440\u0438\u0442\u043c\u0425"
                    + "\u0435\u0448\u0438\u0440\u043e\u0432\u0430\u043d"
                    + "\u0438\u044f",
                G5TypeSet.typeSetUndef(new IG5Type[]{
                    HashAlgorithmG5Type.INSTANCE,
                    StringG5Type.INSTANCE}),
                MetaUtilsCt.UNDEF)
            .build());

        return constructors.build();

    }

}
