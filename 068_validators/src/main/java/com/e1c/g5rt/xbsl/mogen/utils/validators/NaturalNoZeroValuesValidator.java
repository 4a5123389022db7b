/*
 * Rejects numbers that are not whole and greater than zero; values the number type cannot take
 * pass unchecked.
 */
package com.e1c.g5rt.xbsl.mogen.utils.validators;

import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

import java.math.BigDecimal;

/** Убеждается, что значение является строго положительным числом (не 0 и не дробью) */
public final class NaturalNoZeroValuesValidator implements IBslValueValidator {

	public static final NaturalNoZeroValuesValidator INSTANCE = new NaturalNoZeroValuesValidator();

	@Override
	public void validate(Object value) {
		if (NumberG5Type.INSTANCE.canValueBeAssigned(value)) {
			BigDecimal bd = (BigDecimal) value;
			// Zero and negatives fail here first, so 0 gets the positive message rather than the
			// integer one.
			if (bd.signum() != 1) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.param_value__0__must_be_positive("" + bd));
			}
			// Stripping trailing zeros lets 5.00 reach scale 0 and pass, while 2.5 keeps scale 1
			// and fails.
			if (bd.stripTrailingZeros().scale() > 0) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.param_value__0__must_be_integer("" + bd));
			}
		}
	}
}
