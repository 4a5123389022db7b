/*
 * Extends FullMetaObject for hierarchies whose self MO has dynamic members. The dynamic flags and
 * cacheDynamics are read from the self MO, and dynamic lookups are forwarded to it. When
 * cacheDynamics is true, the first result computed for a receiver is stored in a weak identity map
 * and returned for that same receiver object afterwards.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.utils.common.collections.WeakIdentityHashMap;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Полный мета-объект с динамическими свойствами и методами.
 * Поддерживает кеш свойств и методов для объектов {@code receiver} если {@code cacheDynamics} возвращает {@code true}.
 */
final class FullMetaObjectWithDynamics extends FullMetaObject {

    private final Map<Object, Collection<? extends ITypeRtMetaMethod>> dynamicMethods;

    private final Map<Object, Collection<? extends ITypeRtMetaProperty>> dynamicProperties;

    FullMetaObjectWithDynamics(MetaObjectHierarchyBuilder.MetaObjectHierarchy<IMetaObject> hierarchy) {
        super(hierarchy);
        // A cache map is created only for the dynamic kind. The other kind gets an empty map that
        // is never written, because its getter returns early when the flag is false.
        this.dynamicMethods = hasDynamicMethods() ? new WeakIdentityHashMap<>() : Collections.emptyMap();
        this.dynamicProperties = hasDynamicProperties() ? new WeakIdentityHashMap<>() : Collections.emptyMap();
    }

    @Override
    public boolean hasDynamicMethods() {
        return hierarchy.getSelfMO().hasDynamicMethods();
    }

    @Override
    public boolean hasDynamicProperties() {
        return hierarchy.getSelfMO().hasDynamicProperties();
    }

    @Override
    public boolean cacheDynamics() {
        return hierarchy.getSelfMO().cacheDynamics();
    }

    @Override
    public Collection<? extends ITypeRtMetaProperty> getDynamicMetaProperties(Object receiver) {
        if (!hasDynamicProperties()) {
            return Collections.emptyList();
        }

        if (!cacheDynamics()) {
            return hierarchy.getSelfMO().getDynamicMetaProperties(receiver);
        }

        // The cache is keyed by identity, so equal but distinct receivers get separate entries. A
        // null result from the self MO is not remembered and is recomputed on every call.
        Collection<? extends ITypeRtMetaProperty> props = dynamicProperties.get(receiver);
        if (props == null) {
            props = hierarchy.getSelfMO().getDynamicMetaProperties(receiver);
            dynamicProperties.put(receiver, props);
        }
        return props;
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getDynamicMetaMethods(Object receiver) {
        if (!hasDynamicMethods()) {
            return Collections.emptyList();
        }

        if (!cacheDynamics()) {
            return hierarchy.getSelfMO().getDynamicMetaMethods(receiver);
        }
        // Methods use the same per-receiver caching as properties, in their own map.
        Collection<? extends ITypeRtMetaMethod> meths = dynamicMethods.get(receiver);
        if (meths == null) {
            meths = hierarchy.getSelfMO().getDynamicMetaMethods(receiver);
            dynamicMethods.put(receiver, meths);
        }
        return meths;
    }
}
