package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;

import java.util.List;

/**
 * Интерфейс системного класса БСЛ: Неопределено.
 * @param <TObject> Тип класса Неопределено.
 */
public interface IUndefinedBslInterface<TObject> {

	/**
	 * Needs no process, unlike the general object interface.
	 */
	public IG5Type getType(TObject obj);

	public String toString(TObject obj);

	public String presentation(TObject obj);

	public List<TObject> getTestObjects(); //DEBUG

	/**
	 * Writes the debug form into the supplied builder.
	 */
	public void debugString(TObject obj, IDebugStringBuilder sb);

}
