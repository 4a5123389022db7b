/*
 * Describes the BytesOrderMark enumeration to the type system through one shared instance. It
 * takes its items from BytesOrderMarkG5Enum's cached list, and its name pairs English and Russian
 * words under the standard input/output namespace.
 */
package com.e1c.g5rt.appliedobjects.datawriter.common;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Enum type for BytesOrderMark metatype.
 */
@TSTypeMap(
		tsValueClass = "BytesOrderMarkG5Enum",
		tsTypeValue = "bytesOrderMarkG5Type",
		tsValueClassPackage = "Types/systemEnums",
		tsTypeValuePackage = "Types/systemEnums")

public final class BytesOrderMarkG5Type extends G5EnumType {
	
    private static final QNames TYPE_NAME = QNames.create(ReadableStreamG5Type.STD_INPUTOUTPUT, "BytesOrderMark", "МеткаПорядкаБайтов");

    public static final BytesOrderMarkG5Type INSTANCE = new BytesOrderMarkG5Type();

	@Override
	public List<? extends IG5EnumItem> getItems() {
		// Returns the same immutable list on every call rather than a fresh values() copy, in
		// declaration order: AUTO, ADD, NOT_ADD.
		return BytesOrderMarkG5Enum.cachedValues();
	}

	@Override
	public String getUniqueId() {
		return "Std::BytesOrderMark";
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}
}
