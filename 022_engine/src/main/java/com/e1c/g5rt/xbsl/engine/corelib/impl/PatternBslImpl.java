/*
 * Adapts compiled text patterns to the script interface, forwarding construction, matching, group
 * counting and text form straight to G5Pattern with no checks of its own.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.pattern.G5Match;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.xbsl.engine.corelib.IPatternBslInterface;

import java.util.Arrays;
import java.util.List;

public class PatternBslImpl implements IPatternBslInterface<G5Pattern, G5Match> {

    public static final PatternBslImpl INSTANCE = new PatternBslImpl();

    @Override
    public G5Pattern constructor(String regularExpression) {
        return new G5Pattern(regularExpression);
    }

    @Override
    public IG5Array<G5Match> findMatches(G5Pattern thisPattern, String string, int matchesCount) {
        return thisPattern.findMatches(string, matchesCount);
    }

    @Override
    public int groupsCount(G5Pattern thisPattern) {
        return thisPattern.getNumberOfCapturingGroups();
    }

    @Override
    public String toString(G5Pattern receiver) {
        // Returns the expression text given at construction, not a description of the compiled
        // pattern.
        return receiver.getInputPattern();
    }

    @Override
    public List<G5Pattern> getTestObjects() {
        // Each sample pattern holds one capturing group repeated one or more times.
        return Arrays.asList(new G5Pattern("(\\s)+"), new G5Pattern("(\\w)+"), new G5Pattern("(\\d)+"));
    }
}
