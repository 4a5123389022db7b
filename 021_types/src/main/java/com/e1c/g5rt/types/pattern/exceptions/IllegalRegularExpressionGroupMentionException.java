package com.e1c.g5rt.types.pattern.exceptions;

/**
 * Бросается при обращении к несуществующей группе захвата совпадения (по номеру или имени).
 */
public class IllegalRegularExpressionGroupMentionException extends RuntimeException
	{
	private static final long serialVersionUID = -2270529937211744135L;

	/**
	 * Unchecked, so lookups need not declare it. The message is shown as given.
	 */
	public IllegalRegularExpressionGroupMentionException(String message)
		{
		super(message);
		}
	}
