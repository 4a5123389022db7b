/*
 * Rejects only the zero-length string; values the string type cannot take pass unchecked.
 */
package com.e1c.g5rt.xbsl.mogen.utils.validators;

import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

/** Убеждается, что строка не пустая */
public final class NotEmptyStringValidator implements IBslValueValidator {

	/**
	 * Stateless, so this one shared instance serves every caller.
	 */
	public final static NotEmptyStringValidator INSTANCE = new NotEmptyStringValidator();

	@Override
	public void validate(Object value) {
		if (StringG5Type.INSTANCE.canValueBeAssigned(value)) {
			String stringValue = (String) value;
			// isEmpty tests length alone, so " " passes; NotBlankStringValidator covers that case.
			if (stringValue.isEmpty()) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.string_must_not_be_empty());
			}
		}
	}
}
