/*
 * Holds one node of a byte trie for the Aho-Corasick searcher: addState builds a path from the
 * root for each marker, the searcher's breadth-first pass then fills in failure links and copies
 * emits down them, and nextState walks the trie during matching. Only the root, made by the public
 * constructor at depth 0, points rootState at itself. So a missing transition from the root falls
 * back to the root, while other nodes return null and make the caller follow failure links.
 */
package com.e1c.g5rt.appliedobjects.datareader.runtime.internal.search;

import com.e1c.g5rt.bytes.ByteString;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class State {
    private final int depth;
    private final State rootState;
    private final Map<Byte, State> success = new HashMap<>();
    private State failure;
    private Set<ByteString> emits;

    State() {
        this(0);
    }

    private State(int depth) {
        this.depth = depth;
        this.rootState = depth == 0 ? this : null;
    }

    /**
     * When ignoreRootState is true, the root fallback is skipped so that addState can tell a
     * missing child apart from the root itself.
     */
    private State nextState(Byte val, boolean ignoreRootState) {
        State nextState = this.success.get(val);

        if (!ignoreRootState && nextState == null && this.rootState != null) {
            nextState = this.rootState;
        }

        return nextState;
    }

    State nextState(Byte val) {
        return this.nextState(val, false);
    }

    State addState(ByteString marker) {
        State state = this;

        for (Byte byteVal : marker) {
            state = state.addState(byteVal);
        }

        return state;
    }

    private State addState(Byte byteVal) {
        State nextState = this.nextState(byteVal, true);
        if (nextState == null) {
            nextState = new State(this.depth + 1);
            this.success.put(byteVal, nextState);
        }

        return nextState;
    }

    void addEmit(ByteString marker) {
        if (this.emits == null) {
            // longest markers first
            emits = new TreeSet<>((o1, o2) -> o2.size() - o1.size());
        }

        this.emits.add(marker);
    }

    void addEmit(Collection<ByteString> emits) {
        for (ByteString emit : emits) {
            this.addEmit(emit);
        }
    }

    Collection<ByteString> emit() {
        return this.emits == null ? Collections.<ByteString>emptyList() : this.emits;
    }

    State failure() {
        return this.failure;
    }

    void setFailure(State failState) {
        this.failure = failState;
    }

    Collection<State> getStates() {
        return this.success.values();
    }

    Collection<Byte> getTransitions() {
        return this.success.keySet();
    }
}
