package com.e1c.g5rt.types.pattern;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.base.PatternG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionG5Exception;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.func.IG5Func;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Compiled regular expression in the runtime's syntax; equality and hash use only the source text,
 * not the added flags.
 */
public final class G5Pattern implements IG5TypeHolder {

    private final String inputPattern;
    public final String translatedPattern;
    private final Pattern pattern;

    /**
     * Количество (нумерованных) capturing групп.
     * Не учитывает, что номер 0 соответствует всему паттерну.
     */
    private final int numberOfCapturingGroups;
    /**
     * Отображение, где каждому именованной capturing группе соответствует её номер.
     */
    private final Map<String, Integer> namedGroupsNameNumber;

    public G5Pattern(String pattern) {
        // Creates a pattern with no additional flag modifiers.
        this (pattern, "");
    }

    public G5Pattern(String pattern, String additionalFlagsModifiers) {
        inputPattern = pattern;

        IPatternTranslator patternTranslator = new G5ServerPatternTranslator();

        G5PatternHandler patternHandler = new G5PatternHandler(pattern, patternTranslator, additionalFlagsModifiers);

        String patternAfterTranslation = patternHandler.getPatternAfterTranslation();
        // The redundant-alternation optimization runs on the translated text, so the group count
        // is compared after it.
        translatedPattern = G5RegexOptimizer.optimizeByDeleteRedundantOrOperations(patternAfterTranslation);

        try {
            this.pattern = Pattern.compile(translatedPattern, patternHandler.getModifierFlagsValue());
        } catch (PatternSyntaxException e) {
            throw new IllegalRegularExpressionG5Exception(
                    IMessageList.Messages.incorrect_regular_expression(),
                    1, inputPattern.length() + 1);
        }

        namedGroupsNameNumber = patternHandler.getNamedGroupsNameNumber();

        // A matcher on the empty string is used only to obtain the group count of the compiled
        // pattern.
        Matcher thisMatcher = this.pattern.matcher("");
        numberOfCapturingGroups = thisMatcher.groupCount();

        // Валидация количества capturing групп
        if (numberOfCapturingGroups != patternHandler.getCapturingGroupsNumber()) {
            throw new RuntimeException("Не соответствие между количеством групп, посчитанных BSL ("
                    + patternHandler.getCapturingGroupsNumber() + ") и Java (" + numberOfCapturingGroups + ").");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof G5Pattern)) {
            return false;
        } else {
            return inputPattern.equals(((G5Pattern) o).inputPattern);
        }
    }

    @Override
    public int hashCode() {
        return inputPattern.hashCode();
    }

    public boolean contains(String string) {
        try {
            return pattern.matcher(string).find();
        } catch (StackOverflowError e) {
            throw new IllegalRegularExpressionG5Exception(
                    IMessageList.Messages.stackoverflow_regex_mechanism_try_to_simplify_pattern(),
                    1, inputPattern.length() + 1);
        }
    }

    //region Методы для поиска по тексту строки
    /**
     * Возвращает массив результатов найденных совпадений.
     *
     * @param string строка, по которой необходимо провести поиск
     * @param matchesCount требуемое количество поиска
     * @return массив с совпадениями
     */
    public G5Array<G5Match> findMatches(String string, int matchesCount) {
        Matcher matcher = pattern.matcher(string);
        List<G5Match> matchResult = new ArrayList<>();

        // A count of 0 means find all matches.
        boolean findAll = (matchesCount == 0);
        int matchesCountNow = 0;

        try {
            // find runs before the count check, so the matcher moves one match past the limit;
            // this has no effect because the matcher is discarded.
            while (matcher.find() && (matchesCountNow < matchesCount || findAll)) {
                matchesCountNow ++;
                List<String> capturingGroupValues = new ArrayList<>(numberOfCapturingGroups);
                List<Integer> capturingGroupValuesStartIndexes = new ArrayList<>(numberOfCapturingGroups);

                // The bound is <= to include group 0, the whole match.
                for (int i = 0; i <= numberOfCapturingGroups; i++) {
                    capturingGroupValues.add(matcher.group(i));
                    capturingGroupValuesStartIndexes.add(matcher.start(i));
                }

                matchResult.add(new G5Match(
                        numberOfCapturingGroups, namedGroupsNameNumber, capturingGroupValues,
                        capturingGroupValuesStartIndexes));
            }
        } catch (StackOverflowError e) {
            throw new IllegalRegularExpressionG5Exception(
                    IMessageList.Messages.stackoverflow_regex_mechanism_try_to_simplify_pattern(),
                    1, inputPattern.length() + 1);
        }

        return G5Array.wrapItems(MatchG5Type.typeSet(), matchResult);
    }

    /**
     * Осуществляет проверку, является ли найденное первое совпадение в строке полным.
     */
    public boolean fullMatch(String string) {
        Matcher matcher = pattern.matcher(string);
        try {
            boolean success = matcher.find();
            // Only the first match is tested; a later match that covers the whole string is not
            // considered, so this is not the same as Matcher.matches.
            return success && matcher.start() == 0 && matcher.end() == string.length();
        } catch (StackOverflowError e) {
            throw new IllegalRegularExpressionG5Exception(
                    IMessageList.Messages.stackoverflow_regex_mechanism_try_to_simplify_pattern(),
                    1, inputPattern.length() + 1);
        }
    }
    //endregion

    public Pattern getPattern() {
        return pattern;
    }

    public String getInputPattern() {
        return inputPattern;
    }

    /**
     * Предоставляет количество capturing групп паттерна.
     * @return количество capturing групп
     */
    public int getNumberOfCapturingGroups() {
        return numberOfCapturingGroups;
    }

    //region Методы для преобразования строки присутствуют только в G5Pattern, буду Match только его результаты
    /**
     * Возвращает строку, в которой происходит замена паттерна на replacePattern заданное количество раз.
     * @param string исходная строка
     * @param replacePattern паттерн на который заменяем
     * @param replaceCount количество раз, которое необходимо сделать замену.
     *                     Если 0, то задано как "выполнить до упора".
     * @return строка после замены паттерна на паттерн замены
     */
    public String replace(String string, String replacePattern, int replaceCount) {
        IG5Func<G5Match, String> replacer = G5ReplacePatternToFuncTranslator
                .translateReplacePatternToFunc(replacePattern, numberOfCapturingGroups, namedGroupsNameNumber);
        return replace(string, replacer, replaceCount);
    }
    /**
     * Возвращает строку, в которой происходит замена паттерна на результат выполнения функции.
     * @param string исходная строка
     * @param replacer функция, которая имеет на входе единственный параметр G5Match и на выходе возвращает строку,
     *                 которой будет произведена замена
     * @param replaceCount количество раз, которое необходимо сделать замену.
     *                     Если 0, то задано как "выполнить до упора"
     * @return строка после замены паттерна на результат работы функции
     */
    public String replace(String string, IG5Func<G5Match, String> replacer, int replaceCount) {
        Matcher matcher = pattern.matcher(string);

        boolean replaceAll = (replaceCount == 0);
        StringBuilder ans = new StringBuilder();
        int doneReplacement = 0;
        int substringStart = 0;

        try {
            while (matcher.find() && (doneReplacement < replaceCount || replaceAll)) {
                doneReplacement++;

                // Copies the text between the previous match and this one unchanged.
                ans.append(string, substringStart, matcher.start());

                List<String> capturingGroupValues = new ArrayList<>(numberOfCapturingGroups);
                List<Integer> capturingGroupValuesStartIndexes = new ArrayList<>(numberOfCapturingGroups);

                for (int i = 0; i <= numberOfCapturingGroups; i++) {
                    capturingGroupValues.add(matcher.group(i));
                    capturingGroupValuesStartIndexes.add(matcher.start(i));
                }

                String replacement = replacer.eval(
                        new G5Match(numberOfCapturingGroups, namedGroupsNameNumber,
                                capturingGroupValues, capturingGroupValuesStartIndexes));
                ans.append(replacement);

                // The next copy starts after this match, so matched text never appears in the
                // result.
                substringStart = matcher.end();
            }
        } catch (StackOverflowError e) {
            throw new IllegalRegularExpressionG5Exception(
                    IMessageList.Messages.stackoverflow_regex_mechanism_try_to_simplify_pattern(),
                    1, inputPattern.length() + 1);
        }

        // Appends the text after the last replacement, or the whole string when nothing matched.
        if (substringStart != string.length()) {
            ans.append(string.substring(substringStart));
        }

        return ans.toString();
    }
    //endregion

    //region Методы для разделения строки присутствуют только в G5Pattern, буду Match только его результаты
    /**
     * Разделяет строку по заданному шаблону.
     *
     * @param stringToSplit разделяемая строка
     * @param includeEmpty включать ли пустые значения в результат при разделении по шаблонам, находящимися в начале
     *                     или в конце строки, а также при обнаружении двух шаблонов подряд
     * @param splitCount количество разделений строки
     *                   Если 0, то задано как "выполнить до упора".
     * @return массив строк, на которые разделяется строка согласно заданным параметрам
     */
    public G5Array<String> split(String stringToSplit, boolean includeEmpty, int splitCount) {
        Matcher matcher = pattern.matcher(stringToSplit);

        boolean splitAll = (splitCount == 0);
        List<String> splitResult = new ArrayList<>();

        int startIndex = 0;
        int splitsDone = 0;

        try {
            while (splitsDone < splitCount || splitAll) {
                if (!matcher.find()) {
                    break;
                }
                splitsDone++;

                // Example: splitting ",a" on "," with includeEmpty set gives "" and "a"; without
                // it the result is only "a".
                if (startIndex != matcher.start()) {
                    splitResult.add(stringToSplit.substring(startIndex, matcher.start()));
                } else {
                    if (includeEmpty) {
                        splitResult.add("");
                    }
                }

                startIndex = matcher.end();
            }
        } catch (StackOverflowError e) {
            throw new IllegalRegularExpressionG5Exception(
                    IMessageList.Messages.stackoverflow_regex_mechanism_try_to_simplify_pattern(),
                    1, inputPattern.length() + 1);
        }

        // Trailing rest: splitting "a," gives "a" plus a final "" only when includeEmpty is set.
        // An empty input gives a single "" only when includeEmpty is set.
        if (startIndex < stringToSplit.length()) {
            splitResult.add(stringToSplit.substring(startIndex));
        } else if (includeEmpty) {
            splitResult.add("");
        }

        return G5Array.wrapItems(StringG5Type.typeSet(), splitResult);
    }
    //endregion

    @Override
    public String toString() {
        return inputPattern;
    }

    @Override
    public IG5Type getG5Type() {
        return PatternG5Type.INSTANCE;
    }

}
