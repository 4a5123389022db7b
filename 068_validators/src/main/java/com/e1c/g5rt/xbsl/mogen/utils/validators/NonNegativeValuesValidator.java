/*
 * Rejects negative numbers and negative durations; zero passes, and values of neither type are
 * accepted without a check.
 */
package com.e1c.g5rt.xbsl.mogen.utils.validators;

import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

import java.math.BigDecimal;

import org.threeten.bp.Duration;

/** Убеждается, что значение не является отрицательным */
public final class NonNegativeValuesValidator implements IBslValueValidator {

	public final static NonNegativeValuesValidator INSTANCE = new NonNegativeValuesValidator();

	/**
	 * Private, so INSTANCE is the only object of this class.
	 */
	private NonNegativeValuesValidator() {
		/*Singleton*/
	}

	@Override
	public void validate(Object value) {
		if (NumberG5Type.INSTANCE.canValueBeAssigned(value)) {
			BigDecimal bd = (BigDecimal) value;
			// Only signum -1 fails, so 0 and 0.00 are accepted.
			if (bd.signum() == -1) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.param_value__0__must_be_non_negative("" + bd));
			}
		}

		// Checked separately from the number branch; the message here carries no value, unlike the
		// numeric one.
		if (DurationG5Type.INSTANCE.canValueBeAssigned(value)) {
			Duration duration = (Duration) value;
			if (duration.isNegative()) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.value_must_be_non_negative());
			}
		}

	}
}
