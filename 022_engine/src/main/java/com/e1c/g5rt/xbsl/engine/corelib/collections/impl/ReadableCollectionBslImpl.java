/*
 * Implements read-only operations common to all collections and holds the shared exception guards.
 * doCheck runs a getter or action and turns a ConcurrentModificationException into
 * IllegalStateG5Exception. The array, map and mutable implementations route their calls through
 * it. collectionToString formats items between caller-chosen braces and applies the same
 * conversion.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IReadableCollectionBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.impl.IMessageList;

import java.util.ConcurrentModificationException;

import java8.util.function.Supplier;

public final class ReadableCollectionBslImpl implements IReadableCollectionBslInterface<IG5ReadableCollection, Object> {

    public static final ReadableCollectionBslImpl INSTANCE = new ReadableCollectionBslImpl();

    @Override
    public int size(IG5ReadableCollection collection) {
        return (int) doCheck(collection::size);
    }

    @Override
    public Object single(IG5ReadableCollection collection) {
        // Any count other than exactly one, for example 0 or 3, is rejected with a message giving
        // that count before single is called.
        if (collection.size() != 1) {
            throw new IllegalStateG5Exception(IMessageList.Messages.collection_contains__0__items(collection.size()));
        }
        return doCheck(collection::single);
    }

    @Override
    public boolean contains(IG5ReadableCollection collection, Object element) {
        return (boolean) doCheck(() -> collection.contains(element));
    }

    @Override
    public boolean containsAll(IG5ReadableCollection collection, IG5Iterable set) {
        return (boolean) doCheck(() -> collection.containsAll(set));
    }

    static <T> T doCheck(Supplier<T> getter) {
        try {
            // Any other runtime exception propagates unchanged.
            return getter.get();
        } catch (ConcurrentModificationException e) {
            throw new IllegalStateG5Exception(IMessageList.Messages.concurrent_modification_exception(), e);
        }
    }

    static void doCheck(IAction action) {
        try {
            action.doAction();
        } catch (ConcurrentModificationException e) {
            throw new IllegalStateG5Exception(IMessageList.Messages.concurrent_modification_exception(), e);
        }
    }

    static String collectionToString(IG5ReadableCollection instance, IBslProcess process,
                                     String openBrace, String closeBrace) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(openBrace);

            boolean first = true;
            // If iteration throws ConcurrentModificationException, the outer catch turns it into
            // IllegalStateG5Exception.
            for (Object obj : instance) {
                // The separator goes before every item except the first. Items a and b give the
                // open brace, a, comma-space, b, then the close brace, and an empty collection
                // gives just the two braces.
                if (!first) {
                    sb.append(", ");
                } else {
                    first = false;
                }
                // An element that is the collection itself is printed as a fixed message instead
                // of being formatted again.
                if (obj == instance) {
                    sb.append(IMessageList.Messages.array_this_collection());
                } else {
                    sb.append(process.toString(obj));
                }
            }
            sb.append(closeBrace);
            return sb.toString();
        } catch (ConcurrentModificationException e) {
            throw new IllegalStateG5Exception(IMessageList.Messages.concurrent_modification_exception(), e);
        }
    }

    /**
     * Void counterpart of Supplier, used by the doCheck, doCheckIndexes and doCheckIndex
     * overloads.
     */
    protected interface IAction {
        void doAction();
    }
}
