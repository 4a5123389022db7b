/*
 * Enumerates the two project kinds, each carrying a serialization name that equals its constant
 * name.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.ISerializableEnum;

public enum ProjectKind implements ISerializableEnum {
	
	APPLICATION("APPLICATION"),

	LIBRARY("LIBRARY");
	
	private final String serializationName;
	
	private ProjectKind(String serializationName) {
		this.serializationName = serializationName;
	}
	
	@Override
	public String getSerializationName() {
		return serializationName;
	}

}
