package com.e1c.g5rt.utils.common;

/**
 * <p>
 * Это альтернатива AutoCloseable, которая позволяет явно задать метод close
 * без throws.
 * </p>
 */
public interface Closeable extends AutoCloseable
{
	@Override
	void close();

	/**
	 * Adapts any AutoCloseable; checked exceptions from close are rethrown wrapped in
	 * RuntimeException.
	 */
	static Closeable wrap(AutoCloseable closeable)
	{
		return () ->
		{
			try
			{
				closeable.close();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		};
	}
}
