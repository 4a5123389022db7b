/*
 * Describes the members of a runtime type: constants, per-type and static methods, properties and
 * constructors, held in lists that stay null until the first element arrives. Subclasses either
 * pass sizes or collections to a constructor, or call the protected add methods while building.
 * The getters turn a null list into an empty list, and the per-instance hooks cast the receiver to
 * T before delegating. Static helpers convert between Java null and the runtime's undefined value
 * and build small lists.
 */
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.google.common.collect.ImmutableList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Упрощенная реализация мета-объекта для внутренних типов.
 *
 * @param <T> класс объекта рантайма, конкретизирующего данный тип
 * @see MetaObjectBase
 */
public class RuntimeMetaObject<T> extends MetaObjectBase {

    /**
     * Stays null when no constants are given. Once set, it is a Guava immutable copy, so it cannot
     * grow later.
     */
    @Nullable
    private List<IMetaConstant> constants;
    @Nullable
    private List<? extends ITypeRtMetaMethod> staticMethods;
    @Nullable
    private List<? extends ITypeRtMetaMethod> permanentMethods;
    @Nullable
    private List<? extends ITypeRtMetaProperty> permanentProperties;
    @Nullable
    private List<? extends IMetaConstructor> constructors;

    /**
     * The type these members belong to. It is fixed for the object's life and returned by owner().
     */
    private final G5TypeSpec owner;

    public RuntimeMetaObject(G5TypeSpec owner) {
        this(owner, 0, 0, 0, 0);
    }

    /**
     * Each count is only a capacity hint. A count of zero or less leaves that list null, and the
     * matching add method creates it on first use. For example, (owner, 2, 0, 0, 1) allocates
     * properties and constructors only.
     */
    public RuntimeMetaObject(G5TypeSpec owner, int props, int methods, int staticMethods, int ctors) {
        this.owner = owner;
        this.permanentMethods = (methods > 0) ? new ArrayList<>(methods) : null;
        this.permanentProperties = (props > 0) ? new ArrayList<>(props) : null;
        this.constructors = (ctors > 0) ? new ArrayList<>(ctors) : null;
        this.staticMethods = (staticMethods > 0) ? new ArrayList<>(staticMethods) : null;
    }

    public RuntimeMetaObject(
            G5TypeSpec owner,
            Collection<ITypeRtMetaProperty> properties,
            Collection<ITypeRtMetaMethod> methods,
            Collection<ITypeRtMetaMethod> staticMethods,
            Collection<IMetaConstructor> ctors) {
        // An empty constants collection takes the isEmpty branch in the delegated constructor, so
        // the constants field stays null.
        this(owner, emptyList(), properties, methods, staticMethods, ctors);
    }

    public RuntimeMetaObject(
            G5TypeSpec owner,
            Collection<IMetaConstant> constants,
            Collection<ITypeRtMetaProperty> properties,
            Collection<ITypeRtMetaMethod> methods,
            Collection<ITypeRtMetaMethod> staticMethods,
            Collection<IMetaConstructor> ctors) {
        // Every collection is sized before any element is added. A null collection therefore fails
        // here, before anything is stored.
        this(owner, properties.size(), methods.size(), staticMethods.size(), ctors.size());
        for (ITypeRtMetaProperty prop : properties) {
            addProperty(prop);
        }
        for (ITypeRtMetaMethod meth : methods) {
            addMethod(meth);
        }
        for (ITypeRtMetaMethod smeth : staticMethods) {
            addStaticMethod(smeth);
        }
        for (IMetaConstructor ctor : ctors) {
            addConstructor(ctor);
        }
        // Constants are copied rather than added one by one. Guava's copyOf rejects null elements
        // with a NullPointerException.
        if (!constants.isEmpty()) {
            this.constants = ImmutableList.copyOf(constants);
        }
    }

    public final G5TypeSpec owner() {
        return owner;
    }

    @Override
    public List<? extends IMetaConstant> getMetaConstants() {
        // A null field means no constant was supplied. The shared empty list is returned so
        // callers never see null.
        if (constants == null) {
            return emptyList();
        }

        return constants;
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        if (constructors == null) {
            return emptyList();
        }

        // The internal list itself is returned, not a copy, so constructors added later are
        // visible through it.
        return constructors;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        if (permanentMethods == null) {
            return emptyList();
        }

        return permanentMethods;
    }

    public Collection<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        if (staticMethods == null) {
            return emptyList();
        }

        return staticMethods;
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        if (permanentProperties == null) {
            return emptyList();
        }

