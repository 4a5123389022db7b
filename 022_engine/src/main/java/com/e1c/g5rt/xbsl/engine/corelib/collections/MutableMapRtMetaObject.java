/*
 * Executes the mutable map built-ins in the interpreter. The constructor takes the descriptors
 * from MutableMapCtMetaObject.INSTANCE, and callMethodN routes numbers 0 to 2 to impl with the
 * receiver first. Clear yields null.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Обертка для вызова встроенных методов коллекции в интерпретаторе.
 */
public final class MutableMapRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux,
                   IMetaPropertyInvocationDemux,
                   IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    /**
     * Implementation that receives the map calls.
     */
    private final IMutableMapBslInterface impl;

    public MutableMapRtMetaObject(IMutableMapBslInterface impl) {
        // Checked only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IMutableMapBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(MutableMapCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return MutableMapCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;
        return switch (number) {
            case 0 -> { //-- Clear()
                impl.clear(thisRef);
                yield null;
            }
            case 1 -> { //-- Remove(key: K): V
                // A null result from impl is converted by nullToUndef, which fits the declared
                // return set of ValueType or Undefined.
                yield MetaUtilsRt.nullToUndef(impl.remove(thisRef, params[0]));
            }
            case 2 -> { //-- Remove(key: K, value: V): Boolean
                // Number 2 is the two-argument overload; the key and value pass through
                // unconverted.
                yield impl.remove(thisRef, params[0], params[1]);
            }
            // Any other number throws, with the number as the message.
            default -> throw new IllegalStateException(Integer.toString(number));
        };
    }

}
