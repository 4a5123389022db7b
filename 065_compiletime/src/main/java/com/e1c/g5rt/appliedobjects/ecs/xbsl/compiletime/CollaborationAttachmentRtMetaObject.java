/*
 * Carries out, at run time, the calls and property reads that the compiler resolved against
 * CollaborationAttachmentCtMetaObject. The constructor takes the object that does the actual work
 * and derives its method and property lists from the compile-time INSTANCE. callMethodN and
 * getPropertyN turn an ordinal back into a call on impl, passing the receiver through as the first
 * argument. setPropertyN accepts no ordinal at all.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

import org.threeten.bp.Duration;

public final class CollaborationAttachmentRtMetaObject extends com.e1c.g5rt.xbsl.api.MetaObjectBase
    implements IMetaMethodInvocationDemux
    , IMetaPropertyInvocationDemux
    , IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    private final com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationAttachmentBslInterface impl;

    public CollaborationAttachmentRtMetaObject(com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationAttachmentBslInterface impl) {
        // The check runs only when assertions are enabled; with them off, any implementation is
        // accepted.
        assert MetaUtilsRt.checkBslImplName(ICollaborationAttachmentBslInterface.class, impl);
        this.impl = impl;
        // Both sides are built from the compile-time INSTANCE, so they share one ordering.
        // Referencing INSTANCE also forces CollaborationAttachmentCtMetaObject to initialize if it
        // has not already.
        this.methods = createMethodsList(CollaborationAttachmentCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(CollaborationAttachmentCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return CollaborationAttachmentCtMetaObject.OWNER;
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public Object callMethodN(final int number, final Object receiver, final Object[] params, final com.e1c.g5rt.xbsl.api.IBslProcess bslProcess) {
        final Object thisRef = receiver;
        // Case numbers are the ordinals given in
        // CollaborationAttachmentCtMetaObject.createMethodsList: 0 is OpenReadableStream, 1 is
        // GetBytes and 2 is ToString.
        switch (number) {
            case 0:
            {
                // params[0] must hold a Duration, or the cast throws ClassCastException. params[1]
                // is passed on as a plain Object because Proxy is declared with typeSetUndef.
                return impl.openReadableStream(thisRef, ((Duration) params[0]), params[1], bslProcess);
            }
            case 1:
            {
                return impl.getBytes(thisRef, ((Duration) params[0]), params[1], bslProcess);
            }
            case 2:
            {
                return impl.toString(thisRef);
            }
            // An ordinal with no case, for example 3, throws IllegalStateException whose message
            // is just the number, here "3".
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public Object getPropertyN(final int number, final Object receiver, final com.e1c.g5rt.xbsl.api.IBslProcess bslProcess) {
        final Object thisRef = receiver;
        // Ordinals 0 to 4 follow Id, Name, Size, ContentType and Deleted in the compile-time
        // property list. A swap here would return one property's value under another's name.
        switch (number) {
            case 0:
            {
                return impl.getId(thisRef);
            }
            case 1:
            {
                return impl.getName(thisRef);
            }
            case 2:
            {
                return impl.getSize(thisRef);
            }
            case 3:
            {
                return impl.getContentType(thisRef);
            }
            case 4:
            {
                return impl.getDeleted(thisRef);
            }
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(final int number, final Object receiver, final Object value, final com.e1c.g5rt.xbsl.api.IBslProcess bslProcess) {
        switch (number) {
            // Every declared property is readonly, so any ordinal reaching this switch falls to
            // the default and throws.
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

}
