/*
 * Binds a parsed BSL module's declarations to compiler types and compile-time metaobjects. It
 * registers the module's own object, enum and literal-produced types, then binds their
 * annotations, fields, constants, parameters and method signatures, and checks overloads,
 * implementations and overrides against base types. Both public entry points clear the module and
 * run the private bindLocalTypes, which resolves imports, creates the module owner's method scope
 * and binds objects in two source-ordered passes; bindModuleInterface then also binds constants
 * and module methods. State shared across the passes (localTypes, localTypesMO, methodScopes,
 * dependencies and the namespace contexts) fills up as binding proceeds, so types must be
 * registered before the fields, methods and initializers that refer to them are bound. Name
 * lookup, generic specialization and metaobject access are also served from here to the expression
 * binding in the base class.
 */
package com.e1c.g5rt.xbsl.compiler;

import static com.e1c.g5rt.xbsl.language.model.TypeInfo.T_ERROR;
import static com.e1c.g5rt.xbsl.language.model.TypeInfo.T_OBJECT_UNDEF;
import static com.e1c.g5rt.xbsl.language.model.TypeInfo.T_UNDEFINED;
import static com.e1c.g5rt.xbsl.language.model.TypeInfo.T_UNKNOWN;
import static com.e1c.g5rt.xbsl.language.model.TypeInfo.T_VOID;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.G5AnnotationType.G5AnnotationParam;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5EnvAnnotationType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.annotations.G5VisibilityScopeAnnotation;
import com.e1c.g5rt.types.annotations.ImplementationG5Annotation;
import com.e1c.g5rt.types.annotations.ImplementationG5Type;
import com.e1c.g5rt.types.annotations.OverrideG5Annotation;
import com.e1c.g5rt.types.annotations.OverrideG5Type;
import com.e1c.g5rt.types.annotations.RuG5Annotation;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.StructureLayoutEx;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceContext.NsAvailability;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.INamespaceSet;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.IQNamed;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NameLookup;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceContextWithImports;
import com.e1c.g5rt.types.utils.NamespaceResolver;
import com.e1c.g5rt.types.utils.NamespaceSet;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.PNamespace;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.TypePresentationUtils;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.G5EnvAnnotation;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.utils.common.NameValidatorBase;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.e1c.g5rt.xbsl.api.GettingMetaObjectException;
import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IExtendedCompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.compiler.BslBinder.LocalLiteralTypeInfo;
import com.e1c.g5rt.xbsl.compiler.BslBinder.LocalTypeInfo;
import com.e1c.g5rt.xbsl.compiler.BslBinder.LocalTypesInfo;
import com.e1c.g5rt.xbsl.compiler.ILiteralBinderTypesOnly.ProducedTypeInfo;
import static com.e1c.g5rt.xbsl.compiler.IMessageList.Messages;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstAcceptor;
import com.e1c.g5rt.xbsl.engine.corelib.TypeStaticEnumCtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.BslUserExceptionMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.IEvalContext;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads.MostCommon;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads.Overload;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager.ArgsInfo;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager.MethodSource;
import com.e1c.g5rt.xbsl.engine.util.BslPresentationUtils;
import com.e1c.g5rt.xbsl.engine.util.CaseInsensitiveString;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.XbslNodeUtils;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.BslType;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.ICommonResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.NamespaceName;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.TypeName;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;
import com.e1c.g5rt.xbsl.language.validation.BslSyntaxErrorCode;
import com.e1c.g5rt.xbsl.language.validation.SyntaxErrorsHolder;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaObject;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaProperty;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import java8.util.Comparators;
import java8.util.Maps;
import java8.util.function.Predicate;
import java8.util.function.Supplier;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;

/**
 * Binds BSL
 *
 */
abstract class BslBinderBase extends ExpressionValueComputer {

	/**
	 * One preallocated exception that getMetaObject throws while a literal initializer is being
	 * evaluated and refers to a local type whose metaobject is not built yet.
	 * resolveLiteralInitializerValue swallows it when isSafe is false, and its finally block then
	 * reports an uncomputable expression if nothing else was reported.
	 */
	private static final RuntimeException UNCOMPUTABLE_EXCEPTION = new IllegalStateException(
			"Uncomputable expression"); //$NON-NLS-1$

	/**
	 * Its permanent methods are added as static base methods to the method scope of every local
	 * enum type in bindMethods, so enum-wide operations resolve like the enum's own static
	 * methods.
	 */
	static final ICompileTimeMetaObject ENUM_TYPE_SPECIAL_MO = TypeStaticEnumCtMetaObject.INSTANCE;

	protected final com.e1c.g5rt.xbsl.language.model.Module module;
	protected final ModuleName moduleName;
	protected final VisibilityScope scope;
	protected final ICompileEnvironment env;
	/**
	 * Metaobject caches taken from the compilation options and passed, together with localTypesMO,
	 * to BslBinderUtils.getMetaObject on every lookup that is not already known to have failed.
	 */
	protected final Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCache;
	protected final Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCacheStd;
	protected final LangAlias langAlias;

	/**
	 * One MethodScope per owner type. Module-level methods use the key options.moduleOwner, which
	 * may be null; each local object or enum type gets its own entry in bindBslTypeSecond.
	 * getMethodScope chooses the entry from the container of the current method.
	 */
	protected final Map<IG5Type, MethodScope> methodScopes = new HashMap<>();

	/**
	 * When set, resolveContextMethod searches this context's module metaobject before anything
	 * else, and processAbstractMethods skips all implementation and override checks.
	 */
	protected IEvalContext evalContext;
	protected AstAcceptor binder;

	/**
	 * Every type spec that was looked up or whose metaobject was requested, with the namespaces it
	 * was reached through and a flag that addDependencyInt clears as soon as any lookup reached
	 * the type by simple name.
	 */
	protected final Map<G5TypeSpec, DependecyInfo> dependencies = new HashMap<>();

	/**
	 * Types declared by this module: objects, enums, types produced from literals and
	 * options.extLocalTypes. Types with duplicate names are left out. Name lookups return local
	 * matches in preference to environment types and skip visibility filtering for them.
	 */
	protected final Set<IG5InnerTypeSpec> localTypes = new HashSet<>();
	/**
	 * Types produced by the literal binder, keyed by the produced type. typeHasInitValue reads
	 * hasDefaultCtor from here, and getMetaObject refuses these types inside literal initializers.
	 */
	protected final Map<IG5InnerTypeSpec, ILiteralBinderTypesOnly.ProducedTypeInfo> localLiteralTypes =
			new HashMap<>();
	/**
	 * Records every produced type, including those with duplicate names (marked not unique) and
	 * literals that produced nothing. The public bindLocalTypes returns it.
	 */
	protected final BslBinder.LocalTypesInfo localTypesInfo = new BslBinder.LocalTypesInfo();
	/**
	 * Metaobjects built in the second pass, keyed by local type. A local type that is absent here
	 * has no metaobject yet, which is what the literal-initializer guard in getMetaObject tests
	 * for.
	 */
	protected final Map<IG5InnerTypeSpec, ICompileTimeMetaObject> localTypesMO = new HashMap<>();
	/**
	 * Specs whose metaobject failed to load. The failure is reported once, on the first attempt;
	 * every later request returns an ErrorMetaObject without retrying.
	 */
	private final Set<G5TypeSpec> typesWithMOErrors = new HashSet<>();

	private final INamespaceRegistry namespaceRegistry;
	private final INamespaceContext subsystemNsContext;
	/**
	 * Namespaces imported by the module, built from the import list in bindLocalTypes.
	 * moduleContext() combines this with the subsystem context on its first call and caches the
	 * result, so this field must be assigned before any lookup runs.
	 */
	protected INamespaceSet moduleContext;
	private INamespaceContext combinedContext;

	/**
	 * Above zero while resolveLiteralInitializerValue evaluates an initializer. The assertion
	 * there requires it to be exactly 1, so initializer evaluation does not nest.
	 */
	private int literalInitializerDepth = 0;

	/**
	 * Only copies the compilation options into fields; nothing is bound until bindModuleInterface
	 * or bindLocalTypes is called.
	 */
	protected BslBinderBase(com.e1c.g5rt.xbsl.language.model.Module module, CompilationOptions options) {
		super(options);
		this.module = module;
		this.moduleName = options.moduleName;
		this.scope = options.scope;
		this.env = options.environment;
		this.metaobjectsCache = options.metaobjectsCache;
		this.metaobjectsCacheStd = options.metaobjectsCacheStd;
		this.namespaceRegistry = options.nsRegistry;
		this.subsystemNsContext = options.nsContext;
		this.langAlias = options.alias;
	}

	/**
	 * Clears earlier binding data on the module, then runs the full pass with errors reported. The
	 * private bindLocalTypes throws IllegalStateException if the module is still flagged as bound.
	 */
	public IDiagnostics bindModuleInterface() {
		BslBinderUtils.clearModule(module);
		return bindModuleInterface(true);
	}

	/**
	 * Registers local types only: error is false and buildMetaobjects is false, so no fields,
	 * methods or metaobjects are bound and only errors raised outside those flags are reported.
	 * The collected type info is returned.
	 */
	public LocalTypesInfo bindLocalTypes() {
		BslBinderUtils.clearModule(module);
		bindLocalTypes(false, false);
		return localTypesInfo;
	}

	/**
	 * Marks the module bound first, so a second call without clearing fails fast. It then sets
	 * name and owner, seeds localTypes with the externally supplied inner types, resolves imports
	 * into moduleContext and creates the module owner's method scope. Imports must be resolved
	 * before bindObjects, because every type lookup goes through moduleContext().
	 */
	private void bindLocalTypes(boolean error, boolean buildMetaobjects) {
		if (module.isBinded()) {
			throw new IllegalStateException();
		}
		module.setBinded(true);

		module.setName(options.moduleName);
		module.setOwner(options.moduleOwner);

		for (IG5InnerTypeSpec type : options.extLocalTypes) {
			localTypes.add(type);
		}

		Set<NamespaceTerm> importedNS = new HashSet<>();

		// Each import is resolved with errors reported. Imports that are unknown or whose
		// subsystem is not used are skipped. Duplicates are compared by their registry term, so
		// two spellings that map to the same term trigger the already-imported warning.
		for (NamespaceName imp : module.getImports()) {
			if (imp.getNamespace().isEmpty()) {
				// Empty imports on syntax errors
				continue;
			}
			CheckNamespaceResult nsResult = checkNamespaceAndResolve(imp.asNamespace(), imp, true);
			if (nsResult.result == false) {
				continue;
			}
			Namespace namespace = nsResult.resolvedNamespace;
			imp.setResolvedNamespace(namespace);
			NamespaceTerm nst = namespaceRegistry.getTerm(namespace);
			if (!importedNS.add(nst)) {
				warning(Messages.namespace__0__already_imported(namespace.asString()), imp,
						DiagnosticCode.DUPLICATED_IMPORT);
			}
		}

		// Only successfully resolved, deduplicated namespace terms make up the module context used
		// for unqualified lookup.
		moduleContext = NamespaceSet.of(importedNS);

		// The module owner's scope is registered before the objects are bound, so getMethodScope
		// for module-level methods finds it during later binding.
		addMethodScope(options.moduleOwner);
		bindObjects(error, buildMetaobjects);
	}

	/**
	 * Full interface pass: types with metaobjects, then constants compiled in the current
	 * environment, then module methods. Constants come before methods, and both come after local
	 * types, so their types can refer to any local type regardless of source order.
	 */
	protected IDiagnostics bindModuleInterface(boolean error) {
		bindLocalTypes(error, true);

		// bindEnv skips constants excluded by environment annotations and rebinds the annotations
		// of the others with errors reported. checkScope then applies the contract visibility
		// rules before the declaration itself is bound.
		for (ModuleConst conzt : module.getConsts()) {
			if (!bindEnv(conzt)) {
				continue;
			}
			checkScope(conzt, conzt::getName, true);
			bind(conzt, error);
		}

		bindMethods(error);

		return diagnosticsCollector;
	}

	/**
	 * Checks whether the item is compiled in the current environment.
	 *
	 */
	protected boolean isToCompile(IAnnotated target) {
		// Direct module children are not inner items. The first loop considers only environment
		// annotations whose target fits this item; any matching symbol in options.envSymbols
		// compiles it. Example: a method with two environment annotations, one of them active, is
		// compiled; if neither is active it is not.
		boolean isInner = !(target.eContainer() instanceof com.e1c.g5rt.xbsl.language.model.Module);
		boolean wasAnyEnv = false;
		for (Annotation ann : target.getAnnotations()) {
			if (!(ann.getInstance() instanceof G5EnvAnnotation)) {
				continue;
			}
			G5EnvAnnotation instance = (G5EnvAnnotation)ann.getInstance();
			if (!checkAnnotationTarget(instance.getG5Type(), target)) {
				continue;
			}
			wasAnyEnv = true;
			if (options.envSymbols.contains(instance)) {
				return true;
			}
		}
		// Applicable environment annotations were present but none is active, so the item is
		// excluded even where compileInDefaultEnv is true.
		if (wasAnyEnv) {
			return false;
		}

		// Without environment annotations, nested items always compile, and top-level items follow
		// the default-environment option.
		return isInner ? true : options.compileInDefaultEnv;
	}

	/**
	 * Returns the live map, not a copy, so it also shows dependencies added by later lookups.
	 */
	public Map<G5TypeSpec, DependecyInfo> getDependencies() {
		return dependencies;
	}

	/**
	 * byQName is TRUE for qualified-name lookups and FALSE for simple-name lookups; the type
	 * serves as its own named member.
	 */
	protected void addDependency(G5TypeSpec type, Boolean byQName) {
		addDependencyInt(type, type, byQName);
	}

	protected void addDependency(G5TypeSpec type) {
		addDependencyInt(type, type, null);
	}

	/**
	 * Adds both language spellings of the member's namespace to usedNamespaces and appends the
	 * namespace term to the type's entry. byQName only ever clears the flag: once any lookup
	 * passes FALSE, later TRUE or null calls leave it false. A null type is ignored, so callers
	 * may pass failed lookups directly.
	 */
	private void addDependencyInt(G5TypeSpec type, IQNamed member, Boolean byQName) {
		if (type == null) {
			return;
		}
		NamespaceTerm ns = member.getQNames().getNamespace();
		usedNamespaces.add(ns.ru());
		usedNamespaces.add(ns.en());

		DependecyInfo dep;
		dep = Maps.computeIfAbsent(dependencies, type, ignored -> new DependecyInfo());
		dep.ns.add(ns);
		if (byQName == Boolean.FALSE) {
			dep.byQName = false;
		}
	}

	/**
	 * Same flag handling as the overload above, but it neither touches usedNamespaces nor records
	 * a namespace term.
	 */
	private void addDependencyInt(G5TypeSpec type, Boolean byQName) {
		if (type == null) {
			return;
		}
		DependecyInfo dep;
		dep = Maps.computeIfAbsent(dependencies, type, ignored -> new DependecyInfo());
		if (byQName == Boolean.FALSE) {
			dep.byQName = false;
		}
	}

	/**
	 * objectsNames is shared by objects, enums and literal-produced types, so a name clash between
	 * any two of them is detected. The first pass gives every declaration a type before the second
	 * pass binds fields and methods; this is what lets a field refer to a type declared further
	 * down the file.
	 */
	private void bindObjects(boolean error, boolean buildMetaobjects) {
		Map<CaseInsensitiveString, Integer> objectsNames =
				new HashMap<>(module.getEnums().size() + module.getObjects().size());
		orderedTypes(module).forEach(t -> bindBslTypeFirst(t, objectsNames));
		bindLiteralTypes(objectsNames);
		if (buildMetaobjects) {
			orderedTypes(module).forEach(t -> bindBslTypeSecond(t, error));
		}
	}

	/**
	 * Objects and enums are kept in separate lists on the module; merging and sorting them by node
	 * offset restores the order they appear in the source text. Every type must have a node-model
	 * node for the comparator to work.
	 */
	public static Stream<BslType> orderedTypes(com.e1c.g5rt.xbsl.language.model.Module module) {
		return RefStreams.concat(StreamSupport.stream(module.getObjects()), StreamSupport.stream(module.getEnums()))
				.sorted(Comparators.comparing(t -> NodeModelUtils.getNode(t).getOffset()));
	}

	/**
	 * Types excluded by environment annotations get no G5 type, and bindBslTypeSecond skips them.
	 * duplicateNumber is 0 for a unique name, otherwise the running count for that name; it is
	 * passed to the producer, and duplicates are recorded in localTypesInfo but left out of
	 * localTypes.
	 */
	private void bindBslTypeFirst(BslType bslType, Map<CaseInsensitiveString, Integer> objectsNames) {
		if (!bindEnv(bslType)) {
			return;
		}
		checkScope(bslType, bslType::getName, true);
		int duplicateNumber = checkBslObjectNameUnique(
				BslBinderUtils.getNameTerm(bslType.getName(), bslType.getAnnotations()),
				bslType,
				objectsNames);
		boolean unique = duplicateNumber == 0;

		QNames ownerName = options.ownerSpec() == null ? null : options.ownerSpec().getQNames();
		IBslModuleType type = BslObjectTypesProducer.produceType(bslType, moduleName, scope, isAbstractOwner(),
				ownerName, duplicateNumber);
		// The producer may return null. The node then keeps no type, and the second pass skips it.
		if (type == null) {
			return;
		}
		if (unique) {
			localTypes.add(type);
		}
		localTypesInfo.objectTypes.add(new LocalTypeInfo(type, bslType, unique));

		if (bslType instanceof BslEnum) {
			BslEnum bslEnum = (BslEnum)bslType;
			bslEnum.setType((G5EnumType)type);

		} else {
			BslObject bslObject = (BslObject)bslType;
			bslObject.setType((G5SimpleType)type);

		}
	}

