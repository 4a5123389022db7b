/*
 * Forwards calls on iterable collection values by method number to an IIterableBslInterface
 * implementation, casting the untyped argument array to the types each overload expects. The
 * exposed method list is built once from the permanent methods of the compile-time meta object
 * chosen for the given compatibility mode. The receiver is always passed first, so one
 * implementation serves every iterable value. The type also reports itself as iterable and
 * delegates iteration to the same implementation. Nothing changes after construction.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.types.vals.func.IG5Proc;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public final class IterableRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    /**
     * Runtime method descriptors built once in the constructor and returned as they are by
     * getPermanentMetaMethods.
     */
    private final List<ITypeRtMetaMethod> methods;

    /**
     * Receives every forwarded call, with the receiver object as its first argument.
     */
    private final IIterableBslInterface impl;
    /**
     * Compile-time meta object for the compatibility mode passed at construction. Only its method
     * list is used here; owner() reads the static OWNER constant instead.
     */
    private final IterableCtMetaObject ctMOInstance;

    public IterableRtMetaObject(IIterableBslInterface impl, G5CompatibilityMode cmptMode) {
        // Runs only when Java assertions are enabled, checking the implementation against the
        // interface through MetaUtilsRt.
        assert MetaUtilsRt.checkBslImplName(IIterableBslInterface.class, impl);

        this.impl = impl;
        // Must be assigned before the next step, which reads its permanent methods.
        this.ctMOInstance = IterableCtMetaObject.get(cmptMode);
        this.methods = createMethodsList(this.ctMOInstance.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return IterableCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Overloads that share a name get separate numbers and differ in argument count and types:
     * singleOrDefault uses 3, 4 and 5, and sort uses 15 and 16. params is read by position with no
     * length check, so the caller must pass as many arguments as the chosen case reads. An
     * argument of the wrong type throws ClassCastException from the cast. Cases that take function
     * arguments also receive bslProcess.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        switch (number) {
            case 0:
                return impl.single(thisRef);
            case 1:
                return impl.isEmpty(thisRef);
            case 2:
                return impl.singleOrUndefined(thisRef);
            case 3:
                return impl.singleOrDefault(thisRef, params[0]);
            case 4:
                return impl.singleOrDefault(thisRef, (G5TypeSet) params[0], params[1]);
            case 5:
                return impl.singleOrDefault(thisRef, (G5TypeSet) params[0], (IG5Supplier) params[1], bslProcess);
            case 6:
                return impl.first(thisRef);
            case 7:
                return impl.firstOrUndefined(thisRef);
            case 8:
                return impl.firstOrDefault(thisRef, params[0]);
            case 9:
                return impl.firstOrDefault(thisRef, (G5TypeSet) params[0], params[1]);
            case 10:
                return impl.firstOrDefault(thisRef, (G5TypeSet) params[0], (IG5Supplier) params[1], bslProcess);
            case 11:
                // transform reads a third argument cast to Boolean, while transformLinear in case
                // 12 takes only the type set and the function.
                return impl.transform(
                        thisRef, (G5TypeSet) params[0], (IG5Func) params[1], (Boolean) params[2], bslProcess);
            case 12:
                return impl.transformLinear(thisRef, (G5TypeSet) params[0], (IG5Func) params[1], bslProcess);
            case 13:
                return impl.filter(thisRef, (IG5Func) params[0], bslProcess);
            case 14:
                return impl.filterByType(thisRef, (G5TypeSet) params[0], bslProcess);
            case 15:
                return impl.sort(thisRef, (SortingDirectionG5Enum) params[0], bslProcess);
            case 16:
                return impl.sort(thisRef, (IG5Func2) params[0], bslProcess);
            case 17:
                return impl.sortBy(thisRef, (IG5Func) params[0], (SortingDirectionG5Enum) params[1], bslProcess);
            case 18:
                return impl.thenSortBy(thisRef, (IG5Func) params[0], (SortingDirectionG5Enum) params[1], bslProcess);
            case 19:
                return impl.groupBy(thisRef, (G5TypeSet) params[0], (IG5Func) params[1], bslProcess);
            case 20:
                return impl.forEach(thisRef, (IG5Proc) params[0], bslProcess);
            case 21:
                return impl.unique(thisRef, bslProcess);
            case 22:
                return impl.uniqueBy(thisRef, (G5TypeSet) params[0], (IG5Func) params[1], bslProcess);
            case 23:
                // The argument is passed uncast, so any value reaches the implementation.
                return impl.unite(thisRef, params[0], bslProcess);
            case 24:
                return impl.reduce(thisRef, (IG5Func2) params[0], bslProcess);
            case 25:
                return impl.reduce(thisRef, params[0], (IG5Func2) params[1], bslProcess);
            case 26:
                return impl.toArray(thisRef);
            case 27:
                return impl.toSet(thisRef);
            case 28:
                return impl.toMap(
                        thisRef,
                        (G5TypeSet) params[0],
                        (G5TypeSet) params[1],
                        (IG5Func) params[2],
                        (IG5Func) params[3],
                        bslProcess);
            case 29:
                return impl.toMapWithKeys(thisRef, (G5TypeSet) params[0], (IG5Func) params[1], bslProcess);
            case 30:
                return impl.toMapWithValues(thisRef, (G5TypeSet) params[0], (IG5Func) params[1], bslProcess);
            case 31:
                return impl.allMatch(thisRef, (IG5Func) params[0], bslProcess);
            case 32:
                return impl.noMatch(thisRef, (IG5Func) params[0], bslProcess);
            case 33:
                return impl.hasMatch(thisRef, (IG5Func) params[0], bslProcess);
            case 34:
                return impl.minimum(thisRef);
            case 35:
                return impl.maximum(thisRef);
            case 36:
                return impl.minimumBy(thisRef, (IG5Func) params[0], bslProcess);
            case 37:
                return impl.maximumBy(thisRef, (IG5Func) params[0], bslProcess);
            case 38:
                return impl.join(thisRef, (String) params[0]);
            case 39:
                return impl.asSequence(thisRef);
            case 40:
                return impl.sum(thisRef);
            case 41:
                return impl.average(thisRef);
            case 42:
                return impl.averageOrDefault(thisRef, (BigDecimal) params[0]);
            default:
                // Any number outside 0–42 throws IllegalStateException with the number as its
                // message; for example, 43 gives "43".
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public boolean hasIterator() {
        // Always true, so callers may go on to request iterator for any receiver.
        return true;
    }

    @Override
    public Iterator<?> iterator(Object receiver) {
        final Object thisRef = receiver;
        // Iteration goes through the same implementation, with the receiver as its argument.
        return impl.iterator(thisRef);
    }
}
