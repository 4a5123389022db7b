/*
 * Holds one location step: its path kind, an optional element or attribute name, and the
 * predicates attached to it. RuleListener creates steps in the order they appear and appends
 * predicates to the newest one through addPredicate. The path and the list reference are final,
 * but the list itself grows and getPredicates returns it directly.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;

import com.e1c.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * XPath expression step data.
 *
 */
public class Step {

    private final PathEnum path;
    /**
     * Null for a step made from a leading separator alone.
     */
    private @Nullable QName qName;
    private final List<Predicate> predicates;

    public Step(PathEnum path) {
        this(path, null);
    }

    public Step(PathEnum path, @Nullable QName qName) {
        predicates = new ArrayList<>();
        this.path = path;
        this.qName = qName;
    }

    public void addPredicate(Predicate predicate) {
        predicates.add(predicate);
    }

    public PathEnum getPath() {
        return path;
    }

    public @Nullable QName getQName() {
        return qName;
    }

    /**
     * Returns the live list, so changes made through it show up in this step.
     */
    public List<Predicate> getPredicates() {
        return predicates;
    }

    @Override
    public String toString() {
        return "Step{" +
                "path='" + path + '\'' +
                ", qName='" + qName + '\'' +
                ", predicates=" + predicates +
                '}';
    }
}
