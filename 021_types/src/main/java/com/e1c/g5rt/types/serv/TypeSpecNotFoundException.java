package com.e1c.g5rt.types.serv;

/**
 * Исключение, бросаемое, если тип с заданным идентификатором или именем не зарегистрирован.
 */
public class TypeSpecNotFoundException extends IllegalArgumentException
	{
	private static final long serialVersionUID = 3309143361232871126L;

	/**
	 * @param typeKey the unique id or the full name that was looked up
	 */
	public TypeSpecNotFoundException(String typeKey)
		{
		// As an IllegalArgumentException, it is caught wherever bad arguments are handled.
		super("Type not found: " + typeKey);
		}
	}
