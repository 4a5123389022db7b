/*
 * Dispatches runtime calls on the temporary writable stream type to an implementation object. At
 * construction it builds its method and constructor lists from the compile-time metadata
 * singleton. callMethodN and create then map each declared number to one implementation call and
 * pass the receiver through unchanged.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Метаданные временного записываемого потока.
 */
public final class TemporaryWritableStreamRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
  private final List<ITypeRtMetaMethod> methods;
  private final List<IMetaConstructor> ctors;
  private final ITemporaryWritableStreamBslInterface impl;

  public TemporaryWritableStreamRtMetaObject(ITemporaryWritableStreamBslInterface impl) {
    // The name check runs only when the JVM has assertions enabled; otherwise any implementation
    // is accepted as given.
    assert MetaUtilsRt.checkBslImplName(ITemporaryWritableStreamBslInterface.class, impl);
    this.impl = impl;
    // Both lists are built from the compile-time declarations, so their order and numbering follow
    // those declarations.
    methods = createMethodsList(TemporaryWritableStreamCtMetaObject.INSTANCE.getPermanentMetaMethods());
    ctors = createConstructorList(TemporaryWritableStreamCtMetaObject.INSTANCE);
  }

  @Override
  public G5TypeSpec owner() {
    return TemporaryWritableStreamCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  @Override
  public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
    Object _thisRef = (receiver);
    switch (number) {
      case 0: /* ОткрытьПотокЧтения */
        //noinspection ReturnCount
        return impl.openReadableStream(_thisRef);
      case 1: /* Размер */
        //noinspection ReturnCount
        return impl.size(_thisRef);
    }
    // A number outside the declared cases throws, with the number itself as the message; for
    // example, 2 gives "2".
    throw new IllegalStateException(Integer.toString(number));
  }

  @Override
  public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
    switch (number) {
      case 0: /* Конструктор(РазмерБуфера) */
        //noinspection ReturnCount
        return impl.constructorWithSize(((ByteSize) params[0]), bslProcess);
    }
    throw new IllegalStateException(Integer.toString(number));
  }

  @Override
  public List<? extends IMetaConstructor> getMetaConstructors() {
    return ctors;
  }

}
