/*
 * Holds a version made of dot-separated integer segments and an optional qualifier after the first
 * dash, parses it from text and orders versions. tryParse reads the segments and the qualifier
 * text. QualifierPart.of splits the qualifier further into numbers, known release words and free
 * text. compareTo compares segments and then qualifier parts with compareLists, which treats
 * missing trailing entries as a default value; equals and hashCode use the parsed lists, and the
 * raw qualifier text is kept so toString can print it back.
 */
package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Класс, включающий в себя версию, подверсии, квалифаер
 */
public final class Version implements Comparable<Version> {

    /**
     * The qualifier must be non-empty and contain no whitespace anywhere.
     */
    private static final Pattern NO_WHITE_SPACES_STR = Pattern.compile("^\\S+$");

    private final List<Integer> segments;
    private final String qualifierStr;
    private final List<QualifierPart> qualifier;

    /**
     * An empty qualifier still yields one part, the known empty word with weight 0, the same as
     * 'final' or 'release'.
     */
    public Version(List<Integer> segments, String qualifier) {
        this.segments = segments;
        this.qualifier = QualifierPart.of(qualifier);
        this.qualifierStr = qualifier;
    }

    Version(List<Integer> segments, List<QualifierPart> qualifier, String qualifierStr) {
        this.segments = segments;
        this.qualifier = qualifier;
        this.qualifierStr = qualifierStr;
    }

    /**
     * Each dot closes a segment. The first dash closes the last segment and takes the rest as
     * qualifier, including any later dots or dashes. A segment that is not an integer, such as the
     * empty text in '1..2', '1.' or '-1', makes the result null. '1.2.3-beta.1' gives segments [1,
     * 2, 3] and qualifier 'beta.1'.
     */
    public static @Nullable Version tryParse(String version) {
        if (version.isEmpty()) {
            return null;
        }
        ImmutableList.Builder<Integer> segments = ImmutableList.builder();
        String qualifier = "";
        Integer segment;
        int isegment = 0;
        for (int i = 0; i < version.length(); i++) {
            if (version.charAt(i) == '.') {
                segment = segmentToInt(version.substring(isegment, i));
                if (segment == null) {
                    return null;
                }
                segments.add(segment);
                isegment = i + 1;
            } else if (version.charAt(i) == '-') {
                segment = segmentToInt(version.substring(isegment, i));
                if (segment == null) {
                    return null;
                }
                segments.add(segment);
                // A trailing dash with nothing after it is rejected, so once a dash is seen the
                // qualifier is never empty.
                if (i == version.length() - 1) {
                    return null;
                }
                qualifier = version.substring(i + 1);

                boolean res = NO_WHITE_SPACES_STR.matcher(qualifier).matches();
                if (!res) {
                    return null;
                }
                break;
            }
        }

        // With no dash, the text after the last dot is still pending and becomes the final
        // segment.
        if (qualifier.isEmpty()) {
            segment = segmentToInt(version.substring(isegment));
            if (segment == null) {
                return null;
            }
            segments.add(segment);
        }

        return new Version(segments.build(), QualifierPart.of(qualifier), qualifier);
    }

