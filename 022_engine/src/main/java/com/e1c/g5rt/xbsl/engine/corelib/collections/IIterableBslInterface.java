/*
 * Declares the operations a runtime iterable exposes. The collection is always passed explicitly
 * as the first argument, `receiver`, rather than being the implementing object. Six type
 * parameters connect the signatures: TItem is what the iterator yields and what callbacks receive,
 * and TComparable is the key type for the sort-by and min/max-by methods. KeyType and TArray are
 * the key and value types of the groupBy map, and RArray is what the transformLinear mapper
 * returns. Every method that accepts an IG5Func, IG5Func2, IG5Proc or IG5Supplier also takes an
 * IBslProcess.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.types.vals.func.IG5Proc;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.Iterator;

@SuppressWarnings({"java:S107", "SpellCheckingInspection", "java:S113"})
public interface IIterableBslInterface<
        TIterable,
        TItem,
        TComparable,
        TArray,
        KeyType,
        RArray> {

    // Interface fields are implicitly public static final, so this string is a shared constant
    // reachable as IIterableBslInterface.STREAM_API without any instance.
    String STREAM_API = "stream-api";

    Iterator<TItem> iterator(TIterable receiver);

    TItem single(TIterable receiver);

    boolean isEmpty(TIterable receiver);

    // Returns Object rather than TItem, so the result is not held to the item type;
    // firstOrUndefined below follows the same pattern.
    Object singleOrUndefined(TIterable receiver);

    TItem singleOrDefault(TIterable receiver, TItem defaultValue);

    // Unlike the TItem overload above, this one pairs an untyped default with a G5TypeSet and
    // returns Object, so the default need not be a TItem.
    Object singleOrDefault(TIterable receiver,
            G5TypeSet resultEvaluator,
            Object defaultValue);

    // The default comes from a supplier instead of a ready value, and the IBslProcess travels with
    // it, as with every callback-taking method in this interface.
    Object singleOrDefault(TIterable receiver,
            G5TypeSet resultEvaluator,
            IG5Supplier<Object> defaultValueSupplier,
            IBslProcess process);

    TItem first(TIterable receiver);

    Object firstOrUndefined(TIterable receiver);

    TItem firstOrDefault(TIterable receiver, TItem defaultValue);

    Object firstOrDefault(TIterable receiver,
            G5TypeSet resultEvaluator,
            Object defaultValue);



    Object firstOrDefault(TIterable receiver,
            G5TypeSet resultEvaluator,
            IG5Supplier<Object> defaultValueSupplier,
            IBslProcess process);

    // `flatten` is the boxed Boolean, so a call site can pass null where a primitive boolean would
    // not compile.
    Object transform(TIterable receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, Object> mapper,
            Boolean flatten,
            IBslProcess process);

    // The mapper's result type is fixed by the RArray type parameter, whereas the transform mapper
    // above returns plain Object.
    Object transformLinear(TIterable receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, RArray> mapper,
            IBslProcess process);

    Object filter(TIterable receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    // Selects by a G5TypeSet instead of a predicate, yet still takes an IBslProcess even though no
    // callback is involved.
    Object filterByType(TIterable receiver,
            G5TypeSet filter,
            IBslProcess process);

    Object sort(TIterable receiver, SortingDirectionG5Enum direction, IBslProcess process);

    // The comparator is an IG5Func2 that yields a BigDecimal for each pair of items, not a Java
    // int.
    Object sort(TIterable receiver,
            IG5Func2<TItem, TItem, BigDecimal> comparator,
            IBslProcess process);

    Object sortBy(TIterable receiver,
            IG5Func<TItem, TComparable> keyGetter,
            SortingDirectionG5Enum direction,
            IBslProcess process);

    // thenSortBy has exactly the same parameter list as sortBy and the same TIterable receiver
    // type, so the signatures alone do not force sortBy to be called first.
    Object thenSortBy(TIterable receiver,
            IG5Func<TItem, TComparable> keyGetter,
            SortingDirectionG5Enum direction,
            IBslProcess process);

    // The only grouping result with a concrete collection type: an IG5Map with KeyType keys from
    // keyGetter and TArray values, with a G5TypeSet supplied for the keys.
    IG5Map<KeyType, TArray> groupBy(TIterable receiver,
            G5TypeSet keyResultEvaluator,
            IG5Func<TItem, KeyType> keyGetter,
            IBslProcess process);

    Object forEach(TIterable receiver,
            IG5Proc<TItem> action,
            IBslProcess process);

    Object unique(TIterable receiver, IBslProcess process);

    Object uniqueBy(TIterable receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, Object> keyGetter,
            IBslProcess process);

    // The second collection has the same TIterable type as the receiver.
    Object unite(TIterable receiver,
            TIterable iterable,
            IBslProcess process);

    // Both reduce overloads use a reducer from two TItem values to one TItem, so the accumulator
    // and the elements share a type; the overload below adds an initial TItem.
    TItem reduce(TIterable receiver,
            IG5Func2<TItem, TItem, TItem> reducer,
            IBslProcess process);

    TItem reduce(TIterable receiver,
            TItem initial,
            IG5Func2<TItem, TItem, TItem> reducer,
            IBslProcess process);

    // toArray and toSet return concrete G5 collection types rather than Object.
    IG5Array<TItem> toArray(TIterable receiver);

    IG5Set<TItem> toSet(TIterable receiver);

    // toMap takes separate G5TypeSets and getters for keys and for values; toMapWithKeys and
    // toMapWithValues below take only one of each.
    Object toMap(TIterable receiver,
            G5TypeSet keyResultEvaluator,
            G5TypeSet valueResultEvaluator,
            IG5Func<TItem, Object> keyGetter,
            IG5Func<TItem, Object> valueGetter,
            IBslProcess process);

    Object toMapWithKeys(TIterable receiver,
            G5TypeSet keyResultEvaluator,
            IG5Func<TItem, Object> keyGetter,
            IBslProcess process);

    Object toMapWithValues(TIterable receiver,
            G5TypeSet resultEvaluator,
            IG5Func<TItem, Object> valueGetter,
            IBslProcess process);

    boolean allMatch(TIterable receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    boolean noMatch(TIterable receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    boolean hasMatch(TIterable receiver,
            IG5Func<TItem, Boolean> predicate,
            IBslProcess process);

    // minimum and maximum take neither a key getter nor an IBslProcess, unlike minimumBy and
    // maximumBy.
    TItem minimum(TIterable receiver);

    TItem maximum(TIterable receiver);

    TItem minimumBy(TIterable receiver,
            IG5Func<TItem, TComparable> keyGetter,
            IBslProcess process);

    TItem maximumBy(TIterable receiver,
            IG5Func<TItem, TComparable> keyGetter,
            IBslProcess process);

    String join(TIterable receiver, String separator);

    // Returns Object, not a typed sequence.
    Object asSequence(TIterable receiver);

    // sum, average and averageOrDefault return BigDecimal whatever TItem is, and averageOrDefault
    // takes its fallback as a BigDecimal.
    BigDecimal sum(TIterable receiver);

    BigDecimal average(TIterable receiver);

    BigDecimal averageOrDefault(TIterable receiver, BigDecimal defaultValue);

}
