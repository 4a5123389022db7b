/*
 * Describes the Base64 encoding value type of the runtime as one shared instance, named in English
 * and Russian inside the Encoding namespace that EncodingsG5Type defines, with a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип Кодировка_Base64.
 */
public final class Base64EncodingG5Type extends G5SimpleType {
	/** Единственный экземпляр. */
	public static final Base64EncodingG5Type INSTANCE = new Base64EncodingG5Type();

	private final static QNames TYPE_NAME = QNames.create(EncodingsG5Type.STD_ENCODING, "Base64Encoding",
			"КодировкаBase64");

	private Base64EncodingG5Type() {
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::Base64Encoding";
	}

	// readResolve keeps the singleton on deserialization
	private Object readResolve() {
		return INSTANCE;
	}
}
