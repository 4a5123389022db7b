/*
 * Unchecked error that ByteSize raises when a byte count falls outside its range.
 */
package com.e1c.g5rt.utils.common;

public class ByteSizeOverflowException extends RuntimeException
{
	public ByteSizeOverflowException()
	{
	}

	public ByteSizeOverflowException(String message)
	{
		super(message);
	}
}
