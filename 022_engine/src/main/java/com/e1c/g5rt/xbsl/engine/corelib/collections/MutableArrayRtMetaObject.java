/*
 * Executes the built-in mutable array methods in the interpreter. The constructor builds the
 * compile-time descriptor object for the same compatibility mode and converts its descriptors into
 * runtime methods. callMethodN then maps each method number to a call on impl, passing the
 * receiver as the first argument. Methods without a result yield null.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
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
public final class MutableArrayRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux,
                   IMetaPropertyInvocationDemux,
                   IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    /**
     * Implementation that receives every dispatched call, with the array object as its first
     * argument.
     */
    private final IMutableArrayBslInterface impl;

	private final MutableArrayCtMetaObject ctMOInstance;

    public MutableArrayRtMetaObject(IMutableArrayBslInterface impl, G5CompatibilityMode cmptMode) {
        // Runs only when Java assertions are enabled; it checks impl against the interface name
        // through MetaUtilsRt.
        assert MetaUtilsRt.checkBslImplName(IMutableArrayBslInterface.class, impl);
        this.impl = impl;
		
        // Uses the same mode the caller passes, so the names and numbers match the compile-time
        // descriptors for that mode.
        this.ctMOInstance = MutableArrayCtMetaObject.get(cmptMode);
        this.methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return MutableArrayCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;
        return switch (number) {
            case 0 -> { //-- Reverse(from: Integer = 0, to: Integer)
                // From is converted with asInt, with 0 as the fallback, while To is passed on as a
                // raw Object for impl to handle.
                impl.reverse(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
                yield null;
            }
            case 1 -> { //-- RemoveRange(from: Integer, to: Integer)
                impl.removeRange(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
                yield null;
            }
			case 2 -> { //-- RemoveAt(index: Integer): V
                yield impl.removeByIndex(thisRef, MetaUtilsRt.asInt(params[0], 0));
            }
			case 3 -> { //-- Remove(item: V,  onlyFirst: Boolean): Boolean
                // The cast fails with ClassCastException if the second argument is not a Boolean;
                // a null passes the cast.
                yield impl.remove(thisRef, params[0], (Boolean) params[1]);
            }
			case 4 -> { //-- MutableArray.AddNew(): V
                // bslProcess is passed only to the methods that create new elements.
                yield impl.addNew(thisRef, bslProcess);
            }
			case 5 -> { //-- MutableArray.InsertNew (index: Integer ): V
                yield impl.insertNew(thisRef, MetaUtilsRt.asInt(params[0], 0), bslProcess);
            }
            // Any number outside 0 to 5 throws, with the number as the message.
            default -> throw new IllegalStateException(Integer.toString(number));
        };
    }

}
