package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;

import java.util.List;

/**
 * А Интерфейс типа "Массив", описывающий методы класса на языке BSL
 *
 * @param <TArray> тип массив в Java
 * @param <TItem> тип элементов коллекции
 * @param <TComparable> тип сравниваемых элементов коллекции
 */
public interface IArrayBslInterface<TArray, TItem, TComparable>
{
  /**
   * А Функция создания массива
   * @return Результат создания массива
   */
  TArray constructorDefault(final IG5Type invokingType);

  /**
   * А Функция создания массива из итерируемого типа
   * @return Результат создания массива
   */
  TArray constructorCopy(final IG5Type invokingType,
                         final IG5Iterable<TItem> source
  );

  /**
   * А Функция установки значения элемента массива
   */
  void set(final TArray thisRef,
           final int index,
           final TItem item
  );

  /**
   * А Функция добавления значения в массив
   */
  void insert(final TArray thisRef,
              final int index,
              final TItem item
  );

  /**
   * А Функция добавления значений в массив
   */
  void insertAll(final TArray thisRef,
                 final int index,
                 final IG5Iterable<TItem> source
  );

  /**
   * A Функция доступа по индексу - получение
   * @param index индекс запрашиваемого элемента
   * @return запрашиваемый элемент массива
   */
  TItem indexGet(final TArray receiver,
                 final int index
  );

  /**
   * A Функция доступа по индексу - запись
   * @param index индекс изменяемого элемента
   * @param value значение нового элемента массива
   */
  void indexSet(final TArray receiver,
                final int index,
                final TItem value
  );

  /**
   * А Функция получения тестовых объектов
   * @return список тестовых объектов
   */
  List<TArray> getTestObjects();

}
