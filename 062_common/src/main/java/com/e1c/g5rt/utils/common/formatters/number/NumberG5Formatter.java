/*
 * Parses a numeric format string into typed tokens and formats BigDecimal values by them. Every
 * public entry point runs the same parser, getAllFormatStringTokens, which reads an optional
 * quoted prefix, then either a named standard format or the sequence flags, width, '.'-accuracy
 * and special flags, and then an optional quoted suffix that must end the string. Each rule the
 * parser enforces surfaces as an IncorrectFormatStringException carrying a position and length;
 * format lets it propagate, while validation, token listing and translation turn it into a failed
 * result description. Formatting passes from formatNumber, which swaps money and percent formats
 * for fixed tokens, to formatNumberByTokens for radix conversion and rounding, and then to
 * formatNumericalPartByTokens for separators, sign marks and padding. All fields are static
 * constants, so the single shared instance holds no per-call state.
 */
package com.e1c.g5rt.utils.common.formatters.number;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.utils.common.formatters.FormatStringOperationResultDescription;
import com.e1c.g5rt.utils.common.formatters.FormatStringTokenDescription;
import com.e1c.g5rt.utils.common.formatters.FormattersUtils;
import com.e1c.g5rt.utils.common.formatters.IMessageList;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.exceptions.UnsupportedTokenInFormatStringException;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Этот класс позволяет реализовывать форматирование чисел по шаблону из G5.
 * Формат шаблона имеет следующий вид: [Заголовок][Формат_цифр][Суффикс], где каждый блок может принимать следующие значения: <br>
 * Заголовок: текст, ограниченный символами начала и конца текста. <br><br>
 * Формат цифр: либо именованный стандартный формат, либо [Флаги][Ширина][.Точность][Формат_особых_флагов]. <br><br>
 * Формат особых флагов: [;Название_флага1=значение_флага1;Название_флага2=значение_флага2…;Название_флагаN=значение_флагаN]. <br><br>
 * Суффикс: текст, ограниченный символами начала и конца текста, так же, как заголовок. Суффикс должен завершать шаблон. <br><br>
 */
public final class NumberG5Formatter {
	/**
	 * The only instance, since the constructor is private; every field is a static constant, so
	 * callers can share it without carrying state between calls.
	 */
	public final static NumberG5Formatter INSTANCE = new NumberG5Formatter();
	private final static Character ACCURACY_CHAR = '.';
	/**
	 * Non-breaking space (U+00A0), inserted between digit groups when no special flag supplies
	 * another character.
	 */
	private final static Character DEFAULT_GROUP_SEPARATOR = '\u00A0';
	/**
	 * Replaces the '.' produced by BigDecimal.toPlainString when no special flag sets the
	 * fractional separator.
	 */
	private final static Character DEFAULT_FRACTIONAL_SEPARATOR = ',';
	/**
	 * Used when an accuracy is given without a rounding-mode special flag, and for the final
	 * rescale that restores the fraction digits after normalization.
	 */
	private final static RoundingMode DEFAULT_ROUNDING_MODE = RoundingMode.HALF_UP;
	/**
	 * 2 to 36 is the Character.MIN_RADIX..MAX_RADIX range that BigInteger.toString(radix) honours;
	 * both convertNumberToRadix and the radix named-format parser check it.
	 */
	private final static int MAXIMAL_RADIX = 36;
	private final static int MINIMAL_RADIX = 2;
	/**
	 * Fixed formatting used in place of the parsed tokens for the money and percent named formats:
	 * a digit-group flag and an accuracy of 2 (text ".2", value 2). Their position 0 does not
	 * point into the caller's format string; only their kinds and values are read while
	 * formatting.
	 */
	private final static ImmutableList<FormatStringTokenDescription<NumberFormatStringTokenKind>> MONEY_PERCENT_NAMED_FORMATS_FORMATTING_TOKENS =
		ImmutableList.<FormatStringTokenDescription<NumberFormatStringTokenKind>> builder()
			.add(new FormatStringTokenDescription<>(NumberFormatStringTokenKind.DELIMITER_GROUP_FLAG_TOKEN, "_", 0, 1))
			.add(new FormatStringTokenDescription<>(NumberFormatStringTokenKind.ACCURACY_TOKEN, ".2", 0, 2, 2))
			.build();

	/**
	 * Digits per group when the group flag is set, counted leftwards from the fractional
	 * separator.
	 */
	private final static int NUMBER_OF_DIGITS_IN_GROUP = 3;
	private final static Character SPECIAL_FLAGS_ASSIGNMENT_CHAR = '=';
	/**
	 * Separates special flags from each other and may open the special flag block; it is required
	 * at the block start when flags, width or accuracy come before it.
	 */
	private final static Character SPECIAL_FLAGS_SEPARATOR_CHAR = ';';
	/**
	 * Maps each accepted rounding-mode value, in both of its spellings, to a RoundingMode constant
	 * name for RoundingMode.valueOf. The parser rejects any value that is not a key here, so the
	 * lookup during formatting finds an entry for parsed tokens.
	 */
	private final static ImmutableMap<String, String> G5_ROUNDING_MODES_TO_JAVA_ROUNDING_MODES = ImmutableMap.<String, String> builder()
		.put("ВН", "DOWN")
		.put("DN", "DOWN")
		.put("ВВ", "UP")
		.put("UP", "UP")
		.put("ПВН", "HALF_DOWN")
		.put("HDN", "HALF_DOWN")
		.put("ПВВ", "HALF_UP")
		.put("HUP", "HALF_UP")
		.build();

	private NumberG5Formatter() {}

	/**
	 * Converts an integral value to digits in the given radix via BigInteger.toString, so letters
	 * come out lowercase, e.g. 255 with radix 16 gives "ff". A radix outside 2..36 or a value with
	 * a non-zero fraction raises IncorrectFormatStringException; its position 0 and the length of
	 * the radix text refer to the radix, not to any format string.
	 */
	public String convertNumberToRadix(BigDecimal n, int radix) {
		if (radix > MAXIMAL_RADIX || radix < MINIMAL_RADIX) {
			throw new IncorrectFormatStringException(IMessageList.Messages.invalid_radix__0__for_conversion(String.valueOf(radix)), 0, String.valueOf(radix).length());
		}
		try {
			// toBigIntegerExact throws ArithmeticException when the fraction is not zero, e.g.
			// 10.5, which is reported as a non-integer number.
			return BigDecimalUtil.normalize(n).toBigIntegerExact().toString(radix);
		} catch (ArithmeticException e) {
			throw new IncorrectFormatStringException(IMessageList.Messages.number_is_not_integer_to_convert_to_another_radix(), 0, String.valueOf(radix).length());
		}
	}

