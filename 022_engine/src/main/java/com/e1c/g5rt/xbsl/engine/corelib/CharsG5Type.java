/*
 * Defines the singleton type descriptor for Chars, used as the OWNER of the Chars metaobjects. It
 * supplies qualified names in the standard namespace and a fixed unique id. Its annotation maps it
 * to a TypeScript class and to a type value, each with its own package path.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
		tsValueClass = "Chars",
		tsTypeValue = "charsG5Type",
		tsValueClassPackage = "Runtime/Contexts/StdLib/Strings/Chars",
		tsTypeValuePackage = "Runtime/Contexts/StdLib/Strings/CharsG5Type")
public final class CharsG5Type extends G5SingletonType
{
	/**
	 * Both English and Russian names are registered so the type resolves under either spelling.
	 */
	public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "Chars", "Символы");

	public static final CharsG5Type INSTANCE = new CharsG5Type();

	private CharsG5Type()
	{
		super();
	}

	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId()
	{
		return "Chars";
	}
}
