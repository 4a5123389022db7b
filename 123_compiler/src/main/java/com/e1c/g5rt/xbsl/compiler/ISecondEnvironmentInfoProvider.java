/*
 * Looks up types, metaobjects and the global context in a second environment, and says whether it
 * has a literal for a normalized namespace name.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;

import java.util.Collection;
import java.util.List;

public interface ISecondEnvironmentInfoProvider {

    /**
     * A simple name can match several types, hence a collection; a qualified name yields a single
     * type.
     */
    Collection<? extends G5TypeSpec> findTypeInSecondEnvironment(
            Name simpleName);

    G5TypeSpec findTypeInSecondEnvironment(
            QName qualifiedName);

    @Nullable ICompileTimeMetaObject getMetaObjectInSecondEnvironment(
            G5TypeSpec type);

    List<? extends IGcCtMetaObject> getGlobalContextInSecondEnvironment();

    boolean hasLiteral(String normalizedNamespaceName);

}
