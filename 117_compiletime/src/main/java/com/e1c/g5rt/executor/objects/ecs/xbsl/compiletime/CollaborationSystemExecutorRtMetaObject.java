/*
 * Routes calls from the script runtime to an ICollaborationSystemExecutorBslInterface
 * implementation by method number. The constructor stores the implementation and builds the
 * permanent method list from the compile-time singleton
 * CollaborationSystemExecutorCtMetaObject.INSTANCE. owner() and getInstance() forward to that
 * singleton and to the implementation. callMethodN unpacks the positional params array, casting
 * each slot to the type the matching interface method declares and passing optional slots through
 * MetaUtilsRt.undefToNull. Each case number is the only link between a call and the method it
 * reaches, so a slot's position and cast must stay in step with the interface signature.
 */
package com.e1c.g5rt.executor.objects.ecs.xbsl.compiletime;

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

import org.threeten.bp.Duration;

public final class CollaborationSystemExecutorRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

  /**
   * Built once in the constructor; getPermanentMetaMethods returns this same list on every call.
   */
  private final List<ITypeRtMetaMethod> methods;
  /**
   * Held as a raw type, so TEcs and the other type parameters erase to Object; that is why an
   * untyped receiver can be passed as self in every case.
   */
  private final ICollaborationSystemExecutorBslInterface impl;

  public CollaborationSystemExecutorRtMetaObject(ICollaborationSystemExecutorBslInterface impl) {
    // Evaluated only when JVM assertions are enabled; with them off, any implementation is
    // accepted without this name check.
    assert MetaUtilsRt.checkBslImplName(ICollaborationSystemExecutorBslInterface.class, impl);
    this.impl = impl;
    // Derived from the compile-time singleton's permanent methods, so this list follows whatever
    // that object declares.
    methods = createMethodsList(CollaborationSystemExecutorCtMetaObject.INSTANCE.getPermanentMetaMethods());
  }

  /**
   * Returns the compile-time object's OWNER, so the runtime and compile-time sides report the same
   * owning type.
   */
  public G5TypeSpec owner() {
    return CollaborationSystemExecutorCtMetaObject.OWNER;
  }

  /**
   * Hands the current process to the implementation, which produces the instance.
   */
  public Object getInstance(IBslProcess bslProcess) {
    return impl.getInstance(bslProcess);
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  // Dispatches a call by its method number to the implementation.
  public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
    // The receiver becomes the self argument of every interface call below.
    final Object thisRef = ((Object) receiver);
    switch(number) {
      case 0:
        // Cases 0 and 1 reach different connect overloads, chosen by arity and static types. For
        // example, number 1 with params [appParams, cert, deadline] calls connect(self, appParams,
        // cert, deadline, bslProcess). Number 0 expects three String slots at positions 1 to 3.
        impl.connect(thisRef, params[0], ((String) params[1]), (String) params[2], (String) params[3], (Duration) params[4], bslProcess);
        // Void interface methods return null to the caller.
        return null;
      case 1:
        impl.connect(thisRef, params[0], params[1], (Duration) params[2], bslProcess);
        return null;
      case 2:
        impl.connectWithoutCertificateCheck(thisRef, params[0], (Duration) params[1], bslProcess);
        return null;
      case 3:
        impl.disconnect(thisRef, bslProcess);
        return null;
      case 4:
        // params[5] is unboxed into the primitive boolean parameter, so a null there throws
        // NullPointerException. Unlike connect, no process is passed.
        return impl.authenticate(thisRef, params[0], (java.util.UUID) params[1], (String) params[2], (String) params[3], params[4], ((Boolean) params[5]), (Duration) params[6]);
      case 5:
        return impl.getMessageTemplates(thisRef, (java.util.UUID) params[0], (Duration) params[1]);
      case 6:
        // The possibly-null lookup result is wrapped with nullToUndef. The other find and
        // get-by-id cases (10, 13, 19, 24, 34, 44, 46) do the same.
        return MetaUtilsRt.nullToUndef(impl.findMessageTemplate(thisRef, (java.util.UUID) params[0], (Duration) params[1]));
      case 7:
        impl.setMessageTemplatePresentations(thisRef, (java.util.UUID) params[0], (String) params[1], params[2], (Duration) params[3]);
        return null;
      case 8:
        return impl.getAnswerAvailabilityEndTime(thisRef, (java.util.UUID) params[0], (Duration) params[1]);
      case 9:
        return impl.getExternalSystemKinds(thisRef, (Duration) params[0]);
      case 10:
        return MetaUtilsRt.nullToUndef(impl.getExternalSystemDescription(thisRef, (String) params[0], (Duration) params[1]));
      case 11:
        // Only clientKey (params[4]) goes through undefToNull here. The enabled flag in params[5]
        // is unboxed and must be present.
        return impl.createIntegration(thisRef, ((String) params[0]), ((String) params[1]), (IG5ReadableMap) params[2], (IG5ReadableArray) params[3], ((String) MetaUtilsRt.undefToNull(params[4])), ((Boolean) params[5]), (Duration) params[6]);
      case 12:
        // The slot order here follows the interface: clientKey is params[3] and users is
        // params[4], the reverse of createIntegration. Every optional field goes through
        // undefToNull, and enabled stays a boxed Boolean, so null reaches the implementation.
        impl.editIntegration(thisRef, (java.util.UUID) params[0], (String) MetaUtilsRt.undefToNull(params[1]), (IG5ReadableMap) MetaUtilsRt.undefToNull(params[2]), (String) MetaUtilsRt.undefToNull(params[3]), (IG5ReadableArray) MetaUtilsRt.undefToNull(params[4]), (Boolean) MetaUtilsRt.undefToNull(params[5]), (Duration) params[6]);
        return null;
      case 13:
        return MetaUtilsRt.nullToUndef(impl.findIntegration(thisRef, params[0], (Duration) params[1]));
      case 14:
        // In every asLong and asInt call, the second argument equals the position of the converted
        // slot. Here it is 0; it is 1 in cases 21, 22 and 25, 6 in case 49 and 8 in case 50.
        return impl.getIntegrations(thisRef, MetaUtilsRt.asLong(params[0], 0), (Duration) params[1]);
      case 15:
        return impl.createConversation(thisRef, (IG5ReadableArray) params[0], (String) params[1], (String) params[2], ((Boolean) params[3]), (Duration) params[4]);
      case 16:
        return impl.createConversationWithExternalUser(thisRef, (java.util.UUID) params[0], (String) params[1], (IG5ReadableArray) params[2], (String) params[3], ((Boolean) params[4]), (Duration) params[5]);
      case 17:
        return impl.createPrivateConversation(thisRef, (java.util.UUID) params[0], params[1], (Duration) params[2]);
      case 18:
        impl.updateConversation(thisRef, (java.util.UUID) params[0], (IG5ReadableArray) params[1], (String) params[2], (Duration) params[3]);
        return null;
      case 19:
        return MetaUtilsRt.nullToUndef(impl.findConversation(thisRef, params[0], (Duration) params[1]));
      case 20:
        return impl.getConversationsByIds(thisRef, (IG5ReadableArray) params[0], (Duration) params[1]);
      case 21:
        // includeByGroupChats may arrive as null through undefToNull. messagesPerChat is converted
        // from slot 1.
        return impl.getUnreadConversations(thisRef, (Boolean) MetaUtilsRt.undefToNull(params[0]), MetaUtilsRt.asLong(params[1], 1), (Duration) params[2]);
      case 22:
        return impl.getUnreadConversationMessages(thisRef, (java.util.UUID) params[0], MetaUtilsRt.asLong(params[1], 1), (Duration) params[2]);
      case 23:
        return impl.awaitNewMessages(thisRef, (Duration) params[0]);
      case 24:
        return MetaUtilsRt.nullToUndef(impl.getConversationMessage(thisRef, (java.util.UUID) params[0], (Duration) params[1]));
      case 25:
        return impl.getConversationMessages(thisRef, (java.util.UUID) params[0], MetaUtilsRt.asLong(params[1], 1), params[2], (Duration) params[3]);
      case 26:
        return impl.createTemplateMessage(thisRef, (java.util.UUID) params[0], (java.util.UUID) params[1], params[2], params[3], (Duration) params[4]);
      case 27:
        return impl.createMessage(thisRef, (java.util.UUID) params[0], params[1], (String) params[2], ((String) params[3]), params[4], (Duration) params[5]);
      case 28:
        return impl.editMessage(thisRef, (java.util.UUID) params[0], params[1], params[2], params[3], params[4], (Duration) params[5]);
      case 29:
        impl.deleteMessage(thisRef, (java.util.UUID) params[0], (Duration) params[1]);
        return null;
      case 30:
        impl.setLastReadMessage(thisRef, (java.util.UUID) params[0], (java.util.UUID) params[1], (Duration) params[2]);
        return null;
      case 31:
        // Cases 31 and 32 reach different uploadAttachment overloads. Case 31 passes params[4] as
        // the final argument, while case 32 passes the runtime bslProcess.
        return impl.uploadAttachment(thisRef, params[0], ((String) params[1]), params[2], (Duration) params[3], params[4]);
      case 32:
        return impl.uploadAttachment(thisRef, params[0], params[1], (Duration) params[2], params[3], bslProcess);
      case 33:
        return impl.attachmentsSupported(thisRef, (Duration) params[0]);
      case 34:
        return MetaUtilsRt.nullToUndef(impl.getApplication(thisRef, (java.util.UUID) params[0], (Duration) params[1]));
      case 35:
        return impl.getSubscriberApplications(thisRef, (Duration) params[0]);
      case 36:
        return impl.getCurrentApplication(thisRef, (Duration) params[0]);
      case 37:
        return impl.getApiVersion(thisRef, (Duration) params[0]);
      case 38:
        impl.uniteApplications(thisRef, params[0], (Duration) params[1]);
        return null;
      case 39:
        impl.cancelApplicationsUnion(thisRef, (java.util.UUID) params[0], (java.util.UUID) params[1], (Duration) params[2]);
        return null;
      case 40:
        return impl.getApplicationsUnions(thisRef, (Duration) params[0]);
      case 41:
        return impl.getSubscriberEmail(thisRef, (Duration) params[0]);
      case 42:
        return impl.getCollaborationServerVersion(thisRef, (Duration) params[0]);
      case 43:
        return impl.getCurrentUser(thisRef, (Duration) params[0]);
      case 44:
        return MetaUtilsRt.nullToUndef(impl.getUser(thisRef, (java.util.UUID) params[0], (Duration) params[1]));
      case 45:
        return impl.getCurrentUserEcsId(thisRef, (Duration) params[0]);
      case 46:
        return MetaUtilsRt.nullToUndef(impl.geUserEcsId(thisRef, (java.util.UUID) params[0], (Duration) params[1]));
      case 47:
        return impl.createUser(thisRef, (java.util.UUID) params[0], (String) params[1], (String) params[2], (String) params[3], (String) params[4], (String) params[5], params[6], (Duration) params[7]);
      case 48:
        // Every editable user field passes through undefToNull, so each may reach the
        // implementation as null. The picture slot is cast to ByteString.
        return impl.editUser(thisRef, (java.util.UUID) params[0], ((String) MetaUtilsRt.undefToNull(params[1])), ((String) MetaUtilsRt.undefToNull(params[2])), ((String) MetaUtilsRt.undefToNull(params[3])), ((String) MetaUtilsRt.undefToNull(params[4])), ((String) MetaUtilsRt.undefToNull(params[5])), ((ByteString) MetaUtilsRt.undefToNull(params[6])), ((Boolean) MetaUtilsRt.undefToNull(params[7])), (Duration) params[8]);
      case 49:
        // Validation runs on the raw slot before asInt converts it, so the implementation is never
        // invoked unless validate returns normally.
        PositiveValuesValidator.INSTANCE.validate(params[6]);
        return impl.findUsers(thisRef, ((String) MetaUtilsRt.undefToNull(params[0])), ((String) MetaUtilsRt.undefToNull(params[1])), ((String) MetaUtilsRt.undefToNull(params[2])), ((String) MetaUtilsRt.undefToNull(params[3])), ((String) MetaUtilsRt.undefToNull(params[4])), ((Boolean) MetaUtilsRt.undefToNull(params[5])), MetaUtilsRt.asInt(params[6], 6), MetaUtilsRt.undefToNull(params[7]), (Duration) params[8]);
      case 50:
        // The same ordering applies to findConversations: slot 8 is validated before it is
        // converted to maximumCount.
        PositiveValuesValidator.INSTANCE.validate(params[8]);
        return impl.findConversations(thisRef, ((CollaborationConversationKindG5Enum) MetaUtilsRt.undefToNull(params[0])), ((String) MetaUtilsRt.undefToNull(params[1])), ((Boolean) MetaUtilsRt.undefToNull(params[2])), ((org.threeten.bp.Instant) MetaUtilsRt.undefToNull(params[3])), ((Boolean) MetaUtilsRt.undefToNull(params[4])), ((IG5ReadableArray) MetaUtilsRt.undefToNull(params[5])), ((java.util.UUID) MetaUtilsRt.undefToNull(params[6])), ((String) MetaUtilsRt.undefToNull(params[7])), MetaUtilsRt.asInt(params[8], 8), (Duration) params[9]);
      case 51:
        impl.subscribeToConversation(thisRef, (java.util.UUID) params[0], (Duration) params[1]);
        return null;
      case 52:
        impl.unsubscribeFromConversation(thisRef, (java.util.UUID) params[0], (Duration) params[1]);
        return null;
      default:
        // An unmatched number, such as 53, throws IllegalStateException whose message is that
        // number.
        throw new IllegalStateException(Integer.toString(number));
    }
  }

}
