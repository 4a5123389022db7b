/*
 * Runtime meta-object for the UUID type. It mirrors the instance methods, static methods and
 * constructors of UuidCtMetaObject.INSTANCE and forwards each numbered call to an
 * IUuidBslInterface implementation. create handles constructor numbers 0 and 1. callMethodN first
 * resolves static numbers 2 to 8, which ignore the receiver, then instance numbers 0 and 1, which
 * act on it.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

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

public final class UuidRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

  // Методы
  private final List<ITypeRtMetaMethod> methods;

  // Статические методы
  private final List<ITypeRtMetaMethod> staticMethods;

  // Конструкторы
  private final List<IMetaConstructor> ctors;

  // Интерфейс доступа к реализации
  private final IUuidBslInterface impl;

  public UuidRtMetaObject(IUuidBslInterface impl) {
    // Hands the implementation to MetaUtilsRt.checkBslImplName; it runs only with Java assertions
    // enabled.
    assert MetaUtilsRt.checkBslImplName(IUuidBslInterface.class, impl);
    this.impl = impl;
    // Instance and static lists are each built once from their compile-time counterpart, and the
    // getters below return them unchanged.
    this.methods = createMethodsList(UuidCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.staticMethods = createMethodsList(UuidCtMetaObject.INSTANCE.getStaticMetaMethods());
    this.ctors = createConstructorList(UuidCtMetaObject.INSTANCE);
  }

  @Override
  public G5TypeSpec owner() {
    return UuidCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
    return staticMethods;
  }

  /**
   * Number 0 passes bslProcess to the implementation; number 1 casts params[0] to String. type is
   * not read, and any other number throws IllegalStateException with that number as message.
   */
  public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
    switch (number) {
      case 0:
        // Конструктор()
        return impl.constructorFromTimeAndRandom(bslProcess);
      case 1:
        // Конструктор(Представление)
        return impl.constructorFromString((String) params[0]);
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  /**
   * The first switch has no default, so any number it does not match falls through to the instance
   * switch. For example, 4 returns impl.version5 with params[0] as String, while 1 skips every
   * case here and reaches impl.toString(receiver).
   */
  public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
    switch (number) {
      case 2: // Версия1
        return impl.version1();
      case 3: // Версия4
        return impl.version4(bslProcess);
      case 4: // Версия5
        return impl.version5((String) params[0]);
      case 5: // Версия7
        return impl.version7(bslProcess);
      case 6: // Случайный
        return impl.random(bslProcess);
      case 7: // ИзИмени
        return impl.fromName((String) params[0]);
      case 8: // ИзУпорядоченногоВремени
        return impl.fromOrderedTime(bslProcess);
    }

    // Only the instance methods below use the receiver; the static calls above return before this
    // point.
    final Object thisRef = receiver;
    // Only 0 and 1 are valid at this point; any other number, including negative ones or ones
    // above 8, throws IllegalStateException.
    switch (number) {
      case 0: // Представление
        return impl.presentation(thisRef);
      case 1: // ВСтроку
        return impl.toString(thisRef);
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  @Override
  public List<? extends IMetaConstructor> getMetaConstructors() {
    return ctors;
  }
}