	/**
	 * Unlike the other public methods, lets IncorrectFormatStringException from parsing, or from
	 * radix conversion during formatting, reach the caller.
	 */
	public String format(BigDecimal numberToFormat, String formatString) {
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens = getAllFormatStringTokens(formatString);
		return formatNumber(numberToFormat, allTokens);
	}

	/**
	 * Returns the parsed tokens on success; on a parse error the failure carries the exception's
	 * message, position and length.
	 */
	public FormatStringOperationResultDescription<NumberFormatStringTokenKind> getAllTokensFromFormatString(String formatString) {
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens;
		try {
			allTokens = getAllFormatStringTokens(formatString);
		} catch (IncorrectFormatStringException ex) {
			return new FormatStringOperationResultDescription<>(false, ex.getMessage(), ex.getIncorrectConstructionPosition(),
				ex.getIncorrectConstructionLength());
		}
		return new FormatStringOperationResultDescription<>(true, allTokens);
	}

	/**
	 * Rebuilds the format string token by token through the translator, appending each translated
	 * piece in parse order. Parse errors and UnsupportedTokenInFormatStringException from the
	 * translator become failed results; the latter points at the token the translator refused.
	 */
	public FormatStringOperationResultDescription<NumberFormatStringTokenKind> translateFormatString(String formatString,
		INumberFormatStringTranslator formatStringTranslator) {
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens;
		try {
			allTokens = getAllFormatStringTokens(formatString);
		} catch (IncorrectFormatStringException ex) {
			return new FormatStringOperationResultDescription<>(false, ex.getMessage(), ex.getIncorrectConstructionPosition(),
				ex.getIncorrectConstructionLength());
		}
		StringBuilder translatedFormatString = new StringBuilder();
		for (FormatStringTokenDescription<NumberFormatStringTokenKind> curToken : allTokens) {
			try {
				switch (curToken.tokenType) {
					case ZERO_LEFT_FLAG_TOKEN:
					case SPACE_RIGHT_FLAG_TOKEN:
					case POSITIVE_PLUS_FLAG_TOKEN:
					case DELIMITER_GROUP_FLAG_TOKEN:
					case NEGATIVE_ROUND_BRACKETS_FLAG_TOKEN:
						translatedFormatString.append(formatStringTranslator.translateFlags(curToken.tokenType, curToken.tokenText));
						break;
					case PREFIX_TOKEN:
					case SUFFIX_TOKEN:
						translatedFormatString.append(formatStringTranslator.translatePrefixAndSuffix(curToken.tokenType, curToken.tokenText));
						break;
					case WIDTH_TOKEN:
					case ACCURACY_TOKEN:
						// Width and accuracy tokens from the parser carry their parsed integer,
						// which the translator receives alongside the raw text.
						if (curToken.tokenValue == null) {
							throw new RuntimeException("При трансляции форматной строки для Число не оказалось значения для ширины/точности!");
						}
						translatedFormatString.append(formatStringTranslator.translateWidthAndCapacity(curToken.tokenType, curToken.tokenText,
							(Integer)curToken.tokenValue));
						break;
					case DELIMITER_GROUP_SPECIAL_FLAG_TOKEN:
					case DELIMITER_FRACTIONAL_SPECIAL_FLAG_TOKEN:
					case ROUNDING_MODE_SPECIAL_FLAG_TOKEN:
						// Special flag tokens carry their value text, such as a single separator
						// character or a rounding-mode name.
						if (curToken.tokenValue == null) {
							throw new RuntimeException("При трансляции форматной строки для специальных флагов не оказалось значения!");
						}
						translatedFormatString.append(
							formatStringTranslator.translateSpecialFlags(curToken.tokenType, curToken.tokenText, (String)curToken.tokenValue));
						break;
					case TO_MONEY_NAMED_FORMAT_TOKEN:
						translatedFormatString.append(formatStringTranslator.translateNamedFormatMoney(curToken.tokenText));
						break;
					case TO_PERCENT_NAMED_FORMAT_TOKEN:
						translatedFormatString.append(formatStringTranslator.translateNamedFormatPercent(curToken.tokenText));
						break;
					case TO_ANOTHER_RADIX_NAMED_FORMAT_TOKEN:
						if (curToken.tokenValue == null) {
							throw new RuntimeException("При трансляции форматной строки для Число не оказалось значения для системы счисления!");
						}
						// The radix token's value is the integer that getNamedStandardFormat has
						// already checked to lie in 2..36.
						translatedFormatString.append(formatStringTranslator.translateNamedFormatRadix(curToken.tokenText, (int)curToken.tokenValue));
						break;
					// A kind with no case above escapes as a RuntimeException instead of becoming
					// a failed result.
					default: {
						throw new RuntimeException("Необработанный токен типа " + curToken.tokenType.name() + " в трансляции форматной строки для типа Число.");
					}
				}
			} catch (UnsupportedTokenInFormatStringException ex) {
				String errorMessage;
				// An empty exception message is replaced with a generic one naming the first
				// character of the refused token.
				if (ex.getMessage().isEmpty()) {
					errorMessage = IMessageList.Messages.format_string_element__0__not_supported(String.valueOf(curToken.tokenText.charAt(0)));
				} else {
					errorMessage = ex.getMessage();
				}
				return new FormatStringOperationResultDescription<>(false, errorMessage, curToken.position, curToken.tokenLength);
			}
		}
		return new FormatStringOperationResultDescription<>(true, translatedFormatString.toString());
	}

