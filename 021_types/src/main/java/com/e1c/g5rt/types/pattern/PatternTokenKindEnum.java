package com.e1c.g5rt.types.pattern;

/**
 * Виды токенов регулярного выражения языка.
 */
public enum PatternTokenKindEnum {
	/** Нет токена (начало выражения). */
	NULL,

	/** Простой текст. */
	TEXT,
	/** Любой символ: ".". */
	DOT,
	/** Альтернатива: "|". */
	OR,
	/** Начало строки: "^". */
	START_OF_THE_LINE,
	/** Конец строки: "$". */
	END_OF_THE_LINE,

	/** "+" */
	GREEDY_ONE_OR_MORE_TIMES_QUANTIFIER,
	/** "*" */
	GREEDY_ZERO_OR_MORE_TIMES_QUANTIFIER,
	/** "?" */
	GREEDY_ONE_OR_ZERO_TIMES_QUANTIFIER,
	/** "{n}" */
	GREEDY_N_TIMES_QUANTIFIER,
	/** "{n,}" */
	GREEDY_N_OR_MORE_TIMES_QUANTIFIER,
	/** "{n,m}" */
	GREEDY_N_TO_M_TIMES_QUANTIFIER,
	/** "+?" */
	LAZY_ONE_OR_MORE_TIMES_QUANTIFIER,
	/** "*?" */
	LAZY_ZERO_OR_MORE_TIMES_QUANTIFIER,
	/** "??" */
	LAZY_ONE_OR_ZERO_TIMES_QUANTIFIER,
	/** "{n}?" */
	LAZY_N_TIMES_QUANTIFIER,
	/** "{n,}?" */
	LAZY_N_OR_MORE_TIMES_QUANTIFIER,
	/** "{n,m}?" */
	LAZY_N_TO_M_TIMES_QUANTIFIER,

	/** "(" */
	CAPTURING_GROUP_OPEN_BRACKET,
	/** ")" группы захвата. */
	CAPTURING_GROUP_CLOSE_BRACKET,
	/** Обратная ссылка на группу захвата (номер группы). */
	CAPTURING_GROUP_BACK_REFERENCE,
	/** "(?:" */
	NON_CAPTURING_GROUP_OPEN_BRACKET,
	/** ")" незахватывающей группы. */
	NON_CAPTURING_GROUP_CLOSE_BRACKET,
	/** "(?!" */
	NEGATIVE_LOOKAHEAD_OPEN_BRACKET,
	/** ")" негативного просмотра вперед. */
	NEGATIVE_LOOKAHEAD_CLOSE_BRACKET,
	/** "(?=" */
	POSITIVE_LOOKAHEAD_OPEN_BRACKET,
	/** ")" позитивного просмотра вперед. */
	POSITIVE_LOOKAHEAD_CLOSE_BRACKET,

	/** "[" */
	SQUARE_BRACKETS_OPEN,
	/** "^" сразу после "[". */
	SQUARE_BRACKETS_NEGATION,
	/** Текст в квадратных скобках. */
	SQUARE_BRACKETS_TEXT,
	/** Диапазон в квадратных скобках: "a-z". */
	SQUARE_BRACKETS_DIAPASON,
	/** Диапазон из суррогатных пар, построенный инфраструктурным транслятором. */
	SQUARE_BRACKETS_INFRASTRUCTURE_SURROGATE_PAIR_DIAPASON,
	/** "]" */
	SQUARE_BRACKETS_CLOSE
}
