package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Описание типа G5 {@code Std::RevokedCertificate}
 * <p>
 * {@code Крипто::ОтозванныйСертификат}
 * <p>
 * Значение типа описывает отозванный сертификат в рамках списка отозванных сертификатов
 *
 */
public final class RevokedCertificateG5Type extends G5SimpleType {

    /**
     * Declared before INSTANCE, unlike most sibling types; static fields initialise in textual
     * order, so TYPE_NAME is already set when the constructor runs.
     */
    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "RevokedCertificate", "ОтозванныйСертификат");

    public static final RevokedCertificateG5Type INSTANCE = new RevokedCertificateG5Type();

    private RevokedCertificateG5Type() {
    }

    @Override
    public String getUniqueId() {
        // Stable identifier of the type; changing it breaks anything that looks the type up by
        // this string.
        return "Std::RevokedCertificate";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }


}
