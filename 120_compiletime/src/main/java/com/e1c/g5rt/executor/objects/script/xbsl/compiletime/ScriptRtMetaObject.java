/*
 * Dispatches runtime calls on a Script object to an IScriptBslInterface implementation. The method
 * and property lists are built from ScriptCtMetaObject's descriptions, and callMethodN and
 * getPropertyN map each description's index to the matching interface call, passing the receiver
 * as self. Property setting is never supported, since both properties are read-only.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

//CHECKSTYLE:OFF
public final class ScriptRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    private final IScriptBslInterface impl;

    public ScriptRtMetaObject(IScriptBslInterface impl ) {
        // The check runs only when Java assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IScriptBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(ScriptCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ScriptCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return ScriptCtMetaObject.OWNER;
    }

    @Override
    public Object getInstance(IBslProcess bslProcess) {
        // impl is held as a raw type, so each call casts it to IScriptBslInterface<Object> to pass
        // receivers as plain objects.
        return ((IScriptBslInterface<Object>) this.impl).getInstance();
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params,
            IBslProcess bslProcess) {
            Object thisRef = (Object) receiver;
        switch(number) {
            // Index 0 is Exit: the validator runs before the call, so an exit code outside 0 to
            // 255 throws and exit is never reached; a non-number argument skips the range check.
            case 0: {                IScriptBslInterface.MinMaxValidator.INSTANCE.validate(params[0]);
((IScriptBslInterface<Object>) this.impl).exit(
                (Object)thisRef,
                MetaUtilsRt.<Integer>asInt(params[0], 0));
                return null;
            }

            case 1: {
                return ((IScriptBslInterface<Object>) this.impl).getWorkingDirectory(
                (Object)thisRef);
            }

            case 2: {
                ((IScriptBslInterface<Object>) this.impl).setWorkingDirectory(
                (Object)thisRef,
                (String)params[0]);
                return null;
            }

            // An index with no case, such as 3, throws IllegalStateException carrying the number.
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object receiver, IBslProcess
            bslProcess) {
            Object thisRef = (Object) receiver;
        switch(number) {
            // Property index 0 is CurrentScriptPath and 1 is InitialScriptPath; both also receive
            // the calling process.
            case 0: {
                return ((IScriptBslInterface<Object>) this.impl).getCurrentScriptPath(
                (Object)thisRef, bslProcess);
            }

            case 1: {
                return ((IScriptBslInterface<Object>) this.impl).getInitialScriptPath(
                (Object)thisRef, bslProcess);
            }

            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object receiver, Object
            value, IBslProcess bslProcess) {
        // Throws for every index, because both Script properties are declared read-only.
        throw new IllegalStateException(Integer.toString(number));
    }
}
//CHECKSTYLE:ON
