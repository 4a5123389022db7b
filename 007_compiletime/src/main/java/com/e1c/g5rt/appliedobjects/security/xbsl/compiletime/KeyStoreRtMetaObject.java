/*
 * Runtime dispatcher for the key store script type. It builds its method list from
 * KeyStoreCtMetaObject.INSTANCE and passes each numbered call to the injected
 * IKeyStoreBslInterface implementation, with the receiver as the first argument. Alias and
 * password arguments are cast to String, while certificate and key arguments are passed on as
 * Object.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class KeyStoreRtMetaObject extends MetaObjectBase
    implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;

    private final IKeyStoreBslInterface impl;

    public KeyStoreRtMetaObject(IKeyStoreBslInterface impl)
    {
        // Evaluated only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IKeyStoreBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(KeyStoreCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    public G5TypeSpec owner()
    {
        return KeyStoreCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        {
            Object thisRef = receiver;
            switch (number)
            {
            case 0:
                // AddCertificate, Delete and AddPrivateKey declare no return type, so their cases
                // return null after the call.
                impl.addCertificate(thisRef, (String)params[0], params[1]);
                return null;
            case 1:
                impl.delete(thisRef, (String)params[0]);
                return null;
            case 2:
                // Ordinal 2 is FindPrivateKey, whose declared parameters are Alias then Password,
                // so params[0] and params[1] are both cast to String.
                return impl.findPrivateKey(thisRef, (String)params[0], (String)params[1]);
            case 3:
                impl.addPrivateKey(thisRef, (String)params[0], params[1], (String)params[2], params[3]);
                return null;
            default:
                // Any ordinal outside 0 to 3 ends here, with the number as the exception message.
                throw new IllegalStateException(Integer.toString(number));
            }
        }
    }

}
