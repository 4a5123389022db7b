/*
 * Turns a day of the week or a month number into its localized display name by mapping each value
 * to one accessor of the Names dictionary. Day names come in full and abbreviated forms. Month
 * names come in four forms, from the abbreviation flag crossed with the genitive flag. The class
 * holds no state besides the shared INSTANCE, so each result depends only on the arguments and on
 * the strings the dictionary supplies.
 */
package com.e1c.g5rt.utils.common.formatters.time.base;

import static com.e1c.g5rt.utils.common.formatters.time.base.IDateTimeUnitNamesDictionary.Names;

import org.threeten.bp.DayOfWeek;

public final class DateTimeUnitNamesProvider {

	/**
	 * Created once when the class loads and shared by callers; the field is not final, so it can
	 * be reassigned.
	 */
	public static DateTimeUnitNamesProvider INSTANCE = new DateTimeUnitNamesProvider();

	/**
	 * Возвращает название дня недели.
	 *
	 * @param dayOfWeekNumber
	 *            день недели
	 * @param isAbbreviation
	 *            вернуть сокращенную (вместо полной) версию названия дня недели
	 * @return название дня недели
	 */
	public String getDayOfWeekName(DayOfWeek dayOfWeekNumber, boolean isAbbreviation) {
		// Switching on an enum reads its ordinal, so a null dayOfWeekNumber throws
		// NullPointerException before any case is tried.
		switch (dayOfWeekNumber) {
			case MONDAY:
				// Each case has the same shape: isAbbreviation chooses between the short and full
				// accessor for that day, so MONDAY with true yields the "пн" string and with false
				// the "понедельник" one.
				return isAbbreviation ? Names.monday_abbreviation() : Names.monday();
			case TUESDAY:
				return isAbbreviation ? Names.tuesday_abbreviation() : Names.tuesday();
			case WEDNESDAY:
				return isAbbreviation ? Names.wednesday_abbreviation() : Names.wednesday();
			case THURSDAY:
				return isAbbreviation ? Names.thursday_abbreviation() : Names.thursday();
			case FRIDAY:
				return isAbbreviation ? Names.friday_abbreviation() : Names.friday();
			case SATURDAY:
				return isAbbreviation ? Names.saturday_abbreviation() : Names.saturday();
			case SUNDAY:
				return isAbbreviation ? Names.sunday_abbreviation() : Names.sunday();
			// All seven DayOfWeek constants have their own case above.
			default:
				throw new IllegalArgumentException(
						String.format("Нет дня в неделе с номером %d! Допустимые номера: 1-7", dayOfWeekNumber));
		}
	}

	/**
	 * Возвращает название месяца.
	 *
	 * @param monthNumber
	 *            номер месяца
	 * @param isAbbreviation
	 *            вернуть сокращенную (вместо полной) версию названия месяца
	 * @param isGenitiveCase
	 *            вернуть родительный (вместо именительного) падеж названия месяца
	 * @return название месяца
	 */
	public String getMonthName(int monthNumber, boolean isAbbreviation, boolean isGenitiveCase) {
		// Unlike the day method, this one takes a plain int counted from 1, so 1 is January and 12
		// is December.
		switch (monthNumber) {
			case 1:
				// The abbreviation flag is checked first and the case flag second, so each month
				// has four possible results. For example, monthNumber 3 with both flags true
				// returns march_abbreviation_genitive, and with both false returns
				// march_nominative.
				if (isAbbreviation) {
					return isGenitiveCase ? Names.january_abbreviation_genitive()
							: Names.january_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.january_genitive() : Names.january_nominative();
			case 2:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.february_abbreviation_genitive()
							: Names.february_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.february_genitive() : Names.february_nominative();
			case 3:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.march_abbreviation_genitive()
							: Names.march_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.march_genitive() : Names.march_nominative();
			case 4:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.april_abbreviation_genitive()
							: Names.april_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.april_genitive() : Names.april_nominative();
			case 5:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.may_abbreviation_genitive() : Names.may_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.may_genitive() : Names.may_nominative();
			case 6:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.june_abbreviation_genitive()
							: Names.june_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.june_genitive() : Names.june_nominative();
			case 7:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.july_abbreviation_genitive()
							: Names.july_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.july_genitive() : Names.july_nominative();
			case 8:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.august_abbreviation_genitive()
							: Names.august_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.august_genitive() : Names.august_nominative();
			case 9:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.september_abbreviation_genitive()
							: Names.september_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.september_genitive() : Names.september_nominative();
			case 10:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.october_abbreviation_genitive()
							: Names.october_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.october_genitive() : Names.october_nominative();
			case 11:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.november_abbreviation_genitive()
							: Names.november_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.november_genitive() : Names.november_nominative();
			case 12:
				if (isAbbreviation) {
					return isGenitiveCase ? Names.december_abbreviation_genitive()
							: Names.december_abbreviation_nominative();
				}
				return isGenitiveCase ? Names.december_genitive() : Names.december_nominative();
			// Any number outside 1..12, such as 0 or 13, lands here and raises
			// IllegalArgumentException instead of returning a name.
			default:
				throw new IllegalArgumentException(
						String.format("Нет месяца с номером %d! Допустимые номера: 1-12", monthNumber));
		}
	}

}
