/*
 * Picks the per-type string loader: a type whose first reflected public method carries RuString
 * gets RuAnnotationTypeLocaleCache, and any other type gets DefaultAnnotationTypeLocaleCache.
 */
package com.e1c.g5.i18n.internal;

import com.e1c.g5.i18n.RuString;

public final class AnnotationProcessTemplateSelector {
    private final IResourceLoader resounceLoader;

    AnnotationProcessTemplateSelector() {
        // The resource loader is chosen once per selector by Java version and shared by every
        // loader it builds.
        if (JigsawReflection.javaLessThan9()) {
            resounceLoader = new ClassicResourceLoader();
        } else {
            resounceLoader = new JPMSResourceLoader();
        }
    }

    public ITypeStringLoader buildTemplate(Class<?> type) {
        if (type.getMethods().length > 0 && type.getMethods()[0].isAnnotationPresent(RuString.class)) {
            return new RuAnnotationTypeLocaleCache(type, resounceLoader);
        }
        return new DefaultAnnotationTypeLocaleCache(type, resounceLoader);
    }
}
