/*
 * Describes the singleton console type under the standard execution environment, with one English
 * and one Russian qualified name plus a fixed unique id; callers share the single INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.console.common;

import com.e1c.g5rt.appliedobjects.environment.common.ExecutionEnvironmentG5Type;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип консоли.
 */
public final class ConsoleG5Type extends G5SingletonType
{
	/**
	 * Экземпляр.
	 */
	public static final ConsoleG5Type INSTANCE = new ConsoleG5Type();

	/**
	 * @see #getQNames()
	 */
	private static final QNames TYPE_NAME = QNames.create(
		ExecutionEnvironmentG5Type.STD_EXECUTION_ENVIRONMENT,
		"Console",
		"Консоль");

	/**
	 * Private, so INSTANCE stays the only object of this type.
	 */
	private ConsoleG5Type()
	{
		super();
	}

	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId()
	{
		// Fixed literal, kept apart from the qualified names.
		return "Std::Console";
	}

}
