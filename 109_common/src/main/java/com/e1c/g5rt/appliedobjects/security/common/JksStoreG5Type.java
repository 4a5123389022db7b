/*
 * Singleton runtime type descriptor for a JKS key store, identified as Std::KeyStore.Jks and
 * declared a subtype of the abstract key store through getBaseTypes.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Хранилище Jks
 */
public final class JksStoreG5Type extends G5SimpleType
{

    public static final JksStoreG5Type INSTANCE = new JksStoreG5Type();

    private JksStoreG5Type()
    {}

    @Override
    public String getUniqueId()
    {
        return "Std::KeyStore.Jks";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes()
    {
        return KeyStoreG5Type.INSTANCE.asTypeSet();
    }

    @Override
    public QNames getQNames()
    {
        return TYPE_NAME;
    }

    /**
     * The two literals join at compile time with no separator. getQNames reads this field on each
     * call, so its position after INSTANCE does not matter once class initialization completes.
     */
    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "JksStore", "Хранилище" + "Jks");

}
