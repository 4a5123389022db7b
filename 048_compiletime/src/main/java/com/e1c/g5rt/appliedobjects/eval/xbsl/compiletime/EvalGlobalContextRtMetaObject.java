/*
 * Binds the compile-time Eval and Execute declarations to a supplied implementation. The
 * constructor turns the singleton's meta-methods into runtime methods. callMethodN maps each
 * method number to a call on IEvalGlobalContextBslInterface, passing the single argument as a
 * String.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.GcRtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;

import java.util.List;

/**
 * Eval global context runtime-object.
 *
 */
public final class EvalGlobalContextRtMetaObject extends GcRtMetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux {
  private final List<IGcRtMetaMethod> methods;
  private final IEvalGlobalContextBslInterface impl;

  public EvalGlobalContextRtMetaObject(IEvalGlobalContextBslInterface impl) {
    this.impl = impl;
    // The runtime list comes from the compile-time declarations, so both sides share the same
    // method numbering.
    this.methods = createGcMethodsList(EvalGlobalContextCtMetaObject.INSTANCE.getGlobalMetaMethods());
  }

  @Override
  public List<? extends IGcRtMetaMethod> getGlobalMetaMethods() {
    return methods;
  }

  @Override
  public Object callMethodN(int number, final Object receiver_, final Object[] params, final IBslProcess bslProcess) {
    final Object receiver = receiver_;
    switch (number) {
      case 0:
        // The cast is unchecked: a non-String argument throws ClassCastException here.
        return impl.eval(receiver, (String) params[0], bslProcess);
      case 1:
        impl.execute(receiver, (String) params[0], bslProcess);
        // Execute yields no value, so callers always receive null.
        return null;
      default:
        // Reached only when a number has no case, such as a declared method added without a
        // matching branch.
        throw new IllegalStateException(Integer.toString(number));
    }
  }
}
