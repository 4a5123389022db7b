/*
 * Compile-time meta object for a user-defined enum: it starts from the enum's type, keeps its
 * bound annotations, and registers each usable method as static or instance according to the
 * method's flag.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaObject;

import java.util.Set;

/**
 * compile-time представление метаданного пользовательского перечисления.
 *
 */
final class BslUserEnumCtMetaObject extends BslCtMetaObject {
    private final Set<G5Annotation> annotations;

    public BslUserEnumCtMetaObject(BslEnum bslEnum) {
        super(bslEnum.getType());
        annotations = bslEnum.getBindedAnnotations();
        for (Method meth : bslEnum.getMethods()) {
            // Methods marked as errors, or with no resolved method, are skipped and never
            // registered.
            if (!meth.isError() && meth.getMethod() != null) {
                if (meth.isStatic()) {
                    addStaticMethod(meth.getMethod());
                } else {
                    addMethod(meth.getMethod());
                }
            }
        }
    }

    public Set<G5Annotation> getAnnotations() {
        return annotations;
    }
}
