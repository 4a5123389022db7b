package com.e1c.g5rt.appliedobjects.decoration.common.color;

/**
 * Получено значение цвета вне допустимого интервала.
 */
public final class ColorComponentOutOfRangeException extends RuntimeException {

  /**
   * Индекс некорректного аргумента.
   */
  private final int argumentIndex;
  /**
   * Максимальное допустимое значение аргумента.
   */
  private final int maxValue;
  /**
   * Минимальное допустимое значение аргумента.
   */
  private final int minValue;

  /**
   * Создаёт новое исключения о некорректном значении цвета.
   *
   * @param argumentIndex Индекса некорректного аргумента.
   * @param minValue Минимальное допустимое значение аргумента.
   * @param maxValue Максимальное допустимое значение аргумента.
   */
  ColorComponentOutOfRangeException(final int argumentIndex, final int minValue,
      final int maxValue) {
    // Calls no super constructor with a message, so getMessage is null; the details are only
    // available through the getters.
    this.argumentIndex = argumentIndex;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  /**
   * Создаёт новое исключения о некорректном значении цвета.
   *
   * @param argumentIndex Индекса некорректного аргумента.
   * @param minValue Минимальное допустимое значение аргумента.
   * @param maxValue Максимальное допустимое значение аргумента.
   */
  public ColorComponentOutOfRangeException(final int argumentIndex, final int minValue,
      final int maxValue,
      final Throwable cause) {
    super(cause);
    this.argumentIndex = argumentIndex;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  /**
   * Получить индекс некорректного аргумента.
   */
  public int getArgumentIndex() {
    return argumentIndex;
  }

  /**
   * Получить максимальное допустимое значение аргумента при его конструировании.
   */
  public int getMaxValue() {
    return maxValue;
  }

  /**
   * Получить минимальное допустимое значение аргумента при его конструировании.
   */
  public int getMinValue() {
    return minValue;
  }

}
