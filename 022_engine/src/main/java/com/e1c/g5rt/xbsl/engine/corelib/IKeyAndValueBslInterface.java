package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс системного перечисляемого класса БСЛ: ПарКлючЗначение.
 * @param <TKeyValue> Тип класса P.
 * @param <TKey> Тип класса K.
 * @param <TValue> Тип класса V.
 */
public interface IKeyAndValueBslInterface<TKeyValue, TKey, TValue> {

	/**
	 * Key and value are read separately from the pair object.
	 */
	public TKey getKey(TKeyValue obj);

	public TValue getValue(TKeyValue obj);

	public String toString(TKeyValue obj, IBslProcess process); //DEBUG

	/**
	 * Debug-only constructor; the type argument is the type of the pair being built.
	 */
	public TKeyValue constructor(IG5Type type, TKey key, TValue value); //DEBUG


}
