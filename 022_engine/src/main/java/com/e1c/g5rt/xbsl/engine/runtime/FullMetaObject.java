/*
 * Flattens a meta-object hierarchy into one immutable object. The constructor indexes every
 * hierarchy method and property by its language names, and name lookups consult these maps before
 * the dynamic-member hooks. Those hooks return empty results here and are overridden by
 * FullMetaObjectWithDynamics. Most other operations are delegated to the meta-object the hierarchy
 * designates for them. Instances, constructors, statics, constants and owner come from the self
 * MO, and iteration, indexing and debug strings come from their own MOs. create picks the dynamic
 * subclass only when the self MO reports dynamic properties or methods.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.INamedElement;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Общий неизменяемый класс, содержащий собранные методы и свойства из переданной ему иерархии мета-объектов.
 */
class FullMetaObject implements IMetaObject, MetaObjectHierarchyBuilder.IFullCtMetaObject {
    /** Методы не статических членов расчитанно заранее */
    private final ImmutableListMultimap<String, ITypeRtMetaMethod> methods;
    /** Свойства не статических членов расширеного "контекста" */
    private final Map<String, ITypeRtMetaProperty> properties;
    /** Исходная иерархия мета-объектов из которой был собран объект */
    protected final MetaObjectHierarchyBuilder.MetaObjectHierarchy<IMetaObject> hierarchy;

    /**
     * Создает подходящий экземпляр полного мета-объекта, со статичным или динамичным набором свойств и методов
     * @param hierarchy собранная иерархия мета-объектов
     * @return полный подходящий мета-объект
     */
    static FullMetaObject create(MetaObjectHierarchyBuilder.MetaObjectHierarchy<IMetaObject> hierarchy) {
        IMetaObject selfMO = hierarchy.getSelfMO();
        // Only the self MO's flags are checked. Dynamic members declared by base meta-objects do
        // not trigger the dynamic variant.
        if (!selfMO.hasDynamicProperties() && !selfMO.hasDynamicMethods()) {
            return new FullMetaObject(hierarchy);
        }
        return new FullMetaObjectWithDynamics(hierarchy);
    }

