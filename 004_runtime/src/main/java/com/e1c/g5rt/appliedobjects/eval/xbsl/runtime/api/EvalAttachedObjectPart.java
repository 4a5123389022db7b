/*
 * Registers the eval part of the global context through ServiceLoader metadata generated by
 * AutoService. The part is a meta object wrapping the eval adapter, paired with a marker object.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IAttachedObjectsPart;
import com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime.EvalGlobalContextRtMetaObject;
import com.e1c.g5rt.appliedobjects.eval.xbsl.runtime.EvalGlobalContextAdapter;
import com.e1c.g5rt.appliedobjects.eval.xbsl.runtime.EvalGlobalContextObject;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.google.auto.service.AutoService;

@AutoService(IAttachedObjectsPart.class)
public final class EvalAttachedObjectPart implements IAttachedObjectsPart
{
  public static final IGcRtMetaObject GLOBAL_CONTEXT_PART = new EvalGlobalContextRtMetaObject(EvalGlobalContextAdapter.INSTANCE);
  
  @Override
  public IGcRtMetaObject getMetaObject()
  {
    return GLOBAL_CONTEXT_PART;
  }

  @Override
  public Object getObject()
  {
    // Returns the same marker instance on every call, matching the EvalGlobalContextObject type
    // that the adapter's methods take as their receiver.
    return EvalGlobalContextObject.INSTANCE;
  }
}
