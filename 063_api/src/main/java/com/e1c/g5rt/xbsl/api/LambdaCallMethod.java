/*
 * Presents a property that holds a lambda as a callable compile-time method, with its signature
 * read from the property's generic function type. Every generic parameter except the last becomes
 * a call parameter, and the last one supplies the return types. The owner is taken from the
 * property, and there are no default values or annotations.
 */
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collections;
import java.util.Set;

/**
 * Метод вызова для свойства, значение которого - лямбда.
 */
public final class LambdaCallMethod implements ICompileTimeMetaMethod {
    private final G5GenType genType;
    private final ICompileTimeMetaProperty property;

    public LambdaCallMethod(G5GenType genType, ICompileTimeMetaProperty property) {
        this.genType = genType;
        this.property = property;
    }

    public ICompileTimeMetaProperty getProperty() {
        return property;
    }

    @Override
    public boolean hasReturnValue() {
        return true;
    }

    @Override
    public Set<? extends IG5Type> getReturnTypes() {
        return FuncG5Type.extractRetTypes(genType);
    }

    @Override
    public Term getNameTerm() {
        // All lambda calls share this one fixed name rather than taking the property's name.
        return Term.term("#LambdaCall");
    }

    /**
     * For a function type with three generic parameters this yields two call parameters, at
     * indexes 0 and 1; the third generic parameter is the result.
     */
    @Override
    public int getParametersCount() {
        // последний параметр обобщенного типа - тип результата
        return genType.getSpec().genParamsCount() - 1;
    }

    @Override
    public boolean parameterHasDefaultValue(int i) {
        return false;
    }

    @Override
    public Object getParameterDefaultValue(int i) {
        return null;
    }

    @Override
    public Set<? extends IG5Type> getParameterTypes(int i) {
        return FuncG5Type.extractParamTypes(genType, i);
    }

    @Override
    public Set<G5Annotation> getParameterAnnotations(int i) {
        return Collections.emptySet();
    }

    @Override
    public Term getParameterNameTerm(int i) {
        // A parameter's name is the name of the generic parameter at the same index of the
        // function type.
        return genType.getSpec().genParamName(i);
    }

    @Override
    public G5TypeSpec owner() {
        return property.owner();
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        return Collections.emptySet();
    }
}
