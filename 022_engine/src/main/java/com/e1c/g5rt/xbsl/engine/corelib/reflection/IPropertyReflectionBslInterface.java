package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.List;

/**
 * Метаданные свойства
 */
public interface IPropertyReflectionBslInterface<TProp, TType, TSet> {

    /**
     * Имя свойства
     */
    Term getName(TProp thisObject);

    /**
     * Типы данных
     */
    IG5ReadableSet<IG5Type> getTypes(TProp thisObject);

    /**
     * Только чтение
     */
    boolean getReadOnly(TProp thisObject);

    /**
     * Аннотации
     */
    IG5ReadableSet<G5Annotation> getAnnotations(TProp thisObject);

    /**
     * Получает свойство. Если свойство не определено у объекта, то возвращает null.
     * Возможна ситуация, когда у объекта свойство определено, но ему присвоили Неопределено.
     * @param object объект
     */
    Object get(TProp thisObject, Object object, IBslProcess bslProcess);

    /**
     * Устанавливает значение свойства
     * @param object объект
     * @param value значение
     */
    void set(TProp thisObject, Object object, Object value, IBslProcess bslProcess);

    /**
     * Возвращает строковое представление свойства
     * @return строка
     */
    String toString(TProp thisObject);

    /**
     * Возвращает представление свойства для пользователя для вывода на печать
     * @return строка
     */
    String presentation(TProp thisObject, IBslProcess bslProcess);

    /**
     * Объекты для тестирования
     */
    List<TProp> getTestObjects();
}
