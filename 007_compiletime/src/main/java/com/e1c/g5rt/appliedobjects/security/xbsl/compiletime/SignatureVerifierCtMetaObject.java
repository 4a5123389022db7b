/*
 * Describes the signature verifier type to the compiler, declaring two instance methods, two
 * read-only properties and one two-argument constructor, each with the type sets of its arguments
 * and result. The private constructor builds all three lists once, during class initialization,
 * and the getters then return them as they are. Each member carries a number (methods 0 and 1,
 * properties 0 and 1, constructor 0). The runtime metaobject's switch statements use these numbers
 * to route calls to the implementation, so the numbers here and the cases there must stay in step.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SignatureVerifierG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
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
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SignatureVerifierCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER;
    public static final SignatureVerifierCtMetaObject INSTANCE;

    static {
        // OWNER must be assigned before INSTANCE because the constructor's builders read it; with
        // the two lines swapped, every member would be registered with a null owner.
        OWNER = SignatureVerifierG5Type.INSTANCE;
        // The constructor is private, so this singleton is the only instance, and the runtime
        // metaobject derives its own member lists from it.
        INSTANCE = new SignatureVerifierCtMetaObject();
    }

    /**
     * The three lists are immutable and filled once in the constructor; each getter returns the
     * same list object to every caller.
     */
    private final List<ITypeCtMetaMethod> methods;

    private final List<ITypeCtMetaProperty> properties;

    private final List<CompileTimeMetaConstructor> ctors;

    private SignatureVerifierCtMetaObject()
    {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
        this.ctors = createConstructorList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // The expected size of 2 matches the two methods added below; it only presizes the builder
        // and does not cap it.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods =
            ImmutableList.builderWithExpectedSize(2);

        // Verify, number 0, takes one argument, Data, which may be bytes or a readable stream, and
        // returns a boolean; on the runtime side, case 0 of callMethodN passes params[0] as this
        // argument.
        nonStaticMethods.add(

            CtMetaMethodBuilder.meth(
                OWNER,
                "Verify",
                "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c",
                0
            )
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p(
                    "Data",
                    "\u0414\u0430\u043d\u043d\u044b\u0435",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        BytesG5Type.INSTANCE,
                        ReadableStreamG5Type.INSTANCE
                    })
                )
                .build()

        );

        // GetCertificates, number 1, declares no parameters and returns a readable array whose
        // element type set holds only the digital certificate type.
        nonStaticMethods.add(

            CtMetaMethodBuilder.meth(
                OWNER,
                "GetCertificates",
                "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\u0421\u0435\u0440\u0442\u0438\u0444\u0438\u043a\u0430\u0442\u044b",
                1
            )
                .returns(
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[]{
                            DigitalCertificateG5Type.INSTANCE
                        }))
                    })
                )
                .build()

        );

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // Both properties are built with readonly(), so the runtime setter has no case for either
        // number.
        final ImmutableList.Builder<ITypeCtMetaProperty> properties =
            ImmutableList.builderWithExpectedSize(2);

        properties.add(

            CtMetaPropBuilder.prop(
                OWNER,
                "CryptoProvider",
                "\u041a\u0440\u0438\u043f\u0442\u043e\u043f\u0440\u043e\u0432\u0430\u0439\u0434\u0435\u0440",
                0
            )
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[]{
                    CryptoProviderG5Type.INSTANCE
                }))
                .readonly()
                .build()

        );

        // SignatureInstant uses typeSetUndef, so its type set admits the undefined value besides
        // an instant; the runtime getter turns a null from the implementation into that value.
        properties.add(

            CtMetaPropBuilder.prop(
                OWNER,
                "SignatureInstant",
                "\u041c\u043e\u043c\u0435\u043d\u0442\u041f\u043e\u0434\u043f\u0438\u0441\u0438",
                1
            )
                .types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
                .readonly()
                .build()

        );

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return this.ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors =
            ImmutableList.builderWithExpectedSize(1);

        // The only constructor is number 0: CryptoProvider accepts a provider object or a string,
        // and Signature accepts bytes or a readable stream; the runtime create method receives
        // them as params[0] and params[1] in this order.
        constructors.add(

            CtMetaCtorBuilder.ctor(OWNER, 0)
                .params(2)
                .p(
                    "CryptoProvider",
                    "\u041a\u0440\u0438\u043f\u0442\u043e\u043f\u0440\u043e\u0432\u0430\u0439\u0434\u0435\u0440",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        CryptoProviderG5Type.INSTANCE,
                        StringG5Type.INSTANCE
                    })
                )
                .p(
                    "Signature",
                    "\u041f\u043e\u0434\u043f\u0438\u0441\u044c",
                    G5TypeSet.typeSet(new IG5TypeSetSource[]{
                        BytesG5Type.INSTANCE,
                        ReadableStreamG5Type.INSTANCE
                    })
                )
                .build()

        );

        return constructors.build();
    }

}
