/*
 * Runtime side of the execution environment type: routes script calls and property reads by index
 * to an injected implementation of IExecutionEnvironmentBslInterface. The constructor takes its
 * method and property descriptions from the compile-time object for the same compatibility mode,
 * so indexes 0 to 3 for methods and 0 for the property mean the same thing on both sides. Any
 * other index throws IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

import java.util.List;

public final class ExecutionEnvironmentRtMetaObject extends MetaObjectBase implements
        IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final IExecutionEnvironmentBslInterface impl;
    private final ExecutionEnvironmentCtMetaObject ctMOInstance;

    public ExecutionEnvironmentRtMetaObject(IExecutionEnvironmentBslInterface impl, G5CompatibilityMode cmptMode) {
        // Checked only when assertions are enabled; otherwise the constructor accepts any
        // implementation.
        assert MetaUtilsRt.checkBslImplName(IExecutionEnvironmentBslInterface.class, impl);
        this.impl = impl;
        this.ctMOInstance = ExecutionEnvironmentCtMetaObject.get(cmptMode);
        this.methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
        this.properties = createPropertiesList(ctMOInstance);
    }

    public G5TypeSpec owner() {
        return ExecutionEnvironmentCtMetaObject.OWNER;
    }

    public Object getInstance(IBslProcess bslProcess) {
        return impl.getInstance();
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Index 0 is GetVariable, 1 is GetAllVariables, 2 is GetProperty and 3 is GetAllProperties;
     * the receiver is passed through unchanged, and the two one-argument methods run
     * NotEmptyStringValidator on params[0] before the call.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                NotEmptyStringValidator.INSTANCE.validate(params[0]);
                return impl.getVariable(thisRef, (String) params[0], bslProcess);
            case 1:
                return impl.getAllVariables(thisRef, bslProcess);
            case 2:
                NotEmptyStringValidator.INSTANCE.validate(params[0]);
                // Passed as Object, not String, because the compile-time signature also admits an
                // EnvironmentProperty value.
                return impl.getProperty(thisRef, params[0], bslProcess);
            case 3:
                return impl.getAllProperties(thisRef, bslProcess);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                // The implementation returns an int; asNum adapts it to the Number type declared
                // for property 0.
                return MetaUtilsRt.asNum(impl.getProcessorCount(thisRef, bslProcess));
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Every property here is read-only, so any index, including 0, throws.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        throw new IllegalStateException(Integer.toString(number));
    }
}
