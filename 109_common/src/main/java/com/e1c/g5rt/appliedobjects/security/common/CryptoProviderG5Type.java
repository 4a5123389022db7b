/*
 * Defines the crypto-provider type as a single shared INSTANCE that reports a name pair under the
 * cryptography namespace and the fixed id "Std::CryptoProvider".
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class CryptoProviderG5Type extends G5SimpleType {

    public static final CryptoProviderG5Type INSTANCE = new CryptoProviderG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY
            , "CryptoProvider", "\u041a\u0440\u0438\u043f\u0442\u043e\u043f\u0440\u043e\u0432\u0430\u0439\u0434\u0435\u0440");

    /**
     * Private, and it runs while INSTANCE is built, before TYPE_NAME is set, so it must never read
     * TYPE_NAME.
     */
    private CryptoProviderG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::CryptoProvider";
    }

}
