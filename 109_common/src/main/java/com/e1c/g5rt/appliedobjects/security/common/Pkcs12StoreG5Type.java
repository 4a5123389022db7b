/*
 * Singleton type descriptor for a PKCS#12 key store, built like the Jks store: its id is
 * Std::KeyStore.Pkcs12, its base type is the abstract KeyStoreG5Type, and its names are in the
 * STD_CRYPTOGRAPHY namespace.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Хранилище Pkcs12
 */
public final class Pkcs12StoreG5Type extends G5SimpleType
{

    /**
     * Only instance, since the constructor is private.
     */
    public static final Pkcs12StoreG5Type INSTANCE = new Pkcs12StoreG5Type();

    private Pkcs12StoreG5Type()
    {}

    @Override
    public String getUniqueId()
    {
        return "Std::KeyStore.Pkcs12";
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

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "Pkcs12Store", "Хранилище" + "Pkcs12");

}
