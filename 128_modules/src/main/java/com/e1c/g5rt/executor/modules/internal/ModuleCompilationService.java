/*
 * Compiles one base module together with the modules of an optional modules folder, so that each
 * module can call the others by module name. The sources are gathered into one ordered map, and
 * three passes run over the same module set: declared types, module interfaces, full compilation.
 * A parse error in pass 1 ends the run before the shared environment is built, and the result then
 * has no compiled modules. The environment looks up meta-objects through the moduleMetaObjects map
 * and holds each module's layout map, and pass 2 fills both before pass 3 compiles against them.
 */
package com.e1c.g5rt.executor.modules.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.compiletime.common.ExecutorCtMetaObjectWithModuleMethods;
import com.e1c.g5rt.executor.compiletime.common.ExecutorDirectiveValidator;
import com.e1c.g5rt.executor.compiletime.common.ExecutorModuleType;
import com.e1c.g5rt.executor.compiletime.common.ExecutorNamespaceRegistry;
import com.e1c.g5rt.executor.compiletime.common.ExecutorNamespaceUtils;
import com.e1c.g5rt.executor.compiletime.common.ExecutorTypeNamesIndex;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtEnvironmentResolver;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtModuleEnvironment;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorCtStructureLayoutExProvider;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorStdCtModuleEnvironment;
import com.e1c.g5rt.executor.compiletime.environment.ExecutorWrapCtModuleEnvironment;
import com.e1c.g5rt.executor.modules.CompiledModule;
import com.e1c.g5rt.executor.modules.IExecutorModuleProvider;
import com.e1c.g5rt.executor.modules.IModuleSource;
import com.e1c.g5rt.executor.modules.ModulePath;
import com.e1c.g5rt.executor.modules.ModulesCompileResult;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.extensions.CtMetaObjectExtension;
import com.e1c.g5rt.xbsl.compiler.BslBinder.LocalTypeInfo;
import com.e1c.g5rt.xbsl.compiler.BslCompiler;
import com.e1c.g5rt.xbsl.compiler.BslParser;
import com.e1c.g5rt.xbsl.compiler.CompilationOptions;
import com.e1c.g5rt.xbsl.compiler.CompileResult;
import com.e1c.g5rt.xbsl.compiler.Diagnostic;
import com.e1c.g5rt.xbsl.compiler.ILiteralBinder;
import com.e1c.g5rt.xbsl.compiler.moduleinterface.ModuleInterface;
import com.e1c.g5rt.xbsl.compiler.moduleinterface.ModuleInterfaceBuildResult;
import com.e1c.g5rt.xbsl.compiler.moduleinterface.ModuleInterfaceBuilder;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.parser.ParsingResult;
import com.e1c.g5rt.xbsl.language.parser.SyntaxError;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Компилирует исполняемый модуль вместе с модулями каталога модулей.
 * <p>
 * Модуль "Каталог/Имя.sbsl" получает тип "Скрипты::Имя" ({@link ExecutorModuleType}), методы
 * модуля - методы этого типа, так что другой модуль вызывает их как {@code Имя.Метод()}.
 * Компиляция идёт в три прохода: типы, объявленные в модулях; интерфейсы модулей (сигнатуры
 * методов, константы, объекты); полная компиляция каждого модуля в окружении, где видны все
 * модули.
 */
public final class ModuleCompilationService {

	/**
	 * The language given to every compilation through options.
	 */
	private final LangAlias language;
	/**
	 * Lists the sources of the modules folder; it is called only when modulesPath is set.
	 */
	private final ModuleSourceProvider sourceProvider;
	/**
	 * Folder of the shared modules; null means the base module is compiled alone.
	 */
	@Nullable
	private final String modulesPath;

	public ModuleCompilationService(LangAlias language, ModuleSourceProvider sourceProvider,
			@Nullable String modulesPath) {
		this.language = language;
		this.sourceProvider = sourceProvider;
		this.modulesPath = modulesPath;
	}

