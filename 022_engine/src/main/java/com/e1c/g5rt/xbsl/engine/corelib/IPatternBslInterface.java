package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.collections.iface.IG5Array;

import java.util.List;

/**
 * Интерфейс системного класса БСЛ: Шаблон.
 * @param <TPattern> Тип класса R.
 * @param <TMatch> Тип класса Match.
 */
public interface IPatternBslInterface<TPattern, TMatch> {

	public TPattern constructor(String template);

	/**
	 * The search starts at the begin offset in the source string.
	 */
	public IG5Array<TMatch> findMatches(TPattern pattern, String source, int begin);

	public int groupsCount(TPattern pattern);

	public String toString(TPattern obj);

	public List<TPattern> getTestObjects(); //DEBUG

}
