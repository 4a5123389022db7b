/*
 * Holds a loaded module at runtime: the compiled image, plus the meta constants, meta methods and
 * cached constant values that ModuleLoader builds through the static load methods. Meta objects
 * for the module itself and for each type declared in the image are built on first request and
 * then reused. Both use double-checked locking on volatile fields and the module's own monitor.
 * Constants come from the load-time cache when one is present, and otherwise are converted from
 * the image on every call using the caller's process.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugInfoProvider;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;
import com.e1c.g5rt.xbsl.engine.image.TypeImage;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Module implements IModule {
    private final ModuleImage moduleImage;
    /**
     * Indexed in the image's variable order, so entry i belongs to variable i. createMetaObject
     * relies on this.
     */
    private final IMetaConstant[] metaConstants;
    /**
     * Indexed in the image's method order, so a method index taken from the image selects its meta
     * method directly.
     */
    private final ModuleMetaMethod[] metaMethods;
    private final IDebugInfoProvider debugInfoProvider;
    /**
     * Entry i holds the cached runtime value of constant i. A null entry makes getConstant convert
     * that constant again on each call.
     */
    private final Object[] transformedConstants;

    /**
     * Volatile, so that a map published inside the synchronized block is seen fully built by
     * threads that read it without taking the lock.
     */
    private volatile Map<IBslModuleType, IBslObjectMetaObject> objectsMetaObjects;
    private volatile ModuleMetaObject ownMetaObject;

    public static Module load(ModuleImage moduleImage, ILiteralLoader loader,
            IDebugInfoProvider debugInfoProvider) {
        return new ModuleLoader(moduleImage, loader, debugInfoProvider).load();
    }

    public static Module load(ModuleImage moduleImage, IDebugInfoProvider debugInfoProvider) {
        // Same as the three-argument load, but uses ILiteralLoader.EMPTY as the literal loader.
        return new ModuleLoader(moduleImage, ILiteralLoader.EMPTY, debugInfoProvider).load();
    }

    protected Module(ModuleImage moduleImage,
            IMetaConstant[] metaConstants,
            ModuleMetaMethod[] metaMethods,
            IDebugInfoProvider debugInfoProvider, Object[] transformedConstants) {
        this.moduleImage = moduleImage;
        this.metaConstants = metaConstants;
        this.metaMethods = metaMethods;
        this.debugInfoProvider = debugInfoProvider;
        this.transformedConstants = transformedConstants;
    }

    @Override
    public ModuleImage getModuleImage() {
        return moduleImage;
    }

    @Override
    public ModuleName getModuleName() {
        return moduleImage.getModuleName();
    }

    @Override
    public Map<IBslModuleType, IBslObjectMetaObject> getObjectsMetaObjects() {
        // The unlocked read avoids synchronizing once the map exists. The second check inside the
        // lock stops two racing threads from each building and publishing a map.
        if (objectsMetaObjects == null) {
            synchronized (this) {
                if (objectsMetaObjects == null) {
                    objectsMetaObjects = createObjectsMetaObjects();
                }
            }
        }
        return objectsMetaObjects;
    }

    @Override
    public ModuleMetaObject getMetaObject() {
        // Same double-checked pattern as getObjectsMetaObjects, and it locks the same monitor.
        if (ownMetaObject == null) {
            synchronized (this) {
                if (ownMetaObject == null) {
                    ownMetaObject = createMetaObject();
                }
            }
        }
        return ownMetaObject;
    }


    @Override
    public IDebugInfoProvider getDebugInfoProvider() {
        return debugInfoProvider;
    }

    @Override
    public IMetaMethod getMetaMethod(int methIdx) {
        // There is no bounds check, so an index outside the image's method count throws
        // ArrayIndexOutOfBoundsException.
        return metaMethods[methIdx];
    }

    @Override
    public Object getConstant(int constIdx, IBslProcess process) {
        Object transformedConstant = transformedConstants[constIdx];
        // A cached entry is returned as is, so every caller and every process receives the same
        // instance.
        if (transformedConstant != null) {
            return transformedConstant;
        }
        Object valueFromImage = moduleImage.getConstant(constIdx);
        // Uncached constants are converted from the image again on every call, with the caller's
        // process.
        return BslOperations.transformCompiledValueIntoRuntime(valueFromImage, process);
    }

    private Map<IBslModuleType, IBslObjectMetaObject> createObjectsMetaObjects() {
        int typesCount = moduleImage.getTypesCount();
        // A module image without types gets the shared empty map, and nothing is allocated.
        if (typesCount == 0) {
            return Collections.emptyMap();
        }
        Map<IBslModuleType, IBslObjectMetaObject> mos = new HashMap<>(typesCount);
        for (int i = 0; i < moduleImage.getTypesCount(); i++) {
            TypeImage<?> img = moduleImage.getTypeImage(i);
            // Each type's meta object receives all of the module's meta methods. Arrays.asList
            // wraps the array as a fixed-size view and does not copy it.
            IBslObjectMetaObject objMO = BslTypeUtils.createMetaObject(img, Arrays.asList(metaMethods));
            // Each image type is cast to a module type and used as the key. If a type repeats, the
            // later entry replaces the earlier one.
            mos.put((IBslModuleType) img.getType(), objMO);
        }
        // The published map is a read-only view, so callers cannot change the cached map.
        return Collections.unmodifiableMap(mos);
    }

    private ModuleMetaObject createMetaObject() {
        List<ModuleMetaConst> metaConsts;
        int varCount = moduleImage.getVariableCount();
        if (varCount > 0) {
            metaConsts = new ArrayList<>(varCount);
            for (int i = 0; i < varCount; i++) {
                VariableImage varImg = moduleImage.getVariable(i);
                // System variables are left out. Index i still selects the matching meta constant,
                // because both sequences follow the image's variable order. For variables [system,
                // a, b], the entries at 1 and 2 are taken.
                if (!varImg.isSystem()) {
                    // The cast holds because ModuleLoader fills metaConstants only with
                    // ModuleMetaConst instances.
                    metaConsts.add((ModuleMetaConst) metaConstants[i]);
                }
            }
            metaConsts = Collections.unmodifiableList(metaConsts);
        } else {
            metaConsts = Collections.emptyList();
        }
        int methCount = moduleImage.getMethodCount();
        ImmutableList.Builder<ModuleMetaMethod> metaMeths = ImmutableList.builder();
        ImmutableList.Builder<ModuleMetaMethod> staticMeths = ImmutableList.builder();
        for (int i = 0; i < methCount; i++) {
            MethodImage methImg = moduleImage.getMethod(i);
            // Anonymous methods, and methods whose owner is not the module's owner, are excluded.
            // Owners are compared by identity, not by equals.
            if (!methImg.isAnonymous() && methImg.owner() == moduleImage.getOwner()) {
                if (methImg.isStatic()) {
                    staticMeths.add(metaMethods[i]);
                } else {
                    metaMeths.add(metaMethods[i]);
                }
            }
        }
        // Static and instance methods go into separate immutable lists, which ModuleMetaObject
        // reports as its static methods and its permanent methods.
        return new ModuleMetaObject(moduleImage.getOwner(), metaConsts, metaMeths.build(), staticMeths.build());
    }
}
