/*
 * Serves PropertyReflection at runtime by dispatching numbered method calls and property reads to
 * an injected implementation. Its method and property lists are derived from the compile-time
 * singleton. The slot numbers in its switch statements must therefore line up with the numbers
 * given there. Every property write is rejected, matching the read-only declarations.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection;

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

/**
 * Мета-объект типа {@link PropertyReflection}.
 */
public final class PropertyReflectionRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    private final IPropertyReflectionBslInterface impl;

    /**
     * Создает мета-объект типа {@link PropertyReflection}.
     *
     * @param impl экземпляр класса, реализующего встроенную логику типа
     */
    public PropertyReflectionRtMetaObject(IPropertyReflectionBslInterface impl) {
        // The name check runs only when JVM assertions are enabled; in normal runs the
        // implementation is accepted without it.
        assert MetaUtilsRt.checkBslImplName(IPropertyReflectionBslInterface.class, impl);

        this.impl = impl;

        // Deriving the runtime lists from PropertyReflectionCtMetaObject keeps names, signatures
        // and slot numbers identical between the compile-time and runtime views.
        this.methods = createMethodsList(PropertyReflectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
        // Unlike the method list, the property list builder receives the whole compile-time
        // meta-object rather than just its property list.
        this.properties = createPropertiesList(PropertyReflectionCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return PropertyReflectionCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0: {
                // params[0] is the target object from Get's single parameter. The implementation
                // checks its type before reading.
                return impl.get(thisRef, params[0], bslProcess);
            }
            case 1: {
                // Set has no declared return type, so the dispatcher returns null after the write.
                impl.set(thisRef, params[0], params[1], bslProcess);
                return null;
            }
            case 2: {
                // ToString takes no process, unlike the other methods.
                return impl.toString(thisRef);
            }
            case 3: {
                return impl.presentation(thisRef, bslProcess);
            }
        }
        // Reached for any number outside 0–3; for example, number 4 throws IllegalStateException
        // with message "4".
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0: {
                return impl.getName(thisRef);
            }
            case 1: {
                return impl.getTypes(thisRef);
            }
            case 2: {
                return impl.getReadOnly(thisRef);
            }
            case 3: {
                return impl.getAnnotations(thisRef);
            }
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        // All four properties are declared readonly, so every slot number ends up here and throws.
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public List<Object> getTestObjects() {
        // Test objects come from the implementation; PropertyReflectionBslImpl supplies one
        // reflection over a property of the Time type.
        return impl.getTestObjects();
    }

}
