/*
 * Mutable set of options the compiler reads when compiling one module: naming and owner of the
 * module, compile environment and environment symbols, visibility and namespace resolution,
 * directive and literal handling, diagnostics, metaobject caches, AST visitors and per-node data.
 * createDefault fills every option with a permissive default, and the with-setters then change
 * this same instance and return it for chaining, so anyone holding the object sees the changes.
 * Fields are package-private so compiler classes in this package read them directly. Most setters
 * reject null; withOwner and withSecondEnvironmentInfoProvider accept it.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5EnvAnnotation;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.util.BslTypeSpecsByNameProvider;
import com.e1c.g5rt.xbsl.engine.util.EnvironmentBase;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.function.Function;

public final class CompilationOptions
{
    /**
     * Returns null when the module has no owner type, otherwise the owner's type spec.
     */
    G5TypeSpec ownerSpec()
    {
        return moduleOwner == null ? null : moduleOwner.getSpec();
    }

    /**
     * Kind of methods the module may declare; createDefault uses ALL.
     */
    public static enum AllowedMethodKind
    {
        ALL, STATIC, NON_STATIC
    }

    ModuleName moduleName;
    IG5Type moduleOwner;
    LangAlias alias;
    Set<G5EnvAnnotation> envSymbols;
    boolean compileInDefaultEnv;
    ICompileEnvironment environment;
    VisibilityScope scope;
    INamespaceContext nsContext;
    INamespaceRegistry nsRegistry;
    IDirectiveValidator directiveValidator;
    IDiagnosticsCollector collector;
    ILiteralBinder literalBinder;
    AllowedMethodKind allowedMethods;
    Set<? extends IG5InnerTypeSpec> extLocalTypes;
    ISecondEnvironmentInfoProvider secondEnvInfoProvider;

    /**
     * Both caches are keyed by type spec; createDefault gives each options instance fresh empty
     * maps, while the cache setters let several compilations share one map.
     */
    Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCache;
    Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCacheStd;

    /**
     * Mutable list from createDefault; withAstVisitor appends to it, keeping insertion order.
     */
    List<AstVisitor> astVisitors;

    /**
     * Supplies extra data per AST node keyed by class; the default returns an empty map for every
     * node.
     */
    Function<AstNode, Map<Class<?>, Object>> nodeDataProvider;

    private CompilationOptions(
            Set<G5EnvAnnotation> envSymbols,
            boolean compileInDefaultEnv,
            ICompileEnvironment environment,
            ModuleName moduleName,
            IG5Type moduleOwner,
            VisibilityScope scope,
            INamespaceRegistry nsRegistry,
            INamespaceContext nsContext,
            IDirectiveValidator directiveValidator,
            LangAlias alias,
            IDiagnosticsCollector collector,
            ILiteralBinder literalBinder,
            AllowedMethodKind allowedMethods,
            Set<? extends IG5InnerTypeSpec> extLocalTypes,
            ISecondEnvironmentInfoProvider secondEnvInfoProvider,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCache,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCacheStd,
            List<AstVisitor> astVisitors,
            Function<AstNode, Map<Class<?>, Object>> nodeDataProvider
    )
    {
        // Either some environment symbols are given or compilation in the default environment is
        // enabled; createDefault passes an empty set with true, which satisfies this.
        Preconditions.checkArgument(!envSymbols.isEmpty() || compileInDefaultEnv);
        this.envSymbols = envSymbols;
        this.compileInDefaultEnv = compileInDefaultEnv;
        this.environment = environment;
        this.moduleName = moduleName;
        this.moduleOwner = moduleOwner;
        this.scope = scope;
        this.nsRegistry = nsRegistry;
        this.nsContext = nsContext;
        this.directiveValidator = directiveValidator;
        this.alias = alias;
        this.collector = collector;
        this.literalBinder = literalBinder;
        this.allowedMethods = allowedMethods;
        this.extLocalTypes = extLocalTypes;
        this.secondEnvInfoProvider = secondEnvInfoProvider;
        this.metaobjectsCache = metaobjectsCache;
        this.metaobjectsCacheStd = metaobjectsCacheStd;
        this.astVisitors = astVisitors;
        this.nodeDataProvider = nodeDataProvider;
    }

    /**
     * moduleName must be non-null while owner may be null. The scope is derived once here: with no
     * owner it is SUBSYSTEM, otherwise the owner spec's own visibility scope. A later withOwner
     * changes only the owner, so the scope stays as computed here unless withVisibilityScope is
     * also called. The second-environment provider starts as null.
     */
    public static CompilationOptions createDefault(ModuleName moduleName, @Nullable IG5Type moduleOwner,
            LangAlias alias)
    {
        G5Preconditions.checkArgumentNotNull(moduleName);
        return new CompilationOptions(
                Collections.emptySet(), true,
                new EnvironmentBase(G5CompatibilityMode.LAST, new BslTypeSpecsByNameProvider(),
                        IStructureLayoutExProvider.DUMMY),
                moduleName,
                moduleOwner,
                moduleOwner == null ? VisibilityScope.SUBSYSTEM : moduleOwner.getSpec().getVisibilityScope(),
                INamespaceRegistry.ALL_EXISTS,
                INamespaceContext.allImportedVisibleSamePriorityExceptStd(),
                IDirectiveValidator.ALL_UNKNOWN,
                alias,
                new DiagnosticsCollector(ValidationOptions.DEFAULT),
                ILiteralBinder.EMPTY,
                AllowedMethodKind.ALL,
                Collections.emptySet(),
                null,
                new HashMap<>(),
                new HashMap<>(),
                new ArrayList<>(),
                node -> Collections.emptyMap()
        );
    }

    public CompilationOptions withNsRegistry(INamespaceRegistry nsRegistry)
    {
        this.nsRegistry = G5Preconditions.checkArgumentNotNull(nsRegistry);
        return this;
    }

    public CompilationOptions withNsContext(INamespaceContext nsContext)
    {
        this.nsContext = G5Preconditions.checkArgumentNotNull(nsContext);
        return this;
    }

    /**
     * Null is accepted and makes ownerSpec return null.
     */
    public CompilationOptions withOwner(@Nullable IG5Type owner)
    {
        this.moduleOwner = owner;
        return this;
    }

    public CompilationOptions withEnvironment(ICompileEnvironment environment)
    {
        this.environment = G5Preconditions.checkArgumentNotNull(environment);
        return this;
    }

    /**
     * Set together because the constructor's rule relates the two values.
     */
    public CompilationOptions withEnvSymbols(Set<G5EnvAnnotation> envSymbols, boolean compileInDefaultEnv)
    {
        this.envSymbols = G5Preconditions.checkArgumentNotNull(envSymbols);
        this.compileInDefaultEnv = compileInDefaultEnv;
        return this;
    }

    public CompilationOptions withVisibilityScope(VisibilityScope scope)
    {
        this.scope = G5Preconditions.checkArgumentNotNull(scope);
        return this;
    }

    public CompilationOptions withDirectiveValidator(IDirectiveValidator directiveValidator)
    {
        this.directiveValidator = G5Preconditions.checkArgumentNotNull(directiveValidator);
        return this;
    }

    public CompilationOptions withMetaobjectsCache(Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCache)
    {
        this.metaobjectsCache = G5Preconditions.checkArgumentNotNull(metaobjectsCache);
        return this;
    }

    public CompilationOptions withMetaobjectsCacheStd(Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCacheStd)
    {
        this.metaobjectsCacheStd = G5Preconditions.checkArgumentNotNull(metaobjectsCacheStd);
        return this;
    }

    public CompilationOptions withDiagnosticsCollector(IDiagnosticsCollector collector)
    {
        this.collector = G5Preconditions.checkArgumentNotNull(collector);
        return this;
    }

    public CompilationOptions withLiteralBinder(ILiteralBinder binder)
    {
        this.literalBinder = G5Preconditions.checkArgumentNotNull(binder);
        return this;
    }

    public CompilationOptions withModuleName(ModuleName moduleName)
    {
        this.moduleName = G5Preconditions.checkArgumentNotNull(moduleName);
        return this;
    }

    public CompilationOptions withAllowedMethodKind(AllowedMethodKind allowedMethods)
    {
        this.allowedMethods = G5Preconditions.checkArgumentNotNull(allowedMethods);
        return this;
    }

    public CompilationOptions withExtLocalTypes(Set<? extends IG5InnerTypeSpec> localTypes)
    {
        this.extLocalTypes = G5Preconditions.checkArgumentNotNull(localTypes);
        return this;
    }

    /**
     * Null is accepted and is also the default.
     */
    public CompilationOptions withSecondEnvironmentInfoProvider(@Nullable ISecondEnvironmentInfoProvider secondEnvInfoProvider)
    {
        this.secondEnvInfoProvider = secondEnvInfoProvider;
        return this;
    }

    /**
     * Duplicates are detected with contains, so by equals; adding the same visitor twice throws
     * IllegalStateException instead of running it twice.
     */
    public CompilationOptions withAstVisitor(AstVisitor visitor)
    {
        if (astVisitors.contains(visitor))
        {
            throw new IllegalStateException("Visitor already added");
        }
        astVisitors.add(visitor);
        return this;
    }

    public CompilationOptions withNodeDataProvider(Function<AstNode, Map<Class<?>, Object>> nodeDataProvider)
    {
        this.nodeDataProvider = G5Preconditions.checkArgumentNotNull(nodeDataProvider);
        return this;
    }

    /**
     * Read from the collector rather than stored, so replacing the collector also replaces the
     * validation options; the default collector uses ValidationOptions.DEFAULT.
     */
    public ValidationOptions getValidationOptions()
    {
        return collector.getOptions();
    }

    public IG5Type getModuleOwner()
    {
        return moduleOwner;
    }

    public ModuleName getModuleName()
    {
        return moduleName;
    }
}
