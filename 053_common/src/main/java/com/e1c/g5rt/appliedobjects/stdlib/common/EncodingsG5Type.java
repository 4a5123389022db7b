/*
 * Defines the Encodings singleton type and, with it, the shared Encoding namespace nested under
 * the standard base namespace. The Base64 types reuse that namespace to qualify their own names.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип Кодировки.
 */
public final class EncodingsG5Type extends G5SingletonType {
	/** Единственный экземпляр. */
	public static final EncodingsG5Type INSTANCE = new EncodingsG5Type();
	
	/**
	 * Public so that sibling types can build their qualified names inside this namespace; it is
	 * created once, during class initialization.
	 */
	public final static NamespaceTerm STD_ENCODING = StdBaseNs.STD.createInner("Encoding", "Кодирование");

	private final static QNames TYPE_NAME = QNames.create(STD_ENCODING, "Encodings",
			"Кодировки");

	private EncodingsG5Type() {
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::Encoding";
	}

	// readResolve keeps the singleton on deserialization
	private Object readResolve() {
		return INSTANCE;
	}
}
