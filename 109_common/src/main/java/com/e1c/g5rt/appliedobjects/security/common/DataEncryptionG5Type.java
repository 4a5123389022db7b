/*
 * Defines the data-encryption type as one shared INSTANCE that exposes a Latin name and an escaped
 * second name under the cryptography namespace, plus the fixed id "Std::DataEncryption".
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class DataEncryptionG5Type extends G5SimpleType {

    public static final DataEncryptionG5Type INSTANCE = new DataEncryptionG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY
            , "DataEncryption", "\u0428\u0438\u0444\u0440\u043e\u0432\u0430\u043d\u0438\u0435\u0414\u0430\u043d\u043d\u044b\u0445");

    /**
     * Private to keep INSTANCE unique. TYPE_NAME is still null while this runs, so it must not be
     * read here.
     */
    private DataEncryptionG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::DataEncryption";
    }

}
