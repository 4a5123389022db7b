/*
 * Runtime metaobject for the system certificate store; it holds an implementation and returns from
 * getInstance whatever that implementation supplies.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

public final class SystemCertificateStoreRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final ISystemCertificateStoreBslInterface impl;

    public SystemCertificateStoreRtMetaObject(
        ISystemCertificateStoreBslInterface impl )
    {
        // This check runs only with JVM assertions enabled.
        assert MetaUtilsRt.checkBslImplName(ISystemCertificateStoreBslInterface.class, impl);
        this.impl = impl;
    }

    public G5TypeSpec owner()
    {
        return SystemCertificateStoreCtMetaObject.OWNER;
    }

    /**
     * The process argument is not passed on; the result comes from impl.getInstance() alone.
     */
    public Object getInstance(IBslProcess bslProcess)
    {
        return impl.getInstance();
    }

}
