/*
 * Maps a Boolean to the localized true or false text from IMessageList.Messages; a null value
 * fails on unboxing.
 */
package com.e1c.g5rt.utils.common;

import com.e1c.g5rt.utils.common.formatters.IMessageList;

public final class BooleanPresentationProvider
{
	public static String getPresentation(Boolean value)
	{
		if (value)
		{
			return IMessageList.Messages.true_presentation();
		}
		return IMessageList.Messages.false_presentation();
	}

	private BooleanPresentationProvider()
	{
	}
}
