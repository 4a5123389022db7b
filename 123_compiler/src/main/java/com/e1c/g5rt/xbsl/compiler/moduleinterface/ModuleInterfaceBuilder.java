/*
 * Builds the compile-time interface of one module from its parsed AST, and merges several such
 * interfaces that share one owner. Building runs a BslBinder over the module. It then gathers
 * bound, error-free methods split into instance and static lists, bound constants that carry a
 * value, and named bound types with their metadata objects and structure layouts. The two
 * buildModuleInterface entry points differ only in how CompilationOptions are assembled.
 * produceTypes binds local types only, through a literal binder that throws on value and compile
 * requests. Merging unions methods, constants and objects and records clashes and ambiguous
 * overloads instead of failing, except when owners differ.
 */
package com.e1c.g5rt.xbsl.compiler.moduleinterface;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5EnvAnnotation;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.compiler.BslBinder;
import com.e1c.g5rt.xbsl.compiler.BslBinder.LocalTypesInfo;
import com.e1c.g5rt.xbsl.compiler.BslBinderUtils;
import com.e1c.g5rt.xbsl.compiler.CompilationOptions;
import com.e1c.g5rt.xbsl.compiler.CompilationOptions.AllowedMethodKind;
import com.e1c.g5rt.xbsl.compiler.IDiagnostics;
import com.e1c.g5rt.xbsl.compiler.ILiteralBinder;
import com.e1c.g5rt.xbsl.compiler.ILiteralBinderTypesOnly;
import com.e1c.g5rt.xbsl.compiler.ISecondEnvironmentInfoProvider;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.BslType;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import java8.util.Maps;
import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.eclipse.emf.common.util.EList;

/**
 * Holds only static methods; the private constructor keeps it from being instantiated.
 */
public final class ModuleInterfaceBuilder
{
	private ModuleInterfaceBuilder()
	{}
	
	/**
	 * Assembles CompilationOptions from the separate arguments, starting from defaults for the
	 * module name, owner and language alias, and hands them to the options-based overload; the
	 * owner and the second-environment provider may be null.
	 */
	public static ModuleInterfaceBuildResult buildModuleInterface(Module module, ModuleName moduleName, @Nullable IG5Type moduleOwner,
			VisibilityScope scope, INamespaceRegistry namespaceRegistry, INamespaceContext namespaceContext,
			Set<G5EnvAnnotation> envSymbols, boolean compileInDefaultEnv,
			LangAlias langAlias, AllowedMethodKind allowedMethods, Set<? extends IG5InnerTypeSpec> extLocalTypes, 
			ILiteralBinder literalBinder, ICompileEnvironment env, @Nullable ISecondEnvironmentInfoProvider secondEnvInfoProvider, Function<AstNode, Map<Class<?>, Object>> nodeDataProvider)
	{
		CompilationOptions options = CompilationOptions.createDefault(moduleName, moduleOwner, langAlias)
				.withNsRegistry(namespaceRegistry)
				.withNsContext(namespaceContext)
				.withVisibilityScope(scope)
				.withEnvironment(env)
				.withEnvSymbols(envSymbols, compileInDefaultEnv)
				.withAllowedMethodKind(allowedMethods)
				.withLiteralBinder(literalBinder)
				.withNodeDataProvider(nodeDataProvider)
				.withExtLocalTypes(extLocalTypes)
				.withSecondEnvironmentInfoProvider(secondEnvInfoProvider);
		return buildModuleInterface(module, options);
	}
	
	/**
	 * Binds just the module's local types, not its methods or constants, using the default
	 * language alias. The types-only literal binder is wrapped so that it fits the full
	 * ILiteralBinder interface.
	 */
	public static LocalTypesInfo produceTypes(Module module, ModuleName moduleName, @Nullable IG5Type moduleOwner,
			VisibilityScope scope, ILiteralBinderTypesOnly literalTypesBinder, Function<AstNode, Map<Class<?>, Object>> nodeDataProvider)
	{
		CompilationOptions options = CompilationOptions.createDefault(moduleName, moduleOwner, LangAlias.DEFAULT)
				.withVisibilityScope(scope)
				.withLiteralBinder(new LiteralBinderTypesOnly(literalTypesBinder))
				.withNodeDataProvider(nodeDataProvider);
		BslBinder binder = new BslBinder(module, options);
		return binder.bindLocalTypes();
	}
	
