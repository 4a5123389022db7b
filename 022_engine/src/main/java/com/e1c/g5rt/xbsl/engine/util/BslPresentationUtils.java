/*
 * Builds a one-line text signature of a compile-time method in a chosen language, shaped like
 * "Name(p1: T1, p2: T2): R". The two public methods differ only in whether parameter names are
 * shown, and both delegate to one private builder. Parameter and return type references are first
 * resolved through GenericUtils against the owner type, which may be null, and then rendered by
 * TypePresentationUtils.
 */
package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.utils.TypePresentationUtils;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;

import java.util.Collection;

public final class BslPresentationUtils
{
    /**
     * Получить представление метода.
     * 
     * @param owner владелец
     * @param metaMethod метод
     * @param alias язык, на которым будет строиться представление
     * @param provider провайдер для поиска типов
     * @return представление
     */
    public static String getPresentation(
            @Nullable IG5Type owner,
            ICompileTimeMetaMethod metaMethod,
            LangAlias alias,
            ITypeSpecByNameProvider provider)
    {
        return getPresentation(owner, metaMethod, alias, provider, true);
    }

    /**
     * Получить представление метода без имен параметров.
     * 
     * @param owner владелец
     * @param metaMethod метод
     * @param alias язык, на которым будет строиться представление
     * @param provider провайдер для поиска типов
     * @return представление
     */
    public static String getPresentationWithoutParamNames(
            @Nullable IG5Type owner,
            ICompileTimeMetaMethod metaMethod,
            LangAlias alias,
            ITypeSpecByNameProvider provider)
    {
        return getPresentation(owner, metaMethod, alias, provider, false);
    }

    private static String getPresentation(
            @Nullable IG5Type owner,
            ICompileTimeMetaMethod metaMethod,
            LangAlias alias,
            ITypeSpecByNameProvider provider,
            boolean withParamNames)
    {
        StringBuilder sb = new StringBuilder();
        // An IGcCtMetaMethod is shown by its full qualified name in the alias; any other method is
        // shown by its plain name term.
        if (metaMethod instanceof IGcCtMetaMethod)
        {
            sb.append(((IGcCtMetaMethod) metaMethod).getQNames().getFullName(alias));
        }
        else
        {
            sb.append(metaMethod.getNameTerm().inLang(alias));
        }

        sb.append("(");
        // The ", " separator is added only from the second parameter onward, so a method with zero
        // parameters renders as "Name()" and one with two as "Name(a: X, b: Y)".
        for (int i = 0; i < metaMethod.getParametersCount(); i++)
        {
            if (i != 0)
            {
                sb.append(", ");
            }

            Collection<? extends IG5TypeRef> parameterTypeRefs = metaMethod.getParameterTypes(i);
            Collection<? extends IG5Type> parameterTypes = GenericUtils.resolve(owner, null, metaMethod, parameterTypeRefs);

            // Without names each parameter is just its type list, e.g. "Name(X, Y)".
            if (withParamNames)
            {
                sb.append(metaMethod.getParameterName(i, alias)).append(": ");
            }
            sb.append(TypePresentationUtils.typePres(parameterTypes, alias, provider, owner));
        }
        sb.append(")");

        // The ": " suffix with return types is added only when the method reports a return value,
        // so a method without one ends at ")".
        if (metaMethod.hasReturnValue())
        {
            Collection<? extends IG5TypeRef> returnTypeRefs = metaMethod.getReturnTypes();
            Collection<? extends IG5Type> returnTypes = GenericUtils.resolve(owner, null, metaMethod, returnTypeRefs);
            sb.append(": ").append(TypePresentationUtils.typePres(returnTypes, alias, provider));
        }

        return sb.toString();
    }
}
