/*
 * Describes the runtime type for HTTP exceptions as one shared instance in the Http namespace. Its
 * base types come from ExceptionG5Type, so it is treated as a kind of exception.
 */
package com.e1c.g5rt.appliedobjects.http.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class HttpExceptionG5Type extends G5SimpleType {

    private static final QNames TYPE_NAME =
        QNames.create(HttpHeadersG5Type.STD_HTTP, "HttpException", "ИсключениеHttp"); //$NON-NLS-1$ //$NON-NLS-2$

    public static final HttpExceptionG5Type INSTANCE = new HttpExceptionG5Type();

    /**
     * The private constructor makes INSTANCE the only object of this type.
     */
    private HttpExceptionG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::HttpException"; //$NON-NLS-1$
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return ExceptionG5Type.typeSet();
    }
}
