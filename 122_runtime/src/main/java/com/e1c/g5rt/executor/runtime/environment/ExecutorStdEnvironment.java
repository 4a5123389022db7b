/*
 * Runtime environment backed by pluggable parts. Object types and exception wrapping are delegated
 * to the parts in list order. Meta objects and name lookup use a map and a set built beforehand,
 * as the factory does. The global context comes from the shared attached-objects resolver.
 */
package com.e1c.g5rt.executor.runtime.environment;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtEnvironmentResolver;
import com.e1c.g5rt.executor.runtime.attachedobjects.ExecutorAttachedObjectsResolver;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.engine.util.BslTypeSpecsByNameProvider;
import com.e1c.g5rt.xbsl.engine.util.EnvironmentBase;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Окружение с поддержкой подключаемых частей, предоставляющих ряд функциональности.
 * 
 */
public final class ExecutorStdEnvironment extends EnvironmentBase {

    private final List<IBslEnvironmentPart> envParts;
    /**
     * Holds only the types whose part supplied a non-null meta object. Any other type in the set
     * yields null from doGetMetaObject.
     */
    private final Map<G5TypeSpec, IMetaObject> typeToMetaobject;

    public ExecutorStdEnvironment(List<IBslEnvironmentPart> envParts , Set<G5TypeSpec> typesSet,
            Map<G5TypeSpec, IMetaObject> typeToMetaobject) {
        super(ExecutorCtEnvironmentResolver.EXECUTOR_CMPT_MODE,
                new ExecutorTypeResolver(typesSet), IStructureLayoutExProvider.DUMMY);
        this.envParts = envParts;
        this.typeToMetaobject = typeToMetaobject;

    }

    @Override
    @Nullable
    public IG5Type doGetType(Object object) {
        // Parts are asked in order and the first non-null type wins. Null means no part recognizes
        // the object.
        for (IBslEnvironmentPart p : envParts) {
            IG5Type type = p.getObjectType(object);
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    @Override
    public IMetaObject doGetMetaObject(G5TypeSpec type) {
        return typeToMetaobject.get(type);
    }

    @Override
    public G5AppliedException wrapException(RuntimeException e, IBslProcess process) {
        // Parts get the first chance to turn the exception into an applied exception. The base
        // class wraps it only when every part returns null.
        G5AppliedException bslException = wrapExceptionInternal(e, process);
        if (bslException != null) {
            return bslException;
        }
        return super.wrapException(e, process);
    }

    @Override
    public IAttachedObjects<IGcRtMetaObject> getGlobalContext() {
        return (IAttachedObjects) ExecutorAttachedObjectsResolver.getAttachedMetaObjects();
    }

    @Override
    public IAttachedObjects<Object> getGlobalContextValues() {
        return (IAttachedObjects) ExecutorAttachedObjectsResolver.getAttachedObjects();
    }

    /**
     * Returns null when no part handled the exception, without the base-class fallback that
     * wrapException adds.
     */
    @Nullable
    G5AppliedException wrapExceptionInternal(RuntimeException e, IBslProcess process) {
        for (IBslEnvironmentPart envPart : envParts) {
            G5AppliedException bslException = envPart.wrapException(e, process);
            if (bslException != null) {
                return bslException;
            }
        }
        return null;
    }

    private static class ExecutorTypeResolver extends BslTypeSpecsByNameProvider {

        private final Set<G5TypeSpec> typesSet;

        ExecutorTypeResolver(Set<G5TypeSpec> typesSet) {
            this.typesSet = typesSet;
        }

        @Override
        protected List<G5TypeSpec> doFindType(Name name) {
            // A linear scan returns the first type whose qualified names contain the simple name.
            // When several types share a name, only one is reported, chosen by the set's iteration
            // order.
            for (G5TypeSpec g5Type : typesSet) {
                if (g5Type.getQNames().hasName(name.getName())) {
                    return Collections.singletonList(g5Type);
                }
            }
            return Collections.emptyList();
        }

        @Override
        protected G5TypeSpec doFindType(QName name) {
            // The same scan for a qualified name, returning null when no type in the set has it.
            for (G5TypeSpec g5Type : typesSet) {
                if (g5Type.getQNames().hasQName(name)) {
                    return g5Type;
                }
            }
            return null;
        }
    }

}
