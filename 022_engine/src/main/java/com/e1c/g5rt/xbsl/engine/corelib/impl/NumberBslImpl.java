/*
 * Parses, formats, rounds and converts BigDecimal numbers for the runtime number type. It
 * delegates mostly to BigDecimalUtil and NumberG5Formatter and turns their Java exceptions into
 * runtime exceptions. Callers use the one shared INSTANCE, and the class keeps no state.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.enums.RoundingModeG5Enum;
import com.e1c.g5rt.types.vals.exceptions.ArithmeticG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.number.NumberG5Formatter;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.INumberBslInterface;
import static com.e1c.g5rt.xbsl.engine.runtime.IMessageList.Messages;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Number core type bsl implementation.
 */
public final class NumberBslImpl implements INumberBslInterface<BigDecimal> {

	/** Single instance. */
	public static final NumberBslImpl INSTANCE = new NumberBslImpl();

	@Override
	public BigDecimal constructor(String string) {
		// A NumberFormatException from parsing becomes an IllegalFormatG5Exception whose message
		// quotes the input string and whose cause is the original exception; other exceptions pass
		// through unchanged.
		try {
			return BigDecimalUtil.fromString(string);
		} catch (NumberFormatException e) {
			throw new IllegalFormatG5Exception(Messages.cant_convert_to_number(string), e);
		}
	}

	@Override
	public BigDecimal constructorByRadix(String string, int radix) {
		// The radix is passed on without a check here; a parse failure is reported the same way as
		// in the single-argument constructor.
		try {
			return BigDecimalUtil.fromString(string, radix);
		} catch (NumberFormatException e) {
			throw new IllegalFormatG5Exception(Messages.cant_convert_to_number(string), e);
		}
	}

	@Override
	public BigDecimal intPart(BigDecimal receiver) {
		return BigDecimalUtil.intPart(receiver);
	}

	@Override
	public String presentation(BigDecimal receiver, IBslProcess process) {
		// Delegates with the fixed format string "_". Neither overload reads the process argument.
		return presentation(receiver, "_", process);
	}

	@Override
	public String presentation(BigDecimal receiver, String format, IBslProcess process) {
		try {
			return NumberG5Formatter.INSTANCE.format(receiver, format);
		} catch (IncorrectFormatStringException exception) {
			// A rejected format string surfaces as an IllegalFormatG5Exception that carries the
			// formatter's message text.
			throw new IllegalFormatG5Exception(exception.getMessage());
		}
	}

	@Override
	public BigDecimal round(BigDecimal receiver, RoundingModeG5Enum mode) {
		return round(receiver, 0, mode);
	}

	@Override
	public BigDecimal round(BigDecimal receiver, int scale, RoundingModeG5Enum mode) {
		try {
			// mode.toJava() turns the runtime enum into a Java rounding mode. An
			// ArithmeticException is reported as going beyond the supported range.
			return BigDecimalUtil.round(receiver, scale, mode.toJava());
		} catch (ArithmeticException e) {
			throw new ArithmeticG5Exception(Messages.operation_would_overflow_supported_range(), e);
		}
	}

	@Override
	public String toString(BigDecimal receiver) {
		// toPlainString never uses exponent notation, so after normalize a value such as 1E+3
		// prints as "1000".
		return BigDecimalUtil.normalize(receiver).toPlainString();
	}

	@Override
	public String toString(BigDecimal receiver, int radix) {
		try {
			return NumberG5Formatter.INSTANCE.convertNumberToRadix(receiver, radix);
		} catch (IncorrectFormatStringException exception) {
			// Unlike presentation, this method reports a formatter error as an
			// IllegalArgumentG5Exception.
			throw new IllegalArgumentG5Exception(exception.getMessage());
		}
	}

	@Override
	public List<BigDecimal> getTestObjects() {
		// Builds a new fixed-size list on each call, covering zero, both signs, fractions and
		// growing magnitudes. The last two values lie outside the long range, for example
		// 9223372036854775807 × 10 = 92233720368547758070.
		return Arrays.asList(BigDecimal.ZERO,
				BigDecimal.valueOf(-1L),
				BigDecimal.valueOf(1L),
				BigDecimal.valueOf(-1.5),
				BigDecimal.valueOf(1.5),
				BigDecimal.valueOf(-100L),
				BigDecimal.valueOf(100L),
				BigDecimal.valueOf(-10_000L),
				BigDecimal.valueOf(10_000L),
				BigDecimal.valueOf(-1_000_000L),
				BigDecimal.valueOf(1_000_000L),
				BigDecimal.valueOf(Long.MAX_VALUE).multiply(BigDecimal.TEN),
				BigDecimal.valueOf(Long.MIN_VALUE).multiply(BigDecimal.TEN));
	}
}
