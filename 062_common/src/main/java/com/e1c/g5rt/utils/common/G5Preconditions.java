package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.google.common.base.Preconditions;

import java.util.Collection;

public final class G5Preconditions
{
	/**
	 * Требует, чтобы значение было не null.
	 * <br/>
	 * Метод возвращает исходное значение.
	 *
	 * @param <T> Тип передаваемого значения.
	 * @param arg Значение.
	 * @return Исходное значение.
	 */
	public static <T> T checkArgumentNotNull(T arg)
	{
		Preconditions.checkArgument(arg != null);
		return arg;
	}

	/**
	 * Требует, чтобы значения были не null.
	 *
	 * @param <T>  Тип передаваемых значений.
	 * @param args Значения.
	 */
	@SafeVarargs
	public static <T> void checkArgumentsNotNull(T... args)
	{
		for (T arg : args)
			checkArgumentNotNull(arg);
	}

	/**
	 * Требует, чтобы значение было не null.
	 * <br/>
	 * Метод возвращает исходное значение.
	 *
	 * @param <T>          Тип передаваемого значения.
	 * @param arg          Значение.
	 * @param errorMessage Сообщение об ошибке при возникновении исключения.
	 * @return Исходное значение.
	 */
	public static <T> T checkArgumentNotNull(T arg, @Nullable Object errorMessage)
	{
		Preconditions.checkArgument(arg != null, errorMessage);
		return arg;
	}

	/**
	 * Требует, чтобы значение было не null.
	 * <br/>
	 * Метод возвращает исходное значение.
	 *
	 * @param <T>                Тип передаваемого значения.
	 * @param arg                Значение.
	 * @param messageFormatString Шаблон сообщения об ошибке при возникновении исключения.
	 * @param formatArg		       Аргумент для шаблона.
	 * @return Исходное значение.
	 */
	public static <T> T checkArgumentNotNull(T arg, String messageFormatString, Object formatArg)
	{
		Preconditions.checkArgument(arg != null, messageFormatString, formatArg );
		return arg;
	}

	/**
	 * Требует, чтобы строка была не null и не пустой
	 *
	 * @param arg          Строка.
	 * @param errorMessage Сообщение об ошибке при возникновении исключения.
	 */
	public static void checkIsNotNullOrEmpty(String arg, @Nullable Object errorMessage)
	{
		Preconditions.checkArgument(!G5Strings.isNullOrEmpty(arg), errorMessage);
	}

	/**
	 * Требует, чтобы строка была не null и не пустой
	 *
	 * @param arg                Строка.
	 * @param messageFormatString Шаблон сообщения об ошибке при возникновении исключения.
	 * @param formatArg		       Аргумент для шаблона.
	 */
	public static void checkIsNotNullOrEmpty(String arg, String messageFormatString, Object formatArg)
	{
		Preconditions.checkArgument(!G5Strings.isNullOrEmpty(arg), messageFormatString, formatArg);
	}

	/**
	 * Требует, чтобы в строке были значащие символы
	 *
	 * @param arg          Строка.
	 * @param errorMessage Сообщение об ошибке при возникновении исключения.
	 */
	public static void checkIsNotNullOrBlank(String arg, @Nullable Object errorMessage)
	{
		Preconditions.checkArgument(!G5Strings.isNullOrBlank(arg), errorMessage);
	}

	/**
	 * Требует, чтобы строка была не null и не пустой
	 *
	 * @param arg Строка.
	 */
	public static void checkIsNotNullOrEmpty(String arg)
	{
		Preconditions.checkArgument(!G5Strings.isNullOrEmpty(arg));
	}

	/**
	 * Требует, чтобы в массиве был элемент
	 *
	 * @param arg массив
	 */
	public static void checkIsNotNullOrEmpty(char[] arg)
	{
		Preconditions.checkArgument(!G5Strings.isNullOrEmpty(arg));
	}

	/**
	 * Требует, чтобы в коллекции был элемент
	 *
	 * @param arg          коллекция
	 * @param errorMessage Сообщение об ошибке при возникновении исключения.
	 */
	public static void checkIsNotNullOrEmpty(Collection<?> arg, @Nullable Object errorMessage)
	{
		Preconditions.checkArgument(!G5Collections.isNullOrEmpty(arg), errorMessage);
	}

	/**
	 * Требует, чтобы в коллекции был элемент
	 *
	 * @param arg коллекция
	 */
	public static void checkIsNotNullOrEmpty(Collection<?> arg)
	{
		Preconditions.checkArgument(!G5Collections.isNullOrEmpty(arg));
	}

	/**
	 * Требует, чтобы в массиве был элемент
	 *
	 * @param arg массив
	 */
	public static <T> void checkIsNotNullOrEmpty(T[] arg)
	{
		Preconditions.checkArgument(!G5Collections.isNullOrEmpty(arg));
	}

	private G5Preconditions()
	{
	}
}
