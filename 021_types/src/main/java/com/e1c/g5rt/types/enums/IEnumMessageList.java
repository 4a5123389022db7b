/*
 * Gathers localized captions for several runtime enums. Each abstract method returns one message,
 * whose Russian text is given in its annotation. The implementation is produced at runtime by
 * LocalizableFactory. For each enum, a static presentationOf overload switches over the constant
 * and calls the matching message method; the overload is chosen at compile time by the argument's
 * enum type. DayOfWeekG5Enum.presentation uses its overload.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList
{

	/**
	 * Created once when the interface initializes; every presentationOf overload reads its text
	 * through this shared instance.
	 */
	IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

	/* WeekOfMonthG5Enum */

	@RuString("Первая")
	String WeekOfMonthG5Enum_FIRST();

	@RuString("Вторая")
	String WeekOfMonthG5Enum_SECOND();

	@RuString("Третья")
	String WeekOfMonthG5Enum_THIRD();

	@RuString("Четвертая")
	String WeekOfMonthG5Enum_FOURTH();

	@RuString("Пятая")
	String WeekOfMonthG5Enum_FIFTH();

	@RuString("Последняя")
	String WeekOfMonthG5Enum_LAST();

	/**
	 * Maps each week-of-month constant to its message, for example LAST to the message whose
	 * Russian text is "Последняя". A null value throws NullPointerException at the switch.
	 */
	@RuString("")
	static String presentationOf(WeekOfMonthG5Enum value)
	{
		switch (value)
		{
			case FIRST: return IEnumMessageList.Messages.WeekOfMonthG5Enum_FIRST();
			case SECOND: return IEnumMessageList.Messages.WeekOfMonthG5Enum_SECOND();
			case THIRD: return IEnumMessageList.Messages.WeekOfMonthG5Enum_THIRD();
			case FOURTH: return IEnumMessageList.Messages.WeekOfMonthG5Enum_FOURTH();
			case FIFTH: return IEnumMessageList.Messages.WeekOfMonthG5Enum_FIFTH();
			case LAST: return IEnumMessageList.Messages.WeekOfMonthG5Enum_LAST();
		}
		// The compiler does not treat an enum switch as exhaustive, so this throw is required. At
		// runtime it is reached only by a constant that has no case, such as one added to the enum
		// later.
		throw new IllegalStateException("Value " + value + " cannot be presented");
	}

	/* RoundingModeG5Enum */

	@RuString("Вверх")
	String RoundingModeG5Enum_UP();

	@RuString("Вниз")
	String RoundingModeG5Enum_DOWN();

	@RuString("Половина вверх")
	String RoundingModeG5Enum_HALF_UP();

	@RuString("Половина вниз")
	String RoundingModeG5Enum_HALF_DOWN();

	/**
	 * Each of the four rounding modes maps to its own message. A new mode needs both a message
	 * method and a case here, or this overload throws.
	 */
	@RuString("")
	static String presentationOf(RoundingModeG5Enum value)
	{
		switch (value)
		{
			case UP: return IEnumMessageList.Messages.RoundingModeG5Enum_UP();
			case DOWN: return IEnumMessageList.Messages.RoundingModeG5Enum_DOWN();
			case HALF_UP: return IEnumMessageList.Messages.RoundingModeG5Enum_HALF_UP();
			case HALF_DOWN: return IEnumMessageList.Messages.RoundingModeG5Enum_HALF_DOWN();
		}
		throw new IllegalStateException("Value " + value + " cannot be presented");
	}

	/* MonthG5Enum */

	@RuString("Январь")
	String MonthG5Enum_JAN();

	@RuString("Февраль")
	String MonthG5Enum_FEB();

	@RuString("Март")
	String MonthG5Enum_MAR();

	@RuString("Апрель")
	String MonthG5Enum_APR();

	@RuString("Май")
	String MonthG5Enum_MAY();

	@RuString("Июнь")
	String MonthG5Enum_JUN();

	@RuString("Июль")
	String MonthG5Enum_JUL();

	@RuString("Август")
	String MonthG5Enum_AUG();

	@RuString("Сентябрь")
	String MonthG5Enum_SEP();

	@RuString("Октябрь")
	String MonthG5Enum_OCT();

	@RuString("Ноябрь")
	String MonthG5Enum_NOV();

	@RuString("Декабрь")
	String MonthG5Enum_DEC();

	/**
	 * The twelve month constants map one-to-one to the month messages, for example MAY to the
	 * message whose Russian text is "Май".
	 */
	@RuString("")
	static String presentationOf(MonthG5Enum value)
	{
		switch (value)
		{
			case JAN: return IEnumMessageList.Messages.MonthG5Enum_JAN();
			case FEB: return IEnumMessageList.Messages.MonthG5Enum_FEB();
			case MAR: return IEnumMessageList.Messages.MonthG5Enum_MAR();
			case APR: return IEnumMessageList.Messages.MonthG5Enum_APR();
			case MAY: return IEnumMessageList.Messages.MonthG5Enum_MAY();
			case JUN: return IEnumMessageList.Messages.MonthG5Enum_JUN();
			case JUL: return IEnumMessageList.Messages.MonthG5Enum_JUL();
			case AUG: return IEnumMessageList.Messages.MonthG5Enum_AUG();
			case SEP: return IEnumMessageList.Messages.MonthG5Enum_SEP();
			case OCT: return IEnumMessageList.Messages.MonthG5Enum_OCT();
			case NOV: return IEnumMessageList.Messages.MonthG5Enum_NOV();
			case DEC: return IEnumMessageList.Messages.MonthG5Enum_DEC();
		}
		throw new IllegalStateException("Value " + value + " cannot be presented");
	}

	/* DayOfWeekG5Enum */

	@RuString("Понедельник")
	String DayOfWeekG5Enum_MONDAY();

	@RuString("Вторник")
	String DayOfWeekG5Enum_TUESDAY();

	@RuString("Среда")
	String DayOfWeekG5Enum_WEDNESDAY();

	@RuString("Четверг")
	String DayOfWeekG5Enum_THURSDAY();

	@RuString("Пятница")
	String DayOfWeekG5Enum_FRIDAY();

	@RuString("Суббота")
	String DayOfWeekG5Enum_SATURDAY();

	@RuString("Воскресенье")
	String DayOfWeekG5Enum_SUNDAY();

	/**
	 * Used by DayOfWeekG5Enum.presentation. The messages repeat the Russian names given to the
	 * enum's Term, but they come from the localization factory instead.
	 */
	@RuString("")
	static String presentationOf(DayOfWeekG5Enum value)
	{
		switch (value)
		{
			case MONDAY: return IEnumMessageList.Messages.DayOfWeekG5Enum_MONDAY();
			case TUESDAY: return IEnumMessageList.Messages.DayOfWeekG5Enum_TUESDAY();
			case WEDNESDAY: return IEnumMessageList.Messages.DayOfWeekG5Enum_WEDNESDAY();
			case THURSDAY: return IEnumMessageList.Messages.DayOfWeekG5Enum_THURSDAY();
			case FRIDAY: return IEnumMessageList.Messages.DayOfWeekG5Enum_FRIDAY();
			case SATURDAY: return IEnumMessageList.Messages.DayOfWeekG5Enum_SATURDAY();
			case SUNDAY: return IEnumMessageList.Messages.DayOfWeekG5Enum_SUNDAY();
		}
		throw new IllegalStateException("Value " + value + " cannot be presented");
	}

	/* SortingDirectionG5Enum */

	@RuString("По возрастанию")
	String SortingDirectionG5Enum_ASCENDING();

	@RuString("По убыванию")
	String SortingDirectionG5Enum_DESCENDING();

	/**
	 * Each sort direction maps to its message: ASCENDING to "По возрастанию", DESCENDING to "По
	 * убыванию".
	 */
	@RuString("")
	static String presentationOf(SortingDirectionG5Enum value)
	{
		switch (value)
		{
			case ASCENDING: return IEnumMessageList.Messages.SortingDirectionG5Enum_ASCENDING();
			case DESCENDING: return IEnumMessageList.Messages.SortingDirectionG5Enum_DESCENDING();
		}
		throw new IllegalStateException("Value " + value + " cannot be presented");
	}

	/* TimeUnitG5Enum */

	@RuString("Неделя")
	String TimeUnitG5Enum_WEEK();

	@RuString("День")
	String TimeUnitG5Enum_DAY();

	@RuString("Час")
	String TimeUnitG5Enum_HOUR();

	@RuString("Минута")
	String TimeUnitG5Enum_MINUTE();

	@RuString("Секунда")
	String TimeUnitG5Enum_SECOND();

	@RuString("Миллисекунда")
	String TimeUnitG5Enum_MILLISECOND();

	/**
	 * Covers the six time units from WEEK down to MILLISECOND. Any constant missing a case falls
	 * through to the IllegalStateException below.
	 */
	@RuString("")
	static String presentationOf(TimeUnitG5Enum value)
	{
		switch (value)
		{
			case WEEK: return IEnumMessageList.Messages.TimeUnitG5Enum_WEEK();
			case DAY: return IEnumMessageList.Messages.TimeUnitG5Enum_DAY();
			case HOUR: return IEnumMessageList.Messages.TimeUnitG5Enum_HOUR();
			case MINUTE: return IEnumMessageList.Messages.TimeUnitG5Enum_MINUTE();
			case SECOND: return IEnumMessageList.Messages.TimeUnitG5Enum_SECOND();
			case MILLISECOND: return IEnumMessageList.Messages.TimeUnitG5Enum_MILLISECOND();
		}
		throw new IllegalStateException("Value " + value + " cannot be presented");
	}

}
