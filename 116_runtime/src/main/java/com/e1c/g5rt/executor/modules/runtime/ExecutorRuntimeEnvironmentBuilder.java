/*
 * Turns a compile result into a runtime environment. build first loads each compiled module and
 * collects the meta objects it produces in a map keyed by qualified names. While doing so it fills
 * the storage, debug provider and script path map that the caller handed in. It then gathers every
 * module's types and structure layouts into a type resolver and a layout provider. Finally it
 * wraps a fresh standard environment together with a module environment that looks meta objects up
 * in that map. Each call to build loads every module again into the same shared collections.
 */
package com.e1c.g5rt.executor.modules.runtime;

import com.e1c.g5rt.executor.compiletime.common.ExecutorModuleType;
import com.e1c.g5rt.executor.compiletime.common.ExecutorTypeNamesIndex;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtStructureLayoutExProvider;
import com.e1c.g5rt.executor.modules.CompiledModule;
import com.e1c.g5rt.executor.modules.IExecutorModuleProvider;
import com.e1c.g5rt.executor.modules.ModulePath;
import com.e1c.g5rt.executor.modules.ModulesCompileResult;
import com.e1c.g5rt.executor.modules.internal.ExecutorModule;
import com.e1c.g5rt.executor.modules.internal.ModuleInterfaceStorage;
import com.e1c.g5rt.executor.runtime.ExecutorModuleMetaObject;
import com.e1c.g5rt.executor.runtime.environment.ExecutorRtModuleEnvironment;
import com.e1c.g5rt.executor.runtime.environment.ExecutorRtWrapEnvironment;
import com.e1c.g5rt.executor.runtime.environment.ExecutorStdEnvironmentFactory;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.xbsl.api.DebugInfo;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.engine.runtime.IModule;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import java8.util.Lists;

/**
 * Формирует окружение исполнения по результатам компиляции модулей.
 *
 */
public final class ExecutorRuntimeEnvironmentBuilder {

    private final ModulesCompileResult compileResult;
    private final ModuleInterfaceStorage moduleImageStorage;
    private final ExecutorDebugInfoProvider debugInfoProvider;
    private final Map<ExecutorModuleType, Path> scriptPaths;

    public ExecutorRuntimeEnvironmentBuilder(ModulesCompileResult compileResult,
            ModuleInterfaceStorage moduleImageStorage, ExecutorDebugInfoProvider debugInfoProvider,
            Map<ExecutorModuleType, Path> scriptPaths) {
        this.compileResult = compileResult;
        this.moduleImageStorage = moduleImageStorage;
        this.debugInfoProvider = debugInfoProvider;
        this.scriptPaths = scriptPaths;
    }

    public IRuntimeEnvironment build() {
        Map<QNames, IMetaObject> rtProducedMetaObjects = new HashMap<>();
        loadModules(rtProducedMetaObjects);

        IRuntimeEnvironment standardRtEnvironment = ExecutorStdEnvironmentFactory.createEnvironment();
        return createRuntimeModuleEnvironment(standardRtEnvironment, rtProducedMetaObjects,
                createTypeResolver(compileResult.getExecutorModuleProvider()),
                createStructureLayoutExProvider(compileResult.getExecutorModuleProvider()));
    }

    private ExecutorTypeNamesIndex createTypeResolver(IExecutorModuleProvider executorModuleProvider) {
        Set<G5TypeSpec> types = new HashSet<>();
        // Types are merged into a set, so a type spec listed by several modules is indexed once.
        executorModuleProvider.getAll().forEach(executorModule -> types.addAll(executorModule.getTypes()));
        return new ExecutorTypeNamesIndex(types);
    }

    private ExecutorCtStructureLayoutExProvider createStructureLayoutExProvider(
            IExecutorModuleProvider executorModuleProvider) {
        Map<IG5Type, IStructureLayoutEx> structureLayoutExs = new HashMap<>();
        // Layouts are merged with putAll in module order, so when two modules give a layout for
        // the same type, the later one is kept.
        executorModuleProvider.getAll()
                .forEach(executorModule -> structureLayoutExs.putAll(executorModule.getStructureLayouts()));
        return new ExecutorCtStructureLayoutExProvider(structureLayoutExs);
    }

    private void loadModules(Map<QNames, IMetaObject> producedMetaObjects) {
        // For each module the debug info is registered before the runtime module is loaded. The
        // module is then given a supplier that returns that same registered DebugInfo instance.
        for (ExecutorModule executorModule : compileResult.getExecutorModuleProvider().getAll()) {
            CompiledModule compiledModule = compileResult.getCompiledModuleProvider()
                    .getModule(executorModule.getModulePath());
            // The path-derived id is passed to DebugInfo together with the compiled module's
            // table.
            String moduleId = getModuleId(executorModule.getModulePath());
            DebugInfo debugInfo = new DebugInfo(compiledModule.getTable(), moduleId);
            debugInfoProvider.registerDebugInfo(debugInfo);
            IModule rtModule = com.e1c.g5rt.xbsl.engine.runtime.Module.load(compiledModule.getImage(),
                    ILiteralLoader.EMPTY, () -> debugInfo);
            // Meta objects of the objects declared in the module are stored under the qualified
            // names of their types.
            rtModule.getObjectsMetaObjects()
                    .forEach((iBslModuleType, iBslObjectMetaObject) -> producedMetaObjects
                            .put(iBslModuleType.getSpec().getQNames(), iBslObjectMetaObject));

            // The module's own meta object is wrapped with its module type and stored under that
            // type's qualified names. Because it is put after the object entries, it replaces any
            // of them that share those names.
            ExecutorModuleMetaObject executorModuleMetaObject = new ExecutorModuleMetaObject(
                    executorModule.getModuleType(), (MetaObjectBase) rtModule.getMetaObject());
            producedMetaObjects.put(executorModule.getModuleType().getSpec().getQNames(), executorModuleMetaObject);

            moduleImageStorage.add(executorModule.getModulePath(), executorModule.getModuleName(), rtModule);

            // The script path is made absolute and keyed by module type, so a later module with
            // the same type replaces an earlier path.
            scriptPaths.put(executorModule.getModuleType(), executorModule.getModulePath().toPath().toAbsolutePath());
        }
    }

    private IRuntimeEnvironment createRuntimeModuleEnvironment(IRuntimeEnvironment stdEnvironment,
            Map<QNames, IMetaObject> metaObjects, ITypeSpecByNameProvider typeResolver,
            IStructureLayoutExProvider structureLayoutExProvider) {

        // The lookup returns null for a type spec whose qualified names no loaded module produced.
        Function<G5TypeSpec, IMetaObject> funcRtMO = typeSpec -> metaObjects.get(typeSpec.getQNames());
        ExecutorRtModuleEnvironment moduleEnvironment = ExecutorRtModuleEnvironment.fromEnvironment(typeResolver,
                funcRtMO, structureLayoutExProvider);

        // The standard environment comes first in the list given to the wrapper, followed by the
        // module environment.
        return new ExecutorRtWrapEnvironment(Lists.of(stdEnvironment, moduleEnvironment));
    }

    private static String getModuleId(ModulePath modulePath) {
        return modulePath.toModuleId();
    }

}
