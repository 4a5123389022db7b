/*
 * Singleton type descriptor for the password-based secret key generator, identified as
 * Std::PasswordBasedSecretKeyGenerator. It is named in the STD_CRYPTOGRAPHY namespace and declares
 * no base types of its own.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Генератор секретного ключа на основе пароля
 */
public final class PasswordBasedSecretKeyGeneratorG5Type extends G5SimpleType
{

    public static final PasswordBasedSecretKeyGeneratorG5Type INSTANCE = new PasswordBasedSecretKeyGeneratorG5Type();

    private PasswordBasedSecretKeyGeneratorG5Type()
    {}

    @Override
    public String getUniqueId()
    {
        return "Std::PasswordBasedSecretKeyGenerator";
    }

    @Override
    public QNames getQNames()
    {
        return TYPE_NAME;
    }

    /**
     * The three literals concatenate at compile time into one name with no spaces.
     */
    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "PasswordBasedSecretKeyGenerator", "Генератор" + "СекретногоКлюча" + "НаОсновеПароля");

}
