/*
 * Dispatches runtime calls on the DataHashing type to an IDataHashingBslInterface implementation.
 * The constructor derives the method, property and constructor descriptors from
 * DataHashingCtMetaObject.INSTANCE. The numbers those descriptors carry select the case in
 * callMethodN, getPropertyN and create, and any unknown number ends in an IllegalStateException
 * whose message is that number.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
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

import java.util.List;

public final class DataHashingRtMetaObject extends MetaObjectBase
implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
    
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaMethod> staticMethods;
    private final List<ITypeRtMetaProperty> properties;
    
    private final List<IMetaConstructor> ctors;
    
    private final IDataHashingBslInterface impl;
    
    public DataHashingRtMetaObject(IDataHashingBslInterface impl) {
        // The check runs only when assertions are enabled; otherwise any implementation is
        // accepted without it.
        assert MetaUtilsRt.checkBslImplName(IDataHashingBslInterface.class, impl);
        this.impl = impl;
        // Building from the compile-time singleton gives both sides the same numbering, and these
        // lists must be in place before any dispatch call.
        this.methods = createMethodsList(DataHashingCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.staticMethods = createMethodsList(DataHashingCtMetaObject.INSTANCE.getStaticMetaMethods());
        this.properties = createPropertiesList(DataHashingCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(DataHashingCtMetaObject.INSTANCE);
    }
    
    public G5TypeSpec owner() { return DataHashingCtMetaObject.OWNER; }
    
    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() { return this.methods; }

    @Override
    public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() { return this.staticMethods; }
    
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        // Case 0 is the Result property declared read-only at compile time; bslProcess is not
        // used.
        final Object thisRef = receiver;
        
        switch (number) {
            case 0: return impl.getResult(thisRef);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        
        // No writable properties
        switch (number) {
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }
    
    /**
     * Cases 0 and 1 are instance AddData calls and use the receiver; cases 2 and 3 are static Hash
     * calls and ignore it. Arguments arrive by position in declaration order, so a value of the
     * wrong type fails here with a ClassCastException.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                {
                    final Object thisRef = receiver;

                    return impl.addData(thisRef, params[0]);
                }

            case 1:
                {
                    final Object thisRef = receiver;

                    return impl.addData(thisRef, (String) params[0], params[1]);
                }

            case 2:
                // Only the CryptoProvider argument passes through undefToNull before reaching
                // hash. Data and Encoding are handed over as they are.
                return impl.hash(params[0], (HashAlgorithmG5Enum) params[1], MetaUtilsRt.undefToNull(params[2]));

            case 3:
                return impl.hash((String) params[0], (HashAlgorithmG5Enum) params[1], params[2], MetaUtilsRt.undefToNull(params[3]));

            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * The type argument is not consulted. Constructor 0 casts Algorithm and converts
     * CryptoProvider with undefToNull, in the same way as the static Hash calls.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                return impl.constructor(
                        (HashAlgorithmG5Enum) params[0],
                        MetaUtilsRt.undefToNull(params[1]));
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() { 
        return ctors;
    }
}
