/*
 * Defines the runtime type for mutable HTTP headers. It accepts only HttpHeaders values, defaults
 * to a new empty HttpHeaders and names ReadableHttpHeadersG5Type as its base. It also holds the
 * Http namespace term that the other types here use for their names.
 */
package com.e1c.g5rt.appliedobjects.http.common;

import com.e1c.annotations.Nonnull;
import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Тип заголовков запроса и ответа протокола Http.
 */
public final class HttpHeadersG5Type extends G5SimpleType {

    public static final HttpHeadersG5Type INSTANCE = new HttpHeadersG5Type();

    /**
     * This is a child of the standard namespace. Since the other types read it, using any of them
     * initializes this class.
     */
    public static final NamespaceTerm STD_HTTP = StdBaseNs.STD.createInner("Http", "Http"); //$NON-NLS-1$ //$NON-NLS-2$

    /** Имя типа */
    public static final QNames TYPE_NAME =
        QNames.create(STD_HTTP, "HttpHeaders", "ЗаголовкиHttp"); //$NON-NLS-1$ //$NON-NLS-2$

    @Override
    @Nonnull
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public boolean canValueBeAssigned(Object value) {
        // Only concrete HttpHeaders instances pass, and null fails the instanceof check.
        return value instanceof HttpHeaders;
    }

    @Override
    public Object getDefaultValue() {
        return new HttpHeaders();
    }

    @Override
    public String getUniqueId() {
        return "Std::HttpHeaders"; //$NON-NLS-1$
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return ReadableHttpHeadersG5Type.INSTANCE.asTypeSet();
    }
}
