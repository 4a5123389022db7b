package com.e1c.g5rt.xbsl.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.time.ITimeService;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Окружение времени выполнения.
 */
public interface IRuntimeEnvironment extends ICompileEnvironment, IStructureLayoutExProvider {

    /**
     * Получить тип G5 для значения.
     */
    IG5Type getType(Object val);

    /**
     * Метаобъект для типа.
     */
    @Override
    IMetaObject getMetaObject(G5TypeSpec type);

    /**
     * Преобразовать ошибку времени выполнения во внутреннюю ошибку.
     * @param ex       исключение времени выполнения
     * @param bslProcess процесс
     * @return обертка для ошибки
     */
    @Nullable
    G5AppliedException wrapException(RuntimeException ex, IBslProcess bslProcess);

    /**
     * Глобальный контекст, поставщик метаобъектов.
     */
    @Override
    IAttachedObjects<IGcRtMetaObject> getGlobalContext();

    /**
     * Values of the global context, kept apart from the metaobjects returned by getGlobalContext.
     */
    IAttachedObjects<Object> getGlobalContextValues();

    /**
     * Загрузчик литералов.
     */
    ILiteralLoader getLiteralLoader();

    /**
     * Язык по умолчанию для получения представлений типов/методов/свойств.
     */
    LangAlias getDefaultAlias();

    /**
     * Служба времени.
     */
    ITimeService timeService();

    /**
     * Источник случайности.
     */
    Random random();

    /**
     * Криптографически стойкий источник случайности.
     */
    SecureRandom secureRandom();

    /**
     * Лимит байтового размера объекта.
     */
    @Nullable
    default Long getObjectByteSizeLimit() {
        // Null means no limit is set.
        return null;
    }
}
