package com.e1c.g5rt.appliedobjects.decoration.common.color;

import java.util.ArrayList;
import java.util.List;

public final class HexadecimalColor {

  /**
   * Максимально допустимое значение компоненты цвета (как предельное значение 8-битной величины).
   */
  public static final int MAX_COMPONENT_VALUE = (1 << Byte.SIZE) - 1;

  /**
   * Основание системы счисления RGB.
   */
  private static final int HEXADECIMAL_RADIX = 16;

  /**
   * Количество разрядов шестнадцатеричного представления компоненты цвета.
   */
  private static final int HEXED_COMPONENT_LENGTH = 2;

  private HexadecimalColor() {
    // Утилитарный класс.
  }

  /**
   * Выполняет разбор строкового представления.
   *
   * @param compositeHexedValue Шестандцатеричное представление (R, G, B).
   */
  public static List<Integer> getComponentValues(
      String compositeHexedValue
  ) {
    // Components are read from the right in pairs, so an odd-length string drops its first
    // character, e.g. "ABCDE" gives [0xBC, 0xDE].
    List<Integer> result = new ArrayList<>();
    int stringLength = compositeHexedValue.length();
    // Strings shorter than two characters give an empty list.
    int expectedComponentCount = stringLength / HEXED_COMPONENT_LENGTH;

    for (int index = 0; index < expectedComponentCount; ++index) {
      int sliceEndIndex = stringLength - index * HEXED_COMPONENT_LENGTH;
      int sliceStartIndex = sliceEndIndex - HEXED_COMPONENT_LENGTH;
      String componentString = compositeHexedValue.substring(sliceStartIndex, sliceEndIndex);
      // Inserted at the front so the result keeps left-to-right order; invalid hex digits throw
      // NumberFormatException.
      result.add(0, componentString.isEmpty() ? 0 : parseComponent(componentString));
    }

    return result;
  }

  /**
   * Формирует шестнадцатеричное представление набора значений.
   *
   * @param componentValues Значения компонент цвета.
   * @return Композитное значение.
   */
  public static String createCompositeHexedStringValue(int... componentValues) {
    StringBuilder resultStringBuilder = new StringBuilder();

    for (int value : componentValues) {
      resultStringBuilder.append(convertComponentToString(value));
    }

    // Each component becomes at least two uppercase digits; values above 255 give more digits and
    // shift the parsing.
    return resultStringBuilder.toString().toUpperCase();
  }

  /**
   * Конвертирует значение компоненты в строковое представление.
   *
   * @param value Значение компоненты.
   * @return Строка.
   */
  private static String convertComponentToString(int value) {
    // Pads to two digits, e.g. 10 gives "0A".
    return String.format("%02X", value);
  }

  /**
   * Разбирает строковое значение компоненты.
   *
   * @param value Значение.
   * @return Разобранное значение.
   */
  private static int parseComponent(String value) {
    return Integer.parseInt(value, HEXADECIMAL_RADIX);
  }

}
