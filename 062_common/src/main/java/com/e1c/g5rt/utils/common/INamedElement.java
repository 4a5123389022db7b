package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.collections.G5Collections;

import java.util.Collection;
import java.util.List;

/**
 * Именованный элемент
 *
 */
public interface INamedElement {

    /**
     * Получить имя
     * 
     * @return Имя
     */
    Term getNameTerm();
    
    /**
     * Проверяет, что имя задано
     * 
     * @return {@code false} for {@link Term#EMPTY} or {@code null} name term
     */
    default boolean nameNotEmpty() {
    	// Null is checked here, but hasSystemName below calls getNameTerm() without a null check.
    	Term name = getNameTerm();
    	return name != null && !name.equals(Term.EMPTY);
    }
    
    /**
     * Проверяет, задано ли системное имя
     * 
     * @return {@code true} для {@link Term#isSys системного} терма
     */
    default boolean hasSystemName() {
    	return getNameTerm().isSys();
    }
    
    /**
     * Находит все узлы структуры с указанным именем
     * 
     * @param <T> тип узла
     * @param name искомое имя
     * @param items коллекция для поиска
     * 
     * @return список всех найденных поиском узлов
     */
    static <T extends INamedElement> List<T> filterByName(String name, Collection<? extends T> items) {
        // The predicate calls getNameTerm() on every item, so items must not have a null term.
        return G5Collections.lazyResultFilter(items, item -> item.getNameTerm().hasValue(name));
    }
    
    /**
     * Находит первый узел структуры с указанным именем 
     * 
     * @param <T> тип узла
     * @param name искомое имя
     * @param items коллекция для поиска
     * 
     * @return первый найденный поиском узел
     */
    @Nullable
    static <T extends INamedElement> T findByName(String name, Collection<? extends T> items) {
        // Returns the first match in iteration order, or null if nothing matches.
        for (T item : items) {
            if (item.getNameTerm().hasValue(name)) {
                return item;
            }
        }
        
        return null;
    }
    
}
