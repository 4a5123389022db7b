/*
 * Holds four maps that callers read and fill directly through the getters, so the lifetime of each
 * entry depends entirely on the callers.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.xbsl.api.IBslCaches;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.HashMap;
import java.util.Map;

public class BslCaches implements IBslCaches {
    @Override
    public Map getMetaCache() {
        return metaCache;
    }

    @Override
    public Map<G5TypeSpec, IMetaObject> getMetaObjectsCache() {
        return moCache;
    }

    @Override
    public Map<G5SingletonType, Object> getSingletonCache() {
        return singletonCache;
    }

    @Override
    public Map<IG5StructuralType, IStructureLayoutEx> getStructureLayoutsCache() {
        return structureLayoutsCache;
    }

    /**
     * The numbers are initial capacities, not limits. These are plain HashMaps, and nothing shown
     * here synchronizes or evicts their entries.
     */
    private final Map<Object, Object> metaCache = new HashMap<>(1000);
    private final Map<G5TypeSpec, IMetaObject> moCache = new HashMap<>(100);
    private final Map<G5SingletonType, Object> singletonCache = new HashMap<>(100);
    private final Map<IG5StructuralType, IStructureLayoutEx> structureLayoutsCache = new HashMap<>(100);
}
