package com.e1c.g5rt.xbsl.compiler.moduleinterface;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Meta interface of the module.
 *
 */
public final class ModuleInterface extends CompileMetaObjectBase {

    /** XBSL module */
    final G5TypeSpec owner;

    /** Namespace of XBSL module */
    final NamespaceTerm namespace;

    /** List of meta method of the module */
    final List<ITypeCtMetaMethod> methods;

    /**
     * List of meta static method of the module
     */
    final List<? extends ITypeCtMetaMethod> staticMethods;

    /** List of meta constant of the meta class */
    final List<IMetaConstant> constants;

    /**
     * Creates an empty module interface.
     *
     * @param spec owner of the meta class
     * @return new empty module interface
     */
    public static ModuleInterface empty(G5TypeSpec spec) {
        // The namespace is read from the spec's qualified names, so a module with no members still
        // reports its namespace.
        return new ModuleInterface(spec, spec.getQNames().getNamespace(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList());
    }

    /**
     * Initialize module interface with data.
     *
     * @param owner XBSL module
     * @param namespace namespace of XBSL module
     * @param methods list of meta method
     * @param staticMethods list of meta static method of the module
     * @param constants list of meta constants
     */
    public ModuleInterface(G5TypeSpec owner, NamespaceTerm namespace, List<? extends ITypeCtMetaMethod> methods,
            List<? extends ITypeCtMetaMethod> staticMethods, List<? extends IMetaConstant> constants) {
        this.owner = owner;
        this.namespace = namespace;
        // Empty inputs share the immutable empty list; others are copied into immutable lists,
        // which Guava's copyOf fills with no nulls.
        this.methods = methods.isEmpty() ? Collections.emptyList() : ImmutableList.copyOf(methods);
        this.staticMethods = staticMethods.isEmpty() ? Collections.emptyList() : ImmutableList.copyOf(staticMethods);
        this.constants = constants.isEmpty() ? Collections.emptyList() : ImmutableList.copyOf(constants);
    }

    /**
     * Accessor for the namespace given at construction; it is not part of the overridden contract.
     */
    public NamespaceTerm namespace() {
        return namespace;
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        // The list is read-only and fixed at construction.
        return methods;
    }

    @Override
    public Collection<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
        // Returned as a collection for the override, although it holds an immutable list.
        return staticMethods;
    }

    @Override
    public List<? extends IMetaConstant> getMetaConstants() {
        // The list is read-only and fixed at construction.
        return constants;
    }
}
