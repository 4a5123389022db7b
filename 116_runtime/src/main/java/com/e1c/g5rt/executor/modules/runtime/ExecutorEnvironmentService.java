/*
 * Compiles a base module with the configured language, resolving other modules through the
 * configured modules path. It then either rejects the result because of its errors or turns it
 * into an ExecutorEnvironment.
 */
package com.e1c.g5rt.executor.modules.runtime;

import com.e1c.g5rt.executor.modules.IModuleSource;
import com.e1c.g5rt.executor.modules.ModulePath;
import com.e1c.g5rt.executor.modules.ModulesCompileResult;
import com.e1c.g5rt.executor.modules.internal.ModuleCompilationService;
import com.e1c.g5rt.executor.modules.internal.ModuleSourceProvider;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.CompilationException;

/**
 * <p>
 * Позволяет получить окружение исполнения по результатам компиляции.
 *
 */
public final class ExecutorEnvironmentService {

    private final LangAlias language;
    private final String modulesPath;

    public ExecutorEnvironmentService(LangAlias language, String modulesPath) {
        this.language = language;
        this.modulesPath = modulesPath;
    }

    public ExecutorEnvironment createEnvironment(ModulePath baseModulePath, IModuleSource baseModuleSource) {
        // A new compilation service with its own source provider is created on every call.
        ModuleCompilationService moduleCompilationService = new ModuleCompilationService(language,
                new ModuleSourceProvider(), modulesPath);
        ModulesCompileResult moduleCompileResult = moduleCompilationService.compile(baseModulePath, baseModuleSource);
        // When the diagnostics report errors, their combined text becomes the message of a
        // CompilationException, and no environment is created.
        if (moduleCompileResult.getDiagnostics().hasErrors()) {
            String errors = moduleCompileResult.getDiagnostics().errorsAsString();
            throw new CompilationException(errors);
        }
        return ExecutorEnvironment.create(moduleCompileResult);
    }

}
