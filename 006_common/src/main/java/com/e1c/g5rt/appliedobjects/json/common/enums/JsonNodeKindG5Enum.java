/*
 * Defines the ten kinds of JSON node as runtime enumeration items with fixed UUIDs and name Terms:
 * null, boolean, string and number values, property names, comments, and the starts and ends of
 * arrays and objects. getG5Type ties them to the JsonNodeKindG5Type singleton. presentation()
 * takes localized text from IEnumMessageList.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum JsonNodeKindG5Enum implements IG5PresentableEnumItem
{

	NULL(
			"Null",
			"Null",
			FastUUID.parseUUID("e91225dd-11df-4a7a-be91-927d102e8344")
	),

	BOOLEAN(
			"Булево",
			"Boolean",
			FastUUID.parseUUID("0d72ea90-9844-401c-bfa8-f93d2294e986")
	),

	STRING(
			"Строка",
			"String",
			FastUUID.parseUUID("7ae1af3a-1e5f-4b4a-a05e-783af935a535")
	),

	NUMBER(
			"Число",
			"Number",
			FastUUID.parseUUID("9143f296-4d84-41e0-bc71-fb2372809f5a")
	),

	PROPERTY_NAME(
			"ИмяСвойства",
			"PropertyName",
			FastUUID.parseUUID("185215f5-0b7f-4790-81d9-3e9e72b30d47")
	),

	COMMENT(
			"Комментарий",
			"Comment",
			FastUUID.parseUUID("c2ae7b8a-cf30-490d-8fb9-7b8b77b69cb9")
	),

	ARRAY_START(
			"НачалоМассива",
			"ArrayStart",
			FastUUID.parseUUID("2ab70422-3159-404f-ab10-a019e9937235")
	),

	ARRAY_END(
			"КонецМассива",
			"ArrayEnd",
			FastUUID.parseUUID("e9582981-7572-4203-a10d-b31c4f64acf6")
	),

	OBJECT_START(
			"НачалоОбъекта",
			"ObjectStart",
			FastUUID.parseUUID("b48f2a96-dd38-4394-97c3-a1426b776532")
	),

	OBJECT_END(
			"КонецОбъекта",
			"ObjectEnd",
			FastUUID.parseUUID("03b12c26-ca77-4ee2-aec0-9a4322ee2953")
	);

	/**
	 * Shared immutable copy of values() in declaration order, with NULL first and OBJECT_END last.
	 */
	private static final List<JsonNodeKindG5Enum> CACHED_VALUES =
			ImmutableList.copyOf(values());

	private final UUID id;
	private final Term name;

	/**
	 * Parameters come Russian first and English second, the reverse of the sibling enums, yet
	 * Term.term still receives the English name first. BOOLEAN, for instance, passes "Булево" as
	 * ruName and "Boolean" as enName. Swapping the argument order in a constant would swap its
	 * names.
	 */
	JsonNodeKindG5Enum(final String ruName, final String enName, final UUID id)
	{
		this.id = id;
		this.name = Term.term(enName, ruName);
	}

	public static List<JsonNodeKindG5Enum> cachedValues()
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
		return JsonNodeKindG5Type.INSTANCE;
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
