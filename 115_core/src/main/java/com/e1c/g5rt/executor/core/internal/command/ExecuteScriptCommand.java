/*
 * Builds an execution environment for one script module, picks the method to run, converts the
 * supplied arguments for it and invokes it inside a process that is closed after use, then wraps
 * the outcome in a ScriptExecutionResult. executeCommand drives the whole flow and findMethod
 * resolves one name to exactly one method. doExecute and collectUnclosedResources are hooks that a
 * subclass can override to wrap the invocation or to turn on tracking of unclosed resources. An
 * empty module, a missing or overloaded method and a G5AppliedException are returned as error
 * results rather than thrown.
 */
package com.e1c.g5rt.executor.core.internal.command;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.core.ICommandExecutionResult;
import com.e1c.g5rt.executor.core.IExecutorCommand;
import com.e1c.g5rt.executor.core.MethodDescription;
import com.e1c.g5rt.executor.core.ModuleDescription;
import com.e1c.g5rt.executor.core.ScriptInfo;
import com.e1c.g5rt.executor.core.internal.IMessagesList;
import com.e1c.g5rt.executor.core.internal.bslprocess.ExecutorBslProcess;
import com.e1c.g5rt.executor.core.internal.command.result.ScriptExecutionResult;
import com.e1c.g5rt.executor.core.internal.converter.Converter;
import com.e1c.g5rt.executor.modules.ExecutableModuleSource;
import com.e1c.g5rt.executor.modules.IModuleInterfaceProvider;
import com.e1c.g5rt.executor.modules.IModuleSource;
import com.e1c.g5rt.executor.modules.ModulePath;
import com.e1c.g5rt.executor.modules.runtime.ExecutorDebugInfoProvider;
import com.e1c.g5rt.executor.modules.runtime.ExecutorEnvironment;
import com.e1c.g5rt.executor.modules.runtime.ExecutorEnvironmentService;
import com.e1c.g5rt.executor.objects.script.runtime.ScriptPathProvider;
import com.e1c.g5rt.executor.runtime.ExecutorModuleInstance;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.engine.runtime.IModule;
import com.e1c.g5rt.xbsl.engine.runtime.resmanager.IUnclosedResourceInfo;
import com.google.common.collect.Iterables;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;

public class ExecuteScriptCommand implements IExecutorCommand {

    private static final Term DEFAULT_METHOD_TERM = Term.term("Script", "Скрипт");
    private static final List<String> DEFAULT_METHOD_NAMES = Arrays.asList(DEFAULT_METHOD_TERM.en(), DEFAULT_METHOD_TERM.ru());
    private static final List<String> DEFAULT_METHOD_NAMES_DEPRECATED = Arrays.asList("Главная", "Main");

    private final ScriptInfo scriptInfo;
    private final ExecutorEnvironmentService environmentService;

    public ExecuteScriptCommand(LangAlias language, ScriptInfo scriptInfo, String modulesPath) {
        this.scriptInfo = scriptInfo;
        this.environmentService = new ExecutorEnvironmentService(language, modulesPath);
    }

