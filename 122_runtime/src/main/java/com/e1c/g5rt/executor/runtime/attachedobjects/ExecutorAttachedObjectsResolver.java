/*
 * Gathers every IAttachedObjectsPart found by ServiceLoader once, when the class is loaded. Each
 * part is split into its meta object and its value. The two resulting collections are exposed
 * through static getters and shared by every caller.
 */
package com.e1c.g5rt.executor.runtime.attachedobjects;

import com.e1c.g5rt.appliedobjects.api.IAttachedObjectsPart;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.AttachedMetaObjects;
import com.e1c.g5rt.xbsl.engine.runtime.AttachedObjects;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Collects attached object parts (attached interfaces to global context).
 *
 *
 */
public final class ExecutorAttachedObjectsResolver {
    
    private static final AttachedMetaObjects ATTACHED_META_OBJECTS;
    private static final AttachedObjects ATTACHED_OBJECTS;
    
    static {
        final Iterable<IAttachedObjectsPart> attachedObjectsParts = ServiceLoader.load(IAttachedObjectsPart.class);
        final List<IGcRtMetaObject> attached = new ArrayList<IGcRtMetaObject>();
        final List<Object> attachedVals = new ArrayList<Object>();
        // Both lists are filled in the same pass, so a part's meta object and its value sit at the
        // same position in each list. Filling them in separate loops could break that pairing if
        // the loader returned parts in a different order.
        attachedObjectsParts.forEach(item -> {
            attached.add(item.getMetaObject());
            attachedVals.add(item.getObject());
        });
        ATTACHED_META_OBJECTS = new AttachedMetaObjects(attached);
        ATTACHED_OBJECTS = new AttachedObjects(attachedVals);
    }
    
    private ExecutorAttachedObjectsResolver() {}
    
    public static AttachedObjects getAttachedObjects() {
        return ATTACHED_OBJECTS;
    }
    
    public static AttachedMetaObjects getAttachedMetaObjects() {
        return ATTACHED_META_OBJECTS;
    }
    
}
