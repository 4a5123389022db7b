package com.e1c.g5rt.types.pattern;

import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionG5Exception;
import com.e1c.g5rt.types.pattern.exceptions.UnsupportedRegularExpressionConstructionException;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

/**
 * Класс для разбора G5-паттерна.
 * Приводит паттерн к формату java для корректного использования при создании экземпляра
 * {@link java.util.regex.Pattern}.
 * 
 */
public final class G5PatternHandler
{
	private int flags              = 0;
	private String pattern;
	private PatternTokenKindEnum previousTokenKind = PatternTokenKindEnum.NULL;
	private String previousTokenText = "";

	private final String inputPattern;
	private final List<Integer> initialConstructionsPositions;
	private final StringBuilder translation = new StringBuilder();

	/**
	 * Таблица соответствия текстового обозначения квантификатора, его типу.
	 */
	private static final ImmutableMap<String, PatternTokenKindEnum> G5_QUANTIFIER_KIND =
			ImmutableMap.<String, PatternTokenKindEnum>builder()
			.put("+",  PatternTokenKindEnum.GREEDY_ONE_OR_MORE_TIMES_QUANTIFIER)
			.put("*",  PatternTokenKindEnum.GREEDY_ZERO_OR_MORE_TIMES_QUANTIFIER)
			.put("?",  PatternTokenKindEnum.GREEDY_ONE_OR_ZERO_TIMES_QUANTIFIER)
			.put("+?", PatternTokenKindEnum.LAZY_ONE_OR_MORE_TIMES_QUANTIFIER)
			.put("*?", PatternTokenKindEnum.LAZY_ZERO_OR_MORE_TIMES_QUANTIFIER)
			.put("??", PatternTokenKindEnum.LAZY_ONE_OR_ZERO_TIMES_QUANTIFIER)
			.build();

	private final G5InfrastructurePatternTranslator infrastructureTranslator;

	private final IPatternTranslator translator;

	/**
	 * Объект класса {@link G5PatternHandler} конструируется по паттерну и конечной функции
	 * трансляции токенов. В процессе трансляции применяется функция трансляции токенов. Для
	 * использования такого класса необходимо реализовать метод, преобразующий токены из исходных
	 * во вновь созданные.
	 *
	 * @param p
	 * Исходный паттерн.
	 *
	 * @param t
	 * Функция, осуществляющая трансляцию токенов.
	 */
	public G5PatternHandler(final String p, final IPatternTranslator t)
	{
		this(p, t, "");
	}

	/**
	 * Результатом трансляции является строка, полученная конкатенацией итоговых токенов.
	 * Используется функция трансляции токенов.
	 *
	 * @param p
	 * Исходный паттерн.
	 *
	 * @param t
	 * Функция, осуществляющая трансляцию токенов.
	 *
	 * @param additionalFlagsModifiers
	 * Дополнительные флаги-модификаторы.
	 */
	public G5PatternHandler(final String p, final IPatternTranslator t, final String additionalFlagsModifiers)
	{
		translator = t;
		inputPattern = p;

		// The infrastructure translator rewrites the input first. Every later index is into that
		// intermediate pattern, and initialConstructionsPositions maps each index back to the
		// user's pattern for error messages.
		infrastructureTranslator = new G5InfrastructurePatternTranslator(p);
		// промежуточный паттерн и соответствие его позиций позициям исходного паттерна
		pattern = infrastructureTranslator.getPatternAfterTranslation();
		initialConstructionsPositions = infrastructureTranslator.getPositionsAfterTranslation();

		// трансляция всего паттерна как содержимого внешней группы
		roundBracketsContentTranslation(0);
		// The translation has to finish before pattern is replaced. Every parsing method reads
		// pattern, so reassigning it earlier would change the input mid-parse.
		pattern = translation.toString();

		// проверка дополнительных модификаторов
		try
		{
			// Extra modifiers go through the translator after the whole pattern. They see the last
			// pattern token as the previous token, and their text is also appended to translation,
			// but after pattern was copied, so it reaches only flags. Invalid extra modifiers are
			// ignored, and so are text too short to index.
			flags |= translateModifierFlagsToken(0, additionalFlagsModifiers);
		}
		catch (final IllegalRegularExpressionG5Exception ignored)
		{
		}
		// некорректные дополнительные модификаторы игнорируются
		catch (final IndexOutOfBoundsException ignored)
		{
		}
	}

