package com.e1c.g5rt.types.pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Упрощение транслированного регулярного выражения (в синтаксисе java.util.regex) перед
 * компиляцией.
 */
public final class G5RegexOptimizer {

	private G5RegexOptimizer() {
	}

	/**
	 * Removes an alternative that repeats an earlier alternative of the same alternation, e.g.
	 * "(a|b|a)" gives "(a|b)": the later copy can match nothing the first did not. An alternative
	 * holding a capturing group is always kept, so the group numbering does not change.
	 *
	 * @param pattern translated pattern
	 * @return the pattern without the repeated alternatives
	 */
	public static String optimizeByDeleteRedundantOrOperations(String pattern) {
		Parser parser = new Parser(pattern);
		String result = parser.alternation();
		// An unbalanced closing bracket stops the parse; the rest is kept for the regex compiler
		// to report.
		return result + pattern.substring(parser.pos);
	}

	private static final class Parser {
		private final String pattern;
		private int pos;
		private boolean capturing;

		Parser(String pattern) {
			this.pattern = pattern;
		}

		/**
		 * Reads alternatives up to an unmatched ")" or the end, leaving pos at that bracket.
		 */
		String alternation() {
			List<String> alternatives = new ArrayList<>();
			// Whether a capturing group was met before this alternation. `capturing` is reset for
			// each alternative below, so the value is kept here and restored at the end.
			boolean outerCapturing = capturing;
			while (true) {
				// Only groups inside the current alternative decide whether it may be dropped.
				capturing = false;
				String alternative = sequence();
				// Alternatives are compared as text after their inner alternations were reduced,
				// so "(?:a|a)|(?:a)" gives "(?:a)". A repeat that holds a capturing group is still
				// kept.
				boolean repeated = !capturing && alternatives.contains(alternative);
				if (!repeated) {
					alternatives.add(alternative);
				}
				outerCapturing |= capturing;
				if (pos < pattern.length() && pattern.charAt(pos) == '|') {
					pos++;
				} else {
					break;
				}
			}
			// The caller sees a capturing group if one occurred before or anywhere inside this
			// alternation.
			capturing = outerCapturing;
			return String.join("|", alternatives);
		}

		private String sequence() {
			StringBuilder sb = new StringBuilder();
			while (pos < pattern.length()) {
				char c = pattern.charAt(pos);
				if (c == '|' || c == ')') {
					break;
				} else if (c == '\\') {
					// An escape is copied as two characters, so "\|" and "\)" never split or close
					// anything. A trailing backslash is copied alone.
					int end = Math.min(pos + 2, pattern.length());
					sb.append(pattern, pos, end);
					pos = end;
				} else if (c == '[') {
					// A character class is copied whole, so "|" and ")" inside it stay literal.
					int end = charClassEnd(pos);
					sb.append(pattern, pos, end);
					pos = end;
				} else if (c == '(') {
					int prefixEnd = groupPrefixEnd(pos);
					String prefix = pattern.substring(pos, prefixEnd);
					pos = prefixEnd;
					// "(?<=" and "(?<!" are lookbehinds, not named groups, so they do not capture.
					boolean groupCapturing = prefix.equals("(") || (prefix.startsWith("(?<")
						&& !prefix.startsWith("(?<=") && !prefix.startsWith("(?<!"));
					boolean before = capturing;
					String inner = alternation();
					// The enclosing alternative counts as capturing if this group captures, or if
					// anything before it or inside it did.
					capturing |= before | groupCapturing;
					sb.append(prefix).append(inner);
					// At the end of input the group is left unclosed, as it was in the source.
					if (pos < pattern.length()) {
						// the closing bracket
						sb.append(')');
						pos++;
					}
				} else {
					sb.append(c);
					pos++;
				}
			}
			return sb.toString();
		}

		/**
		 * End (exclusive) of the character class starting at start, nested classes included.
		 */
		private int charClassEnd(int start) {
			int depth = 0;
			int i = start;
			while (i < pattern.length()) {
				char c = pattern.charAt(i);
				if (c == '\\') {
					// Skips the escaped character, so "\]" does not close the class.
					i += 2;
					continue;
				}
				// Depth counts nested classes, e.g. "[a[b]]" ends after its last "]". An unclosed
				// class runs to the end.
				if (c == '[') {
					depth++;
				} else if (c == ']') {
					depth--;
					if (depth == 0) {
						return i + 1;
					}
				}
				i++;
			}
			return pattern.length();
		}

		/**
		 * End (exclusive) of a group opening: "(", "(?:", "(?=", "(?!", "(?<=", "(?<!" or
		 * "(?&lt;name&gt;".
		 */
		private int groupPrefixEnd(int start) {
			if (start + 1 >= pattern.length() || pattern.charAt(start + 1) != '?') {
				return start + 1;
			}
			if (start + 2 < pattern.length() && pattern.charAt(start + 2) == '<') {
				if (start + 3 < pattern.length()
					&& (pattern.charAt(start + 3) == '=' || pattern.charAt(start + 3) == '!')) {
					return start + 4;
				}
				// A named group prefix runs through ">". Without one, the rest of the pattern is
				// the prefix.
				int close = pattern.indexOf('>', start + 3);
				return close == -1 ? pattern.length() : close + 1;
			}
			// Any other "(?" opening takes three characters, e.g. "(?:", cut at the end of input.
			return Math.min(start + 3, pattern.length());
		}
	}
}
