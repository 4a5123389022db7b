package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;

/**
 * Xpath step path kind.
 *
 */
public enum PathEnum {
    /** pattern: /some */
    PATH_SEP("/"),
    /** pattern: //some */
    ABR_PATH("//"),
    /** pattern: some/@attribute */
    ATTR_PATH("@"),
    /** pattern: some (a step without a leading separator) */
    REL_PATH("");

    /**
     * REL_PATH holds the empty string because a relative step has no leading symbol.
     */
    private final String value;

    PathEnum(String value) {
        this.value = value;
    }

    /**
     * Returns the path symbol as written in the expression.
     *
     * @return path symbol
     */
    public String getValue() {
        return value;
    }
}
