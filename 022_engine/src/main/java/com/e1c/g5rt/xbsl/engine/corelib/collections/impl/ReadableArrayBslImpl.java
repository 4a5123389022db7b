/*
 * Implements read-only array operations for scripts and holds the bound helpers that the mutable
 * array code reuses. Each call delegates to IG5ReadableArray and turns JDK exceptions into script
 * exceptions. doCheck handles concurrent modification, doCheckIndexes adds bad-range and
 * out-of-range reporting for first/last pairs, and doCheckIndex reports a single bad index.
 * toIndex turns an omitted last argument into the array size. Find results pass through
 * RuntimeMetaObject.intNullToBsl, and getTestObjects supplies fixed sample arrays.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IndexOutOfBoundsG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IReadableArrayBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.impl.IMessageList;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import java8.util.function.Supplier;

@SuppressWarnings({"rawtypes"})
public final class ReadableArrayBslImpl implements IReadableArrayBslInterface<IG5ReadableArray, Object> {

    public static final ReadableArrayBslImpl INSTANCE = new ReadableArrayBslImpl();

    @Override
    public IG5ReadableArray constructorCopy(IG5Type param, IG5Iterable collection) {
        // The type parameter is cast to G5GenType, so any other IG5Type fails with
        // ClassCastException; any IG5Iterable can be the source.
        return G5ReadableArray.copy((G5GenType) param, collection);
    }

    @Override
    public int bound(IG5ReadableArray instance) {
        return (int) ReadableCollectionBslImpl.doCheck(instance::bound);
    }

    @Override
    public Object last(IG5ReadableArray instance) {
        // An IllegalStateException escaping the lookup is rethrown with the array_empty message,
        // and the original is kept as the cause.
        try {
            return ReadableCollectionBslImpl.doCheck(instance::last);
        } catch (IllegalStateException e) {
            throw new IllegalStateG5Exception(IMessageList.Messages.array_empty(), e);
        }
    }

    @Override
    public Object get(IG5ReadableArray instance, int index) {
        return doCheckIndex(() -> instance.get(index), instance, index);
    }

    @Override
    public boolean containsAll(IG5ReadableArray instance, IG5Iterable set, boolean anyOrder) {
        return (boolean) ReadableCollectionBslImpl.doCheck(() -> instance.containsAll(set, anyOrder));
    }

    @Override
    public IG5Array subArray(IG5ReadableArray instance, int first, Object last) {
        // An omitted last becomes size(), so subArray with first 2 on 5 items passes 2 and 5.
        int to = toIndex(instance, last, 1);
        return doCheckIndexes(() -> instance.subArray(first, to), instance, first, to);
    }

    @Override
    public Object findFromEnd(IG5ReadableArray arr, Object element, int first, Object last) {
        // Here toIndex gets parameter number 2, while reverse, removeRange and subArray pass 1.
        int to = toIndex(arr, last, 2);
        // The lookup's result goes through intNullToBsl before it is returned to the script.
        return RuntimeMetaObject.intNullToBsl(doCheckIndexes(() -> arr.findFromEnd(element, first, to), arr, first, to));
    }

    @Override
    public Object find(IG5ReadableArray arr, Object element, int first, Object last) {
        int to = toIndex(arr, last, 2);
        return RuntimeMetaObject.intNullToBsl(doCheckIndexes(() -> arr.find(element, first, to), arr, first, to));
    }

    @Override
    public String toString(IG5ReadableArray instance, IBslProcess process) {
        return ReadableCollectionBslImpl.collectionToString(instance, process, "[", "]");
    }

    @Override
    public void debugString(IG5ReadableArray instance, IDebugStringBuilder builder) {
        // Debug output uses the builder's appendItems with square brackets, whereas toString
        // formats each item through the process.
        builder.appendItems(instance, "[", "]");
    }

    @Override
    public Object indexGet(IG5ReadableArray instance, int index) {
        // Square-bracket reads share get's index check, so an out-of-range arr[i] reports the same
        // IndexOutOfBoundsG5Exception.
        return get(instance, index);
    }

    @Override
    public List<IG5ReadableArray> getTestObjects() {
        // Returns two fixed arrays, the number-only one first. The first holds 1000, 500 and -500
        // typed as Number. The second holds 12345, the Undefined value and a string, typed as
        // Object or Undefined.
        List<IG5ReadableArray> testObjects = new ArrayList<>();

        List<Object> items1 = new ArrayList<>();
        items1.add(BigDecimal.valueOf(12345));
        items1.add(UndefinedG5Type.UndefinedValue.INSTANCE);
        items1.add("Cool string");

        IG5ReadableArray arr1 = G5ReadableArray.wrapItems(G5TypeSet.typeSet(ObjectG5Type.INSTANCE,
                UndefinedG5Type.INSTANCE), items1);

        List<BigDecimal> items2 = new ArrayList<>();
        items2.add(BigDecimal.valueOf(1000));
        items2.add(BigDecimal.valueOf(500));
        items2.add(BigDecimal.valueOf(-500));

        IG5ReadableArray arr2 = G5ReadableArray.wrapItems(G5TypeSet.typeSet(NumberG5Type.INSTANCE), items2);

        testObjects.add(arr2);
        testObjects.add(arr1);
        return testObjects;
    }

    protected static int toIndex(IG5ReadableArray instance, Object value, int paramN) {
        // Skipped.INSTANCE marks an argument the caller left out. Any other value is converted by
        // BslParametersHelper.asInteger, with paramN passed along.
        return value == Skipped.INSTANCE ? instance.size() : BslParametersHelper.asInteger(value, paramN);
    }

    // The getter runs inside doCheck first, so concurrent modification is already converted before
    // the two catches here apply.
    protected static <T> T doCheckIndexes(Supplier<T> getter, IG5ReadableArray instance, int from, int to) {
        try {
            return ReadableCollectionBslImpl.doCheck(getter);
        } catch (IllegalArgumentException e) {
            // A rejected range reports both from and to in the message.
            throw new IllegalArgumentG5Exception(IMessageList.Messages.array_wrong_bounds__0__1(from, to), e);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range failure is reported with from and the array's bound at the time of
            // failure.
            throw new IndexOutOfBoundsG5Exception(from, instance.bound(), e);
        }
    }

    protected static void doCheckIndexes(ReadableCollectionBslImpl.IAction action, IG5ReadableArray instance,
                                         int from, int to) {
        // Adapts a void action to the Supplier overload by returning null, so both forms share one
        // set of catches.
        doCheckIndexes(() -> {
            action.doAction();
            return null;
        }, instance, from, to);
    }

    // Only IndexOutOfBoundsException is translated here, and an IllegalArgumentException passes
    // through as is.
    protected static <T> T doCheckIndex(Supplier<T> getter, IG5ReadableArray instance, int index) {
        try {
            return ReadableCollectionBslImpl.doCheck(getter);
        } catch (IndexOutOfBoundsException e) {
            throw new IndexOutOfBoundsG5Exception(index, instance.bound(), e);
        }
    }

    static void doCheckIndex(ReadableCollectionBslImpl.IAction action, IG5ReadableArray instance,
                             int index) {
        // Uses the same null-returning adaptation as the range form.
        doCheckIndex(() -> {
            action.doAction();
            return null;
        }, instance, index);
    }
}
