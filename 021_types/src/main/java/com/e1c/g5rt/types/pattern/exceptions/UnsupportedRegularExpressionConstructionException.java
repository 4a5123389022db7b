package com.e1c.g5rt.types.pattern.exceptions;

/**
 * Бросается транслятором регулярного выражения, если конструкция не поддерживается целевой
 * библиотекой. Пустое сообщение означает, что текст ошибки строится по виду токена.
 */
public class UnsupportedRegularExpressionConstructionException extends Exception
	{
	private static final long serialVersionUID = 5871190343562418731L;

	/**
	 * Checked, so every caller of a translator must handle or declare it. The message may be
	 * empty.
	 */
	public UnsupportedRegularExpressionConstructionException(String message)
		{
		super(message);
		}
	}