        return permanentProperties;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getDynamicMetaMethods(Object receiver) {
        // Generics are erased, so this cast checks nothing at runtime. A receiver of the wrong
        // class fails only where an overriding hook uses it as T.
        @SuppressWarnings("unchecked")
        final T typedSelf = (T) receiver;
        return doGetDynamicMethods(typedSelf);
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getDynamicMetaProperties(Object receiver) {
        @SuppressWarnings("unchecked")
        final T typedSelf = (T) receiver;
        return doGetDynamicProperties(typedSelf);
    }

    /**
     * The field's wildcard type forbids add, so the list is cast to its concrete element type
     * first. The list is created lazily here when the counting constructor left it null.
     */
    @SuppressWarnings("unchecked")
    protected final void addProperty(ITypeRtMetaProperty property) {
        if (permanentProperties == null) {
            permanentProperties = new ArrayList<>();
        }
        ((List<ITypeRtMetaProperty>) permanentProperties).add(property);
    }

    @SuppressWarnings("unchecked")
    protected final void addMethod(ITypeRtMetaMethod method) {
        if (permanentMethods == null) {
            permanentMethods = new ArrayList<>();
        }
        ((List<ITypeRtMetaMethod>) permanentMethods).add(method);
    }

    @SuppressWarnings("unchecked")
    protected final void addStaticMethod(ITypeRtMetaMethod method) {
        if (staticMethods == null) {
            staticMethods = new ArrayList<>();
        }
        ((List<ITypeRtMetaMethod>) staticMethods).add(method);
    }

    @SuppressWarnings("unchecked")
    protected final void addConstructor(IMetaConstructor constructor) {
        if (constructors == null) {
            constructors = new ArrayList<>();
        }
        ((List<IMetaConstructor>) constructors).add(constructor);
    }

    /**
     * Метод-хук для добавления переменных методов.
     *
     * <p> По умолчанию, просто возвращает пустой список, позволяющий избежать дополнительных аллокаций.
     *
     * @param recv вычисленный ресивер для выполнения метода
     * @return список методов, доступный только для данного инстанса
     */
    protected List<ITypeRtMetaMethod> doGetDynamicMethods(T recv) {
        return emptyList();
    }

    /**
     * Метод-хук для добавления переменных свойств.
     *
     * <p> По умолчанию, просто возвращает пустой список, позволяющий избежать дополнительных аллокаций.
     *
     * @param recv вычисленный ресивер для выполнения метода
     * @return список свойств, доступный только для данного инстанса
     */
    protected List<ITypeRtMetaProperty> doGetDynamicProperties(T recv) {
        return emptyList();
    }

    /**
     * Each list that exists is replaced with the result of G5Lists.compact. Lists still null stay
     * null.
     */
    protected void compactAndFreeze() {
        if (this.permanentMethods != null) {
            this.permanentMethods = G5Lists.compact(this.permanentMethods);
        }
        if (this.permanentProperties != null) {
            this.permanentProperties = G5Lists.compact(this.permanentProperties);
        }
        if (this.constructors != null) {
            this.constructors = G5Lists.compact(this.constructors);
        }
        if (this.staticMethods != null) {
            this.staticMethods = G5Lists.compact(this.staticMethods);
        }
    }

    /**
     * Arrays.asList is backed by the varargs array, and the unmodifiable wrapper blocks only
     * changes made through the list.
     */
    @SafeVarargs
    protected static <T> List<T> list(T... elems) {
        return Collections.unmodifiableList(Arrays.asList(elems));
    }

    /**
     * Java picks this overload over the varargs one for a single argument, giving a singleton list
     * with no array allocation.
     */
    protected static <T> List<T> list(T elem) {
        return Collections.singletonList(elem);
    }

    protected static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /**
     * Builds a BigDecimal with scale 0. For example, number(3) gives 3.
     */
    protected static BigDecimal number(int value) {
        return BigDecimal.valueOf(value);
    }

    /**
     * Maps Java null to the runtime's undefined singleton. Any other value passes through
     * unchanged.
     */
    public static Object nullToBslUndefined(@Nullable Object value) {
        if (value == null) {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
        else {
            return value;
        }
    }

    @Nullable
    public static Object bslUndefinedToNull(Object value) {
        // The check is by identity against the singleton, so nullToBslUndefined followed by this
        // method gives null back.
        if (value == UndefinedG5Type.VALUE_INSTANCE) {
            return null;
        }
        else {
            return value;
        }
    }

    /**
     * A non-null value must be an Integer, otherwise the cast throws ClassCastException. For
     * example, 7 becomes BigDecimal 7 and null becomes the undefined value.
     */
    public static Object intNullToBsl(@Nullable Object value) {
        if (value == null) {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
        else {
            return BigDecimal.valueOf((Integer) value);
        }
    }

    /**
     * By default there are no test objects. The method is not final, so subclasses can supply
     * their own.
     */
    public List<Object> getTestObjects() {
        return Collections.emptyList();
    }
}
