/*
 * Holds shared JSON constants: generic map and set type descriptors built from string types, and
 * the default type-write mode. Members are reached statically only, since the class cannot be
 * instantiated.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;

/**
 * Набор констант JSON.
 *
 */
public final class G5JsonConstants
{
	/**
	 * Запрет создания экземпляра класс.
	 */
	private G5JsonConstants()
	{
		//Ignore.
	}
	
	/**
	 * Map from string to a set of strings. It must stay above MAP_TYPE_MAP_STR_SET_STR, which
	 * reuses it during static initialization.
	 */
	public static final G5GenType MAP_STR_SET_STR =
		MapG5Type.of(StringG5Type.typeSet(), SetG5Type.of(StringG5Type.typeSet()));
	
	/**
	 * Like the two maps below, the outer key type is G5Types.TYPE_OBJ_UNDEF.
	 */
	public static final G5GenType MAP_TYPE_MAP_STR_SET_STR =
		MapG5Type.of(G5Types.TYPE_OBJ_UNDEF, MAP_STR_SET_STR);
	
	public static final G5GenType MAP_TYPE_SET_STR =
		MapG5Type.of(G5Types.TYPE_OBJ_UNDEF, SetG5Type.of(StringG5Type.typeSet()));
	
	public static final G5GenType MAP_TYPE_MAP_STR_STR =
		MapG5Type.of(G5Types.TYPE_OBJ_UNDEF, MapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet()));
	
	/**
	 * Chosen when no write mode is given explicitly.
	 */
	public static final JsonTypeWriteModeG5Enum DEFAULT_TYPE_WRITE_MODE =
		JsonTypeWriteModeG5Enum.WRITE_WHEN_FIELD_TYPE_AMBIGUOUS;
}
