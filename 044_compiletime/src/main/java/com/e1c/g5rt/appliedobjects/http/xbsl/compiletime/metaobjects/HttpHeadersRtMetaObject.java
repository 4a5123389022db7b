/*
 * Runtime counterpart of the compile-time headers meta object: it wraps an
 * IHttpHeadersBslInterface implementation and routes numbered method and constructor calls to it.
 * Its method and constructor lists are derived from the compile-time singleton, so the numbers
 * seen at run time are those assigned there. The receiver is passed through unchanged as thisRef.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class HttpHeadersRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux {
  private final List<ITypeRtMetaMethod> methods;
  private final List<IMetaConstructor> ctors;

  /**
   * Held as a raw type, so arguments go through as Object and type mismatches surface inside the
   * implementation. Header names are cast to String first and throw ClassCastException if they are
   * not strings.
   */
  private final IHttpHeadersBslInterface impl;

  public HttpHeadersRtMetaObject(IHttpHeadersBslInterface impl) {
    // Runs only when assertions are enabled; with them off, no name check is made.
    assert MetaUtilsRt.checkBslImplName(IHttpHeadersBslInterface.class, impl);

    this.impl = impl;
    this.methods = createMethodsList(HttpHeadersCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.ctors = createConstructorList(HttpHeadersCtMetaObject.INSTANCE);
  }

  @Override
  public G5TypeSpec owner() {
    return HttpHeadersCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return this.methods;
  }

  @Override
  public Object callMethodN(int number, Object receiver, Object[] params,
      IBslProcess bslProcess) {
    Object thisRef = receiver;

    // Cases follow the numbering in HttpHeadersCtMetaObject; for example, number 4 is Remove and
    // uses only params[0]. Any other number throws IllegalStateException carrying that number.
    switch (number) {
      case 0:
        return this.impl.add(thisRef, (String) params[0], params[1]);
      case 1:
        return this.impl.addHeaders(thisRef, params[0]);
      case 2:
        return this.impl.set(thisRef, (String) params[0], params[1]);
      case 3:
        return this.impl.setHeaders(thisRef, params[0]);
      case 4:
        return this.impl.remove(thisRef, (String) params[0]);
      case 5:
        return this.impl.clear(thisRef);
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  @Override
  public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
    // Number 0 is the no-argument constructor and 1 the one taking a headers map in params[0].
    switch (number) {
      case 0:
        return impl.ctor();
      case 1:
        return impl.ctor(params[0]);
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  @Override
  public List<? extends IMetaConstructor> getMetaConstructors() {
    return this.ctors;
  }

}
