package com.e1c.g5rt.utils.common;

import java.util.HashSet;
import java.util.Set;

public final class G5Predicates
{
	/**
	 * Создает предикат, который возвращает <tt>true</tt> для каждого полученного селектора только первый раз.
	 *
	 * @param extractor Конкретный селектор.
	 * @return Предикат.
	 */
	public static <T> Predicate<T> distinctBy(Function<? super T, ?> extractor)
	{
		Set<Object> seen = new HashSet<>();
		return t -> seen.add(extractor.apply(t));
	}

	/**
	 * Класс не может быть инстанцирован.
	 */
	private G5Predicates()
	{
	}
}
