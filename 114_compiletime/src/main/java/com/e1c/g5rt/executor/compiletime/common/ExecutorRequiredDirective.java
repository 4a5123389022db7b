package com.e1c.g5rt.executor.compiletime.common;

import com.e1c.g5rt.utils.common.Term;

/**
 * Класс директив XBSL Scripts
 */
public final class ExecutorRequiredDirective {

	/**
	 * Matched in either language by ExecutorDirectiveValidator.
	 */
	public static final Term REQUIRED_NAME = Term.term("required", "требуется"); //$NON-NLS-1$ //$NON-NLS-2$

	private ExecutorRequiredDirective() {
		// empty
	}
}
