package com.e1c.g5rt.types.pattern;

import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionG5Exception;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Класс для преобразования строки-замены паттерна в функцию, возвращающую строку из объекта совпадения.
 */
public final class G5ReplacePatternToFuncTranslator {

	/**
	 * Максимальный номер выделяющей группы, на которую возможно сослаться в строке-замене.
	 */
	private static final int G5_MAX_REFERENCE_REPLACEMENT_CAPTURING_GROUP_NUMBER = 99;

	 /**
	  * Специальные последовательности в строке-замене, которые могут быть экранированы.
	  */
	private static final ImmutableList<Character> G5_REPLACEMENT_ALLOWED_ESCAPES =
		ImmutableList.<Character>builder()
			.add('\\')
			.add('$')
			.build();

	/**
	 * Транслировать строку-замену паттерна в функцию.
	 * @param replacement строка-замена в привычном для платформы формате.
	 * @param groupCount общее количество выделяющих групп, доступных для обращения путем ссылки.
	 * @param namedGroupsNameNumber сопоставление именованных групп захвата их номерам в паттерне.
	 * @return преобразованная функция.
	 */
	public static IG5Func<G5Match, String> translateReplacePatternToFunc(String replacement,
															  int groupCount, Map<String, Integer> namedGroupsNameNumber) {

		// The cap keeps every referenced group number at two digits or fewer, so greedy digit
		// reading after $ ends within 99; a larger count fails before any parsing.
		if (groupCount > G5_MAX_REFERENCE_REPLACEMENT_CAPTURING_GROUP_NUMBER) {
			throw new RuntimeException("Переданное количество групп захвата больше, " +
					"чем максимальное количество групп захвата, на которые может быть " +
					"создана ссылка в строке-замене.");
		}
		int curIndex = 0;
		List<ReplacePatternTokenValueHolder> replaceTokens = new ArrayList<>();
		StringBuilder replacementSubstring = new StringBuilder();

		while (curIndex < replacement.length()) {
			char curSymbol = replacement.charAt(curIndex);
			if (curSymbol == '\\') {
				// Only a backslash or dollar may follow a backslash; anything else, or a trailing
				// backslash, throws instead of being copied literally.
				replacementSubstring.append(checkAndGetEscapedSymbol(replacement, curIndex + 1));
				// Skips both the backslash and the escaped character, so an escaped $ is never
				// read as a reference.
				curIndex += 2;
			}
			else if (curSymbol == '$') {
				/*
					замеена группы на референс, поэтому накопившуюся дотоль подстроку сохраняем
					в качестве одного из элементов списка токенов
				*/
				replaceTokens.add(new ReplacePatternTokenValueHolder(ReplacePattenTokenType.SUBSTRING,
					replacementSubstring.toString()));
				// новый буфер для подстроки
				replacementSubstring = new StringBuilder();
				// Reads $n, ${n} or $<name> starting after the dollar and returns the index just
				// past the reference plus the group number.
				Pair<Integer, Integer> result = readRefToCapturingGroup(replacement, curIndex + 1, groupCount,
					namedGroupsNameNumber);
				replaceTokens.add(new ReplacePatternTokenValueHolder(ReplacePattenTokenType.GROUP_NUMBER,
					result.getSecond()));
				// The cursor moves to the index returned by the reader, not by a fixed step,
				// because references differ in length.
				curIndex = result.getFirst();
			}
			else {
				// Any other character, including a closing brace or angle bracket outside a
				// reference, is kept as literal text.
				replacementSubstring.append(curSymbol);
				++curIndex;
			}
		}
		/*
			присоединим оставшуюся подстроку, если такая имеется
		 */
		String suffix = replacementSubstring.toString();
		// An empty trailing substring is dropped, but the substring before each reference is
		// always added, even when empty; such empty tokens append nothing.
		if (!suffix.isEmpty()) {
			replaceTokens.add(new ReplacePatternTokenValueHolder(ReplacePattenTokenType.SUBSTRING,
				suffix));
		}
		// The token list is built once here and then reused by the returned function for every
		// match.
		return getReplaceFunctionFromTokenList(replaceTokens);
	}