	public static ModuleInterfaceBuildResult buildModuleInterface(Module module, CompilationOptions options)
	{
		BslBinder binder = new BslBinder(module, options);
		// Binding runs first because the loops below keep only nodes that isBinded reports as
		// bound.
		IDiagnostics diagnostics = binder.bindModuleInterface();
		ITypeCtMetaMethod typeMethod;
		List<ITypeCtMetaMethod> methods = new ArrayList<>(module.getMethods().size());
		List<ITypeCtMetaMethod> staticMethods = new ArrayList<>();
		// When the owner type is abstract, only the module's abstract methods form the interface;
		// otherwise all methods are taken.
		EList<Method> mm = options.getModuleOwner() != null && options.getModuleOwner().getSpec().isAbstract() ? 
				module.getAbstractMethods() : module.getMethods();
		for (Method meth : mm)
		{
			// Unbound methods and methods marked as errors are skipped, so the interface holds
			// only methods with a resolved meta method.
			if (BslBinderUtils.isBinded(meth) && !meth.isError())
			{
				typeMethod = meth.getMethod();
				if (meth.isStatic())
				{
					staticMethods.add(typeMethod);
				}
				else
				{
					methods.add(typeMethod);
				}
			}
		}
		// English names already claimed, used to keep only the first constant per name.
		Set<String> constNames = new HashSet<>(module.getConsts().size());
		// Keeps bound constants with a non-null value, and the first one per English name wins.
		// The null check comes before constNames.add and && short-circuits, so a value-less
		// constant never reserves its name: for constant A without a value followed by A = 5, the
		// second one is kept.
		List<IMetaConstant> constants = StreamSupport.stream(module.getConsts())
				.filter(BslBinderUtils::isBinded)
				.map(moduleConst -> (IMetaConstant)moduleConst.getProperty())
				.filter(constant -> constant.getValue() != null && constNames.add(constant.getNameTerm().en()))
				.collect(Collectors.toList());
		IG5Type moduleOwner = options.getModuleOwner();
		ModuleName moduleName = options.getModuleName();
		// The owner's spec is stored, or null for a module without an owner.
		ModuleInterface mi = new ModuleInterface(moduleOwner == null ? null : moduleOwner.getSpec(), moduleName.namespace, methods, staticMethods, constants);
		
		// Type names are qualified with the English form of the module namespace.
		Namespace ns = moduleName.namespace.en();
		Map<QName, ICompileTimeMetaObject> objects = new HashMap<>(module.getTypes().size());
		Map<IG5StructuralType, IStructureLayoutEx> layouts = new HashMap<>(module.getTypes().size());
		for (BslType obj : module.getTypes())
		{
			// Only bound types that have a metadata object and a non-empty name are exported.
			if (BslBinderUtils.isBinded(obj) && obj.getMetaObject() != null && !G5Strings.isNullOrEmpty(obj.getName()))
			{
				// putIfAbsent keeps the first type under a given qualified name; a later one with
				// the same name is dropped here without being reported.
				Maps.putIfAbsent(objects, QName.create(ns, obj.getName()), obj.getMetaObject());
				if (obj instanceof BslStructure)
				{
					// Structures also export their layout, keyed by the type the binder assigned;
					// the cast relies on a structure's type being structural.
					layouts.put((IG5StructuralType)obj.getType(), ((BslStructure)obj).getLayout());
				}
			}
		}
		// Bundles the interface, the exported types and layouts with the binder's recorded
		// dependencies and the errors collected during binding.
		return new ModuleInterfaceBuildResult(mi, objects, layouts, binder.getDependencies(), diagnostics.getErrors());
	}
	
