/*
 * Singleton value of the check-value-usage annotation; it has no parameters, so getParamValue
 * always throws, and getG5Type links it to CheckValueUsageG5Type.
 */
package com.e1c.g5rt.xbsl.api.annotations;

import com.e1c.g5rt.types.vals.G5Annotation;

/**
 * Аннотация для методов, которые требуют обязательного использования результата вычисления.
 */
public final class CheckValueUsageG5Annotation extends G5Annotation
{

	/**
	 * The private constructor leaves this the only instance the class creates.
	 */
	public static final CheckValueUsageG5Annotation INSTANCE = new CheckValueUsageG5Annotation();

	private CheckValueUsageG5Annotation()
	{
	}

	@Override
	public CheckValueUsageG5Type getG5Type()
	{
		return CheckValueUsageG5Type.INSTANCE;
	}

	@Override
	public Object getParamValue(String paramName)
	{
		throw new UnsupportedOperationException();
	}

}