	/**
	 * Метод, проверяющий что в строке замены по позиции position находится допустимый экранированный символ и возвращающий
	 * его (не добавляет к итоговому паттерну любую последовательность, начинающуюся с \, иначе в итоговом паттерне могут
	 * вознкнуть специальные сочетания в результате экранирования не спец. символа)
	 * @param replacement строка, содержащая экранированный символ.
	 * @param position позиция символа, следующего за \.
	 * @return экранированный символ.
	 */
	private static char checkAndGetEscapedSymbol(String replacement, int position) {
		// The position is one past the backslash, so reaching the length means the replacement
		// ends with a lone backslash.
		if (position >= replacement.length()) {
			throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.replacement_string_could_not_end_by_backslash(),
				replacement.length(), replacement.length() +  1);
		}
		char checkedChar = replacement.charAt(position);
		if (!G5_REPLACEMENT_ALLOWED_ESCAPES.contains(checkedChar)) {
			throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.no_predefined_symbol_class_0__in_position__1(checkedChar, position + 1),
				position + 1, position + 2);
		}
		return checkedChar;
	}

	/**
	 * Прочитать первую ссылку на группу захвата, которая находится в параметре replacement начиная с позиции startPosition.
	 * @param replacement строка замены.
	 * @param startPosition номер символа, следующего за доллором.
	 * @param namedGroupsNameNumber сопоставление имен групп захвата их номерам.
	 * @return позиция, следующая за ссылкой, и индекс группы захвата, на которую имеется ссылка.
	 */
	private static Pair<Integer, Integer> readRefToCapturingGroup(String replacement, int startPosition, int groupCount,
																  Map<String, Integer> namedGroupsNameNumber) {
		// A dollar at the very end has nothing to reference and is rejected rather than kept as
		// text.
		if (startPosition >= replacement.length()) {
			// следом за доллором ничего не указано вообще
			throw new IllegalRegularExpressionG5Exception(
				IMessageList.Messages.incorrect_reference_construction_after_$_in_position__0__capturing_group_reference_expected(startPosition),
				startPosition, startPosition + 1);
		}
		char curSymbol = replacement.charAt(startPosition);
		if (curSymbol == '<') {
			Pair<Integer, Integer> result = readNamedReference(replacement, startPosition, namedGroupsNameNumber);
			return new Pair<>(result.getFirst(), result.getSecond());
		}
		else if (!Character.isDigit(curSymbol) && curSymbol != '{') {
			throw new IllegalRegularExpressionG5Exception(
				IMessageList.Messages.incorrect_reference_construction_after_$_in_position__0__capturing_group_reference_expected(startPosition),
				startPosition, startPosition + 1);
		}
		Pair<Integer, Integer> result = readNumericReference(replacement, startPosition, groupCount,
			curSymbol == '{');
		return new Pair<>(result.getFirst(), result.getSecond());
	}

	/**
	 * Прочитать ссылку на именованную группу захвата и получить номер этой группы в паттерне, по которому для
	 * получения ее значения должна производиться выборка из объекта совпадений.
	 * @param replacement строка замены.
	 * @param startPosition индекс открывающей < в строке замены.
	 * @param namedGroupsNameNumber сопоставление имен именованных групп захвата их номерам в паттерне.
	 * @return позиция, следующая за закрывающей >, и индекс группы, значение из которой должно быть подставлено.
	 */
	private static Pair<Integer, Integer> readNamedReference(String replacement, int startPosition,
															 Map<String, Integer> namedGroupsNameNumber) {
		// положение курсора в строке замены
		int curIndex = startPosition + 1;
		int patternLength = replacement.length();
		// буфер для хранения названия именованной группы, на которую идет ссылка
		StringBuilder name = new StringBuilder();

		// The name is everything up to the first closing angle bracket, with no check on its
		// characters, so an empty name is looked up as an empty key.
		while(curIndex < replacement.length() && replacement.charAt(curIndex) != '>') {
			name.append(replacement.charAt(curIndex++));
		}

		// The scan ended without finding a closing angle bracket.
		if (curIndex >= patternLength) {
			throw new IllegalRegularExpressionG5Exception(
				IMessageList.Messages.
					incorrect_capturing_group_construction_no_closing_bracket_for_opened_in_position__0(startPosition + 1),
				startPosition + 1, startPosition + 2
			);
		}
		String finalName = name.toString();
		if (!namedGroupsNameNumber.containsKey(finalName)) {
			throw new IllegalRegularExpressionG5Exception(
				IMessageList.Messages.no_capturing_group_named__0__specified_in_reference_in_position__1(finalName, startPosition),
				startPosition, curIndex + 2
			);
		}
		int groupNumber = namedGroupsNameNumber.get(finalName);
		// The map can hold numbers above the cap even when groupCount passed the check, so each
		// named group is checked again here.
		if (groupNumber > G5_MAX_REFERENCE_REPLACEMENT_CAPTURING_GROUP_NUMBER) {
			throw new RuntimeException("Номер группы захвата, сопоставленный именованной группе "
				+ finalName + ", больше, чем максимальное количество групп захвата, на которые может быть создана " +
				"ссылка в строке-замене.");
		}
		// Adds one to step past the closing angle bracket.
		return new Pair<>(curIndex + 1, groupNumber);
	}

	/**
	 * Прочитать ссылку на группу захвата по номеру и получить ее номер, по которому выборка значения должна
	 * быть произведена из объекта совпадения.
	 * @param replacement строка замены
	 * @param startPosition индекс первой цифры/открывающей фигурной скобки при ее наличии.
	 * @param groupNumber количество групп захвата, доступных для ссылки.
	 * @param inFigure признак того, что номер был указан в фигурных скобках.
	 * @return позиция, следующая за ссылкой, и номер группы, на которую идет ссылка.
	 */
	private static Pair<Integer, Integer> readNumericReference(String replacement, int startPosition,
															   int groupNumber, boolean inFigure) {
		// положение курсора в строке замены
		int curIndex = startPosition;

		// With braces the digits start one character after the opening brace.
		if (inFigure) {
			++curIndex;
		}
		if (curIndex >= replacement.length() || !Character.isDigit(replacement.charAt(curIndex))) {
			throw new IllegalRegularExpressionG5Exception(
				IMessageList.Messages.incorrect_reference_construction__in_position__0(startPosition),
				startPosition, startPosition + 1);
		}
		// The first digit is checked against the group count before any further digits are read.
		int refNumber = Character.getNumericValue(replacement.charAt(curIndex++));
		if (refNumber > groupNumber) {
			throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.
				no_capturing_group_numbered__0__specified_in_reference_in_position__1(refNumber, startPosition),
				startPosition, curIndex + 1);
		}
		// Digits are read greedily while the number stays within the group count; any digit that
		// would exceed it throws rather than being left as literal text. For example, with 12
		// groups, $15 fails, while $1 followed by a letter gives group 1.
		while (curIndex < replacement.length() && Character.isDigit(replacement.charAt(curIndex))) {
			int nextRefNumber = refNumber * 10 + Character.getNumericValue(replacement.charAt(curIndex++));
			if (nextRefNumber > groupNumber) {
				throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.
					no_capturing_group_specified_in_reference_in_position__0(startPosition),
					startPosition, curIndex + 1);
			}
			else {
				refNumber = nextRefNumber;
			}
		}
		// With braces the number must be followed directly by a closing brace.
		if (inFigure && (curIndex >= replacement.length() || replacement.charAt(curIndex) != '}')) {
			throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.
				no_closing_figure_bracket_for_reference_in_position__0(startPosition),
				startPosition, startPosition + 1);
		}
		if (inFigure) {
			++curIndex;
		}
		return new Pair<>(curIndex, refNumber);
	}

	/**
	 * По списку преобразованных токенов в строке замены получить функцию, возвращающую итоговую строку замены.
	 * @param replaceTokens список токенов.
	 * @return функция получения строки на основе объекта совпадения.
	 */
	private static IG5Func<G5Match, String> getReplaceFunctionFromTokenList(List<ReplacePatternTokenValueHolder> replaceTokens) {
		// The function reads only the token list, so one instance can serve many matches.
		return IG5Func.wrap(MatchG5Type.typeSet(), StringG5Type.typeSet(), (G5Match match) -> {
			StringBuilder result = new StringBuilder();
			for (ReplacePatternTokenValueHolder token : replaceTokens) {
				switch (token.tokenType) {
					case SUBSTRING: result.append((String)token.value); break;
					// Group numbers were checked against groupCount while parsing, except named
					// groups, which were checked only against the cap of 99.
					case GROUP_NUMBER: result.append(match.getGroup((int)token.value)); break;
					// Only two token types are created, so this branch is reached only if a new
					// type is added without handling.
					default: throw new IllegalStateException("Не поддерживаемый тип токена в строке замене!");
				}
			}
			return result.toString();
		});
	}

	/** Типы токенов, присутствующих в преобразованной строке замены. */
	private enum ReplacePattenTokenType {
		/** Ссылка на группу захвата. */
		GROUP_NUMBER,
		/** Подстрока, которая остается неизменной после замены. */
		SUBSTRING
	}

	/**
	 * Холдер, содержащий тип токена строки замены и его значение.
	 */
	private static class ReplacePatternTokenValueHolder {
		/**
		 * Тип токена.
		 */
		private final ReplacePattenTokenType tokenType;
		/**
		 * Значение токена: если токен - это подстрока, то это подстрока, если ссылка на группу - то индекс группы.
		 */
		private final Object value;
		/**
		 * The value is a String for SUBSTRING and an Integer for GROUP_NUMBER; the replace
		 * function casts it according to this.
		 */
		private ReplacePatternTokenValueHolder(ReplacePattenTokenType tokenType, Object value) {
			this.tokenType = tokenType;
			this.value = value;
		}
	}
}
