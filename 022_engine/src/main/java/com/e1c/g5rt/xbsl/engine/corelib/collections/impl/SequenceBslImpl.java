/*
 * Bridges script-level sequence operations to the runtime's IG5Sequence. Each method takes the
 * sequence as its receiver and turns script callables (IG5Func, IG5Func2, IG5Proc, IG5Supplier)
 * into Java functional values through method references before handing them on. Operations that
 * need an element from a possibly empty sequence receive an Optional and unwrap it with
 * checkOptional, which throws IllegalStateG5Exception when the value is absent; the OrUndefined
 * and OrDefault variants fall back instead. The single family shares singleOrDefaultInternal,
 * which reads at most two elements to tell empty, one-element and longer sequences apart.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5Sequence;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.types.vals.func.IG5Proc;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ISequenceBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.impl.IMessageList;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.function.Supplier;

import java8.util.Optional;
import java8.util.function.Function;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public class SequenceBslImpl
  implements ISequenceBslInterface<IG5Sequence, Object, Comparable, IG5Array, Object, IG5Array> {

  /**
   * Shared stateless instance; the only other field is the private marker below.
   */
  public static final SequenceBslImpl INSTANCE = new SequenceBslImpl();

  /**
   * A private object that is never handed to scripts, so single can tell an empty sequence from
   * one whose only element is Undefined or any other value.
   */
  private static final Object NO_VALUE_MARKER = new Object();

  /**
   * Package-private so other classes in this package can unwrap an Optional with their own
   * message. The supplier is called once, and an absent value becomes
   * IllegalStateG5Exception(failMessage).
   */
  static <R> R checkOptional(final Supplier<Optional<R>> result, final String failMessage) {
    return result.get().orElseThrow(() -> new IllegalStateG5Exception(failMessage));
  }

  /**
   * The empty-sequence overload, used by reduce without an initial value, the minimum and maximum
   * variants, first and average.
   */
  private static <R> R checkOptional(final Supplier<Optional<R>> result) {
    return checkOptional(result, IMessageList.Messages.sequence_is_empty());
  }

  @Override
  public IG5Sequence transform(IG5Sequence receiver, G5TypeSet typeOfResultElement, IG5Func<Object, Object> transform, Boolean defaultLambda, IBslProcess bslProcess) {
    return receiver.transform(typeOfResultElement, transform::eval, defaultLambda);
  }

  @Override
  public IG5Sequence transformLinear(IG5Sequence receiver, G5TypeSet typeOfResultElement, IG5Func<Object, IG5Array> transform, IBslProcess bslProcess) {
    // The script function maps each element to an array, and the array's collection is exposed as
    // a stream, which is the form receiver.transformLinear accepts for the per-element results.
    Function<Object, Stream<Object>> collectionStreamFunction = item -> {
      IG5Array resultArray = transform.eval(item);
      return StreamSupport.stream(resultArray.asCollection());
    };
    return receiver.transformLinear(typeOfResultElement, collectionStreamFunction);
  }

  @Override
  public IG5Sequence filter(IG5Sequence receiver, IG5Func<Object, Boolean> condition, IBslProcess bslProcess) {
    return receiver.filter(condition::eval);
  }

  @Override
  public IG5Sequence sort(IG5Sequence receiver, SortingDirectionG5Enum sortingDirection) {
    // Only ASCENDING gives natural order; every other direction value, including null, gives
    // reverse natural order. The elements must be Comparable, or the comparator throws
    // ClassCastException.
    Comparator comparator = sortingDirection == SortingDirectionG5Enum.ASCENDING ? Comparator.naturalOrder() : Comparator.reverseOrder();
    return receiver.sort(comparator);
  }

  @Override
  public IG5Sequence sort(IG5Sequence receiver, IG5Func2<Object, Object, BigDecimal> comparator, IBslProcess bslProcess) {
    // The script comparator returns a number; only its sign counts, so 0.5 is read as
    // greater and -1.7 as less.
    return receiver.sort((a, b) -> comparator.eval(a, b).signum());
  }

  @Override
  public IG5Sequence sortBy(IG5Sequence receiver, IG5Func<Object, java.lang.Comparable> comparatorOrder, SortingDirectionG5Enum sortingDirection, IBslProcess bslProcess) {
    // The script function extracts a key from each element, and keys are compared in natural
    // order. For any non-ASCENDING direction the whole comparator is reversed, so keys 3, 1, 2
    // come out as 3, 2, 1.
    Comparator myC = sortingDirection == SortingDirectionG5Enum.ASCENDING ? Comparator.comparing(comparatorOrder::eval) : Comparator.comparing(comparatorOrder::eval).reversed();
    return receiver.sortBy(myC);
  }

  @Override
  public IG5Sequence thenSortBy(IG5Sequence receiver, IG5Func<Object, java.lang.Comparable> comparatorOrder, SortingDirectionG5Enum sortingDirection, IBslProcess bslProcess) {
    // Uses the same key and direction handling as sortBy.
    return sortBy(receiver, comparatorOrder, sortingDirection, bslProcess);
  }

  @Override
  public IG5Sequence forEach(IG5Sequence receiver, IG5Proc<Object> procedure, IBslProcess bslProcess) {
    return receiver.forEach(procedure::execute);
  }

  @Override
  public IG5Sequence unique(IG5Sequence receiver) {
    return receiver.unique();
  }

  @Override
  public IG5Sequence uniqueBy(IG5Sequence receiver, G5TypeSet equalityType, IG5Func<Object, Object> comparator, IBslProcess bslProcess) {
    return receiver.uniqueBy(comparator::eval);
  }

  @Override
  public IG5Sequence unite(IG5Sequence receiver, IG5Sequence sequence, IBslProcess bslProcess) {
    return receiver.unite(sequence);
  }

  @Override
  public Object reduce(IG5Sequence receiver, IG5Func2<Object, Object, Object> reducer, IBslProcess bslProcess) {
    // Without an initial value the reduction yields an Optional, so an absent result raises the
    // sequence-is-empty error.
    return checkOptional(() -> receiver.reduce(reducer::eval));
  }

  @Override
  public Object reduce(IG5Sequence receiver, Object initialItem, IG5Func2<Object, Object, Object> reducer, IBslProcess bslProcess) {
    // The initial value makes the result non-optional, so no emptiness check is made here.
    return receiver.reduce(initialItem, reducer::eval);
  }

  @Override
  public IG5Array<Object> toArray(IG5Sequence receiver) {
    return receiver.toArray();
  }

  @Override
  public IG5Set<Object> toSet(IG5Sequence receiver) {
    return receiver.toSet();
  }

  @Override
  public IG5Sequence<G5KeyAndValue<Object, IG5Array>> groupBy(IG5Sequence receiver, G5TypeSet typeOfKeyElement, IG5Func<Object, Object> keyElementExtractor, IBslProcess bslProcess) {
    return receiver.groupBy(typeOfKeyElement, keyElementExtractor::eval);
  }

  @Override
  public Object toMap(IG5Sequence receiver, G5TypeSet typeOfKeyElement, G5TypeSet typeOfValueElement, IG5Func<Object, Object> keyExtractor, IG5Func<Object, Object> valueExtractor, IBslProcess bslProcess) {
    return receiver.toMap(typeOfKeyElement, typeOfValueElement, keyExtractor::eval, valueExtractor::eval);
  }

  @Override
  public Object toMapWithKeys(IG5Sequence receiver, G5TypeSet typeOfKeyElement, IG5Func<Object, Object> keyExtractor, IBslProcess bslProcess) {
    return receiver.toMap(typeOfKeyElement, keyExtractor::eval);
  }

  @Override
  public Object toMapWithValues(IG5Sequence receiver, G5TypeSet typeOfValueElement, IG5Func<Object, Object> valueExtractor, IBslProcess bslProcess) {
    // The element type is read from the sequence's first type argument, so getG5Type must return a
    // G5GenType. That type becomes the key type because the identity extractor makes each element
    // its own key: strings x and yy with a length extractor give x→1 and yy→2.
    var elementTypeSetOfSequence = ((G5GenType) receiver.getG5Type()).typeArg(0);
    return receiver.toMap(G5TypeSet.typeSet(elementTypeSetOfSequence), typeOfValueElement, element -> element, valueExtractor::eval);
  }

  @Override
  public boolean allMatch(IG5Sequence receiver, IG5Func<Object, Boolean> condition, IBslProcess bslProcess) {
    return receiver.allMatch(condition::eval);
  }

  @Override
  public boolean noMatch(IG5Sequence receiver, IG5Func<Object, Boolean> condition, IBslProcess bslProcess) {
    return receiver.noMatch(condition::eval);
  }

  @Override
  public boolean hasMatch(IG5Sequence receiver, IG5Func<Object, Boolean> condition, IBslProcess bslProcess) {
    return receiver.hasMatch(condition::eval);
  }

  @Override
  public Object minimum(IG5Sequence receiver) {
    // Compares the elements themselves in natural order; an absent minimum raises the
    // sequence-is-empty error.
    return checkOptional(() -> receiver.min(Comparator.naturalOrder()));
  }

  @Override
  public Object maximum(IG5Sequence receiver) {
    return checkOptional(() -> receiver.max(Comparator.naturalOrder()));
  }

  @Override
  public Object minimumBy(IG5Sequence receiver, IG5Func<Object, java.lang.Comparable> comparatorOrder, IBslProcess bslProcess) {
    // Elements are ranked by the script-extracted key, but the element itself, not its key, is
    // returned.
    return checkOptional(() -> receiver.min(Comparator.comparing(comparatorOrder::eval)));
  }

  @Override
  public Object maximumBy(IG5Sequence receiver, IG5Func<Object, java.lang.Comparable> comparatorOrder, IBslProcess bslProcess) {
    return checkOptional(() -> receiver.max(Comparator.comparing(comparatorOrder::eval)));
  }

  @Override
  public String join(IG5Sequence receiver, String delimiter) {
    return receiver.join(delimiter);

  }

  @Override
  public Object first(IG5Sequence receiver) {
    return checkOptional(receiver::findFirst);
  }

  @Override
  public Object firstOrUndefined(IG5Sequence receiver) {
    // Returns the Undefined value object when there is no first element, rather than throwing like
    // first.
    return receiver.findFirst().orElse(UndefinedG5Type.UndefinedValue.INSTANCE);
  }

  @Override
  public Object firstOrDefault(IG5Sequence receiver, G5TypeSet defaultValueTypeSet, Object defaultValue) {
    return receiver.findFirst().orElse(defaultValue);
  }

  @Override
  public Object firstOrDefault(IG5Sequence receiver, Object defaultValue) {
    return receiver.findFirst().orElse(defaultValue);
  }

  @Override
  public Object firstOrDefault(IG5Sequence receiver, G5TypeSet defaultValueTypeSet, IG5Supplier<Object> computer, IBslProcess bslProcess) {
    // The computer runs only when findFirst yields nothing.
    return receiver.findFirst().orElseGet(computer::get);
  }

  @Override
  public Object single(IG5Sequence receiver) {
    // With the marker as default, an empty sequence returns NO_VALUE_MARKER, which is turned into
    // the empty error here. A sequence of two or more elements has already failed inside
    // singleOrDefaultInternal.
    var result = singleOrDefaultInternal(receiver, () -> NO_VALUE_MARKER);
    if (result == NO_VALUE_MARKER) {
      throw new IllegalStateG5Exception(IMessageList.Messages.sequence_is_empty());
    } else {
      return result;
    }
  }

  @Override
  public Object singleOrUndefined(IG5Sequence receiver) {
    return singleOrDefaultInternal(receiver, () -> UndefinedG5Type.UndefinedValue.INSTANCE);
  }

  @Override
  public Object singleOrDefault(IG5Sequence receiver, Object defaultValue) {
    return singleOrDefaultInternal(receiver, () -> defaultValue);
  }

  @Override
  public Object singleOrDefault(IG5Sequence receiver, G5TypeSet defaultValueTypeSet, Object defaultValue) {
    return singleOrDefaultInternal(receiver, () -> defaultValue);
  }

  @Override
  public Object singleOrDefault(IG5Sequence receiver, G5TypeSet defaultValueTypeSet, IG5Supplier<Object> computer, IBslProcess bslProcess) {
    // As in firstOrDefault, the computer runs only for an empty sequence.
    return singleOrDefaultInternal(receiver, computer::get);
  }

  @Override
  public BigDecimal countSize(IG5Sequence receiver) {
    return BigDecimal.valueOf(receiver.countSize());
  }

  @Override
  public IG5Iterable<Object> asIterable(IG5Sequence receiver) {
    return receiver.asIterable();
  }

  @Override
  public IG5Sequence skip(IG5Sequence receiver, long size) {
    return receiver.skip(size);
  }

  @Override
  public IG5Sequence limit(IG5Sequence receiver, long size) {
    return receiver.limit(size);
  }

  @Override
  public BigDecimal sum(IG5Sequence receiver) {
    // Folds from BigDecimal.ZERO, so the elements 1 and 2.5 give 3.5. Every element must be a
    // BigDecimal, or the cast throws ClassCastException.
    return (BigDecimal) receiver.reduce(BigDecimal.ZERO, (a, b) -> ((BigDecimal) a).add((BigDecimal) b));
  }

  @Override
  public BigDecimal average(IG5Sequence receiver) {
    // An absent average raises the sequence-is-empty error, while averageOrDefault below returns
    // defaultValue instead.
    return (BigDecimal) checkOptional(receiver::average);
  }

  @Override
  public BigDecimal averageOrDefault(IG5Sequence receiver, BigDecimal defaultValue) {
    return (BigDecimal) receiver.average().orElse(defaultValue);
  }

  @Override
  public Object filterByType(IG5Sequence receiver, G5TypeSet itemTypeToFilter, IBslProcess bslProcess) {
    return receiver.filterByType(itemTypeToFilter);
  }

  /**
   * Reads at most two elements: the first, or the default when there is none, and a probe for a
   * second. For example, an empty sequence returns defaultValue.get(), [x] returns x, and [x, y]
   * throws the more-than-one error; the default supplier is called only in the empty case.
   */
  private static Object singleOrDefaultInternal(final IG5Sequence receiver, final Supplier<Object> defaultValue) {
    var iterator = receiver.iterator();
    var result = iterator.hasNext() ? iterator.next() : defaultValue.get();

    if (iterator.hasNext()) {
      throw new IllegalStateG5Exception(IMessageList.Messages.sequence_contains_more_than_one_items());
    } else {
      return result;
    }
  }

}
