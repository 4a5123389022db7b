/*
 * Holds mutable state while one method body is processed: flags and a loop counter that callers
 * update, sets they fill, and a current VariableScope that openScope and closeScope move along a
 * chain of nested scopes.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

final class MethodContext {

    boolean inFunction;

    boolean wasReturn = false;
    boolean wasThrow = false;

    int loopCount = 0;

    Deque<LambdaContext> lambdas = new LinkedList<>();

    VariableScope scope;

    final Method method;

    final Set<ICompileTimeMetaProperty> lambdaCapturedLocals = new HashSet<>();

    final Set<StaticVariableAccess> changedInLoop = new HashSet<>();

    final Set<VariableDeclaration> unusedVariables = new HashSet<>();

    MethodContext(Method method, VariableScope parentScope) {
        this.method = method;
        this.scope = new VariableScope(parentScope);
        // A null method, or a function without declared return types, leaves inFunction false.
        if (method == null) {
            inFunction = false;
        } else {
            Method m = method;
            inFunction = m.isFunction() && m.getReturnTypes() != null;
        }
    }

    void openScope() {
        scope = new VariableScope(scope);
    }

    void closeScope() {
        // Each call must match an earlier openScope so that scope returns to the one that was
        // current before it.
        scope = scope.getParent();
    }

}
