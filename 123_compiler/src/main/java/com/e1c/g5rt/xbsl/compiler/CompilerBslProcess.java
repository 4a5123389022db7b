/*
 * Gives the compiler a minimal BSL process, with one shared instance per compatibility mode. It
 * answers only what can be resolved without a running program: value formatting, type and
 * meta-object lookup through static registries, a meta-object cache, and a stack frame that knows
 * nothing but its process. Most other members throw the single shared BslEnvNotReadyException.
 * Lookups that find nothing also throw it, rather than returning null or an empty result.
 * getInstance creates a process lazily, and the constructor builds the environment, which holds
 * the mode, and the frame, an inner object bound to this process.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.core.debug.IBslProcessObserver;
import com.e1c.g5rt.core.debug.IProcessUnderDebug;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedStackPart;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.time.ITimeService;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.IBslCaches;
import com.e1c.g5rt.xbsl.api.IBslInterpreter;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.IModule;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class CompilerBslProcess implements IBslProcess {

    /**
     * Static, so one process per mode stays for as long as this class is loaded, and every
     * compilation in that mode gets the same instance.
     */
    private static final Map<G5CompatibilityMode, CompilerBslProcess> CACHE =
            new ConcurrentHashMap<>();

    private final IRuntimeEnvironment env;

    private final IStackFrame frame;

    /**
     * This cache lives inside a shared instance, so concurrent compilations in the same mode reach
     * the same synchronized map.
     */
    private final CompilerCaches caches = new CompilerCaches();

    static CompilerBslProcess getInstance(G5CompatibilityMode cmptMode) {
        // ConcurrentHashMap.computeIfAbsent runs the constructor at most once per mode, even when
        // several threads ask for a new mode at the same time.
        return CACHE.computeIfAbsent(cmptMode, CompilerBslProcess::new);
    }

    private CompilerBslProcess(G5CompatibilityMode cmptMode) {
        this.env = new CompilerRtEnvironment(cmptMode);
        // CompilerStackFrame is an inner class, so the frame created here is tied to this instance
        // and hands it back from getBslProcess.
        this.frame = new CompilerStackFrame();
    }

    /**
     * Formatting needs no running program, so it is delegated to BslOperations with this process
     * as the context.
     */
    public String toString(Object value) {
        return BslOperations.toString(this, value);
    }

    @Override
    public IRuntimeEnvironment getEnvironment() {
        return env;
    }

    public <T extends IG5Closeable> T registerResource(T resource) {
        // Resource tracking needs a live program, so this method throws the shared exception
        // instead of recording anything, like every other member here that ends in a throw.
        throw BslEnvNotReadyException.INSTANCE;
    }

    public <T> T registerResourceSilent(T resource, IG5Closeable.IG5Closer closer) {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public void unregisterResource(Object resource) {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public IStackFrame getStackFrame() {
        return frame;
    }

    public G5AppliedException getCurrentException() {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public IProcessUnderDebug getDebugProxy() {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public IBslProcessObserver getProcessObserver() {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public IBslInterpreter getInterpreter() {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public IBslCaches getCaches() {
        // Only the meta-object map of the returned caches works; its other getters throw.
        return caches;
    }

    public Set<String> getNextCallMetaMarkers() {
        // Always an empty, immutable set, so callers see no markers and cannot add any.
        return Collections.emptySet();
    }

    public <T> T getService(Class<T> clazz) {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public String getBslStackTrace() {
        throw BslEnvNotReadyException.INSTANCE;
    }

    public IModuleInterface getModule(QNames owner, ModuleName name) {
        throw BslEnvNotReadyException.INSTANCE;
    }

    /**
     * Static nested environment that resolves types and meta-objects from the global G5Types and
     * MetaObjects registries. The only state it keeps is the compatibility mode.
     */
    private static final class CompilerRtEnvironment implements IRuntimeEnvironment {

        private final G5CompatibilityMode cmptMode;

        CompilerRtEnvironment(G5CompatibilityMode cmptMode) {
            this.cmptMode = cmptMode;
        }

        public IG5Type getType(Object object) {
            final IG5Type type = G5Types.tryGetTypeFromObject(object);
            // tryGetTypeFromObject returns null for objects it cannot type, and that case becomes
            // the shared exception.
            if (type != null) {
                return type;
            }
            throw BslEnvNotReadyException.INSTANCE;
        }

        @Override
        public IMetaObject getMetaObject(G5TypeSpec type) {
            // The mode is passed along so that the meta-object returned matches the compatibility
            // mode of this process.
            final IMetaObject mo = MetaObjects.getMetaObject(type, cmptMode);
            if (mo == null) {
                throw BslEnvNotReadyException.INSTANCE;
            }
            return mo;
        }

        @Override
        public List<G5TypeSpec> findByName(Name name) {
            final G5TypeSpec type = G5Types.findType(name);
            if (type == null) {
                throw BslEnvNotReadyException.INSTANCE;
            }
            // The result is never empty and holds exactly one type, because a miss throws before
            // this point.
            return Collections.singletonList(type);
        }

        @Override
        public G5TypeSpec findByQName(QName name) {
            final G5TypeSpec type = G5Types.findType(name);
            if (type == null) {
                throw BslEnvNotReadyException.INSTANCE;
            }
            return type;
        }

        public LangAlias getDefaultAlias() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public ITimeService timeService() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public Random random() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public SecureRandom secureRandom() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public G5AppliedException wrapException(RuntimeException e, IBslProcess process) {
            throw BslEnvNotReadyException.INSTANCE;
        }

        @Override
        public IAttachedObjects<IGcRtMetaObject> getGlobalContext() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        @Override
        public G5CompatibilityMode getCompatibilityMode() {
            // Returns the mode that getInstance was called with, the same key under which the
            // owning process is cached.
            return cmptMode;
        }

        public IAttachedObjects<Object> getGlobalContextValues() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public ILiteralLoader getLiteralLoader() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        @Override
        public IStructureLayoutEx findLayout(IG5StructuralType type) {
            throw BslEnvNotReadyException.INSTANCE;
        }
    }

    /**
     * Non-static so that getBslProcess can reach the enclosing process. Every other frame query
     * throws, because no code is executing.
     */
    private final class CompilerStackFrame implements IStackFrame {

        @Override
        public Object getOwner() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public IG5Type getOwnerType() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public Term getMethodName() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public Term getMethodPresentation() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public int getLineNumber() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        @Override
        public IModule getModule() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        @Override
        public IBslProcess getBslProcess() {
            return CompilerBslProcess.this;
        }

        public G5AppliedStackPart getStackPart() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        @Override
        public IMetaObject getMetaObject() {
            throw BslEnvNotReadyException.INSTANCE;
        }
    }

    private static final class CompilerCaches implements IBslCaches {

        /**
         * Starts with room for 100 entries. Because Collections.synchronizedMap only locks single
         * calls, anyone iterating this map or doing check-then-put must synchronize on the map
         * itself.
         */
        private final Map<G5TypeSpec, IMetaObject> cache =
                Collections.synchronizedMap(new HashMap<>(100));

        public Map getMetaCache() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public Map<G5TypeSpec, IMetaObject> getMetaObjectsCache() {
            return cache;
        }

        public Map<G5SingletonType, Object> getSingletonCache() {
            throw BslEnvNotReadyException.INSTANCE;
        }

        public Map<IG5StructuralType, IStructureLayoutEx> getStructureLayoutsCache() {
            throw BslEnvNotReadyException.INSTANCE;
        }
    }

    /**
     * A single INSTANCE is thrown everywhere, so callers can detect this case by type or by
     * identity with INSTANCE.
     */
    static final class BslEnvNotReadyException extends RuntimeException {

        public static final BslEnvNotReadyException INSTANCE = new BslEnvNotReadyException();
    }
}
