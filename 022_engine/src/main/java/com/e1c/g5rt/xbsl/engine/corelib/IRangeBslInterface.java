package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.Range;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.List;

/**
 * Интерфейс системного класса БСЛ: Диапазон.
 * @param <TRange> Тип класса R.
 * @param <TBound> Тип границ диапазона (ДатаВремя, Число).
 */
public interface IRangeBslInterface<TRange, TBound extends Comparable> {

	/**
	 * The bound type is passed explicitly with the from and to values.
	 */
	public TRange create(IG5Type boundType, TBound from, TBound to, IBslProcess process);

	public TBound getFrom(TRange range);

	public TBound getTo(TRange range);

	/**
	 * Contains has two forms: for a single value and for another range.
	 */
	public boolean contains(TRange range, TBound value);

	public boolean contains(TRange range, Range<TBound> other);

	/**
	 * Intersects tests whether two ranges share any value, unlike contains.
	 */
	public boolean intersects(TRange range, Range<TBound> other);

	/**
	 * Debug text form that needs the process.
	 */
	public String toString(TRange range, IBslProcess process); //DEBUG

	/** ДЛЯ ОТЛАДКИ */
	public List<TRange> getTestObjects();

}
