package com.e1c.g5rt.xbsl.engine.util;

import java8.util.Objects;

/**
 * Результат разбора шаблонной строки.
 */
public final class G5TemplateStringParsingResult {

  /** Шаблон не содержит аргументов. */
  public static final G5TemplateStringParsingResult EMPTY = new G5TemplateStringParsingResult(0, false);

  /** Шаблон содержит синтаксическую ошибку. */
  public static final G5TemplateStringParsingResult INVALID_TEMPLATE = new G5TemplateStringParsingResult(-1, true);

  /** Число аргументов в шаблоне. */
  private final int argumentsNumber;

  /** Флаг, указывающий, содержит ли шаблон нарушения нумерации аргументов. */
  private final boolean hasWrongIndexes;

  /**
   * Конструктор.
   * @param argumentsNumber число аргументов в шаблоне
   * @param hasWrongIndexes флаг, указывающий, содержит ли шаблон нарушения нумерации аргументов
   */
  G5TemplateStringParsingResult(int argumentsNumber, boolean hasWrongIndexes) {
    // Package-private so only the parser and the two constants create results.
    this.argumentsNumber = argumentsNumber;
    this.hasWrongIndexes = hasWrongIndexes;
  }

  /**
   * Возвращает число аргументов в шаблоне.
   * <p>Для шаблона с синтаксической ошибкой значение всегда равно {@code -1}.
   * @return число аргументов в шаблоне
   */
  public int argumentsNumber() {
    return argumentsNumber;
  }

  /**
   * Проверяет, содержит ли шаблон нарушения нумерации аргументов.
   * @return {@code true} если шаблон содержит нарушения нумерации аргументов или синтаксическую ошибку
   */
  public boolean hasWrongIndexes() {
    return hasWrongIndexes;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    G5TemplateStringParsingResult that = (G5TemplateStringParsingResult) o;
    // Equality is by value, so a parsed result with -1 and true equals INVALID_TEMPLATE and may be
    // compared with it.
    return argumentsNumber == that.argumentsNumber && hasWrongIndexes == that.hasWrongIndexes;
  }

  @Override
  public int hashCode() {
    return Objects.hash(argumentsNumber, hasWrongIndexes);
  }

  @Override
  public String toString() {
    return "G5TemplateStringParsingResult{"
        + "argumentsNumber=" + argumentsNumber
        + ", hasWrongIndexes=" + hasWrongIndexes
        + '}';
  }
}