	/**
	 * Diagnostics collect parse and compile errors of every module; a compiled module is present
	 * only for a module that compiled without errors, and none is present if any module failed to
	 * parse.
	 */
	public ModulesCompileResult compile(ModulePath baseModulePath, IModuleSource baseModuleSource) {
		// The base module first, then the modules folder; a file of the folder that is the base
		// module itself is taken once.
		Map<ModulePath, IModuleSource> sources = new LinkedHashMap<>();
		// ModulePath equality uses the normalized absolute URI, so putIfAbsent below skips a
		// folder file that names the base file, even when its path is written differently.
		sources.put(baseModulePath, baseModuleSource);
		if (modulesPath != null) {
			for (IModuleSource source : sourceProvider.getSources(Paths.get(modulesPath))) {
				sources.putIfAbsent(source.getModulePath(), source);
			}
		}

		ModulesCompileResult.Diagnostics diagnostics = new ModulesCompileResult.Diagnostics();
		Map<ModulePath, ExecutorModule> modules = new LinkedHashMap<>();
		// Per-module index of declared type names; it feeds the module's environment part and maps
		// the pass-2 object interfaces back to type specs.
		Map<ModulePath, ExecutorTypeNamesIndex> moduleTypeIndexes = new HashMap<>();
		// Library types plus every module's types, for the namespace registry built after pass 1.
		List<G5TypeSpec> allTypes = new ArrayList<>();

		// One resolver supplies both the library types added here and the library environment
		// built after pass 1.
		ExecutorCtEnvironmentResolver environmentResolver = new ExecutorCtEnvironmentResolver();
		allTypes.addAll(environmentResolver.getEnvironmentTypes());

		// Pass 1: the module types and the types each module declares.
		for (IModuleSource source : sources.values()) {
			ModulePath path = source.getModulePath();
			ExecutorModuleType moduleType = new ExecutorModuleType(
					ExecutorNamespaceUtils.makeQNamesFromModulePath(path.getFileName()));
			Module ast = parse(source, diagnostics);
			// The parse errors are already recorded; the loop goes on, so errors of every module
			// are reported, but this module stays out of all later maps.
			if (ast == null) {
				continue;
			}
			List<G5TypeSpec> types = new ArrayList<>();
			types.add(moduleType);
			// The empty layout map is filled in pass 2; types holds the module type first, then
			// the types the module declares.
			ExecutorModule executorModule = new ExecutorModule(path, moduleType, types, new HashMap<>());
			// Declared types come from the syntax tree alone, with an empty literal binder and an
			// empty map for every node.
			for (LocalTypeInfo localType : ModuleInterfaceBuilder.produceTypes(ast, executorModule.getModuleName(),
					moduleType, moduleType.getVisibilityScope(), ILiteralBinder.EMPTY,
					node -> Collections.emptyMap()).objectTypes) {
				types.add(localType.type.getSpec());
			}
			modules.put(path, executorModule);
			// The index is built from the same list, so it covers the module type and its declared
			// types.
			moduleTypeIndexes.put(path, new ExecutorTypeNamesIndex(types));
			allTypes.addAll(types);
		}
		// Stops before the environment is built; callers must check the diagnostics before they
		// look for compiled modules.
		if (diagnostics.hasErrors()) {
			return new ModulesCompileResult(baseModulePath, new ModuleProvider(modules), Collections.emptyMap(),
					diagnostics);
		}

		// The environment every module is compiled in: the libraries' types and the modules' types.
		Map<G5TypeSpec, ICompileTimeMetaObject> moduleMetaObjects = new HashMap<>();
		ICompileEnvironment librariesEnvironment = environmentResolver.createEnvironment();
		List<ICompileEnvironment> environments = new ArrayList<>();
		// The library part uses a dummy layout provider; each module part uses that module's
		// layout map.
		environments.add(new ExecutorStdCtModuleEnvironment(librariesEnvironment,
				librariesEnvironment::getMetaObject, IStructureLayoutExProvider.DUMMY));
		for (ExecutorModule module : modules.values()) {
			// Each part is keyed by the absolute file path and reads meta-objects through
			// moduleMetaObjects, which is still empty here and is filled in pass 2.
			environments.add(ExecutorCtModuleEnvironment.fromEnvironment(module.getModulePath().toModuleId(),
					moduleTypeIndexes.get(module.getModulePath()),
					new ExecutorCtStructureLayoutExProvider(module.getStructureLayouts()),
					moduleMetaObjects::get));
		}
		// All parts are joined into one environment shared by every module, so any module can
		// resolve the types of another.
		ICompileEnvironment environment = ExecutorWrapCtModuleEnvironment.fromEnvironmentParts(environments);
		// The registry covers library and module types together.
		INamespaceRegistry namespaceRegistry = ExecutorNamespaceRegistry.create(allTypes);

		// Pass 2: the interfaces of the modules, so that each module sees the methods of the others.
		for (ExecutorModule module : modules.values()) {
			// Parsed a second time, because pass 1 keeps no syntax trees; every module in this
			// loop parsed in pass 1.
			Module ast = parse(sources.get(module.getModulePath()), diagnostics);
			ModuleInterfaceBuildResult interfaceResult = ModuleInterfaceBuilder.buildModuleInterface(ast,
					options(module, environment, namespaceRegistry));
			ModuleInterface moduleInterface = interfaceResult.getModuleInterface().getModuleInterface();
			// Under the module type go an empty base interface plus an extension with the module's
			// constants and its permanent and static methods.
			moduleMetaObjects.put(module.getModuleType(), new ExecutorCtMetaObjectWithModuleMethods(
					ModuleInterface.empty(module.getModuleType()),
					new CtMetaObjectExtension(moduleInterface.getMetaConstants(), Collections.emptyList(),
							moduleInterface.getPermanentMetaMethods(), moduleInterface.getStaticMetaMethods())));
			ExecutorTypeNamesIndex typeIndex = moduleTypeIndexes.get(module.getModulePath());
			for (Map.Entry<QName, ICompileTimeMetaObject> object
					: interfaceResult.getModuleInterface().getObjectsInterfaces().entrySet()) {
				// Objects whose names are not in this module's index get no entry.
				G5TypeSpec type = typeIndex.getType(object.getKey());
				if (type != null) {
					moduleMetaObjects.put(type, object.getValue());
				}
			}
			// Fills the map that the module's environment part already holds, so pass 3 sees these
			// layouts.
			module.getStructureLayouts().putAll(interfaceResult.getLayouts());
		}

		// Pass 3: the modules themselves.
		Map<ModulePath, CompiledModule> compiledModules = new HashMap<>();
		for (ExecutorModule module : modules.values()) {
			ModulePath path = module.getModulePath();
			// Compiled again from the source text, not from the pass-2 tree.
			CompileResult result = BslCompiler.compile(sources.get(path).getSource(),
					options(module, environment, namespaceRegistry));
			// Syntax errors and diagnostics both go under the module's file name; a failed module
			// gets no CompiledModule, while the other modules still compile.
			if (result.hasErrors()) {
				addErrors(path, result.getSyntaxErrors(), diagnostics);
				for (Diagnostic diagnostic : result.getDiagnostics()) {
					diagnostics.addError(path, diagnostic.toString());
				}
			} else {
				compiledModules.put(path, new CompiledModule(result.getModule(), result.getTable()));
			}
		}
		// Returned even when pass 3 found errors; the compiled map then lacks the failed modules.
		return new ModulesCompileResult(baseModulePath, new ModuleProvider(modules), compiledModules, diagnostics);
	}

