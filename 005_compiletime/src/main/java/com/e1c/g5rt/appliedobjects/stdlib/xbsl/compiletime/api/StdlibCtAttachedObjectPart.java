/*
 * Publishes the stdlib global-context compile-time meta object as an attached-objects part, found
 * through the service mechanism.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtAttachedObjectsPart;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.StdlibGlobalContextCtMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.google.auto.service.AutoService;

/**
 * AutoService generates the service registration entry, so ServiceLoader can discover this class
 * without a manual listing.
 */
@AutoService(ICtAttachedObjectsPart.class)
public final class StdlibCtAttachedObjectPart implements ICtAttachedObjectsPart {

    @Override
    public IGcCtMetaObject getMetaObject() {
        return StdlibGlobalContextCtMetaObject.INSTANCE;
    }
}