	/**
	 * Runs the full parser only for its checks; the tokens themselves are discarded.
	 */
	public FormatStringOperationResultDescription<NumberFormatStringTokenKind> validateFormatString(String format) {
		try {
			getAllFormatStringTokens(format);
		} catch (IncorrectFormatStringException ex) {
			return new FormatStringOperationResultDescription<>(false, ex.getMessage(), ex.getIncorrectConstructionPosition(),
				ex.getIncorrectConstructionLength());
		}
		return new FormatStringOperationResultDescription<>(true);
	}

	/**
	 * Chooses the tokens that drive formatting. The money named format keeps only the prefix and
	 * suffix and adds the fixed group-and-two-digit tokens. The percent format does the same but
	 * first scales the number by 100 and puts '%' before the user's suffix text, e.g. 0.125
	 * becomes 12.5 and, with default separators, "12,50%". Any other token list is used as parsed.
	 */
	private String formatNumber(BigDecimal number, List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens) {
		FormatStringTokenDescription<NumberFormatStringTokenKind> prefixToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.PREFIX_TOKEN);
		FormatStringTokenDescription<NumberFormatStringTokenKind> suffixToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.SUFFIX_TOKEN);
		if (checkIfTokenIsInAllTokens(allTokens, NumberFormatStringTokenKind.TO_MONEY_NAMED_FORMAT_TOKEN)) {
			List<FormatStringTokenDescription<NumberFormatStringTokenKind>> moneyTokens = new ArrayList<>();
			if (prefixToken != null) {
				moneyTokens.add(prefixToken);
			}
			moneyTokens.addAll(MONEY_PERCENT_NAMED_FORMATS_FORMATTING_TOKENS);
			if (suffixToken != null) {
				moneyTokens.add(suffixToken);
			}
			return formatNumberByTokens(number, moneyTokens);
		} else if (checkIfTokenIsInAllTokens(allTokens, NumberFormatStringTokenKind.TO_PERCENT_NAMED_FORMAT_TOKEN)) {
			number = number.multiply(new BigDecimal(100));
			List<FormatStringTokenDescription<NumberFormatStringTokenKind>> percentTokens = new ArrayList<>();
			if (prefixToken != null) {
				percentTokens.add(prefixToken);
			}
			percentTokens.addAll(MONEY_PERCENT_NAMED_FORMATS_FORMATTING_TOKENS);
			// The replacement suffix text is "%" followed by the user's suffix; its length counts
			// both, and position 0 is not tied to the format string.
			percentTokens.add(new FormatStringTokenDescription<NumberFormatStringTokenKind>(NumberFormatStringTokenKind.SUFFIX_TOKEN,
				"%" + (suffixToken == null ? "" : suffixToken.tokenText), 0, 1 + (suffixToken == null ? 0 : suffixToken.tokenLength)));
			return formatNumberByTokens(number, percentTokens);
		}
		return formatNumberByTokens(number, allTokens);
	}

	/**
	 * Linear scan returning the first token of the requested kind, or null when none is present.
	 */
	@Nullable
	private FormatStringTokenDescription<NumberFormatStringTokenKind> getTokenFromAllTokens(List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens,
		NumberFormatStringTokenKind curToken) {
		for (FormatStringTokenDescription<NumberFormatStringTokenKind> token : allTokens) {
			if (token.tokenType.equals(curToken)) {
				return token;
			}
		}
		return null;
	}

	/**
	 * Same scan as getTokenFromAllTokens, reduced to a presence test.
	 */
	@Nullable
	private boolean checkIfTokenIsInAllTokens(List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens,
		NumberFormatStringTokenKind curToken) {
		for (FormatStringTokenDescription<NumberFormatStringTokenKind> token : allTokens) {
			if (token.tokenType.equals(curToken)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Splits the whole format string into prefix, formatting and suffix tokens, in that order. A
	 * prefix is recognised only when the first character is the text start/end symbol; its token
	 * text drops the enclosing symbols and passes through removeEscapedSingleQuotationFromText,
	 * while position and length span the whole quoted block. An empty string, an empty formatting
	 * part, an unclosed prefix or suffix, and text after the suffix each raise
	 * IncorrectFormatStringException.
	 */
	private List<FormatStringTokenDescription<NumberFormatStringTokenKind>> getAllFormatStringTokens(String formatString) {
		// Checked first because charAt(0) below would fail on an empty string; the error has
		// position 0 and length 0.
		if (formatString.length() == 0) {
			throw new IncorrectFormatStringException(IMessageList.Messages.empty_format_string(), 0, 0);
		}
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens = new ArrayList<>();
		int formatStringLength = formatString.length();
		int curIndex = 0;
		if (formatString.charAt(curIndex) == FormattersUtils.TEXT_START_END_SYMBOL.charValue()) {
			int indexAfterPrefix;
			try {
				// Returns the index just past the closing symbol, so the substring below drops one
				// symbol at each end. A failure is rethrown with a prefix-specific message but the
				// same position and length.
				indexAfterPrefix = FormattersUtils.readAndGetPatternTextPart(curIndex, formatString);
			} catch (IncorrectFormatStringException ex) {
				// Нет закрывающего символа для префикса.
				throw new IncorrectFormatStringException(IMessageList.Messages.incorrect_prefix_format_not_closing_prefix(),
				ex.getIncorrectConstructionPosition(), ex.getIncorrectConstructionLength());
			}
			String prefixString = formatString.substring(curIndex + 1, indexAfterPrefix - 1);
			allTokens.add(new FormatStringTokenDescription<>(NumberFormatStringTokenKind.PREFIX_TOKEN,
				FormattersUtils.removeEscapedSingleQuotationFromText(prefixString), curIndex, indexAfterPrefix - curIndex));
			curIndex = indexAfterPrefix;
		}

		// The named-format check runs first; null means the text is not a named format, and the
		// flag-based reader starts again from the same index.
		Pair<List<FormatStringTokenDescription<NumberFormatStringTokenKind>>, Integer> formattingPartReadResult =
			getNamedStandardFormat(curIndex, formatString);
		if (formattingPartReadResult == null) {
			formattingPartReadResult = getAllFormatStringFormattingTokens(curIndex, formatString);
		}
		// An empty formatting part is an error even when the prefix and suffix are valid; the
		// error is placed where that part should start.
		if (formattingPartReadResult.getFirst().size() == 0) {
			// Часть, отвечающая за формат - пустая.
			throw new IncorrectFormatStringException(IMessageList.Messages.formatting_part_is_empty(), curIndex, 0);
		}
		allTokens.addAll(formattingPartReadResult.getFirst());
		curIndex = formattingPartReadResult.getSecond();

		// Anything left after the formatting part is read as a suffix block, which must reach
		// exactly to the end of the string.
		if (curIndex < formatStringLength) {
			int indexAfterSuffix;
			try {
				indexAfterSuffix = FormattersUtils.readAndGetPatternTextPart(curIndex, formatString);
			} catch (IncorrectFormatStringException ex) {
				// Нет закрывающего символа для суффикса.
				throw new IncorrectFormatStringException(IMessageList.Messages.incorrect_suffix_format_not_closing_suffix(),
				ex.getIncorrectConstructionPosition(), ex.getIncorrectConstructionLength());
			}
			if (indexAfterSuffix < formatStringLength) {
				// Суффикс не последний в строке формата.
				throw new IncorrectFormatStringException(IMessageList.Messages.incorrect_format_string_format_suffix_not_finishing_format_string(), indexAfterSuffix, 0);
			}
			String suffixString = formatString.substring(curIndex + 1, indexAfterSuffix - 1);
			allTokens.add(new FormatStringTokenDescription<>(NumberFormatStringTokenKind.SUFFIX_TOKEN,
				FormattersUtils.removeEscapedSingleQuotationFromText(suffixString), curIndex, indexAfterSuffix - curIndex));
		}
		return allTokens;
	}

	// Возвращает null, если часть строки не является именованным стандартным форматом.
	@Nullable
	private Pair<List<FormatStringTokenDescription<NumberFormatStringTokenKind>>, Integer> getNamedStandardFormat(int startIndex,
		String formatString) {
		// Takes everything from startIndex up to the next text start/end symbol, or the end, as
		// the candidate name, and records where the first non-letter character is so that the
		// digits of a radix format can be cut out.
		int curIndex = startIndex;
		int notAlphabetPartStart = 0;
		for (; curIndex < formatString.length() && formatString.charAt(curIndex) != FormattersUtils.TEXT_START_END_SYMBOL.charValue(); curIndex++) {
			if (!Character.isLetter(formatString.charAt(curIndex)) && notAlphabetPartStart == 0) {
				notAlphabetPartStart = curIndex;
			}
		}
		String formatPart = formatString.substring(startIndex, curIndex);
		NumberFormatStringTokenKind tokenType = NumberFormatStringTokenKind.getStandardNamedFormatByString(formatPart);
		if (tokenType == null) {
			return null;
		}
		// Named formats other than the radix one carry no value; the token spans the whole
		// candidate text.
		if (!tokenType.equals(NumberFormatStringTokenKind.TO_ANOTHER_RADIX_NAMED_FORMAT_TOKEN)) {
			return new Pair<>(Arrays.asList(new FormatStringTokenDescription<>(tokenType, formatPart, startIndex, formatPart.length())), curIndex);
		}
		// For the radix format the characters from the first non-letter to the end of the
		// candidate are the radix, e.g. a trailing "16" gives radix 16.
		String systemOfCounting = formatString.substring(notAlphabetPartStart, curIndex);
		int radix;
		// Text longer than two characters cannot be a radix in 2..36, so it is rejected before
		// parsing as an incorrect use of the named format.
		if (systemOfCounting.length() > 2) {
			throw new IncorrectFormatStringException(IMessageList.Messages.named_standard_format_incorrect_usage(), startIndex,
				formatPart.length());
		}
		try {
			radix = Integer.parseInt(systemOfCounting);
		} catch (NumberFormatException e) {
			throw new IncorrectFormatStringException(IMessageList.Messages.named_standard_format_incorrect_usage(), startIndex,
				formatPart.length());
		}
		// The range error points at the radix digits only, not at the whole named format.
		if (radix > MAXIMAL_RADIX || radix < MINIMAL_RADIX) {
			throw new IncorrectFormatStringException(IMessageList.Messages.invalid_radix__0__for_conversion(systemOfCounting), notAlphabetPartStart,
				systemOfCounting.length());
		}
		return new Pair<>(Arrays.asList(new FormatStringTokenDescription<>(tokenType, formatPart, startIndex, formatPart.length(), radix)), curIndex);
	}

	/**
	 * Reads the non-named formatting part in fixed order: single-character flags, optional width
	 * digits, optional '.' with accuracy digits, then special flags. It tracks whether any of the
	 * first three was present so the special flag reader knows whether a leading ';' is required,
	 * and it checks cross-token rules before returning the tokens with the index after them. For
	 * example, after the flags, "12.2" gives a width token with value 12 and an accuracy token
	 * ".2" with value 2 positioned at the '.'.
	 */
	private Pair<List<FormatStringTokenDescription<NumberFormatStringTokenKind>>, Integer> getAllFormatStringFormattingTokens(int curIndex,
		String formatString) {
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allFormattingTokens = new ArrayList<>();

		boolean noPartsBeforeSpecialFlags = true;
		Pair<List<FormatStringTokenDescription<NumberFormatStringTokenKind>>, Integer> flagReadResult =
			geFlagsFromFlagPart(curIndex, formatString);
		// Any consumed flag character moves the index, which means something precedes the special
		// flags.
		if (curIndex != flagReadResult.getSecond()) {
			noPartsBeforeSpecialFlags = false;
		}

		curIndex = flagReadResult.getSecond();
		allFormattingTokens.addAll(flagReadResult.getFirst());
		// Returns the same index when no digit follows, so an absent width produces no token.
		int widthPartEndIndex = readNumberFromFormatString(curIndex, formatString);
		if (widthPartEndIndex != curIndex) {
			// Формат содержит явное указание ширины строки результата.
			String width = formatString.substring(curIndex, widthPartEndIndex);
			// Only digits reach here, so a failure can only be int overflow, reported on the width
			// text.
			int widthValue = parseInt(width, curIndex);
			allFormattingTokens.add(new FormatStringTokenDescription<>(NumberFormatStringTokenKind.WIDTH_TOKEN, width, curIndex,
				widthPartEndIndex - curIndex, widthValue));
			noPartsBeforeSpecialFlags = false;
		}
		curIndex = widthPartEndIndex;

		if (curIndex < formatString.length() && formatString.charAt(curIndex) == ACCURACY_CHAR) {
			// Формат содержит явное указание количества знаков после запятой для дробной части числа.
			++curIndex;
			int accuracyPartEndIndex = readNumberFromFormatString(curIndex, formatString);
			// A '.' with no digits after it is an error placed on the '.' itself.
			if (accuracyPartEndIndex == curIndex) {
				// Значение точности не задано.
				throw new IncorrectFormatStringException(IMessageList.Messages.accuracy_flag_without_accuracy_value_in_format_string(), curIndex -1, 1);
			}
			String accuracy = formatString.substring(curIndex, accuracyPartEndIndex);
			int accuracyValue = parseInt(accuracy, curIndex);
			// Token text is rebuilt as '.' plus the digits; position and length include the '.'.
			allFormattingTokens.add(new FormatStringTokenDescription<>(NumberFormatStringTokenKind.ACCURACY_TOKEN,
				ACCURACY_CHAR + accuracy, curIndex - 1, accuracy.length() + 1, accuracyValue));
			curIndex = accuracyPartEndIndex;
			noPartsBeforeSpecialFlags = false;
		}
		Pair<List<FormatStringTokenDescription<NumberFormatStringTokenKind>>, Integer> specialFlagPartReadResult =
			getSpecialFlagsFromSpecialFlagPart(curIndex, formatString, noPartsBeforeSpecialFlags);
		curIndex = specialFlagPartReadResult.getSecond();
		allFormattingTokens.addAll(specialFlagPartReadResult.getFirst());

		// Runs once all formatting tokens are known, because its rules pair tokens from different
		// sub-parts, such as an accuracy and a rounding-mode special flag.
		checkForTokenCompatibility(allFormattingTokens);
		return new Pair<>(allFormattingTokens, curIndex);
	}

	/**
	 * Input here is a run of digits from readNumberFromFormatString, so NumberFormatException
	 * means the value exceeds int, e.g. "99999999999"; curIndex is the start of that run and
	 * becomes the error position.
	 */
	private int parseInt(String str, int curIndex) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			throw new IncorrectFormatStringException(IMessageList.Messages.too_big_int(str), curIndex, str.length());
		}
	}

	/**
	 * Wraps BigDecimal.setScale so that its ArithmeticException is reported as a format error
	 * located at the accuracy token.
	 */
	private BigDecimal setScale(BigDecimal number, int accuracy, RoundingMode mode, int curIndex, int tokenLength) {
		try {
			return number.setScale(accuracy, mode);
		} catch(ArithmeticException e) {
			throw new IncorrectFormatStringException(IMessageList.Messages.set_scale_would_overflow_supported_range(), curIndex, tokenLength);
		}
	}

	/**
	 * Reads consecutive single-character flags from startIndex and stops at the first character
	 * that is not a flag. A character repeated within the run raises an error at the repeat, found
	 * by comparing it with every earlier character of the run. Returns the flag tokens and the
	 * index of the first non-flag character, equal to startIndex when there are none.
	 */
	private Pair<List<FormatStringTokenDescription<NumberFormatStringTokenKind>>, Integer> geFlagsFromFlagPart(int startIndex,
		String formatString) {
		int curIndex  = startIndex;
		int formatStringLength = formatString.length();
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allFlags = new ArrayList<>();
		while (curIndex < formatStringLength) {
			String curFlag = String.valueOf(formatString.charAt(curIndex));
			NumberFormatStringTokenKind curFlagTokenType = NumberFormatStringTokenKind.getFlagTokenByString(curFlag);
			if (curFlagTokenType == null) {
				break;
			}
			for (int j = startIndex; j < curIndex; j++) {
				if (formatString.charAt(j) == formatString.charAt(curIndex)) {
					// Дублирование флагов не допускается.
					throw new IncorrectFormatStringException(IMessageList.Messages.duplicated_flag__0__usage_is_prohibited(curFlag),
						curIndex, 1);
				}
			}
			allFlags.add(new FormatStringTokenDescription<>(curFlagTokenType, curFlag, curIndex, curFlag.length()));
			++curIndex;
		}
		return new Pair<>(allFlags, curIndex);
	}

	/**
	 * Returns the index just past a run of digits, or startIndex when there is none.
	 * Character.isDigit accepts any Unicode decimal digit, which Integer.parseInt also parses.
	 */
	private int readNumberFromFormatString(int startIndex, String formatString) {
		while (startIndex < formatString.length() && Character.isDigit(formatString.charAt(startIndex))) {
			++startIndex;
		}
		return startIndex;
	}

	/**
	 * Enforces three pairings: a rounding mode needs an accuracy, the zero-left and space-right
	 * flags exclude each other, and a group separator special flag needs the group flag. The
	 * zero/space error is placed on whichever of the two flags comes later.
	 */
	private void checkForTokenCompatibility(List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens) {
		FormatStringTokenDescription<NumberFormatStringTokenKind> accuracyToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.ACCURACY_TOKEN);
		FormatStringTokenDescription<NumberFormatStringTokenKind> roundingModeToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.ROUNDING_MODE_SPECIAL_FLAG_TOKEN);
		if (accuracyToken == null && roundingModeToken != null) {
			// Нельзя устанавливать режим округления, если не задана точность.
			throw new IncorrectFormatStringException(IMessageList.Messages.rounding_mode_without_accuracy(), roundingModeToken.position,
				roundingModeToken.tokenLength);
		}
		FormatStringTokenDescription<NumberFormatStringTokenKind> zeroToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.ZERO_LEFT_FLAG_TOKEN);
		FormatStringTokenDescription<NumberFormatStringTokenKind> spaceRightToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.SPACE_RIGHT_FLAG_TOKEN);
		if (zeroToken != null && spaceRightToken != null) {
			// Нельзя одновременно указывать флаг заполнения строки нулями слева и пробелами справа.
			throw new IncorrectFormatStringException(IMessageList.Messages.flags__0__and__1__are_not_usable_together("0", "-"),
				Math.max(zeroToken.position, spaceRightToken.position), 1);
		}
		FormatStringTokenDescription<NumberFormatStringTokenKind> delimiterGroupSpecialFlagToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.DELIMITER_GROUP_SPECIAL_FLAG_TOKEN);
		FormatStringTokenDescription<NumberFormatStringTokenKind> delimiterGroupFlagToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.DELIMITER_GROUP_FLAG_TOKEN);
		if (delimiterGroupSpecialFlagToken != null && delimiterGroupFlagToken == null) {
			// Нельзя задавать символ разделения групп, если сам флаг разделения групп не задан.
			throw new IncorrectFormatStringException(IMessageList.Messages.special_flag_DG_cannot_be_applied_without_flag_(),
				delimiterGroupSpecialFlagToken.position, delimiterGroupSpecialFlagToken.tokenLength);
		}
	}

	/**
	 * Функция читает все специальные флаги и их значения из форматной строки.
	 * @param startIndex :
	 * 	Позиция в форматной строке, с которой начинается чтение входящих в неё специальных флагов и их значений.
	 * @param formatString :
	 * 	Форматная строка, на основе которой ведётся чтение.
	 * @param isOnlyPart :
	 * 	true, если перед специальными флагами в форматной строке нет флагов, ширины и точности.
	 * @return
	 * 	Пара из списка специальных флагов и их значений, считанных начиная с позиции startIndex,
	 * 	и позиции, с которой продолжается чтение форматной строки.
	 */
	private Pair<List<FormatStringTokenDescription<NumberFormatStringTokenKind>>, Integer> getSpecialFlagsFromSpecialFlagPart(int startIndex,
		String formatString, Boolean isOnlyPart) {
		// The block is a list of name=value entries split by ';', ending at the end of the string
		// or at a text start/end symbol where the suffix begins.
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allSpecialTokens = new ArrayList<>();
		int formatStringLength = formatString.length();
		// Nothing left to read: no special flags, index unchanged.
		if (startIndex >= formatStringLength) {
			return new Pair<>(allSpecialTokens, startIndex);
		}
		boolean startsWithSeparator = false;
		int curIndex = startIndex;
		// A leading ';' is remembered because it is required when flags, width or accuracy came
		// first, and it changes which error an unknown name gets.
		if (formatString.charAt(curIndex) == SPECIAL_FLAGS_SEPARATOR_CHAR) {
			startsWithSeparator = true;
			++curIndex;
		}
		int curFlagIndex;
		while (
			curIndex < formatStringLength
			&& formatString.charAt(curIndex) != FormattersUtils.TEXT_START_END_SYMBOL.charValue()
		) {
			int startReadPosition = curIndex;
			// Spaces before a name are skipped and spaces between the name and '=' are trimmed
			// below, so " name =" and "name=" yield the same name.
			while (curIndex < formatStringLength && formatString.charAt(curIndex) == ' ') {
				++curIndex;
			}
			int specialFlagStartIndex = curIndex;
			curFlagIndex = curIndex;
			// If no '=' follows, this stops at the end of the string and the value check further
			// down reports the missing value.
			while (curFlagIndex < formatStringLength && formatString.charAt(curFlagIndex) != SPECIAL_FLAGS_ASSIGNMENT_CHAR) {
				++curFlagIndex;
			}
			String specialFlag = formatString.substring(curIndex, curFlagIndex);
			curIndex = curFlagIndex;
			int specialFlagLastIndex = specialFlag.length() - 1;
			while (specialFlagLastIndex > -1 && specialFlag.charAt(specialFlagLastIndex) == ' ') {
				--specialFlagLastIndex;
			}
			// A name made only of spaces, or nothing at all, before '=' invalidates the whole
			// string.
			if (specialFlagLastIndex == -1) {
				throw new IncorrectFormatStringException(IMessageList.Messages.invalid_format_string(), 0, formatStringLength);
			}
			specialFlag = specialFlag.substring(0, specialFlagLastIndex + 1);
			NumberFormatStringTokenKind specialFlagType = NumberFormatStringTokenKind.getSpecialFlagTokenByString(specialFlag);
			if (specialFlagType == null) {
				// Without a leading ';' the error covers the whole string instead of naming the
				// unknown flag.
				if (!startsWithSeparator) {
					// Неверное имя специального флага без разделителя в начале блока.
					throw new IncorrectFormatStringException(IMessageList.Messages.invalid_format_string(), 0, formatStringLength);
				} else {
					throw new IncorrectFormatStringException(IMessageList.Messages.special_flag_incorrect_name__0(specialFlag),
						specialFlagStartIndex, specialFlag.length());
				}
			}
			// A known name without a leading ';' is accepted only when no flags, width or accuracy
			// precede the block.
			if (!startsWithSeparator && !isOnlyPart) {
				throw new IncorrectFormatStringException(IMessageList.Messages.special_flag_part_must_start_with_semicolon(),
					startReadPosition, 0);
			}
			// Repeating a special flag kind is an error located at the second occurrence.
			for (FormatStringTokenDescription<NumberFormatStringTokenKind> specialFlagToken : allSpecialTokens) {
				if (specialFlagToken.tokenType.equals(specialFlagType)) {
					throw new IncorrectFormatStringException(IMessageList.Messages.duplicated_special_flag__0__usage_is_prohibited(specialFlag),
						specialFlagStartIndex, specialFlag.length());
				}
			}
			// Triggers when '=' is missing (curIndex is already at the end) or when '=' is the
			// last character, because at least one value character must follow.
			if (curIndex + 1 >= formatStringLength) {
				throw new IncorrectFormatStringException(IMessageList.Messages.some_value_must_be_assigned_to_special_flag(), curIndex, 1);
			}
			// Пропускаем символ присваивания '='.
			++curIndex;
			startReadPosition = curIndex;

			// The first character after '=' is taken as the value whatever it is, even ';' or a
			// space, so a separator value is exactly one character and the next character must be
			// ';' or the text symbol.
			StringBuilder specialFlagValue = new StringBuilder(Character.toString(formatString.charAt(curIndex++)));
			// Rounding-mode values run until ';', the text symbol or the end, and must be keys of
			// the rounding-mode map; the error spans the value read.
			if (specialFlagType.equals(NumberFormatStringTokenKind.ROUNDING_MODE_SPECIAL_FLAG_TOKEN)) {
				while (
					curIndex < formatStringLength
					&& formatString.charAt(curIndex) != SPECIAL_FLAGS_SEPARATOR_CHAR
					&& formatString.charAt(curIndex) != FormattersUtils.TEXT_START_END_SYMBOL.charValue()
				) {
					specialFlagValue.append(formatString.charAt(curIndex++));
				}
				if (!G5_ROUNDING_MODES_TO_JAVA_ROUNDING_MODES.containsKey(specialFlagValue.toString())) {
					throw new IncorrectFormatStringException(IMessageList.Messages.invalid_or_unsupported_rounding_mode__0(specialFlagValue.toString()),
						startReadPosition, specialFlagValue.length());
				}
			}
			// Token text is the trimmed name, '=' and the value; length runs from the start of the
			// name to the end of the value, including any spaces before '='.
			allSpecialTokens.add(new FormatStringTokenDescription<>(specialFlagType, specialFlag + '=' + specialFlagValue,
				specialFlagStartIndex, curIndex - specialFlagStartIndex, specialFlagValue.toString()));
			// After an entry only ';' (consumed) or the text symbol (left for the suffix reader)
			// may follow; a trailing ';' at the end of the string ends the loop without error.
			if (curIndex < formatStringLength) {
				if (formatString.charAt(curIndex) == SPECIAL_FLAGS_SEPARATOR_CHAR) {
					++curIndex;
				} else if (formatString.charAt(curIndex) != FormattersUtils.TEXT_START_END_SYMBOL.charValue()){
					throw new IncorrectFormatStringException(IMessageList.Messages.incorrect_special_flag_block_ending_no_separator_symbol(),
						curIndex, 0);
				}
			}
		}
		return new Pair<>(allSpecialTokens, curIndex);
	}

	/**
	 * Форматирует число по выделенным токенам.
	 * @param number :
	 * 	Число, которое надо форматировать.
	 * @param allTokens :
	 * 	Токены, на основе которых будет проходить форматирование.
	 * @return
	 * 	Отформатированное число в строке.
	 */
	private String formatNumberByTokens(BigDecimal number, List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens) {
		StringBuilder result = new StringBuilder();
		FormatStringTokenDescription<NumberFormatStringTokenKind> prefixToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.PREFIX_TOKEN);
		FormatStringTokenDescription<NumberFormatStringTokenKind> suffixToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.SUFFIX_TOKEN);
		String prefixText = "";
		if (prefixToken != null) {
			prefixText = prefixToken.tokenText;
		}
		String suffixText = "";
		if (suffixToken != null) {
			suffixText = suffixToken.tokenText;
		}
		// A radix token bypasses accuracy, separators, sign marks and width: the result is prefix,
		// converted digits and suffix, and a number with a fraction makes convertNumberToRadix
		// throw from inside format.
		FormatStringTokenDescription<NumberFormatStringTokenKind> radixToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.TO_ANOTHER_RADIX_NAMED_FORMAT_TOKEN);
		if (radixToken != null) {
			if (radixToken.tokenValue == null) {
				throw new RuntimeException("При форматировании числа для режима округления не оказалось значения!");
			}
			return prefixText + convertNumberToRadix(number, (Integer)radixToken.tokenValue) + suffixText;
		}

		result.append(prefixText);

		// Normalized through BigDecimalUtil.normalize before rounding; without an accuracy token
		// this normalized value is what gets printed.
		number = BigDecimalUtil.normalize(number);

		// The zero test for the plus sign is made on the value after rounding, so 0.004 with
		// accuracy 2 prints as 0,00 and gets no '+'.
		FormatStringTokenDescription<NumberFormatStringTokenKind> accuracyToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.ACCURACY_TOKEN);
		FormatStringTokenDescription<NumberFormatStringTokenKind> roundingModeToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.ROUNDING_MODE_SPECIAL_FLAG_TOKEN);
		// Округлим дробную часть до указанной точности.
		if (accuracyToken != null) {
			if (accuracyToken.tokenValue == null) {
				throw new RuntimeException("В форматировании числа по токенам для точности не оказалось значения!");
			}
			// Rounds with the flag's mode or HALF_UP, e.g. 2.345 with accuracy 2 gives 2.35 by
			// default and 2.34 with a mode mapped to DOWN. After normalizing again, the final
			// setScale restores exactly that many fraction digits, so 2.999 prints as 3,00, and
			// accuracy 0 leaves no separator at all.
			int accuracy = (int)accuracyToken.tokenValue;
			if (roundingModeToken != null) {
				if (roundingModeToken.tokenValue == null) {
					throw new RuntimeException("В форматировании числа по токенам для режима округления не оказалось значения!");
				}
				String roundingMode = (String)roundingModeToken.tokenValue;
				number = setScale(number, accuracy, RoundingMode.valueOf(G5_ROUNDING_MODES_TO_JAVA_ROUNDING_MODES.get(roundingMode)),
					accuracyToken.position, accuracyToken.tokenLength);
			} else {
				number = setScale(number, accuracy, DEFAULT_ROUNDING_MODE, accuracyToken.position, accuracyToken.tokenLength);
			}
			// После округления снова приводим число к нормальному виду.
			number = BigDecimalUtil.normalize(number);
			// Окончательно устанавливаем масштаб числа равным заданной точности.
			number = setScale(number, accuracy, DEFAULT_ROUNDING_MODE, accuracyToken.position, accuracyToken.tokenLength);
		}
		// Теперь добавляем форматирование к числу по заданным токенам.
		result.append(formatNumericalPartByTokens(number.toPlainString(), (number.compareTo(BigDecimal.ZERO) == 0), allTokens));
		result.append(suffixText);
		return result.toString();
	}

	/**
	 * Decorates the plain string from toPlainString, which holds an optional '-', integer digits
	 * and an optional '.' with fraction digits. Steps run in a fixed order: fractional separator,
	 * digit groups, brackets, plus sign, then padding. Because padding comes last, the width
	 * counts separators and sign marks, but never the prefix or suffix.
	 */
	private String formatNumericalPartByTokens(String numericalPart, boolean isZero,
		List<FormatStringTokenDescription<NumberFormatStringTokenKind>> allTokens) {
		int sizeOfNumber = numericalPart.length();
		StringBuilder formattedNumericalPart = new StringBuilder(numericalPart);
		// Found before any insertion; the separator stays at this index through the replacement
		// below.
		int indexOfSeparator = formattedNumericalPart.indexOf(".");
		if (indexOfSeparator == -1) {
			indexOfSeparator = sizeOfNumber;
		}
		// Заменим разделитель целой и дробной части на указанный в специальных флагах.
		FormatStringTokenDescription<NumberFormatStringTokenKind> fractionalDelimiterToken = getTokenFromAllTokens(allTokens,
			NumberFormatStringTokenKind.DELIMITER_FRACTIONAL_SPECIAL_FLAG_TOKEN);
		// Only the first character of the special flag value is used; without the flag the default
		// ',' is set, and an integer has no separator to change.
		if (indexOfSeparator < sizeOfNumber && fractionalDelimiterToken != null) {
			if (fractionalDelimiterToken.tokenValue == null) {
				throw new RuntimeException(
					"В форматировании числа по токенам для специального флага разделителя дробной и целой не оказалось значения!");
			}
			String separator = (String)fractionalDelimiterToken.tokenValue;
			formattedNumericalPart.setCharAt(indexOfSeparator, separator.charAt(0));
		} else if (indexOfSeparator < sizeOfNumber) {
			formattedNumericalPart.setCharAt(indexOfSeparator, DEFAULT_FRACTIONAL_SEPARATOR);
		}

		// Добавим разделители групп разрядов.
		if (checkIfTokenIsInAllTokens(allTokens, NumberFormatStringTokenKind.DELIMITER_GROUP_FLAG_TOKEN)) {
			FormatStringTokenDescription<NumberFormatStringTokenKind> delimiterGroupSpecialFlagToken =
				getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.DELIMITER_GROUP_SPECIAL_FLAG_TOKEN);
			Character groupSeparator = DEFAULT_GROUP_SEPARATOR;
			if (delimiterGroupSpecialFlagToken != null) {
				if (delimiterGroupSpecialFlagToken.tokenValue == null) {
					throw new RuntimeException(
						"В форматировании числа по токенам для специального флага разделителя групп не оказалось значения!");
				}
				String separator = (String)delimiterGroupSpecialFlagToken.tokenValue;
				groupSeparator = separator.charAt(0);
			}
			// Walks left from the last integer digit and inserts the group separator before every
			// third digit, so 1234567 becomes 1, 234 and 567 joined by the separator. An insert at
			// index shifts only the current and later characters, so index - 1 still reaches the
			// next digit to the left. index > 0 keeps the first character unvisited, and the '-'
			// check keeps a separator from following a minus, so -123 stays unchanged.
			int digitCount = 0;
			int index = indexOfSeparator - 1;
			while (index > 0 && Character.isDigit(formattedNumericalPart.charAt(index))) {
				++digitCount;
				if (digitCount == NUMBER_OF_DIGITS_IN_GROUP && formattedNumericalPart.charAt(index - 1) != '-') {
					formattedNumericalPart.insert(index, groupSeparator);
					digitCount = 0;
				}
				--index;
			}
		}

		// Добавим скобки для отрицательных чисел.
		if (checkIfTokenIsInAllTokens(allTokens, NumberFormatStringTokenKind.NEGATIVE_ROUND_BRACKETS_FLAG_TOKEN) &&
			!Character.isDigit(formattedNumericalPart.charAt(0))) {
			formattedNumericalPart.setCharAt(0, '(');
			formattedNumericalPart.insert(formattedNumericalPart.length(), ')');
		}

		// Добавим '+' для ненулевых положительных, если есть флаг.
		if (checkIfTokenIsInAllTokens(allTokens, NumberFormatStringTokenKind.POSITIVE_PLUS_FLAG_TOKEN) &&
			Character.isDigit(formattedNumericalPart.charAt(0)) && !isZero) {
			formattedNumericalPart.insert(0, '+');
		}

		// Дополним строку до минимальной требуемой ширины.
		FormatStringTokenDescription<NumberFormatStringTokenKind> widthToken = getTokenFromAllTokens(allTokens, NumberFormatStringTokenKind.WIDTH_TOKEN);
		// -1 marks an absent width; Math.max below then yields no padding.
		int width = -1;
		if (widthToken != null) {
			if (widthToken.tokenValue == null) {
				throw new RuntimeException("В форматировании числа по токенам для ширины не оказалось значения!");
			}
			width = (int)widthToken.tokenValue;
		}
		// Width is a minimum: longer results are never cut.
		int additionalSymbolsNumber = Math.max(0, width - formattedNumericalPart.length());
		StringBuilder additionalSymbols = new StringBuilder();
		// Zeros go after a leading sign or bracket so they sit before the digits, e.g. -5 with
		// width 4 gives -005 and (5) with width 5 gives (005); the added zeros are not grouped
		// even with the group flag.
		if (checkIfTokenIsInAllTokens(allTokens, NumberFormatStringTokenKind.ZERO_LEFT_FLAG_TOKEN)) {
			for (int i = 0; i < additionalSymbolsNumber; ++i) {
				additionalSymbols.append('0');
			}
			if (!Character.isDigit(formattedNumericalPart.charAt(0))) {
				formattedNumericalPart.insert(1, additionalSymbols);
			} else {
				formattedNumericalPart.insert(0, additionalSymbols);
			}
		} else {
			// Without the zero flag, spaces pad on the left unless the space-right flag moves them
			// after the number.
			for (int i = 0; i < additionalSymbolsNumber; ++i) {
				additionalSymbols.append(' ');
			}
			if (checkIfTokenIsInAllTokens(allTokens, NumberFormatStringTokenKind.SPACE_RIGHT_FLAG_TOKEN)) {
				formattedNumericalPart.insert(formattedNumericalPart.length(), additionalSymbols);
			} else {
				formattedNumericalPart.insert(0, additionalSymbols);
			}
		}
		return formattedNumericalPart.toString();
	}
}
