package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * А Класс метаобъекта типа "Версия" для RT стороны
 */
public final class VersionRtMetaObject extends MetaObjectBase
  implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

  /**
   * А Поле хранения полной информации о доступных методах на RT стороне
   */
  private final List<ITypeRtMetaMethod> methods;

  /**
   * А Поле хранения полной информации о доступных свойствах на RT стороне
   */
  private final List<ITypeRtMetaProperty> properties;

  /**
   * А Поле хранения полной информации о доступных конструкторах на RT стороне
   */
  private final List<IMetaConstructor> ctors;

  /**
   * А Поле хранения связи с RT интерфейсом типа "Версия"
   */
  private final IVersionBslInterface impl;

  /**
   * А Конструктор метаобъекта типа "Версия" на RT стороне
   */
  public VersionRtMetaObject(final IVersionBslInterface impl)
  {
    // The assert only runs with assertions enabled; it checks that impl is a matching
    // implementation of IVersionBslInterface and does nothing in production runs.
    assert MetaUtilsRt.checkBslImplName(IVersionBslInterface.class, impl);

    this.impl = impl;
    // RT method list is built from the CT metaobject's list, so the case numbers in callMethodN
    // must match the indexes declared there.
    this.methods = createMethodsList(VersionCtMetaObject.INSTANCE.getPermanentMetaMethods());
    // Properties come from the CT metaobject as well; getPropertyN case numbers must follow that
    // declaration order.
    this.properties = createPropertiesList(VersionCtMetaObject.INSTANCE);
    this.ctors = createConstructorList(VersionCtMetaObject.INSTANCE);
  }

  /**
   * А Функция получения G5TypeSpec типа-владельца метода
   */
  @Override
  public G5TypeSpec owner()
  {
    return VersionCtMetaObject.OWNER;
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
   * Dispatches by method number: 0 is presentation, 1 is toString; any other number is an internal
   * mismatch and throws IllegalStateException with the number as message.
   */
  public Object callMethodN(final int number,
                            final Object receiver,
                            final Object[] params,
                            final IBslProcess bslProcess
                            )
  {
    // The receiver is passed through unchanged; the impl does any cast to its own type.
    final Object thisRef = receiver;
    switch (number)
    {
      case 0:
      {
        return impl.presentation(
          thisRef);
      }
      case 1:
      {
        return impl.toString(
          thisRef);
      }
      default:
      {
        throw new IllegalStateException(Integer.toString(number));
      }
    }
  }

  /**
   * А Функция получения метаданных свойств
   */
  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
  {
    return this.properties;
  }

  /**
   * А Функция получения значения свойства на RT стороне
   */
  public Object getPropertyN(final int number,
                             final Object receiver,
                             final IBslProcess bslProcess
                             )
  {
    // Property numbers follow the CT declaration: 0 is qualifier, 1 is segments; others throw.
    final Object thisRef = receiver;
    switch (number)
    {
      case 0: //.qualifier
      {
        return impl.getQualifier(
          thisRef);
      }
      case 1: //.segments
      {
        return impl.getSegments(
          thisRef);
      }
      default:
      {
        throw new IllegalStateException(Integer.toString(number));
      }
    }
  }

  /**
   * А Функция записи значения свойства на RT стороне; записываемых свойств нет
   */
  public void setPropertyN(final int number,
                           final Object receiver,
                           final Object value,
                           final IBslProcess bslProcess
                           )
  {
    // The type has no writable properties, so every number throws here.
    throw new IllegalStateException(Integer.toString(number));
  }

  /**
   * А Функция создания экземпляра типа выбранным конструктором
   */
  public Object create(final IG5Type type,
                       final int number,
                       final Object[] params,
                       final IBslProcess bslProcess
                       )
  {
    // Only constructor 0 exists; it takes one argument, cast to String, so a non-string value
    // fails with ClassCastException.
    switch (number)
    {
      case 0:
      {
        return impl.constructor(
          (String) params[0]
        );
      }
      default:
      {
        throw new IllegalStateException(Integer.toString(number));
      }
    }
  }

  /**
   * А Функция получения метаданных конструкторов
   */
  @Override
  public List<? extends IMetaConstructor> getMetaConstructors()
  {
    return this.ctors;
  }

}
