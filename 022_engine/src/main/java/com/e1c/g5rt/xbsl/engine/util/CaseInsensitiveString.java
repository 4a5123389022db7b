package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.annotations.Nonnull;

/**
 * A string key compared without regard to letter case, so that "Name", "NAME" and "name" (and
 * likewise Cyrillic names) are one key in a map or set.
 */
public final class CaseInsensitiveString {

    private final String value;
    /**
     * Computed once, because the string cannot change.
     */
    private final int hash;

    public CaseInsensitiveString(@Nonnull String value) {
        this.value = value;
        // Each char is folded the way String.equalsIgnoreCase compares it, so equal keys always
        // have equal hashes.
        int h = 0;
        for (int i = 0; i < value.length(); i++) {
            // Folding upper then lower matches how equalsIgnoreCase compares each char. For
            // example, "Ab" and "aB" both hash to 31 * 97 + 98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        this.hash = h;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CaseInsensitiveString)) {
            return false;
        }
        // Char-by-char comparison with no locale. Strings of different length are never equal.
        return value.equalsIgnoreCase(((CaseInsensitiveString) o).value);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    /**
     * The string as it was given, with its case kept.
     */
    @Override
    public String toString() {
        return value;
    }
}
