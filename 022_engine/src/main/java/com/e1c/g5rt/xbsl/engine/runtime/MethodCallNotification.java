/*
 * Specializes the base call notification for method calls. It supplies two things: how to tell
 * whether a method is an override, and how to find, among a meta object's permanent methods, the
 * one whose name and parameter signature match the called method.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.debug.ICallNotification;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;

final class MethodCallNotification extends CallNotificationBase<IMetaMethod<?>> {

    MethodCallNotification(IG5Type targetType, IMetaMethod<?> metaMethod, ICallNotification.CallType callType
            , BslProcess currentProcess) {
        super(targetType, metaMethod, callType, currentProcess);
    }

    @Override
    protected boolean isOverride(IMetaMethod<?> meta) {
        // Only runtime type meta methods carry an override flag. Any other kind of method counts
        // as not overriding.
        if (!(meta instanceof ITypeRtMetaMethod)) {
            return false;
        }
        return ((ITypeRtMetaMethod) meta).isOverride();
    }

    @Override
    protected IMetaMethod<?> findMeta(IMetaObject metaObject) {
        // Only methods returned by getPermanentMetaMethods are searched. The first match wins, and
        // null means no method matched.
        for (IMetaMethod<?> method : metaObject.getPermanentMetaMethods()) {
            if (signatureMatch(method)) {
                return method;
            }
        }
        return null;
    }

    private boolean signatureMatch(IMetaMethod<?> baseMethod) {
        // Names are compared first, so the parameter signature comparison runs only for methods
        // with the same name.
        if (baseMethod.getNameTerm().equals(callMetadata.getNameTerm())) {
            return baseMethod.hasSameParamsSignature(callMetadata);
        }
        return false;
    }
}
