package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5Sequence;

/**
 * А Интерфейс контейнера, предоставляющего доступ к последовательности
 *
 * @param <T> тип элемента последовательности
 */
public interface IG5SequenceHolder<T> extends IG5Iterable<T>
{
  /**
   * Gives access to the underlying sequence of the holder.
   */
  IG5Sequence<T> getSequence();
}
