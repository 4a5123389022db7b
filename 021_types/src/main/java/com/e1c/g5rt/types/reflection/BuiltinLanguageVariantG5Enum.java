/*
 * Lists the built-in languages as enum items, each pairing a LangAlias value with an
 * English/Russian name Term and a fixed UUID. BuiltinLanguageVariantG5Type exposes these items
 * through the cached immutable list. Each item reports that type as its G5 type and builds its
 * localized presentation through IEnumMessageList.
 */
package com.e1c.g5rt.types.reflection;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

/**
 * Варианты возможных языков, встроенных в ядро платформы.
 */
public enum BuiltinLanguageVariantG5Enum implements IG5PresentableEnumItem
	{

	English(LangAlias.English, "English", "Английский", UUID.fromString("17C1F415-C259-46A5-9288-0FE21675C651")),
	Russian(LangAlias.Russian, "Russian", "Русский", UUID.fromString("0D2A87B6-6519-4B87-8977-18BDA756BACB"));

	/** Кэшированный список всех значений перечислений */
	private static final List<BuiltinLanguageVariantG5Enum> CACHED_VALUES = ImmutableList.copyOf(values());

	/**
	 * Возвращает список всех значений перечислений.
	 */
	public static List<BuiltinLanguageVariantG5Enum> getCachedValues()
		{
		// Hands out the same immutable list on every call, so callers never get the fresh array
		// copy that values() creates each time.
		return CACHED_VALUES;
		}

	private final Term names;
	private final UUID id;
	private final LangAlias value;

	BuiltinLanguageVariantG5Enum(LangAlias value, String nameEn, String nameRu, UUID id)
		{
		this.value = value;
		// Builds the name term from the two strings in the constant declaration, so English gets
		// the term of "English" and "Английский".
		this.names = Term.term(nameEn, nameRu);
		this.id = id;
		}

	@Override
	public UUID id()
		{
		return id;
		}

	@Override
	public G5EnumType getG5Type()
		{
		return BuiltinLanguageVariantG5Type.INSTANCE;
		}

	@Override
	public Term getNameTerm()
		{
		return names;
		}

	/**
	 * Возвращает значение, которое должно обеспечивать взаимно-однозначное соответствие с элементом перечисления.
	 */
	public LangAlias getValue()
		{
		return value;
		}

	@Override
	public String presentation()
		{
		// IEnumMessageList maps each constant to its translated message and throws for a constant
		// it has no case for.
		return IEnumMessageList.presentationOf(this);
		}
	}
