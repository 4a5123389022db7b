package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.utils.helpers.IMessageList;

import java.math.BigDecimal;

/**
 * Runtime helpers that move values between the xbsl representation (BigDecimal numbers, the
 * "Undefined" singleton) and Java primitives, boxed types and null.
 */
public final class MetaUtilsRt {

  /**
   * Заменяет java null (пустое значение в java) на значение "Неопределено" в xbsl.
   *
   * @param val value
   * @return xbsl undefined значение.
   */
  public static Object nullToUndef(Object val) {
    if (val == null) {
      return UndefinedG5Type.VALUE_INSTANCE;
    }
    return val;
  }

  /**
   * Заменяет значение "Неопределено" в xbsl (пустое значение в xbsl) на java null.
   *
   * @param val value
   * @param <T> итоговый тип, которому присвоят значение
   * @return java null или исходное значение.
   */
  @SuppressWarnings("unchecked")
  public static <T> T undefToNull(Object val) {
    // Identity comparison is enough because the undefined value is a single shared instance.
    if (val == UndefinedG5Type.VALUE_INSTANCE) {
      return null;
    }
    return (T) val;
  }

  /**
   * paramNum is zero-based and is used only in error messages; a negative value selects the
   * message that carries no parameter number. A value that is not a BigDecimal fails with
   * ClassCastException.
   */
  public static int asInt(Object objValue, int paramNum) {
    final BigDecimal number = (BigDecimal) objValue;
    final int result;
    try {
      // intValueExact rejects both fractions and overflow. For example, 2.0 gives 2, 2.5 is
      // rejected as not an integer, and 3000000000 is rejected as out of range.
      result = number.intValueExact();
    } catch (ArithmeticException ex) {
      // точное преобразование не получилось
      if (isBigInteger(number)) {
        // но число целое, значит просто не влезает в int
        throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), ex);
      } else {
        // и число ещё и не целое - бросаем другую ошибку
        throw new IllegalArgumentG5Exception(notBigIntegerMsg(paramNum), ex);
      }
    }
    return result;
  }

  // целым считается то, у чего нет значащих дробных цифр (т.е. все дробные десятичные цифры - нулевые)
  private static boolean isBigInteger(BigDecimal bd) {
    // scale <= 0 catches values like 1E+3 without stripping; stripTrailingZeros turns 5.000 into 5
    // with scale 0. The signum check covers zero written as 0.00, which older JDKs did not strip
    // to scale 0.
    return (bd.signum() == 0) || (bd.scale() <= 0) || (bd.stripTrailingZeros().scale() <= 0);
  }

  /**
   * The "Undef" variants map the xbsl undefined value to Java null; every other value goes through
   * the strict conversion.
   */
  public static Integer asIntUndef(Object objValue, int paramNum) {
    if (objValue == UndefinedG5Type.VALUE_INSTANCE) {
      return null;
    }
    return asInt(objValue, paramNum);
  }

  public static long asLong(Object objValue, int paramNum) {
    final BigDecimal number = (BigDecimal) objValue;
    final long result;
    try {
      result = number.longValueExact();
    } catch (ArithmeticException ex) {
      // точное преобразование не получилось
      if (isBigInteger(number)) {
        // но число целое, значит просто не влезает в long
        throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), ex);
      } else {
        // и число ещё и не целое - бросаем другую ошибку
        throw new IllegalArgumentG5Exception(notBigIntegerMsg(paramNum), ex);
      }
    }
    return result;
  }

  public static Long asLongUndef(Object objValue, int paramNum) {
    if (objValue == UndefinedG5Type.VALUE_INSTANCE) {
      return null;
    }
    return asLong(objValue, paramNum);
  }

  public static double asDouble(Object objValue, int paramNum) {
    final double val;
    try {
      // doubleValue does not throw on overflow; it returns an infinity, so the range check below
      // is the real guard. For example, 1E+400 becomes Infinity and is rejected.
      val = ((BigDecimal) objValue).doubleValue();
      // значения Infinity в языке нет, а при преобразовании слишком больших чисел получается именно оно
      if (val == Double.NEGATIVE_INFINITY || val == Double.POSITIVE_INFINITY) {
        throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum));
      }
    } catch (ArithmeticException e) {
      throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
    }
    return val;
  }

  public static Double asDoubleUndef(Object objValue, int paramNum) {
    if (objValue == UndefinedG5Type.VALUE_INSTANCE) {
      return null;
    }
    return asDouble(objValue, paramNum);
  }

  public static float asFloat(Object objValue, int paramNum) {
    final float val;
    try {
      // The float range is much smaller than the double range, so a value such as 1E+39 already
      // overflows to Infinity here. Values too small to represent silently become 0.
      val = ((BigDecimal) objValue).floatValue();
      // значения Infinity в языке нет, а при преобразовании слишком больших чисел получается именно оно
      if (val == Float.NEGATIVE_INFINITY || val == Float.POSITIVE_INFINITY) {
        throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum));
      }
    } catch (ArithmeticException e) {
      throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
    }
    return val;
  }

  public static Float asFloatUndef(Object objValue, int paramNum) {
    if (objValue == UndefinedG5Type.VALUE_INSTANCE) {
      return null;
    }
    return asFloat(objValue, paramNum);
  }

  public static BigDecimal asNum(long num) {
    return BigDecimal.valueOf(num);
  }

  /**
   * Преобразует double в число xbsl через каноническое строковое представление double.
   *
   * @param num значение (литерал) типа double
   * @return xbsl число
   *
   * @see Double#toString()
   */
  public static BigDecimal asNum(double num) {
    // The double goes through Double.toString, so 1.1 gives 1.1. NaN and infinities make valueOf
    // throw NumberFormatException.
    return BigDecimal.valueOf(num);
  }

  public static Object asNumUndef(Integer num) {
    if (num == null) {
      return UndefinedG5Type.VALUE_INSTANCE;
    }
    return BigDecimal.valueOf(num);
  }

  public static Object asNumUndef(Long num) {
    if (num == null) {
      return UndefinedG5Type.VALUE_INSTANCE;
    }
    return BigDecimal.valueOf(num);
  }

  public static Object asNumUndef(Float num) {
    if (num == null) {
      return UndefinedG5Type.VALUE_INSTANCE;
    }
    // The Float is widened to double first, so 0.1f becomes 0.10000000149011612 rather than 0.1.
    return BigDecimal.valueOf(num);
  }

  public static Object asNumUndef(Double num) {
    if (num == null) {
      return UndefinedG5Type.VALUE_INSTANCE;
    }
    return BigDecimal.valueOf(num);
  }

  /**
   * <p>Проверяет корректность наименования bsl-интерфейса и его реализации</p>
   * Имя bsl-интерфейса должно иметь префикс "I" и суффикс "BslInterface". Имя класса-реализации получается из имени
   * bsl-интерфейса отбрасыванием префикса "I" и заменой суффикса "Interface" на "Impl". Например, для
   * bsl-интерфейса ISessionBslInterface класс-реализация должен иметь имя SessionBslImpl.
   *
   * @param hostClass класс, представляющий bsl-интерфейс
   * @param impl      реализация bsl-интерфейса
   * @return true, если наименования корректны
   */
  public static boolean checkBslImplName(Class<?> hostClass, Object impl) {

    // Simple names are compared, so the package of the implementation class is not checked.
    final String hostClassName = hostClass.getSimpleName();
    final String currentImplName = impl.getClass().getSimpleName();

    if (!hostClassName.startsWith("I") || !hostClassName.endsWith("BslInterface")) {
      throw new IllegalStateException("Название bsl-интерфейса \""
        + hostClass.getCanonicalName() + "\" не удовлетворяет принятому паттерну наименования bsl-интерфейсов. "
        + "Отсутствует префикс \"I\" и / или суффикс \"BslInterface\".");
    }

    // For example, ISessionBslInterface drops its first character and the trailing "Interface",
    // then gets "Impl", giving SessionBslImpl.
    final String correctImplName = hostClassName.substring(1, hostClassName.length() - "Interface".length()) + "Impl";

    // A failed check always throws, so the method never returns false.
    if (!currentImplName.equals(correctImplName)) {
      throw new IllegalStateException(String.format("Некорректное название класса-реализации bsl-интерфейса \""
        + hostClassName + "\". Имеет название: \"%s\". Должно быть: \"%s\"", currentImplName, correctImplName));
    }
    return true;
  }

  private static String buildBadNumberMsg(int paramNumber) {
    // Messages number parameters from one, so paramNumber + 1 turns the zero-based index into the
    // number the user sees.
    return paramNumber >= 0
      ? IMessageList.Messages.number_param__0__is_out_of_allowed_range(paramNumber + 1)
      : IMessageList.Messages.number_value_is_out_of_allowed_range();
  }

  private static String notBigIntegerMsg(int paramNumber) {
    return paramNumber >= 0
      ? IMessageList.Messages.number_param__0__is_not_int(paramNumber + 1)
      : IMessageList.Messages.number_value_is_not_int();
  }

}
