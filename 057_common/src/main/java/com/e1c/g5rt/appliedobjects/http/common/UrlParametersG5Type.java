/*
 * Defines the runtime type for Url parameters. It accepts IQueryOptions values, defaults to a new
 * empty QueryOptions and is mapped by its annotation to the TypeScript names given there.
 */
package com.e1c.g5rt.appliedobjects.http.common;

import com.e1c.annotations.Nonnull;
import com.e1c.g5.rt.http.IQueryOptions;
import com.e1c.g5.rt.http.QueryOptions;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип параметров Url.
 */
@TSTypeMap(
    tsTypeValuePackage = "Runtime/Contexts/Http/UrlParametersType",
    tsTypeValue = "urlParametersG5Type",
    tsValueClassPackage = "Runtime/Contexts/Http/UrlParameters",
    tsValueClass = "UrlParameters"
)
public final class UrlParametersG5Type extends G5SimpleType {

    /** Имя типа */
    public static final QNames TYPE_NAME =
        QNames.create(HttpHeadersG5Type.STD_HTTP, "UrlParameters", "ПараметрыUrl"); //$NON-NLS-1$ //$NON-NLS-2$

    public static final UrlParametersG5Type INSTANCE = new UrlParametersG5Type();

    @Override
    @Nonnull
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public boolean canValueBeAssigned(Object value) {
        // Any IQueryOptions implementation is accepted, and null fails the instanceof check.
        return value instanceof IQueryOptions;
    }

    @Override
    public Object getDefaultValue() {
        // Each call returns a fresh QueryOptions, so defaults are never shared.
        return new QueryOptions();
    }

    @Override
    public String getUniqueId() {
        // The id uses RequestParameters, not the UrlParameters name in TYPE_NAME.
        return "Std::RequestParameters"; //$NON-NLS-1$
    }
}