	/**
	 * Every pass for a module uses the same options: its name and type, the shared environment and
	 * registry, the executor namespace context and the directive validator.
	 */
	private CompilationOptions options(ExecutorModule module, ICompileEnvironment environment,
			INamespaceRegistry namespaceRegistry) {
		return CompilationOptions.createDefault(module.getModuleName(), module.getModuleType(), language)
				.withEnvironment(environment)
				.withNsRegistry(namespaceRegistry)
				.withNsContext(ExecutorNamespaceUtils.EXECUTOR_NS_CONTEXT)
				.withDirectiveValidator(ExecutorDirectiveValidator.INSTANCE);
	}

	/**
	 * Parses with no environment; on errors it records each one under the module's file name and
	 * returns null, otherwise it returns the tree.
	 */
	@Nullable
	private static Module parse(IModuleSource source, ModulesCompileResult.Diagnostics diagnostics) {
		ParsingResult<Module> parsingResult = BslParser.parse(source.getSource());
		if (parsingResult.hasErrors()) {
			addErrors(source.getModulePath(), parsingResult.getErrors(), diagnostics);
			return null;
		}
		return parsingResult.getNode();
	}

	private static void addErrors(ModulePath path, Collection<? extends SyntaxError> errors,
			ModulesCompileResult.Diagnostics diagnostics) {
		for (SyntaxError error : errors) {
			diagnostics.addError(path, error.toString());
		}
	}

	/**
	 * The compiled modules in the order they were read: the base module first.
	 */
	private static final class ModuleProvider implements IExecutorModuleProvider {

		/**
		 * Holds the LinkedHashMap itself, so getAll follows insertion order, with the base module
		 * first.
		 */
		private final Map<ModulePath, ExecutorModule> modules;

		ModuleProvider(Map<ModulePath, ExecutorModule> modules) {
			this.modules = modules;
		}

		@Override
		@Nullable
		public ExecutorModule get(ModulePath modulePath) {
			return modules.get(modulePath);
		}

		@Override
		public Collection<ExecutorModule> getAll() {
			// Returns the map's live values view, not a copy.
			return modules.values();
		}
	}
}
