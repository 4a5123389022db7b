/*
 * Defines the exception type for data hashing failures as one shared instance in the Cryptography
 * namespace. Through getBaseTypes it is reported as derived from the base exception types, and
 * TSTypeMap ties it to the named class in the builtin exceptions package.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common.hashing;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Тип исключение хеширования данных.
 */
@TSTypeMap(
	tsValueClass = "DataHashingG5Exception", 
	tsTypeValue = "dataHashingExceptionG5Type",
	tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
	tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions"
	)
public final class DataHashingExceptionG5Type extends G5SimpleType {
	/**
	 * Declared before INSTANCE, so it is already assigned when the instance is constructed during
	 * class initialization.
	 */
	private final static QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "DataHashingException",
			"ИсключениеХешированияДанных");
	/** Единственный экземпляр. */
	public static final DataHashingExceptionG5Type INSTANCE = new DataHashingExceptionG5Type();

	private DataHashingExceptionG5Type() {
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::DataHashingException";
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return ExceptionG5Type.typeSet();
	}

}
