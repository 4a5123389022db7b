/*
 * Rejects readable arrays that have no elements; anything else, including null, is accepted.
 */
package com.e1c.g5rt.xbsl.mogen.utils.validators;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

/** Валидатор проверяет, что массив не пустой */
public final class NotEmptyArrayValidator implements IBslValueValidator {

	public final static NotEmptyArrayValidator INSTANCE = new NotEmptyArrayValidator();

	private NotEmptyArrayValidator() {
		/*Singleton*/
	}

	@Override
	public void validate(Object value) {
		// instanceof is false for null, so a null value returns here instead of failing.
		if (!(value instanceof IG5ReadableArray)) {
			return;
		}

		IG5ReadableArray<?> array = (IG5ReadableArray<?>) value;
		// Emptiness is decided by the array's own isEmpty, whatever its element type.
		if (array.isEmpty()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.array_must_be_not_empty());
		}
	}
}
