/*
 * Keeps a list of attached objects plus a combined list that puts a global-context instance in
 * front of them. get returns only the attached objects, while getAllAttached and getAttached use
 * the combined list. Index 0 there is the global instance, and index i is attached element i - 1.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

abstract class AbstractAttachedObjects<AttachedType> implements IAttachedObjects<AttachedType> {

    AbstractAttachedObjects(AttachedType globalContextInstance, AttachedType[] attached) {
        // The array is copied into an ImmutableList, which throws NullPointerException on null
        // elements.
        this(globalContextInstance, ImmutableList.copyOf(attached));
    }

    AbstractAttachedObjects(AttachedType globalContextInstance, List<? extends AttachedType> attached) {
        // Both fields are read-only views. The list constructor wraps the given list without
        // copying it.
        this.attached = Collections.unmodifiableList(attached);
        this.allAttached = Collections.unmodifiableList(G5Lists.concat(Collections.singletonList(globalContextInstance), attached));
    }

    public List<AttachedType> get() {
        return attached;
    }

    @Override
    public List<AttachedType> getAllAttached() {
        return allAttached;
    }

    @Override
    public AttachedType getAttached(int attachedIdx) {
        // For example, with two attached objects, index 0 gives the global instance and index 2
        // gives the second attached object.
        return allAttached.get(attachedIdx);
    }

    private List<AttachedType> attached;
    private List<AttachedType> allAttached;

}
