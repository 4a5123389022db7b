package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;

/**
 * Predicate function
 *
 */
public enum FunctionEnum {

    /** pattern: //./some/element[element2] */
    EXISTS,

    /** pattern: //./some[contains(element, '12345')] */
    CONTAINS,

    /** pattern: //./some/element[starts-with(element, '12345')] */
    STARTS_WITH,

    /** pattern: //./some/element[ends-with(element, '12345')] */
    ENDS_WITH
}
