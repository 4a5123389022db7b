/*
 * Declares the JSON serialization entry points a runtime must supply: a shared instance, reading
 * an object with or without an explicit type set, reading a map or array through a reader, and
 * writing an object either to a writer or to a returned string.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IJsonSerializationBslInterface<TJsonSerialization, TType> {
	TJsonSerialization getInstance();

	Object readObject(TJsonSerialization value, G5TypeSet type, Object v, Object d2, Object d3, Object d4,
			IBslProcess site);

	Object readObject(TJsonSerialization value, Object v, Object d2, Object d3, Object d4, IBslProcess site);

	Object readMap(TJsonSerialization value, Object reader, Object v, IBslProcess site);

	Object readArray(TJsonSerialization value, Object reader, Object v, IBslProcess site);

	void writeObject(TJsonSerialization value, Object value2, Object writer, Object d3, IBslProcess site);

	String writeObject(TJsonSerialization value, Object value2, Object d3, IBslProcess site);
}
