/*
 * Collects source text and compilation settings through chained with-calls, then build compiles
 * the source and loads the result as a runnable module. Most setters replace the
 * CompilationOptions value with the one its own with-method returns, so later calls build on
 * earlier settings; the compiler, debug module id and literal loader are kept in separate fields.
 * Compilation happens only in build, which throws when the compile result has errors.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5EnvAnnotation;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.DebugInfo;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.engine.runtime.IModule;

import java.util.Set;

public final class ModuleBuilder {

    /**
     * Until withModuleName is called, the options carry this placeholder module name and the
     * default language alias.
     */
    private CompilationOptions options = CompilationOptions.createDefault(new ModuleName("e1c::app::unset", "unset"), null, LangAlias.DEFAULT);

    private String debugModuleId = "";

    /**
     * source is public and stays null until set; build passes whatever it holds straight to the
     * compiler.
     */
    public String source;

    /**
     * BslCompiler::compile by default; withCompiler can substitute any ICompiler.
     */
    private ICompiler compiler = BslCompiler::compile;
    private ILiteralLoader literalLoader = ILiteralLoader.EMPTY;

    public ModuleBuilder withSource(String source) {
        this.source = source;
        return this;
    }

    public ModuleBuilder withModuleName(ModuleName moduleName) {
        options = options.withModuleName(moduleName);
        return this;
    }

    public ModuleBuilder withModuleOwner(IG5Type moduleOwner) {
        options = options.withOwner(moduleOwner);
        return this;
    }

    public ModuleBuilder withVisibilityScope(VisibilityScope scope) {
        options = options.withVisibilityScope(scope);
        return this;
    }

    public ModuleBuilder withEnvironment(IRuntimeEnvironment env) {
        options = options.withEnvironment(env);
        return this;
    }

    public ModuleBuilder withNamespaceRegistry(INamespaceRegistry namespaceRegistry) {
        options = options.withNsRegistry(namespaceRegistry);
        return this;
    }

    public ModuleBuilder withNamespaceContext(INamespaceContext namespaceContext) {
        options = options.withNsContext(namespaceContext);
        return this;
    }

    public ModuleBuilder withEnvSymbols(Set<G5EnvAnnotation> symbols, boolean compileInDefaultEnv) {
        options = options.withEnvSymbols(symbols, compileInDefaultEnv);
        return this;
    }

    public ModuleBuilder withCompiler(ICompiler compiler) {
        this.compiler = compiler;
        return this;
    }

    public ModuleBuilder withDebugModuleId(String debugModuleId) {
        this.debugModuleId = debugModuleId;
        return this;
    }

    public ModuleBuilder withDirectives(IDirectiveValidator directiveValidator) {
        options = options.withDirectiveValidator(directiveValidator);
        return this;
    }

    /**
     * The binder goes into the options used at compile time, while the loader is kept here for
     * Module.load in build.
     */
    public ModuleBuilder withLiterals(ILiteralBinder literalBinder, ILiteralLoader literalLoader) {
        options = options.withLiteralBinder(literalBinder);
        this.literalLoader = literalLoader;
        return this;
    }

    public ModuleBuilder withAllowedMethodKind(CompilationOptions.AllowedMethodKind kind) {
        options = options.withAllowedMethodKind(kind);
        return this;
    }

    public IModule build() {
        CompileResult compileResult = compiler.compile(source, options);
        // Errors stop the build: the compile result converts itself into the exception that is
        // thrown.
        if (compileResult.hasErrors()) {
            throw compileResult.toCompileException();
        }
        // Debug info pairs the compile result's table with debugModuleId and reaches the loaded
        // module through a supplier.
        DebugInfo debugInfo = new DebugInfo(compileResult.getTable(), debugModuleId);
        return com.e1c.g5rt.xbsl.engine.runtime.Module.load(compileResult.getModule(), literalLoader, () -> debugInfo);
    }

    /** Позволяет переопределить {@link BslCompiler} */
    public interface ICompiler {
        CompileResult compile(String programText, CompilationOptions options);
    }

}
