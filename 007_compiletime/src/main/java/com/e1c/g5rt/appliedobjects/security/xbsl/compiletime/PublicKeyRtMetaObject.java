/*
 * Binds the public key type's compile-time description to an implementation object at runtime. The
 * constructor turns the method, property and constructor descriptions of
 * PublicKeyCtMetaObject.INSTANCE into runtime lists. The three demux methods route each numbered
 * call to impl: methods 0 and 1 go to getData and toString, property 0 to getAlgorithm, and
 * constructor 0 to impl.constructor. Writes are rejected for every property number, and any
 * unmatched number throws IllegalStateException.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

import java.util.List;

public final class PublicKeyRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    private final IPublicKeyBslInterface impl;

    public PublicKeyRtMetaObject(IPublicKeyBslInterface impl)
    {
        // The check runs only when the JVM has assertions enabled; otherwise impl is stored
        // without it.
        assert MetaUtilsRt.checkBslImplName(IPublicKeyBslInterface.class, impl);
        this.impl = impl;
        // The lists are built once per instance, and the getters below hand back these same lists.
        methods = this.createMethodsList(PublicKeyCtMetaObject.INSTANCE.getPermanentMetaMethods());
        properties = this.createPropertiesList(PublicKeyCtMetaObject.INSTANCE);
        ctors = this.createConstructorList(PublicKeyCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return PublicKeyCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    /**
     * The receiver is passed to impl unchanged as the object acted on, and params and bslProcess
     * are not read. An unmatched number, say 2, throws with the message "2".
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number) {
            case 0: return impl.getData(thisRef);
            case 1: return impl.toString(thisRef);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number) {
            case 0: return impl.getAlgorithm(thisRef);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * No case matches, so a write to any property number, including 0 for the algorithm, ends in
     * IllegalStateException.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        switch (number) {
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * The type argument is not read. params must hold at least three elements, or indexing
     * params[2] fails before any call to impl.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number) {
            case 0:
                // The check runs before impl.constructor, so the implementation is reached only
                // after the validator returns for the third argument.
                NotEmptyStringValidator.INSTANCE.validate(params[2]);
                return impl.constructor(
                        params[0],
                        params[1],
                        params[2]
                    );
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }
}
