/*
 * BslProcess for the executor that owns its resource manager, async executor provider and services
 * resolver, all built in the constructor. Resources registered during a run go to the resource
 * manager, and finish closes them before shutting down the async executors. getService looks first
 * among the resolver's services and then falls back to the parent lookup. Module lookup goes to
 * the module provider, and position tables come from debug info.
 */
package com.e1c.g5rt.executor.core.internal.bslprocess;

import com.e1c.g5rt.executor.modules.IModuleInterfaceProvider;
import com.e1c.g5rt.executor.modules.runtime.ExecutorDebugInfoProvider;
import com.e1c.g5rt.executor.objects.script.runtime.ScriptPathProvider;
import com.e1c.g5rt.executor.runtime.environment.AppliedFunctionalityAsyncExecutorsProvider;
import com.e1c.g5rt.executor.runtime.environment.ExecutorServicesResolver;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.xbsl.api.DebugInfo;
import com.e1c.g5rt.xbsl.api.IBslInterpreter;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.compiler.BslInterpreter;
import com.e1c.g5rt.xbsl.engine.runtime.BslProcess;
import com.e1c.g5rt.xbsl.engine.runtime.resmanager.BslResourcesManager;
import com.e1c.g5rt.xbsl.engine.runtime.resmanager.IUnclosedResourceInfo;

import java.util.List;

import org.slf4j.Logger;

/**
 * Special implementation for Executor
 */
public final class ExecutorBslProcess extends BslProcess implements AutoCloseable {

	private final BslResourcesManager resManager;
	private final IRuntimeEnvironment runtimeEnvironment;
	private final IModuleInterfaceProvider moduleResolver;

	private final BslInterpreter interpreter = new BslInterpreter();
	private final AppliedFunctionalityAsyncExecutorsProvider appliedExecutorsProvider;
	private final ExecutorServicesResolver servicesResolver;
	private final ExecutorDebugInfoProvider debugInfoProvider;

	public ExecutorBslProcess(
			IRuntimeEnvironment runtimeEnvironment, IModuleInterfaceProvider moduleResolver,
			ExecutorDebugInfoProvider debugInfoProvider, ScriptPathProvider scriptPathProvider, Logger logger,
			boolean collectUnclosedResources) {

		this.runtimeEnvironment = runtimeEnvironment;
		this.moduleResolver = moduleResolver;
		this.debugInfoProvider = debugInfoProvider;
		this.appliedExecutorsProvider = new AppliedFunctionalityAsyncExecutorsProvider();
		this.servicesResolver = new ExecutorServicesResolver(appliedExecutorsProvider, scriptPathProvider);
		// Gets this process and a logger; collectUnclosedResources is passed negated, so true here
		// becomes false for the third parameter.
		this.resManager = new BslResourcesManager(logger, this, !collectUnclosedResources);
	}

	public IBslInterpreter getInterpreter() {

		return interpreter;
	}

	public <T extends IG5Closeable> T registerResource(T closeable) {

		// noinspection unchecked
		return resManager.registerResource(closeable);
	}

	public <T> T registerResourceSilent(T value, IG5Closeable.IG5Closer closer) {

		// noinspection unchecked
		return resManager.registerResourceSilent(value, closer);
	}

	public void unregisterResource(Object closeable) {

		resManager.unregisterResource(closeable);
	}

	public IRuntimeEnvironment getEnvironment() {

		return runtimeEnvironment;
	}

	public List<IUnclosedResourceInfo> finish(){

		// close() calls this method and drops the returned list, so callers that need the
		// unclosed-resource report must call finish directly.
		List<IUnclosedResourceInfo> result = resManager.closeAll();
		appliedExecutorsProvider.close();

		return result;
	}

	@Override
	public void close() {

		this.finish();
	}

	@Override
	public <T> T getService(Class<T> serviceId) {

		// The first service that is an instance of the requested class is returned, so resolver
		// order decides between several matches.
		for (Object service : servicesResolver.getServices()) {
			if (serviceId.isInstance(service)){

				// Safe checked cast
				@SuppressWarnings("unchecked")
				T result = (T) service;

				return result;
			}
		}

		return super.getService(serviceId);
	}

	public IModuleInterface getModule(QNames owner, ModuleName name) {

		// The owner argument is not used; the lookup goes by module name alone.
		return moduleResolver.getByName(name);
	}

	protected PositionTable getPositionTable(String moduleId) {

		DebugInfo info = debugInfoProvider.getByModuleId(moduleId);
		// Returns null rather than failing when no debug info exists for the module id.
		return info == null ? null : info.getPositionTable();
	}
}
