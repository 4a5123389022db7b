/*
 * Defines the digital-certificate type as one shared INSTANCE, returning its name pair under the
 * cryptography namespace and the id "Std::DigitalCertificate" to the type system.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class DigitalCertificateG5Type extends G5SimpleType {

    public static final DigitalCertificateG5Type INSTANCE = new DigitalCertificateG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY
            , "DigitalCertificate", "\u0426\u0438\u0444\u0440\u043e\u0432\u043e\u0439\u0421\u0435\u0440\u0442\u0438\u0444\u0438\u043a\u0430\u0442");

    /**
     * Private so no second instance exists. Because INSTANCE is declared above TYPE_NAME, this
     * body runs while TYPE_NAME is still null.
     */
    private DigitalCertificateG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::DigitalCertificate";
    }

}
