package com.e1c.g5rt.xbsl.api;

/**
 * Метаобъект, дополняющий другой (базовый) метаобъект.
 */
public interface IExtendedCompileTimeMetaObject extends ICompileTimeMetaObject {

	/**
	 * Дополняемый метаобъект.
	 */
	ICompileTimeMetaObject getBase();

}