	/**
	 * Возвращает количество захватывющих скобок.
	 *
	 * @return
	 * Количество захватывающих скобок.
	 */
	public int getCapturingGroupsNumber()
	{
		return infrastructureTranslator.getCapturingGroupsNumber();
	}

	/**
	 * Возвращает значение флагов-модификаторов паттерна.
	 * 
	 * @return
	 * Значение флагов-модификаторов.
	 */
	public int getModifierFlagsValue()
	{
		return flags;
	}

	/**
	 * Возвращает соответствие захватывающих групп именам.
	 * 
	 * @return
	 * Соответствие захватывающих групп именам.
	 */
	public Map<String, Integer> getNamedGroupsNameNumber()
	{
		return infrastructureTranslator.getNamedGroupsNameNumber();
	}

	/**
	 * Возвращает паттерн, полученный в процессе трансляции. Пригоден для использования в
	 * конструкторе {@link java.util.regex.Pattern}.
	 *
	 * @return
	 * Паттерн, полученный после использования {@link G5PatternHandler}.
	 */
	public String getPatternAfterTranslation()
	{
		return pattern;
	}

	/**
	 * Выделяет номер обратной ссылки и передаёт токен на трансляцию.
	 *
	 * @param startPosition
	 * Позиция в паттерне, следующая за обратным слешем.
	 *
	 * @return
	 * Позиция первого символа после последней цифры, идущей после обратного слеша.
	 */
	private int backRefNumTranslation(final int startPosition)
	{
		int curIndex = startPosition;
		while (curIndex < pattern.length() && Character.isDigit(pattern.charAt(curIndex)))
		{
			++curIndex;
		}

		translateToken(startPosition, curIndex, PatternTokenKindEnum.CAPTURING_GROUP_BACK_REFERENCE);

		return curIndex;
	}

