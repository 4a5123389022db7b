/*
 * Implements the global numeric built-ins as instance methods: power, square root, the
 * trigonometric functions, exponent, the logarithms, minimum and maximum. Each method fetches the
 * calling process's environment and hands its arguments to the matching BslOperations routine.
 * GlobalContextRtMetaObject casts its receiver to this class and picks one of these methods by
 * number, so nothing here keeps state between calls.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;

import java.math.BigDecimal;

@SuppressWarnings("checkstyle:MethodName")
public final class GlobalContext
{
	/**
	 * Shared receiver for every call. The class has no fields, so one instance serves all
	 * processes, and each call takes the environment fresh from its own IBslProcess.
	 */
	public static final GlobalContext INSTANCE = new GlobalContext();

	BigDecimal pow(BigDecimal base, BigDecimal power, IBslProcess bslProcess)
	{
		return BslOperations.pow(bslProcess.getEnvironment(), base, power);
	}

	BigDecimal sqrt(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.sqrt(bslProcess.getEnvironment(), number);
	}

	BigDecimal sin(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.sin(bslProcess.getEnvironment(), number);
	}

	BigDecimal cos(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.cos(bslProcess.getEnvironment(), number);
	}

	BigDecimal tan(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.tan(bslProcess.getEnvironment(), number);
	}

	BigDecimal aSin(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.asin(bslProcess.getEnvironment(), number);
	}

	BigDecimal aCos(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.acos(bslProcess.getEnvironment(), number);
	}

	BigDecimal aTan(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.atan(bslProcess.getEnvironment(), number);
	}

	BigDecimal exp(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.exp(bslProcess.getEnvironment(), number);
	}

	BigDecimal log10(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.log10(bslProcess.getEnvironment(), number);
	}

	BigDecimal log(BigDecimal number, IBslProcess bslProcess)
	{
		return BslOperations.log(bslProcess.getEnvironment(), number);
	}

	/**
	 * In the compile-time signature Value1 and Value2 are required and Value3 to Value5 are marked
	 * skippable. All five are passed to BslOperations.min as they arrive.
	 */
	Object min(G5TypeSet valueType, Object value1, Object value2,
		Object value3, Object value4, Object value5, IBslProcess bslProcess)
	{
		return BslOperations.min(bslProcess.getEnvironment(), value1, value2, value3, value4, value5);
	}

	Object max(G5TypeSet valueType, Object value1, Object value2,
		Object value3, Object value4, Object value5, IBslProcess bslProcess)
	{
		return BslOperations.max(bslProcess.getEnvironment(), value1, value2, value3, value4, value5);
	}

}
