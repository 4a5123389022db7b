/*
 * Defines the Cryptography type, the one type here built on G5SingletonType rather than
 * G5SimpleType, with a name pair under the cryptography namespace and the id "Std::Cryptography".
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.utils.QNames;

public final class CryptographyG5Type extends G5SingletonType {

    public static final CryptographyG5Type INSTANCE = new CryptographyG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY
            , "Cryptography", "\u041a\u0440\u0438\u043f\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u044f");

    /**
     * Runs during INSTANCE creation, before TYPE_NAME is assigned, so any code added here must not
     * depend on TYPE_NAME.
     */
    private CryptographyG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Cryptography";
    }

}