    public ICommandExecutionResult executeCommand(Logger logger) throws ExecutionException, InterruptedException {
        try {
            logger.debug("Start preparing engine");
            ModuleDescription moduleDescription = scriptInfo.getModuleDescription();
            // A null or blank source is rejected before any environment is built, and the message
            // names the module's qualified names.
            if (G5Strings.isNullOrBlank(moduleDescription.getModuleSource())) {
                return ScriptExecutionResult.withError(IMessagesList.Messages.module__0__is_empty(moduleDescription.getModuleQNames()));
            }
            ModulePath modulePath = new ModulePath(moduleDescription.getUri());
            IModuleSource moduleSource = new ExecutableModuleSource(modulePath, moduleDescription.getModuleSource());
            ExecutorEnvironment executorEnvironment = environmentService.createEnvironment(modulePath, moduleSource);
            IModule startingModule = executorEnvironment.getBaseModule();
            ExecutorModuleInstance startingModuleInstance = executorEnvironment.getBaseModuleInstance();
            IModuleInterfaceProvider moduleInterfaceProvider = executorEnvironment.getModuleImageResolver();
            ExecutorDebugInfoProvider executorDebugInfoProvider = executorEnvironment.getDebugInfoProvider();
            ScriptPathProvider scriptPathProvider = executorEnvironment.getScriptPathsProvider();

            IMetaMethod metaMethod = null;
            MethodDescription methodDescription = scriptInfo.getMethodDescription();
            String userSuppliedName = methodDescription.name();
            try {
                // With no method name supplied, the candidates are tried in this order: "Script",
                // "Скрипт", "Главная", "Main". The first match wins, so a module that defines both
                // Script and Main runs Script.
                if (userSuppliedName == null) {
                    for (String candidateName : G5Lists.concat(DEFAULT_METHOD_NAMES, DEFAULT_METHOD_NAMES_DEPRECATED)) {
                        metaMethod = findMethod(logger, startingModule, candidateName);
                        if (metaMethod != null) {
                            break;
                        }
                    }
                    if (metaMethod == null) {
                        // The message names only the current defaults as "Script/Скрипт" and
                        // leaves out the deprecated names, even though those were searched too.
                        String messagePart = String.format("%s/%s", DEFAULT_METHOD_TERM.en(), DEFAULT_METHOD_TERM.ru());
                        return ScriptExecutionResult.withError(IMessagesList.Messages.method__0__not_found(messagePart));
                    }
                } else {
                    metaMethod = findMethod(logger, startingModule, userSuppliedName);
                    if (metaMethod == null) {
                        return ScriptExecutionResult.withError(IMessagesList.Messages.method__0__not_found(userSuppliedName));
                    }
                }
            } catch (RuntimeException ex) {
                // findMethod throws a RuntimeException when a name has several overloads. It is
                // caught here, together with any other runtime failure during lookup, and becomes
                // an exception result with return code 255.
                return ScriptExecutionResult.withException(ex);
            }

            logger.debug("Analyzing arguments {}", methodDescription.arguments());
            // Arguments are converted against the chosen method's signature. A failure here is
            // caught only if it is a G5AppliedException, which the outer handler turns into a
            // result.
            Object[] methodArgs = Converter.convert(metaMethod, methodDescription.arguments());

            logger.debug("Invoking method {}", metaMethod.getNameTerm().en());
            final Object result;
            final List<IUnclosedResourceInfo> unclosedResources;
            // try-with-resources closes the process even when doExecute throws. finish is reached
            // only on a normal return, so unclosed resources are reported only for successful
            // runs.
            try (ExecutorBslProcess executorBslProcess = new ExecutorBslProcess(executorEnvironment.getEnvironment(),
                    moduleInterfaceProvider, executorDebugInfoProvider, scriptPathProvider, logger,
                    collectUnclosedResources())) {
                result = doExecute(executorBslProcess, startingModuleInstance, metaMethod, methodArgs);
                unclosedResources = executorBslProcess.finish();
            }
            logger.debug("Engine stopped. Successfully executed");

            // For a method without a return value, whatever invoke returned is replaced by null.
            return ScriptExecutionResult.withResult(metaMethod.hasReturnValue() ? result : null, unclosedResources);
        } catch (G5AppliedException be) {
            // Only G5AppliedException is converted at this level; other runtime exceptions from
            // conversion or invocation propagate to the caller.
            return ScriptExecutionResult.withException(be);
        }
    }

    @Nullable
    private IMetaMethod findMethod(Logger logger, IModule module, String userSuppliedName) {
        logger.debug("Try to find method {}", userSuppliedName);
        Collection<? extends IMetaMethod> overloads = module.getMetaObject().findPermanentMetaMethod(userSuppliedName);
        if (overloads.size() > 1) {
            throw new RuntimeException(IMessagesList.Messages.several_overloads_of_method__0(userSuppliedName));
        } else if (overloads.size() == 1) {
            return Iterables.getOnlyElement(overloads);
        }
        return null;
    }

    /**
     * This is the override point that DebugScriptCommand uses to wrap the call with a debug agent.
     */
    protected Object doExecute(ExecutorBslProcess executorBslProcess,
                               ExecutorModuleInstance moduleInstance, IMetaMethod metaMethod, Object[] methodArgs) {
        return metaMethod.invoke(moduleInstance, methodArgs, executorBslProcess);
    }

    protected boolean collectUnclosedResources() {
        return false;
    }
}