	/**
	 * Merges interfaces that must all have an equal owner. Conflicts are collected rather than
	 * thrown; only an owner mismatch throws IllegalArgumentException. A single interface is
	 * returned as is, with empty conflict collections.
	 */
	public static ModuleInterfaceMergeResult mergeModuleFullInterfaces(List<ModuleFullInterface> ifaces)
	{
		if (ifaces.size() == 1)
		{
			return new ModuleInterfaceMergeResult(ifaces.get(0));
		}
		
		Map<QName, ICompileTimeMetaObject> objectsInterfaces = new HashMap<>();
		Map<String, IMetaConstant> constants = new HashMap<>();
		
		// allMethods mixes instance and static methods by English name, so overload ambiguity is
		// checked across both kinds, while methods and staticMethods keep them apart for the
		// merged interface.
		Multimap<String, ITypeCtMetaMethod> allMethods = ArrayListMultimap.create();
		Multimap<String, ITypeCtMetaMethod> methods = ArrayListMultimap.create();
		Multimap<String, ITypeCtMetaMethod> staticMethods = ArrayListMultimap.create();
		
		Set<QName> conflictingObjects = new HashSet<>();
		Multimap<String, Pair<ITypeCtMetaMethod, NamespaceTerm>> conflictingMethods = HashMultimap.create();
		Multimap<String, NamespaceTerm> conflictingConstants = HashMultimap.create();
		
		G5TypeSpec owner = null;
		// Namespace of the source module for each method, used when reporting ambiguous overloads.
		Map<ITypeCtMetaMethod, NamespaceTerm> methodNamespaces = new HashMap<>();
		// merge interface
		for (ModuleFullInterface iface : ifaces)
		{
			ModuleInterface moduleIface = iface.getModuleInterface();
			// The first interface fixes the owner, and each later one must have an equal owner.
			if (owner == null)
			{
				owner = moduleIface.owner();
			}
			else if (!owner.equals(moduleIface.owner()))
			{
				throw new IllegalArgumentException("Different owners: " + owner + " vs " + moduleIface.owner());
			}
			
			// add objects
			for (Entry<QName, ICompileTimeMetaObject> entry : iface.getObjectsInterfaces().entrySet())
			{
				// A later object with an already seen qualified name replaces the earlier one, and
				// the name is marked as conflicting.
				if (objectsInterfaces.put(entry.getKey(), entry.getValue()) != null)
				{
					conflictingObjects.add(entry.getKey());
				}
			}
			
			// add constants and record conflicts
			for (IMetaConstant constant : moduleIface.constants)
			{
				// On a clash the later constant replaces the earlier one, and the conflict records
				// the first interface's namespace plus the current one. For interfaces A, B and C
				// that each define X, X ends up mapped to the namespaces of A, B and C.
				if (constants.put(constant.getNameTerm().en(), constant) != null)
				{
					conflictingConstants.put(constant.getNameTerm().en(), ifaces.iterator().next().getModuleInterface().namespace());
					conflictingConstants.put(constant.getNameTerm().en(), moduleIface.namespace());
				}
			}
			
			// add methods - record ambiguous overloads later
			for (ITypeCtMetaMethod meth : moduleIface.methods)
			{
				allMethods.put(meth.getNameTerm().en(), meth);
				methods.put(meth.getNameTerm().en(), meth);
				methodNamespaces.put(meth, moduleIface.namespace());
			}
			// add static methods as well - record ambiguous overloads later
			for (ITypeCtMetaMethod meth : moduleIface.staticMethods)
			{
				allMethods.put(meth.getNameTerm().en(), meth);
				staticMethods.put(meth.getNameTerm().en(), meth);
				methodNamespaces.put(meth, moduleIface.namespace());
			}
			
			// record ambiguous overloads
			for (Entry<String, Collection<ITypeCtMetaMethod>> entry : allMethods.asMap().entrySet())
			{
				// Runs after each interface is added and covers all methods gathered so far, so a
				// clash is found as soon as both sides are present; later passes check the same
				// overloads again.
				for (ITypeCtMetaMethod badOverload : OverloadsManager.getAmbiguousOverloads(null, entry.getValue()))
				{
					// Each ambiguous overload is reported together with the namespace of its
					// source module.
					conflictingMethods.put(badOverload.getNameTerm().en(), new Pair<>(badOverload, methodNamespaces.get(badOverload)));
				}
			}
		}
		// The merged namespace comes from the owner's qualified names rather than from any source
		// module.
		ModuleInterface moduleInterface = new ModuleInterface(owner, owner.getQNames().getNamespace()
				, ImmutableList.copyOf(methods.values()), ImmutableList.copyOf(staticMethods.values()), ImmutableList.copyOf(constants.values()));
		ModuleFullInterface fullIface = new ModuleFullInterface(moduleInterface, objectsInterfaces);
		return new ModuleInterfaceMergeResult(fullIface, conflictingObjects, conflictingMethods, conflictingConstants);
	}
	
	/**
	 * Adapts a types-only literal binder to ILiteralBinder for produceTypes. Supported types and
	 * type production are forwarded, while value typing and literal compilation throw
	 * UnsupportedOperationException.
	 */
	private static final class LiteralBinderTypesOnly implements ILiteralBinder
	{
		/**
		 * Types-only binder that every supported call is forwarded to.
		 */
		ILiteralBinderTypesOnly delegate;
		
		LiteralBinderTypesOnly(ILiteralBinderTypesOnly delegate)
		{
			this.delegate = delegate;
		}
		
		@Override
		public Set<G5SimpleType> supportedTypes()
		{
			return delegate.supportedTypes();
		}
		
		@Override
		public Collection<? extends ILiteralBinderTypesOnly.ProducedTypeInfo> produceTypes(
			LangAlias langAlias, ModuleName moduleName, QNames owner,
			VisibilityScope moduleScope, VisibilityScope containerScope,
			G5SimpleType literalType, String content, AstNode node,
			Function<AstNode, Map<Class<?>, Object>> nodeDataProvider)
		{
			return delegate.produceTypes(langAlias, moduleName, owner, moduleScope, containerScope, literalType, content, node, nodeDataProvider);
		}
		
		@Override
		public IG5Type getValueType(INamespaceRegistry namespaceRegistry, INamespaceContext nsContext, ModuleName moduleName,
				IG5Type moduleOwner, G5SimpleType literalType, String content, AstNode node,
				Function<AstNode, Map<Class<?>, Object>> nodeDataProvider, ILiteralBinderContextBase diagnosticReporter)
		{
			throw new UnsupportedOperationException();
		}
		
		@Override
		public Object validateAndCompileLiteral(IG5Type moduleOwner, G5SimpleType literalType,
				String content, AstNode node, Function<AstNode, Map<Class<?>, Object>> nodeDataProvider, INamespaceRegistry namespaceRegistry,
				NamespaceTerm currentNs, INamespaceContext nsContext, Function<G5TypeSpec, ICompileTimeMetaObject> fullMOProvider,
				Function<IG5StructuralType, IStructureLayout> layoutProvider, ILiteralBinderContext context)
		{
			throw new UnsupportedOperationException();
		}
	}
}
