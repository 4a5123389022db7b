package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.math.BigDecimal;

/**
 * Интерфейс BSL-реализации типа, представляющего значение версии.
 *
 * @param <TVersion>    тип представления значения версии на языке Java.
 */
public interface IVersionBslInterface<TVersion>
{

    /**
     * Конструктор из строкового представления версии.
     */
    TVersion constructor(String data);
    /**
     * The version value passed in is one made by the constructor.
     */
    String getQualifier(TVersion data);
    /**
     * Numeric segments are exposed as BigDecimal values in a read-only array.
     */
    IG5ReadableArray<BigDecimal> getSegments(TVersion data);
    String presentation(TVersion data);
    String toString(TVersion data);
}
