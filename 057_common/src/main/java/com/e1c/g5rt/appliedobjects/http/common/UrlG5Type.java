/*
 * Describes the runtime Url type as a singleton in the Http namespace. Its annotation maps it to
 * the TypeScript type value and value class named there.
 */
package com.e1c.g5rt.appliedobjects.http.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип Url.
 */
@TSTypeMap(
    tsTypeValuePackage = "Runtime/Contexts/Http/UrlG5Type",
    tsTypeValue = "urlG5Type",
    tsValueClassPackage = "Runtime/Contexts/Http/G5Url",
    tsValueClass = "G5Url"
)
public final class UrlG5Type extends G5SimpleType {

    public static final UrlG5Type INSTANCE = new UrlG5Type();

    /** Имя типа */
    public static final QNames TYPE_NAME = QNames.create(HttpHeadersG5Type.STD_HTTP, "Url", "Url"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private UrlG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
    	// The id is a fixed string, kept apart from the qualified name in TYPE_NAME.
    	return "Std::Url"; //$NON-NLS-1$
    }
}
