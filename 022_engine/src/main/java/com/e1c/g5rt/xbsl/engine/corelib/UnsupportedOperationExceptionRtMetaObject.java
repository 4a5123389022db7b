/*
 * Runtime meta-object for UnsupportedOperationException. It builds its constructor list from
 * UnsupportedOperationExceptionCtMetaObject.INSTANCE. It turns a constructor number plus an
 * argument array into a call on the IUnsupportedOperationExceptionBslInterface implementation. The
 * numbers in create match those declared on the compile-time side.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class UnsupportedOperationExceptionRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

  // Конструкторы
  private final List<IMetaConstructor> ctors;

  // Интерфейс доступа к реализации
  private final IUnsupportedOperationExceptionBslInterface impl;

  public UnsupportedOperationExceptionRtMetaObject(
      IUnsupportedOperationExceptionBslInterface impl) {
    // Hands the implementation to MetaUtilsRt.checkBslImplName; the check runs only when Java
    // assertions are enabled.
    assert MetaUtilsRt.checkBslImplName(IUnsupportedOperationExceptionBslInterface.class, impl);
    this.impl = impl;
    this.ctors = createConstructorList(UnsupportedOperationExceptionCtMetaObject.INSTANCE);
  }

  @Override
  public G5TypeSpec owner() {
    return UnsupportedOperationExceptionCtMetaObject.OWNER;
  }

  /**
   * Arguments arrive as an untyped array laid out by the chosen signature. For example, number 3
   * casts params[0] to String as the description and params[1] to G5AppliedException as the cause;
   * a value of another class throws ClassCastException. type and bslProcess are not read, and any
   * number outside 0 to 3 throws IllegalStateException.
   */
  public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
    switch (number) {
      case 0:
        // Конструктор()
        return impl.ctor();
      case 1:
        // Конструктор(Описание)
        return impl.ctorDescription((String) params[0]);
      case 2:
        // Конструктор(Причина)
        return impl.ctorCause((G5AppliedException) params[0]);
      case 3:
        // Конструктор(Описание, Причина)
        return impl.ctorDescriptionCause((String) params[0], (G5AppliedException) params[1]);
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  @Override
  public List<? extends IMetaConstructor> getMetaConstructors() {
    return ctors;
  }
}
