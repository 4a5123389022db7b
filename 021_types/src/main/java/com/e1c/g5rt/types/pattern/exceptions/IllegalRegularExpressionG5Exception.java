package com.e1c.g5rt.types.pattern.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.IllegalRegularExpressionExceptionG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5BuiltinException;

/**
 * Исключение создается при ошибках разбора строки регулярного выражения.
 */
public final class IllegalRegularExpressionG5Exception extends G5BuiltinException
	{
	/**
	 * The message is kept in its own field because getMessage is overridden to return it
	 * unchanged, whatever the superclass does with the text.
	 */
	private final String exceptionMessage;

	/** Позиция окончания строки выражения, содержащей ошибку. */
	private final int endPositionConstructionWithException;

	/** Позиция начала строки выражения, содержащей ошибку. */
	private final int startPositionConstructionWithException;

	/**
	 * The start and end positions are stored as given; no check is made that start is not after
	 * end or that either lies inside the expression.
	 */
	public IllegalRegularExpressionG5Exception(String message,
		int startPositionConstructionWithException, int endPositionConstructionWithException)
		{
		super(message);
		this.exceptionMessage = message;
		this.startPositionConstructionWithException = startPositionConstructionWithException;
		this.endPositionConstructionWithException = endPositionConstructionWithException;
		}

	@Override
	public String getMessage()
		{
		return this.exceptionMessage;
		}

	@Override
	public IG5Type getG5Type()
		{
		return IllegalRegularExpressionExceptionG5Type.INSTANCE;
		}

	/**
	 * Позиция конца строки выражения, содержащей ошибку.
	 */
	public int getEndPositionConstructionWithException()
		{
		return this.endPositionConstructionWithException;
		}

	/**
	 * Позиция начала строки выражения, содержащей ошибку.
	 */
	public int getStartPositionConstructionWithException()
		{
		return this.startPositionConstructionWithException;
		}
	}
