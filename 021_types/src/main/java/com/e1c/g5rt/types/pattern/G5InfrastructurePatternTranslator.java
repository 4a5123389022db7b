package com.e1c.g5rt.types.pattern;

import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionG5Exception;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

/**
 * Класс парсер перевода инфраструктурно-регулярного выражения, читает паттерн слева направо, переводя его в паттерн применимый классом Pattern
 */
public final class G5InfrastructurePatternTranslator {

    /*Константы используемые парсером*/
    /**
     * <code>Map</code> содержащая эквиваленты <code>предопределенных классов</code> символов,
     * ключи - буквы классов в латинской нотации
     */
    private static final ImmutableMap<Character, String> G5_PREDEFINED_CLASSES_TRANSLATION = ImmutableMap.<Character, String>builder()
            .put('d', "")
            .put('D', "")
            .put('s', "")
            .put('S', "")
            .put('w', "")
            .put('W', "")
            .build();

    /**
     * <code>Map</code> содержащая кодировки <code>предопределенных классов</code> символов,
     * ключи буквы кодировки в русской и латинской нотации
     */
    private static final ImmutableMap<Character, Character> G5_PREDEFINED_CLASSES = ImmutableMap.<Character, Character>builder()
            .put('п', 's')
            .put('П', 'S')
            .put('с', 'w')
            .put('С', 'W')
            .put('ц', 'd')
            .put('Ц', 'D')
            .put('s', 's')
            .put('S', 'S')
            .put('w', 'w')
            .put('W', 'W')
            .put('d', 'd')
            .put('D', 'D')
            .build();

    /**
     * <code>Map</code> содержащая кодировки инверсных <code>предопределенных классов</code> символов
     */
    private static final ImmutableMap<Character, Character> G5_INVERTED_PREDEFINED_SYMBOL_CLASSES = ImmutableMap.<Character, Character>builder()
            .put('s', 'S')
            .put('S', 's')
            .put('w', 'W')
            .put('W', 'w')
            .put('d', 'D')
            .put('D', 'd')
            .build();

    /**
     * <code>Map</code> содержащая буквы допустимых управляющих символов (перевод строки, возврат каретки, табуляция),
     * ключи буквы в русской и латинской нотации
     */
    private static final ImmutableMap<Character, Character> G5_ALLOWED_LINE_TERMINATORS = ImmutableMap.<Character, Character>builder()
            .put('н', '\n')
            .put('в', '\r')
            .put('т', '\t')
            .put('n', '\n')
            .put('r', '\r')
            .put('t', '\t')
            .build();

    /**
     * <code>Map</code> содержащая буквы возможных флагов, ключи буквы флагов в русской и латинской нотации
     */
    private static final ImmutableMap<Character, Character> G5_ALLOWED_FLAGS = ImmutableMap.<Character, Character>builder()
            .put('i', 'i')
            .put('m', 'm')
            .put('s', 's')
            .put('р', 'i')
            .put('м', 'm')
            .put('о', 's')
            .build();

    /**
     * Буква для обозначения ссылочной последовательности в английской нотации
     */
    private static final Character G5_BACKREF_CHARACTER_EN = 'k';

    /**
     * Буква для обозначения ссылочной последовательности в русской нотации
     */
    private static final Character G5_BACKREF_CHARACTER_RU = 'и';

    /**
     * Набор символов, допустимых в именах именованных захватывающих групп
     */
    private static final String G5_CAPTURING_GROUPS_NAME_ALPHABET =
            "abcdefghijklmnopqrstuvwxyz" +
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    "абвгдеёжзийклмнопрстуфхцчшщъыьэюя" +
                    "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ" +
                    "0123456789_";

    /**
     * Максимальный номер захватывающей группы
     */
    private static final int G5_MAX_CAPTURING_GROUP_NUMBER = 99;

    /**
     * Максимальное значение числового квантификатора
     */
    private static final int G5_MAX_VALUE_IN_NUMBERED_QUANTIFIER = 50000;

    /**
     * Список специальных символов паттерна
     */
    public static final ImmutableList<Character> G5_NOT_TERMINAL = ImmutableList.<Character>builder()
            .add('\\')
            .add('+')
            .add('*')
            .add('?')
            .add('(')
            .add('[')
            .add('{')
            .add('|')
            .add(')')
            .add('^')
            .add('$')
            .add('.')
            .build();

    /**
     * Набор символов которые могут быть экранированы
     */
    private static final ImmutableList<Character> G5_SYMBOL_CAN_BE_ESCAPED = ImmutableList.<Character>builder()
            .add('?')
            .add('*')
            .add('+')
            .add('.')
            .add('\\')
            .add('|')
            .add('$')
            .add('^')
            .add(')')
            .add(']')
            .add('}')
            .add('(')
            .add('[')
            .add('{')
            .add('%')
            .add('"')
            .add('-')
            .build();

    /**
     * Буква для обозначения юникод-символа в английской нотации
     */
    private static final Character G5_UNICODE_CHARACTER_EN = 'u';

