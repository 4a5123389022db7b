package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Интерфейс, в котором сгенерированы методы для представлений Г5 перечислений, пример использования:
 * <pre>
 * {@code
 * IEnumMessageList.presentationOf(enumValue)}
 * </pre>
 */
@Localizable
public interface IEnumMessageList {
  /** Контейнер Messages доступа к представлению перечислений */
  @SuppressWarnings("all")
  IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

  /**
   * Укровень сжатия Zip: Без сжатия.
   *
   * @return Локализованная строка
   */
  @RuString("Без сжатия")
  String ZipCompressionLevelG5Enum_NO_COMPRESSION();

  /**
   * Укровень сжатия Zip: Наибыстрый.
   *
   * @return Локализованная строка
   */
  @RuString("Наибыстрый")
  String ZipCompressionLevelG5Enum_FASTEST();

  /**
   * Укровень сжатия Zip: Быстрый.
   *
   * @return Локализованная строка
   */
  @RuString("Быстрый")
  String ZipCompressionLevelG5Enum_FAST();

  /**
   * Укровень сжатия Zip: Нормальный.
   *
   * @return Локализованная строка
   */
  @RuString("Нормальный")
  String ZipCompressionLevelG5Enum_NORMAL();

  /**
   * Укровень сжатия Zip: Максимальный.
   *
   * @return Локализованная строка
   */
  @RuString("Максимальный")
  String ZipCompressionLevelG5Enum_MAXIMUM();

  /**
   * Возвращает локализованное представление для значения перечисления.
   *
   * @param value значение перечисления
   * @return локализованное представление
   */
  @SuppressWarnings("all")
  @RuString("")
  public static String presentationOf(final ZipCompressionLevelG5Enum value) {
    // A null value throws NullPointerException here before any case is tried, as the switch
    // unboxes the enum.
    switch (value) {
      case NO_COMPRESSION:
        return Messages.ZipCompressionLevelG5Enum_NO_COMPRESSION();
      case FASTEST:
        return Messages.ZipCompressionLevelG5Enum_FASTEST();
      case FAST:
        return Messages.ZipCompressionLevelG5Enum_FAST();
      case NORMAL:
        return Messages.ZipCompressionLevelG5Enum_NORMAL();
      case MAXIMUM:
        return Messages.ZipCompressionLevelG5Enum_MAXIMUM();
      // Reached only by a constant added to ZipCompressionLevelG5Enum without a matching case and
      // message method above.
      default:
        throw new IllegalStateException("Value " + value + " cannot be presented");
    }
  }
}
