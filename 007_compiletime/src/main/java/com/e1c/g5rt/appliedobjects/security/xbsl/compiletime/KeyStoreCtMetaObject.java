/*
 * Compile-time descriptor for the key store script type: a singleton that declares four instance
 * methods, each with an English and a Russian name, an ordinal from 0 to 3, a parameter count and
 * parameter type sets. KeyStoreRtMetaObject builds its runtime method list from
 * getPermanentMetaMethods and dispatches calls by the same ordinals, so the ordinals here must
 * match the cases there.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.KeyStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class KeyStoreCtMetaObject extends CompileMetaObjectBase
{

    /**
     * OWNER is declared before INSTANCE so it is already set when the constructor runs; the
     * methods field initializer calls createMethodsList, which reads OWNER and would see null if
     * the two declarations were swapped.
     */
    public static final G5TypeSpec OWNER = KeyStoreG5Type.INSTANCE;

    public static final KeyStoreCtMetaObject INSTANCE = new KeyStoreCtMetaObject();

    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    private KeyStoreCtMetaObject()
    {
    }

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // The expected size of 4 matches the four methods added below.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
        // The number passed to params equals the count of the p entries that follow; for example,
        // AddCertificate declares 2 and lists Alias and Certificate.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AddCertificate", "ДобавитьСертификат", 0)
            .params(
                2)
            .p("Alias", "Псевдоним", StringG5Type.typeSet())
            .p("Certificate", "Сертификат", G5TypeSet.typeSet(DigitalCertificateG5Type.INSTANCE))
            .build());
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Delete", "Удалить", 1)
            .params(1)
            .p("Alias", "Псевдоним", StringG5Type.typeSet())
            .build());
        // The return type set is built with typeSetUndef rather than typeSet, the same variant
        // this package uses for optional parameters that default to MetaUtilsCt.UNDEF.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindPrivateKey", "НайтиЗакрытыйКлюч", 2)
            .returns(G5TypeSet.typeSetUndef(PrivateKeyG5Type.INSTANCE))
            .params(2)
            .p("Alias", "Псевдоним", StringG5Type.typeSet())
            .p("Password", "Пароль", StringG5Type.typeSet())
            .build());
        // AddPrivateKey declares four parameters in the order Alias, Key, Password, Certificate,
        // which the runtime dispatcher reads as params[0] to params[3].
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "AddPrivateKey", "ДобавитьЗакрытыйКлюч", 3)
            .params(
                4)
            .p("Alias", "Псевдоним", StringG5Type.typeSet())
            .p("Key", "Ключ", G5TypeSet.typeSet(PrivateKeyG5Type.INSTANCE))
            .p("Password", "Пароль", StringG5Type.typeSet())
            .p("Certificate", "Сертификат", G5TypeSet.typeSet(DigitalCertificateG5Type.INSTANCE))
            .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
