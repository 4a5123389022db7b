/*
 * Static helpers that wrap library factory calls so callers get the runtime's number, duration,
 * byte-size and immutable-set values through short calls, plus two shared singleton constants.
 * Each method only delegates to the named library factory and adds no checks of its own.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.google.common.collect.ImmutableSet;

import java.math.BigDecimal;

import org.threeten.bp.Duration;

public final class MetaUtilsCt {

  /**
   * The one shared instance of the undefined value, exposed here so callers need not reach into
   * UndefinedG5Type.
   */
  public static final UndefinedG5Type.UndefinedValue UNDEF = UndefinedG5Type.UndefinedValue.INSTANCE;
  public static final Skipped SKIP = Skipped.INSTANCE;

  public static BigDecimal number(long num) {
    return BigDecimal.valueOf(num);
  }

  /**
   * BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes exactly 0.1 rather
   * than the long binary expansion that new BigDecimal(0.1) would give.
   */
  public static BigDecimal number(double num) {
    return BigDecimal.valueOf(num);
  }

  public static Duration duration(long ms) {
    return Duration.ofMillis(ms);
  }

  public static ByteSize bytesize(long b) {
    return ByteSize.fromBytes(b);
  }

  /**
   * ImmutableSet.of rejects null elements and collapses duplicates, so set(x, x) yields a
   * one-element set.
   */
  public static <E> ImmutableSet<E> set(E o) {
    return ImmutableSet.of(o);
  }

  public static <E> ImmutableSet<E> set(E o1, E o2) {
    return ImmutableSet.of(o1, o2);
  }

  public static <E> ImmutableSet<E> set(E o1, E o2, E o3) {
    return ImmutableSet.of(o1, o2, o3);
  }

  public static <E> ImmutableSet<E> set(E o1, E o2, E o3, E o4) {
    return ImmutableSet.of(o1, o2, o3, o4);
  }

  public static <E> ImmutableSet<E> set(E o1, E o2, E o3, E o4, E o5) {
    return ImmutableSet.of(o1, o2, o3, o4, o5);
  }

  /**
   * Six fixed arguments plus varargs match the ImmutableSet.of overload with the same shape, and
   * insertion order is kept.
   */
  @SafeVarargs
  public static <E> ImmutableSet<E> set(E o1, E o2, E o3, E o4, E o5, E o6, E... others) {
    return ImmutableSet.of(o1, o2, o3, o4, o5, o6, others);
  }

}
