/*
 * Serves, at run time, the global property declared by HttpClientGlobalContextCtMetaObject, and
 * forwards reads to the supplied implementation object. The constructor derives its property list
 * from the compile-time INSTANCE, so names, types and indices all come from there. getPropertyN
 * and setPropertyN then receive the index of the accessed property and dispatch on it.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.GcRtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;

import java.util.List;

public final class HttpClientGlobalContextRtMetaObject extends GcRtMetaObjectBase
    implements
        IMetaMethodInvocationDemux
        , IMetaPropertyInvocationDemux
{
    private final List<com.e1c.g5rt.xbsl.api.IGcRtMetaProperty> props;
    private final IHttpClientGlobalContextBslInterface impl;

    public HttpClientGlobalContextRtMetaObject(IHttpClientGlobalContextBslInterface impl)
    {
        this.impl = impl;
        this.props = createGcPropertiesList(HttpClientGlobalContextCtMetaObject.INSTANCE);
    }

    @Override
    public List<? extends com.e1c.g5rt.xbsl.api.IGcRtMetaProperty> getGlobalMetaProperties()
    {
        return props;
    }

    /**
     * Index 0, the HttpClient property, delegates to impl and passes the receiver through
     * unchanged. Any other number throws IllegalStateException with that number as its message.
     */
    public Object getPropertyN(int number_, Object receiver, IBslProcess bslProcess)
    {
        final Object unwrappedReceiver = receiver;
        switch (number_)
        {
            case 0:
            {
                return impl.getHttpClient(unwrappedReceiver, bslProcess);
                // no break;
            }
            default:
            {
                throw new IllegalStateException (Integer.toString(number_));
                // unreachable, no need in break;
            }
        }
    }

    /**
     * Has no case at all, so every call throws with the index as the message. The one global
     * property is declared read-only at compile time.
     */
    public void setPropertyN(int number_, Object receiver, Object value, IBslProcess bslProcess)
    {
        switch (number_)
        {
            default:
            {
                throw new IllegalStateException (Integer.toString(number_));
                // unreachable, no need in break;
            }
        }
    }
}
