/*
 * Compiles and runs code fragments in the context of an existing stack frame. compile collects the
 * frame's module, its local object types and the meta objects of the module and the frame into a
 * compile-time eval context. It then builds a module with a ModuleBuilder whose compiler is bound
 * to expression or batch compilation. The result is a PrecompiledFragment that can later be
 * invoked against a target frame; eval returns the fragment's value, while execute discards it.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.xbsl.api.CompilationException;
import com.e1c.g5rt.xbsl.api.IBslInterpreter;
import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.api.IPrecompiledFragment;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.IEvalContext;
import com.e1c.g5rt.xbsl.engine.runtime.IModule;

import java.util.Map;
import java.util.UUID;

import java8.util.function.Supplier;

/**
 * Интерпретатор ОПС-программ
 *
 */
public final class BslInterpreter implements IBslInterpreter {
    private final Supplier<ILiteralLoader> literalLoader;
    private final Supplier<ILiteralBinder> literalBinder;

    public BslInterpreter() {
        // With no arguments, both literal hooks are the EMPTY instances.
        this(() -> ILiteralBinder.EMPTY, () -> ILiteralLoader.EMPTY);
    }

    public BslInterpreter(Supplier<ILiteralBinder> literalBinder, Supplier<ILiteralLoader> literalLoader) {
        this.literalBinder = literalBinder;
        this.literalLoader = literalLoader;
    }

    public Object eval(String code, IStackFrame frame) {
        // Only eval rejects empty text; execute passes empty text on to batch compilation.
        if (code.isEmpty()) {
            throw new CompilationException(IMessageList.Messages.empty_eval_expression());
        }
        // false selects expression mode, so the text must be a single expression, and its value
        // becomes the return value.
        IPrecompiledFragment fragment = compile(code, frame, false);
        return fragment.invoke(frame);
    }

    public void execute(String code, IStackFrame frame) {
        // true selects batch mode; the statements run for their effects and the value returned by
        // invoke is dropped.
        IPrecompiledFragment fragment = compile(code, frame, true);
        fragment.invoke(frame);
    }

    public IPrecompiledFragment compile(String code, IStackFrame frame, boolean batch) {
        IModuleInterface module = frame.getModule();
        ModuleName moduleName = module.getModuleName();
        Map<IBslModuleType, IBslObjectMetaObject> localTypes = module.getObjectsMetaObjects();
        IMetaObject moduleMO = module.getMetaObject();
        IMetaObject frameMO = frame.getMetaObject();
        // Created once and captured by the compiler lambdas below, so BslCompiler binds the
        // fragment against the local types and meta objects of this frame.
        IEvalContext.EvalCtContext evalContext = new IEvalContext.EvalCtContext(localTypes, moduleMO, frameMO);
        ModuleBuilder.ICompiler compiler;
        if (batch) {
            compiler = (src, options) -> BslCompiler.compileBatch(src, options, evalContext);
        } else {
            compiler = (src, options) -> BslCompiler.compileExpression(src, options, evalContext);
        }
        // If the frame has no owner, the module owner stays null; otherwise the owner's runtime
        // type becomes the module owner.
        Object owner = frame.getOwner();
        // Each fragment gets a new debug module id made from a random UUID, project visibility, a
        // registry in which every namespace counts as existing, and a namespace context that
        // imports and shows everything from the module's namespace.
        ModuleBuilder moduleBuilder = new ModuleBuilder().withSource(code)
                .withModuleOwner(owner == null ? null : BslOperations.getObjectType(frame.getEnvironment(), owner))
                .withEnvironment(frame.getEnvironment())
                .withModuleName(moduleName)
                .withVisibilityScope(VisibilityScope.PROJECT)
                .withDebugModuleId("#" + UUID.randomUUID())
                .withNamespaceRegistry(INamespaceRegistry.ALL_EXISTS)
                .withNamespaceContext(
                        INamespaceContext.allVisible(INamespaceContext.allImported(moduleName.namespace)))
                .withLiterals(literalBinder.get(), literalLoader.get())
                .withCompiler(compiler);
        // The built module is kept together with the local types and the module meta object, so
        // invoke can set up a runtime eval context around any target frame.
        return new PrecompiledFragment(localTypes, moduleMO, moduleBuilder.build());
    }

    /**
     * Wraps a module built from an expression or batch, which the parser gives a single synthetic
     * method; both members below take the first permanent method.
     */
    static class PrecompiledFragment implements IPrecompiledFragment {
        private final Map<IBslModuleType, IBslObjectMetaObject> localTypes;
        private final IMetaObject moduleMO;
        private final IModule module;

        public PrecompiledFragment(Map<IBslModuleType, IBslObjectMetaObject> localTypes,
                                   IMetaObject moduleMO, IModule module) {
            this.localTypes = localTypes;
            this.moduleMO = moduleMO;
            this.module = module;
        }

        public ICompileTimeMetaMethod getMetaMethod() {
            // Expects at least one permanent method; if the collection is empty, next() throws
            // NoSuchElementException.
            return (ICompileTimeMetaMethod) module.getMetaObject().getPermanentMetaMethods().iterator().next();
        }

        @Override
        public Object invoke(IStackFrame targetFrame) {
            // The runtime context combines the compile-time local types and module meta object
            // with the target frame's meta object, so a fragment compiled against one frame can
            // run in another.
            IEvalContext.EvalRtContext rtContext = new IEvalContext.EvalRtContext(localTypes, moduleMO,
                    targetFrame.getMetaObject(), module, targetFrame);
            IMetaMethod method = module.getMetaObject().getPermanentMetaMethods().iterator().next();
            // The synthetic method has no parameters, so EMPTY_PARAMS is passed, and it runs in
            // the target frame's process.
            return method.invoke(rtContext, BslOperations.EMPTY_PARAMS, targetFrame.getBslProcess());
        }
    }

}
