/*
 * Registers the standard library's global context as an attached-objects part, found through the
 * service file that AutoService generates. The meta-object wraps the shared adapter, and getObject
 * returns the singleton context object that the adapter's methods receive.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IAttachedObjectsPart;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.StdlibGlobalContextRtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.StdlibGlobalContextAdapter;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.StdlibGlobalContextObject;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.google.auto.service.AutoService;

@AutoService(IAttachedObjectsPart.class)
final public class StdlibAttachedObjectPart implements IAttachedObjectsPart {
    public static final IGcRtMetaObject GLOBAL_CONTEXT_PART = new StdlibGlobalContextRtMetaObject(StdlibGlobalContextAdapter.INSTANCE);

    @Override
    public IGcRtMetaObject getMetaObject() {
        return GLOBAL_CONTEXT_PART;
    }

    public Object getObject() {
        return StdlibGlobalContextObject.INSTANCE;
    }

}
