package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.collections.iface.IG5Iterable;

/**
 * А Интерфейс типа "Коллекция", описывающий методы класса на языке BSL
 *
 * @param <TCollection> тип коллекция в Java
 */
public interface ICollectionBslInterface<TCollection, TItem>
{
  /**
   * А Функция добавления значения в коллекцию
   * @param thisRef коллекция, к которой добавляется
   * @param item элемент, добавляемый в коллекцию
   * @return результат выполнения метода
   */
  boolean add(final TCollection thisRef,
              final TItem item
  );

  /**
   * A Функция добавления значения в коллекцию
   * @param thisRef коллекция, к которой добавляется
   * @param source итератор добавляемых элементов
   * @return результат выполнения метода
   */
  boolean addAll(final TCollection thisRef,
                 final IG5Iterable<TItem> source
  );
}
