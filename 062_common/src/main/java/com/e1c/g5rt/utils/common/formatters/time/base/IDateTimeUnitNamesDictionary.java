/*
 * Declares every day and month name string that DateTimeUnitNamesProvider can return, one accessor
 * per name and form. Each accessor's RuString annotation holds its Russian text. The shared Names
 * instance, built by LocalizableFactory from this interface, is the single object the provider
 * calls.
 */
package com.e1c.g5rt.utils.common.formatters.time.base;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Accessor names follow the pattern unit, then optional abbreviation, then case, and the provider
 * calls them by exactly these names.
 */
@Localizable
public interface IDateTimeUnitNamesDictionary {

	/**
	 * Built once when the interface is initialized, so all callers read the same instance.
	 */
	public static final IDateTimeUnitNamesDictionary Names = LocalizableFactory
			.create(IDateTimeUnitNamesDictionary.class);

	/**
	 * Full weekday names, used when the provider is called with isAbbreviation false.
	 */
	@RuString("понедельник")
	String monday();

	@RuString("вторник")
	String tuesday();

	@RuString("среда")
	String wednesday();

	@RuString("четверг")
	String thursday();

	@RuString("пятница")
	String friday();

	@RuString("суббота")
	String saturday();

	@RuString("воскресенье")
	String sunday();

	/**
	 * Two-letter weekday abbreviations, used when isAbbreviation is true.
	 */
	@RuString("пн")
	String monday_abbreviation();

	@RuString("вт")
	String tuesday_abbreviation();

	@RuString("ср")
	String wednesday_abbreviation();

	@RuString("чт")
	String thursday_abbreviation();

	@RuString("пт")
	String friday_abbreviation();

	@RuString("сб")
	String saturday_abbreviation();

	@RuString("вс")
	String sunday_abbreviation();

	/**
	 * Nominative month names, the form the provider returns when both flags are false.
	 */
	@RuString("январь")
	String january_nominative();

	@RuString("февраль")
	String february_nominative();

	@RuString("март")
	String march_nominative();

	@RuString("апрель")
	String april_nominative();

	@RuString("май")
	String may_nominative();

	@RuString("июнь")
	String june_nominative();

	@RuString("июль")
	String july_nominative();

	@RuString("август")
	String august_nominative();

	@RuString("сентябрь")
	String september_nominative();

	@RuString("октябрь")
	String october_nominative();

	@RuString("ноябрь")
	String november_nominative();

	@RuString("декабрь")
	String december_nominative();

	/**
	 * Genitive month names, the form used when a month follows a day number, for example "5
	 * марта".
	 */
	@RuString("января")
	String january_genitive();

	@RuString("февраля")
	String february_genitive();

	@RuString("марта")
	String march_genitive();

	@RuString("апреля")
	String april_genitive();

	@RuString("мая")
	String may_genitive();

	@RuString("июня")
	String june_genitive();

	@RuString("июля")
	String july_genitive();

	@RuString("августа")
	String august_genitive();

	@RuString("сентября")
	String september_genitive();

	@RuString("октября")
	String october_genitive();

	@RuString("ноября")
	String november_genitive();

	@RuString("декабря")
	String december_genitive();

	/**
	 * Where the full name is short (March, May, June, July), the abbreviation is the full word;
	 * the other months are cut down, for example "янв".
	 */
	@RuString("янв")
	String january_abbreviation_nominative();

	@RuString("февр")
	String february_abbreviation_nominative();

	@RuString("март")
	String march_abbreviation_nominative();

	@RuString("апр")
	String april_abbreviation_nominative();

	@RuString("май")
	String may_abbreviation_nominative();

	@RuString("июнь")
	String june_abbreviation_nominative();

	@RuString("июль")
	String july_abbreviation_nominative();

	@RuString("авг")
	String august_abbreviation_nominative();

	@RuString("сент")
	String september_abbreviation_nominative();

	@RuString("окт")
	String october_abbreviation_nominative();

	@RuString("нояб")
	String november_abbreviation_nominative();

	@RuString("дек")
	String december_abbreviation_nominative();

	/**
	 * Cut-down abbreviations such as "февр" are the same in both cases; only the four uncut months
	 * change form, for example "март" becomes "марта".
	 */
	@RuString("янв")
	String january_abbreviation_genitive();

	@RuString("февр")
	String february_abbreviation_genitive();

	@RuString("марта")
	String march_abbreviation_genitive();

	@RuString("апр")
	String april_abbreviation_genitive();

	@RuString("мая")
	String may_abbreviation_genitive();

	@RuString("июня")
	String june_abbreviation_genitive();

	@RuString("июля")
	String july_abbreviation_genitive();

	@RuString("авг")
	String august_abbreviation_genitive();

	@RuString("сент")
	String september_abbreviation_genitive();

	@RuString("окт")
	String october_abbreviation_genitive();

	@RuString("нояб")
	String november_abbreviation_genitive();

	@RuString("дек")
	String december_abbreviation_genitive();

}
