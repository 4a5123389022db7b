/*
 * Implements the script-level query operations on any iterable by converting the receiver to an
 * IG5Sequence, either by unwrapping a sequence holder or by wrapping it in a new G5Sequence.
 * Chainable operations go through checkNextCall, which reads the process's next-call markers: when
 * the following call is marked "stream-api", the result stays wrapped as a sequence holder;
 * otherwise it is collected into an array. Terminal operations return values directly, and an
 * empty result is turned into an IllegalStateG5Exception by SequenceBslImpl.checkOptional. The
 * single and first families share firstOrDefaultInternal, which uses a private sentinel to detect
 * emptiness.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5Sequence;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.collections.impl.G5Sequence;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.types.vals.func.IG5Proc;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IG5SequenceHolder;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IIterableBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.impl.IMessageList;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Iterator;

import java8.util.function.Function;
import java8.util.function.Supplier;

public final class IterableBslImpl implements
        IIterableBslInterface<IG5Iterable, Object, Comparable, IG5Array, Object, IG5Array> {

    public static final IterableBslImpl INSTANCE = new IterableBslImpl();

    /**
     * A private object that no script value can be identical to, so single can tell an empty
     * iterable apart from one whose only element is Undefined or null.
     */
    private final static Object NO_VALUE_MARKER = new Object();

    @Override
    public Iterator iterator(IG5Iterable receiver) {
        return ReadableCollectionBslImpl.doCheck((Supplier<Iterator>) receiver::iterator);
    }

    @Override
    public Object single(IG5Iterable receiver) {
        // Examples: [5] returns 5; [] returns the marker, which becomes the "iterable is empty"
        // error; [5, 6] fails inside the helper with the "more than one item" error.
        Object result = firstOrDefaultInternal(receiver, () -> NO_VALUE_MARKER, true);
        if (result == NO_VALUE_MARKER) {
            throw new IllegalStateG5Exception(IMessageList.Messages.iterable_is_empty());
        } else {
            return result;
        }
    }

    @Override
    public boolean isEmpty(IG5Iterable receiver) {
        return ReadableCollectionBslImpl.doCheck((Supplier<Boolean>) receiver::isEmpty);
    }

    @Override
    public Object singleOrUndefined(IG5Iterable receiver) {
        return firstOrDefaultInternal(receiver, () -> UndefinedG5Type.UndefinedValue.INSTANCE, true);
    }

    /**
     * With shouldCheckSize set, only an empty receiver yields the default; two or more items still
     * throw.
     */
    @Override
    public Object singleOrDefault(IG5Iterable receiver, G5TypeSet defaultType, Object defaultValue) {
        return firstOrDefaultInternal(receiver, () -> defaultValue, true);
    }

    @Override
    public Object singleOrDefault(IG5Iterable receiver, Object defaultValue) {
        return firstOrDefaultInternal(receiver, () -> defaultValue, true);
    }

    @Override
    public Object singleOrDefault(IG5Iterable receiver, G5TypeSet defaultType, IG5Supplier<Object> defaultValueFunction, IBslProcess process) {
        // The supplier is called only when the receiver is empty, so its side effects happen in
        // that case alone.
        return firstOrDefaultInternal(receiver, defaultValueFunction::get, true);
    }

    @Override
    public Object first(IG5Iterable receiver) {
        // Unlike the other lookups, this reports emptiness with the sequence_is_empty message
        // instead of iterable_is_empty.
        return SequenceBslImpl.checkOptional(asSequence(receiver)::findFirst, IMessageList.Messages.sequence_is_empty());
    }

    @Override
    public Object firstOrUndefined(IG5Iterable receiver) {
        // The first-or-default family passes false, so any items after the first are ignored; for
        // example, [5, 6] returns 5.
        return firstOrDefaultInternal(receiver, () -> UndefinedG5Type.UndefinedValue.INSTANCE, false);
    }

    @Override
    public Object firstOrDefault(IG5Iterable receiver, G5TypeSet defaultType, Object defaultValue) {
        return firstOrDefaultInternal(receiver, () -> defaultValue, false);
    }

    @Override
    public Object firstOrDefault(IG5Iterable receiver, Object defaultValue) {
        return firstOrDefaultInternal(receiver, () -> defaultValue, false);
    }

    @Override
    public Object firstOrDefault(IG5Iterable receiver, G5TypeSet defaultType, IG5Supplier<Object> defaultValueFunction, IBslProcess process) {
        return firstOrDefaultInternal(receiver, defaultValueFunction::get, false);
    }

    @Override
    public Object transform(IG5Iterable receiver, G5TypeSet resultType, IG5Func<Object, Object> mapper, Boolean ignoreUndefined, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> sequence.transform(resultType, mapper::eval, ignoreUndefined));
    }

    @Override
    public Object transformLinear(IG5Iterable receiver, G5TypeSet resultType, IG5Func<Object, IG5Array> transformFunction, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> SequenceBslImpl.INSTANCE.transformLinear(sequence, resultType, transformFunction, process));
    }

    @Override
    public Object filter(IG5Iterable receiver, IG5Func<Object, Boolean> predicate, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> sequence.filter(predicate::eval));
    }

    @Override
    public Object filterByType(IG5Iterable receiver, G5TypeSet type, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> sequence.filterByType(type));
    }

    @Override
    public Object sort(IG5Iterable receiver, SortingDirectionG5Enum sortingDirection, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> SequenceBslImpl.INSTANCE.sort(sequence, sortingDirection));
    }

    @Override
    public Object sort(IG5Iterable receiver, IG5Func2<Object, Object, BigDecimal> comparator, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> SequenceBslImpl.INSTANCE.sort(sequence, comparator, process));
    }

    @Override
    public Object sortBy(IG5Iterable receiver, IG5Func<Object, Comparable> selector, SortingDirectionG5Enum sortingDirection, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> SequenceBslImpl.INSTANCE.sortBy(sequence, selector, sortingDirection, process));
    }

    @Override
    public Object thenSortBy(IG5Iterable receiver, IG5Func<Object, Comparable> selector, SortingDirectionG5Enum sortingDirection, IBslProcess process) {
        // Sorts the receiver again by the new selector alone; no comparator from an earlier sort
        // is combined with it here.
        return sortBy(receiver, selector, sortingDirection, process);
    }

    @Override
    public IG5Map<Object, IG5Array> groupBy(IG5Iterable receiver, G5TypeSet keyType, IG5Func<Object, Object> selector, IBslProcess process) {
        IG5Sequence sequence = asSequence(receiver);
        // The map's values are arrays of the receiver's element type, taken from the first type
        // argument of the sequence's generic type.
        IG5Type arrayType = ArrayG5Type.of(G5TypeSet.typeSet(((G5GenType) sequence.getG5Type()).typeArg(0)));
        // This bypasses checkNextCall, so the result is always a map. The key/value pairs produced
        // by grouping are converted into map entries.
        return sequence
                .groupBy(keyType, selector::eval)
                .toMap(keyType, arrayType.asTypeSet(), e -> ((G5KeyAndValue) e).getKey(), e -> ((G5KeyAndValue) e).getValue());

    }

    @Override
    public Object forEach(IG5Iterable receiver, IG5Proc<Object> action, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> sequence.forEach(action::execute));
    }

    @Override
    public Object unique(IG5Iterable receiver, IBslProcess process) {
        return checkNextCall(receiver, process, SequenceBslImpl.INSTANCE::unique);
    }

    @Override
    public Object uniqueBy(IG5Iterable receiver, G5TypeSet keyType, IG5Func<Object, Object> keyExtractor, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> SequenceBslImpl.INSTANCE.uniqueBy(sequence, keyType, keyExtractor, process));
    }

    @Override
    public Object unite(IG5Iterable receiver, IG5Iterable other, IBslProcess process) {
        return checkNextCall(receiver, process, sequence -> sequence.unite(asSequence(other)));
    }

    @Override
    public Object reduce(IG5Iterable receiver, IG5Func2<Object, Object, Object> operation, IBslProcess process) {
        // The no-seed form has no value to fall back on, so an empty receiver raises
        // iterable_is_empty.
        return SequenceBslImpl.checkOptional(() -> asSequence(receiver).reduce(operation::eval), IMessageList.Messages.iterable_is_empty());
    }

    @Override
    public Object reduce(IG5Iterable receiver, Object initialValue, IG5Func2<Object, Object, Object> operation, IBslProcess process) {
        // This has no emptiness check; the result comes straight from the sequence's seeded
        // reduce.
        return asSequence(receiver).reduce(initialValue, operation::eval);
    }

    @Override
    public IG5Array<Object> toArray(IG5Iterable receiver) {
        return SequenceBslImpl.INSTANCE.toArray(asSequence(receiver));
    }

    @Override
    public IG5Set<Object> toSet(IG5Iterable receiver) {
        return SequenceBslImpl.INSTANCE.toSet(asSequence(receiver));
    }

    @Override
    public Object toMap(IG5Iterable receiver, G5TypeSet keyType, G5TypeSet valueType, IG5Func<Object, Object> keyExtractor, IG5Func<Object, Object> valueExtractor, IBslProcess process) {
        return SequenceBslImpl.INSTANCE.toMap(asSequence(receiver), keyType, valueType, keyExtractor, valueExtractor, process);
    }

    @Override
    public Object toMapWithKeys(IG5Iterable receiver, G5TypeSet keyType, IG5Func<Object, Object> keyExtractor, IBslProcess process) {
        return SequenceBslImpl.INSTANCE.toMapWithKeys(asSequence(receiver), keyType, keyExtractor, process);
    }

    @Override
    public Object toMapWithValues(IG5Iterable receiver, G5TypeSet valueType, IG5Func<Object, Object> valueExtractor, IBslProcess process) {
        return SequenceBslImpl.INSTANCE.toMapWithValues(asSequence(receiver), valueType, valueExtractor, process);
    }

    @Override
    public boolean allMatch(IG5Iterable receiver, IG5Func<Object, Boolean> predicate, IBslProcess process) {
        return asSequence(receiver).allMatch(predicate::eval);
    }

    @Override
    public boolean noMatch(IG5Iterable receiver, IG5Func<Object, Boolean> predicate, IBslProcess process) {
        return asSequence(receiver).noMatch(predicate::eval);
    }

    @Override
    public boolean hasMatch(IG5Iterable receiver, IG5Func<Object, Boolean> predicate, IBslProcess process) {
        return asSequence(receiver).hasMatch(predicate::eval);
    }

    @Override
    public Object minimum(IG5Iterable receiver) {
        // Natural ordering needs the elements to be mutually Comparable; other values fail with
        // ClassCastException during comparison.
        return SequenceBslImpl.checkOptional(() -> asSequence(receiver).min(Comparator.naturalOrder()), IMessageList.Messages.iterable_is_empty());
    }

    @Override
    public Object maximum(IG5Iterable receiver) {
        return SequenceBslImpl.checkOptional(() -> asSequence(receiver).max(Comparator.naturalOrder()), IMessageList.Messages.iterable_is_empty());
    }

    @Override
    public Object minimumBy(IG5Iterable receiver, IG5Func<Object, Comparable> selector, IBslProcess process) {
        // Elements are compared by the values the selector returns, and the element itself is
        // returned, not its key.
        return SequenceBslImpl.checkOptional(() -> asSequence(receiver).min(Comparator.comparing(selector::eval)), IMessageList.Messages.iterable_is_empty());
    }

    @Override
    public Object maximumBy(IG5Iterable receiver, IG5Func<Object, Comparable> selector, IBslProcess process) {
        return SequenceBslImpl.checkOptional(() -> asSequence(receiver).max(Comparator.comparing(selector::eval)), IMessageList.Messages.iterable_is_empty());
    }

    @Override
    public String join(IG5Iterable receiver, String delimiter) {
        return SequenceBslImpl.INSTANCE.join(asSequence(receiver), delimiter);
    }

    @Override
    public BigDecimal sum(IG5Iterable receiver) {
        return SequenceBslImpl.INSTANCE.sum(asSequence(receiver));
    }

    @Override
    public BigDecimal average(IG5Iterable receiver) {
        // checkOptional returns Object, so the present average is cast back to BigDecimal.
        return (BigDecimal) SequenceBslImpl.checkOptional(asSequence(receiver)::average, IMessageList.Messages.iterable_is_empty());
    }

    @Override
    public BigDecimal averageOrDefault(IG5Iterable receiver, BigDecimal defaultValue) {
        return SequenceBslImpl.INSTANCE.averageOrDefault(asSequence(receiver), defaultValue);
    }

    @Override
    public IG5Sequence asSequence(IG5Iterable receiver) {
        // Unwraps a holder to reach its sequence, because the holder's own iterator() throws; this
        // is what lets chained calls continue on a result kept by checkNextCall.
        if (receiver instanceof IG5SequenceHolder) {
            return ((IG5SequenceHolder) receiver).getSequence();
        } else {
            // Any other iterable is wrapped fresh on each call, so separate operations on the same
            // receiver each get their own sequence.
            return new G5Sequence(receiver);
        }
    }

    private static Object firstOrDefaultInternal(IG5Iterable receiver,
                                                 Supplier<Object> defaultValueFunc,
                                                 boolean shouldCheckSize) {
        // a sequence holder does not support iterator(), so iterate its sequence directly
        Iterator iterator = receiver instanceof G5SequenceHolder
                ? ((G5SequenceHolder) receiver).getSequence().iterator()
                : receiver.iterator();

        // Consumes at most one element; the iterator is then checked for a second one when
        // shouldCheckSize is set.
        Object result = iterator.hasNext() ? iterator.next() : defaultValueFunc.get();

        if (shouldCheckSize)
            checkHasNoNextItem(iterator);

        return result;
    }

    private IG5Iterable checkNextCall(IG5Iterable iterable, IBslProcess process, Function<IG5Sequence, IG5Sequence> function) {
        // Decides the result's shape from metadata about the call that follows; for example,
        // filter followed by a "stream-api"-marked transform stays a sequence instead of becoming
        // an intermediate array.
        boolean hasNextCall = process.getNextCallMetaMarkers().contains("stream-api");
        IG5Sequence result = function.apply(asSequence(iterable));
        return hasNextCall
                ? new G5SequenceHolder(result)
                : (IG5Iterable) result.toArray();
    }

    private static void checkHasNoNextItem(Iterator iterator) {
        // This runs after the first element has already been taken, so any remaining element means
        // the receiver holds two or more items.
        if (iterator.hasNext()) {
            throw new IllegalStateG5Exception(IMessageList.Messages.iterable_contains_more_than_one_items());
        }
    }
}
