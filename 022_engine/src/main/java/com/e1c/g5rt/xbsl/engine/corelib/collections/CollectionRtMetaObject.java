package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * А Класс родительского класса "Коллекция" для RT стороны
 */
public final class CollectionRtMetaObject extends MetaObjectBase
  implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
  /**
   * А Поле хранения полной информации о доступных методах на RT стороне
   */
  private final List<ITypeRtMetaMethod> methods;

  /**
   * А Поле хранения связи с RT интерфейсом типа "Коллекция"
   */
  private final ICollectionBslInterface impl;

  /**
   * А Конструктор коллекции на RT стороне
   */
  public CollectionRtMetaObject(final ICollectionBslInterface impl)
  {
    assert MetaUtilsRt.checkBslImplName(ICollectionBslInterface.class, impl);

    this.impl = impl;
    // The RT list is derived from the CT metaobject, keeping method numbers aligned with the
    // switch below.
    this.methods = createMethodsList(CollectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
  }

  /**
   * А Функция получения G5TypeSpec типа-владельца метода
   */
  @Override
  public G5TypeSpec owner()
  {
    return CollectionCtMetaObject.OWNER;
  }

  /**
   * А Функция получения метаданных методов
   */
  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
  {
    return this.methods;
  }

  /**
   * Returns the impl's boolean result directly; unknown numbers throw IllegalStateException.
   */
  public Object callMethodN(final int number, final Object receiver, final Object[] params,
      final IBslProcess bslProcess)
  {
    final Object thisRef = receiver;
    switch (number) {
      case 0:
      {
        return this.impl.add(
          thisRef,
          params[0]);
      }
      case 1:
      {
        return this.impl.addAll(
          thisRef,
          (IG5Iterable<Object>) params[0]);
      }
      default:
      {
        throw new IllegalStateException(Integer.toString(number));
      }
    }
  }

}
