/*
 * Ordered compatibility versions whose number and text come from each constant's name. Modes can
 * be looked up by either value, and they compare by declaration order through compareTo, not by
 * getValue. Lookups scan the cached immutable list of constants. The OrNull forms return null for
 * an unknown version, and the others throw IllegalArgumentException.
 */
package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Версия режима совместимости.
 * <p>
 * Хранит числовое значение версии и её строковое представление.
 * <p>
 */
public enum G5CompatibilityMode implements ISerializableEnum
{
	CMODE_1_0,
	CMODE_2_0,
	CMODE_3_0,
	CMODE_4_0,
	CMODE_5_0,
	CMODE_6_0,
	CMODE_7_0,
	
	;
	
	private final double value;
	private final String presentation;
	
	G5CompatibilityMode()
	{
		// CMODE_6_0 drops its prefix to "6_0", becomes "6.0" and parses to 6.0. The presentation
		// is then Double.toString of that value, also "6.0".
		this.value = Double.parseDouble(name().substring("CMODE_".length()).replace("_", "."));
		this.presentation = Double.toString(value);
	}
	
	public double getValue()
	{
		return value;
	}
	
	/** Строковое представление версии */
	public String presentation()
	{
		return presentation;
	}
	
	@Override
	public String getSerializationName()
	{
		return presentation;
	}
	
	@Override
	public String toString()
	{
		return presentation;
	}
	
	public boolean gt(G5CompatibilityMode mode)
	{
		return compareTo(mode) > 0;
	}
	
	public boolean ge(G5CompatibilityMode mode)
	{
		return compareTo(mode) >= 0;
	}
	
	public boolean lt(G5CompatibilityMode mode)
	{
		return compareTo(mode) < 0;
	}
	
	public boolean le(G5CompatibilityMode mode)
	{
		return compareTo(mode) <= 0;
	}

	/**
	 * Static fields initialize after the enum constants and in textual order, so VALUES is filled
	 * before LAST reads its last element.
	 */
	private static final List<G5CompatibilityMode> VALUES = ImmutableList.copyOf(values());

	/**
	 * Возвращает кешированный список значений, получаемый при помощи {@link Enum#values()}
	 */
	public static List<G5CompatibilityMode> cachedValues()
	{
		return VALUES;
	}

	/** Поиск по числовой версии, возвращает null, если такой в перечислении нет */
	@Nullable
	public static G5CompatibilityMode fromValueOrNull(double value)
	{
		for (G5CompatibilityMode mode : cachedValues())
		{
			// Values are compared with exact ==, so 6.0 matches CMODE_6_0 and 6.5 matches nothing.
			if (mode.value == value)
			{
				return mode;
			}
		}
		return null;
	}

	public static G5CompatibilityMode fromValue(double value)
	{
		G5CompatibilityMode mode = fromValueOrNull(value);
		if (mode == null)
		{
			throw new IllegalArgumentException("Unknown CompatibilityMode " + value);
		}
		return mode;
	}

	/** Поиск по представлению, возвращает null, если такого в перечислении нет */
	@Nullable
	public static G5CompatibilityMode fromPresentationOrNull(String value)
	{
		for (G5CompatibilityMode mode : cachedValues())
		{
			if (mode.presentation().equals(value))
			{
				return mode;
			}
		}
		return null;
	}

	public static G5CompatibilityMode fromPresentation(String value)
	{
		G5CompatibilityMode mode = fromPresentationOrNull(value);
		if (mode == null)
		{
			throw new IllegalArgumentException("Unknown CompatibilityMode " + value);
		}
		return mode;
	}

	/**
	 * Последняя версия
	 */
	public static final G5CompatibilityMode LAST = VALUES.get(VALUES.size() - 1);

	public static final G5CompatibilityMode MIN_SUPPORTED = CMODE_6_0;
	
	/**
	 * Возвращает предыдущий cmt-режим относительно текущего.
	 */
	public G5CompatibilityMode previousCmtMode()
	{
		// Steps one whole version down, so CMODE_7_0 gives CMODE_6_0. CMODE_1_0 asks for 0.0,
		// which fromValue rejects with IllegalArgumentException.
		return fromValue(this.value - 1);
	}

}
