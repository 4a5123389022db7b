/*
 * Wraps a single lazy java8 stream as a one-shot typed sequence. Intermediate operations such as
 * filter, limit, skip, unique and forEach replace the held stream and return this same object.
 * Terminal operations run through doClose, which marks the sequence closed, so any later operation
 * that passes through checkOpen throws a sequence-closed error. sortBy only records comparators,
 * and checkOpen turns them into a sorted step just before the next operation. Calls that group,
 * concatenate, retype or convert the elements close this sequence and give its stream to a new
 * G5Sequence or a G5 array, set, map or iterable.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.IMessageList;
import com.e1c.g5rt.types.collections.SequenceG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5Sequence;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Optional;
import java8.util.function.BinaryOperator;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class G5Sequence<T> implements IG5Sequence<T> {

    /**
     * Element type set, reported by getG5Type and used to type every array, set, map and iterable
     * built from the stream.
     */
    private final IG5TypeSetSource itemType;
    /**
     * Current pipeline; each intermediate call replaces it with a longer one, so the object is
     * mutated, not copied.
     */
    private Stream<T> innerStream;
    /**
     * Set by doClose after any terminal or hand-over call, even one that failed; checkOpen then
     * rejects further operations.
     */
    private boolean isClosed = false;

    /**
     * Comparator chain built by consecutive sortBy calls that has not been applied yet; null when
     * nothing is pending.
     */
    @Nullable
    private Comparator<T> thenByComparator;

    /**
     * Used for derived sequences whose stream and item type are already known, such as the results
     * of groupBy, filterByType, unite and transform.
     */
    private G5Sequence(final Stream<T> source, final IG5TypeSetSource itemType) {
        this.innerStream = source;
        this.itemType = itemType;
    }

    /**
     * Builds a sequential stream over the iterable's spliterator and takes the item type from the
     * first type argument of its iterable base type.
     */
    public G5Sequence(final IG5Iterable<T> iterable) {
        this.innerStream = StreamSupport.stream(iterable.getSpliterator(), false);
        this.itemType = G5TypeSet.typeSet(iterable.getG5Type().getGenericBase(IterableG5Type.INSTANCE).typeArg(0));
    }

    @Override
    public IG5Type getG5Type() {
        return SequenceG5Type.of(this.itemType);
    }

    // Transform

    @Override
    public Optional<BigDecimal> average() {
        // For double reduction we have to maintain additional state
        final int[] count = new int[] {1};
        // reduce calls the lambda only for the second and later elements, so count starts at 1 and
        // ends equal to the element count. For 2, 4, 6 it runs twice, count reaches 3 and the sum
        // is 12. An empty stream gives an empty Optional and no division, and a non-BigDecimal
        // element fails the cast.
        final Optional<BigDecimal> sum = this.doClose(() -> this.innerStream
                .map(BigDecimal.class::cast)
                .reduce((a, b) -> {
                    final BigDecimal r = a.add(b);
                    count[0]++;
                    return r;
                }));
        // The quotient keeps 27 digits beyond the sum's scale and rounds toward zero, so 12 / 3
        // gives 4 with 27 zero decimals.
        return sum.map(s -> s.divide(BigDecimal.valueOf(count[0]), s.scale() + 27, RoundingMode.DOWN));
    }

    /**
     * This identity form returns init for an empty sequence, while the overload below returns an
     * empty Optional.
     */
    @Override
    public T reduce(final T init, final BinaryOperator<T> function) {
        return this.doClose(() -> this.innerStream.reduce(init, function));
    }

    @Override
    public Optional<T> reduce(final BinaryOperator<T> function) {
        return this.doClose(() -> this.innerStream.reduce(function));
    }

    @Override
    public IG5Sequence<T> unique() {
        this.innerStream = this.checkOpen(() -> this.innerStream.distinct());
        return this;
    }

    @Override
    public <R> IG5Sequence<T> uniqueBy(final Function<T, R> extractor) {
        // The filter shares this set, so only the first element seen for each extracted key passes
        // and later ones are dropped.
        final Set<R> fields = new HashSet<>();
        this.innerStream = this.checkOpen(() -> this.innerStream.filter(v -> fields.add(extractor.apply(v))));
        return this;
    }

    // Iterate

    @Override
    public IG5Sequence<T> forEach(final Consumer<T> consumer) {
        // peek is lazy. The consumer runs only when a later terminal call pulls elements, and only
        // for elements that reach this step.
        this.innerStream = this.checkOpen(() -> this.innerStream.peek(consumer));
        return this;
    }

    // Order

    @Override
    public <K> IG5Sequence<G5KeyAndValue<K, IG5Array<T>>> groupBy(final G5TypeSet keyType,
                                                                  final Function<T, K> extractor) {
        final G5GenType kavType = KeyAndValueG5Type.of(keyType, ArrayG5Type.of(this.itemType));
        // LinkedHashMap keeps groups in the order their keys first appear, and each list keeps the
        // elements' order. For example, a, b, a2 keyed by letter gives [a, a2] and then [b].
        final Map<K, List<T>> resultMap = this.doClose(() -> this.innerStream
                .collect(Collectors.groupingBy(extractor, LinkedHashMap::new, Collectors.toList())));
        // This sequence is already closed, and the grouped entries flow through a new sequence of
        // key and array pairs.
        return new G5Sequence<>(StreamSupport.stream(resultMap.entrySet())
                .map(e -> new G5KeyAndValue<K, IG5Array<T>>(kavType, e.getKey(),
                                                            G5Array.wrapItems(this.itemType, e.getValue()))),
                                kavType.asTypeSet());
    }

    @Override
    public IG5Sequence<T> sort(final Comparator<T> comparator) {
        // checkOpen first applies any pending sortBy chain, and then this comparator sorts.
        // Because ordered stream sorts are stable, ties keep the earlier order.
        this.innerStream = this.checkOpen(() -> this.innerStream.sorted(comparator));
        this.thenByComparator = null;
        return this;
    }

    @Override
    public IG5Sequence<T> sortBy(final Comparator<T> comparator) {
        // Only records the comparator and does not check for closing. sortBy(a) followed by
        // sortBy(b) becomes a.thenComparing(b), applied at the next checked operation.
        this.thenByComparator = this.thenByComparator == null
                              ? comparator
                              : this.thenByComparator.thenComparing(comparator);
        return this;
    }


    //Filter

    @Override
    public IG5Sequence<T> filter(final Predicate<T> filter) {
        this.innerStream = this.checkOpen(() -> this.innerStream.filter(filter));
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> IG5Sequence<R> filterByType(final G5TypeSet targetType) {
        // Keeps elements that the target type set accepts, and the unchecked cast retypes the
        // stream for the new sequence.
        return this.doClose(() -> new G5Sequence<>((Stream<R>) this.innerStream.filter(targetType::canValueBeAssigned),
                                                   targetType));
    }

    //Unite

    @SuppressWarnings("unchecked")
    @Override
    public IG5Sequence<T> unite(final IG5Sequence<T> sequence) {
        // Both getStream calls close their sequences, and the lazy concatenation yields all of
        // this sequence before the argument.
        final Stream<T> first = this.getStream();
        final Stream<T> second = sequence.getStream();
        return new G5Sequence<>(RefStreams.concat(first, second), this.itemType);
    }

    // Transform

    @Override
    public <R> IG5Sequence<R> transformLinear(final G5TypeSet resultType,
                                              final Function<T, Stream<R>> transform) {
        return new G5Sequence<>(this.doClose(() -> this.innerStream.flatMap(transform)), resultType);
    }

    @Override
    public <R> IG5Sequence<R> transform(final G5TypeSet resultType, final Function<T, R> transform,
                                        final Boolean skipUndefined) {
        // Mapping closes this sequence, and the mapped stream moves to the returned one.
        Stream<R> resultStream = this.doClose(() -> this.innerStream.map(transform));
        // skipUndefined is unboxed, so it must be non-null. When it is true, results equal to the
        // undefined value are removed after mapping.
        if (skipUndefined) {
            resultStream = resultStream.filter(v -> !UndefinedG5Type.UndefinedValue.INSTANCE.equals(v));
        }
        return new G5Sequence<>(resultStream, resultType);
    }

    @Override
    public <K> G5Map<K, T> toMap(final G5TypeSet keyType, final Function<T, K> keyExtractor) {
        // When a later element repeats a key, its value replaces the earlier one. putAll only
        // merges partial maps when a stream runs in parallel.
        return G5Map.wrapItems(keyType, this.itemType, this.doClose(() -> this.innerStream.collect(
            () -> G5Map.<K, T>initInner(16),
            (acc, val) -> acc.put(keyExtractor.apply(val), val),
            Map::putAll)));
    }

    @Override
    public <K, V> IG5Map<K, V> toMap(final G5TypeSet keyType, final G5TypeSet valueType,
                                     final Function<T, K> keyExtractor, final Function<T, V> valueExtractor) {
        // Values come from valueExtractor, and on a duplicate key the last value wins.
        return G5Map.wrapItems(keyType, valueType, this.doClose(
            () -> this.innerStream.collect(() -> G5Map.<K, V>initInner(16),
                                           (acc, val) -> acc.put(keyExtractor.apply(val), valueExtractor.apply(val)),
                                           Map::putAll)));
    }

    @Override
    public IG5Array<T> toArray() {
        return G5Array.wrapItems(this.itemType, this.doClose(() -> this.innerStream.collect(Collectors.toList())));
    }

    @Override
    public IG5Set<T> toSet() {
        // LinkedHashSet keeps first-seen order and drops duplicates.
        return G5Set.wrapItems(this.itemType, this.doClose(
            () -> this.innerStream.collect(LinkedHashSet::new, HashSet::add, AbstractCollection::addAll)));
    }

    // Match

    @Override
    public boolean noMatch(final Predicate<T> predicate) {
        // An empty sequence gives true here, false from hasMatch and true from allMatch. All three
        // stop early once the answer is known.
        return this.doClose(() -> this.innerStream.noneMatch(predicate));
    }

    @Override
    public boolean hasMatch(final Predicate<T> predicate) {
        return this.doClose(() -> this.innerStream.anyMatch(predicate));
    }

    @Override
    public boolean allMatch(final Predicate<T> predicate) {
        return this.doClose(() -> this.innerStream.allMatch(predicate));
    }

    // Stat

    @Override
    public Optional<T> findFirst() {
        return this.doClose(() -> this.innerStream.findFirst());
    }

    @Override
    public Optional<T> min(final Comparator<T> comparator) {
        return this.doClose(() -> this.innerStream.min(comparator));
    }

    @Override
    public Optional<T> max(final Comparator<T> comparator) {
        return this.doClose(() -> this.innerStream.max(comparator));
    }

    @Override
    public String join(final String delimiter) {
        // Each element is cast to String, so any other element throws ClassCastException, and an
        // empty sequence gives an empty string.
        return this.doClose(
            () -> this.innerStream.map(v -> (String) v).collect(Collectors.joining(delimiter)));
    }

    @Override
    public IG5Sequence<T> limit(final long count) {
        // Counts elements after any earlier sortBy order, because checkOpen inserts the pending
        // sort before this step.
        this.innerStream = this.checkOpen(() -> this.innerStream.limit(count));
        return this;
    }

    @Override
    public IG5Sequence<T> skip(final long count) {
        this.innerStream = this.checkOpen(() -> this.innerStream.skip(count));
        return this;
    }

    @Override
    public long countSize() {
        return this.doClose(() -> this.innerStream.count());
    }

    // Iterable provider

    @Override
    public IG5Iterable<T> asIterable() {
        // The sequence closes at once, but the stream's iterator is created only on first use of
        // the returned iterable.
        return this.doClose(this::asIterableInner);
    }

    private IG5Iterable<T> asIterableInner() {
        final IG5Type iterableType = IterableG5Type.of(this.itemType);
        // Memoizing makes every iterator() call return the same iterator, so the iterable can be
        // walked once. isEmpty calls hasNext on that iterator, which consumes nothing.
        final Supplier<Iterator<T>> iterator = Suppliers.memoize(this::iteratorInner);
        final Supplier<Boolean> isEmpty = Suppliers.memoize(() -> !iterator.get().hasNext());
        return new IG5Iterable<T>() {

            @Override
            public Iterator<T> iterator() {
                return iterator.get();
            }

            @Override
            public boolean isEmpty() {
                return isEmpty.get();
            }

            @Override
            public IG5Type getG5Type() {
                return iterableType;
            }
        };
    }

    @Override
    public Iterator<T> iterator() {
        return this.doClose(this::iteratorInner);
    }

    private Iterator<T> iteratorInner() {
        return this.innerStream.iterator();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Stream<T> getStream() {
        // Returns the stream with any pending sortBy applied, and since this sequence is now
        // closed, the caller is its only user.
        return this.doClose(() -> this.innerStream);
    }

    /**
     * Runs before every stream step. It rejects closed sequences, adds a pending sortBy chain as a
     * sorted step ahead of the requested operation, and reports ConcurrentModificationException as
     * a G5 state error. Because streams are lazy, such exceptions mostly appear during terminal
     * calls made through doClose.
     */
    private <R> R checkOpen(final Supplier<R> result) {
        if (this.isClosed()) {
            throw new IllegalStateG5Exception(IMessageList.Messages.sequence_is_closed());
        }
        if (this.thenByComparator != null) {
            this.innerStream = this.innerStream.sorted(this.thenByComparator);
            this.thenByComparator = null;
        }

        try {
            return result.get();
        } catch (final ConcurrentModificationException e) {
            throw new IllegalStateG5Exception(IMessageList.Messages.concurrent_modification_exception());
        }
    }

    private void close() {
        this.isClosed = true;
    }

    private boolean isClosed() {
        return this.isClosed;
    }

    /**
     * Closes the sequence in every case, including when the action throws. The matched message is
     * the one Java's sort raises for an inconsistent comparator, and it becomes a G5 argument
     * error, while other IllegalArgumentExceptions pass through unchanged.
     */
    private <R> R doClose(final Supplier<R> action) {
        try {
            return this.checkOpen(action);
        } catch (final IllegalArgumentException e) {
            if ("Comparison method violates its general contract!".equals(e.getMessage())) {
                throw new IllegalArgumentG5Exception(IMessageList.Messages.comparator_violates_contract(), e);
            }
            throw e;
        } finally {
            this.close();
        }
    }

}
