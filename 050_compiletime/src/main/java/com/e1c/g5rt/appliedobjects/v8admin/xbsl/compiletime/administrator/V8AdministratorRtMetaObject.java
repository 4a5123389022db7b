/*
 * Executes the administrator members described by the compile-time object by forwarding each call
 * to an injected implementation of the administrator interface. The engine passes a member number,
 * the receiver and any arguments; a switch maps the number to one implementation method, using the
 * indices the compile-time lists assign. The method and property lists are created from the shared
 * compile-time instance.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.administrator;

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

public final class V8AdministratorRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    public V8AdministratorRtMetaObject(IV8AdministratorBslInterface impl) {
        // This check runs only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IV8AdministratorBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(V8AdministratorCtMetaObject.INSTANCE.getPermanentMetaMethods());
        properties = createPropertiesList(V8AdministratorCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return V8AdministratorCtMetaObject.OWNER;
    }

    /**
     * Raw-typed, so a receiver of any type is passed straight through as thisRef.
     */
    private final IV8AdministratorBslInterface impl;

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Case 0 is Write and 1 is Delete, matching the compile-time indices; params is unused because
     * neither method takes arguments, and both return null.
     */
    public Object callMethodN(int number, Object receiver, Object[] params,
                              IBslProcess bslProcess) {
        var thisRef = receiver;
        switch (number) {
            case 0:
                this.impl.write(thisRef);
                return null;
            case 1:
                this.impl.delete(thisRef);
                return null;
            default:
                // An unknown number throws with the number as the message.
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * Cases 0 and 1 autobox the boolean flags; cases 2 to 5 return the strings as the
     * implementation gives them.
     */
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        var thisRef = receiver;
        switch (number) {
            case 0: return this.impl.getOsAuthentication(thisRef);
            case 1: return this.impl.getStandardAuthentication(thisRef);
            case 2: return this.impl.getName(thisRef);
            case 3: return this.impl.getDescription(thisRef);
            case 4: return this.impl.getPassword(thisRef);
            case 5: return this.impl.getOsUser(thisRef);

            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * The value is cast to the property's declared type: a value of the wrong type throws
     * ClassCastException, and null for case 0 or 1 throws NullPointerException when unboxed to
     * boolean.
     */
    public void setPropertyN(int number, Object receiver, Object value,
                             IBslProcess bslProcess) {
        var thisRef = receiver;
        switch (number) {
            case 0:
                this.impl.setOsAuthentication(thisRef,
                        (Boolean) value);
                return;
            case 1:
                this.impl.setStandardAuthentication(thisRef,
                        (Boolean) value);
                return;
            case 2:
                this.impl.setName(thisRef,
                        (String) value);
                return;
            case 3:
                this.impl.setDescription(thisRef,
                        (String) value);
                return;
            case 4:
                this.impl.setPassword(thisRef,
                        (String) value);
                return;
            case 5:
                this.impl.setOsUser(thisRef,
                        (String) value);
                return;
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }
}
