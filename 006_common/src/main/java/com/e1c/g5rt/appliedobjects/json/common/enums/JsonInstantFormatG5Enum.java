/*
 * Lists the three instant formats for JSON as runtime enumeration items with fixed UUIDs, linked
 * to the JsonInstantFormatG5Type singleton through getG5Type. Unlike the sibling enums in this
 * package, it has no texts in IEnumMessageList, and its name Term is built from the English name
 * alone.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum JsonInstantFormatG5Enum implements IG5PresentableEnumItem
{

	ISO("Iso", FastUUID.parseUUID("89c516b0-d3b6-4c50-b9ba-bbb5ff63ae36")),

	JAVASCRIPT("JavaScript", FastUUID.parseUUID("6e092211-ab9f-4077-a1e0-cc07b34a4fdc")),

	MICROSOFT("Microsoft", FastUUID.parseUUID("074a3871-e8ce-46ca-9e18-1124d537a2ff"));

	private static final List<JsonInstantFormatG5Enum> CACHED_VALUES = ImmutableList.copyOf(values());

	private final UUID id;
	private final Term name;

	JsonInstantFormatG5Enum(final String enName, final UUID id)
	{
		this.id = id;
		this.name = Term.term(enName);
	}

	public static List<JsonInstantFormatG5Enum> cachedValues()
	{
		return CACHED_VALUES;
	}

	public UUID id()
	{
		return id;
	}

	@Override
	public G5EnumType getG5Type()
	{
		return JsonInstantFormatG5Type.INSTANCE;
	}

	public Term getNameTerm()
	{
		return name;
	}

	/**
	 * Returns the English name, for example "JavaScript" for JAVASCRIPT, without going through any
	 * localized text.
	 */
	public String presentation()
	{
		return name.en();
	}
}
