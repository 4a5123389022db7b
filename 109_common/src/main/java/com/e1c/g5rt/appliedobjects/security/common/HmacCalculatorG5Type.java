/*
 * Defines the HMAC-calculator type as a single shared INSTANCE that reports a name pair under the
 * cryptography namespace and the fixed id "Std::HmacCalculator".
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class HmacCalculatorG5Type extends G5SimpleType {

    public static final HmacCalculatorG5Type INSTANCE = new HmacCalculatorG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY
            , "HmacCalculator", "\u0412\u044b\u0447\u0438\u0441\u043b\u0438\u0442\u0435\u043b\u044cHmac");

    /**
     * Private to keep INSTANCE unique. It runs before TYPE_NAME is initialized, so it must not use
     * that field.
     */
    private HmacCalculatorG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::HmacCalculator";
    }

}
