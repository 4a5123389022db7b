/*
 * Attached runtime meta objects, with GlobalContextRtMetaObject.INSTANCE at index 0 of the
 * combined list.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.GlobalContextRtMetaObject;

import java.util.List;

public final class AttachedMetaObjects extends AbstractAttachedObjects<IGcRtMetaObject> {

    public AttachedMetaObjects(List<? extends IGcRtMetaObject> attached) {
        super(GlobalContextRtMetaObject.INSTANCE, attached);
    }

    public AttachedMetaObjects(IGcRtMetaObject ... attached) {
        super(GlobalContextRtMetaObject.INSTANCE, attached);
    }

    /**
     * Built from empty varargs, so only the global instance is listed.
     */
    public final static AttachedMetaObjects EMPTY = new AttachedMetaObjects();

}
