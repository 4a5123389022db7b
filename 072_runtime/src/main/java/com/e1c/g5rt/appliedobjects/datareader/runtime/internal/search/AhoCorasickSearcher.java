package com.e1c.g5rt.appliedobjects.datareader.runtime.internal.search;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.google.common.base.Objects;
import com.google.common.collect.Iterables;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

import java8.util.stream.StreamSupport;

/**
 * Simple implementation of Aho-Corasick algorithm.
 * Algorithm searches byte-by-byte set of marker.
 */
public final class AhoCorasickSearcher {

	/**
	 * terminalState is the state of a matched marker that can still grow into a longer one;
	 * pendingBytes collects the bytes read after it. Both are null when no match is pending.
	 */
	private final State rootState;
	private State currentState;
	private State terminalState;
	private List<Byte> pendingBytes;

	/**
	 * Constructor
	 * @param markers - set of markers, empty markers are ignored
	 */
	public AhoCorasickSearcher(List<ByteString> markers) {
		rootState = new State();

		// Empty markers are dropped. Each remaining marker is emitted by the state reached after
		// its last byte.
		StreamSupport.stream(markers).filter(i -> i.size() > 0).forEach(i -> rootState.addState(i).addEmit(i));
		// Failure links depend on the whole trie, so they are built only after every marker is
		// added.
		constructFailureStates();

		reset();
	}

	/**
	 * Method searches byte-by-byte set of markers
	 * @param source next byte of input
	 * @return result of search
	 */
	public SearchResult search(Byte source) {

		if (pendingBytes != null) {
			pendingBytes.add(source);
		}

		// On a mismatch this follows failure links, ending at the root at worst, since the root
		// never yields null.
		currentState = getState(currentState, source);

		// A pending match is reported once the path toward a longer marker breaks. Example:
		// markers "ab" and "abcd", input a b c x. After b, "ab" is pending; c and x are collected,
		// and x leads back to the root, so "ab" is returned with pending bytes [c, x].
		if (terminalState != null) {
			if (currentState.equals(terminalState.failure()) || currentState.equals(rootState)) {
				// Emits are ordered longest first, so element 0 is the longest marker ending at
				// that state.
				SearchResult result = new SearchResult(Iterables.get(terminalState.emit(), 0), pendingBytes);
				reset();

				return result;
			}
		}

		Collection<ByteString> emits = currentState.emit();

		if (!emits.isEmpty()) {
			// A leaf cannot extend to a longer marker, so its match is returned at once, without
			// pending bytes.
			if (currentState.getTransitions().isEmpty()) {
				SearchResult result = new SearchResult(Iterables.get(emits, 0));
				reset();

				return result;
			}

			if (terminalState == null) {
				terminalState = currentState;
				pendingBytes = new ArrayList<>();
			} else {
				ByteString terminalEmit = Iterables.get(terminalState.emit(), 0);
				ByteString candidateEmit = Iterables.get(emits, 0);
				// A longer match replaces the pending one, and byte collection restarts
				// from here.
				if (candidateEmit.size() > terminalEmit.size()) {
					terminalState = currentState;
					pendingBytes = new ArrayList<>();
				}
			}
		}

		return SearchResult.NO_MATCH;
	}

	private State getState(State state, Byte value) {
		State nextState = state.nextState(value);

		while (nextState == null) {
			state = state.failure();
			nextState = state.nextState(value);
		}
		return nextState;
	}

	private void constructFailureStates() {
		State startState = rootState;
		Queue<State> queue = new ArrayDeque<>(startState.getStates().size());

		// Breadth-first order sets a state's failure link before its children's, which the inner
		// loop relies on.
		for (State depthOneState : startState.getStates()) {
			depthOneState.setFailure(startState);
			queue.add(depthOneState);
		}

		while (!queue.isEmpty()) {
			State currentState = queue.remove();

			for (Byte transition : currentState.getTransitions()) {
				State targetState = currentState.nextState(transition);
				queue.add(targetState);

				State traceFailureState = currentState.failure();
				// This loop ends because the root never returns null from nextState.
				while (traceFailureState.nextState(transition) == null) {
					traceFailureState = traceFailureState.failure();
				}
				State newFailureState = traceFailureState.nextState(transition);
				targetState.setFailure(newFailureState);
				// The state inherits markers that are suffixes of its path, so it reports every
				// marker that ends there.
				targetState.addEmit(newFailureState.emit());
			}
		}
	}

	private void reset() {
		currentState = rootState;
		terminalState = null;
		pendingBytes = null;
	}

	/**
	 * Result of search set of markers in input stream
	 */
	public static final class SearchResult {

		/**
		 * Search is not completed, marker is not found
		 */
		public static final SearchResult NO_MATCH = new SearchResult();

		private ByteString marker;
		private List<Byte> pendingBytes;

		private SearchResult() {
			this(null);
		}

		SearchResult(ByteString marker) {
			this(marker, null);
		}

		SearchResult(ByteString marker, List<Byte> pendingBytes) {
			this.marker = marker;
			this.pendingBytes = pendingBytes;
		}

		/**
		 * Getter for marker
		 * @return if search was successful - the found marker, otherwise - null
		 */
		@Nullable
		public ByteString getMarker() {
			return marker;
		}

		/**
		 * Getter for pending bytes
		 * Pending bytes are extra bytes that were read from input stream after marker. There were read but they are
		 * out of reached marker and must be parsed again
		 * @return if marker was found and something bytes was read from stream after marker - list of those bytes,
		 * otherwise - null
		 */
		@Nullable
		public List<Byte> getPendingBytes() {
			return pendingBytes;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			SearchResult that = (SearchResult) o;
			return Objects.equal(marker, that.marker) && Objects.equal(pendingBytes, that.pendingBytes);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(marker, pendingBytes);
		}

		@Override
		public String toString() {
			return "SearchResult {marker=" + (marker == null ? null : marker.toString(StandardCharsets.UTF_8))
					+ ", pendingBytes=" + (pendingBytes == null ? null : Arrays.toString(pendingBytes.toArray(new Byte[0]))) + '}';
		}
	}
}
