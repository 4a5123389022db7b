/*
 * Turns ordinals that were resolved at compile time against CollaborationConversationCtMetaObject
 * into calls on the implementation passed to the constructor. The method and property lists are
 * derived from that compile-time INSTANCE, so the ordering stays shared. The receiver is forwarded
 * unchanged as the first argument of each impl call. One property result is converted before it is
 * returned, and no property can be set.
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

public final class CollaborationConversationRtMetaObject extends com.e1c.g5rt.xbsl.api.MetaObjectBase
    implements IMetaMethodInvocationDemux
    , IMetaPropertyInvocationDemux
    , IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    private final com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationConversationBslInterface impl;

    public CollaborationConversationRtMetaObject(com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationConversationBslInterface impl) {
        // The check is evaluated only with assertions enabled, so in normal runs nothing checks
        // impl here.
        assert MetaUtilsRt.checkBslImplName(ICollaborationConversationBslInterface.class, impl);
        this.impl = impl;
        // Referencing INSTANCE initializes the compile-time class if it has not been initialized
        // already.
        this.methods = createMethodsList(CollaborationConversationCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(CollaborationConversationCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return CollaborationConversationCtMetaObject.OWNER;
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public Object callMethodN(final int number, final Object receiver, final Object[] params, final com.e1c.g5rt.xbsl.api.IBslProcess bslProcess) {
        final Object thisRef = receiver;
        // Only ordinal 0, ToString, exists, and it ignores params and bslProcess.
        switch (number) {
            case 0:
            {
                return impl.toString(thisRef);
            }
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public java.util.List<? extends com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public Object getPropertyN(final int number, final Object receiver, final com.e1c.g5rt.xbsl.api.IBslProcess bslProcess) {
        final Object thisRef = receiver;
        // Cases 0 to 7 follow the compile-time order Id, Title, Key, Visible, Kind, IntegrationId,
        // ExternalConversationId, ParticipantIds. A gap or swap would return one property's value
        // under another's name.
        switch (number) {
            case 0:
            {
                return impl.getId(thisRef);
            }
            case 1:
            {
                return impl.getTitle(thisRef);
            }
            case 2:
            {
                return impl.getKey(thisRef);
            }
            case 3:
            {
                return impl.getVisible(thisRef);
            }
            case 4:
            {
                return impl.getKind(thisRef);
            }
            case 5:
            {
                return impl.getIntegrationId(thisRef);
            }
            case 6:
            {
                var externalConversationId = impl.getExternalConversationId(thisRef);
                // Passing the getter result through nullToUndef matches this property's
                // typeSetUndef declaration; the other getters return their values as they are.
                return MetaUtilsRt.nullToUndef(externalConversationId);
            }
            case 7:
            {
                return impl.getParticipantIds(thisRef);
            }
            // An unknown ordinal such as 8 throws IllegalStateException with the message "8".
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(final int number, final Object receiver, final Object value, final com.e1c.g5rt.xbsl.api.IBslProcess bslProcess) {
        switch (number) {
            // All eight properties are readonly, so every call lands in the default and throws.
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

}
