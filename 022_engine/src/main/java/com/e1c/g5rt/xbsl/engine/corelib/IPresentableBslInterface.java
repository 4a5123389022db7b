package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс системного класса БСЛ: Представляемый.
 * @param <TObject> Тип класса P.
 */
public interface IPresentableBslInterface<TObject> {

	/**
	 * User-facing text form, resolved in the context of the process.
	 */
	public String presentation(TObject obj, IBslProcess process);

}
