package com.e1c.g5rt.xbsl.compiler.moduleinterface;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.Map;

/**
 * Module interface including inner objects.
 *
 */
public final class ModuleFullInterface {

    /** Module interface */
    private final ModuleInterface moduleInterface;

    /**
     * Map of qualified names and objects interfaces of the module.
     */
    private final ImmutableMap<QName, ICompileTimeMetaObject> objectsInterfaces;

    /**
     * Creates an empty module interface.
     *
     * @param spec owner of the meta class
     * @return new empty module interface
     */
    public static ModuleFullInterface empty(G5TypeSpec spec) {
        // Both parts start empty, with the namespace taken from the spec by ModuleInterface.empty.
        return new ModuleFullInterface(ModuleInterface.empty(spec), Collections.emptyMap());
    }

    /**
     * Initialize module interface with data.
     *
     * @param moduleInterface module interface
     * @param objectsInterfaces map of qualified names and objects interfaces of the module
     */
    public ModuleFullInterface(ModuleInterface moduleInterface, Map<QName, ICompileTimeMetaObject> objectsInterfaces) {
        this.moduleInterface = moduleInterface;
        // The map is copied into an immutable one, so later changes to the caller's map are not
        // seen; Guava's copyOf rejects null keys and values.
        this.objectsInterfaces = ImmutableMap.copyOf(objectsInterfaces);
    }

    /**
     * Interface of objects contained in the module.
     *
     * @return accumulated map of object interfaces.
     */
    public ImmutableMap<QName, ICompileTimeMetaObject> getObjectsInterfaces() {
        // The returned map is immutable, so callers cannot alter this interface through it.
        return objectsInterfaces;
    }

    /**
     * Gets module interface.
     *
     * @return module interface
     */
    public ModuleInterface getModuleInterface() {
        return moduleInterface;
    }
}
