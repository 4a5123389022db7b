/*
 * Describes the G5 type whose values are QNames objects. One shared instance behind a private
 * constructor reports a fixed unique id and English/Russian qualified names in the reflection
 * namespace. It accepts for assignment only objects that are QNames instances.
 */
package com.e1c.g5rt.types.reflection;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип, задающий полное двуязычное имя в системе типов G5
 */
@TSTypeMap(tsValueClass = "QNames", tsTypeValue = "fullBilingualNameG5Type"//
	, tsValueClassPackage = "Core/QNames", tsTypeValuePackage = "Runtime/Contexts/StdLib/Reflection/ReflectionTypes")
public class FullBilingualNameG5Type extends G5SimpleType
	{
	public static final FullBilingualNameG5Type INSTANCE = new FullBilingualNameG5Type();

	/**
	 * Имя данного типа в коде на английском и русском языках
	 */
	private static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD_REFLECTION, "FullBilingualName", "ПолноеДвуязычноеИмя");

	private FullBilingualNameG5Type()
		{
		}


	@Override
	public String getUniqueId()
		{
		return "FullBilingualName";
		}


	@Override
	public QNames getQNames()
		{
		return TYPE_NAME;
		}


	@Override
	public boolean canValueBeAssigned(Object value)
		{
		// A null value fails the instanceof check, so null is never assignable to this type.
		return value instanceof QNames;
		}
	}
