/*
 * Describes the singleton runtime type for the system certificate store, named in English and
 * Russian under the standard cryptography namespace. It reports CertificateStoreG5Type as its base
 * type, so it is handled as a kind of certificate store.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SystemCertificateStoreG5Type extends G5SingletonType {

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, //
        "SystemCertificateStore", "СистемноеХранилищеСертификатов");

    public static final SystemCertificateStoreG5Type INSTANCE = new SystemCertificateStoreG5Type();

    private SystemCertificateStoreG5Type() {}

    @Override
    public String getUniqueId() {
        return "Std::SystemCertificateStore";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypesInt() {
        // Takes the base set from CertificateStoreG5Type's shared instance rather than building
        // one here.
        return CertificateStoreG5Type.INSTANCE.asTypeSet();
    }
}
