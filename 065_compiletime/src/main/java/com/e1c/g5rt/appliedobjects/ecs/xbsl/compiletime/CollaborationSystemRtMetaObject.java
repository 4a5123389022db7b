/*
 * Routes script-level calls on the collaboration system type to one
 * ICollaborationSystemBslInterface implementation. The constructor builds its method list from the
 * list held by the compile-time singleton CollaborationSystemCtMetaObject.INSTANCE. owner()
 * reports that class's OWNER descriptor. At call time callMethodN takes a method number, the
 * receiver and a positional params array, casts each slot to the type the matching impl method
 * expects, and forwards the call. Calls with no result return null. Any number outside 0 to 47
 * ends in an IllegalStateException.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationKindG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.List;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class CollaborationSystemRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    /**
     * Target of every dispatched call and of getInstance, fixed for the lifetime of this object.
     */
    private final ICollaborationSystemBslInterface impl;

    public CollaborationSystemRtMetaObject(ICollaborationSystemBslInterface impl)
    {
        // The assert runs only when the JVM has assertions enabled, so in other runs the impl is
        // stored without this name check.
        assert MetaUtilsRt.checkBslImplName(ICollaborationSystemBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(
            CollaborationSystemCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    public G5TypeSpec owner()
    {
        return CollaborationSystemCtMetaObject.OWNER;
    }

    public Object getInstance(IBslProcess bslProcess)
    {
        // Instance creation is left wholly to impl, and the result is returned unchanged.
        return impl.getInstance(bslProcess);
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    /**
     * Dispatch is by position: number picks the case, and params holds the arguments in
     * declaration order. receiver is passed as the first argument of every impl call, while
     * bslProcess reaches impl only in case 27. Every case casts one slot to Duration, at a varying
     * index, for example params[1] in case 0 and params[6] in case 6.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            return impl.getMessageTemplates(thisRef, (UUID) params[0], (Duration) params[1]);
        case 1:
            // Single-object lookups, here and in cases 5, 8, 14, 19, 29, 39 and 41, pass their
            // result through MetaUtilsRt.nullToUndef before returning. The other calls return the
            // impl result as is.
            return MetaUtilsRt.nullToUndef(impl.findMessageTemplate(thisRef, (UUID) params[0], (Duration) params[1]));
        case 2:
            // Void impl methods return null to the caller, here and in cases 7, 13, 24, 25, 33,
            // 34, 46 and 47. params[2] is passed uncast, as an Object.
            impl.setMessageTemplatePresentations(thisRef, (UUID) params[0], (String) params[1], params[2], (Duration) params[3]);
            return null;
        case 3:
            return impl.getAnswerAvailabilityEndTime(thisRef, (UUID) params[0], (Duration) params[1]);
        case 4:
            return impl.getExternalSystemKinds(thisRef, (Duration) params[0]);
        case 5:
            return MetaUtilsRt.nullToUndef(impl.getExternalSystemDescription(thisRef, (String) params[0], (Duration) params[1]));
        case 6:
            // Only params[4] goes through undefToNull before its cast. The other slots are cast
            // directly, so a slot holding a value of another type fails here with a
            // ClassCastException.
            return impl.createIntegration(thisRef, (String) params[0], (String) params[1], (IG5ReadableMap) params[2], (IG5ReadableArray) params[3], (String) MetaUtilsRt.undefToNull(params[4]), (Boolean) params[5], (Duration) params[6]);
        case 7:
            // Each of params[1] to params[5] is passed through undefToNull before its cast, while
            // params[0] and the Duration are cast directly.
            impl.editIntegration(thisRef, (UUID) params[0], (String) MetaUtilsRt.undefToNull(params[1]), (IG5ReadableMap) MetaUtilsRt.undefToNull(params[2]), (String) MetaUtilsRt.undefToNull(params[3]), (IG5ReadableArray) MetaUtilsRt.undefToNull(params[4]), (Boolean) MetaUtilsRt.undefToNull(params[5]), (Duration) params[6]);
            return null;
        case 8:
            // The key params[0] is passed as a plain Object, unlike the UUID-cast keys of most
            // other cases.
            return MetaUtilsRt.nullToUndef(impl.findIntegration(thisRef, params[0], (Duration) params[1]));
        case 9:
            // asLong receives the slot and a second argument equal to that slot's index, here 0.
            // The same pairing appears in cases 16, 17 and 20 with index 1, and with asInt in case
            // 44 (index 6) and case 45 (index 8).
            return impl.getIntegrations(thisRef, MetaUtilsRt.asLong(params[0], 0), (Duration) params[1]);
        case 10:
            return impl.createConversation(thisRef, (IG5ReadableArray) params[0], (String) params[1], (String) params[2], (Boolean) params[3], (Duration) params[4]);
        case 11:
            return impl.createConversationWithExternalUser(thisRef, (UUID) params[0], (String) params[1], (IG5ReadableArray) params[2], (String) params[3], (Boolean) params[4], (Duration) params[5]);
        case 12:
            return impl.createPrivateConversation(thisRef, (UUID) params[0], params[1], (Duration) params[2]);
        case 13:
            impl.updateConversation(thisRef, (UUID) params[0], (IG5ReadableArray) params[1], (String) params[2], (Duration) params[3]);
            return null;
        case 14:
            return MetaUtilsRt.nullToUndef(impl.findConversation(thisRef, params[0], (Duration) params[1]));
        case 15:
            return impl.getConversationsByIds(thisRef, (IG5ReadableArray) params[0], (Duration) params[1]);
        case 16:
            return impl.getUnreadConversations(thisRef, (Boolean) MetaUtilsRt.undefToNull(params[0]), MetaUtilsRt.asLong(params[1], 1), (Duration) params[2]);
        case 17:
            return impl.getUnreadConversationMessages(thisRef, (UUID) params[0], MetaUtilsRt.asLong(params[1], 1), (Duration) params[2]);
        case 18:
            return impl.awaitNewMessages(thisRef, (Duration) params[0]);
        case 19:
            return MetaUtilsRt.nullToUndef(impl.getConversationMessage(thisRef, (UUID) params[0], (Duration) params[1]));
        case 20:
            return impl.getConversationMessages(thisRef, (UUID) params[0], MetaUtilsRt.asLong(params[1], 1), params[2], (Duration) params[3]);
        case 21:
            return impl.createTemplateMessage(thisRef, (UUID) params[0], (UUID) params[1], params[2], params[3], (Duration) params[4]);
        case 22:
            return impl.createMessage(thisRef, (UUID) params[0], params[1], (String) params[2], (String) params[3], params[4], (Duration) params[5]);
        case 23:
            return impl.editMessage(thisRef, (UUID) params[0], params[1], params[2], params[3], params[4], (Duration) params[5]);
        case 24:
            impl.deleteMessage(thisRef, (UUID) params[0], (Duration) params[1]);
            return null;
        case 25:
            impl.setLastReadMessage(thisRef, (UUID) params[0], (UUID) params[1], (Duration) params[2]);
            return null;
        case 26:
            return impl.uploadAttachment(thisRef, params[0], (String) params[1], params[2], (Duration) params[3], params[4]);
        case 27:
            // This call uses a different uploadAttachment overload from case 26. It takes one slot
            // fewer, and bslProcess is added as the last argument. Case 26 instead casts params[1]
            // to String and passes params[4] after the Duration.
            return impl.uploadAttachment(thisRef, params[0], params[1], (Duration) params[2], params[3], bslProcess);
        case 28:
            return impl.attachmentsSupported(thisRef, (Duration) params[0]);
        case 29:
            return MetaUtilsRt.nullToUndef(impl.getApplication(thisRef, (UUID) params[0], (Duration) params[1]));
        case 30:
            return impl.getSubscriberApplications(thisRef, (Duration) params[0]);
        case 31:
            return impl.getCurrentApplication(thisRef, (Duration) params[0]);
        case 32:
            return impl.getApiVersion(thisRef, (Duration) params[0]);
        case 33:
            impl.uniteApplications(thisRef, params[0], (Duration) params[1]);
            return null;
        case 34:
            impl.cancelApplicationsUnion(thisRef, (UUID) params[0], (UUID) params[1], (Duration) params[2]);
            return null;
        case 35:
            return impl.getApplicationsUnions(thisRef, (Duration) params[0]);
        case 36:
            return impl.getSubscriberEmail(thisRef, (Duration) params[0]);
        case 37:
            return impl.getCollaborationServerVersion(thisRef, (Duration) params[0]);
        case 38:
            return impl.getCurrentUser(thisRef, (Duration) params[0]);
        case 39:
            return MetaUtilsRt.nullToUndef(impl.getUser(thisRef, (UUID) params[0], (Duration) params[1]));
        case 40:
            return impl.getCurrentUserEcsId(thisRef, (Duration) params[0]);
        case 41:
            return MetaUtilsRt.nullToUndef(impl.geUserEcsId(thisRef, (UUID) params[0], (Duration) params[1]));
        case 42:
            return impl.createUser(thisRef, (UUID) params[0], (String) params[1], (String) params[2], (String) params[3], (String) params[4], (String) params[5], params[6], (Duration) params[7]);
        case 43:
            // params[6] is the only slot in this switch cast to ByteString, after undefToNull.
            return impl.editUser(thisRef, (UUID) params[0], (String) MetaUtilsRt.undefToNull(params[1]), (String) MetaUtilsRt.undefToNull(params[2]), (String) MetaUtilsRt.undefToNull(params[3]), (String) MetaUtilsRt.undefToNull(params[4]), (String) MetaUtilsRt.undefToNull(params[5]), (ByteString) MetaUtilsRt.undefToNull(params[6]), (Boolean) MetaUtilsRt.undefToNull(params[7]), (Duration) params[8]);
        case 44:
            // PositiveValuesValidator sees the raw slot before asInt converts it and before
            // impl.findUsers runs. Case 45 applies the same order to params[8].
            PositiveValuesValidator.INSTANCE.validate(params[6]);
            return impl.findUsers(thisRef, (String) MetaUtilsRt.undefToNull(params[0]), (String) MetaUtilsRt.undefToNull(params[1]), (String) MetaUtilsRt.undefToNull(params[2]), (String) MetaUtilsRt.undefToNull(params[3]), (String) MetaUtilsRt.undefToNull(params[4]), (Boolean) MetaUtilsRt.undefToNull(params[5]), MetaUtilsRt.asInt(params[6], 6), MetaUtilsRt.undefToNull(params[7]), (Duration) params[8]);
        case 45:
            PositiveValuesValidator.INSTANCE.validate(params[8]);
            // Slots 0 to 7 each go through undefToNull before their casts. Slot 8 goes through the
            // validator and asInt, and slot 9 is the Duration.
            return impl.findConversations(thisRef, (CollaborationConversationKindG5Enum) MetaUtilsRt.undefToNull(params[0]), (String) MetaUtilsRt.undefToNull(params[1]), (Boolean) MetaUtilsRt.undefToNull(params[2]), (Instant) MetaUtilsRt.undefToNull(params[3]), (Boolean) MetaUtilsRt.undefToNull(params[4]), (IG5ReadableArray) MetaUtilsRt.undefToNull(params[5]), (UUID) MetaUtilsRt.undefToNull(params[6]), (String) MetaUtilsRt.undefToNull(params[7]), MetaUtilsRt.asInt(params[8], 8), (Duration) params[9]);
        case 46:
            impl.subscribeToConversation(thisRef, (UUID) params[0], (Duration) params[1]);
            return null;
        case 47:
            impl.unsubscribeFromConversation(thisRef, (UUID) params[0], (Duration) params[1]);
            return null;
        }
        // Reached only for numbers with no case, with just the number as the message, for example
        // "48".
        throw new IllegalStateException(Integer.toString(number));
    }

}