	/**
	 * Order matters here: fields are bound before their names are checked, the type's method scope
	 * is created before its methods are bound, and the metaobject is built last because it reads
	 * the fields' bound types and the methods' bindings.
	 */
	private void bindBslTypeSecond(BslType bslType, boolean error) {
		if (bslType.getType() == null) {
			return;
		}

		G5SimpleType type = bslType.getType();

		if (bslType instanceof BslObject) {
			BslObject bslObject = (BslObject) bslType;

			for (ObjectField field : bslObject.getFields()) {
				bind(field, error);
			}
			checkObjectFieldNamesUnique(bslObject);
		}

		MethodScope methScope = addMethodScope(type);

		bindMethods(error, bslType.getMethods(), methScope);

		// produceMetaObject can return null for an enum with neither annotations nor methods. The
		// null is still stored, so containsKey in getMetaObject treats that type as built.
		ICompileTimeMetaObject mo = produceMetaObject(bslType);
		bslType.setMetaObject(mo);
		localTypesMO.put((IG5InnerTypeSpec)type, mo);
	}

	/**
	 * Scans top-level module items. Annotations are bound silently (error false) to decide the
	 * environment. Each resolvable literal whose type the literal binder supports is asked for the
	 * types it declares. The produced names go into objectsNames with value 0, so they clash with
	 * object and enum names and with each other.
	 */
	private void bindLiteralTypes(Map<CaseInsensitiveString, Integer> objectsNames) {
		for (EObject mItem : module.eContents()) {
			if (!(mItem instanceof ModuleItem)) {
				continue;
			}
			ModuleItem moduleItem = (ModuleItem)mItem;
			// Items already bound but excluded from the current environment are skipped without
			// rebinding their annotations.
			if (BslBinderUtils.isBinded(moduleItem) && !isToCompile(moduleItem)) {
				continue;
			}
			if (!bindAnnotation(moduleItem, false)) {
				continue;
			}
			for (ICommonResolvableLiteral literal : BslBinderUtils.getCommonResolvableLiterals(moduleItem)) {
				G5SimpleType literalType = getLiteralType(literal);
				if (literalType != null && options.literalBinder.supportedTypes().contains(literalType)) {
					String content = G5Strings.nullToEmptyString(literal.getContent());
					QNames ownerName = options.ownerSpec() == null ? null : options.ownerSpec().getQNames();
					VisibilityScope moduleItemScope = moduleItem.getScope();
					Collection<? extends ILiteralBinderTypesOnly.ProducedTypeInfo> types =
							options.literalBinder.produceTypes(
									langAlias,
									options.moduleName,
									ownerName,
									scope,
									moduleItemScope,
									literalType,
									content,
									literal,
									options.nodeDataProvider);
					// A literal that produced no types is still recorded, marked unique and with
					// null type info, so callers see every literal that was processed.
					if (types.isEmpty()) {
						localTypesInfo.literalTypes.add(new LocalLiteralTypeInfo(literal, true, null));
					}
					for (ILiteralBinderTypesOnly.ProducedTypeInfo typeInfo : types) {
						Term ownName = typeInfo.type.getOwnName();
						boolean unique = true;
						// put returns the previous value when the English name was already taken
						// by an object, enum or earlier literal type. The error points inside the
						// literal content, using the name offset and length reported by the
						// literal binder.
						if (objectsNames.put(new CaseInsensitiveString(ownName.en()), 0) != null) {
							addLiteralContentDiagn(
									typeInfo.nameStartIndex,
									typeInfo.nameLength,
									Messages.type_with_name__0__already_defined(ownName.en()),
									literal,
									Diagnostic.DiagnosticKind.ERROR,
									DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
							unique = false;
						}
						// The Russian name is checked only when the English one was free and the
						// two spellings differ, so a single clash produces one error.
						if (unique && !ownName.ru().equals(ownName.en())) {
							if (objectsNames.put(new CaseInsensitiveString(ownName.ru()), 0) != null) {
								addLiteralContentDiagn(
										typeInfo.nameStartIndex,
										typeInfo.nameLength,
										Messages.type_with_name__0__already_defined(ownName.ru()),
										literal,
										Diagnostic.DiagnosticKind.ERROR,
										DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
								unique = false;
							}
						}
						// Only uniquely named literal types become visible to lookups and to
						// typeHasInitValue; all of them are recorded in localTypesInfo with their
						// uniqueness flag.
						if (unique) {
							localTypes.add(typeInfo.type);
							localLiteralTypes.put(typeInfo.type, typeInfo);
						}
						localTypesInfo.literalTypes.add(
								new LocalLiteralTypeInfo(literal, unique, typeInfo));
					}
				}
			}
		}
	}

	/**
	 * Comparison is case-insensitive. For exception types, the standard exception property names
	 * in both languages are preloaded, so a field repeating one of them is reported as already
	 * defined. A field whose name term cannot be built is only flagged as an error.
	 */
	private void checkObjectFieldNamesUnique(BslObject bslObject) {
		Set<CaseInsensitiveString> fieldNames = new HashSet<>(bslObject.getFields().size());
		boolean isException = bslObject instanceof BslException;
		if (isException) {
			for (Term stdProp : BslUserExceptionMetaObject.EXCEPTION_STD_PROPS) {
				fieldNames.add(new CaseInsensitiveString(stdProp.en()));
				fieldNames.add(new CaseInsensitiveString(stdProp.ru()));
			}
		}
		for (ObjectField field : bslObject.getFields()) {
			Term nameTerm = BslBinderUtils.getNameTerm(field.getName(), field.getAnnotations());
			if (nameTerm == null) {
				field.setError(true);
				continue;
			}
			String nameEn = nameTerm.en();
			String nameRu = nameTerm.ru();
			// The English spelling is compared with both spellings of the reserved TYPE_ATTR_NAME,
			// ignoring case, and the Russian spelling is checked the same way below; either match
			// flags the field as forbidden.
			if (TYPE_ATTR_NAME.en().equalsIgnoreCase(nameEn)
			|| TYPE_ATTR_NAME.ru().equalsIgnoreCase(nameEn)) {
				error(Messages.object_field_with_name__0__forbidden(nameEn), field,
						DiagnosticCode.FORBIDDEN_NAME);
				field.setError(true);
			}
			if (TYPE_ATTR_NAME.en().equalsIgnoreCase(nameRu)
			|| TYPE_ATTR_NAME.ru().equalsIgnoreCase(nameRu)) {
				error(Messages.object_field_with_name__0__forbidden(nameRu), field,
						DiagnosticCode.FORBIDDEN_NAME);
				field.setError(true);
			}
			if (!fieldNames.add(new CaseInsensitiveString(nameEn))) {
				error(Messages.object_field_with_name__0__already_defined(nameEn), field,
						DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
				field.setError(true);
			}
			// The Russian spelling is added separately only when it differs from the English one;
			// otherwise the same field would clash with itself.
			if (nameEn.equals(nameRu)) {
				continue;
			}
			if (!fieldNames.add(new CaseInsensitiveString(nameRu))) {
				error(Messages.object_field_with_name__0__already_defined(nameRu), field,
						DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
				field.setError(true);
			}
		}
	}

	/**
	 * True when the module belongs to an abstract owner spec (a contract). Contract modules may
	 * contain only abstract methods, and visibility annotations are forbidden in them.
	 */
	private boolean isAbstractOwner() {
		return options.moduleOwner != null && options.moduleOwner.getSpec().isAbstract();
	}

	/**
	 * For a contract owner, every normal method is an error and only the abstract methods are
	 * bound. For other owners, abstract methods compiled in the current environment are errors and
	 * only normal methods are bound. Both branches bind into the module owner's scope created in
	 * bindLocalTypes.
	 */
	private void bindMethods(boolean error) {
		MethodScope methScope = methodScopes.get(options.moduleOwner);
		if (isAbstractOwner()) {
			if (!module.getMethods().isEmpty()) {
				for (Method m : module.getMethods()) {
					error(Messages.normal_method_is_not_allowed_in_contracts(m.getName()),
							m, XbslNodeUtils.getMethodNode(m),
							DiagnosticCode.NONABSTRACT_METHOD_IN_CONTRACT);
				}
		    }
			bindMethods(error, module.getAbstractMethods(), methScope);
			return;
		}

		if (!module.getAbstractMethods().isEmpty()) {
			for (Method m : module.getAbstractMethods()) {
				if (!bindEnv(m)) {
					continue;
				}
				error(Messages.abstract_method_is_not_allowed_in_normal_module(m.getName()),
						m, XbslNodeUtils.getAbstractNode(m),
						DiagnosticCode.ABSTRACT_METHOD_IN_NONABSTRACT_MODULE);
			}
	    }
		bindMethods(error, module.getMethods(), methScope);
	}

	/**
	 * Replaces any earlier scope for the same owner. A null owner is a valid key of the HashMap,
	 * used when the module has no owner type.
	 */
	private MethodScope addMethodScope(@Nullable IG5Type owner) {
		MethodScope scope = new MethodScope();
		scope.owner = owner;
		methodScopes.put(owner, scope);
		return scope;
	}

	/**
	 * In a contract module, when checkScopeForbidden is set, every visibility annotation is an
	 * error. Otherwise only the second and later visibility annotations on the same item are
	 * reported. Methods of local types pass false, so inside contract modules they get the
	 * multiple-scope check instead.
	 */
	private void checkScope(IAnnotated scopedOwner, Supplier<String> nameSupplier, boolean checkScopeForbidden) {
		if (isAbstractOwner()  && checkScopeForbidden) {
			for (Annotation annotation : scopedOwner.getAnnotations()) {
				if (annotation.getInstance() instanceof G5VisibilityScopeAnnotation) {
					error(Messages.visibility_scope_forbidden_in_contract(nameSupplier.get()),
							annotation, DiagnosticCode.VISIBILITY_SCOPE_FORBIDDEN);
				}
			}
			return;
		}

		boolean hasScope = false;
		for (Annotation annotation : scopedOwner.getAnnotations()) {
			if (annotation.getInstance() instanceof G5VisibilityScopeAnnotation) {
				if (hasScope) {
					error(Messages.multiple_scopes_annotations(typePres(annotation.getInstance().getG5Type())),
							annotation, DiagnosticCode.MULTIPLE_SCOPE_ANNOTATIONS);
					continue;
				}
				hasScope = true;
			}
		}
	}

	/**
	 * For each method compiled in the environment: decide whether it is static, bind its
	 * parameters and signature, and register the binding under both language names in a
	 * case-insensitive multimap. Then ambiguous overloads among the module's own methods are
	 * removed, base and abstract base methods are merged in, and localMO and staticMO are built
	 * for later call resolution.
	 */
	void bindMethods(boolean error, List<Method> moduleMethods, MethodScope scope) {
		ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methods =
				ArrayListMultimap.create(moduleMethods.size(), 1);
		Set<ITypeCtMetaMethod> staticMethods = new HashSet<>();
		for (Method method : moduleMethods) {
			if (!bindEnv(method)) {
				continue;
			}

			computeStatic(method, true);
			checkScope(method, method::getName, scope.owner == options.moduleOwner);

			// Parameters are bound inside a temporary method context so that addVariable puts them
			// into that method's scope instead of the module scope. The context is popped straight
			// after the parameters are bound.
			methContextStack.add(new MethodContext(method, moduleScope));
			for (Parameter param : method.getParameters()) {
				bind(param, error);
				// Parameter type errors are remembered on the method; later they suppress
				// ambiguous-overload errors that may only be caused by unresolved types.
				if (hasTypeError(param.getBindedType())) {
					method.setParamErrors(true);
				}
			}
			methContextStack.removeLast();

			// A nameless method comes from a syntax error. Its parameters are still bound so that
			// their errors appear, but it gets no binding.
			if (G5Strings.isNullOrEmpty(method.getName())) {
				continue;
			}
			ModuleMethodBinding binded = bind(method, error);
			// When the binding counts a different number of parameters than the syntax tree has,
			// the method is treated as having parameter errors.
			if (binded.getParametersCount() != method.getParameters().size()) {
				method.setParamErrors(true);
			}
			scope.methodsMap.put(binded, method);
			Term name = BslBinderUtils.getNameTerm(method.getName(), method.getAnnotations());
			CaseInsensitiveString nameCI = new CaseInsensitiveString(name.en());
			List<ITypeCtMetaMethod> oldName;
			oldName = methods.get(nameCI);
			// Same key with a different spelling is a case conflict. Example: after "Run" is
			// registered, a method "run" finds the list for "Run", hasValue fails, and it is
			// reported. The exact same spelling is treated as an overload and added.
			if (!oldName.isEmpty() && !name.hasValue(oldName.get(0).getNameTerm().en())) {
				error(Messages.method__0__already_defined_with_other_case(name.en()), method,
						XbslNodeUtils.getMethodNode(method), DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
				method.setError(true);
			} else {
				methods.put(nameCI, binded);
				if (method.isStatic()) {
					staticMethods.add(binded);
				}
			}

			CaseInsensitiveString nameCIRu = new CaseInsensitiveString(name.ru());
			// The Russian key is used only when it differs from the English one ignoring case, so
			// single-language names are not registered twice.
			if (!nameCIRu.equals(nameCI)) {
				oldName = methods.get(nameCIRu);
				if (!oldName.isEmpty() && !name.hasValue(oldName.get(0).getNameTerm().ru())) {
					error(Messages.method__0__already_defined_with_other_case(name.ru()), method,
							XbslNodeUtils.getMethodNode(method), DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
					method.setError(true);
				} else {
					methods.put(nameCIRu, binded);
					if (method.isStatic()) {
						staticMethods.add(binded);
					}
				}
			}
		}

		// Within each name group, getAmbiguousOverloads returns the overloads that clash. The
		// first one without parameter errors (or simply the first, if all have such errors) is
		// kept and the rest are removed from the multimap, the static set and methodsMap, and
		// flagged. Ambiguity errors are reported only when none of the clashing overloads has
		// parameter errors.
		for (Entry<CaseInsensitiveString, Collection<ITypeCtMetaMethod>> overloads : methods.asMap().entrySet()) {
			if (overloads.getValue().size() > 1) {
				Set<ITypeCtMetaMethod> badOverloads = OverloadsManager.getAmbiguousOverloads(null, overloads.getValue());
				boolean hasTypeError = false;
				ITypeCtMetaMethod firstNoError = null;
				for (ITypeCtMetaMethod overload : badOverloads) {
					Method method = scope.methodsMap.get(overload);
					if (method.isParamErrors()) {
						hasTypeError = true;
						continue;
					}
					if (firstNoError == null) {
						firstNoError = overload;
					}
				}
				if (firstNoError == null && !badOverloads.isEmpty()) {
					// All methods has param errors
					firstNoError = badOverloads.iterator().next();
				}

				for (ITypeCtMetaMethod overload : badOverloads) {
					Method method = scope.methodsMap.get(overload);
					if (!hasTypeError) {
						error(Messages.method__0__overload_allow_ambiguous_invocation(method.getName()), method,
								XbslNodeUtils.getMethodNode(method), DiagnosticCode.AMBIGUOUS_OVERLOAD);
					}
					if (overload != firstNoError) {
						methods.remove(overloads.getKey(), overload);
						staticMethods.remove(method.getMethod());
						scope.methodsMap.remove(method.getMethod());
						method.setError(true);
					}
				}
			}
		}

		// Methods inherited from the module's own metaobject or from the enum metaobject. They end
		// up in both localMO and staticMO, so they resolve from static and instance code alike.
		Collection<? extends ITypeCtMetaMethod> baseStatic = Collections.emptySet();

		// Base methods are merged only when the scope has an owner, and then either the scope
		// belongs to a local type or the module allows non-static methods.
		if (scope.owner != null) {
			if (options.allowedMethods != CompilationOptions.AllowedMethodKind.STATIC
					|| scope.owner != options.moduleOwner) {
				ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> baseMethods =
						ArrayListMultimap.create(moduleMethods.size(), 1);

				// For the module owner, the environment's metaobject for the owner is used; if it
				// is an extended metaobject its base is taken instead. Its permanent and static
				// methods then count as base methods.
				if (scope.owner == options.moduleOwner) {
					ICompileTimeMetaObject selfMo = env.getMetaObject(scope.owner.getSpec());
					if (selfMo instanceof IExtendedCompileTimeMetaObject) {
						selfMo = ((IExtendedCompileTimeMetaObject) selfMo).getBase();
					}
					baseStatic = selfMo.getStaticMetaMethods();
					addMeths(baseMethods, selfMo.getPermanentMetaMethods());
					addMeths(baseMethods, baseStatic);
				}

				// Enum types take the enum metaobject's permanent methods as static methods, both
				// for lookup and for the overload checks against the enum's own methods.
				if (scope.owner instanceof G5EnumType) {
					Collection<? extends ITypeCtMetaMethod> enumMeths = ENUM_TYPE_SPECIAL_MO.getPermanentMetaMethods();
					baseStatic = G5Collections.concat(baseStatic, enumMeths);
					// all we have is static methods
					addMeths(baseMethods, enumMeths);
				}

				// Abstract base methods are collected apart from concrete ones. map records
				// English↔Russian name pairs for the two-language methods added here, so an
				// implementation spelled in either language can be matched with its abstract
				// method.
				ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethods =
						ArrayListMultimap.create(moduleMethods.size(), 1);
				BiMap<CaseInsensitiveString, CaseInsensitiveString> map = HashBiMap.create();
				for (IG5TypeSpecRef baseRef : scope.owner.getSpec().getBaseSpecs()) {
					addMeths(baseMethods, getMetaObject(baseRef.getSpec(), null).getPermanentMetaMethods(),
							abstractBaseMethods, map);
				}

				// processBaseMethods runs first: it drops abstract methods that a concrete base
				// already provides and removes own methods that clash with base overloads. Only
				// the remaining abstract methods are then checked against implementations or
				// overrides.
				processBaseMethods(baseMethods, abstractBaseMethods, methods, staticMethods, scope);
				processAbstractMethods(baseMethods, abstractBaseMethods, map, methods, scope);
			}
		}

		// localMO holds every remaining own method plus the inherited static ones; staticMO holds
		// only static ones. resolveContextMethod uses staticMO inside static methods, so instance
		// methods are not callable from there without a reference.
		scope.localMO = new BslCtMetaObject(null, Collections.emptySet(),
				G5Collections.concat(methods.values(), baseStatic),
				Collections.emptySet(), Collections.emptySet());
		scope.staticMO = new BslCtMetaObject(null, Collections.emptySet(),
				G5Collections.concat(staticMethods, baseStatic),
				Collections.emptySet(), Collections.emptySet());
	}

	/**
	 * Methods of local types simply follow their static modifier. For module-level methods, STATIC
	 * mode makes every method static and NON_STATIC mode makes every method non-static, whatever
	 * the modifier says. When error is set, the violation is reported at the method node or at the
	 * static keyword respectively.
	 */
	private void computeStatic(Method method, boolean error) {
		if (!(method.eContainer() instanceof com.e1c.g5rt.xbsl.language.model.Module)) {
			method.setStatic(method.isHasStaticModifier());
			return;
		}
		if (options.allowedMethods == CompilationOptions.AllowedMethodKind.STATIC
				&& !method.isHasStaticModifier()) {
			method.setStatic(true);
			if (error) {
				INode textNode = XbslNodeUtils.getMethodNode(method);
				error(Messages.only_static_methods_allowed(),
						method, textNode, DiagnosticCode.ALLOWED_METHOD_KIND);
			}
		} else if (options.allowedMethods == CompilationOptions.AllowedMethodKind.NON_STATIC
				&& method.isHasStaticModifier()) {
			method.setStatic(false);
			if (error) {
				INode textNode = XbslNodeUtils.getStaticNode(method);
				error(Messages.only_non_static_methods_allowed(),
						method, textNode, DiagnosticCode.ALLOWED_METHOD_KIND);
			}
		} else {
			method.setStatic(method.isHasStaticModifier());
		}
	}

	/**
	 * Returns the method's implementation annotation node, used as the location of implementation
	 * errors.
	 */
	private Annotation getImplementationAnnotation(Method method) {
		return BslModelUtils.getAnnotation(method, ImplementationG5Type.INSTANCE);
	}

	private Annotation getOverrideAnnotation(Method method) {
		return BslModelUtils.getAnnotation(method, OverrideG5Type.INSTANCE);
	}

	//CHECKSTYLE:OFF ExecutableStatementCount
	private void processBaseMethods(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> baseMethods,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethods,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methods,
			Set<ITypeCtMetaMethod> staticMethods,
			MethodScope scope) {
		// First, every abstract base method whose parameter signature matches a concrete base
		// method of the same name is removed from abstractBaseMethods, because the base already
		// implements it. Then each own method is checked for case conflicts with base names and
		// for ambiguity against the base overloads of that name, with the module owner as context
		// for the ambiguity test.
		if (baseMethods.isEmpty()) {
			return;
		}
		for (Entry<CaseInsensitiveString, Collection<ITypeCtMetaMethod>> entry : baseMethods.asMap().entrySet()) {
			List<ITypeCtMetaMethod> abstrMethods = abstractBaseMethods.get(entry.getKey());
			if (abstrMethods.isEmpty()) {
				continue;
			}
			// The list from the multimap is a live view, so it is copied before entries are
			// removed through the multimap inside the loop.
			List<ITypeCtMetaMethod> abstrMethodsCopy = new ArrayList<>(abstrMethods);
			for (ITypeCtMetaMethod baseM : entry.getValue()) {
				for (ITypeCtMetaMethod abstrBaseM : abstrMethodsCopy) {
					if (!abstrBaseM.hasSameParamsSignature(baseM)) {
						continue;
					}
					abstractBaseMethods.remove(entry.getKey(), abstrBaseM);
				}
			}
		}
		// Removals from methodsMap are collected and applied after the loop, because the loop
		// iterates over methodsMap.
		Set<ITypeCtMetaMethod> toRemove = new HashSet<>();
		for (Entry<ModuleMethodBinding, Method> entry : scope.methodsMap.entrySet()) {
			ModuleMethodBinding metaMethod = entry.getKey();
			Method method = entry.getValue();

			// The key is built from the method's source spelling, not from its name term, so only
			// the spelling actually written is compared with the base names.
			CaseInsensitiveString nameCI = new CaseInsensitiveString(method.getName());
			List<ITypeCtMetaMethod> oldName = baseMethods.get(nameCI);
			if (!oldName.isEmpty() && !oldName.get(0).getNameTerm().hasValue(method.getName())) {
				error(Messages.method__0__already_defined_with_other_case(method.getName()), method,
						XbslNodeUtils.getMethodNode(method), DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
				continue;
			}
			// Copied so that adding the own method does not change baseMethods.
			List<ITypeCtMetaMethod> methodsOfName = new ArrayList<>(baseMethods.get(nameCI));
			methodsOfName.add(metaMethod);

			if (methodsOfName.size() <= 1) {
				// No overloads
				continue;
			}
			Set<ITypeCtMetaMethod> badOverloads =
					OverloadsManager.getAmbiguousOverloads(options.moduleOwner, methodsOfName);
			// Only the own method is dropped; the base methods stay visible. One error is reported
			// for each conflicting base overload, naming its owner type.
			if (badOverloads.contains(metaMethod)) {
				method.setError(true);
				methods.remove(new CaseInsensitiveString(method.getName()), metaMethod);
				staticMethods.remove(metaMethod);
				toRemove.add(metaMethod);
				for (ITypeCtMetaMethod overload : badOverloads) {
					if (overload == metaMethod) {
						continue;
					}
					error(Messages.method__0__in_type__1__overload_allow_ambiguous_invocation(
									method.getName(),
									typePres(overload.owner())),
							method, XbslNodeUtils.getMethodNode(method),
							DiagnosticCode.AMBIGUOUS_OVERLOAD);
				}
			}
		}
		// The assert holds because every collected key came from iterating methodsMap.
		for (ITypeCtMetaMethod meth : toRemove) {
			Method removed = scope.methodsMap.remove(meth);
			assert removed != null;
		}
	}

	/**
	 * Adds methods to the multimap only. Callers must not pass abstract methods here, because the
	 * abstract target is null.
	 */
	private void addMeths(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methsToAdd,
			Collection<? extends ITypeCtMetaMethod> meths) {
		addMeths(methsToAdd, meths, null, null);
	}

	/**
	 * Abstract methods go to abstractMethsToAdd, all others to methsToAdd. Each method is
	 * registered under its English name and, unless it is single-language, under its Russian name
	 * too, and that name pair is recorded in the dictionary when one is given.
	 */
	private void addMeths(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methsToAdd,
			Collection<? extends ITypeCtMetaMethod> meths,
			@Nullable ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractMethsToAdd,
			@Nullable BiMap<CaseInsensitiveString, CaseInsensitiveString> methodNamesDict) {
		for (ITypeCtMetaMethod meth : meths) {
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> toAdd =
					meth.isAbstract() ? abstractMethsToAdd : methsToAdd;
			CaseInsensitiveString nameEn = new CaseInsensitiveString(meth.getNameTerm().en());
			toAdd.put(nameEn, meth);
			if (meth.getNameTerm().isSingleLanguage()) {
				continue;
			}
			CaseInsensitiveString nameRu = new CaseInsensitiveString(meth.getNameTerm().ru());
			toAdd.put(nameRu, meth);
			if (methodNamesDict != null) {
				methodNamesDict.put(nameEn, nameRu);
			}
		}
	}

	/**
	 * The checks are skipped while an evaluation context is set. For a non-abstract owner,
	 * implementations of the abstract base methods are checked; for an abstract owner (a
	 * contract), overrides are checked instead.
	 */
	private void processAbstractMethods(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> baseMethods,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethods,
			BiMap<CaseInsensitiveString, CaseInsensitiveString> abstractMethodNamesDict,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methods,
			MethodScope scope) {
		if (this.evalContext != null) {
			return;
		}
		if (!scope.owner.getSpec().isAbstract()) {
			processAbstractMethodImplementations(baseMethods, abstractBaseMethods, abstractMethodNamesDict,
					methods, scope);
		} else {
			processAbstractMethodOverrides(abstractBaseMethods, abstractMethodNamesDict,
					methods, scope);
		}
	}

	/**
	 * Starts from all implementation-annotated methods; each one that matches an abstract base
	 * method is removed, and those left are reported as implementing nothing.
	 * abstractBaseMethodsWithoutImpls starts as a copy of all abstract base methods and shrinks as
	 * they are implemented; what remains is checked at the end. processedSecondLangMethods holds
	 * the other-language key of every implemented abstract method.
	 */
	private void processAbstractMethodImplementations(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> baseMethods,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethods,
			BiMap<CaseInsensitiveString, CaseInsensitiveString> abstractMethodNamesDict,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methods,
			MethodScope scope) {
		Map<ModuleMethodBinding, Method> implMethods =
				StreamSupport.stream(scope.methodsMap.entrySet())
				.filter(e -> e.getKey().isImplementation())
				.collect(Collectors.toMap(Entry::getKey, Entry::getValue));
		if (abstractBaseMethods.isEmpty()) {
			checkImplementations(implMethods);
			return;
		}
		ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethodsWithoutImpls =
				ArrayListMultimap.create(abstractBaseMethods);
		ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> processedSecondLangMethods =
				ArrayListMultimap.create();
		// For each implementation-annotated method: check case against abstract names, then try
		// every abstract method of that name that has the same parameter signature. Checks applied
		// per match: not already implemented under the other language name, compatible return
		// type, sufficient visibility scope, parameter names and defaults.
		for (Entry<ModuleMethodBinding, Method> entry : scope.methodsMap.entrySet()) {
			ModuleMethodBinding methodBinding = entry.getKey();
			if (!methodBinding.isImplementation()) {
				continue;
			}
			Method method = entry.getValue();
			Annotation implAnn = getImplementationAnnotation(entry.getValue());

			CaseInsensitiveString nameCI = new CaseInsensitiveString(method.getName());

			List<ITypeCtMetaMethod> abstrMethods = new ArrayList<>(abstractBaseMethods.get(nameCI));
			if (!abstrMethods.isEmpty() && !abstrMethods.get(0).getNameTerm().hasValue(entry.getValue().getName())) {
				error(Messages.method__0__already_defined_with_other_case(method.getName()), method,
						XbslNodeUtils.getMethodNode(method), DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
				continue;
			}

			boolean found = false;
			for (ITypeCtMetaMethod baseM : abstrMethods) {
				if (!methodBinding.hasSameParamsSignature(baseM)) {
					continue;
				}

				found = true;
				// The abstract method was already implemented under its other-language name.
				// Example: "Run" implemented, then "Запустить" with the same signature refers to
				// the same abstract method and is reported.
				if (processedSecondLangMethods.containsEntry(nameCI, baseM)) {
					error(Messages.method_is_implemented_with_two_langs(
							baseM.getNameTerm().ru(),
							baseM.getNameTerm().en(),
							baseM.owner().getQNames().getFullName(langAlias)),
							method, XbslNodeUtils.getMethodNode(method),
							DiagnosticCode.ABSTRACT_METHOD_IS_IMPLEMENTED_IN_TWO_LANGS);
					implMethods.remove(methodBinding);
					continue;
				}

				BslBinderUtils.CanHoldValueResult result =
						BslBinderUtils.canHoldValue(baseM, methodBinding);
				// On an incompatible return type the abstract method is still taken off the
				// pending list, so it is not also reported as unimplemented. Because null is
				// passed as the second-language set, the other-language name is not marked as
				// taken.
				if (!result.result()) {
					error(BslBinderUtils.getIncompatibleImplMethodReturnTypeError(
							result.getFirstTypeSignature(env, langAlias), method.getName(),
							result.getSecondTypeSignature(env, langAlias), baseM.owner().getQNames().getFullName(langAlias)),
							implAnn, DiagnosticCode.INCOMPATIBLE_IMPLEMENTATION_METHOD_RETURN_TYPE);
					processAbstractMethod(nameCI, baseM, abstractBaseMethodsWithoutImpls, null,
							abstractMethodNamesDict);
					implMethods.remove(methodBinding);
					continue;
				}

				// The comparison uses the enum ordinal. An implementation whose visibility scope
				// has a lower ordinal than the abstract method's is reported, but the match still
				// counts.
				if (methodBinding.getVisibilityScope().ordinal() < baseM.getVisibilityScope().ordinal()) {
					error(Messages.incompatible_impl_method_visibility_scope(methodBinding.getVisibilityScope().inLang(langAlias),
							method.getName(), baseM.getVisibilityScope().inLang(langAlias),
							baseM.owner().getQNames().getFullName(langAlias)),
							implAnn, DiagnosticCode.INCOMPATIBLE_VISIBILITY_SCOPE);
				}

				checkParameters(baseM, methodBinding, method);

				// The implementation receives the abstract method's annotations.
				methodBinding.setOverride(baseM.getAnnotations());

				implMethods.remove(methodBinding);
				processAbstractMethod(nameCI, baseM, abstractBaseMethodsWithoutImpls, processedSecondLangMethods,
						abstractMethodNamesDict);
				// The abstract method is removed from the scope's own-method multimap, so the
				// implementation alone represents that name and signature in localMO.
				methods.remove(nameCI, baseM);
			}
			// No abstract method of that name has the same signature. The implementation's
			// parameter types are used as argument types in an overload search to find the closest
			// abstract method. If one is found, a signature mismatch is reported against it and
			// that abstract method is treated as handled, so it is not reported as missing too.
			if (!found) {
				List<G5TypeSet> argTypes = new ArrayList<>(methodBinding.getParametersCount());
				for (int i = 0; i < methodBinding.getParametersCount(); ++i) {
					argTypes.add(G5TypeSet.typeSet(
							GenericUtils.typesUser(
									methodBinding.getParameterTypes(i))));
				}
				Overloads<ITypeCtMetaMethod> overloads = OverloadsManager.findOverloadsNoFilters(null,
						abstrMethods, ArgsInfo.pos(argTypes));

				MostCommon<ITypeCtMetaMethod> mostCommonAbstrMethod = overloads.getMostCommon();
				if (mostCommonAbstrMethod != null) {
					ITypeCtMetaMethod meth = mostCommonAbstrMethod.getValue().overload;
					error(Messages.incompatible_impl_method_signature(
							BslPresentationUtils.getPresentation(scope.owner, methodBinding, langAlias, env),
							BslPresentationUtils.getPresentation(null, meth, langAlias, env)),
							implAnn, DiagnosticCode.INCOMPATIBLE_IMPLEMENTATION_METHOD_SIGNATURE);
					implMethods.remove(methodBinding);
					processAbstractMethod(nameCI, meth, abstractBaseMethodsWithoutImpls, null,
							abstractMethodNamesDict);
					method.setError(true);
				}
			}
		}

		// Missing implementations are reported first; then implementation-annotated methods that
		// matched nothing.
		checkAbstractMethodsWithoutImplementations(abstractBaseMethodsWithoutImpls, baseMethods, methods, scope);
		checkImplementations(implMethods);
	}

	//CHECKSTYLE:OFF CyclomaticComplexity
	private void processAbstractMethodOverrides(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethods,
			BiMap<CaseInsensitiveString, CaseInsensitiveString> abstractMethodNamesDict,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methods,
			MethodScope scope) {
		// Same procedure as processAbstractMethodImplementations, but for override-annotated
		// methods of a contract. It has no visibility check, and at the end only overload
		// ambiguity is checked, because a contract does not have to override its base's abstract
		// methods.
		Map<ModuleMethodBinding, Method> overrideMethods =
				StreamSupport.stream(scope.methodsMap.entrySet())
				.filter(e -> e.getKey().hasOverrideAnnotation())
				.collect(Collectors.toMap(Entry::getKey, Entry::getValue));
		if (abstractBaseMethods.isEmpty()) {
			checkOverrides(overrideMethods);
			return;
		}
		ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethodsWithoutOverrides =
				ArrayListMultimap.create(abstractBaseMethods);
		ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> processedSecondLangMethods =
				ArrayListMultimap.create();
		for (Entry<ModuleMethodBinding, Method> entry : scope.methodsMap.entrySet()) {
			ModuleMethodBinding methodBinding = entry.getKey();
			if (!methodBinding.hasOverrideAnnotation()) {
				continue;
			}
			Method method = entry.getValue();
			Annotation overrideAnn = getOverrideAnnotation(entry.getValue());
			CaseInsensitiveString nameCI = new CaseInsensitiveString(method.getName());
			List<ITypeCtMetaMethod> abstrMethods = new ArrayList<>(abstractBaseMethods.get(nameCI));
			if (!abstrMethods.isEmpty() && !abstrMethods.get(0).getNameTerm().hasValue(entry.getValue().getName())) {
				error(Messages.method__0__already_defined_with_other_case(method.getName()), method,
						XbslNodeUtils.getMethodNode(method), DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
				continue;
			}
			boolean found = false;
			for (ITypeCtMetaMethod baseM : abstrMethods) {
				if (!methodBinding.hasSameParamsSignature(baseM)) {
					continue;
				}
				found = true;
				if (processedSecondLangMethods.containsEntry(nameCI, baseM)) {
					error(Messages.method_is_ovverridden_with_two_langs(
							baseM.getNameTerm().ru(),
							baseM.getNameTerm().en(),
							baseM.owner().getQNames().getFullName(langAlias)),
							method, XbslNodeUtils.getMethodNode(method),
							DiagnosticCode.ABSTRACT_METHOD_IS_OVERRIDDEN_IN_TWO_LANGS);
					overrideMethods.remove(methodBinding);
					continue;
				}

				BslBinderUtils.CanHoldValueResult result =
						BslBinderUtils.canHoldValue(baseM, methodBinding);
				if (!result.result()) {
					error(BslBinderUtils.getIncompatibleImplMethodReturnTypeError(
							result.getFirstTypeSignature(env, langAlias), method.getName(),
							result.getSecondTypeSignature(env, langAlias), baseM.owner().getQNames().getFullName(langAlias)),
							overrideAnn,
							DiagnosticCode.INCOMPATIBLE_IMPLEMENTATION_METHOD_RETURN_TYPE);
					processAbstractMethod(nameCI, baseM, abstractBaseMethodsWithoutOverrides, null,
							abstractMethodNamesDict);
					overrideMethods.remove(methodBinding);
					continue;
				}

				checkParameters(baseM, methodBinding, method);

				methodBinding.setOverride(baseM.getAnnotations());

				overrideMethods.remove(methodBinding);
				processAbstractMethod(nameCI, baseM, abstractBaseMethodsWithoutOverrides, processedSecondLangMethods,
						abstractMethodNamesDict);
				methods.remove(nameCI, baseM);
			}
			if (!found) {
				List<G5TypeSet> argTypes = new ArrayList<>(methodBinding.getParametersCount());
				for (int i = 0; i < methodBinding.getParametersCount(); ++i) {
					argTypes.add(G5TypeSet.typeSet(
							GenericUtils.typesUser(
									methodBinding.getParameterTypes(i))));
				}
				Overloads<ITypeCtMetaMethod> overloads = OverloadsManager.findOverloadsNoFilters(null,
						abstrMethods, ArgsInfo.pos(argTypes));
				MostCommon<ITypeCtMetaMethod> mostCommonAbstrMethod = overloads.getMostCommon();
				if (mostCommonAbstrMethod != null) {
					ITypeCtMetaMethod meth = mostCommonAbstrMethod.getValue().overload;
					error(Messages.incompatible_impl_method_signature(
							BslPresentationUtils.getPresentation(scope.owner, methodBinding, langAlias, env),
							BslPresentationUtils.getPresentation(null, meth, langAlias, env)), overrideAnn,
							DiagnosticCode.INCOMPATIBLE_IMPLEMENTATION_METHOD_SIGNATURE);
					overrideMethods.remove(methodBinding);
					processAbstractMethod(nameCI, meth, abstractBaseMethodsWithoutOverrides, null,
							abstractMethodNamesDict);
					method.setError(true);
				}
			}
		}
		// Leftover abstract methods are only checked for ambiguity with own methods.
		// Override-annotated methods that matched nothing are reported as having no abstract
		// method.
		checkAbstractMethodsWithoutOverride(abstractBaseMethodsWithoutOverrides, methods, scope);
		checkOverrides(overrideMethods);
	}
	//CHECKSTYLE:ON

	private static void processAbstractMethod(
			CaseInsensitiveString name, ITypeCtMetaMethod method,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethodsWithoutImpls,
			@Nullable ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> processedSecondLangMethods,
			BiMap<CaseInsensitiveString, CaseInsensitiveString> namesDict) {
		// Removes the abstract method under the given key and under its translation, looked up in
		// either direction of the BiMap. Example: the dictionary maps "run" to "выполнить" and the
		// name is "выполнить": the inverse lookup yields "run", both keys are removed, and "run"
		// is recorded as processed when the set is given.
		abstractBaseMethodsWithoutImpls.remove(name, method);
		CaseInsensitiveString transl = namesDict.get(name);
		if (transl == null) {
			transl = namesDict.inverse().get(name);
		}
		if (transl != null) {
			abstractBaseMethodsWithoutImpls.remove(transl, method);
			if (processedSecondLangMethods != null) {
				processedSecondLangMethods.put(transl, method);
			}
		}
	}

	private void checkAbstractMethodsWithoutOverride(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethodsWithoutOverrides,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methods,
			MethodScope scope) {
		// checks overloads
		for (Entry<ModuleMethodBinding, Method> entry : scope.methodsMap.entrySet()) {
			// Only own methods still present in the multimap are checked; those replaced by an
			// overridden abstract method were already checked. Ambiguity is reported only against
			// overloads that are not own methods, that is, against abstract base methods still
			// pending.
			Method method = entry.getValue();

			CaseInsensitiveString nameCI = new CaseInsensitiveString(method.getName());
			List<ITypeCtMetaMethod> scopeMethods = methods.get(nameCI);
			if (scopeMethods.isEmpty()) {
				// Overriden -- overloads were already checked
				continue;
			}
			List<ITypeCtMetaMethod> methodsOfName = new ArrayList<>(scopeMethods);
			methodsOfName.addAll(abstractBaseMethodsWithoutOverrides.get(nameCI));

			if (methodsOfName.size() <= 1) {
				// No overloads
				continue;
			}
			Set<ITypeCtMetaMethod> badOverloads =
					OverloadsManager.getAmbiguousOverloads(null, methodsOfName);
			for (ITypeCtMetaMethod overload : badOverloads) {
				if (!scope.methodsMap.containsKey(overload)) {
					error(Messages.method__0__in_type__1__overload_allow_ambiguous_invocation(method.getName(),
							overload.owner().getQNames().getFullName(langAlias)),
							method, XbslNodeUtils.getMethodNode(method),
							DiagnosticCode.AMBIGUOUS_OVERLOAD);
					method.setError(true);
				}
			}
		}
	}

	//CHECKSTYLE:OFF
	private void checkAbstractMethodsWithoutImplementations(
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> abstractBaseMethodsWithoutImpls,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> baseMethods,
			ArrayListMultimap<CaseInsensitiveString, ITypeCtMetaMethod> methods,
			MethodScope scope) {
		// For each abstract method still unimplemented, an unannotated own method with the same
		// name, the same signature and a compatible return type is searched for. If one exists,
		// the error says the implementation annotation is missing and points at that method;
		// otherwise a missing-implementation error is placed at the module's first non-hidden
		// node.
		for (Entry<CaseInsensitiveString, Collection<ITypeCtMetaMethod>> abstractBaseMethodsMap : abstractBaseMethodsWithoutImpls.asMap().entrySet()) {
			for (ITypeCtMetaMethod notImplementedMethod : abstractBaseMethodsMap.getValue()) {
				Method compatibleMethod = null;
				for (Entry<ModuleMethodBinding, Method> entry : scope.methodsMap.entrySet()) {
					ModuleMethodBinding methodBinding = entry.getKey();
					if (methodBinding.isImplementation() || methodBinding.hasOverrideAnnotation()) {
						continue;
					}
					Method method = entry.getValue();
					CaseInsensitiveString nameCI = new CaseInsensitiveString(method.getName());
					if (!nameCI.equals(abstractBaseMethodsMap.getKey())) {
						continue;
					}
					if (methodBinding.hasSameParamsSignature(notImplementedMethod)) {
						BslBinderUtils.CanHoldValueResult result =
								BslBinderUtils.canHoldValue(notImplementedMethod, methodBinding);
						if (result.result()) {
							compatibleMethod = method;
							break;
						}
					}
				}
				if (compatibleMethod != null) {
					error(Messages.method_implementation_not_found_compatible_method_found(
							notImplementedMethod.owner().getQNames().getFullName(langAlias),
							typePres(ImplementationG5Type.INSTANCE)),
							module, XbslNodeUtils.getMethodNode(compatibleMethod),
							DiagnosticCode.IMPLEMENTATION_METHOD_DOES_NOT_HAS_ANNOTATION);
				} else {
					INode textNode = G5NodeUtils.getFirstNotHidden(G5NodeUtils.getNode(module));
					error(BslBinderUtils.getMethodImplementationNotFoundError(scope.owner, notImplementedMethod, env,
							langAlias),
							module, textNode, DiagnosticCode.METHOD_IMPLEMENTATION_NOT_FOUND);
				}
			}

			// Checks overrlods with implemented interfaces by containing type
			List<ITypeCtMetaMethod> bms = baseMethods.get(abstractBaseMethodsMap.getKey());
			if (bms.isEmpty()) {
				continue;
			}
			List<ITypeCtMetaMethod> methodsOfName = new ArrayList<>(bms);
			methodsOfName.addAll(abstractBaseMethodsMap.getValue());

			if (methodsOfName.size() <= 1) {
				// No overloads
				continue;
			}
			Set<ITypeCtMetaMethod> badOverloads =
					OverloadsManager.getAmbiguousOverloads(null, methodsOfName);
			for (ITypeCtMetaMethod overload : badOverloads) {
				INode textNode = G5NodeUtils.getFirstNotHidden(G5NodeUtils.getNode(module));
				error(Messages.method__0__in_type__1__overload_allow_ambiguous_invocation(
						overload.getNameTerm().inLang(langAlias),
						overload.owner().getQNames().getFullName(langAlias)),
						module, textNode, DiagnosticCode.AMBIGUOUS_OVERLOAD);
			}
		}
		// Checks overloads with implicit implementations (without annotation)
		for (Entry<ModuleMethodBinding, Method> entry : scope.methodsMap.entrySet()) {
			// Implicit implementations are own methods without the annotation. They are checked
			// for ambiguity against pending abstract methods of the same name, and only conflicts
			// with abstract methods, not with other own methods, are reported.
			Method method = entry.getValue();

			CaseInsensitiveString nameCI = new CaseInsensitiveString(method.getName());
			List<ITypeCtMetaMethod> scopeMethods = methods.get(nameCI);
			if (scopeMethods.isEmpty()) {
				// Overriden -- overloads were already checked
				continue;
			}
			List<ITypeCtMetaMethod> methodsOfName = new ArrayList<>(scopeMethods);
			methodsOfName.addAll(abstractBaseMethodsWithoutImpls.get(nameCI));

			if (methodsOfName.size() <= 1) {
				// No overloads
				continue;
			}
			Set<ITypeCtMetaMethod> badOverloads =
					OverloadsManager.getAmbiguousOverloads(null, methodsOfName);
			for (ITypeCtMetaMethod overload : badOverloads) {
				if (!scope.methodsMap.containsKey(overload)) {
					error(Messages.method__0__in_type__1__overload_allow_ambiguous_invocation(method.getName(),
							overload.owner().getQNames().getFullName(langAlias)),
							method, XbslNodeUtils.getMethodNode(method),
							DiagnosticCode.AMBIGUOUS_OVERLOAD);
					method.setError(true);
				}
			}
		}
	}
	//CHECKSTYLE:ON

	private void checkParameters(
			ITypeCtMetaMethod baseMethod,
			ModuleMethodBinding methodBinding, Method method) {
		// Callers pass only pairs already matched by hasSameParamsSignature, so the counts agree.
		// Parameter names are compared in the current language, and a mismatch is only a warning.
		assert baseMethod.getParametersCount() == methodBinding.getParametersCount();
		for (int i = 0; i < baseMethod.getParametersCount(); ++i) {
			String baseParamName = baseMethod.getParameterName(i, langAlias);
			String implParamName = methodBinding.getParameterName(i, langAlias);
			if (!implParamName.equals(baseParamName)) {
				warning(Messages.different_implementation_param_name(
						implParamName, method.getName(), baseParamName, baseMethod.owner().getQNames().getFullName(langAlias)),
						method, XbslNodeUtils.getMethodNode(method),
						DiagnosticCode.DIFFERENT_PARAM_NAME_IN_IMPLEMENTATION_METHOD);
			}
		}
		// Below compatibility mode CMODE_7_0, default values on implementing or overriding methods
		// are allowed.
		if (env.getCompatibilityMode().lt(G5CompatibilityMode.CMODE_7_0)) {
			return;
		}
		for (int i = 0; i < methodBinding.getParametersCount(); ++i) {
			if (!methodBinding.parameterHasDefaultValue(i)) {
				continue;
			}
			// An abstract method here is an override in a contract, so it gets the
			// overridden-method message; a concrete one gets the implementation message. The loop
			// stops after the first parameter with a default value, so it is reported once per
			// method.
			String msg = method.isAbstract()
					? Messages.default_values_in_overriden_method()
					: Messages.default_values_in_implementation_method();
			error(msg, method, XbslNodeUtils.getMethodNode(method),
					DiagnosticCode.PARAM_DEFAULT_VALUE_IN_IMPLEMENTATION_OR_OVERRIDDEN_METHOD);
			break;
		}
	}

	/**
	 * Only implementation-annotated methods that matched no abstract method are left in the map;
	 * each gets an error on its annotation.
	 */
	private void checkImplementations(Map<ModuleMethodBinding, Method> implMethods) {
		for (Entry<ModuleMethodBinding, Method> entry : implMethods.entrySet()) {
			Annotation implAnn = getImplementationAnnotation(entry.getValue());
			error(Messages.abstract_method_not_found(entry.getValue().getName()),
					implAnn, DiagnosticCode.ABSTRACT_METHOD_NOT_FOUND);
		}
	}

	/**
	 * The same as checkImplementations, for override-annotated methods left without a matching
	 * abstract method.
	 */
	private void checkOverrides(Map<ModuleMethodBinding, Method> implMethods) {
			for (Entry<ModuleMethodBinding, Method> entry : implMethods.entrySet()) {
				Annotation implAnn = getOverrideAnnotation(entry.getValue());
				error(Messages.abstract_method_not_found(entry.getValue().getName()),
						implAnn, DiagnosticCode.ABSTRACT_METHOD_NOT_FOUND);
			}
	}

	/**
	 * Annotations are first bound silently to decide whether the item belongs to the current
	 * environment. Only then is the item's earlier binding cleared and its annotations bound again
	 * with errors, so items excluded from the environment produce no diagnostics. Returns false
	 * when the item is excluded, and callers then skip it.
	 */
	private boolean bindEnv(ModuleItem item) {
		if (!bindAnnotation(item, false)) {
			return false;
		}
		BslBinderUtils.clearModuleItem(item);
		bindAnnotation(item, true);
		return true;
	}

	/**
	 * Whether a method is static is computed first, because annotation targets distinguish static
	 * from instance methods. If annotations are already stored, only the environment decision is
	 * repeated. An item without annotations gets an empty set.
	 */
	private boolean bindAnnotation(IAnnotated annotated, boolean error) {
		if (annotated instanceof Method) {
			computeStatic((Method)annotated, false);
		}
		if (annotated.getBindedAnnotations() != null) {
			return isToCompile(annotated);
		}

		if (annotated.getAnnotations().isEmpty()) {
			annotated.setBindedAnnotations(ImmutableSet.of());
			return isToCompile(annotated);
		}

		Set<G5SimpleType> annotationTypes =
				new HashSet<>(annotated.getAnnotations().size());
		Map<Annotation, G5Annotation> annotations = new LinkedHashMap<>();
		boolean isOverride = false;
		for (Annotation ann : annotated.getAnnotations()) {
			// Each annotation type may occur once unless it is repeatable. Annotations with SOURCE
			// retention are checked but not stored among the bound annotations.
			G5Annotation binded = bindAnnotation(ann, error);
			if (binded != null) {
				if (binded == OverrideG5Annotation.INSTANCE
						|| binded == ImplementationG5Annotation.INSTANCE) {
					isOverride = true;
				}
				G5AnnotationType type = binded.getG5Type();
				if (annotationTypes.add(type) || type.isRepeatable()) {
					if (type.retentionPolicy() != G5AnnotationType.G5RetentionPolicy.SOURCE) {
						annotations.put(ann, binded);
					}
				} else {
					if (error) {
						error(Messages.annotation__0__is_not_repeatable(
								typePres(binded.getG5Type())),
								ann, DiagnosticCode.ANNOTATION_NOT_REPEATABLE);
					}
				}
			}
		}

		Set<G5Annotation> fixedAnnotations;

		// With an override or implementation annotation present, only annotation types allowed on
		// overrides are kept; the others are reported when error is set.
		if (isOverride) {
			fixedAnnotations = new LinkedHashSet<>();
			for (Entry<Annotation, G5Annotation> annotation : annotations.entrySet()) {
				if (annotation.getValue().getG5Type().canBeOnOverride()) {
					fixedAnnotations.add(annotation.getValue());
				} else if (error) {
					error(Messages.annotation__0__can_not_be_placed_on_overrides(
							typePres(annotation.getValue().getG5Type())),
							annotation.getKey(), DiagnosticCode.ANNOTATION_ON_OVERRIDE);
				}
			}
		} else {
			fixedAnnotations = ImmutableSet.copyOf(annotations.values());
		}

		// Bound annotations are stored only in the error pass, so a silent pass is always followed
		// by a full binding in bindEnv.
		if (error) {
			annotated.setBindedAnnotations(fixedAnnotations);
		}

		// isToCompile runs after the environment annotations are bound, since it reads their
		// instances. Module items excluded by environment skip the target checks below; parameters
		// and fields are not ModuleItem and are always checked.
		if (!isToCompile(annotated) && annotated instanceof ModuleItem) {
			return false;
		}

		for (Annotation ann : annotated.getAnnotations()) {
			if (ann.getInstance() != null) {
				checkAnnotation(ann.getInstance().getG5Type(), ann, error);
			}
		}
		return true;
	}

	@Nullable
	private G5Annotation bindAnnotation(Annotation node, boolean error) {
		if (Strings.isNullOrEmpty(node.getName())) {
			return null;
		}

		IPName name = node.asName();
		G5AnnotationType ann = searchAnnotations(name, node, error);

		if (ann == null) {
			return null;
		}

		node.setTypeInfo(TypeInfo.typeInfo(ann));

		computeAnnotationValue(ann, node, error);

		if (!checkAnnotation(ann, node, false)) {
			return null;
		}

		if (node.getInstance() instanceof RuG5Annotation) {
			NameValidatorBase.getInstance()
					.validateName(((RuG5Annotation)node.getInstance()).getName(),
					info -> {
						error(info, node, DiagnosticCode.FORBIDDEN_NAME);
					});
		}

		return node.getInstance();
	}

	/**
	 * resolveName decides whether the written name is qualified; the two lookups return a set or a
	 * single spec respectively.
	 */
	private G5AnnotationType searchAnnotations(IPName pname, Annotation node, boolean error) {
		IName name = resolveName(pname);
		return name instanceof QName
				? searchAnnotationsByQName((QName)name, node, error)
				: searchAnnotationsByName((Name)name, node, error);
	}

	private G5AnnotationType searchAnnotationsByName(Name name, Annotation node, boolean error) {
		// The first lookup ignores environment visibility so the type is found even when it cannot
		// be seen. If no annotation type matches, a second lookup over all types separates the
		// error "not an annotation" from "unknown type".
		Set<G5TypeSpec> annotations = getPossibleTypesNoEnvFilter(name, node, false,
				t -> t instanceof G5AnnotationType);

		if (annotations.isEmpty()) {
			if (!error) {
				return null;
			}
			Set<G5TypeSpec> allTypes = getPossibleTypesNoEnvFilter(name, node, false, t -> true);
			if (!allTypes.isEmpty()) {
				error(Messages.type__0__is_not_annotation(
						typePres(allTypes.iterator().next())),
						node, DiagnosticCode.NOT_ANNOTATION_TYPE);
				return null;
			} else {
				errorUnknownType(name, node);
				return null;
			}
		}

		// Visibility is applied only after the type was found, so an existing but invisible
		// annotation gets the invisible-type error instead of the unknown-type one.
		Collection<G5TypeSpec> available = filterByEnv(name, annotations);

		if (available.isEmpty()) {
			if (error) {
				errorInvisibleTypeByName(name, node, annotations);
			}
			return null;
		}

		return (G5AnnotationType)checkAmbiguous(name.getName(), node, available, error);
	}

	private G5AnnotationType searchAnnotationsByQName(QName name, Annotation node, boolean error) {
		// Qualified lookup yields at most one spec, so no ambiguity check is needed; otherwise it
		// follows the same steps as the simple-name search.
		G5TypeSpec annotations = getPossibleTypesNoEnvFilter(name, node, false,
				t -> t instanceof G5AnnotationType);

		if (annotations == null) {
			if (!error) {
				return null;
			}
			G5TypeSpec allTypes = getPossibleTypesNoEnvFilter(name, node, false, t -> true);
			if (allTypes != null) {
				error(Messages.type__0__is_not_annotation(
						typePres(allTypes)),
						node, DiagnosticCode.NOT_ANNOTATION_TYPE);
				return null;
			} else {
				errorUnknownType(name, node);
				return null;
			}
		}

		G5TypeSpec available = filterByEnv(name, annotations);

		if (available == null) {
			if (error) {
				errorInvisibleTypeByQName(name, node, annotations);
			}
			return null;
		}

		return (G5AnnotationType)available;
	}

	private void computeAnnotationValue(G5AnnotationType ann, Annotation node, boolean error) {
		// The silent pass creates values only for environment annotations, with no arguments,
		// because isToCompile compares those instances against options.envSymbols. All other
		// annotations get their values in the error pass.
		if (!error) {
			if (ann instanceof G5EnvAnnotationType) {
				G5Annotation value = ann.createValue();
				assert value != null;
				node.setValue(value);
			}
			return;
		}
		List<G5AnnotationParam> paramDefs = ann.params();
		Object[] args = new Object[paramDefs.size()];
		boolean wasErrors = false;
		// Error count before argument processing; the value is created only if no error was added
		// during this call, so a partly valid annotation never gets an instance.
		int errorsBefore = diagnosticsCollector.addErrorCallCount();
		List<NamedParam> params = node.getParams() == null
				? Collections.emptyList() : node.getParams().getParams();
		for (int i = 0; i < params.size(); ++i) {
			G5AnnotationParam paramDef;
			if (paramDefs.isEmpty()) {
				error(Messages.annotation_has_no_params(), node.getParams(),
					DiagnosticCode.TOO_MANY_PARAMS);
				break; // To keep only this error
			}
			NamedParam param = params.get(i);
			if (!param.hasName()) {
				// Only the first argument may be positional, and only if the annotation allows it;
				// other positional arguments are reported but still mapped by position. Example:
				// definitions (a, b), written Ann(1, 2): 1 goes to a, and 2 gets an error but
				// still goes to b.
				if (i != 0 || !ann.isFirstParamPositional()) {
					error(Messages.only_named_param_expected(), param,
						DiagnosticCode.ONLY_NAMED_CALL_EXPECTED);
				}
				if (i < paramDefs.size()) {
					paramDef = paramDefs.get(i);
				} else {
					continue;
				}
			} else {
				paramDef = ann.findParam(param.getName());
				if (paramDef == null) {
					error(Messages.unknown_param__0(
							param.getName()), param, DiagnosticCode.UNKNOWN_PARAM);
					continue;
				}
			}
			// paramDefs is 1:1 mapping to args
			int ind = paramDefs.indexOf(paramDef);
			// Setting the same definition twice is reported, and the later value overwrites the
			// earlier one.
			if (args[ind] != null) {
				error(Messages.duplicated_param(
							param.getName()), param, DiagnosticCode.DUPLICATED_NAMED_PARAM);
			}
			diagnosticsCollector.addErrorCallCount();
			Object argVal;
			if (param.getValue() instanceof Annotation) {
				argVal = bindAnnotation((Annotation)param.getValue(), true);
			} else {
				argVal = resolveLiteralInitializerValue(
						(LiteralInitializer)param.getValue(), false);
			}
			// A failed argument value is replaced by T_ERROR, not left null, so the
			// default-filling loop below does not also report it as missing.
			if (argVal == null) {
				wasErrors = true;
				args[ind] = TypeInfo.T_ERROR;
			} else {
				TypeInfo argType = computeTypes(param.getValue());
				assert argType.isSingle();
				// Empty types on either side become T_ERROR, and checkCanHoldValue accepts
				// anything involving an error type, so an argument whose type could not be
				// computed only reports its own error.
				if (!checkCanHoldValue(TypeInfo.emptyToError(paramDef.type),
						TypeInfo.emptyToError(argType.getTypes()),
						param)) {
					args[ind] = TypeInfo.T_ERROR;
				} else {
					args[ind] = modelValueToRuntime(argVal);
				}
			}
		}

		// Arguments still null take the definition's default. The first required parameter without
		// a default is reported and the loop stops, so at most one missing-parameter error is
		// emitted.
		for (int i = 0; i < args.length; ++i) {
			if (args[i] != null) {
				continue;
			}
			G5AnnotationParam paramDef = paramDefs.get(i);
			args[i] = paramDef.defaultValue;
			if (args[i] == null) {
				error(Messages.param__0__has_no_def_value(
						paramDef.name.inLang(options.alias)),
						node.getParams() == null ? node : node.getParams(),
						DiagnosticCode.NO_REQUIRED_PARAM);
				break;
			}
		}
		if (!wasErrors && errorsBefore == diagnosticsCollector.addErrorCallCount()) {
			G5Annotation value = ann.createValue(args);
			assert value != null;
			node.setValue(value);
		}
	}

	/**
	 * Converts a compile-time model value into its runtime form with an empty literal loader, the
	 * form that createValue receives as an annotation argument.
	 */
	private Object modelValueToRuntime(Object value) {
		return BslOperations.transformCompiledValueIntoRuntimeForLoader(
				value, ILiteralLoader.EMPTY, new MutableBoolean(true));
	}

	//CHECKSTYLE:OFF
	boolean errorIncompatibleTypes(
			G5TypeSet varTypes, G5TypeSet exprTypes, AstNode node) {
		// Each expression type that cannot be assigned to the variable types is collected.
		// Undefined inside a union only raises a warning. Example: variable Number and expression
		// {Number, Undefined} gives MAY_BE_UNDEFINED and returns true; expression {Undefined}
		// alone, or {String}, gives INCOMPATIBLE_TYPES and returns false.
		List<IG5Type> badTypes = null;
		boolean badUndefined = false;
		for (IG5Type type : exprTypes) {
			if (!type.canBeAssignedTo(varTypes)) {
				if (exprTypes.size() > 1 && type == UndefinedG5Type.INSTANCE) {
					badUndefined = true;
					continue;
				}
				if (badTypes == null) {
					badTypes = new ArrayList<>(exprTypes.size());
				}
				badTypes.add(type);
			}
		}
		if (badTypes == null) {
			if (badUndefined) {
				warning(Messages.expression_value_can_be_Undefined(
						typePres(UndefinedG5Type.INSTANCE)),
						node, DiagnosticCode.MAY_BE_UNDEFINED);
			}
			return true;
		}
		error(Messages.incompatible_assign_types__0__and__1(
			typePres(badTypes), typePres(varTypes)), node, DiagnosticCode.INCOMPATIBLE_TYPES);
		return false;
	}
	//CHECKSTYLE:ON

	private boolean checkAnnotation(G5AnnotationType ann, Annotation node, boolean error) {
		// CheckValueUsage on a method that returns no value is always rejected, whether or not
		// error reporting is on.
		if (node.eContainer() instanceof Method
			&& ann == CheckValueUsageG5Type.INSTANCE
			&& node.eContainer() instanceof Method
			&& !((Method)node.eContainer()).isHasReturnType()) {
			if (error) {
				error(Messages.method_has_no_return_value(),
						node, DiagnosticCode.ANNOTATION_BAD_TARGET);
			}
			return false;
		}

		// Annotations nested as named parameter values of another annotation are not checked
		// against a target.
		if (node.eContainer() instanceof NamedParam) {
			return true;
		}
		IAnnotated annotated = (IAnnotated)node.eContainer();
		if (!checkAnnotationTarget(ann, annotated)) {
			if (!error) {
				return false;
			}
			// When the annotation fits the other method kind, the message says which kind (static
			// or non-static) is required; otherwise a generic bad-placement error is reported.
			if (annotated.annotationTarget()
						== G5AnnotationType.G5AnnotationTarget.STATIC_METHOD
					&& ann.getTargets().contains(G5AnnotationType.G5AnnotationTarget.METHOD)) {
				error(Messages.annotation__0__can_be_placed_only_on_not_static_meths(
						typePres(ann)), node, DiagnosticCode.ANNOTATION_BAD_TARGET);
			} else if (annotated.annotationTarget()
						== G5AnnotationType.G5AnnotationTarget.METHOD
					&& ann.getTargets().contains(G5AnnotationType.G5AnnotationTarget.STATIC_METHOD)) {
				error(Messages.annotation__0__can_be_placed_only_on_static_meths(
						typePres(ann)), node, DiagnosticCode.ANNOTATION_BAD_TARGET);
			} else {
				error(Messages.annotation__0__can_not_be_placed_here(
						typePres(ann)), node, DiagnosticCode.ANNOTATION_BAD_TARGET);
			}
			return false;
		}
		return true;
	}

	/**
	 * Besides the declared targets, annotations allowed on either static or instance methods are
	 * accepted on any method of a singleton type.
	 */
	private boolean checkAnnotationTarget(G5AnnotationType ann, IAnnotated annotated) {
		return ann.getTargets().contains(annotated.annotationTarget())
				|| isMethodInSingleton(ann, annotated);
	}

	private boolean isMethodInSingleton(G5AnnotationType ann, IAnnotated annotated) {
		if (!(annotated instanceof Method)) {
			return false;
		}

		IG5Type owner = BslBinderUtils.getMethodOwner((Method)annotated);
		return owner instanceof G5SingletonType
			&& (ann.getTargets().contains(G5AnnotationType.G5AnnotationTarget.STATIC_METHOD)
				|| ann.getTargets().contains(G5AnnotationType.G5AnnotationTarget.METHOD))
			&& (annotated.annotationTarget()
						.equals(G5AnnotationType.G5AnnotationTarget.METHOD)
						|| annotated.annotationTarget()
							.equals(G5AnnotationType.G5AnnotationTarget.STATIC_METHOD));
	}

	/**
	 * The current scope's count includes module-level variables, so subtracting the module scope
	 * leaves only variables declared inside the method.
	 */
	int getLocalVisibleVariablesCount() {
		return currentScope().getVisibleVarsCount() - moduleScope.getVisibleVarsCount();
	}

	/**
	 * Declared types are bound first. A literal initializer's value is computed eagerly and stored
	 * on the node. The type then comes from the declaration; if there is none, from the
	 * initializer (a bare Undefined is widened to T_OBJECT_UNDEF); if neither exists, from an
	 * already set bound type, otherwise an error. Then the variable is registered and the
	 * initializer's compatibility checked.
	 */
	protected void bindVariableDeclaration(VariableDeclaration node, boolean needInit, boolean error) {
		// Module const also must be bound!
		if (G5Strings.isNullOrEmpty(node.getName())) {
			node.setBindedType(T_ERROR);
			return;
		}

		CompoundTypeName types = node.getTypes();
		Expression initializer = node.getInitializer();

		Set<IG5Type> expTypes = bindTypes(types, error);
		TypeInfo expTypeInfo = TypeInfo.emptyToUnknown(expTypes);

		if (initializer instanceof LiteralInitializer) {
			boolean isParam = false;
			Object initValue = resolveLiteralInitializerValue((LiteralInitializer) initializer, true);
			node.setInitValue(initValue);
		}

		TypeInfo initTypes = getTypes(initializer);
		TypeInfo typeInfo;
		if (typeNotSet(node)) {
			if (node.getInitializer() == null) {
				if (node.getBindedType() == null) {
					if (!AstUtil.isLambdaParam(node)) {
						error(Messages.variable__0__must_have_type_or_initializer(node.getName()), node,
								DiagnosticCode.VARIABLE_NO_TYPE_AND_INIT);
					}
					typeInfo = T_ERROR;
				} else {
					typeInfo = node.getBindedType();
				}
			} else {
				typeInfo = initTypes;
				if (typeInfo.equals(T_UNDEFINED)) {
					typeInfo = T_OBJECT_UNDEF;
				}
			}
		} else {
			typeInfo = expTypeInfo;
		}
		node.setBindedType(typeInfo);
		// Object fields are not registered as variables; they become metaobject properties in
		// produceMetaObject. Other declarations get a binding only when registering the name
		// succeeded.
		if (!(node instanceof ObjectField) && addVariable(node, true)) {
			node.setProperty(node instanceof ModuleConst
					? new ModuleConstBinding((ModuleConst)node)
					: new VariableDeclarationBinding(moduleName, node));
		}

		// The initializer is checked against declared types only when neither side already has a
		// type error, which avoids follow-up errors.
		if (initializer != null && types != null
				&& !(hasTypeError(initializer) || hasTypeError(types))) {
			checkCanHoldValue(expTypeInfo, initTypes, initializer);
		}

		// A declaration that needs an initial value but has none: a constant is always an error.
		// Otherwise the declared type must supply a default or a no-argument constructor, with
		// different messages for a single type and for a compound type.
		if (needInit && initializer == null && !unknownOrError(typeInfo)) {
			if (node instanceof ModuleConst) {
				error(Messages.const__0__value_not_set(
						node.getName()), node, DiagnosticCode.VARIABLE_TYPE_NO_INIT);
				return;
			}

			Set<IG5Type> g5Types = types.getTypeInfo().getTypes();

			if (!typeHasInitValue(g5Types, true, node)) {
				if (g5Types.size() == 1) {
					IG5Type type = Iterables.getOnlyElement(g5Types);
					error(Messages.type__0__has_no_def_initializer_and_ctor(
							typePres(type)), node, DiagnosticCode.VARIABLE_TYPE_NO_INIT);
				} else {
					error(Messages.comp_field_has_no_init_or_undefined(),
						node, DiagnosticCode.VARIABLE_TYPE_COMPOUND_NO_INIT);
				}
			// Check for default parameters which were not set
			} else if (!g5Types.contains(UndefinedG5Type.INSTANCE)
					&& g5Types.iterator().next() instanceof G5GenType /* Safe for multuple types */
					&& types.getTypeNames().get(0) instanceof GenTypeName) {
				GenTypeName typeNode = (GenTypeName)types.getTypeNames().get(0);
				checkNeedDefaultParams(typeNode);
				checkNotRawInstance(typeNode.getParams());
			}

			return;
		}
	}

	/**
	 * GenericUtils returns the index of a generic parameter that needs a default value, or -1. The
	 * error goes to the raw type name, unless a named argument appears at or before that position;
	 * then it goes to the value of the argument named like the type parameter at the last such
	 * position.
	 */
	protected void checkNeedDefaultParams(GenTypeName typeNode) {
		G5GenType genType = typeNode.getG5Type();
		int needsDefault = GenericUtils.getNeedsDefaultParamIdx(
				genType, s -> getMetaObject(s, typeNode));
		if (needsDefault != -1) {
			AstNode errorNode = typeNode.getRawType();
			int i = needsDefault;
			for (; i >= 0 && !typeNode.getParams().get(i).hasName(); --i) {
				// Search for () before error place
			}
			if (i >= 0) {
				Term paramName = genType.getSpec().genParamName(i);
				for (GenParam param : typeNode.getParams()) {
					if (param.hasName() && paramName.hasValue(param.getName())) {
						assert genType.getTypeArgs().get(needsDefault)
								.equals(param.getValue().getTypeInfo().getTypes());
						errorNode = param.getValue();
						break;
					}
				}
			}
			error(Messages.param__0__of_type__1__needs_default_value(
					genType.getSpec().genParamName(needsDefault).inLang(options.alias),
					typePres(genType)), errorNode,
					DiagnosticCode.GEN_TYPE_BOUND);
		}
	}

	@Override
	protected boolean unknownOrError(TypeInfo types) {
		return types == T_UNKNOWN || hasTypeError(types);
	}

	/**
	 * Recurses into nested generic type names, so an unknown argument at any depth of the declared
	 * type is reported as a raw instance.
	 */
	protected void checkNotRawInstance(List<GenParam> params) {
		for (GenParam param : params) {
			if (param.getValue() == null) {
				continue;
			}
			if (param.getValue().isUnknown()) {
				error(Messages.raw_instance(), param.getValue(),
						DiagnosticCode.RAW_INSTANCE);
			}
			for (ITypeName t : param.getValue().getTypeNames()) {
				if (t instanceof GenTypeName) {
					checkNotRawInstance(((GenTypeName) t).getParams());
				}
			}
		}
	}

	/**
	 * A single type has an initial value if it has a default value, if it is a literal-produced
	 * type with a default constructor, or if a constructor matches an empty argument list. For a
	 * constructible generic type, rawHasInit accepts it directly; otherwise it needs no unknown
	 * parameters and no parameter needing a default. Several types qualify only together with
	 * Undefined: {String, Undefined} is true, {String, Number} is false.
	 */
	protected boolean typeHasInitValue(Set<IG5Type> g5Types, boolean rawHasInit, AstNode node) {
		if (g5Types.size() == 1) {
			IG5Type type = Iterables.getOnlyElement(g5Types);
			if (type.getDefaultValue() != null) {
				return true;
			}
			ProducedTypeInfo literalTypeInfo = localLiteralTypes.get(type);
			if (literalTypeInfo != null) {
				return literalTypeInfo.hasDefaultCtor;
			}
			ICompileTimeMetaObject metaobj = getMetaObject(type, node);
			Overloads<IParameterCollection> ctor =
					OverloadsManager.findCtCtor(type, metaobj, OverloadsManager.ArgsInfo.EMPTY);
			if (ctor.hasMatch()) {
				return rawHasInit || (IG5Type.hasNoUnknownParams(type)
						&& GenericUtils.getNeedsDefaultParamIdx(type, s -> getMetaObject(s, node)) == -1);
			} else {
				return false;
			}
		}
		return g5Types.isEmpty() || g5Types.contains(UndefinedG5Type.INSTANCE);
	}

	protected INamespaceRegistry namespaceRegistry() {
		return namespaceRegistry;
	}

	/**
	 * The combined context is built on first use and cached, so the imported namespaces must be
	 * set by bindLocalTypes before any lookup; later changes to moduleContext are not seen.
	 */
	@Override
	protected INamespaceContext moduleContext() {
		if (this.combinedContext != null) {
			return this.combinedContext;
		}
		this.combinedContext = NamespaceContextWithImports.of(subsystemNsContext, moduleContext);
		return this.combinedContext;
	}

	/**
	 * Used for methods called without qualification: every imported namespace is visible with
	 * equal priority.
	 */
	protected INamespaceContext localContext() {
		return INamespaceContext.allImportedVisibleSamePriority();
	}

	/**
	 * Used inside local types and types derived from the current scope's owner, where every
	 * namespace visible from the module context counts as visible.
	 */
	protected INamespaceContext objectContext() {
		return INamespaceContext.allVisible(moduleContext());
	}

	@Override
	protected INamespaceContext typeContext(@Nullable IG5Type type) {
		// Members are looked up with the wider object context for local types, and for types whose
		// spec derives from the current method scope's owner; all others use the module context.
		if (this.localTypes.contains(type)) {
			return objectContext();
		}
		MethodScope methScope = this.getMethodScope();
		if (methScope.owner != null
				&& type != null
				&& type.getSpec().hasBaseWithSpec(methScope.owner.getSpec())) {
			return objectContext();
		}
		return moduleContext();
	}

	boolean checkCanHoldValue(
			TypeInfo varType, TypeInfo assignmentType,
			AstNode assigmentNode) {
		// Unknown or error types on either side suppress the check and return true, so one
		// unresolved type does not cascade into assignment errors.
		if (varType == T_UNKNOWN || assignmentType == T_UNKNOWN) {
			return true;
		}
		if (hasTypeError(varType) || hasTypeError(assignmentType)) {
			return true;
		}
		return errorIncompatibleTypes(
				varType.getTypes(), assignmentType.getTypes(), assigmentNode);
	}

	/**
	 * Opens a nested variable scope in the current method context; each call must be paired with
	 * closeScope.
	 */
	void openScope() {
		methContext().openScope();
	}

	void closeScope() {
		methContext().closeScope();
	}

	/**
	 * Return types are bound only for functions; procedures get an empty type set. The binding is
	 * stored on the method, where produceMetaObject and bindMethods read it back.
	 */
	private ModuleMethodBinding bind(Method meth, boolean error) {
		G5TypeSet types;
		if (meth.isFunction()) {
			types = bindTypes(meth.getReturnTypes(), error);
		} else {
			types = G5TypeSet.emptyTypeSet();
		}
		ModuleMethodBinding binded = new ModuleMethodBinding(moduleName, meth, types);
		meth.setMethod(binded);
		return binded;
	}

	/**
	 * Annotations are always bound with errors here, even when the declaration itself is bound
	 * silently.
	 */
	private void bind(Parameter node, boolean error) {
		bindAnnotation(node, true);
		tryBindVariableDeclaration(node, false, error);
	}

	/**
	 * In an enum module, a constant named like an enum item is reported and left unbound, so it
	 * never becomes a variable.
	 */
	private void bind(ModuleConst node, boolean error) {
		if (options.moduleOwner instanceof G5EnumType) {
			G5EnumType enumType = (G5EnumType) options.moduleOwner;
			if (!G5Strings.isNullOrEmpty(node.getName())
					&& enumType.getByName(node.getName()) != null) {
				error(Messages.const__0__conflict_with_enum_item(
						node.getName()), node, DiagnosticCode.CONST_CONFLICTS_WITH_ENUM_ITEM);
				return;
			}
		}
		tryBindVariableDeclaration(node, true, error);
	}

	/**
	 * Fields follow the same steps as parameters: annotations with errors, then the declaration
	 * without requiring an initializer.
	 */
	private void bind(ObjectField field, boolean error) {
		bindAnnotation(field, true);
		tryBindVariableDeclaration(field, false, error);
	}

	/**
	 * Reserved field name in both languages, rejected by checkObjectFieldNamesUnique.
	 */
	private static final Term TYPE_ATTR_NAME = Term.term("Type", "Тип"); //$NON-NLS-1$ //$NON-NLS-2$

	private int checkBslObjectNameUnique(Term name, AstNode node,
			Map<CaseInsensitiveString, Integer> objectsNames) {
		// Counts occurrences of the English name, then of the Russian name. Example: the first
		// "Order" stores 1 and returns 0; a second "Order" stores 2, is reported and returns 2,
		// which bindBslTypeFirst uses to give the duplicate a distinct type. A null name returns
		// 0.
		if (name == null) {
			return 0;
		}

		int number =
				Maps.compute(objectsNames, new CaseInsensitiveString(name.en()),
						(k, v) -> v == null ? 1 : v + 1);
		if (number != 1) {
			error(Messages.type_with_name__0__already_defined(name.en()), node,
					DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
			return number;
		}
		// Single-language names are checked once, so a name does not clash with itself.
		if (name.en().equals(name.ru())) {
			return 0;
		}
		number = Maps.compute(objectsNames, new CaseInsensitiveString(name.ru()),
				(k, v) -> v == null ? 1 : v + 1);
		if (number != 1) {
			error(Messages.type_with_name__0__already_defined(name.ru()), node,
					DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
			return number;
		}
		return 0;
	}

	@Nullable
	private G5TypeSpec findType(TypeName typeName, boolean error) {
		if (G5Strings.isNullOrEmpty(typeName.getName())) {
			return null;
		}

		IPName name = NamespaceUtils.createName(
				typeName.isNamespaceSet() ? typeName.getNamespace() : null,
						typeName.getName());

		if (name instanceof PQName) {
			CheckNameResult result =
					checkNamespaceAndResolve((PQName)name, typeName, error);
			if (!result.result) {
				return null;
			}
			return findTypeByQName(result.resolvedName, typeName, error, localTypes, true);
		}

		return findTypeByName((Name)name, typeName, error);
	}

	@Nullable
	G5TypeSpec findType(IPName typeName, MethodRef ref, boolean error) {
		IName name = resolveName(typeName);
		return name instanceof QName
				? findTypeByQName((QName)name, ref, error)
				: findTypeByName((Name)name, ref, error);
	}

	@Nullable
	private G5TypeSpec findTypeByName(Name typeName, AstNode node, boolean error) {
		Collection<G5TypeSpec> types = findTypeListByName(
				typeName, node, error, localTypes, null, true);
		return checkAmbiguous(typeName.getName(), node, types, error);
	}

	@Nullable
	private G5TypeSpec findTypeByQName(QName typeName, AstNode node, boolean error) {
		return findTypeByQName(typeName, node, error, localTypes, true);
	}

	@Nullable
	private G5TypeSpec findTypeByQName(
			QName typeName, AstNode node,
			boolean error, Set<IG5InnerTypeSpec> localTypes, boolean filterByEnv) {
		assert !error || filterByEnv;

		INamespaceContext nsContext = moduleContext();

		CheckNamespaceResult result =
				checkNamespaceAndResolve(typeName.getNamespace(), node, error);
		if (!result.result) {
			onTypeError(node);
			return null;
		}

		G5TypeSpec type = BslBinderUtils.findType(typeName, localTypes, moduleName, env);
		addDependency(type, true);

		if (type == null || (filterByEnv && !localTypes.contains(type) && !nsContext.isVisible(type))) {
			if (error) {
				if (type == null) {
					errorUnknownType(typeName, node);
				} else {
					errorInvisibleTypeByQName(typeName, node, Collections.singleton(type));
				}
			}
			onTypeError(node);
			return null;
		}

		return type;
	}

	@Nullable
	G5TypeSpec findTypeListByQName(
			QName name,
			AstNode node, boolean error,
			Set<IG5InnerTypeSpec> localTypes,
			@Nullable Predicate<G5TypeSpec> filter,
			boolean filterByEnv) {
		G5TypeSpec type = findTypeByQName(name, node, error, localTypes, filterByEnv);
		if (type == null) {
			return null;
		}
		if (filter != null && !filter.test(type)) {
			return null;
		}
		return type;
	}

	/**
	 * Some names are handled before any lookup: the void name only when the compound type holding
	 * it is the return part of a function type name, the never name anywhere, and "?" as
	 * Undefined. Then found types are recorded as simple-name dependencies and filtered; local
	 * matches win outright, and otherwise the types reachable without qualification remain.
	 */
	Set<G5TypeSpec> findTypeListByName(
			Name name,
			AstNode node, boolean error,
			Set<IG5InnerTypeSpec> localTypes,
			@Nullable Predicate<G5TypeSpec> filter,
			boolean filterByEnv) {
		if (VoidG5Type.VOID_TERM.hasValue(name.getName())) {
			if (node.eContainer().eContainingFeature()
					!= ModelPackage.Literals.FUNC_TYPE_NAME__RET) {
				if (error) {
					error(Messages.void_can_be_used_only_as_return_type(name.getName()), node,
							DiagnosticCode.VOID_NOT_AS_RETURN);
				}
				onTypeError(node);
				return Collections.emptySet();
			}
			return Collections.singleton(VoidG5Type.INSTANCE);
		}

		if (NeverG5Type.NEVER_TERM.hasValue(name.getName())) {
			return Collections.singleton(NeverG5Type.INSTANCE);
		}

		// The "?" that ends a compound type name (as in "String?") stands for Undefined.
		if ("?".equals(name.getName())) {
			return Collections.singleton(UndefinedG5Type.INSTANCE);
		}

		Set<G5TypeSpec> types = BslBinderUtils.findType(name, localTypes, moduleName, env);
		for (G5TypeSpec type : types) {
			addDependency(type, false);
		}

		if (filter != null) {
			types = StreamSupport.stream(types)
					.filter(filter)
					.collect(Collectors.toSet());
		}

		Sets.SetView<G5TypeSpec> typesFromModule = Sets.intersection(types, localTypes);
		if (!typesFromModule.isEmpty()) {
			return typesFromModule;
		}
		Set<G5TypeSpec> okTypes = filterByEnv
				? new HashSet<>(NameLookup.filter(types, INamespaceContext.NsAvailability.Unqualified, moduleContext()))
				: types;
		if (!okTypes.isEmpty()) {
			return okTypes;
		}

		// Errors separate types that exist but are invisible from names that match nothing.
		if (error) {
			if (!types.isEmpty()) {
				errorInvisibleTypeByName(name, node, types);
			} else {
				errorUnknownType(name, node);
			}
		}
		onTypeError(node);
		return Collections.emptySet();
	}

	/**
	 * Chooses the message according to whether the written name is qualified.
	 */
	protected void errorInvisibleType(IPName pname, AstNode node, Collection<? extends G5TypeSpec> types) {
		IName typeName = resolveName(pname);
		if (typeName instanceof QName) {
			errorInvisibleTypeByQName((QName)typeName, node, types);
		} else {
			errorInvisibleTypeByName((Name)typeName, node, types);
		}
	}

	/**
	 * Expects exactly one type; getOnlyElement throws otherwise.
	 */
	protected void errorInvisibleTypeByQName(QName typeName, AstNode node, Collection<? extends G5TypeSpec> types) {
		errorInvisibleTypeByQName(typeName, node, (G5TypeSpec)Iterables.getOnlyElement(types));
	}

	protected void errorInvisibleTypeByQName(QName typeName, AstNode node, G5TypeSpec type) {
		error(Messages.invisible_type__0__by_scope__1(
				typeName.getFullName(), type.getVisibilityScope().inLang(langAlias)),
				node, DiagnosticCode.INVISIBLE_TYPE);
	}

	protected void errorInvisibleTypeByName(Name typeName, AstNode node, Collection<? extends G5TypeSpec> types) {
		// If some candidate's namespace is available without qualification, the problem is the
		// type's visibility scope and the first such candidate is named. Otherwise the first
		// candidate's namespace is not available, and the message explains why through
		// errorAvailabilityInNs.
		List<G5TypeSpec> available = NameLookup.filter(types,
				NameLookup.priorityNo(),
				NameLookup.filterByAvailability(
						t -> t.getQNames().getNamespace(),
						moduleContext(),
						INamespaceContext.NsAvailability.Unqualified));
		if (!available.isEmpty()) {
			G5TypeSpec type = available.get(0);
			error(Messages.invisible_type__0__by_scope__1(
					typeName.getName(), type.getVisibilityScope().inLang(langAlias)),
					node, DiagnosticCode.INVISIBLE_TYPE);
		} else {
			G5TypeSpec type = types.iterator().next();
			INamespaceContext.NsAvailability availability = moduleContext().getAvailability(type);
			errorAvailabilityInNs(node, type.getQNames().getNamespace(), availability,
					DiagnosticCode.INVISIBLE_TYPE);
		}
	}

	protected void errorAvailabilityInNs(AstNode node,
			NamespaceTerm nsTerm, NsAvailability availability, DiagnosticCode code) {
		Namespace ns = nsTerm.inLang(langAlias);
		// None means the subsystem is not used by the current one, and that needs a current
		// namespace to name it; Qualified means the namespace is not imported. Any other
		// availability throws, because callers reach here only after unqualified availability
		// failed.
		if (availability == NsAvailability.None) {
			if (subsystemNsContext.getCurrentNamespace() == null) {
				throw new IllegalStateException("Subsystem " + ns.asString()
						+ " should be considered as used in namespace context without current namespace");
			}
			error(
					Messages.subsystem__0__is_not_using(
	    				ns.getSubsystemNamespace().asString(),
	    				subsystemNsContext.getCurrentNamespace().inLang(langAlias)
	    				.getSubsystemNamespace().asString()),
	    				node, code);
		} else if (availability == NsAvailability.Qualified) {
			error(Messages.namespace__0__is_not_imported(ns.asString()), node, code);
		} else {
			throw new IllegalStateException(availability.toString());
		}
	}

	@Nullable
	G5TypeSpec checkAmbiguous(
			String typeName, AstNode node,
			Collection<? extends G5TypeSpec> types,
			boolean error) {
		// Example: "Item" found in two namespaces produces AMBIGUOUS_TYPE listing both, and null.
		// An empty set returns null silently, and a single type is returned.
		if (types.size() > 1) {
			if (error) {
				String ns = namespacesStrForMessage(types);
				onTypeError(node);
				error(Messages.type__0__is_ambiguous_possible_types__1(
						typeName, ns), node, DiagnosticCode.AMBIGUOUS_TYPE);
			}
			return null;
		} else if (types.isEmpty()) {
			return null;
		}

		return Iterables.getOnlyElement(types);
	}

	/**
	 * Only type-name nodes inside a method parameter count; the owning method is flagged so
	 * bindMethods does not report ambiguous overloads caused by an unresolved parameter type.
	 */
	private void onTypeError(AstNode typeNode) {
		if (!(typeNode instanceof ITypeName)) {
			// Very deep syntax error
			return;
		}
		Parameter param = AstUtil.getContainerOfType(typeNode, Parameter.class);
		if (param != null && param.eContainer() instanceof Method) {
			((Method)param.eContainer()).setParamErrors(true);
		}
	}

	/**
	 * When a second environment is configured and knows the name, the error says the type belongs
	 * to the other environment; otherwise it is a plain unknown type.
	 */
	private void errorUnknownType(Name typeName, AstNode node) {
		if (this.options.secondEnvInfoProvider != null
				&& !this.options.secondEnvInfoProvider.findTypeInSecondEnvironment(typeName).isEmpty()) {
			error(Messages.type__0__in_other_env(typeName.toString()), node, DiagnosticCode.OTHER_ENV_TYPE);
		} else {
			error(Messages.unknown_type__0(typeName.toString()), node, DiagnosticCode.UNKNOWN_TYPE);
		}
	}

	/**
	 * The qualified-name variant of the check above; here the second environment returns a single
	 * spec or null.
	 */
	private void errorUnknownType(QName typeName, AstNode node) {
		if (this.options.secondEnvInfoProvider != null
				&& this.options.secondEnvInfoProvider.findTypeInSecondEnvironment(typeName) != null) {
			error(Messages.type__0__in_other_env(typeName.toString()), node, DiagnosticCode.OTHER_ENV_TYPE);
		} else {
			error(Messages.unknown_type__0(typeName.toString()), node, DiagnosticCode.UNKNOWN_TYPE);
		}
	}

	/**
	 * The namespace is checked first; resolvedName is null whenever result is false.
	 */
	protected CheckNameResult checkNamespaceAndResolve(PQName name, AstNode node, boolean error) {
		CheckNamespaceResult result = checkNamespaceAndResolve(name.getNamespace(), node, error);
		if (result.result) {
			return new CheckNameResult(true,
					QName.create(result.resolvedNamespace, name.getName()));
		}
		return new CheckNameResult(false, null);
	}

	/**
	 * A partial namespace is resolved relative to the English namespace of the module being
	 * compiled.
	 */
	protected CheckNamespaceResult checkNamespaceAndResolve(PNamespace ns, AstNode node, boolean error) {
		Namespace namespace = NamespaceResolver.resolve(namespaceRegistry, moduleName.namespace.en(), ns);
		return checkNamespaceAndResolve(namespace, node, error);
	}

	protected CheckNamespaceResult checkNamespaceAndResolve(
			Namespace namespace, AstNode node, boolean error) {
		// The namespace must be registered and used by the current subsystem. resolvedNamespace is
		// filled even on failure, so callers can still name it.
		if (!namespaceRegistry.contains(namespace)) {
			if (error) {
				error(Messages.unknown_namespace(namespace.asString()), node,
						DiagnosticCode.UNKNOWN_NAMESPACE);
			}
			return new CheckNamespaceResult(false, namespace);
		}
		if (!subsystemNsContext.isNamespaceUsing(namespace)) {
			if (error) {
				if (subsystemNsContext.getCurrentNamespace() == null) {
					throw new IllegalStateException("Subsystem " + namespace.asString()
							+ " should be considered as used in namespace context without current namespace");
				}
				error(Messages.subsystem__0__is_not_using(
						namespace.getSubsystemNamespace().asString(),
						subsystemNsContext.getCurrentNamespace().inLang(langAlias)
						.getSubsystemNamespace().asString()),
						node, DiagnosticCode.NAMESPACE_IS_NOT_USING);
			}
			return new CheckNamespaceResult(false, namespace);
		}
		return new CheckNamespaceResult(true, namespace);
	}

	/**
	 * Every BslType here is either an enum or an object; the cast fails for any other kind.
	 */
	private ICompileTimeMetaObject produceMetaObject(BslType bslType) {
		if (bslType instanceof BslEnum) {
			return produceMetaObject((BslEnum) bslType);
		} else {
			return  produceMetaObject((BslObject) bslType);
		}
	}

	/**
	 * An enum with neither bound annotations nor methods gets no metaobject, and null is returned.
	 */
	private ICompileTimeMetaObject produceMetaObject(BslEnum obj) {
		if (obj.getBindedAnnotations().isEmpty() && obj.getMethods().isEmpty()) {
			return null;
		}
		return new BslUserEnumCtMetaObject(obj);
	}

	/**
	 * Constructors are bound first, so their annotations are available to the builder. Fields and
	 * methods flagged as errors, or without a binding, are left out. Structures also get a layout;
	 * exceptions do not; any other object kind throws.
	 */
	private ICompileTimeMetaObject produceMetaObject(BslObject obj) {
		bindObjectConstructors(obj);

		BslUserObjectCtMOBuilder builder =
				BslUserObjectCtMOBuilder.create(obj.getType(), obj.getBindedAnnotations());

		for (ObjectField field : obj.getFields()) {
			if (!field.isError()) {
				BslCtMetaProperty property =
						builder.addField(
								BslBinderUtils.getNameTerm(field.getName(), field.getAnnotations()),
								field.getBindedType().getTypes(),
								field.isReadonly(), field.isRequired(),
								field.getBindedAnnotations());
				field.setProperty(property);
			}
		}

		for (Method meth : obj.getMethods()) {
			if (!meth.isError() && meth.getMethod() != null) {
				if (meth.isStatic()) {
					builder.addStaticMethod(meth.getMethod());
				} else {
					builder.addMethod(meth.getMethod());
				}
			}
		}

		ICompileTimeMetaObject mo;
		if (obj instanceof BslStructure) {
			BslStructure structure = (BslStructure) obj;
			mo = builder.buildStructure(ModelHelper.getCtorAnnotations(structure));
			StructureLayoutEx layout = createLayout(structure);
			structure.setLayout(layout);
		} else if (obj instanceof BslException) {
			BslException exc = (BslException) obj;
			mo = builder.buildException(ModelHelper.getCtorAnnotations(exc));
		} else {
			throw new IllegalStateException(obj.getClass().toString());
		}

		// Only the first constructor is bound; it receives the single meta constructor, and
		// getOnlyElement requires exactly one.
		if (!obj.getCtors().isEmpty()) {
			obj.getCtors().get(0).setCtor((IParameterCollection)
					Iterables.getOnlyElement(mo.getMetaConstructors()));
		}
		return mo;
	}

	/**
	 * A field's initial value is the literal value already computed for its initializer, dropped
	 * if no G5 type can be derived from it; a field without one gets the default of its declared
	 * types. The constructor function lists every field without errors as an argument, optional
	 * whenever the field is not required.
	 */
	private StructureLayoutEx createLayout(BslStructure struct) {
		StructureLayoutEx.Builder builder = StructureLayoutEx.builder((IG5StructuralType)struct.getType());
		builder.setAnnotations(struct.getBindedAnnotations());
		for (ObjectField field : struct.getFields()) {
			if (field.isError()) {
				continue;
			}
			G5TypeSet types = field.getBindedType().getTypes();
			Object initValue = getFieldInitValue(field);
			if (initValue == null) {
				initValue = G5TypeSet.computeDefaultValue(types);
			} else {
				if (G5Types.tryGetTypeFromObject(initValue) == null) {
					initValue = null;
				}
			}
			builder.addFieldWithInitValue(
					BslBinderUtils.getNameTerm(field.getName(), field.getAnnotations()),
					types,
					field.isReadonly(), false,
					field.getBindedAnnotations(),
					initValue);
		}
		Set<G5Annotation> annotations = ModelHelper.getCtorAnnotations(struct);

		builder.addConstructor(services -> {
			List<IStructureLayoutEx.ConstructorArg> args = new ArrayList<>(struct.getFields().size());
			for (ObjectField field : struct.getFields()) {
				if (field.isError()) {
					continue;
				}
				args.add(services.createArg(
						BslBinderUtils.getNameTerm(field.getName(), field.getAnnotations()),
						!field.isRequired()));
			}
			return args;
		}, annotations);

		return builder.build();
	}

	/**
	 * Returns the value stored on the initializer expression, which resolveLiteralInitializerValue
	 * set while the field was bound; it does not evaluate anything itself.
	 */
	@Nullable
	private Object getFieldInitValue(ObjectField field) {
		if (field.getInitializer() == null) {
			return null;
		}
		if (field.getInitializer().getExpression() == null) {
			return null;
		}
		return field.getInitializer().getExpression().getValue();
	}

	/**
	 * Annotations are bound only for the first constructor; every further constructor is reported
	 * as a duplicate and then ignored by produceMetaObject.
	 */
	private void bindObjectConstructors(BslObject obj) {
		if (obj.getCtors().isEmpty()) {
			return;
		}
		this.bindAnnotation((IAnnotated)obj.getCtors().get(0), true);
		for (int i = 1; i < obj.getCtors().size(); ++i) {
			ObjectConstructor ctor = obj.getCtors().get(i);
			error(Messages.ctor_duplicate(), ctor,
					DiagnosticCode.CONSTRUCTOR_DUPLICATE);
		}
	}

	@Override
	Overloads<? extends ICompileTimeMetaMethod> resolveContextMethod(
			IName name, List<G5TypeSet> genArgs, G5TypeSet expectedRetType,
			OverloadsManager.ArgsInfo argsInfo, boolean fromRef) {
		// Qualified names go straight to global methods. Simple names are searched in order: the
		// evaluation context, the scope's own methods (only static ones inside a static method,
		// unless called through a reference), the owner type's instance methods when this is
		// allowed, its static methods, then globals.
		if (name instanceof QName) {
			return findGlobalMethodsByQName((QName)name, genArgs, expectedRetType, argsInfo);
		}
		Name sname = (Name)name;

		if (this.evalContext != null) {
			Overloads<ICompileTimeMetaMethod> overloads =
					findContextMethods(Collections.singletonList(this.evalContext.moduleMO()),
							sname, genArgs, expectedRetType, argsInfo, localContext());
			if (!overloads.isEmptyVisible()) {
				return overloads;
			}
		}

		MethodScope methScope = getMethodScope();

		Overloads<ICompileTimeMetaMethod> overloads;
		if (inStaticMethod() && !fromRef) {
			overloads = findContextMethods(Collections.singletonList(methScope.staticMO),
					sname, genArgs, expectedRetType, argsInfo, localContext());
		} else {
			overloads = findContextMethods(Collections.singletonList(methScope.localMO),
					sname, genArgs, expectedRetType, argsInfo, localContext());
			if (thisAllowed() || fromRef) {
				overloads = searchMethodIfEmpty(overloads,
						MethodSource.meth(sname.getName()), genArgs, expectedRetType, argsInfo);
			}
		}
		overloads = searchMethodIfEmpty(overloads,
				MethodSource.staticMeth(sname.getName()), genArgs, expectedRetType, argsInfo);

		if (overloads.hasMatch()) {
			return overloads;
		}

		Overloads<? extends ICompileTimeMetaMethod> globals =
				findGlobalMethods(name, genArgs, expectedRetType, argsInfo);

		if (globals.hasMatch()) {
			return globals;
		}

		// Neither matched. Local candidates are returned unless there were none at all, so a call
		// that nearly fits an own method gets diagnostics about that method. Example: own
		// Run(Number) called with a String, with no global Run: the local overloads are returned.
		return overloads.isEmptyAtAll() ? globals : overloads;
	}

	@Override
	@Nullable
	protected MethodScope getMethodScope() {
		Method meth = methContext().method;
		return getMethodScope(meth);
	}

	@Nullable
	protected MethodScope getMethodScope(@Nullable Method meth) {
		if (meth == null) {
			return methodScopes.get(options.moduleOwner);
		}
		if (meth.eContainer() instanceof com.e1c.g5rt.xbsl.language.model.Module) {
			// Global method
			return methodScopes.get(options.moduleOwner);
		}
		BslType container = (BslType)meth.eContainer();
		return methodScopes.get(container.getType());
	}

	/**
	 * Searched only when the previous search found no match and the scope has an owner. The
	 * owner's metaobject is searched with the object context; if that finds no candidate at all,
	 * the previous result is kept so its near-miss information survives.
	 */
	private Overloads<ICompileTimeMetaMethod> searchMethodIfEmpty(
			Overloads<ICompileTimeMetaMethod> prevSearchResult, MethodSource<ICompileTimeMetaMethod> methodSource,
			List<G5TypeSet> genArgs, G5TypeSet expectedRetType, ArgsInfo argsInfo) {
		MethodScope methScope = getMethodScope();
		if (!prevSearchResult.hasMatch() && methScope.owner != null) {
			Overloads<ICompileTimeMetaMethod> overloadsObj =
					OverloadsManager.findCtMethod(methScope.owner, getMetaObject(methScope.owner, null),
							methodSource, genArgs,
							expectedRetType, argsInfo, methScope.owner, objectContext());
			if (!overloadsObj.isEmptyAtAll()) {
				return overloadsObj;
			}
			return prevSearchResult;
		}
		return prevSearchResult;
	}

	/**
	 * For-to loop variables are not tracked as unused. A name already in the current scope is
	 * reported with a message chosen by declaration kind, and false tells the caller to attach no
	 * binding.
	 */
	boolean addVariable(VariableDeclaration node, boolean error) {
		if (node.getName()  == null) {
			return false;
		}

		if (!(node.eContainer() instanceof ForToStatement)) {
			methContext().unusedVariables.add(node);
		}

		if (!currentScope().addVariable(node)) {
			if (!error) {
				return false;
			}
			String message;
			if (node instanceof Parameter) {
				message = Messages.formal_param_with_name__0__already_defined(node.getName());
			} else if (node instanceof ModuleConst) {
				message = Messages.constant_with_name__0__already_defined(node.getName());
			} else {
				message = Messages.variable_with_name__0__already_defined(node.getName());
			}
			error(message, node, DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
			return false;
		}

		return true;
	}

	@Nullable
	public Object resolveLiteralInitializerValue(@Nullable LiteralInitializer init, boolean isSafe) {
		if (init == null || init.getExpression() == null) {
			return null;
		}

		if (init.getExpression().getValue() != null) {
			return init.getExpression().getValue();
		}

		int before = diagnosticsCollector.addErrorCallCount();
		try {
			literalInitializerDepth++;
			assert literalInitializerDepth == 1;
			binder.accept(init.getExpression());
			getTypes(init.getExpression());
			return computeValue(init.getExpression());
		} catch (Exception e) {
			if (isSafe) {
				throw e;
			}
		} finally {
			literalInitializerDepth--;
			if (init.getExpression().getValue() == null && before == diagnosticsCollector.addErrorCallCount()) {
				error(Messages.uncomputable_expression(), init,
						DiagnosticCode.EXPR_COMPUTING_ERROR);
			}
		}
		return init.getExpression().getValue();
	}

	/**
	 * Exceptions while binding a declaration with an initializer turn into T_ERROR; without an
	 * initializer they propagate, since the initializer is the only part expected to fail to
	 * compute.
	 */
	private void tryBindVariableDeclaration(VariableDeclaration node, boolean needInit, boolean error) {
		try {
			bindVariableDeclaration(node, needInit, error);
		} catch (Exception e) {
			if (node.getInitializer() == null) {
				throw e;
			}
			node.setBindedType(TypeInfo.T_ERROR);
		}
	}

	/**
	 * True when no type is written, so the type has to come from the initializer or a binding set
	 * earlier.
	 */
	static boolean typeNotSet(VariableDeclaration var) {
		return var.getTypes() == null;
	}

	/**
	 * Result of checking a qualified name; resolvedName is null when result is false.
	 */
	static class CheckNameResult {

		@Nullable
		QName resolvedName;
		boolean result;

		CheckNameResult(boolean result, @Nullable QName resolvedName) {
			this.result = result;
			this.resolvedName = resolvedName;
		}
	}

	/**
	 * Result of checking a namespace; resolvedNamespace keeps the resolved namespace even when
	 * result is false, for use in messages.
	 */
	static class CheckNamespaceResult {

		@Nullable
		Namespace resolvedNamespace;
		boolean result;

		CheckNamespaceResult(boolean result, @Nullable Namespace resolvedNamespace) {
			this.result = result;
			this.resolvedNamespace = resolvedNamespace;
		}
	}

	/**
	 * Joins each type's namespace in the current language, quoted. Example: two types give "'ns1',
	 * 'ns2'".
	 */
	String namespacesStrForMessage(Collection<? extends IQNamed> names) {
		return StreamSupport.stream(names)
				.map(n -> "'" + n.getQNames().getNamespace(langAlias) + "'") //$NON-NLS-1$ //$NON-NLS-2$
				.collect(Collectors.joining(", ")); //$NON-NLS-1$
	}

	/**
	 * Same formatting as namespacesStrForMessage, applied to the method of each overload.
	 */
	String namespacesStrForMessageOverloads(Collection<Overload<IGcCtMetaMethod>> overloads) {
		return StreamSupport.stream(overloads)
				.map(overload -> "'" + overload.overload.getQNames().getNamespace(langAlias) + "'") //$NON-NLS-1$ //$NON-NLS-2$
				.collect(Collectors.joining(", ")); //$NON-NLS-1$
	}

	@Override
	G5TypeSet bindTypes(@Nullable CompoundTypeName ctn, boolean error) {
		// A missing type list gives an empty set. Each type name is bound in place, and the
		// compound type's type info, which reflects those bindings, is returned.
		if (ctn == null) {
			return G5TypeSet.emptyTypeSet();
		}
		for (ITypeName typeName : ctn.getTypeNames()) {
			bindType(typeName, error);
		}
		return ctn.getTypeInfo().getTypes();
	}

	@Override
	void bindType(ITypeName node, boolean error) {
		IG5Type old = node.getG5Type();
		// Simple types are never rebound. Other types are bound when not bound yet or on an error
		// pass, which rebinds generic and function types so their diagnostics appear. A function
		// type binds its parameter and return types, and an Undefined return is reported with a
		// hint to use the void name.
		if (!(old instanceof G5SimpleType) && (old == null || error)) {
			if (node instanceof FuncTypeName) {
				FuncTypeName func = (FuncTypeName) node;
				List<Set<? extends IG5Type>> params = new ArrayList<>(func.getParams().size());
				for (CompoundTypeName ctn : func.getParams()) {
					params.add(bindTypes(ctn, error));
				}
				Set<? extends IG5Type> ret = bindTypes(func.getRet(), error);
				if (error && ret.equals(UndefinedG5Type.typeSet())) {
					error(Messages.use__0__as_func_return(VoidG5Type.VOID_TERM.inLang(langAlias)), func.getRet());
				}
				G5GenType genType = FuncG5Type.func(params, ret);
				func.setG5Type(genType);
			} else {
				// An unresolved raw type leaves the node unbound; the lookup has already reported
				// it and flagged the enclosing method.
				G5TypeSpec typeSpec = findType(node.getRawType(), error);
				if (typeSpec == null) {
					return;
				}
				if (node instanceof GenTypeName) {
					GenTypeName tn = (GenTypeName) node;
					tn.setG5Type((G5GenType)specialize(typeSpec, tn.getParams(), node, error));
				} else {
					node.asType().setG5Type(specialize(typeSpec, null, node, error));
				}
			}
		}
	}

	@Nullable
	protected IG5Type specialize(
			G5TypeSpec typeSpec, @Nullable List<GenParam> args, AstNode node, boolean error) {
		// A simple type written with arguments is an error and gives null. Without arguments it is
		// returned as is.
		if (typeSpec instanceof G5SimpleType) {
			G5SimpleType type = (G5SimpleType)typeSpec;
			if (args != null) {
				if (error) {
					error(Messages.type__0__not_gen(typePres((G5SimpleType)typeSpec)),
							node, DiagnosticCode.NOT_GEN_TYPE);
				}
				return null;
			}
			return type;
		}
		if (args == null) {
			args = Collections.emptyList();
		}
		G5GenTypeSpec genTypeSpec = (G5GenTypeSpec) typeSpec;
		// A generic type written without arguments becomes a raw type, silently when a syntax
		// error already covers it and with an error for collection and map types; other generic
		// types continue to the default-filling below.
		if (args.isEmpty() && error) {
			String typePres = typePres(typeSpec);
			if (SyntaxErrorsHolder.hasSyntaxError(node, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE)) {
				// No error, since syntax errors
				return G5GenType.makeRaw(genTypeSpec);
			}
			if (genTypeSpec.hasBaseWithSpec(ReadableCollectionG5Type.INSTANCE)) {
				error(Messages.no_gen_type_params__0__of_collection(typePres),
						node, DiagnosticCode.RAW_TYPE);
				return G5GenType.makeRaw(genTypeSpec);
			}
			if (genTypeSpec.hasBaseWithSpec(ReadableMapG5Type.INSTANCE)) {
				error(Messages.no_gen_type_params__0__of_map(typePres),
						node, DiagnosticCode.RAW_TYPE);
				return G5GenType.makeRaw(genTypeSpec);
			}
		}
		G5TypeSet[] genArgs = new G5TypeSet[genTypeSpec.genParamsCount()];
		Integer[] posMap = new Integer[genTypeSpec.genParamsCount()];
		boolean wasNamed = false;
		boolean wasPosWithOnlyNamed = false;
		boolean wasPosAfterNamed = false;
		// Named arguments go to their parameter's index, and positional ones to their own
		// position. Unknown names, duplicates, positional arguments after named ones or for types
		// that only take named ones, and surplus arguments are reported, each kind once. posMap
		// remembers which written argument filled each parameter, so bound errors can point at it.
		for (int i = 0; i < args.size(); ++i) {
			GenParam gparam = args.get(i);
			G5TypeSet type = bindTypes(gparam.getValue(), error);
			if (gparam.hasName()) {
				wasNamed = true;
				int indx = genTypeSpec.findGenParamIndx(gparam.getName());
				if (indx == -1) {
					if (error) {
						error(Messages.unknown_type_param__0__for_type__1(
								gparam.getName(), typePres(genTypeSpec)), gparam,
								DiagnosticCode.GEN_TYPE_UNKNOWN_PARAM);
					}
				} else if (genArgs[indx] != null) {
					if (error) {
						error(Messages.duplicate_type_param__0__for_type__1(
								gparam.getName(), typePres(genTypeSpec)), gparam,
								DiagnosticCode.GEN_TYPE_DUPLICATE_PARAM);
					}
				} else {
					genArgs[indx] = type;
					posMap[indx] = i;
				}
			} else {
				if (wasNamed) {
					if (!wasPosAfterNamed) {
						wasPosAfterNamed = true;
						if (error) {
							error(Messages.type_pos_params_allowed_only_before_named(), gparam,
								DiagnosticCode.GEN_TYPE_POS_AFTER_NAMED);
						}
					}
				} else if (genTypeSpec.onlyNamedArgs()) {
					if (!wasPosWithOnlyNamed) {
						wasPosWithOnlyNamed = true;
						if (error) {
							error(Messages.only_named_params_allowed_for_type(
									typePres(genTypeSpec)), gparam,
									DiagnosticCode.GEN_TYPE_ONLY_NAMED_PARAMS);
						}
					}
				} else if (i >= genTypeSpec.genParamsCount()) {
					// Only the first surplus argument gets the error. Example: a type with two
					// parameters written with four arguments is reported at the third, with
					// expected 2 and actual 4.
					if (i == genTypeSpec.genParamsCount() && error) {
						error(Messages.wrong_gen_type__0__count_exp__1__act__2(
								typePres(genTypeSpec), genTypeSpec.genParamsCount(), args.size()), gparam,
								DiagnosticCode.GEN_TYPE_PARAMS_COUNT);
					}
				} else {
					genArgs[i] = type;
					posMap[i] = i;
				}
			}
		}

		// Missing arguments take the parameter default. Without a default, an empty set is used
		// and only the first such parameter is reported, and only when no positional-order error
		// or syntax error already explains the gap.
		boolean wasNoDef = false;
		for (int i = 0; i < genTypeSpec.genParamsCount(); ++i) {
			if (genArgs[i] == null) {
				G5TypeSet def = genTypeSpec.genParamDefault(i);
				if (def == null) {
					genArgs[i] = G5TypeSet.emptyTypeSet();
					if (error
							&& !wasNoDef
							&& !wasPosAfterNamed
							&& !wasPosWithOnlyNamed
							&& !SyntaxErrorsHolder.hasSyntaxError(node,
									BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE)) {
						error(Messages.no_required_type_param__0__for_type__1(
								genTypeSpec.genParamName(i).inLang(options.alias),
								typePres(genTypeSpec)), node,
								DiagnosticCode.GEN_TYPE_PARAMS_COUNT);
					}
					wasNoDef = true;
				} else {
					genArgs[i] = def;
				}
			}
		}

		// Each argument is checked against its parameter bound with the full argument list, since
		// a bound may refer to other parameters. An argument that fails is replaced by an empty
		// set before specialization, and the error points at the written argument.
		List<G5TypeSet> genArgsList = Arrays.asList(genArgs);
		for (int i = 0; i < genArgs.length; ++i) {
			IGenericSpec.BoundsCheckResult result = genTypeSpec.checkBound(i, genArgsList);
			if (result.unsatisfied()) {
				Preconditions.checkState(result == IGenericSpec.BoundsCheckResult.UNSATISFIED_TYPES_BOUND);
				G5TypeSet unsatisfiedType = genArgsList.get(i);
				genArgsList.set(i, G5TypeSet.emptyTypeSet());
				if (error) {
					error(Messages.type__0__not__satisfies_bound__1__of_type__2(
							typePres(unsatisfiedType),
							genTypeSpec.genParamName(i).inLang(langAlias),
							typePres(genTypeSpec)),
							args.get(posMap[i]).getValue(), DiagnosticCode.GEN_TYPE_BOUND);
				}
			}
		}

		return genTypeSpec.specialize(genArgsList);
	}

	protected Set<G5TypeSpec> getPossibleTypesNoEnvFilter(
			@Nullable Name name, AstNode node, boolean onlyGlobal, Predicate<G5TypeSpec> filter) {
		if (name == null) {
			return Collections.emptySet();
		}

		return findTypeListByName(name, node, false, onlyGlobal ? Collections.emptySet() : localTypes,
				filter, false);
	}

	protected G5TypeSpec getPossibleTypesNoEnvFilter(
			@Nullable QName name, AstNode node, boolean onlyGlobal, Predicate<G5TypeSpec> filter) {
		if (name == null) {
			return null;
		}

		return findTypeListByQName(name, node, false, onlyGlobal ? Collections.emptySet() : localTypes,
				filter, false);
	}

	protected Collection<G5TypeSpec> filterByEnv(@Nullable Name name,
			Set<G5TypeSpec> types) {
		if (name == null || types.isEmpty()) {
			return Collections.emptySet();
		}

		Sets.SetView<G5TypeSpec> typesFromModule = Sets.intersection(types, localTypes);
		if (!typesFromModule.isEmpty()) {
			return typesFromModule;
		}

		return NameLookup.filter(types, INamespaceContext.NsAvailability.Unqualified, moduleContext());
	}

	/**
	 * A qualified type is kept when it is local or visible in the module context; otherwise null.
	 */
	protected G5TypeSpec filterByEnv(@Nullable QName name, G5TypeSpec type) {
		if (name == null || type == null) {
			return null;
		}

		if (!(localTypes.contains(type) || moduleContext().isVisible(type))) {
			return null;
		}

		return type;
	}

	protected TypeInfo getTypes(@Nullable Expression node) {
		return computeTypes(node);
	}

	protected void setTypeInfo(Expression node) {
		getTypes(node);
	}

	protected TypeInfo getTypes(CompoundTypeName node) {
		if (node == null) {
			return T_ERROR;
		}
		return node.getTypeInfo();
	}

	protected TypeInfo getTypes(VariableDeclaration node) {
		return node.getTypeInfo();
	}

	protected boolean hasTypeError(Expression expr) {
		return hasTypeError(getTypes(expr));
	}

	protected boolean hasTypeError(CompoundTypeName node) {
		return hasTypeError(getTypes(node));
	}

	/**
	 * Null counts as no error. T_ERROR is tested by identity, T_VOID by equality, so a void type
	 * is never accepted as a value type.
	 */
	protected boolean hasTypeError(@Nullable TypeInfo ti) {
		if (ti == null) {
			return false;
		}
		return ti == T_ERROR || ti.equals(T_VOID);
	}

	@Override
	protected final ICompileTimeMetaObject getMetaObject(IG5Type type, AstNode node) {
		return getMetaObject(type.getSpec(), node);
	}

	/**
	 * Types that failed before give an ErrorMetaObject without retrying. While a literal
	 * initializer is evaluated, local object types whose metaobject is not built yet, and
	 * literal-produced types, throw the uncomputable exception; enums are exempt. Each request
	 * records a dependency, and a load failure is reported once for each type.
	 */
	@Override
	protected final ICompileTimeMetaObject getMetaObject(G5TypeSpec type, AstNode node) {
		if (typesWithMOErrors.contains(type)) {
			return new ErrorMetaObject(type);
		}
		if (this.literalInitializerDepth != 0
				&& !(type instanceof G5EnumType)) {
			if ((localTypes.contains(type) && !localTypesMO.containsKey(type))
					|| localLiteralTypes.containsKey(type)) {
				throw UNCOMPUTABLE_EXCEPTION;
			}
		}
		addDependency(type);
		try {
			return BslBinderUtils.getMetaObject(type, localTypesMO, env, metaobjectsCache, metaobjectsCacheStd);
		} catch (GettingMetaObjectException e) {
			if (typesWithMOErrors.add(type)) {
				error(e.getMessage(), node, DiagnosticCode.OTHER);
			}
			return new ErrorMetaObject(type);
		}
	}

	@Override
	protected IStructureLayout getLayout(IG5StructuralType type) {
		// A local structure uses the layout built in createLayout during the second pass, once it
		// exists; other types and structures without a layout use the environment's layout.
		if (localTypes.contains(type)) {
			for (BslObject obj : this.module.getObjects()) {
				if (obj instanceof BslStructure && type.equals(obj.getType())) {
					BslStructure str = (BslStructure)obj;
					if (str.getLayout() != null) {
						return str.getLayout();
					}
				}
			}
		}
		return this.env.getLayout(type);
	}

	/**
	 * Wraps a provider so that local types take part in lookups by simple and qualified name,
	 * using the same BslBinderUtils.findType rules as the binder itself.
	 */
	private ITypeSpecByNameProvider getLocalTypeSpecByNameProvider(ITypeSpecByNameProvider typeSpecByNameProvider) {
		return new ITypeSpecByNameProvider() {

			@Override
			public Collection<G5TypeSpec> findByName(Name name) {
				return BslBinderUtils.findType(name, localTypes, moduleName, typeSpecByNameProvider);
			}

			@Override
			public G5TypeSpec findByQName(QName name) {
				return BslBinderUtils.findType(name, localTypes, moduleName, typeSpecByNameProvider);
			}
		};
	}

	@Override
	protected final ITypeSpecByNameProvider getLocalTypeSpecByNameProvider() {
		return getLocalTypeSpecByNameProvider(this.env);
	}

	@Override
	protected final ITypeSpecByNameProvider getLocalTypeSpecByNameProviderSecondEnv() {
		// Without a second environment there is nothing to look up, so null is returned; otherwise
		// its lookups are wrapped the same way as the main environment's.
		if (this.options.secondEnvInfoProvider == null) {
			return null;
		}
		return getLocalTypeSpecByNameProvider(new ITypeSpecByNameProvider() {
			@Override
			public G5TypeSpec findByQName(QName qName) {
				return options.secondEnvInfoProvider.findTypeInSecondEnvironment(qName);
			}

			@Override
			public Collection<G5TypeSpec> findByName(Name name) {
				return (Collection<G5TypeSpec>) options.secondEnvInfoProvider.findTypeInSecondEnvironment(name);
			}
		});
	}

	String typePres(G5SimpleType type) {
		return typePres((IG5Type)type);
	}

	/**
	 * Type names for messages are presented in the current language alias, resolved against the
	 * environment.
	 */
	String typePres(IG5Type type) {
		return TypePresentationUtils.typePres(type, langAlias, env);
	}

	String typePres(G5TypeSpec type) {
		return TypePresentationUtils.typePres(type, langAlias, env);
	}

	String typePres(TypeInfo types) {
		return typePres(types.getTypes());
	}

	String typePres(Collection<? extends IG5TypeRef> types) {
		return TypePresentationUtils.typePres(types, langAlias, env);
	}
}
