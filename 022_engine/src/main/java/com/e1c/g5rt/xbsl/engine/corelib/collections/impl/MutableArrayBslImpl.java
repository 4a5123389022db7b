/*
 * Implements in-place array operations for scripts on any IG5Array. Range operations turn an
 * omitted last bound into the array size through ReadableArrayBslImpl.toIndex. JDK index
 * exceptions become script errors through doCheckIndexes or doCheckIndex. addNew and insertNew
 * build a fresh element of the array's single element type by invoking that type's constructor
 * with no arguments.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.MutableArrayG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IMutableArrayBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.impl.IMessageList;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.google.common.collect.Iterables;

import java.util.Set;

@SuppressWarnings("rawtypes")
public final class MutableArrayBslImpl implements IMutableArrayBslInterface<IG5Array, Object, Comparable> {

    public static final MutableArrayBslImpl INSTANCE = new MutableArrayBslImpl();

    @Override
    public void reverse(IG5Array instance, int first, Object last) {
        // Example: on a 5-element array with last omitted, to is 5, so reverse runs from first to
        // the end.
        int to = ReadableArrayBslImpl.toIndex(instance, last, 1);
        ReadableArrayBslImpl.doCheckIndexes(() -> instance.reverse(first, to), instance, first, to);
    }

    @Override
    public void removeRange(IG5Array instance, int first, Object last) {
        int to = ReadableArrayBslImpl.toIndex(instance, last, 1);
        ReadableArrayBslImpl.doCheckIndexes(() -> instance.removeRange(first, to), instance, first, to);
    }

    @Override
    public Object removeByIndex(IG5Array instance, int index) {
        return ReadableArrayBslImpl.doCheckIndex(() -> instance.removeAt(index), instance, index);
    }

    @Override
    public boolean remove(IG5Array instance, Object element, boolean useEquals) {
        return (boolean) ReadableCollectionBslImpl.doCheck(() -> instance.remove(element, useEquals));
    }

    @Override
    public Object addNew(IG5Array instance, IBslProcess process) {
        // The item is built before add, so a failed construction leaves the array unchanged.
        Object item = createNewItem(instance, process);
        instance.add(item);
        return item;
    }

    @Override
    public Object insertNew(IG5Array instance, int index, IBslProcess process) {
        // Construction runs inside the index check, so the constructor has already run by the time
        // an out-of-range index is reported.
        return ReadableArrayBslImpl.doCheckIndex(() -> {
            Object item = createNewItem(instance, process);
            instance.insert(item, index);
            return item;
        }, instance, index);
    }

    private Object createNewItem(IG5Array instance, IBslProcess process) {
        // Reads the element type set from the array type's MutableArray generic base.
        Set<? extends IG5Type> typeArgs = instance.getG5Type()
                .getGenericBase(MutableArrayG5Type.INSTANCE)
                .typeArg(0);
        // A compound element type such as Number or String has no single constructor, so more than
        // one type argument is rejected with the type set's signature in the message.
        if (typeArgs.size() > 1) {
            throw new IllegalStateG5Exception(IMessageList.Messages.can_not_create_new_compound_type_item__0(
                    G5TypeSet.<IG5Type>typeSet(typeArgs)
                            .getSignature(process.getEnvironment().getDefaultAlias())));
        }
        // With more than one element ruled out, Iterables.getOnlyElement can still throw
        // NoSuchElementException if the set is empty.
        IG5Type typeArg = (IG5Type) Iterables.getOnlyElement(typeArgs);

        // Abstract types are rejected before any meta object lookup or constructor call.
        if (typeArg.getSpec().isAbstract()) {
            throw new IllegalStateG5Exception(IMessageList.Messages.can_not_create_new_abstract_type_item__0(
                    typeArg.getSignature(process.getEnvironment().getDefaultAlias())));
        }
        IMetaObject mo = BslOperations.getMetaObjectForType(process, typeArg.getSpec());
        // The new item is created with BslOperations.EMPTY_PARAMS, that is, with no constructor
        // arguments.
        return BslOperations.invokeConstructor(mo, typeArg, process, BslOperations.EMPTY_PARAMS, true);
    }
}
