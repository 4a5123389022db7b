/*
 * Builds a compile-time view of a type's metadata from a MetaObjectHierarchy. The hierarchy's
 * merged methods and properties are indexed by name. Constructors, constants, static methods, the
 * owner and the dynamic-member flags come from the hierarchy's own meta object. Iteration and
 * indexing come from the meta objects the hierarchy picks for them. The name indexes are built
 * once in the constructor and are immutable, so later changes to the hierarchy's collections do
 * not reach the find methods.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.engine.runtime.MetaObjectHierarchyBuilder;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * compile-time представление метаданного объекта модуля.
 *
 */
final class BslCtFullMetaObject implements MetaObjectHierarchyBuilder.IFullCtMetaObject {
    /**
     * Keyed by both the Russian and the English name of each method; a multimap, because several
     * methods may share one name.
     */
    private final Multimap<String, ITypeCtMetaMethod> methods;
    /**
     * Keyed by both language names of each property; each name maps to exactly one property.
     */
    private final Map<String, ITypeCtMetaProperty> properties;
    final MetaObjectHierarchyBuilder.MetaObjectHierarchy<ICompileTimeMetaObject> hierarchy;

    public BslCtFullMetaObject(MetaObjectHierarchyBuilder.MetaObjectHierarchy<ICompileTimeMetaObject> hierarchy) {
        this.hierarchy = hierarchy;
        ImmutableListMultimap.Builder<String, ITypeCtMetaMethod> methsBuilder = ImmutableListMultimap.builder();
        for (ITypeCtMetaMethod meth : hierarchy.getMethods()) {
            String ruName = meth.getNameTerm().ru();
            String enName = meth.getNameTerm().en();
            methsBuilder.put(ruName, meth);
            // If the two names are equal, the method is stored once under that name; otherwise a
            // lookup by either spelling finds it.
            if (!enName.equals(ruName)) {
                methsBuilder.put(enName, meth);
            }
        }
        methods = methsBuilder.build();
        ImmutableMap.Builder<String, ITypeCtMetaProperty> propsBuilder = ImmutableMap.builder();
        for (ITypeCtMetaProperty prop : hierarchy.getProperties()) {
            String ruName = prop.getNameTerm().ru();
            String enName = prop.getNameTerm().en();
            // ImmutableMap.Builder rejects duplicate keys in build(), so two properties that share
            // a name in either language make the constructor throw IllegalArgumentException.
            propsBuilder.put(ruName, prop);
            if (!enName.equals(ruName)) {
                propsBuilder.put(enName, prop);
            }
        }
        properties = propsBuilder.build();
    }

    @Override
    public Collection<? extends IParameterCollection> getMetaConstructors() {
        return hierarchy.getSelfMO().getMetaConstructors();
    }

    @Override
    public Collection<? extends IMetaConstant> getMetaConstants() {
        return hierarchy.getSelfMO().getMetaConstants();
    }

    @Override
    public Collection<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        return hierarchy.getSelfMO().getStaticMetaMethods();
    }

    /**
     * Returns the whole merged property list of the hierarchy, not just the properties of the self
     * meta object.
     */
    public Collection<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return hierarchy.getProperties();
    }

    @Override
    public Collection<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return hierarchy.getMethods();
    }

    @Override
    public ITypeCtMetaProperty findPermanentMetaProperty(String name) {
        // Exact, case-sensitive lookup by either language name; returns null for an unknown name.
        return properties.get(name);
    }

    @Override
    public Collection<? extends ITypeCtMetaMethod> findPermanentMetaMethod(String name) {
        // For an unknown name this returns an empty collection, never null.
        return methods.get(name);
    }

    @Override
    public boolean hasIterator() {
        // Delegates to whichever meta object the hierarchy chose as the iterator provider.
        return hierarchy.getIteratorMO().hasIterator();
    }

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        return hierarchy.getIndexerMO().getIndexOperatorInfo();
    }

    @Override
    public G5TypeSpec owner() {
        return hierarchy.getSelfMO().owner();
    }


    @Override
    public boolean hasDynamicProperties() {
        return hierarchy.getSelfMO().hasDynamicProperties();
    }

    @Override
    public boolean hasDynamicMethods() {
        return hierarchy.getSelfMO().hasDynamicMethods();
    }

    public boolean isStd() {
        return hierarchy.isStd();
    }

    public <T extends IMeta> Collection<T> getOverrideBase(T override) {
        // Looks up the base members that the given override replaces, using the hierarchy's
        // override-to-base mapping.
        return (Collection<T>) hierarchy.getOverrideToBase().get(override);
    }

    public Set<G5Annotation> getAnnotations() {
        return hierarchy.getAnnotations();
    }

}
