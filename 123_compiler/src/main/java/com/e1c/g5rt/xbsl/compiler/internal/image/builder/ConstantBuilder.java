/*
 * Holds one constant value and its slot in the module's constant table; the slot index is what
 * commands use as their operand, and build returns the value as stored.
 */
package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.utils.common.BigDecimalUtil;

import java.math.BigDecimal;

/**
 * Строитель константы.
 */
public final class ConstantBuilder implements IOperandProvider {
  /** Значение. */
  private final Object value;

  /** Индекс. */
  private final int index;

  /** Конструктор. */
  public ConstantBuilder(final Object value, final int index) {
    this.value = value;
    this.index = index;
  }

  /** Вернуть значение. */
  public Object getValue() {
    return value;
  }

  @Override
  public int getOperand() {
    return index;
  }

  public Object build() {
    return value;
  }

  /**
   * Нормализовать значение константы: числа BigDecimal приводятся к нормальному виду.
   */
  static Object normalizeValue(final Object value) {
    if (value instanceof BigDecimal) {
      // Only BigDecimal values are rewritten; any other object, including null, is returned
      // unchanged.
      return BigDecimalUtil.normalize((BigDecimal) value);
    }
    return value;
  }

}
