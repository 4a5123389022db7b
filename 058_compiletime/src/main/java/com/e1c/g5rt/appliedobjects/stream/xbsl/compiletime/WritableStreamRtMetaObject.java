/*
 * Routes runtime calls on writable streams to an implementation object, using the number each
 * method received in the compile-time declarations. Its method list is built from those
 * declarations at construction.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Метаданные записываемого потока.
 */
public final class WritableStreamRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
  private final List<ITypeRtMetaMethod> methods;
  private final IWritableStreamBslInterface impl;

  public WritableStreamRtMetaObject(IWritableStreamBslInterface impl) {
    // Checked only when assertions are enabled.
    assert MetaUtilsRt.checkBslImplName(IWritableStreamBslInterface.class, impl);
    this.impl = impl;
    methods = createMethodsList(WritableStreamCtMetaObject.INSTANCE.getPermanentMetaMethods());
  }

  @Override
  public G5TypeSpec owner() {
    return WritableStreamCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  @Override
  public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
    Object _thisRef = (receiver);
    switch (number) {
      // The encoding argument is passed uncast because its declared type set allows either an
      // encoding value or a string.
      case 0: /* Записать(Текст, Кодировка) */
        //noinspection ReturnCount
        return impl.write(_thisRef, ((String) params[0]), params[1]);
      case 1: /* Записать(Байты) */
        //noinspection ReturnCount
        return impl.write(_thisRef, ((ByteString) params[0]));
      // Flush and Close produce no script value, so both cases return null after calling the
      // implementation; only Close receives the process.
      case 2: /* СброситьБуферы() */
        impl.flush(_thisRef);
        //noinspection ReturnCount
        return null;
      case 3: /* Закрыть() */
        impl.close(_thisRef, bslProcess);
        //noinspection ReturnCount
        return null;
    }
    // Unknown numbers, such as 4, throw with the number as the message.
    throw new IllegalStateException(Integer.toString(number));
  }

}
