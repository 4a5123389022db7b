/*
 * Marks entities that carry qualified names and filters collections of them by name.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.collections.G5Collections;

import java.util.Collection;
import java.util.List;

/**
 * Представляет именованную сущность
 */
public interface IQNamed {

    QNames getQNames();

    /**
     * Фильтрация объектов по имени
     */
    static <T extends IQNamed> List<T> filterByName(Name name, Collection<? extends T> items) {
        // Matches by the simple part only, so items from any namespace with that name pass.
        return G5Collections.lazyResultFilter(items, item -> item.getQNames().hasName(name.getName()));
    }

    /**
     * Фильтрация объектов по имени
     */
    static <T extends IQNamed> List<T> filterByQName(QName name, Collection<? extends T> items) {
        // Unlike filterByName, the whole qualified name must match.
        return G5Collections.lazyResultFilter(items, item -> item.getQNames().hasQName(name));
    }
}
