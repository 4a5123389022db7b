/*
 * Abstract singleton type descriptor for key stores. It sits between the certificate store type
 * and the concrete Jks and Pkcs12 store types, both of which return this INSTANCE from
 * getBaseTypes.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Абстрактное Хранилище ключей
 */
public final class KeyStoreG5Type extends G5SimpleType
{

    public static final KeyStoreG5Type INSTANCE = new KeyStoreG5Type();

    private KeyStoreG5Type()
    {}

    @Override
    public String getUniqueId()
    {
        return "Std::KeyStore";
    }

    @Override
    public boolean isAbstract()
    {
        return true;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes()
    {
        // Links this type upward to CertificateStoreG5Type, so the chain runs from Jks or Pkcs12
        // to KeyStore and then to CertificateStore.
        return CertificateStoreG5Type.INSTANCE.asTypeSet();
    }

    @Override
    public QNames getQNames()
    {
        return TYPE_NAME;
    }

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "KeyStore", "Хранилище" + "Ключей");

}
