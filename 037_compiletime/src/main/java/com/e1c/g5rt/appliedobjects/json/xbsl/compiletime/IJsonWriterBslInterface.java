/*
 * Declares the operations a runtime must supply for a JSON writer: raw text, object and array
 * delimiters, property names, values and nulls, plus combined name-and-value forms. Every method
 * returns the writer type, so calls can be chained.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

public interface IJsonWriterBslInterface<TJsonWriter, TWritableStream> {
	TJsonWriter writeRaw(TJsonWriter value, String rawJsonString);

	TJsonWriter writeObjectStart(TJsonWriter value);

	TJsonWriter writeObjectEnd(TJsonWriter value);

	TJsonWriter writeArrayStart(TJsonWriter value);

	TJsonWriter writeArrayEnd(TJsonWriter value);

	TJsonWriter writePropertyName(TJsonWriter value, String propertyName);

	TJsonWriter write(TJsonWriter value, Object propertyValue);

	TJsonWriter writeNull(TJsonWriter value);

	TJsonWriter write(TJsonWriter value, String propertyName, Object propertyValue);

	TJsonWriter writeNull(TJsonWriter value, String data);

	TJsonWriter constructor(TWritableStream stream, Object writerSettings, Object site);

}
