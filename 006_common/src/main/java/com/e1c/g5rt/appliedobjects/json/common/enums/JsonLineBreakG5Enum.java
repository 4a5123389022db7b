/*
 * Defines the three JSON line-break styles as runtime enumeration items with fixed UUIDs and
 * English and Russian name Terms, and maps each style to the characters it writes. getG5Type links
 * each constant to the JsonLineBreakG5Type singleton. presentation() takes its text from
 * IEnumMessageList.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum JsonLineBreakG5Enum implements IG5PresentableEnumItem
{

	NONE(
			"None",
			"Отсутствует",
			FastUUID.parseUUID("51495177-e400-47d8-8d7b-48e45dd39f7f")
	),

	UNIX(
			"Unix",
			"Unix",
			FastUUID.parseUUID("4d18fee3-8595-4cf0-9919-8bab01820c42")
	),

	WINDOWS(
			"Windows",
			"Windows",
			FastUUID.parseUUID("83f4afdc-f8e0-4ff9-a238-5deb52ab0580")
	);

	private static final List<JsonLineBreakG5Enum> CACHED_VALUES =
			ImmutableList.copyOf(values());

	private final UUID id;
	private final Term name;

	JsonLineBreakG5Enum(final String enName, final String ruName, final UUID id)
	{
		this.id = id;
		this.name = Term.term(enName, ruName);
	}

	public static List<JsonLineBreakG5Enum> cachedValues()
	{
		return CACHED_VALUES;
	}

	/**
	 * Gives the separator to emit: NONE yields the empty string, UNIX a single line feed, and
	 * WINDOWS a carriage return plus line feed, so the length is 0, 1 or 2.
	 */
	public String getLineBreakString()
	{
		switch (this)
		{
		case NONE:
			return "";

		case UNIX:
			return "\n";

		case WINDOWS:
			return "\r\n";
		}
		// Reached only if a constant has no case above.
		throw new IllegalStateException();
	}

	public UUID id()
	{
		return id;
	}

	@Override
	public G5EnumType getG5Type()
	{
		return JsonLineBreakG5Type.INSTANCE;
	}

	public Term getNameTerm()
	{
		return name;
	}

	public String presentation()
	{
		return IEnumMessageList.presentationOf(this);
	}
}
