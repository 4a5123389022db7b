/*
 * Supplies the display text for four JSON setting enumerations. Each abstract method carries its
 * Russian text in @RuString. Messages is the instance LocalizableFactory builds for this
 * interface. Each static presentationOf overload switches on an enum constant and returns the text
 * of the matching method through Messages. The enums' presentation() methods call these overloads,
 * so adding a constant to one of those enums needs a new text method and a new case here.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList
{
	/**
	 * Shared instance that every presentationOf overload calls; as an interface field it is
	 * implicitly public, static and final.
	 */
	IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

	@RuString("Не записывать")
	String JsonTypeWriteModeG5Enum_NOT_WRITE();

	@RuString("Записывать всегда")
	String JsonTypeWriteModeG5Enum_WRITE_ALWAYS();

	@RuString("Записывать при неоднозначности")
	String JsonTypeWriteModeG5Enum_WRITE_WHEN_FIELD_TYPE_AMBIGUOUS();

	@RuString("")
	static String presentationOf(final JsonTypeWriteModeG5Enum self)
	{
		// A null argument makes this switch throw NullPointerException before any case is tried.
		switch (self)
		{
		case NOT_WRITE:
			return Messages.JsonTypeWriteModeG5Enum_NOT_WRITE();

		case WRITE_ALWAYS:
			return Messages.JsonTypeWriteModeG5Enum_WRITE_ALWAYS();

		case WRITE_WHEN_FIELD_TYPE_AMBIGUOUS:
			return Messages.JsonTypeWriteModeG5Enum_WRITE_WHEN_FIELD_TYPE_AMBIGUOUS();
		}
		// Reached only when a constant of the enum has no case above; the message includes that
		// constant's name through %s.
		throw new IllegalStateException(String.format("Value %s cannot be presented", self));
	}

	@RuString("Отсутствует")
	String JsonCharactersEscapeModeG5Enum_NONE();

	@RuString("Символы вне ascii")
	String JsonCharactersEscapeModeG5Enum_NOT_ASCII_SYMBOLS();

	@RuString("Символы вне bmp")
	String JsonCharactersEscapeModeG5Enum_NOT_BMP_SYMBOLS();

	/**
	 * JsonCharactersEscapeModeG5Enum.presentation() calls this overload, so the text shown for a
	 * constant comes from the annotated methods above, not from the Russian name given to its
	 * Term.
	 */
	@RuString("")
	static String presentationOf(final JsonCharactersEscapeModeG5Enum self)
	{
		switch (self)
		{
		case NONE:
			return Messages.JsonCharactersEscapeModeG5Enum_NONE();

		case NOT_ASCII_SYMBOLS:
			return Messages.JsonCharactersEscapeModeG5Enum_NOT_ASCII_SYMBOLS();

		case NOT_BMP_SYMBOLS:
			return Messages.JsonCharactersEscapeModeG5Enum_NOT_BMP_SYMBOLS();
		}
		throw new IllegalStateException(String.format("Value %s cannot be presented", self));
	}

	/**
	 * These ten texts pair one-to-one with the ten cases of the JsonNodeKindG5Enum overload below
	 * and with the ten constants of that enum.
	 */
	@RuString("Null")
	String JsonNodeKindG5Enum_NULL();

	@RuString("Булево")
	String JsonNodeKindG5Enum_BOOLEAN();

	@RuString("Строка")
	String JsonNodeKindG5Enum_STRING();

	@RuString("Число")
	String JsonNodeKindG5Enum_NUMBER();

	@RuString("Имя c\u0432ойства")
	String JsonNodeKindG5Enum_PROPERTY_NAME();

	@RuString("Комментарий")
	String JsonNodeKindG5Enum_COMMENT();

	@RuString("Начало массива")
	String JsonNodeKindG5Enum_ARRAY_START();

	@RuString("Конец массива")
	String JsonNodeKindG5Enum_ARRAY_END();

	@RuString("Начало объекта")
	String JsonNodeKindG5Enum_OBJECT_START();

	@RuString("Конец объекта")
	String JsonNodeKindG5Enum_OBJECT_END();

	@RuString("")
	static String presentationOf(final JsonNodeKindG5Enum self)
	{
		switch (self)
		{
		case NULL:
			return Messages.JsonNodeKindG5Enum_NULL();

		case BOOLEAN:
			return Messages.JsonNodeKindG5Enum_BOOLEAN();

		case STRING:
			return Messages.JsonNodeKindG5Enum_STRING();

		case NUMBER:
			return Messages.JsonNodeKindG5Enum_NUMBER();

		case PROPERTY_NAME:
			return Messages.JsonNodeKindG5Enum_PROPERTY_NAME();

		case COMMENT:
			return Messages.JsonNodeKindG5Enum_COMMENT();

		case ARRAY_START:
			return Messages.JsonNodeKindG5Enum_ARRAY_START();

		case ARRAY_END:
			return Messages.JsonNodeKindG5Enum_ARRAY_END();

		case OBJECT_START:
			return Messages.JsonNodeKindG5Enum_OBJECT_START();

		case OBJECT_END:
			return Messages.JsonNodeKindG5Enum_OBJECT_END();
		}
		throw new IllegalStateException(String.format("Value %s cannot be presented", self));
	}

	@RuString("Отсутствует")
	String JsonLineBreakG5Enum_NONE();

	@RuString("Unix")
	String JsonLineBreakG5Enum_UNIX();

	@RuString("Windows")
	String JsonLineBreakG5Enum_WINDOWS();

	@RuString("")
	static String presentationOf(final JsonLineBreakG5Enum self)
	{
		switch (self)
		{
		case NONE:
			return Messages.JsonLineBreakG5Enum_NONE();

		case UNIX:
			return Messages.JsonLineBreakG5Enum_UNIX();

		case WINDOWS:
			return Messages.JsonLineBreakG5Enum_WINDOWS();
		}
		throw new IllegalStateException(String.format("Value %s cannot be presented", self));
	}
}
