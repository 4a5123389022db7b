/*
 * Registers the Eval compile-time meta-object as an attached-objects part through AutoService,
 * which generates a ServiceLoader entry for it.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtAttachedObjectsPart;
import com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime.EvalGlobalContextCtMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.google.auto.service.AutoService;

@AutoService(ICtAttachedObjectsPart.class)
public final class EvalCtAttachedObjectPart implements ICtAttachedObjectsPart {
  @Override
  public IGcCtMetaObject getMetaObject() {
    return EvalGlobalContextCtMetaObject.INSTANCE;
  }
}
