/*
 * Describes the enum G5 type whose items are the BuiltinLanguageVariantG5Enum constants. One
 * shared instance, created through the private constructor, returns those constants as its item
 * list. It also reports a fixed unique id and English/Russian qualified names in the reflection
 * namespace.
 */
package com.e1c.g5rt.types.reflection;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Тип, задающий варианты возможных языков, встроенных в ядро платформы.
 */
@TSTypeMap(//
	tsTypeValue = "builtinLanguageVariantG5Type" //
	, tsValueClass = "BuiltinLanguageVariantG5Enum" //
	, tsTypeValuePackage = "Types/systemEnums" //
	, tsValueClassPackage = "Runtime/Contexts/StdLib/Reflection/BuiltinLanguageVariantG5Enum" //
)
public class BuiltinLanguageVariantG5Type extends G5EnumType
	{
	public static final BuiltinLanguageVariantG5Type INSTANCE = new BuiltinLanguageVariantG5Type();

	/**
	 * Имя данного типа в коде на английском и русском языках.
	 */
	private static final QNames TYPE_NAME;

	static
		{
		// TYPE_NAME is assigned after INSTANCE is created; this works only because the empty
		// constructor never reads it and getQNames reads it at call time.
		TYPE_NAME = QNames.create(StdBaseNs.STD_REFLECTION, "BuiltinLanguageVariant", "ВариантВстроенногоЯзыка");
		}

	private BuiltinLanguageVariantG5Type()
		{
		}

	@Override
	public List<? extends IG5EnumItem> getItems()
		{
		return BuiltinLanguageVariantG5Enum.getCachedValues();
		}

	@Override
	public String getUniqueId()
		{
		return "BuiltinLanguageVariant";
		}

	@Override
	public QNames getQNames()
		{
		return BuiltinLanguageVariantG5Type.TYPE_NAME;
		}
	}
