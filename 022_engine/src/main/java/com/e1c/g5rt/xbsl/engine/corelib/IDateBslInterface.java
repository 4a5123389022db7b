/*
 * Operations a date value type provides: construction, field access, shifting by years, months or
 * days, replacing fields, period boundaries, and text forms.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.enums.DayOfWeekG5Enum;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.List;

import org.threeten.bp.LocalDateTime;

public interface IDateBslInterface<TDate>
{
	/**
	 * The only factory that takes the process; ctor and ctorParse build a date from plain
	 * arguments.
	 */
	TDate now(Object thisRef, IBslProcess bslProcess);

	TDate ctor(int year, int month, int day);

	TDate ctorParse(String datetime);

	int getYear(TDate thisRef);

	int getMonth(TDate thisRef);

	int getDay(TDate thisRef);

	TDate addYears(TDate thisRef, int count);

	TDate addMonths(TDate thisRef, int count);

	TDate addDays(TDate thisRef, int count);

	TDate withYear(TDate thisRef, int year);

	/**
	 * order is typed Object, so the implementation decides which values it accepts.
	 */
	TDate withDayOfWeek(TDate thisRef, DayOfWeekG5Enum dayOfWeek, Object order);

	TDate withMonth(TDate thisRef, int month);

	TDate withDay(TDate thisRef, int day);

	/**
	 * Unlike the other boundary methods, beginOfDay and endOfDay return LocalDateTime rather than
	 * TDate.
	 */
	LocalDateTime beginOfDay(TDate thisRef);

	LocalDateTime endOfDay(TDate thisRef);

	TDate beginOfMonth(TDate thisRef);

	TDate endOfMonth(TDate thisRef);

	TDate beginOfQuarter(TDate thisRef);

	TDate endOfQuarter(TDate thisRef);

	TDate beginOfYear(TDate thisRef);

	TDate endOfYear(TDate thisRef);

	int dayOfYear(TDate thisRef);

	DayOfWeekG5Enum dayOfWeek(TDate thisRef);

	String presentation(TDate thisRef, String fmt, IBslProcess bslProcess);

	String presentation(TDate thisRef, IBslProcess bslProcess);

	String toString(TDate thisRef);

	List<TDate> getTestObjects();
}
