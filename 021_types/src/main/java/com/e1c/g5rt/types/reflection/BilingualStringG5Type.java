/*
 * Describes the G5 type whose values are Term objects. A single shared instance, reached through
 * INSTANCE because the constructor is private, reports a fixed unique id and English/Russian
 * qualified names in the reflection namespace. It accepts for assignment only objects that are
 * Term instances.
 */
package com.e1c.g5rt.types.reflection;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

/**
 * Тип, задающий двух-язычную строку в системе типов G5
 */
@TSTypeMap(tsValueClass = "Term", tsTypeValue = "bilingualStringG5Type"//
	, tsValueClassPackage = "Core/Term", tsTypeValuePackage = "Runtime/Contexts/StdLib/Reflection/ReflectionTypes")
public class BilingualStringG5Type extends G5SimpleType
	{
	public static final BilingualStringG5Type INSTANCE = new BilingualStringG5Type();

	/**
	 * Имя данного типа в коде на английском и русском языках
	 */
	private static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD_REFLECTION, "BilingualString", "ДвуязычнаяСтрока");

	private BilingualStringG5Type()
		{
		}


	@Override
	public String getUniqueId()
		{
		return "BilingualString";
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
		return value instanceof Term;
		}
	}
