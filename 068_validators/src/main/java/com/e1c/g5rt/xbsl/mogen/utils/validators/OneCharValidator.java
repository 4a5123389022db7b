/*
 * Requires a String of exactly one UTF-16 unit and, unlike the other validators here, runs no type
 * check first.
 */
package com.e1c.g5rt.xbsl.mogen.utils.validators;

import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

/** Убеждается, что длина строки равна 1 */
public final class OneCharValidator implements IBslValueValidator {

	public static final OneCharValidator INSTANCE = new OneCharValidator();

	private OneCharValidator() {
		/*Singleton*/
	}

	@Override
	public void validate(Object value) {
		// Callers must pass a String: other types throw ClassCastException, and null fails on
		// length().
		String charStr = (String) value;
		if (charStr.length() != 1) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.string_only_one_char());
		}
	}
}
