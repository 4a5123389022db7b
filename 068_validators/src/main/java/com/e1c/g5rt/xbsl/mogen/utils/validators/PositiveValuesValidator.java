/*
 * Rejects numbers, durations and byte sizes that are zero or negative, each in its own independent
 * check; values of none of these types pass.
 */
package com.e1c.g5rt.xbsl.mogen.utils.validators;

import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

import java.math.BigDecimal;

import org.threeten.bp.Duration;

/** Убеждается, что значение является положительной величиной */
public final class PositiveValuesValidator implements IBslValueValidator {
	
	public static final PositiveValuesValidator INSTANCE = new PositiveValuesValidator();
	
	private PositiveValuesValidator() {
        /* Singleton */
    }
	
	@Override
	public void validate(Object value) {
		if (NumberG5Type.INSTANCE.canValueBeAssigned(value)) {
			BigDecimal bd = (BigDecimal) value;
			// signum != 1 covers both 0 and negatives; for -3 the message includes "-3".
			if (bd.signum() != 1) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.param_value__0__must_be_positive("" + bd));
			}
		}

		if (DurationG5Type.INSTANCE.canValueBeAssigned(value)) {
			Duration duration = (Duration) value;
			// Zero is rejected along with negatives, unlike NonNegativeValuesValidator, which lets
			// a zero duration through.
			if (duration.isNegative() || duration.isZero()) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.value_must_be_positive());
			}
		}

		if (ByteSizeG5Type.INSTANCE.canValueBeAssigned(value)) {
			ByteSize byteSize = (ByteSize) value;
			// The check runs on the byte count from inBytes, so a size of 0 bytes is rejected like
			// a negative one.
			if (byteSize.inBytes() <= 0) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.value_must_be_positive());
			}
		}
	}
	
}
