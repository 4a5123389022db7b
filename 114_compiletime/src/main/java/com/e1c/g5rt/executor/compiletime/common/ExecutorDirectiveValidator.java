/*
 * Lets the "!" directive and any name of ExecutorRequiredDirective.REQUIRED_NAME through with a
 * null result, and hands every other directive, with its content, to the ALL_UNKNOWN validator of
 * IDirectiveValidator.
 */
package com.e1c.g5rt.executor.compiletime.common;

import com.e1c.g5rt.xbsl.compiler.IDirectiveValidator;

/**
 * Валидатор директив для окружения исполнения
 */
@SuppressWarnings("nls")
public final class ExecutorDirectiveValidator implements IDirectiveValidator {

	public static final ExecutorDirectiveValidator INSTANCE = new ExecutorDirectiveValidator();

	@SuppressWarnings("deprecation")
	@Override
	public String validate(String directive, String content) {
		if (directive.equals("!")) {
			return null;
		}

		if (ExecutorRequiredDirective.REQUIRED_NAME.hasValue(directive)) {
			return null;
		}

		return ALL_UNKNOWN.validate(directive, content);
	}
}
