package com.e1c.g5rt.xbsl.utils.helpers;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.google.common.base.Preconditions;

import java.math.BigDecimal;

import java8.util.Objects;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/** Вспомогательное методы для работы с аргументами методов */
public final class BslParametersHelper {
	private BslParametersHelper() {

	}

	/**
	 * paramNum is 0-based; a negative value switches to a message without the parameter number
	 * (see buildFailedCastMsg). A null value fails instanceof and is reported as a bad type.
	 */
	public static String asString(Object objValue, int paramNum) {
		if (objValue instanceof String) {
			return (String) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}

	public static Instant asInstant(Object objValue, int paramNum) {
		if (objValue instanceof Instant) {
			return (Instant) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}


	public static ByteSize asByteSize(Object objValue, int paramNum) {
		if (objValue instanceof ByteSize) {
			return (ByteSize) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}

	public static LocalTime asLocalTime(Object objValue, int paramNum) {
		if (objValue instanceof LocalTime) {
			return (LocalTime) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}

	public static LocalDate asLocalDate(Object objValue, int paramNum) {
		if (objValue instanceof LocalDate) {
			return (LocalDate) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}

	public static LocalDateTime asLocalDateTime(Object objValue, int paramNum) {
		if (objValue instanceof LocalDateTime) {
			return (LocalDateTime) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}


	public static Duration asDuration(Object objValue, int paramNum) {
		if (objValue instanceof Duration) {
			return (Duration) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}


	public static ZoneId asTimeZone(Object objValue, int paramNum) {
		if (objValue instanceof ZoneId) {
			return (ZoneId) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}


	public static boolean asBoolean(Object objValue, int paramNum) {
		if (objValue instanceof Boolean) {
			return (boolean) objValue;
		}
		throw new IllegalArgumentG5Exception(buildFailedCastMsg(paramNum));
	}


	/**
	 * Numbers arrive as BigDecimal. A fractional value or one outside long range makes
	 * longValueExact throw ArithmeticException, e.g. 1.5 or 2^63, and both that and a
	 * non-BigDecimal value are reported as out of range.
	 */
	public static long asLong(Object objValue, int paramNum) {
		try {
			return ((BigDecimal) objValue).longValueExact();
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		}
	}


	/**
	 * doubleValue() never throws but saturates to infinity for magnitudes beyond double, e.g.
	 * 1E400, which is rejected here; tiny values silently round to 0 and extra digits are lost.
	 */
	public static double asDouble(Object objValue, int paramNum) {
		try {
			final double val = ((BigDecimal) objValue).doubleValue();
			if (val == Double.NEGATIVE_INFINITY || val == Double.POSITIVE_INFINITY) {
				throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum));
			}
			return val;
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		}
	}


	/**
	 * Same rule as asDouble with float range, so 1E39 becomes infinity and is rejected.
	 */
	public static float asFloat(Object objValue, int paramNum) {
		try {
			final float val = ((BigDecimal) objValue).floatValue();
			if (val == Float.NEGATIVE_INFINITY || val == Float.POSITIVE_INFINITY) {
				throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum));
			}
			return val;
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		}
	}


	/**
	 * 3.0 passes because intValueExact only rejects a nonzero fractional part, while 3.5 and 2^31
	 * throw.
	 */
	public static int asInteger(Object objValue, int paramNum) {
		try {
			return ((BigDecimal) objValue).intValueExact();
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(buildBadNumberMsg(paramNum), e);
		}
	}

	/**
	 * Проверяет значение аргумента на определенность. Аргумент считается неопределенным, когда полученное значение
	 * равно {@link UndefinedG5Type#VALUE_INSTANCE}
	 * 
	 * @param params   Массив аргументов проверяемого метода
	 * @param paramNum Порядок проверяемого аргумента в массиве аргументов
	 * @return Возвращает true, если аргумент задан; иначе false
	 */
	public static boolean isDefined(Object[] params, int paramNum) {
		G5Preconditions.checkArgumentNotNull(params);
		// Bounds are checked up front so an out-of-range index gives IllegalArgumentException
		// rather than ArrayIndexOutOfBoundsException.
		Preconditions.checkArgument(paramNum >= 0 && paramNum < params.length);
		return !Objects.equals(UndefinedG5Type.VALUE_INSTANCE, params[paramNum]);
	}

	/**
	 * Проверяет значение аргумента на определенность и бросает {@link IllegalArgumentG5Exception}, если значение
	 * равно {@link UndefinedG5Type#VALUE_INSTANCE}
	 * 
	 * @param param    Значение проверяемого аргумента
	 * @param method   Текущий метод
	 * @param paramNum Порядок проверяемого аргумента в массиве аргументов
	 */
	public static void checkDefined(Object param, IMetaMethod method, int paramNum) {
		// A null value is rejected as a precondition failure, not reported as undefined; only
		// UndefinedG5Type.VALUE_INSTANCE gets the user-facing message.
		G5Preconditions.checkArgumentNotNull(param);
		G5Preconditions.checkArgumentNotNull(method);
		Preconditions.checkArgument(paramNum >= 0);
		if (Objects.equals(UndefinedG5Type.VALUE_INSTANCE, param)) {
			// paramNum is inserted as given, with no +1, unlike the integer and type-check methods
			// below, which report 1-based numbers.
			throw new IllegalArgumentG5Exception(IMessageList.Messages.parameter__0__method__1__not_defined(paramNum,
					method.getNameTerm().inLang(getLang())));
		}
	}

	/**
	 * Проверяет значение аргумента на определенность. Аргумент считается неопределенным, когда полученное значение
	 * равно {@link UndefinedG5Type#VALUE_INSTANCE}
	 * 
	 * @param param Значение проверяемого аргумента
	 * @return Возвращает true, если аргумент задан; иначе false
	 */
	public static boolean isDefined(Object param) {
		G5Preconditions.checkArgumentNotNull(param);
		return !Objects.equals(UndefinedG5Type.VALUE_INSTANCE, param);
	}

	/**
	 * Получает значение аргумента по указанной позиции в массиве параметров. Гарантированно, что полученное значение
	 * имеет корректный тип
	 * 
	 * @param params   Массив аргументов проверяемого метода
	 * @param method   Текущий метод
	 * @param paramNum Порядок проверяемого аргумента в массиве аргументов
	 * @return Возвращает значение аргумента, преобразованное в строку
	 */
	public static String asString(Object[] params, IMetaMethod method, int paramNum) {
		G5Preconditions.checkArgumentNotNull(params);
		G5Preconditions.checkArgumentNotNull(method);
		// Only the upper bound is checked; a negative index throws ArrayIndexOutOfBoundsException.
		// A null element passes the cast and is returned as null.
		Preconditions.checkArgument(paramNum < params.length);
		try {
			return (String) params[paramNum];
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.bad_param__0__type_of_method__1(paramNum,
					method.getNameTerm().inLang(getLang())));
		}
	}

	/**
	 * Приводит значение аргумента к строке. Гарантированно, что полученное значение имеет корректный тип
	 * 
	 * @param param    Значение аргумента
	 * @param method   Текущий метод
	 * @param paramNum Порядок проверяемого аргумента в массиве аргументов
	 * @return Возвращает значение аргумента, преобразованное в строку
	 */
	public static String asString(Object param, IMetaMethod method, int paramNum) {
		G5Preconditions.checkArgumentNotNull(param);
		G5Preconditions.checkArgumentNotNull(method);
		try {
			return (String) param;
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.bad_param__0__type_of_method__1(paramNum,
					method.getNameTerm().inLang(getLang())));
		}
	}

	/**
	 * Получает значение аргумента по указанной позиции в массиве параметров. Желательно, чтобы полученное значение
	 * имело конкретный тип
	 * 
	 * @param params   Массив аргументов проверяемого метода
	 * @param method   Текущий метод
	 * @param paramNum Порядок проверяемого аргумента в массиве аргументов
	 * @return Возвращает значение аргумента, преобразованное в объект конкретного типа
	 */

	@SuppressWarnings("unchecked")
	public static <V> V asType(Object[] params, IMetaMethod method, int paramNum) {
		G5Preconditions.checkArgumentNotNull(params, "Parameters array should not be null.");
		G5Preconditions.checkArgumentNotNull(method, "Method should not be null.");
		Preconditions.checkArgument(paramNum < params.length, "Parameter number should not exceed parameters count - 1.");
		try {
			// The unchecked cast to V is erased, so no ClassCastException arises here and the
			// catch never fires; a wrong type fails later where the caller uses the result as V.
			return (V) params[paramNum];
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.bad_param__0__type_of_method__1(paramNum,
					method.getNameTerm().inLang(getLang())));
		}
	}

	/**
	 * Приводит значение аргумента к ожидаемому типу
	 * 
	 * @param param    Значение аргумента
	 * @param method   Текущий метод
	 * @param paramNum Порядок проверяемого аргумента в массиве аргументов
	 * @return Возвращает значение аргумента, преобразованное в объект конкретного типа
	 */

	@SuppressWarnings("unchecked")
	public static <V> V asType(Object param, IMetaMethod method, int paramNum) {
		// Unlike the array overload, no type check or exception mapping is done; the message text
		// refers to an array but the check is on the single value.
		G5Preconditions.checkArgumentNotNull(param, "Parameters array should not be null.");
		G5Preconditions.checkArgumentNotNull(method, "Method should not be null.");
		return (V) param;
	}

	/**
	 * Пытается получить {@link int} из {@link BigDecimal} и при неудаче создает {@link IllegalArgumentG5Exception}
	 * с указанным сообщением
	 * 
	 * @param val Проверяемое значение
	 * @param messageGetter {@link IMessageGetter} для генерации сообщения исключения
	 * @return If val is a valid BigDecimal and can be represented with int then int value, otherwise exception
	 */

	public static int getIntWithException(Object val, IMessageGetter messageGetter) {
		try {
			return ((BigDecimal) val).intValueExact();
		} catch (ClassCastException e) {
			// The cast failure is not attached as the cause, unlike the range failure below.
			throw new IllegalArgumentG5Exception(messageGetter.getMessage());
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(messageGetter.getMessage(), e);
		}
	}

	/**
	 * Пытается получить {@link int} из {@link BigDecimal} и при неудаче создает {@link IllegalArgumentG5Exception}
	 * с сообщением, специфическим для аргументов целочисленного типа метода
	 * 
	 * @param params Массив аргументов проверяемого метода
	 * @param meth Текущий метод
	 * @param paramNumber Порядок проверяемого аргумента в массиве аргументов
	 * @return If val is a valid BigDecimal and can be represented with int then int value, otherwise exception
	 */

	public static int getParamIntegerValueWithException(Object[] params, IMetaMethod meth, int paramNumber) {
		try {
			// The message numbers parameters from 1, so paramNumber 0 is reported as parameter 1.
			return ((BigDecimal) params[paramNumber]).intValueExact();
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(
					IMessageList.Messages.number_param__0__of_method__1__can_have_only_integer_value(paramNumber + 1,
							meth.getNameTerm().inLang(getLang())));
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(
					IMessageList.Messages.number_param__0__of_method__1__can_have_only_integer_value(paramNumber + 1,
							meth.getNameTerm().inLang(getLang())),
					e);
		}
	}

	/**
	 * Пытается получить {@link long} из {@link BigDecimal} и при неудаче создает {@link IllegalArgumentG5Exception}
	 * с сообщением, специфическим для аргументов целочисленного типа метода
	 * 
	 * @param params Массив аргументов проверяемого метода
	 * @param meth Текущий метод
	 * @param paramNumber Порядок проверяемого аргумента в массиве аргументов
	 * @return значение параметра как неотрицательный long
	 */

	public static long asUnsignedLong(Object[] params, IMetaMethod meth, int paramNumber) {
		try {
			long value = ((BigDecimal) params[paramNumber]).longValueExact();
			// Negative values are rejected after the exact conversion; 0 is accepted.
			if (value < 0) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.number_param__0__of_method__1__can_have_only_unsigned_long_value(
						paramNumber + 1, meth.getNameTerm().inLang(getLang())));
			}
			return value;
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.number_param__0__of_method__1__can_have_only_unsigned_long_value(
					paramNumber + 1, meth.getNameTerm().inLang(getLang())));
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.number_param__0__of_method__1__can_have_only_unsigned_long_value(
					paramNumber + 1, meth.getNameTerm().inLang(getLang())), e);
		}
	}

	/**
	 * Пытается получить {@link int} из {@link BigDecimal} и при неудаче создает {@link IllegalArgumentG5Exception}
	 * с сообщением, специфическим для аргументов целочисленного типа метода
	 * 
	 * @param params Массив аргументов проверяемого метода
	 * @param meth Текущий метод
	 * @param paramNumber Порядок проверяемого аргумента в массиве аргументов
	 * @return If val is a valid BigDecimal and can be represented with int then int value, otherwise exception
	 */

	public static int asUnsignedInt(Object[] params, IMetaMethod meth, int paramNumber) {
		try {
			int value = ((BigDecimal) params[paramNumber]).intValueExact();
			if (value < 0) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.number_param__0__of_method__1__can_have_only_unsigned_int_value(
						paramNumber + 1, meth.getNameTerm().inLang(getLang())));
			}
			return value;
		} catch (ClassCastException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.number_param__0__of_method__1__can_have_only_unsigned_int_value(
					paramNumber + 1, meth.getNameTerm().inLang(getLang())));
		} catch (ArithmeticException e) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.number_param__0__of_method__1__can_have_only_unsigned_int_value(
					paramNumber + 1, meth.getNameTerm().inLang(getLang())), e);
		}
	}

	/**
	 * Пытается получить {@link int} из {@link BigDecimal} и при неудаче создает {@link IllegalArgumentG5Exception}
	 * с сообщением, специфическим для аргументов целочисленного типа конструктора
	 * 
	 * @param params Массив аргументов конструктора
	 * @param type Тип, конструктор которого вызывается
	 * @param paramNumber Порядок проверяемого аргумента в массиве аргументов
	 * @return If val is a valid BigDecimal and can be represented with int then int value, otherwise exception
	 */

	public static int getParamIntegerValueWithException(Object[] params, IG5Type type, int paramNumber) {
		try {
			return ((BigDecimal) params[paramNumber]).intValueExact();
		} catch (ArithmeticException | ClassCastException e) {
			throw new IllegalArgumentG5Exception(
					IMessageList.Messages.number_param__0__of_ctor__1__can_have_only_integer_value(paramNumber + 1,
							type.getSignature(getLang())),
					e);
		}
	}

	/**
	 * Проверяет, что значение по указанному индексу в массиве параметров имеет нужный тип
	 * 
	 * @param params      Массив аргументов
	 * @param type        Ожидаемый тип
	 * @param paramNumber Позиция аргумента в {@code params}
	 * @param meth        Текущий метод
	 * @throws IllegalArgumentG5Exception Если значение нельзя присвоить ожидаемому типу
	 */
	public static void checkParamTypeWithException(Object[] params, IG5Type type, int paramNumber, IMetaMethod meth) {
		// paramNumber must be a valid index; the reported number is 1-based.
		if (!type.canValueBeAssigned(params[paramNumber])) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.bad_param__0__type_of_method__1(paramNumber + 1,
					meth.getNameTerm().inLang(getLang())));
		}
	}


	public static void checkStringParameterEmpty(String value, int num) {
		// A null value throws NullPointerException; num goes into the message as passed, with no
		// +1.
		if (value.isEmpty()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.incorrect_using_empty_value_for_parameter__0(num));
		}
	}

	/**
	 * Messages always use LangAlias.DEFAULT, whatever language the calling code uses.
	 */
	private static LangAlias getLang() {
		return LangAlias.DEFAULT;
	}

	private static String buildBadNumberMsg(int paramNumber) {
		// paramNumber is 0-based and shown 1-based; any negative number selects the message
		// without a parameter number, e.g. -1 for a value that is not a method argument.
		return paramNumber >= 0 ? IMessageList.Messages.number_param__0__is_out_of_allowed_range(paramNumber + 1)
				: IMessageList.Messages.number_value_is_out_of_allowed_range();
	}

	private static String buildFailedCastMsg(int paramNumber) {
		return paramNumber >= 0 ? IMessageList.Messages.bad_param__0__(paramNumber + 1) : IMessageList.Messages.bad_value();
	}

	public interface IMessageGetter {
		public String getMessage();
	}
}
