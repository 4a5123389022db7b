/*
 * Holds translated presentations for enum items. Messages is the implementation that
 * LocalizableFactory builds from this interface, and each abstract method returns the text for one
 * constant, with its Russian text given by RuString. presentationOf picks the method matching the
 * given constant.
 */
package com.e1c.g5rt.types.reflection;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Переведенные представления элементов перечислений.
 */
@Localizable
public interface IEnumMessageList
	{
	IEnumMessageList Messages = (IEnumMessageList) LocalizableFactory.create(IEnumMessageList.class);

	@RuString("Английский")
	String BuiltinLanguageVariantG5Enum_English();

	@RuString("Русский")
	String BuiltinLanguageVariantG5Enum_Russian();

	@RuString("")
	static String presentationOf(BuiltinLanguageVariantG5Enum value)
		{
		switch (value)
			{
			case English:
				return Messages.BuiltinLanguageVariantG5Enum_English();

			case Russian:
				return Messages.BuiltinLanguageVariantG5Enum_Russian();

			default:
				// Reached only by an enum constant that has no matching case above.
				throw new IllegalStateException("Value " + value + " cannot be presented");
			}
		}
	}
