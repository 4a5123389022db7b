/*
 * Compile-time metaobject for the system certificate store type; it only fixes the owner type and
 * singleton and overrides none of the member getters, so what it exposes comes from the base
 * class.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.SystemCertificateStoreG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;

public final class SystemCertificateStoreCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER;
    public static final SystemCertificateStoreCtMetaObject INSTANCE;

    static {
        OWNER = SystemCertificateStoreG5Type.INSTANCE;
        INSTANCE = new SystemCertificateStoreCtMetaObject();
    }

    private SystemCertificateStoreCtMetaObject()
    {

    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }

}
