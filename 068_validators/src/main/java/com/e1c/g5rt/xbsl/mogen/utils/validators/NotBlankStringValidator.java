/*
 * Rejects strings that G5Strings.isNullOrBlank reports, so whitespace-only text fails too; values
 * the string type cannot take pass unchecked.
 */
package com.e1c.g5rt.xbsl.mogen.utils.validators;

import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

/** Убеждается, что строка не пустая и не состоит только из пробельных символов */
public final class NotBlankStringValidator implements IBslValueValidator {

	public static final NotBlankStringValidator INSTANCE = new NotBlankStringValidator();

	/**
	 * Private, so callers share INSTANCE.
	 */
	private NotBlankStringValidator() {
        /* Singleton */
    }
	
	@Override
	public void validate(Object value) {
		if (StringG5Type.INSTANCE.canValueBeAssigned(value)) {
			String stringValue = (String) value;
			// Stricter than NotEmptyStringValidator, which accepts "  "; both throw the same
			// string_must_not_be_empty message.
			if (G5Strings.isNullOrBlank(stringValue)) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.string_must_not_be_empty());
			}
		}
	}
}
