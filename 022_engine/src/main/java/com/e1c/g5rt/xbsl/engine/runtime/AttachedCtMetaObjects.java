/*
 * Attached compile-time meta objects, with GlobalContextCtMetaObject.INSTANCE placed at index 0 of
 * the combined list.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.GlobalContextCtMetaObject;

import java.util.Collections;
import java.util.List;

public final class AttachedCtMetaObjects extends AbstractAttachedObjects<IGcCtMetaObject> {

    public AttachedCtMetaObjects(List<? extends IGcCtMetaObject> attached) {
        super(GlobalContextCtMetaObject.INSTANCE, attached);
    }

    public AttachedCtMetaObjects(IGcCtMetaObject ... attached) {
        super(GlobalContextCtMetaObject.INSTANCE, attached);
    }

    /**
     * Has no attached objects, so getAllAttached holds only the global instance.
     */
    public final static AttachedCtMetaObjects EMPTY = new AttachedCtMetaObjects(Collections.emptyList());

}
