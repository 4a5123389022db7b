/*
 * Exposes a regular-expression match to scripts by delegating to G5Match. Scripts can read the
 * position, length and text of the whole match, or of a group chosen by number or name. An invalid
 * group reference raises IllegalRegularExpressionGroupMentionException. Each group variant
 * rethrows it as a script argument error with the same message.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.pattern.G5Match;
import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionGroupMentionException;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IMatchBslInterface;

/**
 * Класс для взаимодействия с объектов типа {@code ГлобальныйТип.РегВыражение.Совпадение} с произвольной средой
 * выполнения.
 */
public class MatchBslImpl implements IMatchBslInterface<G5Match> {

    public static final MatchBslImpl INSTANCE = new MatchBslImpl();

    @Override
    public int index(G5Match thisMatch) {
        return thisMatch.getIndex();
    }

    @Override
    public int index(G5Match thisMatch, int groupNumber) {
        try {
            // A bad group number is rethrown as an argument error that keeps the library exception
            // as its cause.
            return thisMatch.getIndex(groupNumber);
        } catch (IllegalRegularExpressionGroupMentionException exception) {
            throw new IllegalArgumentG5Exception(exception.getMessage(), exception);
        }
    }

    @Override
    public int index(G5Match thisMatch, String groupName) {
        try {
            return thisMatch.getIndex(groupName);
        } catch (IllegalRegularExpressionGroupMentionException exception) {
            throw new IllegalArgumentG5Exception(exception.getMessage(), exception);
        }
    }

    @Override
    public int length(G5Match thisMatch) {
        return thisMatch.getLength();
    }

    @Override
    public int length(G5Match thisMatch, int groupNumber) {
        try {
            return thisMatch.getLength(groupNumber);
        } catch (IllegalRegularExpressionGroupMentionException exception) {
            // Only the message is carried over to the argument error; the library exception is not
            // chained as its cause.
            throw new IllegalArgumentG5Exception(exception.getMessage());
        }
    }

    @Override
    public int length(G5Match thisMatch, String groupName) {
        try {
            return thisMatch.getLength(groupName);
        } catch (IllegalRegularExpressionGroupMentionException exception) {
            // As in the numbered length variant, only the message is kept in the argument error.
            throw new IllegalArgumentG5Exception(exception.getMessage());
        }
    }

    @Override
    public String value(G5Match thisMatch) {
        return thisMatch.getValue();
    }

    @Override
    public String group(G5Match thisMatch, int groupNumber) {
        try {
            // Returns the text of a numbered group. A bad number becomes an argument error with
            // the library exception as cause.
            return thisMatch.getGroup(groupNumber);
        } catch (IllegalRegularExpressionGroupMentionException exception) {
            throw new IllegalArgumentG5Exception(exception.getMessage(), exception);
        }
    }

    @Override
    public String group(G5Match thisMatch, String groupName) {
        try {
            return thisMatch.getGroup(groupName);
        } catch (IllegalRegularExpressionGroupMentionException exception) {
            // For named groups the argument error keeps only the message, without the library
            // exception as cause.
            throw new IllegalArgumentG5Exception(exception.getMessage());
        }
    }
}