    /**
     * Uses Integer.valueOf, so a leading plus sign is accepted and digits beyond the int range
     * give null.
     */
    private static @Nullable Integer segmentToInt(String str) {
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException exc) {
            return null;
        }
    }

    public List<Integer> getSegments() {
        return segments;
    }

    public String getQualifier() {
        return qualifierStr;
    }

    @Override
    public int compareTo(Version o) {
        // Segments come first, padded with 0: '1.0' and '1.0.0' compare as equal, and '1.0.1' is
        // greater than '1.0'.
        int cmp = compareLists(segments, o.segments, 0);
        if (cmp != 0) {
            return cmp;
        }
        // Qualifier parts are padded with a numeric 0, so 'beta' and 'beta.0' compare as equal
        // while 'beta.1' is greater.
        return compareLists(qualifier, o.qualifier, new QualifierPart(QualifierPart.KIND_INT, 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Version that = (Version) o;
        // Compares parsed lists, not raw text, so '1.0' equals '1.0-final' and '1.0-release',
        // since all three hold the known part with weight 0.
        return segments.equals(that.segments) && qualifier.equals(that.qualifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(segments, qualifier);
    }

    @Override
    public String toString() {
        // Built from the parsed integers, so '01.2' prints as '1.2'.
        StringBuilder sb = new StringBuilder();
        for (Integer segment : segments) {
            if (sb.length() != 0) {
                sb.append('.');
            }
            sb.append(segment);
        }
        if (!qualifierStr.isEmpty()) {
            sb.append('-').append(qualifierStr);
        }
        return sb.toString();
    }

    /**
     * One piece of a qualifier. Its kind decides order first and its value breaks ties.
     */
    static final class QualifierPart implements Comparable<QualifierPart> {

        @SuppressWarnings("javadoc")
        private static final Integer QUALIFIER_ALPHA = -5;
        @SuppressWarnings("javadoc")
        private static final Integer QUALIFIER_BETA = -4;
        @SuppressWarnings("javadoc")
        private static final Integer QUALIFIER_MILESTONE = -3;
        /**
         * The empty word maps to 0, so a version without a qualifier ranks with final releases.
         * Lookup is case-sensitive, so 'Beta' becomes free text.
         */
        @SuppressWarnings("javadoc")
        private static final Map<String, Integer> QUALIFIERS =
                new ImmutableMap.Builder<String, Integer>()
                        .put("alpha", QUALIFIER_ALPHA)
                        .put("beta", QUALIFIER_BETA)
                        .put("milestone", QUALIFIER_MILESTONE)
                        .put("cr", -2)
                        .put("rc", -2)
                        .put("final", 0)
                        .put("release", 0)
                        .put("", 0)
                        .build();
        /**
         * Kinds are compared by subtraction, so a larger constant ranks higher: '1.0-5' is above
         * '1.0-abc', which is above both '1.0' and '1.0-rc'.
         */
        @SuppressWarnings("javadoc")
        static final int KIND_INT = 3; //Числовая часть квалифаера
        @SuppressWarnings("javadoc")
        static final int KIND_STRING = 2;
        @SuppressWarnings("javadoc")
        static final int KIND_QUALIFIER = 1; //Известный квалифаер из QUALIFIERS

        private final int kind;
        private final Object value;

        QualifierPart(int kind, Object value) {
            this.kind = kind;
            this.value = value;
        }

        /**
         * Splits on both dots and dashes. An empty piece, such as the one in 'a..b', maps to the
         * known empty word.
         */
        static List<QualifierPart> of(String qualifier) {
            List<QualifierPart> qualifiers = new ArrayList<>();
            int isegment = 0;
            for (int i = 0; i < qualifier.length(); i++) {
                if (qualifier.charAt(i) == '.' || qualifier.charAt(i) == '-') {
                    String segment = qualifier.substring(isegment, i);
                    qualifiers.add(qualifierFromString(segment));
                    isegment = i + 1;
                }
            }
            String segment = qualifier.substring(isegment);
            qualifiers.add(qualifierFromString(segment));
            return qualifiers;
        }

        @Override
        public int compareTo(QualifierPart that) {
            int rel = this.kind - that.kind;
            if (rel != 0) {
                return rel;
            }
            // Numbers and known words compare by integer value, so alpha (-5) comes before rc
            // (-2), which comes before final (0); free text compares ignoring case.
            if (this.kind == KIND_INT || this.kind == KIND_QUALIFIER) {
                return ((Integer) this.value).compareTo((Integer) that.value);
            }
            return ((String) this.value).compareToIgnoreCase((String) that.value);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            return this.compareTo((QualifierPart) o) == 0;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode() + this.kind * 31;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        /**
         * Tries an integer first, then a known word, and otherwise keeps the text, so 'rc' is
         * known while '1rc' is free text.
         */
        private static QualifierPart qualifierFromString(String str) {
            Integer v = segmentToInt(str);
            if (v != null) {
                return new QualifierPart(KIND_INT, v);
            }
            v = QUALIFIERS.get(str);
            if (v != null) {
                return new QualifierPart(KIND_QUALIFIER, v);
            }
            return new QualifierPart(KIND_STRING, str);
        }
    }

    /**
     * Compares the shared prefix element by element, then compares the longer list's extra tail
     * against defaultVal, flipping the sign when the right list is longer. For [1, 2] against [1,
     * 2, 0, 3], the tail value 0 ties with the default and 3 beats it, so the left list is
     * smaller.
     */
    private static <T extends Comparable<T>> int compareLists(List<T> left, List<T> right, T defaultVal) {
        int cmp;
        for (int i = 0; i < Math.min(left.size(), right.size()); ++i) {
            cmp = left.get(i).compareTo(right.get(i));
            if (cmp != 0) {
                return cmp;
            }
        }
        if (left.size() > right.size()) {
            cmp = compareDiffLists(left, right, defaultVal);
            if (cmp != 0) {
                return cmp;
            }
        }
        if (left.size() < right.size()) {
            cmp = compareDiffLists(right, left, defaultVal);
            if (cmp != 0) {
                return -cmp;
            }
        }
        return 0;
    }

    /**
     * Walks only the elements of left that lie past the length of right.
     */
    private static <T extends Comparable<T>> int compareDiffLists(List<T> left, List<T> right, T defaultVal) {
        for (int i = right.size(); i < left.size(); ++i) {
            int cmp = left.get(i).compareTo(defaultVal);
            if (cmp != 0) {
                return cmp;
            }
        }
        return 0;
    }
}
