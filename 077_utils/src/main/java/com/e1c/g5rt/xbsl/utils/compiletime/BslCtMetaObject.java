/*
 * Holds the compile-time description of a type: its constants, instance methods, static methods,
 * properties and constructors, all tied to one owner type spec. Members arrive either as
 * collections copied in the constructor or one at a time through the protected add methods, which
 * subclasses call while building themselves. Most getters hand out read-only views of the live
 * lists, so later additions show through them. Static helpers build small lists, BigDecimal
 * numbers and the BSL undefined value for subclass code.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.google.common.collect.ImmutableList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BslCtMetaObject extends CompileMetaObjectBase {

    private final G5TypeSpec owner;
    private final List<IMetaConstant> constants;
    private final List<ITypeCtMetaMethod> permanentMethods;
    private final List<ITypeCtMetaMethod> staticMethods;
    private final List<ITypeCtMetaProperty> permanentProperties;
    private final List<IParameterCollection> constructors;

    public BslCtMetaObject(G5TypeSpec owner) {
        // Uses 1 as the starting capacity of each member list; the lists still grow as members are
        // added.
        this(owner, 1, 1, 1, 1);
    }

    public BslCtMetaObject(G5TypeSpec owner,
            int propertiesCount,
            int methodsCount,
            int staticMethodsCount,
            int constructorsCount) {
        this.owner = owner;
        // There is no add method for constants, so they can only come from the six-argument
        // constructor.
        constants = new ArrayList<>(0);

        permanentMethods = new ArrayList<>(methodsCount);
        staticMethods = new ArrayList<>(staticMethodsCount);

        permanentProperties = new ArrayList<>(propertiesCount);
        constructors = new ArrayList<>(constructorsCount);
    }

    public BslCtMetaObject(G5TypeSpec owner,
            Collection<? extends ITypeCtMetaProperty> properties,
            Collection<? extends ITypeCtMetaMethod> methods,
            Collection<? extends ITypeCtMetaMethod> staticMethods,
            Collection<? extends IParameterCollection> constructors) {
        // Passes an empty constants list, so a type built this way exposes no constants.
        this(owner, emptyList(), properties, methods, staticMethods, constructors);
    }

    public BslCtMetaObject(G5TypeSpec owner,
            Collection<? extends IMetaConstant> constants,
            Collection<? extends ITypeCtMetaProperty> properties,
            Collection<? extends ITypeCtMetaMethod> methods,
            Collection<? extends ITypeCtMetaMethod> staticMethods,
            Collection<? extends IParameterCollection> constructors) {
        // Sizes each list to its incoming collection before copying; every collection must be
        // non-null, because size() is called on each.
        this(owner,
                properties.size(),
                methods.size(),
                staticMethods.size(),
                constructors.size());

        // Copies the elements, so later changes to the passed collections do not reach this
        // object.
        this.constants.addAll(constants);
        this.permanentProperties.addAll(properties);
        this.permanentMethods.addAll(methods);
        this.staticMethods.addAll(staticMethods);
        this.constructors.addAll(constructors);
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        // A read-only view over the live list: callers cannot add through it, but methods added
        // later by addMethod do appear in it.
        return Collections.unmodifiableList(this.permanentMethods);
    }
    
    @Override
    public Collection<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        return Collections.unmodifiableList(this.staticMethods);
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return Collections.unmodifiableList(this.permanentProperties);
    }

    @Override
    public Collection<? extends IParameterCollection> getMetaConstructors() {
        return Collections.unmodifiableList(this.constructors);
    }

    public G5TypeSpec owner() {
        return owner;
    }

    @Override
    public List<? extends IMetaConstant> getMetaConstants() {
        // Returns the internal list itself rather than the read-only wrapper that the other
        // getters use.
        return constants;
    }

    protected final void addProperty(ITypeCtMetaProperty property) {
        permanentProperties.add(property);
    }

    protected final void addMethod(ITypeCtMetaMethod method) {
        permanentMethods.add(method);
    }

    protected final void addConstructor(IParameterCollection ctor) {
        constructors.add(ctor);
    }

    protected final void addStaticMethod(ITypeCtMetaMethod method) {
        staticMethods.add(method);
    }

    /**
     * Wraps the varargs array in a fixed-size, read-only list; called with no arguments, it yields
     * an empty list.
     */
    @SafeVarargs
    protected static <T> List<T> list(T... elems) {
        return Collections.unmodifiableList(Arrays.asList(elems));
    }

    /**
     * Java picks this overload for a single argument, so one-item lists come from
     * ImmutableList.of, which rejects a null element.
     */
    protected static <T> List<T> list(T elem) {
        return ImmutableList.of(elem);
    }

    protected static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /**
     * Converts an int to a BigDecimal with scale 0; for example, number(5) gives 5.
     */
    public static BigDecimal number(int value) {
        return BigDecimal.valueOf(value);
    }

    /**
     * Maps Java null to the BSL undefined value and returns every other value unchanged.
     */
    protected static Object nullToBslUndefined(@Nullable Object value) {
        return value == null ? UndefinedG5Type.VALUE_INSTANCE : value;
    }
}
