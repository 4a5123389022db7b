package com.e1c.g5rt.executor.modules.internal;

import com.e1c.g5rt.executor.compiletime.common.ExecutorModuleType;
import com.e1c.g5rt.executor.modules.ModulePath;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.xbsl.api.ModuleName;

import java.util.Collection;
import java.util.Map;

/**
 * Модуль исполнителя: файл модуля, его тип (имя модуля в пространстве имён скриптов), типы,
 * объявленные в модуле, и их структуры.
 */
public final class ExecutorModule {

	private final ModulePath modulePath;
	private final ExecutorModuleType moduleType;
	private final ModuleName moduleName;
	/**
	 * As built by ModuleCompilationService, the first element is the module type itself.
	 */
	private final Collection<G5TypeSpec> types;
	private final Map<IG5Type, IStructureLayoutEx> structureLayouts;

	/**
	 * The type collection and the layout map are kept by reference: the compilation fills the
	 * layouts after the module is created.
	 */
	ExecutorModule(ModulePath modulePath, ExecutorModuleType moduleType, Collection<G5TypeSpec> types,
			Map<IG5Type, IStructureLayoutEx> structureLayouts) {
		this.modulePath = modulePath;
		this.moduleType = moduleType;
		// The name is derived once from the module type's qualified names. Compile options and
		// lookups by name use it.
		this.moduleName = new ModuleName(moduleType.getQNames());
		this.types = types;
		this.structureLayouts = structureLayouts;
	}

	public ModulePath getModulePath() {
		return modulePath;
	}

	public ExecutorModuleType getModuleType() {
		return moduleType;
	}

	/**
	 * The name the module is compiled under, and by which the process finds it.
	 */
	public ModuleName getModuleName() {
		return moduleName;
	}

	/**
	 * The module type and the types the module declares (structures, enumerations, exceptions).
	 */
	public Collection<G5TypeSpec> getTypes() {
		return types;
	}

	/**
	 * This returns the live map, and ModuleCompilationService adds layouts to it through this
	 * getter. Environment parts built earlier see those additions.
	 */
	public Map<IG5Type, IStructureLayoutEx> getStructureLayouts() {
		return structureLayouts;
	}
}
