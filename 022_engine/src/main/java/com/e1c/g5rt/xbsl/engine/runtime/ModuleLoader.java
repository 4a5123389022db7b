/*
 * Builds a Module from a compiled module image in one pass. It converts the image constants into
 * runtime values, wraps each image variable in a meta constant and each image method in a meta
 * method, and keeps the image's index order in every array it produces. The literal loader is used
 * only while converting constants. The debug info provider is passed through unchecked, so it may
 * be null.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.xbsl.api.IDebugInfoProvider;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;

import java8.util.Objects;

final class ModuleLoader {

    /**
     * Returned for every module without variables. A zero-length array has no elements to change,
     * so one instance can be shared.
     */
    private static final IMetaConstant[] EMPTY_CONSTANTS = {};
    private final ModuleImage moduleImage;
    private final IDebugInfoProvider debugInfoProvider;
    private final ILiteralLoader literalLoader;

    ModuleLoader(ModuleImage moduleImage, ILiteralLoader literalLoader, IDebugInfoProvider debugInfoProvider) {
        this.moduleImage = Objects.requireNonNull(moduleImage);
        this.literalLoader = Objects.requireNonNull(literalLoader);
        this.debugInfoProvider = debugInfoProvider;
    }

    Module load() {
        // The three steps read only the image and this loader's fields, and none depends on
        // another's result.
        Object[] transformedConstants = createTransformedConstants();
        IMetaConstant[] metaVariables = mapMetaConsts();
        ModuleMetaMethod[] metaMethods = mapMetaMethods();
        return new Module(moduleImage, metaVariables, metaMethods, debugInfoProvider, transformedConstants);
    }

    private Object[] createTransformedConstants() {
        Object[] constants = new Object[moduleImage.getConstantCount()];
        // The flag starts true and is passed to each transform call. The flag's value after a call
        // decides whether that constant's slot is filled.
        MutableBoolean isDeeplyImmutable = new MutableBoolean(true);
        for (int i = 0; i < moduleImage.getConstantCount(); i++) {
            Object moduleImageConstant = moduleImage.getConstant(i);
            // Only deeply immutable values are cached; the rest are transformed on each access
            Object runtimeValue = BslOperations.transformCompiledValueIntoRuntimeForLoader(
                moduleImageConstant, literalLoader, isDeeplyImmutable
            );
            // A slot left null makes Module.getConstant convert that image constant again, with
            // the caller's process, each time it is requested.
            if (isDeeplyImmutable.getValue()) {
                constants[i] = runtimeValue;
            }
        }
        return constants;
    }

    private IMetaConstant[] mapMetaConsts() {
        int varCount = moduleImage.getVariableCount();
        if (varCount == 0) {
            return EMPTY_CONSTANTS;
        } else {
            IMetaConstant[] metaConsts = new IMetaConstant[varCount];
            for (int i = 0; i < varCount; i++) {
                VariableImage varImg = moduleImage.getVariable(i);
                // Meta constant i is built from variable i, which keeps the index order that
                // Module.createMetaObject depends on.
                metaConsts[i] = mapConst(varImg);
            }
            return metaConsts;
        }
    }

    private ModuleMetaConst mapConst(VariableImage varImg) {
        G5TypeSet types = varImg.getTypes();
        // The initial value is the raw image constant at the variable's init position, not the
        // transformed value from the constant cache.
        Object constant = moduleImage.getConstant(varImg.getInitContPos());
        return new ModuleMetaConst(moduleImage.getOwner(), varImg.getName(), varImg.getVisibilityScope(),
            types, constant);
    }

    private ModuleMetaMethod[] mapMetaMethods() {
        int methCount = moduleImage.getMethodCount();
        ModuleMetaMethod[] metaMeths = new ModuleMetaMethod[methCount];
        for (int i = 0; i < methCount; i++) {
            MethodImage methImg = moduleImage.getMethod(i);
            // Every method, including anonymous and static ones, gets a meta method at the same
            // index. Module filters them later when it builds its meta object.
            metaMeths[i] = new ModuleMetaMethod(methImg, moduleImage.getModuleName());
        }
        return (metaMeths);
    }

}
