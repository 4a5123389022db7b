/*
 * Defines the runtime type for readable HTTP headers, which HttpHeadersG5Type uses as its base. It
 * accepts any IHttpHeaders value and reports itself as not final.
 */
package com.e1c.g5rt.appliedobjects.http.common;

import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип читаемых заголовков запроса и ответа протокола Http.
 */
public final class ReadableHttpHeadersG5Type extends G5SimpleType {

    public static final ReadableHttpHeadersG5Type INSTANCE = new ReadableHttpHeadersG5Type();

    /** Имя типа */
    public static final QNames TYPE_NAME =
        QNames.create(HttpHeadersG5Type.STD_HTTP, "ReadableHttpHeaders", "ЧитаемыеЗаголовкиHttp"); //$NON-NLS-1$ //$NON-NLS-2$

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public boolean canValueBeAssigned(Object value) {
        // Any IHttpHeaders implementation passes, not only HttpHeaders, and null is rejected.
        return value instanceof IHttpHeaders;
    }

    @Override
    public Object getDefaultValue() {
        // Each call builds a new empty HttpHeaders and wraps it with ReadableHttpHeaders.wrap.
        return ReadableHttpHeaders.wrap(new HttpHeaders());
    }

    @Override
    public String getUniqueId() {
        return "Std::ReadableHttpHeaders"; //$NON-NLS-1$
    }

    @Override
    public boolean isFinal() {
        return false;
    }
}
