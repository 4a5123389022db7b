/*
 * Builds a qualified name info from a bilingual name pair. It takes the English namespace and name
 * for the English alias, and the Russian forms for every other alias.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.lang.QNameInfo;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.LangAlias;

public final class NamesInfoHelper {

    public static QNameInfo ofName(QNames info, LangAlias alias) {
        if (alias == LangAlias.English) {
            return new QNameInfo(info.getNamespace().en().toString(), info.getName().en());
        } else {
            return new QNameInfo(info.getNamespace().ru().toString(), info.getName().ru());
        }
    }

    /**
     * The prefix is added only to the simple name, never to the namespace. For prefix "get" and
     * English name "Value", the name becomes "getValue".
     */
    public static QNameInfo ofName(String prefix, QNames info, LangAlias alias) {
        if (alias == LangAlias.English) {
            return new QNameInfo(info.getNamespace().en().toString(), prefix + info.getName().en());
        } else {
            return new QNameInfo(info.getNamespace().ru().toString(), prefix +  info.getName().ru());
        }
    }

    /**
     * Private, so the class cannot be instantiated and only its static methods are used.
     */
    private NamesInfoHelper() {

    }
}
