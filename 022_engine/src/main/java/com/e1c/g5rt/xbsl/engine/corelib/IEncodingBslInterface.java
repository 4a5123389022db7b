package com.e1c.g5rt.xbsl.engine.corelib;

/**
 * Интерфейс системного класса БСЛ: КодировкаТекста.
 * @param <TEncoding> Тип класса E.
 */
public interface IEncodingBslInterface<TEncoding> {

	/**
	 * Looks up an encoding by its text alias; getAlias gives back the alias of an encoding.
	 */
	public TEncoding byAlias(String alias);

	public String getAlias(TEncoding encoding);

}
