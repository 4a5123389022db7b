package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;

import java.util.List;

/**
 * Read-only array operations. Indexes are int, while counts stay Object.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface IReadableArrayBslInterface<
        TArray,
        TItem
        > {

    TArray constructorCopy(IG5Type g5Type, IG5Iterable<TItem> src);

    int bound(TArray receiver);

    TItem last(TArray receiver);

    TItem get(TArray receiver, int index);

    boolean containsAll(TArray receiver, IG5Iterable<TItem> iterable, boolean ordered);

    /**
     * As in find and findFromEnd, count is Object.
     */
    IG5Array<TItem> subArray(TArray receiver, int index, Object count);

    /**
     * Поиск с конца массива
     *
     * @param receiver массив
     * @param val      искомое значение
     * @param begin    позиция начала поиска
     * @param height   количество рассматриваемых элементов
     * @return результат поиска
     */
    Object findFromEnd(TArray receiver, TItem val, int begin, Object height);

    /**
     * Поиск с начала массива
     *
     * @param receiver массив
     * @param val      искомое значение
     * @param begin    позиция начала поиска
     * @param height   количество рассматриваемых элементов
     * @return результат поиска
     */
    Object find(TArray receiver, TItem val, int begin, Object height);

    /**
     * Conversion to a string takes a process, while debugString writes into the supplied builder.
     */
    String toString(TArray array, IBslProcess p);

    void debugString(TArray receiver, IDebugStringBuilder dsb);

    TItem indexGet(TArray receiver, int idx);

    /**
     * Returns sample receivers for exercising implementations.
     */
    List<TArray> getTestObjects();

}
