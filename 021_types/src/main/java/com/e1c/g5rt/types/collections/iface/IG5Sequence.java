/*
 * Declares chainable operations over a typed sequence. Methods returning IG5Sequence can be
 * followed by further calls, while the rest end the chain with a value, a collection, a test
 * result or the underlying java8 Stream. Operations that produce new element or key types take
 * that type as an explicit G5TypeSet argument.
 */
package com.e1c.g5rt.types.collections.iface;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Iterator;

import java8.util.Optional;
import java8.util.function.BinaryOperator;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Stream;

public interface IG5Sequence<T> extends IG5TypeHolder {

    Optional<BigDecimal> average();

    /**
     * The identity form always yields a T; the form without identity below returns Optional
     * instead.
     */
    T reduce(T identity, BinaryOperator<T> accumulator);

    Optional<T> reduce(BinaryOperator<T> accumulator);

    IG5Sequence<T> unique();

    <R> IG5Sequence<T> uniqueBy(Function<T, R> keyFunction);

    /**
     * Returns a sequence rather than void, so it can sit in the middle of a chain.
     */
    IG5Sequence<T> forEach(Consumer<T> action);

    <K> IG5Sequence<G5KeyAndValue<K, IG5Array<T>>> groupBy(G5TypeSet keyType, Function<T, K> keyFunction);

    IG5Sequence<T> sort(Comparator<T> comparator);

    IG5Sequence<T> sortBy(Comparator<T> comparator);

    IG5Sequence<T> filter(Predicate<T> predicate);

    <R> IG5Sequence<R> filterByType(G5TypeSet type);

    IG5Sequence<T> unite(IG5Sequence<T> toConcat);

    <R> IG5Sequence<R> transformLinear(G5TypeSet type, Function<T, Stream<R>> linearTransformer);

    <R> IG5Sequence<R> transform(G5TypeSet type, Function<T, R> transformer, Boolean unnested);

    <K> IG5Map<K, T> toMap(G5TypeSet keyType, Function<T, K> keyExtractor);

    <K, V> IG5Map<K, V> toMap(G5TypeSet keyType, G5TypeSet valueType,
                              Function<T, K> keyExtractor, Function<T, V> valueExtractor);

    IG5Array<T> toArray();

    IG5Set<T> toSet();

    boolean noMatch(Predicate<T> predicate);

    boolean hasMatch(Predicate<T> predicate);

    boolean allMatch(Predicate<T> predicate);

    Optional<T> findFirst();

    Optional<T> min(Comparator<T> comparator);

    Optional<T> max(Comparator<T> comparator);

    String join(String delimiter);

    /**
     * limit and skip take long counts, matching the long result of countSize.
     */
    IG5Sequence<T> limit(long sequenceSize);

    IG5Sequence<T> skip(long n);

    long countSize();

    /**
     * Bridges to IG5Iterable, whose static doOr and doAnd helpers accept it as an Iterable.
     */
    IG5Iterable<T> asIterable();

    Iterator<T> iterator();

    java8.util.stream.Stream<T> getStream();
}
