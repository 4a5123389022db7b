/*
 * Declares the operations on a runtime sequence, parallel to IIterableBslInterface but with the
 * receiver typed TSequence. filter, the sort variants, forEach, unique, uniqueBy, unite, skip and
 * limit return TSequence, so calls can be chained on their results. Other methods return Object,
 * items, booleans, strings, BigDecimal values or G5 arrays and sets. Every callback-taking method
 * also receives an IBslProcess, and groupBy yields a sequence of key/value pairs rather than a
 * map.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5Sequence;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.types.vals.func.IG5Proc;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

@SuppressWarnings({"java:S107", "SpellCheckingInspection", "java:S113"})
public interface ISequenceBslInterface<
        TSequence,
        TItem,
        TComparable,
        TArray,
        KeyType,
        RArray> {

    // transform and filterByType return Object rather than TSequence, so their results cannot feed
    // this interface's typed methods without a cast.
    Object transform(TSequence receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, Object> mapper,
            Boolean flatten,
            IBslProcess process);

    Object transformLinear(TSequence receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, RArray> mapper,
            IBslProcess process);

    // Unlike the iterable filter, which returns Object, this one keeps the TSequence type.
    TSequence filter(TSequence receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    Object filterByType(TSequence receiver,
            G5TypeSet filter,
            IBslProcess process);

    // Unlike the iterable sort by direction, this overload takes no IBslProcess.
    TSequence sort(TSequence receiver, SortingDirectionG5Enum direction);

    TSequence sort(TSequence receiver,
            IG5Func2<TItem, TItem, BigDecimal> comparator,
            IBslProcess process);

    TSequence sortBy(TSequence receiver,
            IG5Func<TItem, TComparable> keyGetter,
            SortingDirectionG5Enum direction,
            IBslProcess process);

    TSequence thenSortBy(TSequence receiver,
            IG5Func<TItem, TComparable> keyGetter,
            SortingDirectionG5Enum direction,
            IBslProcess process);

    // Returns an IG5Sequence of G5KeyAndValue pairs with KeyType keys and TArray values, not the
    // IG5Map the iterable groupBy returns.
    IG5Sequence<G5KeyAndValue<KeyType, TArray>> groupBy(TSequence receiver,
            G5TypeSet keyResultEvaluator,
            IG5Func<TItem, KeyType> keyGetter,
            IBslProcess process);

    TSequence forEach(TSequence receiver,
            IG5Proc<TItem> action,
            IBslProcess process);

    // unique takes no IBslProcess here, whereas the iterable version does.
    TSequence unique(TSequence receiver);
    TSequence uniqueBy(TSequence receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, Object> keyGetter,
            IBslProcess process);

    // The second operand is a TSequence, matching the receiver type.
    TSequence unite(TSequence receiver,
            TSequence iterable,
            IBslProcess process);

    // Both reduce overloads use a reducer from two TItem values to one TItem; the overload below
    // adds an initial TItem.
    TItem reduce(TSequence receiver,
            IG5Func2<TItem, TItem, TItem> reducer,
            IBslProcess process);

    TItem reduce(TSequence receiver,
            TItem initial,
            IG5Func2<TItem, TItem, TItem> reducer,
            IBslProcess process);

    IG5Array<TItem> toArray(TSequence receiver);

    IG5Set<TItem> toSet(TSequence receiver);

    // toMap takes separate G5TypeSets and getters for keys and for values, while toMapWithKeys and
    // toMapWithValues take only one of each.
    Object toMap(TSequence receiver,
            G5TypeSet keyResultEvaluator,
            G5TypeSet valueResultEvaluator,
            IG5Func<TItem, Object> keyGetter,
            IG5Func<TItem, Object> valueGetter,
            IBslProcess process);

    Object toMapWithKeys(TSequence receiver,
            G5TypeSet keyResultEvaluator,
            IG5Func<TItem, Object> keyGetter,
            IBslProcess process);

    Object toMapWithValues(TSequence receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, Object> valueGetter,
            IBslProcess process);

    boolean allMatch(TSequence receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    boolean noMatch(TSequence receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    boolean hasMatch(TSequence receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    TItem minimum(TSequence receiver);

    TItem maximum(TSequence receiver);

    TItem minimumBy(TSequence receiver,
            IG5Func<TItem, TComparable> keyGetter,
            IBslProcess process);

    TItem maximumBy(TSequence receiver,
            IG5Func<TItem, TComparable> keyGetter,
            IBslProcess process);

    String join(TSequence receiver, String separator);

    TItem first(TSequence receiver);

    Object firstOrUndefined(TSequence receiver);

    TItem firstOrDefault(TSequence receiver, TItem defaultValue);

    Object firstOrDefault(TSequence receiver,
            G5TypeSet resultEvaluator,
            IG5Supplier<Object> defaultValueSupplier,
            IBslProcess process);

    Object firstOrDefault(TSequence receiver,
            G5TypeSet resultEvaluator,
            Object defaultValue);

    TItem single(TSequence receiver);

    Object singleOrUndefined(TSequence receiver);

    TItem singleOrDefault(TSequence receiver, TItem defaultValue);

    Object singleOrDefault(TSequence receiver,
            G5TypeSet resultEvaluator,
            Object defaultValue);

    Object singleOrDefault(TSequence receiver,
            G5TypeSet resultEvaluator,
            IG5Supplier<Object> defaultValueSupplier,
            IBslProcess process);

    // countSize returns BigDecimal, unlike the int size declared in
    // IReadableCollectionBslInterface.
    BigDecimal countSize(TSequence receiver);

    // asIterable returns a typed IG5Iterable, whereas the iterable asSequence returns plain
    // Object.
    IG5Iterable<TItem> asIterable(TSequence receiver);

    // skip and limit take their count as a long and return TSequence, so they chain like filter
    // and sort.
    TSequence skip(TSequence receiver, long count);

    TSequence limit(TSequence receiver, long count);

    // sum, average and averageOrDefault return BigDecimal whatever TItem is, and averageOrDefault
    // takes its fallback as a BigDecimal.
    BigDecimal sum(TSequence receiver);

    BigDecimal average(TSequence receiver);

    BigDecimal averageOrDefault(TSequence receiver, BigDecimal defaultValue);

}