    /**
     * Буква для обозначения юникод-символа в русской нотации
     */
    private static final Character G5_UNICODE_CHARACTER_RU = 'ю';

    /**
     * Фиксированное количество цифр в записи юникод-символа
     */
    private static final int G5_UNICODE_FIXED_DIGIT_NUMBER = 5;

    /*Составляющие рабочей области парсера*/
    /**
     * Соответствие имен именованных захватывающих групп их номерам
     */
    private final Map<String, Integer> namedGroupsNameNumber;

    /**
     * Контейнер с переведенным инфраструктурным регулярным выражением
     */
    private final StringBuilder translation;

    /*Вспомогательные составляющие
     */
    /**
     * Последний обработанный индекс паттерна в транслируемом выражении
     */
    private int translationLastIndex = 0;
    private final ArrayList<Character> symbolClassesBuffer;

    /**
     * Соответствие позиций символов переведенного паттерна позициям исходного паттерна
     */
    private final List<Integer> positionsAfterTranslation;

    /**
     * Массив соответствия номеров открытых используемых круглых скобок и их статусов.
     * Значение <code>true</code> показывает, что круглая скобка под указанным в массиве индексом была открыта в какой-либо точке паттерна.
     * При закрытии круглой скобки, под соответствующим индексом в массив записывается <code>false</code>.
     * Данный массив необходим для проверки валидности ссылки на группу и ссылки на группу с символами внутри самой этой ссылки.
     */
    private final boolean[] capturingGroupsOpenedStatus;

    /**
     * Стек, содержащий номера используемых нумерованных захватывающих групп в порядке их открытия.
     * Стек необходим для корректного закрытия захватывающих групп при чтении паттерна слева направо вне зависимости от вложенности внутрь друг друга.
     */
    private final Stack<Integer> currentOpenedCapturingGroups;

    /**
     * Номер последней открытой захватывающей группы
     */
    private int capturingGroupsNumber = 0;

    /**
     * Проверочный паттерн
     */
    private String pattern;

    /**
     * Конструктор парсера перевода инфраструктурного регулярного выражения
     *
     * @param pattern инфраструктурный паттерн
     */
    public G5InfrastructurePatternTranslator(String pattern) {
        namedGroupsNameNumber = new HashMap<>();
        symbolClassesBuffer = new ArrayList<>();
        translation = new StringBuilder();
        translationLastIndex = 0;
        positionsAfterTranslation = new ArrayList<>(pattern.length() * 2);
        capturingGroupsOpenedStatus = new boolean[Math.min(G5_MAX_CAPTURING_GROUP_NUMBER, pattern.length()) + 1];
        Arrays.fill(capturingGroupsOpenedStatus, false);
        currentOpenedCapturingGroups = new Stack<>();
        this.pattern = pattern;
        roundBracketsContentCheck(0);
        translation.append(pattern.substring(translationLastIndex));
        this.pattern = translation.toString();

    }

    /**
     * Получение количества захватывающих групп
     *
     * @return количество открытых захватывающих (именованных и нумерованных) групп
     */
    public int getCapturingGroupsNumber() {
        return capturingGroupsNumber;
    }

    /**
     * Получение мапы названий именованных захватывающих групп
     *
     * @return соответствие имен именованных захватывающих групп их номерам, нумерация ведется по всему паттерну с учетом всех захватывающих групп
     */
    public Map<String, Integer> getNamedGroupsNameNumber() {
        return namedGroupsNameNumber;
    }

    /**
     * Получение паттерна после парсинга и выполнения всех переходов
     *
     * @return паттерн после всех трансляционных переходов
     */
    public String getPatternAfterTranslation() {
        return pattern;
    }

    /**
     * Получение значений позиций после перевода паттерна транслятором
     *
     * @return позиции исходного паттерна для каждого символа переведенного паттерна,
     * отрицательные значения указывают на позицию экранированного предопределенного класса символов
     */
    public List<Integer> getPositionsAfterTranslation() {
        return positionsAfterTranslation;
    }