    protected FullMetaObject(MetaObjectHierarchyBuilder.MetaObjectHierarchy<IMetaObject> hierarchy) {
        this.hierarchy = hierarchy;
        // A list multimap keeps several methods under one name, such as same-named methods from
        // different hierarchy levels, in insertion order.
        ImmutableListMultimap.Builder<String, ITypeRtMetaMethod> methodsBuilder = ImmutableListMultimap.builder();
        for (ICompileTimeMetaMethod meth : hierarchy.getMethods()) {
            Term name = meth.getNameTerm();
            // Each method is stored under its ru name, and also under its en name only when the
            // term is bilingual.
            methodsBuilder.put(name.ru(), (ITypeRtMetaMethod) meth);
            if (!name.isSingleLanguage()) {
                methodsBuilder.put(name.en(), (ITypeRtMetaMethod) meth);
            }
        }
        this.methods = methodsBuilder.build();
        // Properties must be unique per key, because Guava's ImmutableMap.Builder.build rejects
        // duplicate keys. Each property is stored under its en name, and also under its ru name
        // when the term is bilingual.
        ImmutableMap.Builder<String, ITypeRtMetaProperty> propsBuilder = ImmutableMap.builder();
        for (ICompileTimeMetaProperty prop : hierarchy.getProperties()) {
            Term name = prop.getNameTerm();
            propsBuilder.put(name.en(), (ITypeRtMetaProperty) prop);
            if (!name.isSingleLanguage()) {
                propsBuilder.put(name.ru(), (ITypeRtMetaProperty) prop);
            }
        }
        this.properties = propsBuilder.build();
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> findPermanentMetaMethod(String name) {
        // For an unknown name, the multimap returns an empty collection rather than null.
        return methods.get(name);
    }

    @Override
    public ITypeRtMetaProperty findPermanentMetaProperty(String name) {
        // Returns null when no permanent property has this name.
        return properties.get(name);
    }

    @Override
    public ITypeRtMetaProperty findMetaProperty(Object receiver, String name) {
        // A permanent property shadows a dynamic property of the same name.
        ITypeRtMetaProperty prop = findPermanentMetaProperty(name);
        if (prop != null) {
            return prop;
        }
        return (ITypeRtMetaProperty) INamedElement.findByName(name, getDynamicMetaProperties(receiver));
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> findMetaMethod(Object receiver, String name) {
        Collection<? extends ITypeRtMetaMethod> meths = findPermanentMetaMethod(name);
        // In this class hasDynamicMethods is always false, so only permanent methods are returned.
        // In the subclass, name-matching dynamic methods are appended after the permanent ones.
        if (!hasDynamicMethods()) {
            return meths;
        }
        List<? extends ITypeRtMetaMethod> dynamic =
                INamedElement.filterByName(name, getDynamicMetaMethods(receiver));
        return G5Collections.concat(meths, dynamic);
    }

    @Override
    public Object getInstance(IBslProcess bslProcess) {
        return hierarchy.getSelfMO().getInstance(bslProcess);
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return hierarchy.getSelfMO().getStaticMetaMethods();
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        // The raw cast is backed by the constructor, which already cast every hierarchy method to
        // ITypeRtMetaMethod.
        return (Collection) hierarchy.getMethods();
    }

    @Override
    public Collection<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return (Collection) hierarchy.getProperties();
    }

    @Override
    public Collection<? extends IMetaConstructor> getMetaConstructors() {
        return hierarchy.getSelfMO().getMetaConstructors();

    }

    @Override
    public boolean hasIterator() {
        return hierarchy.getIteratorMO().hasIterator();
    }

    @Override
    public Iterator<?> iterator(Object object) {
        return hierarchy.getIteratorMO().iterator(object);
    }

    @Override
    public List<Object> getTestObjects() {
        return hierarchy.getSelfMO().getTestObjects();
    }

    @Override
    public boolean hasCustomDebugString() {
        // A custom debug string exists only when the hierarchy designated a debug-string MO.
        return hierarchy.getDebugStringMO() != null;
    }

    public IMetaObject getDebugStringMO() {
        return hierarchy.getDebugStringMO();
    }

    @Override
    public void writeDebugString(Object receiver, IDebugStringBuilder builder, IBslProcess process) {
        IMetaObject impl = hierarchy.getDebugStringMO();
        // Callers are expected to check hasCustomDebugString first, because the debug-string MO
        // may be null.
        assert impl != null;
        impl.writeDebugString(receiver, builder, process);
    }

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        // All index operator queries and accesses go to the hierarchy's indexer MO.
        return hierarchy.getIndexerMO().getIndexOperatorInfo();
    }

    @Override
    public Object indexGet(Object object, Object index, IBslProcess bslProcess) {
        return hierarchy.getIndexerMO().indexGet(object, index, bslProcess);
    }

    @Override
    public void indexSet(Object object, Object index, Object value, IBslProcess bslProcess) {
        hierarchy.getIndexerMO().indexSet(object, index, value, bslProcess);
    }

    @Override
    public G5TypeSpec owner() {
        return hierarchy.getSelfMO().owner();
    }

    @Override
    public boolean hasDynamicProperties() {
        // This base variant has no dynamic members. The dynamic subclass overrides both flags.
        return false;
    }

    @Override
    public boolean hasDynamicMethods() {
        return false;
    }

    @Override
    public Collection<? extends IMetaConstant> getMetaConstants() {
        return hierarchy.getSelfMO().getMetaConstants();
    }

    @Override
    public Collection<? extends ITypeRtMetaProperty> getDynamicMetaProperties(Object receiver) {
        return Collections.emptyList();
    }

    @Override
    public Collection<? extends ITypeRtMetaMethod> getDynamicMetaMethods(Object receiver) {
        return Collections.emptyList();
    }

    @Override
    public boolean isStd() {
        return hierarchy.isStd();
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        return hierarchy.getAnnotations();
    }

    @Override
    public <T extends IMeta> Collection<T> getOverrideBase(T override) {
        // Returns the base members that the given override overrides, taken from the hierarchy's
        // override-to-base map.
        return (Collection<T>) hierarchy.getOverrideToBase().get(override);
    }
}
