/*
 * Serves reads of the revoked certificate properties at runtime by forwarding them to an
 * implementation object. The constructor builds the runtime property list from
 * RevokedCertificateCtMetaObject.INSTANCE. getPropertyN maps the numbers declared there to impl
 * getters, while setPropertyN refuses every write.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class RevokedCertificateRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaProperty> properties;
    private final IRevokedCertificateBslInterface impl;

    public RevokedCertificateRtMetaObject(IRevokedCertificateBslInterface impl)
    {
        // Evaluated only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IRevokedCertificateBslInterface.class, impl);
        this.impl = impl;
        this.properties = this.createPropertiesList(RevokedCertificateCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return RevokedCertificateCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    /**
     * Numbers follow the compile-time declarations: 0 is the serial number, 1 the revocation date
     * and 2 the revocation reason. For example, number 1 returns impl.getRevocationDate(receiver).
     * Any other number throws IllegalStateException naming that number.
     */
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number) {
            case 0: return impl.getSerialNumber(thisRef);
            case 1: return impl.getRevocationDate(thisRef);
            case 2: return impl.getRevocationReason(thisRef);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * All three properties are declared read-only and the switch has no case, so every write
     * throws.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        switch (number) {
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }
}
