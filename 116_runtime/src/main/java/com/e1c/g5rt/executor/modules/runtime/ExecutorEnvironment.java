/*
 * Builds and holds everything needed to run a set of compiled modules. The static create method
 * allocates an empty module storage, debug provider and script path map, then hands them to
 * ExecutorRuntimeEnvironmentBuilder, whose build fills all three while producing the runtime
 * environment. Only after that can the base module be read from the storage and its instance
 * obtained from the environment, so the order of steps inside create matters. The private
 * constructor keeps the results, and the getters return them unchanged.
 */
package com.e1c.g5rt.executor.modules.runtime;

import com.e1c.g5rt.executor.compiletime.common.ExecutorModuleType;
import com.e1c.g5rt.executor.modules.IModuleInterfaceProvider;
import com.e1c.g5rt.executor.modules.ModulesCompileResult;
import com.e1c.g5rt.executor.modules.internal.ModuleInterfaceStorage;
import com.e1c.g5rt.executor.objects.script.runtime.ScriptPathProvider;
import com.e1c.g5rt.executor.runtime.ExecutorModuleInstance;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.engine.runtime.IModule;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Окружение исполнения, создаваемое по результату компиляции модулей.
 * <p>
 * Хранит скомпилированные образы модулей и другую информацию, необходимую для исполнения кода.
 *
 */
public final class ExecutorEnvironment {

    private final IModule baseModule;
    private final ExecutorModuleInstance baseModuleInstance;
    private final IModuleInterfaceProvider moduleInterfaceProvider;
    private final ExecutorDebugInfoProvider debugInfoProvider;
    private final IRuntimeEnvironment environment;
    private final ScriptPathProvider scriptPathProvider;

    /**
     * Every lookup after build depends on it having run, because until then the storage, debug
     * provider and path map are empty. The base module path from the compile result is used twice:
     * once to read the loaded module from the storage and once, through getBaseModuleInstance, to
     * find the module type.
     */
    public static ExecutorEnvironment create(ModulesCompileResult compileResult) {
        ModuleInterfaceStorage moduleImageStorage = new ModuleInterfaceStorage();
        ExecutorDebugInfoProvider debugInfoProvider = new ExecutorDebugInfoProvider();
        Map<ExecutorModuleType, Path> scriptPaths = new HashMap<>();
        ExecutorRuntimeEnvironmentBuilder runtimeEnvironmentBuilder = new ExecutorRuntimeEnvironmentBuilder(
                compileResult, moduleImageStorage, debugInfoProvider, scriptPaths);
        IRuntimeEnvironment runtimeEnvironment = runtimeEnvironmentBuilder.build();
        // The path map passed here is the one build has just filled, and the base module path is
        // converted to a Path for the second argument.
        ScriptPathProvider scriptPathProvider = new ScriptPathProvider(scriptPaths,
                compileResult.getBaseModulePath().toPath());
        IModule module = moduleImageStorage.getByModulePath(compileResult.getBaseModulePath());
        ExecutorModuleInstance moduleInstance = getBaseModuleInstance(compileResult, runtimeEnvironment);
        return new ExecutorEnvironment(module, moduleInstance, moduleImageStorage, 
                debugInfoProvider, scriptPathProvider, runtimeEnvironment);
    }

    /**
     * Finds the base module's executor module by its path and takes its module type. It then asks
     * the runtime environment for the meta object of that type, requests an instance with a null
     * argument and casts the result to ExecutorModuleInstance.
     */
    private static ExecutorModuleInstance getBaseModuleInstance(ModulesCompileResult compileResult,
            IRuntimeEnvironment runtimeEnvironment) {
        ExecutorModuleType type = compileResult.getExecutorModuleProvider().get(compileResult.getBaseModulePath())
                .getModuleType();
        return (ExecutorModuleInstance) runtimeEnvironment.getMetaObject(type).getInstance(null);
    }

    private ExecutorEnvironment(IModule baseModule, ExecutorModuleInstance baseModuleInstance,
            IModuleInterfaceProvider moduleInterfaceProvider, ExecutorDebugInfoProvider debugInfoProvider,
            ScriptPathProvider scriptPathProvider, IRuntimeEnvironment environment) {
        this.baseModule = baseModule;
        this.baseModuleInstance = baseModuleInstance;
        this.moduleInterfaceProvider = moduleInterfaceProvider;
        this.debugInfoProvider = debugInfoProvider;
        this.scriptPathProvider = scriptPathProvider;
        this.environment = environment;
    }
    public IModuleInterfaceProvider getModuleImageResolver() {
        return moduleInterfaceProvider;
    }

    public ExecutorDebugInfoProvider getDebugInfoProvider() {
        return debugInfoProvider;
    }

    public IRuntimeEnvironment getEnvironment() {
        return environment;
    }

    public IModule getBaseModule() {
        return baseModule;
    }

    public ScriptPathProvider getScriptPathsProvider() {
        return scriptPathProvider;
    }

    public ExecutorModuleInstance getBaseModuleInstance() {
        return baseModuleInstance;
    }

}
