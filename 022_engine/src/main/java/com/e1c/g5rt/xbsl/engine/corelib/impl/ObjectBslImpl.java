/*
 * Supplies the generic object behaviour for the script runtime: type lookup, text forms and debug
 * output for any receiver, each resolved through the process's runtime environment via
 * BslOperations. For debug output, debugString uses a type's own toString when one exists and
 * otherwise writes a formatted type name.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.G5TypesFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.engine.corelib.IObjectBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectCtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;

public final class ObjectBslImpl implements IObjectBslInterface<Object> {

    /**
     * Holds no state, so one instance serves all receivers, and the private constructor keeps it
     * the only one.
     */
    public static final ObjectBslImpl INSTANCE = new ObjectBslImpl();

    private ObjectBslImpl() {
    }

    @Override
    public IG5Type getType(Object receiver, IBslProcess process) {
        return BslOperations.getObjectType(process.getEnvironment(), receiver);
    }

    @Override
    public String toString(Object receiver, IBslProcess process) {
        IRuntimeEnvironment env = process.getEnvironment();
        // Returns the type signature in English rather than the receiver's value, so two values of
        // one type give the same text.
        return BslOperations.getObjectType(env, receiver).getSignature(LangAlias.English);
    }

    @Override
    public String presentation(Object receiver, IBslProcess process) {
        return BslOperations.toString(process, receiver);
    }

    @Override
    public void debugString(Object receiver, IDebugStringBuilder builder, IBslProcess process) {
        IG5Type type = BslOperations.getObjectType(process, receiver);
        IMetaObject mo = BslOperations.getMetaObjectForType(process, type.getSpec());
        // Resolves the runtime toString for the receiver's actual type, which can be an override
        // declared by a more specific type.
        IMetaMethod toStringMethod = OverloadsManager.getRtMethod(type, mo, ObjectCtMetaObject.TOSTRING_METH);
        if (toStringMethod.owner() != ObjectG5Type.INSTANCE) {
            builder.append((String)toStringMethod.invoke(receiver, BslOperations.EMPTY_PARAMS, process));
        } else {
            // The base object type's toString has nothing useful to say here, so the type is named
            // instead, using the builder's language alias and treating all imported namespaces as
            // equally visible.
            final String s = G5TypesFormatter.formatUnambiguous(
                    type, builder.getAlias(), INamespaceContext.allImportedVisibleSamePriority(), process.getEnvironment());
            builder.append(s);
        }
    }
}
