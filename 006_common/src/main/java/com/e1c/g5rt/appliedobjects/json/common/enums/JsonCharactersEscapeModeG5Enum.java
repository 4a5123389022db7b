/*
 * Defines the three character-escaping modes for JSON as runtime enumeration items, each with a
 * fixed UUID and an English and Russian name Term. getG5Type points each constant to the
 * JsonCharactersEscapeModeG5Type singleton, whose getItems returns cachedValues(). presentation()
 * takes its text from IEnumMessageList.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum JsonCharactersEscapeModeG5Enum implements IG5PresentableEnumItem
{

	NONE(
			"None",
			"Отсутствует",
			FastUUID.parseUUID("19ac2d09-0556-4976-add1-67d7e6edb361")
	),

	NOT_ASCII_SYMBOLS(
			"NotAsciiSymbols",
			"СимволыВнеAscii",
			FastUUID.parseUUID("6dea0c86-07f6-4564-ba02-707767f5c245")
	),

	NOT_BMP_SYMBOLS(
			"NotBmpSymbols",
			"СимволыВнеBmp",
			FastUUID.parseUUID("a629cb83-b8bb-459d-aaad-3d7cf9d7c456")
	);

	/**
	 * values() returns a fresh array on every call, so copying it once into an immutable list
	 * gives every caller the same unmodifiable list, in declaration order.
	 */
	private static final List<JsonCharactersEscapeModeG5Enum> CACHED_VALUES =
			ImmutableList.copyOf(values());

	private final UUID id;
	private final Term name;

	JsonCharactersEscapeModeG5Enum(final String enName, final String ruName, final UUID id)
	{
		this.id = id;
		this.name = Term.term(enName, ruName);
	}

	public static List<JsonCharactersEscapeModeG5Enum> cachedValues()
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
		return JsonCharactersEscapeModeG5Type.INSTANCE;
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
