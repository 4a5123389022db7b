package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;

/**
 * Predicate operator.
 *
 */
public enum OperatorEnum {

    /** pattern: //./some[element = '12345'] */
    EQUALS,

    /** pattern: //./some[element != '12345'] */
    NOT_EQUALS,

    /** pattern: //./some[element < '12345'] */
    LESS,

    /** pattern: //./some[element <= '12345'] */
    LESS_EQUALS,

    /** pattern: //./some[element > '12345'] */
    MORE,

    /** pattern: //./some[element >= '12345'] */
    MORE_EQUALS
}