    /**
     * Проверка ссылки на захватывающую группу, плюс перевод в формат использования в паттерне модулем регулярных выражений
     *
     * @param startPosition позиция первой цифры номера ссылающейся на захватывающую группу
     * @return позиция после парсинга ссылки на захватывающую группу
     */
    private int checkBackRefNum(int startPosition) {
        int curIndex = startPosition;
        StringBuilder groupNumber = new StringBuilder(String.valueOf(pattern.charAt(curIndex++)));
        if (groupNumber.toString().equals("")) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.no_capturing_group_numbered__0__specified_in_back_reference_in_position__1("", startPosition), startPosition, startPosition + 2);
        }
        while (curIndex < pattern.length() && Character.isDigit(pattern.charAt(curIndex))) {  //До того момента, как паттерн не заканчивается или число продолжает обозначать номер ссылки, продолжаем читать то, что может оказаться номером
            groupNumber.append(pattern.charAt(curIndex));
            curIndex++;
        }
        final String finalGroupNumber = groupNumber.toString();
        if (finalGroupNumber.length() > Integer.toString(capturingGroupsNumber).length() || Integer.parseInt(finalGroupNumber) > capturingGroupsNumber) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.back_reference_numbered__0__in_position__1__may_not_be_used_before_definition(finalGroupNumber, startPosition), startPosition, curIndex + 1);
        }
        int backRefCapturingGroupNumber = (Integer.parseInt(finalGroupNumber));
        checkForwardReferencing(backRefCapturingGroupNumber, startPosition, curIndex);
        String replacement = "" + finalGroupNumber + "";
        for (int i = 0; i < replacement.length(); i++) {
            positionsAfterTranslation.add(startPosition - 1);
        }
        translation
                .append(pattern, translationLastIndex, startPosition - 1)
                .append(replacement);
        translationLastIndex = curIndex;
        return curIndex;
    }

    /**
     * Проверка имени именованной захватывающей группы
     *
     * @param name         имя именованной захватывающей группы
     * @param bracketIndex позиция открывающей имя угловой скобки
     */
    private void checkCapturingGroupName(String name, int bracketIndex) {
        if (name.isEmpty()) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.capturing_group_name_can_not_be_empty_position__0(bracketIndex + 1), bracketIndex + 1, bracketIndex + 2);
        }
        if (Character.isDigit(name.charAt(0))) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.capturing_group_name_can_not_start_with_number_position__0(bracketIndex + 2), bracketIndex + 2, bracketIndex + 3);
        }
        for (int i = 0; i < name.length(); i++) { //проверяем, что имя содержит только разрешенные символы
            if (G5_CAPTURING_GROUPS_NAME_ALPHABET.indexOf(name.charAt(i)) == -1) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.capturing_group_name_contains_illegal_symbol_in_position__0(bracketIndex + 2 + i), bracketIndex + 2 + i, bracketIndex + 3 + i);
            }
        }
    }

    /**
     * Проверяет, что ссылка не указывает на еще не закрытую захватывающую группу
     *
     * @param capturingGroupNumber номер захватывающей группы, на которую указывает текущая ссылка
     * @param startPosition        позиция начала ссылки
     * @param endPosition          позиция конца ссылки
     */
    private void checkForwardReferencing(int capturingGroupNumber, int startPosition, int endPosition) {
        if (capturingGroupsOpenedStatus[capturingGroupNumber]) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.forward_reference_construction_is_illegal_position__0(startPosition), startPosition, endPosition + 1);
        }
    }

    /**
     * Закрытие круглой скобки, закрытие происходит по номеру соответствующему последней открытой используемой (нумерованной) круглой скобке,
     * при закрытии круглой скобки ее номер удаляется с вершины стека,
     * статус помечается закрытым в массиве по индексу соответствующему номеру открытой круглой скобки
     */
    private void closeRoundBracket() {
        if (currentOpenedCapturingGroups.isEmpty()) {  //защитная проверка
            throw new RuntimeException("Попытка закрыть круглую скобку при пустом стеке.");
        }
        int curBracket = currentOpenedCapturingGroups.pop();
        if (curBracket >= capturingGroupsOpenedStatus.length) { //защитная проверка
            throw new RuntimeException("Номер круглой скобки больше, чем размер массива статуса.");
        }
        capturingGroupsOpenedStatus[curBracket] = false;
    }

    /**
     * Проверка экранированного символа
     *
     * @param openSquareBracketPosition позиция открывающей квадратной скобки или -1, если скобка не открыта
     * @param startPosition             позиция символа после экранирующего слеша
     * @return позиция после экранированного символа и код символа (-1 для класса символов или ссылки)
     */
    private Pair<Integer, Integer> escapedSymbolCheck(int openSquareBracketPosition, int startPosition) {
        int curIndex = startPosition;
        if (curIndex >= pattern.length()) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.pattern_could_not_end_by_backslash(), curIndex, curIndex + 1);
        }
        char currentSymbol = pattern.charAt(curIndex);
        if (!Character.isLetterOrDigit(currentSymbol)) {
            if (!G5_SYMBOL_CAN_BE_ESCAPED.contains(currentSymbol)) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.no_predefined_symbol_class_0__in_position__1(currentSymbol, curIndex + 1), curIndex, curIndex + 2);
            }
            positionsAfterTranslation.add(curIndex - 1);
            positionsAfterTranslation.add(curIndex);
            return new Pair<>(curIndex + 1, (int) currentSymbol);
        } else if (Character.isDigit(currentSymbol) || (currentSymbol == G5_BACKREF_CHARACTER_RU || currentSymbol == G5_BACKREF_CHARACTER_EN)) {
            if (openSquareBracketPosition != -1) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.back_reference_in_position__0__could_not_be_placed_in_construction_in_position__1(curIndex, openSquareBracketPosition), curIndex, curIndex + 2);
            }
            if (Character.isDigit(currentSymbol)) {
                curIndex = checkBackRefNum(curIndex);
            } else {
                curIndex++;
                curIndex = readNamedCapturingGroupName(curIndex, true);
            }
            return new Pair<>(curIndex, -1);
        } else if (G5_PREDEFINED_CLASSES.containsKey(currentSymbol)) {
            char currentPredefinedSymbolClass = G5_PREDEFINED_CLASSES.get(currentSymbol);
            translation.append(pattern, translationLastIndex, curIndex - 1);
            translationLastIndex = curIndex + 1;
            String replacement = "";
            if (openSquareBracketPosition == -1) {
                replacement = "" + G5_PREDEFINED_CLASSES_TRANSLATION.get(currentPredefinedSymbolClass) + ""; //если класс символа не внутри квадратных скобок то просто подставляем эквивалент
            } else { //если внутри квадратных скобок, то подставляем эквивалент только при первом появлении класса
                if (!symbolClassesBuffer.contains(currentPredefinedSymbolClass)) {
                    symbolClassesBuffer.add(currentPredefinedSymbolClass);
                    replacement = G5_PREDEFINED_CLASSES_TRANSLATION.get(currentPredefinedSymbolClass);
                }
            }
            for (int i = 0; i < Objects.requireNonNull(replacement).length(); i++) { //все символы эквивалента ссылаются (со знаком минус) на позицию экранированного класса
                positionsAfterTranslation.add(-startPosition);
            }
            translation.append(replacement);
            curIndex++;
            return new Pair<>(curIndex, -1);
        } else if (currentSymbol == G5_UNICODE_CHARACTER_EN || currentSymbol == G5_UNICODE_CHARACTER_RU) { //поддержка юникода
            curIndex++;
            return prepareUnicode(curIndex);
        } else if (G5_ALLOWED_LINE_TERMINATORS.containsKey(currentSymbol)) {
            Character replacementChar = G5_ALLOWED_LINE_TERMINATORS.get(currentSymbol);
            positionsAfterTranslation.add(curIndex - 1);
            translation
                    .append(pattern, translationLastIndex, curIndex - 1)
                    .append(replacementChar);
            translationLastIndex = ++curIndex;
            return new Pair<>(curIndex, (int) currentSymbol);
        } else {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.no_predefined_symbol_class_0__in_position__1(currentSymbol, curIndex + 1), curIndex, curIndex + 2);
        }
    }

    /**
     * Обработка шаблона подстановки диапазона числа квантификации
     *
     * @param startPosition индекс первого символа после открывающей фигурной скобки
     *                      {
     *                      ^
     * @return индекс следующего за фигурной скобкой символа
     */
    private int figureBracketsContentCheck(int startPosition) {
        int curIndex = startPosition;
        final int patternLength = pattern.length();
        if (curIndex >= patternLength) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.figure_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
        }
        Pair<Integer, Integer> result = getQuantifierRangeNumber(curIndex, startPosition);
        curIndex = result.getFirst();
        int n = result.getSecond();
        if (curIndex >= patternLength) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.figure_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
        } else if (pattern.charAt(curIndex) == '}') { //if FixedRangeExpressionQuantifier
            positionsAfterTranslation.add(curIndex);
            return ++curIndex;
        } else if (pattern.charAt(curIndex) == ',') {
            positionsAfterTranslation.add(curIndex);
            curIndex++;
        } else {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.figure_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
        }
        if (curIndex >= patternLength) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.figure_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
        }
        if (pattern.charAt(curIndex) == '}') {//if AtLeastRangeExpressionQuantifier
            positionsAfterTranslation.add(curIndex);
            return ++curIndex;
        }
        result = getQuantifierRangeNumber(curIndex, startPosition);
        curIndex = result.getFirst();
        int m = result.getSecond();
        if (curIndex < patternLength) {
            if (pattern.charAt(curIndex) == '}') {  //if RangeExpressionQuantifier
                if (n > m) {
                    throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_quantifier_range__0__more__1__in_position__2(n, m, startPosition), startPosition, curIndex + 2);
                }
                positionsAfterTranslation.add(curIndex);
                curIndex++;
            } else {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.figure_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
            }
        } else {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.figure_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
        }
        return curIndex;
    }

    /**
     * Чтение числа начала/окончания диапазона квантификации
     *
     * @param startPosition  позиция первой цифры числа
     * @param figurePosition позиция, указываемая в сообщении об ошибке, если число не задано
     * @return позиция после числа и значение числа
     */
    private Pair<Integer, Integer> getQuantifierRangeNumber(int startPosition, int figurePosition) {
        int curIndex = startPosition;
        int n = -1;
        while (curIndex < pattern.length() && Character.isDigit(pattern.charAt(curIndex))) {
            positionsAfterTranslation.add(curIndex);
            n = Math.max(n * 10, 0);
            n += Integer.parseInt(String.valueOf(pattern.charAt(curIndex++)));
            if (n > G5_MAX_VALUE_IN_NUMBERED_QUANTIFIER) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.illegal_quantifier_range_number_in_position__0__must_be_between__1__and__2(startPosition + 1, "", Integer.toString(G5_MAX_VALUE_IN_NUMBERED_QUANTIFIER)), startPosition + 1, curIndex + 1);
            }
        }
        if (n == -1) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_quantifier_construction_in_position__0__range_must_be_a_non_negative_number_quantificator_position__1(startPosition + 1, figurePosition), startPosition + 1, startPosition + 2);
        }
        return new Pair<>(curIndex, n);
    }

    /**
     * Метод определения, является ли символ специальным символом паттерна
     *
     * @param character проверяемый символ
     * @return true, если символ содержится в G5_NOT_TERMINAL
     */
    private boolean isNotTerminal(Character character) {
        return G5_NOT_TERMINAL.contains(character);
    }

    /**
     * Перевод названия именованной захватывающей группы
     *
     * @param startIndex   позиция открывающей имя угловой скобки
     * @param endIndex     позиция закрывающей имя угловой скобки
     * @param isBackRef    true, если имя используется в ссылочной последовательности, false в случае захватывающей группы
     * @param name         название именованной захватывающей группы
     * @return индекс после закрывающей имя угловой скобки
     */
    private int namedCapturingGroupNameTranslation(int startIndex, int endIndex, boolean isBackRef, String name) {
        if (isBackRef) {
            if (!namedGroupsNameNumber.containsKey(name)) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.named_back_reference_named__0__in_position__1__may_not_be_used_before_definition(name, startIndex - 1), startIndex - 1, endIndex + 2);
            }
            final int groupNumber = namedGroupsNameNumber.get(name);
            checkForwardReferencing(groupNumber, startIndex - 1, endIndex + 2);
            String replacement = "" + groupNumber + "";
            for (int i = 0; i < replacement.length(); i++) {
                positionsAfterTranslation.add(startIndex - 2);
            }
            translation
                    .append(pattern, translationLastIndex, startIndex - 2)
                    .append(replacement);
        } else {
            if (namedGroupsNameNumber.containsKey(name)) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.capturing_group_with_name__0__in_position__1__already_exists(name, startIndex), startIndex, endIndex + 1);
            }
            namedGroupsNameNumber.put(name, capturingGroupsNumber);
            //имя убирается из паттерна, группа остается нумерованной
            translation.append(pattern, translationLastIndex, startIndex - 1);
        }
        translationLastIndex = endIndex + 1;
        return endIndex + 1;
    }

    /**
     * Выбор логического действия для обработки специального символа
     *
     * @param enableToUseQuantifier условие возможности использования квантификатора
     * @param startPosition         индекс специального символа
     * @return позиция после обработки и признак возможности применить квантификатор после обработанной конструкции
     */
    private Pair<Integer, Boolean> notTerminalTypeLogicQualifier(boolean enableToUseQuantifier, int startPosition) {
        int curIndex = startPosition;
        boolean enableToUseQuantifierAfter = true;
        curIndex++;
        switch (pattern.charAt(startPosition)) {
            case '*':
            case '+':
            case '?':
                positionsAfterTranslation.add(startPosition); //нужно оставить позицию квантификатора, как она была
                curIndex = questionSymbolAfterQuantifiableCheck(curIndex);
                if (!enableToUseQuantifier) { //если квантификатор следует за неквантифицируемой конструкцией, то выбрасываем исключение
                    throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.quantifier_in_position__0__follows_not_quantifiable_token(startPosition + 1), startPosition + 1, curIndex + 1);
                }
                enableToUseQuantifierAfter = false;
                break;
            case '{':
                positionsAfterTranslation.add(startPosition);
                curIndex = figureBracketsContentCheck(curIndex);
                curIndex = questionSymbolAfterQuantifiableCheck(curIndex);
                if (!enableToUseQuantifier) {
                    throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.quantifier_in_position__0__follows_not_quantifiable_token(startPosition + 1), startPosition + 1, curIndex + 1);
                }
                enableToUseQuantifierAfter = false;
                break;
            case '.':
                positionsAfterTranslation.add(startPosition);
                break;
            case '^':
            case '$':
            case '|':
                positionsAfterTranslation.add(startPosition);
                enableToUseQuantifierAfter = false;
                break;
            case '\\':
                Pair<Integer, Integer> resultEscape = escapedSymbolCheck(-1, curIndex);
                curIndex = resultEscape.getFirst();
                break;
            case '[':
                curIndex = squareBracketsContentCheck(curIndex);
                break;
            case '(':
                positionsAfterTranslation.add(startPosition);
                Pair<Integer, Boolean> resultRound = roundBracketsContentCheck(curIndex);
                curIndex = resultRound.getFirst();
                enableToUseQuantifierAfter = resultRound.getSecond();
                break;
            default:
                throw new RuntimeException("Нераспознанный терминал " + pattern.charAt(curIndex) + " в выборе дальнейшей логики в позиции " + (curIndex + 1) + "");
        }
        return new Pair<>(curIndex, enableToUseQuantifierAfter);
    }

    /**
     * Открытие круглой скобки во время парсинга паттерна, генерация идентификатора скобки, запись идентификатора в стек и обновление открытости
     *
     * @param openRoundBracketPosition позиция открывающей круглой скобки
     */
    private void openNewRoundBracket(int openRoundBracketPosition) {
        capturingGroupsNumber++;
        if (capturingGroupsNumber > G5_MAX_CAPTURING_GROUP_NUMBER) { //ограничение максимального количества нумерованных групп в регулярном выражении
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.maximum_capturing_group_number_exceeded_maximum_number_is__0(G5_MAX_CAPTURING_GROUP_NUMBER), openRoundBracketPosition, openRoundBracketPosition + 1);
        }
        //Проверка валидности размера массива с контролем используемых круглых скобок
        if (capturingGroupsNumber >= capturingGroupsOpenedStatus.length) {  //защитная проверка
            throw new RuntimeException("Номер круглой скобки больше, чем размер массива статуса.");
        }
        currentOpenedCapturingGroups.add(capturingGroupsNumber);
        capturingGroupsOpenedStatus[capturingGroupsNumber] = true;
    }

    /**
     * Обработка юникод-символа, заданного десятичным кодом из {@value G5_UNICODE_FIXED_DIGIT_NUMBER} цифр
     *
     * @param startPosition позиция первой цифры кода
     * @return позиция после кода и значение кода символа
     */
    private Pair<Integer, Integer> prepareUnicode(int startPosition) {
        int curIndex = startPosition;
        if (curIndex + G5_UNICODE_FIXED_DIGIT_NUMBER - 1 >= pattern.length()) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.unicode_symbol_in_position__0__must_contain__1__digits(startPosition - 1, G5_UNICODE_FIXED_DIGIT_NUMBER), startPosition - 1, startPosition + 1);
        }
        int decimalUnicodeValue = 0;
        while (curIndex < startPosition + G5_UNICODE_FIXED_DIGIT_NUMBER) {
            if (!Character.isDigit(pattern.charAt(curIndex))) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.unicode_symbol_in_position__0__must_contain__1__digits(startPosition - 1, G5_UNICODE_FIXED_DIGIT_NUMBER), startPosition - 1, curIndex + 1);
            }
            decimalUnicodeValue *= 10;
            decimalUnicodeValue += Integer.parseInt(String.valueOf(pattern.charAt(curIndex)));
            curIndex++;
        }
        String replacement = String.valueOf((char) decimalUnicodeValue);
        if (G5_NOT_TERMINAL.contains(replacement.charAt(0))) {
            replacement = "" + replacement;
        }
        for (int i = 0; i < replacement.length(); i++) {
            positionsAfterTranslation.add(startPosition - 2);
        }
        translation
                .append(pattern, translationLastIndex, startPosition - 2)
                .append(replacement);
        translationLastIndex = curIndex;
        return new Pair<>(curIndex, decimalUnicodeValue);
    }

    /**
     * Выполняет проверку следующего после квантификатора символа, если это '?',
     * то оставляем его после квантификатора, чтобы Pattern применил ленивую стратегию квантификации
     *
     * @param startPosition индекс следующего символа за квантификатором
     * @return позиция после проверки следующего символа
     */
    private int questionSymbolAfterQuantifiableCheck(int startPosition) {
        int curIndex = startPosition;
        if (curIndex >= pattern.length()) {     //Если паттерн заканчивается, то завершаем проверку
            return curIndex;
        }
        if (pattern.charAt(curIndex) == '?') {
            positionsAfterTranslation.add(curIndex);
            curIndex++;
        }
        return curIndex;
    }

    /**
     * Проверка блока флагов поиска после конструкции (?
     *
     * @param startPosition позиция первого флага поиска
     * @return позиция после парсинга блока флагов поиска
     */
    private int readFlags(int startPosition) {
        int curIndex = startPosition;
        Set<Character> usedFlags = new HashSet<>();
        final int patternLength = pattern.length();
        while (curIndex < patternLength && pattern.charAt(curIndex) != ')') {
            char curChar = pattern.charAt(curIndex);
            if (!G5_ALLOWED_FLAGS.containsKey(curChar)) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.unknown_flag_searching_modifier__0__in_position__1(curChar, curIndex + 1), curIndex + 1, curIndex + 2);
            }
            if (usedFlags.contains(G5_ALLOWED_FLAGS.get(curChar))) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.flag_searching_modifier__0__duplicated_in_position__1(curChar, curIndex + 1), curIndex + 1, curIndex + 2);
            }
            usedFlags.add(G5_ALLOWED_FLAGS.get(curChar));
            curIndex++;
            positionsAfterTranslation.add(curIndex - 1);
        }
        if (curIndex == startPosition) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_block_with_flags_construction_position__0__no_flags_specified(startPosition - 1), startPosition - 1, startPosition + 1);
        }
        if (curIndex < patternLength) { //блок с флагами может быть только в конце
            if (curIndex + 1 < patternLength) {
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.block_containing_flag_searching_modifiers_must_be_placed_in_the_end_of_pattern_position__0(startPosition - 1), startPosition - 1, curIndex + 2);
            }
            positionsAfterTranslation.add(curIndex);
            return curIndex + 1;
        }
        throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.block_containing_flag_searching_modifiers_not_closed_position__0(startPosition - 1), startPosition - 1, startPosition + 1);
    }

    /**
     * Чтение имени именованной захватывающей группы или ссылки на нее в угловых скобках
     *
     * @param bracketIndex     позиция ожидаемой открывающей угловой скобки
     * @param isBackRef        флаг использования имени в ссылочной последовательности
     * @return позиция после закрывающей угловой скобки
     */
    private int readNamedCapturingGroupName(int bracketIndex, boolean isBackRef) {
        int curIndex = bracketIndex;
        final int patternLength = pattern.length();
        if (curIndex >= patternLength) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.capturing_group_name_in_position__0__not_specified(bracketIndex - 1), bracketIndex - 1, bracketIndex + 1);
        }
        if (pattern.charAt(curIndex) == '<') { //если мы нашли открывающую имя захватывающей группы скобку, дальше по паттерну ищем закрывающую, а также следим чтобы дошли до конца паттерна
            curIndex++;
        } else {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_capturing_group_construction__in_position__0(bracketIndex - 1), bracketIndex - 1, bracketIndex + 1);
        }
        StringBuilder name = new StringBuilder();
        while (curIndex < patternLength && pattern.charAt(curIndex) != '>') {
            name.append(pattern.charAt(curIndex++));
        }
        if (curIndex >= patternLength) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_capturing_group_construction_no_closing_bracket_for_opened_in_position__0(bracketIndex + 1), bracketIndex + 1, bracketIndex + 2);
        }
        checkCapturingGroupName(name.toString(), bracketIndex);
        curIndex = namedCapturingGroupNameTranslation(bracketIndex, curIndex, isBackRef, name.toString());
        return curIndex;
    }

    /**
     * Проверка круглых скобок
     *
     * @param startPosition позиция после открывающей круглой скобки, 0 для всего паттерна
     * @return позиция после парсинга круглых скобок и признак возможности применить квантификатор к группе
     */
    private Pair<Integer, Boolean> roundBracketsContentCheck(int startPosition) {
        int curIndex = startPosition;
        int bracketsType = 0;   //1 - захватывающая группа, 0 - незахватывающая группа, -1 - опережающая проверка, 2 - блок флагов
        if (startPosition != 0) { //на верхнем уровне паттерн не обрамлен круглой скобкой
            Pair<Integer, Integer> result = roundBracketTypeQualifier(curIndex);
            curIndex = result.getFirst();
            bracketsType = result.getSecond();
        }
        boolean isClosed = false;
        boolean enableToUseQuantifier = false;
        while (curIndex < pattern.length() && !isClosed) {
            int startIndex = curIndex;
            while (curIndex < pattern.length() && !isNotTerminal(pattern.charAt(curIndex))) {
                positionsAfterTranslation.add(curIndex);
                curIndex++;
            }
            if (startIndex != curIndex) { //если обработка прошла как минимум для одного символа, то можно применять к такой конструкции квантификатор
                enableToUseQuantifier = true;
            }
            if (curIndex >= pattern.length()) {
                break;
            }
            if (pattern.charAt(curIndex) == ')') { //фиксация завершения круглых скобок
                isClosed = true;
                positionsAfterTranslation.add(curIndex);
                if (bracketsType == 1) { //закрываем только захватывающую группу
                    closeRoundBracket();
                }
                continue;
            }
            Pair<Integer, Boolean> result = notTerminalTypeLogicQualifier(enableToUseQuantifier, curIndex);
            curIndex = result.getFirst();
            enableToUseQuantifier = result.getSecond();
        }
        if (curIndex >= pattern.length() && !isClosed && startPosition != 0) {
            if (bracketsType != 2) { //блок флагов закрывающую скобку уже обработал
                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.round_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
            }
        }
        if (startPosition == 0 && curIndex < pattern.length()) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.round_bracket_in_position__0__not_opened(curIndex + 1), curIndex + 1, curIndex + 2);
        }
        return new Pair<>(curIndex + 1, bracketsType != -1);
    }

    /**
     * Определение типа круглых скобок
     *
     * @param startPosition первый символ после открывающей круглой скобки
     * @return позиция после определения типа и тип скобок: 1 - захватывающая группа, 0 - незахватывающая группа, -1 - опережающая проверка, 2 - блок флагов
     */
    private Pair<Integer, Integer> roundBracketTypeQualifier(int startPosition) {
        int curIndex = startPosition;
        if (curIndex + 1 >= pattern.length()) {
            if (curIndex < pattern.length() && pattern.charAt(curIndex) == '?') { //readFlags выбросит исключение: флаги не указаны
                positionsAfterTranslation.add(curIndex);
                curIndex++;
                readFlags(curIndex);
            }
            openNewRoundBracket(startPosition);
            return new Pair<>(curIndex, 1);
        }
        int bracketsCode = 1;
        if (pattern.charAt(curIndex) == '?') {
            curIndex++;
            switch (pattern.charAt(curIndex)) {
                case '<':
                    openNewRoundBracket(startPosition);
                    curIndex = readNamedCapturingGroupName(curIndex, false);
                    break;
                case ':':
                    bracketsCode = 0;
                    positionsAfterTranslation.add(curIndex - 1);
                    positionsAfterTranslation.add(curIndex);
                    curIndex++;
                    break;
                case '!':
                case '=':
                    curIndex++;
                    positionsAfterTranslation.add(curIndex - 1);
                    positionsAfterTranslation.add(curIndex);
                    bracketsCode = -1;
                    break;
                default:
                    positionsAfterTranslation.add(curIndex - 1); //позиция '?'
                    curIndex = readFlags(curIndex);
                    bracketsCode = 2;
                    break;
            }
        } else {
            openNewRoundBracket(startPosition);
        }
        return new Pair<>(curIndex, bracketsCode);
    }

    /**
     * Проверка на символы внутри квадратных скобок
     *
     * @param startPosition позиция первого символа, следующего после открывающей квадратной скобки
     * @return индекс после парсинга квадратной скобки
     */
    private int squareBracketsContentCheck(int startPosition) {
        symbolClassesBuffer.clear();
        int curIndex = startPosition;
        if (curIndex >= pattern.length()) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.square_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
        }
        boolean inverted = false;
        if (pattern.charAt(curIndex) == '^') {
            curIndex++;
            inverted = true;
        }
        positionsAfterTranslation.add(startPosition - 1);
        if (inverted) {
            positionsAfterTranslation.add(startPosition);
        }
        int lastCharCode = -1; //код последнего символа, отрицательный для предопределенного класса
        boolean skipBetweenRanges = true; //дефис в текущей позиции трактуется как обычный символ
        boolean nextIsRange = false; //следующий символ - правая граница диапазона
        int leftBorderValue = -1;
        int leftBorderPosition = -1;
        while (curIndex < pattern.length() && pattern.charAt(curIndex) != ']') {
            if (pattern.charAt(curIndex) == '\\') {
                curIndex++;
                Pair<Integer, Integer> result = escapedSymbolCheck(startPosition, curIndex);
                skipBetweenRanges = false;
                lastCharCode = result.getSecond();
                if (nextIsRange) {
                    if (lastCharCode < 0) {
                        throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.illegal_range_argument_symbol_class_in_square_brackets_in_position__0(curIndex), curIndex, curIndex + 2);
                    }
                    skipBetweenRanges = true;
                    nextIsRange = false;
                    if (lastCharCode < leftBorderValue) {
                        throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_range_in_square_brackets_in_position__0_left_is_bigger(curIndex - 1), leftBorderPosition + 1, curIndex + 2);
                    }
                } else {
                    leftBorderPosition = curIndex - 1;
                }
                curIndex = result.getFirst();
            } else {
                if (pattern.charAt(curIndex) == '-') {
                    if (nextIsRange) { //дефис в качестве правой границы диапазона
                        lastCharCode = pattern.charAt(curIndex);
                        skipBetweenRanges = true;
                        nextIsRange = false;
                        if (lastCharCode < leftBorderValue) {
                            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_range_in_square_brackets_in_position__0_left_is_bigger(curIndex), leftBorderPosition + 1, curIndex + 2);
                        }
                    } else {
                        if (!skipBetweenRanges) {
                            if (lastCharCode < 0) {
                                throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.illegal_range_argument_symbol_class_in_square_brackets_in_position__0(curIndex - 1), curIndex - 1, curIndex + 1);
                            }
                            leftBorderValue = lastCharCode;
                            nextIsRange = true;
                        } else {
                            lastCharCode = pattern.charAt(curIndex);  //-
                            leftBorderPosition = curIndex;
                            skipBetweenRanges = false;
                        }
                    }
                } else {
                    skipBetweenRanges = false;
                    lastCharCode = pattern.charAt(curIndex);
                    if (nextIsRange) {
                        nextIsRange = false;
                        skipBetweenRanges = true;
                        if (lastCharCode < leftBorderValue) {
                            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.incorrect_range_in_square_brackets_in_position__0_left_is_bigger(curIndex), leftBorderPosition + 1, curIndex + 2);
                        }
                    } else {
                        leftBorderPosition = curIndex;
                    }
                }

                positionsAfterTranslation.add(curIndex);
                curIndex++;
            }
        }
        if (curIndex >= pattern.length()) {
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.square_bracket_in_position__0__not_closed(startPosition), startPosition, startPosition + 1);
        }
        if (curIndex == startPosition) {  //закрывающая скобка сразу после открывающей
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.square_bracket_content_must_not_be_empty_position(startPosition), startPosition, startPosition + 2);
        }
        if (curIndex == startPosition + 1 && inverted) { //закрывающая скобка сразу после отрицания
            throw new IllegalRegularExpressionG5Exception(IMessageList.Messages.square_bracket_only_negation_symbol_content_must_not_be_empty_position__0(startPosition), startPosition, startPosition + 2);
        }
        positionsAfterTranslation.add(curIndex);
        curIndex++;
        return curIndex;
    }
}
