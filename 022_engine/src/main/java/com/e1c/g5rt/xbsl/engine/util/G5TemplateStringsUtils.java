/*
 * Parses and fills template strings whose placeholders are $N or %N, or bracketed $(N) and %(N)
 * with an optional format after a bar, as in $(0|fmt). parse only counts placeholders and flags
 * any whose index differs from its position. substitute replaces each placeholder with its
 * formatted argument, then checks that the distinct indexes are exactly 0 to argument count minus
 * one. format renders % through toString and $ through presentation, or through the type's
 * presentation method when a format is given.
 */
package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.FormattableCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.impl.IMessageList;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;

import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Утилитный класс для работы с шаблонными строками.
 */
public final class G5TemplateStringsUtils {

  /** Паттерн для разбора шаблонных строк. */
  private static final Pattern TEMPLATE_PATTERN = Pattern.compile("(?:([$%])(\\d+)|([$%])\\((\\d+)(?:\\|([^)]+))?\\))");

  private G5TemplateStringsUtils() {
  }

  /**
   * Выполняет разбор шаблонной строки. Возвращает результат разбора.
   * @param template шаблон
   * @return результат разбора
   */
  public static G5TemplateStringParsingResult parse(String template) {
    Matcher matcher = TEMPLATE_PATTERN.matcher(template);
    int argsNumber = 0;
    boolean hasWrongIndexes = false;
    try {
      while (matcher.find()) {
        String argNum = matcher.group(2);
        // An index too large for int makes parseInt throw, which turns the whole result into
        // INVALID_TEMPLATE.
        int argPosition = Integer.parseInt(argNum != null ? argNum : matcher.group(4));
        // This checks order, not just gaps: "$1 $0" gives 2 arguments with wrong indexes, even
        // though substitute accepts it.
        if (argPosition != argsNumber) {
          hasWrongIndexes = true;
        }
        argsNumber++;
      }
    } catch (NumberFormatException nfe) {
      return G5TemplateStringParsingResult.INVALID_TEMPLATE;
    }
    return new G5TemplateStringParsingResult(argsNumber, hasWrongIndexes);
  }

  /**
   * Подставляет аргументы в шаблонную строку.
   * @param template шаблон, содержащий спецификаторы форматирования
   * @param arguments аргументы
   * @param process процесс
   * @return результат подстановки
   */
  public static String substitute(String template, List<Object> arguments, IBslProcess process) {
    // With no arguments there is no substitution or validation, so "$0" comes back unchanged.
    if (arguments.isEmpty()) {
      return template; // NOTE: частный, но очень частый случай
    }
    Matcher matcher = TEMPLATE_PATTERN.matcher(template);
    int argSize = arguments.size();

    // NOTE: в эту коллекцию собираем все указатели,
    // чтобы в конце убедиться в их непрерывности и упорядоченности
    TreeSet<Integer> tokens = new TreeSet<>();
    StringBuffer sb = new StringBuffer();
    try {
      while (matcher.find()) {
        String argNum = matcher.group(2);
        int argPosition = Integer.parseInt(argNum != null ? argNum : matcher.group(4));
        // The set drops duplicates, so "$0 $0" counts as one index and both get the single
        // argument.
        tokens.add(argPosition);

        // Placeholders indexed past the argument list stay as text; the checks after the loop
        // reject such templates.
        if (argPosition < argSize) { // проверка, что arguments.get(argPosition) не выйдет за границы
          // используем строку, указанную в скобках
          String pattern = matcher.group(5);
          String groupKind = matcher.group(1);
          if (groupKind == null) {
            groupKind = matcher.group(3);
          }
          String value = format(arguments.get(argPosition), pattern, groupKind.equals("%"), process);
          // quoteReplacement keeps a $ or backslash in the value from being read as a group
          // reference.
          matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
      }
    } catch (NumberFormatException nfe) {
      // NumberFormatException extends IllegalArgumentException and is caught first, so an
      // overflowing index reports an invalid template.
      throw new IllegalFormatG5Exception(IMessageList.Messages.strings_invalid_template(template));
    } catch (IllegalArgumentException iae) {
      // дополняем сообщение об ошибке шаблоном и аргументами
      StringBuilder builder = new StringBuilder();
      builder.append(template);
      builder.append(" Arguments: ");
      for (Object argument : arguments) {
        builder.append(argument.toString());
        builder.append(" ");
      }
      builder.append(" ");
      throw new IllegalArgumentException(builder.toString() + iae.getMessage(), iae);
    }

    // These checks run after all replacements, so formatting errors surface first. Together they
    // require the sorted distinct indexes to be exactly 0..n-1: with two arguments, "$0 $5" passes
    // the size check but fails the last one, since 5 is not 1.
    if (tokens.isEmpty()) {
      throw new IllegalFormatG5Exception(IMessageList.Messages.strings_invalid_template(template));
    }
    if (tokens.first() != 0) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.strings_placeholders_numbering_must_be_from_zero());
    }
    if (tokens.size() != argSize) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.strings_num_of_args_not_equals_num_of_placeholders(tokens.size(), argSize));
    }
    if (tokens.last() != argSize - 1) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.strings_placeholders_inconsistent_numbering());
    }

    return matcher.appendTail(sb).toString();
  }

  private static String format(Object value, String pattern, boolean toStr, IBslProcess process) {
    // Undefined becomes an empty string before the pattern check, so even %(0|x) yields "" for it.
    if (value == UndefinedG5Type.VALUE_INSTANCE) {
      return "";
    }
    if (pattern != null) {
      if (toStr) {
        throw new IllegalArgumentG5Exception(IMessageList.Messages.toString_can_not_be_used_with_format());
      }
      // Rejects non-formattable values, then finds the presentation method for the value's runtime
      // type and calls it with the format as its only argument.
      BslOperations.checkObjectTypeWithException(process.getEnvironment(), value, FormattableG5Type.typeSet());
      IG5Type type = BslOperations.getObjectType(process.getEnvironment(), value);
      IMetaObject mo = BslOperations.getMetaObjectForType(process, type.getSpec());
      IMetaMethod formatMethod = OverloadsManager.getRtMethod(type, mo, FormattableCtMetaObject.PRESENTATION_METH);
      return (String) formatMethod.invoke(value, new Object[]{pattern}, process);
    }
    return toStr ? BslOperations.toString(process, value) : BslOperations.presentation(process, value);
  }
}
