/*
 * Supplies the console types as a singleton, handing out a one-element immutable list holding
 * ConsoleG5Type.INSTANCE. Every caller gets that same list.
 */
package com.e1c.g5rt.appliedobjects.console.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Singleton-поставщик для типов консоли.
 */
public final class ConsoleTypeProvider
	implements ITypesProvider
{
	/**
	 * Immutable, so the shared list cannot be changed by callers.
	 */
	private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.of(ConsoleG5Type.INSTANCE);

	/**
	 * Экземпляр.
	 */
	public static final ConsoleTypeProvider INSTANCE = new ConsoleTypeProvider();

	private ConsoleTypeProvider()
	{
		super();
	}

	@Override
	public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode)
	{
		// Ignores cmptMode, so every compatibility mode gets the same types.
		return TYPES;
	}

}
