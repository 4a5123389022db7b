/*
 * Singleton type descriptor for a key pair generator, identified as Std::KeyPairGenerator. Unlike
 * the store types, it overrides neither getBaseTypes nor isAbstract and keeps whatever
 * G5SimpleType defines for them.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Генератор пары ключей
 */
public final class KeyPairGeneratorG5Type extends G5SimpleType
{

    public static final KeyPairGeneratorG5Type INSTANCE = new KeyPairGeneratorG5Type();

    private KeyPairGeneratorG5Type()
    {}

    @Override
    public String getUniqueId()
    {
        return "Std::KeyPairGenerator";
    }

    @Override
    public QNames getQNames()
    {
        return TYPE_NAME;
    }

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "KeyPairGenerator", "Генератор" + "Пары" + "Ключей");

}
