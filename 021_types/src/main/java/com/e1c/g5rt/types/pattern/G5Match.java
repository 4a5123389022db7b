/*
 * Holds the result of one regular-expression match: the text and start index of the whole match
 * and of each capturing group. Group 0 is the whole match and groups 1..numberOfCapturingGroups
 * follow, so both lists have one more entry than the group count. Named lookups map a name to its
 * number through the shared map and then use the numbered path, which checks the bound before
 * reading the lists.
 */
package com.e1c.g5rt.types.pattern;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionGroupMentionException;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.List;
import java.util.Map;

public final class G5Match implements IG5TypeHolder {

    /**
     * Количество (нумерованных) capturing групп.
     * Не учитывает, что номер 0 соответствует всему паттерну.
     */
    private final int numberOfCapturingGroups;
    /**
     * Отображение, где каждому именованной capturing группе соответствует её номер.
     */
    private final Map<String, Integer> namedGroupsNameNumber;

    /**
     * Filled by G5Pattern from Matcher.group(i) and Matcher.start(i); a group that took no part in
     * the match has a null value and a start of -1.
     */
    private final List<String> capturingGroupValues;
    private final List<Integer> capturingGroupValuesStartIndexes;

    public G5Match(
            int numberOfCapturingGroups,
            Map<String, Integer> namedGroupsNameNumber,
            List<String> capturingGroupValues,
            List<Integer> capturingGroupValuesStartIndexes
    ) {
        this.numberOfCapturingGroups = numberOfCapturingGroups;
        this.namedGroupsNameNumber = namedGroupsNameNumber;
        this.capturingGroupValues = capturingGroupValues;
        this.capturingGroupValuesStartIndexes = capturingGroupValuesStartIndexes;
    }

    /**
     * Возвращает значение всего паттерна.
     * <p>Аналог метода getGroup(0).
     * </p>
     * @return совпадение паттерна
     */
    public String getValue() {
        return getGroup(0);
    }

    @Nullable
    public String getGroup(String groupName) {
        return getGroup(getGroupNumberByName(groupName));
    }

    @Nullable
    public String getGroup(int groupNumber) {
        // Valid numbers run from 0 to numberOfCapturingGroups: with 2 groups the list has 3
        // entries, and asking for 3 throws the group-mention exception.
        checkIfGroupNumberExists(groupNumber);
        return capturingGroupValues.get(groupNumber);
    }

    /**
     * Возвращает индекс первого совпадения всего pattern
     * <p>Аналог метода getIndex(0).
     * </p>
     * @return индекс первого совпадения паттерна
     */
    public int getIndex() {
        return getIndex(0);
    }

    public int getIndex(String groupName) {
        return getIndex(getGroupNumberByName(groupName));
    }

    public int getIndex(int groupNumber) {
        checkIfGroupNumberExists(groupNumber);
        return capturingGroupValuesStartIndexes.get(groupNumber);
    }

    /**
     * Возвращает длину найденной части строки для паттерна.
     * <p>Аналог метода getLength(0).
     * </p>
     * @return длина найденной строки
     */
    public int getLength() {
        return getLength(0);
    }

    public int getLength(String groupName) {
        return getLength(getGroupNumberByName(groupName));
    }

    public int getLength(int groupNumber) {
        checkIfGroupNumberExists(groupNumber);
        String capturedValue = capturingGroupValues.get(groupNumber);
        // A group that did not participate has a null value, so its length is reported as 0 rather
        // than throwing.
        if (capturedValue == null) {
            return 0;
        } else {
            return capturedValue.length();
        }
    }

    @Override
    public IG5Type getG5Type() {
        return MatchG5Type.INSTANCE;
    }

    private int getGroupNumberByName(String groupName) {
        // A name missing from the map raises the group-mention exception with that name instead of
        // returning null.
        if (namedGroupsNameNumber.containsKey(groupName)) {
            return namedGroupsNameNumber.get(groupName);
        } else {
            throw new IllegalRegularExpressionGroupMentionException(
                    IMessageList.Messages.no_capturing_group_named__0(groupName));
        }
    }

    private void checkIfGroupNumberExists(int groupNumber) {
        // Uses greater-than rather than greater-or-equal because the count excludes group 0, so a
        // number equal to the count is the last real group.
        if (groupNumber > numberOfCapturingGroups) {
            throw new IllegalRegularExpressionGroupMentionException(
                    IMessageList.Messages.no_capturing_group_numbered__0(groupNumber));
        }
    }
}
