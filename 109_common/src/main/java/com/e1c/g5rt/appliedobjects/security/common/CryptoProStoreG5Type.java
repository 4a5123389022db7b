/*
 * Defines the CryptoPro key-store type as one shared INSTANCE, with a Latin name and a second
 * escaped name under the cryptography namespace, the id "Std::KeyStore.CryptoPro", and the
 * key-store type as its base.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class CryptoProStoreG5Type extends G5SimpleType {

    public static final CryptoProStoreG5Type INSTANCE = new CryptoProStoreG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY
            , "CryptoProStore", "\u0425\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435\u041a\u0440\u0438\u043f\u0442\u043e\u041f\u0440\u043e");
             
    public static final String DEFAULT_STORE_TYPE_NAME = "HDImageStore";

    /**
     * Private, so INSTANCE is the only object. It runs before TYPE_NAME is assigned, so it must
     * not read that field.
     */
    private CryptoProStoreG5Type() {
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // The base set comes from KeyStoreG5Type.INSTANCE.
        return KeyStoreG5Type.INSTANCE.asTypeSet();
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::KeyStore.CryptoPro";
    }

}
