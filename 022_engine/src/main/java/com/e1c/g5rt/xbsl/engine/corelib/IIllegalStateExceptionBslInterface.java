package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;

/**
 * Интерфейс системного класса БСЛ: НеправильноеСостояние.
 * @param <TException> Тип класса Exception.
 */
public interface IIllegalStateExceptionBslInterface<TException extends G5AppliedException> {

	/**
	 * Four constructor forms: none, description, cause, or both.
	 */
	public TException ctor();

	public TException ctorDescription(String description);

	public TException ctorCause(G5AppliedException cause);

	public TException ctorDescriptionCause(String description, G5AppliedException cause);

}
