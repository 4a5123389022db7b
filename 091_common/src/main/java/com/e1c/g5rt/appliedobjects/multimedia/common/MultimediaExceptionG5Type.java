/*
 * Describes the Multimedia exception as a simple runtime type, named
 * MultimediaException/ИсключениеМультимедиа in the Multimedia interface namespace, with the id
 * Std::MultimediaException. Unlike the sibling types, it declares the standard exception type set
 * as its base types. Its annotation maps it into the built-in exception package rather than the
 * Multimedia contexts.
 */
package com.e1c.g5rt.appliedobjects.multimedia.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Данное исключение предназначено для информирования об исключительных ситуациях, возникающих при выполнении методов глобального объекта <code>{@link MultimediaG5Type#INSTANCE Multimedia}</code>.
 */
@TSTypeMap(
	tsValueClass = "MultimediaG5Exception",
	tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
	tsTypeValue = "multimediaExceptionG5Type",
	tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions"
)
public final class MultimediaExceptionG5Type extends G5SimpleType {
	
	/**
	 * Private here, unlike in the sibling types, so outside code reads it only through getQNames.
	 */
	private static final QNames TYPE_NAME = QNames.create(
		MultimediaG5Type.STD_MULTIMEDIA_IFACE, 
		"MultimediaException", //$NON-NLS-1$
			"ИсключениеМультимедиа" //$NON-NLS-1$
		);
	
	public static final MultimediaExceptionG5Type INSTANCE = 
		new MultimediaExceptionG5Type();
	
	private MultimediaExceptionG5Type() {
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}
	
	@Override
	public String getUniqueId() {
		return "Std::MultimediaException"; //$NON-NLS-1$
	}
	
	@Override
	public Set<? extends IG5Type> getBaseTypes() {		
		return ExceptionG5Type.typeSet();
	}
}
