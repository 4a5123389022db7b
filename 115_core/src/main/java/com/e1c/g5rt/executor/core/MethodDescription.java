package com.e1c.g5rt.executor.core;

import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Описание метода
 */
public final class MethodDescription {

	private final String methodName;

	/**
	 * Коллекция аргументов метода
	 */
	private final List<Argument> arguments;

	/**
	 * Shared immutable empty list, so a missing argument list never yields null and callers cannot
	 * add to it.
	 */
	private static final List<Argument> DEFAULT_ARGUMENTS = ImmutableList.of();

	public MethodDescription(@Nullable String methodName, @Nullable List<Argument> arguments) {

		this.methodName = methodName;
		// The given list is kept as is, not copied, so later changes by the caller are visible
		// here.
		this.arguments = arguments != null ? arguments : DEFAULT_ARGUMENTS;
	}

	/**
	 * Возвращает имя метода
	 * @return Имя метода
	 */
	public String name(){

		return methodName;
	}

	/**
	 * Возвращает коллекцию аргументов метода
	 * @return Коллекция аргументов метода
	 */
	public List<Argument> arguments() {

		return arguments;
	}
}
