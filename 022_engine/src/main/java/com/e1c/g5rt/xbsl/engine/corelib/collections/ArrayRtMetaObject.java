/*
 * Runs array operations at runtime by translating numbered calls into calls on an
 * IArrayBslInterface implementation. The constructor takes that implementation and builds the
 * runtime method and constructor lists from ArrayCtMetaObject.INSTANCE, so their numbering follows
 * the compile-time lists. callMethodN and create switch on those numbers, while indexGet and
 * indexSet forward the receiver directly. Index arguments are converted with MetaUtilsRt.asInt and
 * iterable arguments are cast to IG5Iterable before delegating. The compile-side INDEX_INFO
 * instance is reused for indexing data.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * А Класс родительского класса "Массив" для RT стороны
 */
public final class ArrayRtMetaObject extends MetaObjectBase
  implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
  /**
   * А Поле хранения полной информации о доступных методах на RT стороне
   */
  private final List<ITypeRtMetaMethod> methods;

  /**
   * А Поле хранения полной информации о доступных конструкторах на RT стороне
   */
  private final List<IMetaConstructor> ctors;

  /**
   * А Поле хранения связи с RT интерфейсом типа "Массив"
   */
  private final IArrayBslInterface impl;

  /**
   * А Конструктор родительского класса "Массив" на RT стороне
   */
  public ArrayRtMetaObject(final IArrayBslInterface impl)
  {
    // This check runs only when the JVM has assertions enabled; otherwise the implementation is
    // stored without it.
    assert MetaUtilsRt.checkBslImplName(IArrayBslInterface.class, impl);

    this.impl = impl;
    // Reading ArrayCtMetaObject.INSTANCE here triggers that class's static initialisation if it
    // has not run yet.
    this.methods = createMethodsList(ArrayCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.ctors = createConstructorList(ArrayCtMetaObject.INSTANCE);
  }

  /**
   * А Функция получения G5TypeSpec типа-владельца метода
   */
  @Override
  public G5TypeSpec owner()
  {
    return ArrayCtMetaObject.OWNER;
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
   * Dispatches on the number assigned in ArrayCtMetaObject. For example, a call of InsertAll
   * arrives as number 2, with params[0] as the index and params[1] as the source, and reaches
   * impl.insertAll. Any other number, such as 3, throws IllegalStateException with the message
   * "3".
   */
  public Object callMethodN(final int number,
                            final Object receiver,
                            final Object[] params,
                            final IBslProcess bslProcess
                            )
  {
    final Object thisRef = receiver;
    switch (number)
    {
      case 0:
      {
        this.impl.set(
          thisRef,
          MetaUtilsRt.asInt(params[0], 0),
          params[1]
        );
        // Cases end with break rather than return, so all three void methods reach the single null
        // return at the end.
        break;
      }
      case 1:
      {
        this.impl.insert(
          thisRef,
          MetaUtilsRt.asInt(params[0], 0),
          params[1]
        );
        break;
      }
      case 2:
      {
        // A params[1] that is not an IG5Iterable fails with ClassCastException here; the element
        // type is not checked by this cast.
        this.impl.insertAll(
          thisRef,
          MetaUtilsRt.asInt(params[0], 0),
          (IG5Iterable<Object>) params[1]
        );
        break;
      }
      default:
      {
        throw new IllegalStateException(Integer.toString(number));
      }
    }
    return null; //Устанавливаем нуль для имитации отсутствующего возвращаемого значения
  }

  /**
   * Возвращает информацию об индексировании типа-владельца
   */
  @Override
  public IndexOperatorInfo getIndexOperatorInfo()
  {
    return ArrayCtMetaObject.INDEX_INFO;
  }

  @Override
  public Object indexGet(final Object receiver,
                         final Object index,
                         final IBslProcess bslProcess
                        )
  {
    final Object thisRef = receiver;
    return this.impl.indexGet(
      thisRef,
      MetaUtilsRt.asInt(index, -1)
    );
  }

  @Override
  public void indexSet(final Object receiver,
                       final Object index,
                       final Object value,
                       final IBslProcess bslProcess
                      )
  {
    final Object thisRef = receiver;
    this.impl.indexSet(
      thisRef,
      MetaUtilsRt.asInt(index, -1),
      value
    );
  }

  /**
   * The requested type is passed through to both constructors. Number 0 ignores params, while
   * number 1 casts params[0] to IG5Iterable and hands it to constructorCopy.
   */
  public Object create(final IG5Type type,
                       final int number,
                       final Object[] params,
                       final IBslProcess bslProcess
                       )
  {
    switch (number)
    {
      case 0:
      {
        return this.impl.constructorDefault(type);
      }
      case 1:
      {
        return this.impl.constructorCopy(
          type,
          (IG5Iterable<Object>) params[0]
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

  /**
   * А Функция получения тестовых объектов
   */
  @Override
  public List<Object> getTestObjects()
  {
    // Test objects come straight from the implementation.
    return this.impl.getTestObjects();
  }
}
