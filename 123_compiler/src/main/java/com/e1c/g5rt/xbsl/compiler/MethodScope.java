/*
 * Groups an owner type, local and static metaobjects, and methods keyed by binding object identity
 * rather than equals, through an IdentityHashMap.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.language.model.Method;

import java.util.IdentityHashMap;
import java.util.Map;

final class MethodScope {

    IG5Type owner;
    ICompileTimeMetaObject localMO;
    ICompileTimeMetaObject staticMO;
    Map<ModuleMethodBinding, Method> methodsMap = new IdentityHashMap<>();

}
