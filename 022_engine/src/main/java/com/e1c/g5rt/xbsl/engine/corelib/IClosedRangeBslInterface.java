/*
 * Operations on a closed range whose bounds are Comparable: creating it from two bounds, reading
 * the bounds back, and measuring its length or duration.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.List;

import org.threeten.bp.Duration;

public interface IClosedRangeBslInterface<TCRange, TBound extends Comparable>
{
	/**
	 * bound names the bound type explicitly, alongside the two bound values.
	 */
	TCRange create(IG5Type bound, TBound from, TBound to, IBslProcess bslProcess);

	TBound getFrom(TCRange thisRef);

	TBound getTo(TCRange thisRef);

	BigDecimal length(TCRange thisRef, IBslProcess bslProcess);

	Duration duration(TCRange thisRef, IBslProcess bslProcess);

	List<TCRange> getTestObjects();
}
