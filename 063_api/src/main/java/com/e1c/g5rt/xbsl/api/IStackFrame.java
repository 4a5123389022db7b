package com.e1c.g5rt.xbsl.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedStackPart;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Фрейм стека вызовов процесса.
 */
public interface IStackFrame {

    /**
     * Получить владельца метода.
     */
    @Nullable
    Object getOwner();

    /**
     * Тип владельца.
     */
    @Nullable
    IG5Type getOwnerType();

    /**
     * Имя метода.
     */
    Term getMethodName();

    /**
     * Сформированное представление метода.
     */
    Term getMethodPresentation();

    /**
     * Строка метода.
     */
    int getLineNumber();

    /**
     * Модуль.
     */
    IModuleInterface getModule();

    /**
     * Процесс.
     */
    IBslProcess getBslProcess();

    /**
     * Маркеры для следующего вызова, по умолчанию пусто.
     */
    default Set<String> getNextCallMetaMarkers() {
        // Empty and immutable by default; implementations that add markers must return their own
        // set.
        return Collections.emptySet();
    }

    /**
     * Окружение процесса.
     */
    default IRuntimeEnvironment getEnvironment() {
        // Goes through the process, so it fails the same way getBslProcess does if no process is
        // attached.
        return getBslProcess().getEnvironment();
    }

    /**
     * Часть стека для прикладного исключения.
     */
    G5AppliedStackPart getStackPart();

    /**
     * Получить метаобъект выполняемого метода.
     * @return метаобъект вызываемого метода
     */
    IMetaObject getMetaObject();

    /**
     * Дополнительные данные по ключу, по умолчанию null.
     */
    @Nullable
    default Map<Object, List<Object>> getAdditionalData(String key) {
        // Null, not an empty map, means nothing is stored under the key; callers must check for
        // it.
        return null;
    }

    /**
     * Метаобъекты объектов модуля.
     * @return метаобъекты для типа, в котором находится вызов
     */
    default Map<IBslModuleType, IBslObjectMetaObject> getObjectsMetaObjects() {
        // Taken from the module, not from the frame's owner, so all frames of one module share the
        // result.
        return getModule().getObjectsMetaObjects();
    }
}
