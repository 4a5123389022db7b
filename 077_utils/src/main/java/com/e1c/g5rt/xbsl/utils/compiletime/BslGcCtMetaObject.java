/*
 * Collects the global-context methods and properties seen at compile time; it has no owner type,
 * constants or constructors. Members come from collections copied in the constructor or from the
 * protected add methods used by subclasses. The getters return read-only views of the live lists.
 * Its static helpers match those of BslCtMetaObject.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.GcCtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.google.common.collect.ImmutableList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BslGcCtMetaObject extends GcCtMetaObjectBase {

    private final List<IGcCtMetaMethod> permanentMethods;
    private final List<IGcCtMetaProperty> permanentProperties;

    /**
     * The counts only set the starting capacity of the lists; adding more members still works.
     */
    public BslGcCtMetaObject(int propertiesCount, int methodsCount) {
        permanentMethods = new ArrayList<>(methodsCount);
        permanentProperties = new ArrayList<>(propertiesCount);
    }

    public BslGcCtMetaObject(Collection<? extends IGcCtMetaProperty> properties,
            Collection<? extends IGcCtMetaMethod> methods) {

        // Both collections must be non-null, because their sizes are read first; the elements are
        // then copied, so later changes to the passed collections do not show here.
        this(properties.size(),
                methods.size());

        this.permanentProperties.addAll(properties);
        this.permanentMethods.addAll(methods);
    }


    @Override
    public List<? extends IGcCtMetaMethod> getGlobalMetaMethods() {
        // Callers cannot modify the returned list, but methods added later through addMethod
        // appear in it.
        return Collections.unmodifiableList(this.permanentMethods);
    }

    @Override
    public List<? extends IGcCtMetaProperty> getGlobalMetaProperties() {
        return Collections.unmodifiableList(this.permanentProperties);
    }


    protected final void addProperty(IGcCtMetaProperty property) {
        permanentProperties.add(property);
    }

    protected final void addMethod(IGcCtMetaMethod method) {
        permanentMethods.add(method);
    }


    @SafeVarargs
    protected static <T> List<T> list(T... elems) {
        return Collections.unmodifiableList(Arrays.asList(elems));
    }

    /**
     * Java picks this overload for single-argument calls; ImmutableList.of rejects a null element.
     */
    protected static <T> List<T> list(T elem) {
        return ImmutableList.of(elem);
    }


    protected static <T> List<T> emptyList() {
        return Collections.emptyList();
    }


    public static BigDecimal number(int value) {
        return BigDecimal.valueOf(value);
    }

    protected static Object nullToBslUndefined(@Nullable Object value) {
        return value == null ? UndefinedG5Type.VALUE_INSTANCE : value;
    }
}
