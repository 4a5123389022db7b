package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Описание типа G5 {@code Std::SecretKeyGenerator}
 * <p>
 * {@code Крипто::ГенераторСекретногоКлюча}
 * <p>
 * Предназначен для создания секретных ключей на основе указанного алгоритма
 *
 */
public final class SecretKeyGeneratorG5Type extends G5SimpleType {

    /**
     * Single shared instance; the private constructor keeps every other reference to this type
     * pointing at the same object.
     */
    public static final SecretKeyGeneratorG5Type INSTANCE = new SecretKeyGeneratorG5Type();

    /**
     * English and Russian names of the type, registered inside the cryptography namespace taken
     * from CheckSumG5Type.
     */
    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "SecretKeyGenerator", "ГенераторСекретногоКлюча");

    private SecretKeyGeneratorG5Type() {
    }


    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        // Stable identifier of the type; changing it breaks anything that looks the type up by
        // this string.
        return "Std::SecretKeyGenerator";
    }

}