	/**
	 * Формирует сообщение о неподдерживаемой конструкции для отображения пользователю.
	 *
	 * @param tokenKind
	 * Тип токена, для которого формируется сообщение.
	 *
	 * @param message
	 * Разъяснение или сообщение о некорректности конструкции.
	 *
	 * @param constructionPosition
	 * Позиция конструкции в исходном паттерне; отрицательное значение означает предопределённый
	 * символьный класс.
	 *
	 * @return
	 * Сообщение для отображения пользователю и позиция конструкции.
	 */
	private Pair<String, Integer> buildExceptionMessage(final PatternTokenKindEnum tokenKind,
			final String message, final int constructionPosition)
	{
		// A negative position marks a construction the infrastructure translator produced from a
		// predefined symbol class. Its absolute value is reported as the user position, with no +1
		// shift.
		if (constructionPosition < 0)
		{
			return new Pair<>(IMessageList.Messages.predefined_symbol_class_construction_in_position__0__not_supported(-constructionPosition),
					-constructionPosition);
		}
		// Positions are shown one-based. For example, internal index 4 is reported as position 5.
		final int constrPos = constructionPosition + 1;

		if (!message.isEmpty())
		{
			return new Pair<>(message + IMessageList.Messages.construction_position__0(constrPos), constrPos);
		}

		final String msg;
		switch (tokenKind)
		{
		case CAPTURING_GROUP_OPEN_BRACKET:
		case CAPTURING_GROUP_CLOSE_BRACKET:
		{
			msg = IMessageList.Messages.capturing_group_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case NON_CAPTURING_GROUP_OPEN_BRACKET:
		case NON_CAPTURING_GROUP_CLOSE_BRACKET:
		{
			// constrPos - 1 is the zero-based index in the original pattern. A backslash there
			// means the non-capturing group was produced from a backslash construction, so the
			// user is told about a back reference instead.
			if (inputPattern.charAt(constrPos - 1) == '\\')
			{
				msg = IMessageList.Messages.back_reference_construction_in_position__0__not_supported(constrPos);
			}
			else
			{
				msg = IMessageList.Messages.non_capturing_group_construction_in_position__0__not_supported(constrPos);
			}
			break;
		}
		case POSITIVE_LOOKAHEAD_OPEN_BRACKET:
		case POSITIVE_LOOKAHEAD_CLOSE_BRACKET:
		{
			msg = IMessageList.Messages.positive_lookahead_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case NEGATIVE_LOOKAHEAD_OPEN_BRACKET:
		case NEGATIVE_LOOKAHEAD_CLOSE_BRACKET:
		{
			msg = IMessageList.Messages.negative_lookahead_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case SQUARE_BRACKETS_OPEN:
		case SQUARE_BRACKETS_CLOSE:
		{
			msg = IMessageList.Messages.symbol_class_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case SQUARE_BRACKETS_DIAPASON:
		{
			msg = IMessageList.Messages.diapason_in_symbol_class_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case SQUARE_BRACKETS_NEGATION:
		{
			msg = IMessageList.Messages.negation_in_symbol_class_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case DOT:
		{
			msg = IMessageList.Messages.predefined_symbol_class_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case START_OF_THE_LINE:
		case END_OF_THE_LINE:
		{
			msg = IMessageList.Messages.boundary_match_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case GREEDY_ONE_OR_ZERO_TIMES_QUANTIFIER:
		case GREEDY_ZERO_OR_MORE_TIMES_QUANTIFIER:
		case GREEDY_ONE_OR_MORE_TIMES_QUANTIFIER:
		case GREEDY_N_TIMES_QUANTIFIER:
		case GREEDY_N_OR_MORE_TIMES_QUANTIFIER:
		case GREEDY_N_TO_M_TIMES_QUANTIFIER:
		case LAZY_ONE_OR_ZERO_TIMES_QUANTIFIER:
		case LAZY_ZERO_OR_MORE_TIMES_QUANTIFIER:
		case LAZY_ONE_OR_MORE_TIMES_QUANTIFIER:
		case LAZY_N_TIMES_QUANTIFIER:
		case LAZY_N_OR_MORE_TIMES_QUANTIFIER:
		case LAZY_N_TO_M_TIMES_QUANTIFIER:
		{
			msg = IMessageList.Messages.quantifier_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case OR:
		{
			msg = IMessageList.Messages.logic_or_construction_in_position__0__not_supported(constrPos);
			break;
		}
		case CAPTURING_GROUP_BACK_REFERENCE:
		{
			msg = IMessageList.Messages.back_reference_construction_in_position__0__not_supported(constrPos);
			break;
		}
		default:
		{
			msg = IMessageList.Messages.unsupported_construction_usage();
		}
		}
		return new Pair<>(msg, constrPos);
	}

	/**
	 * Закрывает круглую скобку в соответствии с типом открывающей скобки
	 *
	 * @param bracketType
	 * Тип скобки: -2 - позитивный просмотр вперёд, -1 - негативный просмотр вперёд,
	 * 0 - незахватывающая группа, 1 - захватывающая группа, 2 - конструкция флагов-модификаторов.
	 *
	 * @param constrPos
	 * Позиция закрывающей скобки в паттерне.
	 */
	private void closeRoundBracket(final int bracketType, final int constrPos)
	{
		final PatternTokenKindEnum closeBracketType;
		switch (bracketType)
		{
		case 0:
		{
			closeBracketType = PatternTokenKindEnum.NON_CAPTURING_GROUP_CLOSE_BRACKET;
			break;
		}
		case 1:
		{
			closeBracketType = PatternTokenKindEnum.CAPTURING_GROUP_CLOSE_BRACKET;
			break;
		}
		case -1:
		{
			closeBracketType = PatternTokenKindEnum.NEGATIVE_LOOKAHEAD_CLOSE_BRACKET;
			break;
		}
		case -2:
		{
			closeBracketType = PatternTokenKindEnum.POSITIVE_LOOKAHEAD_CLOSE_BRACKET;
			break;
		}
		case 2:
		{
			// для конструкции модификаторов закрывающая скобка не транслируется
			return;
		}
		default:
		{
			throw new RuntimeException("Неизвестный тип закрывающей круглой скобки.");
		}
		}
		// The closing bracket token covers exactly one character, at constrPos.
		translateToken(constrPos, constrPos + 1, closeBracketType);
	}

	/**
	 * Проверяет содержимое цепочки символов между фигурной открывающей скобкой и фигурной
	 * закрывающей скобкой в квантификаторе вида {...}. Определяет тип квантификатора.
	 *
	 * @param bracketOpenPosition
	 * Позиция, следующая за открывающей скобкой в конструкции {...}.
	 *
	 * @return
	 * Пара, первый элемент которой - позиция после скобки, закрывающей {...}, второй -
	 * соответствующий тип токена.
	 */
	private Pair<Integer, PatternTokenKindEnum> figureBracketsContentCheck(final int bracketOpenPosition)
	{
		int bracketCloserPosition = bracketOpenPosition;
		PatternTokenKindEnum quantifierType;
		while (bracketCloserPosition < pattern.length()
				&& Character.isDigit(pattern.charAt(bracketCloserPosition)))
		{
			++bracketCloserPosition;
		}
		// There is no bounds check here. A pattern ending right after the digits, as in "a{3",
		// makes charAt throw StringIndexOutOfBoundsException.
		if (pattern.charAt(bracketCloserPosition) == '}')
		{
			// паттерн вида {n}
			quantifierType = PatternTokenKindEnum.GREEDY_N_TIMES_QUANTIFIER;
		}
		else
		{
			// The one character after the first number is skipped without checking that it is a
			// comma. For example, "{2,5}" gives position 3 as '5', and "{2,}" gives '}'.
			++bracketCloserPosition;
			if (pattern.charAt(bracketCloserPosition) == '}')
			{
				// паттерн вида {n,}
				quantifierType = PatternTokenKindEnum.GREEDY_N_OR_MORE_TIMES_QUANTIFIER;
			}
			else
			{
				// паттерн вида {n,m}
				while (bracketCloserPosition < pattern.length()
						&& Character.isDigit(pattern.charAt(bracketCloserPosition)))
				{
					++bracketCloserPosition;
				}
				quantifierType = PatternTokenKindEnum.GREEDY_N_TO_M_TIMES_QUANTIFIER;
			}
		}
		// The returned position is one past '}'. For "{2,5}" with bracketOpenPosition 1, the scan
		// ends at 4 and the result is 5.
		return new Pair<>(bracketCloserPosition + 1, quantifierType);
	}

	/**
	 * Проверяет, является ли символ нетерминальным (служебным) символом G5-паттерна.
	 *
	 * @param ch
	 * Проверяемый символ.
	 *
	 * @return
	 * Признак того, что символ является нетерминальным.
	 */
	private boolean isNotTerminal(final Character ch)
	{
		return G5InfrastructurePatternTranslator.G5_NOT_TERMINAL.contains(ch);
	}

	/**
	 * Транслирует конструкцию, начинающуюся с нетерминального символа в указанной позиции.
	 *
	 * @pre
	 * isNotTerminal(pattern[prologPosition])
	 *
	 * @param prologPosition
	 * Позиция нетерминального символа в паттерне.
	 *
	 * @return
	 * Позиция первого непроанализированного символа.
	 */
	private int notTerminalTypeLogicQualifier(int prologPosition)
	{
		int curIndex = prologPosition;
		++curIndex; // для получения интервала, содержащего единственный нетерминальный символ
		switch (pattern.charAt(prologPosition))
		{
		case '^':
		{
			translateToken(prologPosition, curIndex, PatternTokenKindEnum.START_OF_THE_LINE);
			break;
		}
		case '$':
		{
			translateToken(prologPosition, curIndex, PatternTokenKindEnum.END_OF_THE_LINE);
			break;
		}
		case '{':
		{
			// квантификатор вида {n}, {n,} или {n,m}
			final Pair<Integer, PatternTokenKindEnum> bracketParseResult = figureBracketsContentCheck(curIndex);
			curIndex = bracketParseResult.getFirst();

			PatternTokenKindEnum tokenKind = bracketParseResult.getSecond();
			// Возможно, что текущий квантификатор - не жадный. Проверим наличие ? после }
			final boolean lazyQuantifier = questionSymbolAfterQuantifiableCheck(curIndex);
			// Для вычисления границы токена
			curIndex += (lazyQuantifier) ? 1 : 0;

			if (lazyQuantifier)
			{
				switch (tokenKind)
				{
				case GREEDY_N_TIMES_QUANTIFIER:
				{
					tokenKind = PatternTokenKindEnum.LAZY_N_TIMES_QUANTIFIER;
					break;
				}
				case GREEDY_N_OR_MORE_TIMES_QUANTIFIER:
				{
					tokenKind = PatternTokenKindEnum.LAZY_N_OR_MORE_TIMES_QUANTIFIER;
					break;
				}
				case GREEDY_N_TO_M_TIMES_QUANTIFIER:
				{
					tokenKind = PatternTokenKindEnum.LAZY_N_TO_M_TIMES_QUANTIFIER;
					break;
				}
				default:
				{
					break;
				}
				}
			}
			translateToken(prologPosition, curIndex, tokenKind);
			break;
		}
		// случай, когда встретили разделитель
		case '|':
		{
			translateToken(prologPosition, curIndex, PatternTokenKindEnum.OR);
			break;
		}
		case '\\':
		{
			// обратная ссылка
			curIndex = backRefNumTranslation(curIndex);
			break;
		}
		case '?':
		case '*':
		case '+':
		{
			// квантификаторы ?, *, + и их ленивые варианты
			final boolean lazyQuantifier = questionSymbolAfterQuantifiableCheck(curIndex);
			curIndex += (lazyQuantifier) ? 1 : 0;
			// The text is rebuilt instead of cut from pattern, so it always matches a key of
			// G5_QUANTIFIER_KIND. The possible values are ?, *, +, ??, *? and +?.
			final String token = String.valueOf(pattern.charAt(prologPosition)) + (lazyQuantifier ? "?" : "");
			translateToken(prologPosition, token, G5_QUANTIFIER_KIND.get(token));
			break;
		}
		// произвольный символ
		case '.':
		{
			translateToken(prologPosition, curIndex, PatternTokenKindEnum.DOT);
			break;
		}
		// группа
		case '(':
		{
			curIndex = roundBracketsContentTranslation(curIndex);
			break;
		}
		// символьный класс
		case '[':
		{
			curIndex = squareBracketsContentTranslation(curIndex);
			break;
		}
		default:
		{
			// Reaching this point means G5_NOT_TERMINAL contains a character that this switch does
			// not handle. The two lists must be changed together.
			throw new RuntimeException("На этапе пользовательской трансляции встречены неизвестный терминал" +
					", позиция: " + curIndex);
		}
		}
		return curIndex;
	}

	/**
	 * Проверяет, является ли заданная позиция в pattern символом ?.
	 *
	 * @param pos
	 * Позиция в G5-паттерне.
	 *
	 * @return
	 * Наличие знака ? в паттерне.
	 */
	private boolean questionSymbolAfterQuantifiableCheck(final int pos)
	{
		if (pos >= pattern.length())
		{
			return false;
		}
		return pattern.charAt(pos) == '?';
	}

	/**
	 * Осуществляет трансляцию токенов внутри круглых скобок (). При нулевой начальной позиции
	 * транслируется весь паттерн без определения типа скобок.
	 *
	 * @param startPosition
	 * Позиция, следующая за открывающей скобкой.
	 *
	 * @return
	 * Позиция, следующая за закрывающей скобкой.
	 */
	private int roundBracketsContentTranslation(final int startPosition)
	{
		int curIndex = startPosition;
		int roundBracketsType = 0;

		// Only a nested group has an opening bracket to classify and translate. The outer call
		// starts at 0 and keeps roundBracketsType 0.
		if (curIndex != 0)
		{
			final Pair<Integer, Integer> bracketInfo = roundBracketTypeQualifierAndTranslation(curIndex);
			curIndex = bracketInfo.getFirst();
			roundBracketsType = bracketInfo.getSecond();
		}

		boolean isClosed = false;
		while (curIndex < pattern.length() && !isClosed)
		{
			int leftProout = curIndex;
			int discardPosition = curIndex;

			final StringBuilder tokenText = new StringBuilder();

			// Literal text is gathered up to the next unescaped non-terminal. A backslash followed
			// by a digit stops the text, because it starts a back reference.
			while (curIndex < pattern.length()
					&& (!isNotTerminal(pattern.charAt(curIndex)) || '\\' == pattern.charAt(curIndex)))
			{
				if ('\\' != pattern.charAt(curIndex))
				{
					++curIndex;
					continue;
				}
				// This reads curIndex + 1 with no bounds check, so a trailing backslash throws
				// StringIndexOutOfBoundsException.
				if (Character.isDigit(pattern.charAt(curIndex + 1)))
				{
					break;
				}
				// экранированный символ добавляется в текст без обратного слеша
				if (leftProout == curIndex)
				{
					++leftProout;
				}
				tokenText.append(pattern, discardPosition, curIndex);

				// The escaped character becomes the start of the next segment to copy, and the
				// loop steps past it. This keeps a non-terminal after the backslash literal. For
				// example, "a\.b" produces the text "a.b".
				discardPosition = ++curIndex;

				++curIndex;
			}
			// A TEXT token is emitted only if at least one character was consumed. Two
			// non-terminals in a row therefore produce no empty token.
			if (leftProout != curIndex)
			{
				if (discardPosition != curIndex)
				{
					tokenText.append(pattern, discardPosition, curIndex);
				}
				translateToken(leftProout, tokenText.toString(), PatternTokenKindEnum.TEXT);
			}

			if (curIndex >= pattern.length())
			{
				break;
			}

			if (')' == pattern.charAt(curIndex))
			{
				isClosed = true;
				closeRoundBracket(roundBracketsType, curIndex);
				continue;
			}
			curIndex = notTerminalTypeLogicQualifier(curIndex);
		}

		// The result is one past the closing bracket. When the pattern ran out without ')', it is
		// length + 1, and the outer call ignores that value.
		return curIndex + 1;
	}

	/**
	 * Определяет тип круглых скобок и транслирует открывающую конструкцию.
	 *
	 * @pre
	 * pattern[leftBracketPosition - 1] == '('
	 *
	 * @param leftBracketPosition
	 * Позиция в паттерне непосредственно после скобки.
	 *
	 * @return
	 * Пара, первый элемент которой - позиция первого непроанализированного символа, второй - тип
	 * круглой скобки.
	 */
	private Pair<Integer, Integer> roundBracketTypeQualifierAndTranslation(final int leftBracketPosition)
	{
		int curIndex = leftBracketPosition;
		// определяем тип скобок
		int circleBracketsType;
		// With at most one character after '(', no "(?x" form fits, so the bracket is treated as a
		// capturing group.
		if (curIndex + 1 >= pattern.length())
		{
			// после скобки не больше одного символа - захватывающая группа
			circleBracketsType = 1; // случай <(>
			translateToken(leftBracketPosition - 1, leftBracketPosition, PatternTokenKindEnum.CAPTURING_GROUP_OPEN_BRACKET);
		}
		else if (pattern.charAt(curIndex) == '?')
		{
			// специальная группа (?...)
			++curIndex;
			// This point is reached only when curIndex + 1 < length, so reading the character
			// after '?' stays in range.
			switch (pattern.charAt(curIndex))
			{
			case ':': // ?: Неперехватывающая группа
			{
				circleBracketsType = 0; // случай <(?:>
				++curIndex;
				translateToken(leftBracketPosition - 1, curIndex, PatternTokenKindEnum.NON_CAPTURING_GROUP_OPEN_BRACKET);
				break;
			}
			case '!': // ?! - негативный просмотр вперёд
			{
				circleBracketsType = -1; // случай <(?!>
				curIndex++;
				translateToken(leftBracketPosition - 1, curIndex, PatternTokenKindEnum.NEGATIVE_LOOKAHEAD_OPEN_BRACKET);
				break;
			}
			case '=': // ?= - позитивный просмотр вперёд
			{
				circleBracketsType = -2; // случай <(?=>
				curIndex++;
				translateToken(leftBracketPosition - 1, curIndex, PatternTokenKindEnum.POSITIVE_LOOKAHEAD_OPEN_BRACKET);
				break;
			}
			default:
			{
				// конструкция флагов-модификаторов занимает остаток паттерна
				flags |= translateModifierFlagsToken(
						leftBracketPosition - 1,
						pattern.substring(curIndex, pattern.length() - 1));
				curIndex = pattern.length();
				circleBracketsType = 2; // конструкция флагов-модификаторов
				break;
			}
			}
		}
		else
		{
			circleBracketsType = 1; // случай <(...>
			translateToken(leftBracketPosition - 1, leftBracketPosition, PatternTokenKindEnum.CAPTURING_GROUP_OPEN_BRACKET);
		}

		return new Pair<>(curIndex, circleBracketsType);
	}

	/**
	 * Осуществляет трансляцию токенов внутри квадратных скобок [].
	 *
	 * @param squareBracketOpenPosition
	 * Позиция, следующая за открывающей квадратной скобкой.
	 *
	 * @return
	 * Позиция первого непроанализированного символа.
	 */
	private int squareBracketsContentTranslation(int squareBracketOpenPosition)
	{
		translateToken(squareBracketOpenPosition - 1, "[", PatternTokenKindEnum.SQUARE_BRACKETS_OPEN);

		// определим, является ли класс отрицательным
		int curIndex = squareBracketOpenPosition;
		if ('^' == pattern.charAt(curIndex))
		{
			translateToken(squareBracketOpenPosition, "^", PatternTokenKindEnum.SQUARE_BRACKETS_NEGATION);
			++curIndex;
		}

		// признак того, что текущий символ - правая граница диапазона
		boolean nextIsRange = false;
		// Для обозначения левой границы в случае Х-Y
		String leftBorderValue = "";
		// позиция, с которой текст ещё не скопирован в tokenText
		int lastTextPosition = curIndex;
		// позиция начала текущего текстового токена
		int startTextPosition = curIndex;
		final StringBuilder tokenText = new StringBuilder();
		while (curIndex < pattern.length() && pattern.charAt(curIndex) != ']')
		{
			boolean isWithShielding = false;

			if ('\\' == pattern.charAt(curIndex))
			{
				// инфраструктурный диапазон суррогатных пар
				if (initialConstructionsPositions.get(curIndex + 1) < 0 &&
					'x' == pattern.charAt(curIndex + 1))
				{
					if (startTextPosition != curIndex)
					{
						tokenText.append(pattern, lastTextPosition, curIndex);
						translateToken(startTextPosition, tokenText.toString(), PatternTokenKindEnum.SQUARE_BRACKETS_TEXT);
					}

					lastTextPosition = curIndex;
					++curIndex;

					// конструкция заканчивается второй закрывающей фигурной скобкой
					for(int closingFigBracketsNum = 0; closingFigBracketsNum < 2; ++curIndex)
					{
						if('}' == pattern.charAt(curIndex))
						{
							++closingFigBracketsNum;
						}
					}

					translateToken(
							lastTextPosition,
							pattern.substring(lastTextPosition, curIndex),
							PatternTokenKindEnum.SQUARE_BRACKETS_INFRASTRUCTURE_SURROGATE_PAIR_DIAPASON);

					tokenText.delete(0, tokenText.length());
					startTextPosition = lastTextPosition = curIndex;
					continue;
				}

				isWithShielding = true;

				// экранированный символ вне диапазона добавляется в текст без обратного слеша
				if (!nextIsRange && '-' != pattern.charAt(curIndex + 2))
				{
					if (startTextPosition == curIndex)
					{
						++startTextPosition;
					}
					if (lastTextPosition != curIndex)
					{
						tokenText.append(pattern, lastTextPosition, curIndex);
					}
					lastTextPosition = curIndex + 1;
				}

				++curIndex;
			}

			// The current character is the right border. The range token starts two characters
			// back, at the left border, and is rebuilt as "X-Y".
			if (nextIsRange)
			{
				nextIsRange = false;
				translateToken(
					curIndex - 2,
					leftBorderValue + "-" + String.valueOf(pattern.charAt(curIndex)),
					PatternTokenKindEnum.SQUARE_BRACKETS_DIAPASON);

				lastTextPosition = curIndex + 1;
				startTextPosition = curIndex + 1;
			}
			else if (pattern.charAt(curIndex + 1) == '-')
			{
				if (startTextPosition != curIndex)
				{
					// текст до левой границы диапазона транслируется отдельным токеном
					tokenText.append(pattern, lastTextPosition, curIndex - (isWithShielding ? 1 : 0));
					translateToken(startTextPosition, tokenText.toString(), PatternTokenKindEnum.SQUARE_BRACKETS_TEXT);
					tokenText.delete(0, tokenText.length());
				}
				nextIsRange = true;
				leftBorderValue = String.valueOf(pattern.charAt(curIndex));
				// The '-' is skipped here, and the ++ below moves onto the right border.
				curIndex++;
			}

			++curIndex;
		}

		// Text left before ']' is emitted as a single token. An empty class like "[]" emits no
		// text token.
		if (startTextPosition != curIndex)
		{
			tokenText.append(pattern, lastTextPosition, curIndex);
			translateToken(startTextPosition, tokenText.toString(), PatternTokenKindEnum.SQUARE_BRACKETS_TEXT);
		}

		translateToken(curIndex, "]", PatternTokenKindEnum.SQUARE_BRACKETS_CLOSE);
		++curIndex;

		return curIndex;
	}

	/**
	 * Выполняет трансляцию текущего токена и кэширует его для анализа последующего.
	 *
	 * @param startIndex
	 * левый индекс, начиная с которого берётся текст токена из pattern.
	 *
	 * @param endIndex
	 * правый индекс (не включительно), до которого берётся текст токена из pattern.
	 *
	 * @param currentTokenKind
	 * Тип текущего токена.
	 */
	private void translateToken(final int startIndex, final int endIndex, final PatternTokenKindEnum currentTokenKind)
	{
		final String currentTokenText = pattern.substring(startIndex, endIndex);
		translateToken(startIndex, currentTokenText, currentTokenKind);
	}

	/**
	 * Выполняет трансляцию текущего токена и кэширует его для анализа последующего.
	 *
	 * @param startIndex
	 * индекс, по которому был получен частный паттерн.
	 *
	 * @param currentTokenText
	 * Текущий анализируемый паттерн.
	 *
	 * @param currentTokenKind
	 * Тип текущего токена.
	 */
	private void translateToken(final int startIndex, final String currentTokenText, final PatternTokenKindEnum currentTokenKind)
	{
		final String translatedToken;
		try
		{
			translatedToken = translator.translateToken(
					previousTokenKind,
					previousTokenText,
					currentTokenKind,
					currentTokenText);
		}
		// конструкция не поддерживается транслятором
		catch (final UnsupportedRegularExpressionConstructionException e)
		{
			final Pair<String, Integer> pair = buildExceptionMessage(
					currentTokenKind,
					e.getMessage(),
					initialConstructionsPositions.get(startIndex));
			throw new IllegalRegularExpressionG5Exception(
					pair.getFirst(),
					pair.getSecond(), pair.getSecond() + 1);
		}

		// previousTokenKind and previousTokenText are updated only after a successful translation,
		// so the next call always sees the last token that was actually emitted.
		translation.append(translatedToken);

		previousTokenText = currentTokenText;
		previousTokenKind = currentTokenKind;
	}

	/**
	 * Выполняет трансляцию токена модификаторов. Токен модификаторов не кэшируется.
	 *
	 * @param startIndex
	 * левый индекс, начиная с которого разбирается активная выдержка pattern.
	 *
	 * @param currentTokenText
	 * Текущий анализируемый паттерн.
	 *
	 * @return
	 * Целочисленное значение полученных модификаторов.
	 */
	private int translateModifierFlagsToken(final int startIndex, final String currentTokenText)
	{
		final Pair<String, Integer> translatedToken;
		try
		{
			// The previous token is passed in but never replaced, so modifiers are invisible to
			// the token after them.
			translatedToken = translator.translateModifierFlagsToken(
					previousTokenKind,
					previousTokenText,
					currentTokenText);
		}
		// конструкция не поддерживается транслятором
		catch (final UnsupportedRegularExpressionConstructionException e)
		{
			final String errMsg = IMessageList.Messages.
					modifier_flags_construction_in_position__0__not_supported(initialConstructionsPositions.get(startIndex) + 1);
			throw new IllegalRegularExpressionG5Exception(errMsg,
					initialConstructionsPositions.get(startIndex) + 1,
					initialConstructionsPositions.get(startIndex) + 2);
		}
		translation.append(translatedToken.getFirst());
		return translatedToken.getSecond();
	}
}
