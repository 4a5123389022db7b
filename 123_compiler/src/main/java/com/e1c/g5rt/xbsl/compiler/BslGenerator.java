/*
 * Lowers a bound Module syntax tree into a command image built through ModuleImageBuilder.
 * generate() picks or computes a checksum and creates the module builder, then processModule
 * visits enums, objects, module constants, methods and abstract methods in that order. Each method
 * body goes through the processStatement and processExpression dispatchers, which append numbered
 * commands. Jump targets are SimpleOperandProvider placeholders whose operand is filled in once
 * the target address is known, so commands can point forward. Method and variable builders are
 * cached in identity maps keyed by compile-time meta objects, currentBuilder names the method or
 * lambda now being filled, and breakAddr/continueAddr are saved and restored around each loop.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.dumps.StopInDumpHash;
import com.e1c.g5rt.utils.common.io.IOUtils;
import com.e1c.g5rt.xbsl.api.BslObjectType;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.LambdaCallMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.compiler.extensions.ExtMethodAdditionalDataAdapter;
import com.e1c.g5rt.xbsl.compiler.extensions.ExtMethodInfoAdapter;
import com.e1c.g5rt.xbsl.compiler.extensions.ExtModuleInfoAdapter;
import com.e1c.g5rt.xbsl.compiler.internal.image.builder.ConstantBuilder;
import com.e1c.g5rt.xbsl.compiler.internal.image.builder.IOperandProvider;
import com.e1c.g5rt.xbsl.compiler.internal.image.builder.LambdaImageBuilder;
import com.e1c.g5rt.xbsl.compiler.internal.image.builder.MethodImageBuilder;
import com.e1c.g5rt.xbsl.compiler.internal.image.builder.ModuleImageBuilder;
import com.e1c.g5rt.xbsl.compiler.internal.image.builder.SimpleOperandProvider;
import com.e1c.g5rt.xbsl.compiler.internal.image.builder.VariableImageBuilder;
import com.e1c.g5rt.xbsl.engine.image.CallInfo;
import com.e1c.g5rt.xbsl.engine.image.ContextMethodRefInfo;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder;
import com.e1c.g5rt.xbsl.engine.image.MethodRefInfo;
import com.e1c.g5rt.xbsl.engine.runtime.BslEnumType;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AssignOperation;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.Conditional;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.Invocation;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.LiteralWithNumberParts;
import com.e1c.g5rt.xbsl.language.model.LoopStatement;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.RichStrPartKind;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.UnaryOperation;
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.io.InputStream;
import java.math.BigDecimal;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;
import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.eclipse.xtext.util.LineAndColumn;

/**
 * One instance compiles one module: the constructor fixes the module, its name, the alias and
 * either the source text or a ready checksum, and generate() then drives the whole walk. Builder
 * state lives in fields rather than parameters, so the private methods depend on being called
 * inside generate() after moduleBuilder has been created.
 */
public final class BslGenerator {

    private final Module module;
    private final LangAlias alias;
    private final @Nullable String source;
    /**
     * Exactly one of source and checksum is set, depending on which constructor ran; generate()
     * hashes the source only when no checksum was supplied.
     */
    private final @Nullable byte[] checksum;
    private final ModuleName moduleName;

    /**
     * Identity maps are used because the keys are meta objects compared by reference. A method
     * builder can be created here by a call site before the method's own declaration is processed,
     * and both then share the same builder.
     */
    private final Map<ICompileTimeMetaMethod, MethodImageBuilder> methodMap = new IdentityHashMap<>();
    private final Map<ICompileTimeMetaProperty, VariableImageBuilder> variableMap = new IdentityHashMap<>();
    /**
     * Per lambda, maps each variable the lambda captures from an enclosing scope to the variable
     * builder created inside that lambda. Entries are added by addLambdaParam and removed when
     * processLambda finishes, and nested lambdas read their ancestors' entries to find where a
     * captured variable lives.
     */
    private final Map<Lambda, Map<ICompileTimeMetaProperty, VariableImageBuilder>> lambdaExternalVarMap =
            new IdentityHashMap<>();
    /**
     * moduleBuilder receives every command and constant. methodBuilder is the named method being
     * compiled, while currentBuilder is whichever method or lambda receives new variables and
     * parameters; the two differ only while a lambda body is processed, which is what inLambda()
     * tests.
     */
    private ModuleImageBuilder moduleBuilder;
    private MethodImageBuilder methodBuilder;
    private MethodImageBuilder currentBuilder;
    /**
     * Placeholders for the targets of break and continue in the innermost loop. Each loop handler
     * stores the outer values, installs fresh ones and restores the outer values when done, so a
     * break always resolves to its own loop.
     */
    private SimpleOperandProvider breakAddr;
    private SimpleOperandProvider continueAddr;

    @SuppressWarnings("null")
    public BslGenerator(
            Module module,
            ModuleName moduleName,
            String source,
            LangAlias alias) {
        // The source is required here because generate() will hash it; a null source would
        // otherwise only fail later inside computeChecksum.
        G5Preconditions.checkArgumentNotNull(source);
        this.module = module;
        this.moduleName = moduleName;
        this.source = source;
        this.checksum = null;
        this.alias = alias;
    }

    /**
     * Used when the checksum is already known, so the source text is not kept and generate() skips
     * hashing.
     */
    public BslGenerator(
            Module module,
            ModuleName moduleName,
            @SuppressWarnings("null") byte[] checksum,
            LangAlias alias) {
        this.module = module;
        this.moduleName = moduleName;
        this.alias = alias;
        this.source = null;
        this.checksum = checksum;
    }

    public CompileResult generate() throws InternalCompilationException {
        try {
            // Hashing the source happens once per generate() call when this instance was built
            // from source text; otherwise the stored checksum is passed to the module builder
            // unchanged.
            var checksum = this.checksum == null ?
                    computeChecksum(IOUtils.toInputStream(source)) :
                    this.checksum;
            moduleBuilder = new ModuleImageBuilder(
                    BslBinderUtils.getModuleOwnerSpec(module),
                    moduleName,
                    checksum);
            var extInfo = AstUtil.getAdapter(
                    module,
                    ExtModuleInfoAdapter.class);

            // An extension adapter on the module, when present, supplies an explicit presentation
            // that replaces the default one in the image.
            if (extInfo != null) {
                moduleBuilder.setExplicitPresentation(extInfo.explicitPresentation);
            }
            processModule(module);
            return moduleBuilder.build();
        } finally {
            moduleBuilder = null;
            currentBuilder = null;
        }
    }

    /**
     * Produces an MD5 digest of the stream as it is written by the IOUtils copy helper. The bytes
     * go into a DigestOutputStream wrapping an output that IOUtils supplies as EMPTY_OUTPUT, so
     * only the digest is kept. The Java platform must provide MD5, so the wrapped
     * NoSuchAlgorithmException is not expected in practice.
     */
    public static byte[] computeChecksum(InputStream source) {
        try {
            var algo = MessageDigest.getInstance("MD5");
            var dos = new DigestOutputStream(IOUtils.EMPTY_OUTPUT, algo);
            IOUtils.copyFromUtf8StreamHandlingNewLinesAndBOM(source, dos);
            return algo.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private void processModule(Module module) {
        // Enums, objects and constants are registered before method bodies are generated, so their
        // builders and constants exist when method code refers to them. Command 120 is appended
        // after all method code, as the last command of the module.
        processEnums(module.getEnums());

        processObjects(module.getObjects());

        processModuleConsts(module.getConsts());

        processMethods(module.getMethods());

        processMethods(module.getAbstractMethods());

        addCmd((short) 120);
    }

    private void processObjects(List<BslObject> objects) {
        for (var object : objects) {
            // Declarations the binder did not bind are skipped entirely; the same filter is used
            // for enums, constants and methods.
            if (!BslBinderUtils.isBinded(object)) {
                continue;
            }

            processObject(object);
        }
    }

    private void processEnums(List<BslEnum> enums) {
        for (var bslEnum : enums) {
            if (!BslBinderUtils.isBinded(bslEnum)) {
                continue;
            }

            // The double cast through Object is needed because the declared type of getType() is
            // not a subtype of BslEnumType; if the bound type were of another kind, the cast would
            // throw ClassCastException at runtime.
            moduleBuilder.addEnum(
                    (BslEnumType) (Object) bslEnum.getType(),
                    bslEnum.getBindedAnnotations());

            // Enum methods are generated straight after their enum, before objects and
            // module-level methods.
            processMethods(bslEnum.getMethods());
        }
    }

    private void processObject(BslObject object) {
        // The object is registered with its annotations and the constructor annotations before
        // fields, so each field builder hangs off this object builder.
        var ctorAnnotations = ModelHelper.getCtorAnnotations(object);
        var builder = moduleBuilder.addObject(
                (BslObjectType) (Object) object.getType(),
                object.getBindedAnnotations(),
                ctorAnnotations);

        for (var field : object.getFields()) {
            // Throws if a field has an initializer whose value was not computed, so only already
            // evaluated initial values reach the field builder.
            checkInitValue(field);
            var fieldBuilder = builder.addField(field.getProperty().getNameTerm());
            fieldBuilder.setTypes(field.getTypeInfo().getTypes());

            // Fields store a precomputed initial value rather than initializer code; no commands
            // are emitted for field initialization here.
            fieldBuilder.setInitialValue(field.getInitValue());
            fieldBuilder.setReadonly(field.isReadonly());
            fieldBuilder.setAnnotations(field.getBindedAnnotations());
        }
        processMethods(object.getMethods());
    }

    private void processModuleConsts(List<ModuleConst> declStmts) {
        for (var declStmt : declStmts) {
            if (!BslBinderUtils.isBinded(declStmt)) {
                continue;
            }

            processModuleConst(declStmt);
        }
    }

    private void processModuleConst(ModuleConst declStmt) {
        // Constants, like fields, must have a computed init value; checkInitValue throws
        // otherwise. A constant without initializer simply gets no constant initializer.
        checkInitValue(declStmt);
        var initValue = declStmt.getInitValue();
        ConstantBuilder constInit = null;
        if (initValue != null) {
            constInit = lookupConstantBuilder(initValue);
        }

        // The true flag registers the module constant as read-only at module level, unlike
        // processVariableDeclaration, which passes the negated writeable flag.
        var variableBuilder = moduleBuilder.addVariable(Term.term(declStmt.getName()), true);

        // Registering in variableMap lets lookupVariableBuilder find this builder when method code
        // reads the constant.
        variableMap.put(declStmt.getProperty(), variableBuilder);

        var owner = module.getOwner();
        // When the module owner's spec is abstract, the owner's visibility scope wins over the
        // constant's own declared scope.
        variableBuilder.setVisibilityScope(owner != null && owner.getSpec().isAbstract() ?
                owner.getSpec().getVisibilityScope() :
                declStmt.getScope());

        // Types are set only when the constant declares them; GenericUtils.typesUser adapts the
        // property types before storing.
        if (declStmt.getTypes() != null) {
            variableBuilder.setTypes(GenericUtils.typesUser(declStmt.getProperty().getTypes()));
        }

        if (constInit != null) {
            variableBuilder.setConstantInitializer(constInit);
        }
    }

    /**
     * Adds a local variable to the method or lambda now being compiled and registers it by its
     * meta property, so later reads and writes reuse it. A variable that is not writeable is added
     * as read-only.
     */
    private VariableImageBuilder processVariableDeclaration(VariableDeclaration explVar) {
        var variableBuilder = currentBuilder.addVariable(Term.term(explVar.getName()), !explVar.isWriteable());

        variableMap.put(explVar.getProperty(), variableBuilder);

        if (explVar.getTypeInfo() != null) {
            variableBuilder.setTypes(explVar.getTypeInfo().getTypes());
        }

        return variableBuilder;
    }

    private void processMethods(List<Method> methods) {
        for (var method : methods) {
            if (!BslBinderUtils.isBinded(method)) {
                continue;
            }

            processMethod(method);
        }
    }

    private void processMethod(Method method) {
        // Both builders point to the same method here, so inLambda() reports false until
        // processLambda swaps currentBuilder.
        currentBuilder = lookupMethodBuilder(method);
        methodBuilder = currentBuilder;
        // Abstract methods get no start address because they have no body; they still get their
        // static flag and parameters registered before returning below.
        if (!method.isAbstract()) {
            methodBuilder.setStartAddr(moduleBuilder.getNextCommandAddr());
        }
        methodBuilder.setStatic(method.isStatic());
        processParameters(method.getParameters());

        if (method.isAbstract()) {
            return;
        }

        // Parameters whose init value is Skipped.INSTANCE get their default computed at run time
        // at the method start. The code pushes the parameter's value and the value command 13
        // produces (the one processEmptyExpression emits), compares them with 60, the code
        // forBinaryOp gives EQ, and uses command 81, as after an if predicate, to reach
        // nextAltAddr. Only then is the slot pushed, the initializer evaluated and type-checked,
        // and 30, the plain assignment command, stores it.
        for (var param : method.getParameters()) { // default values
            var nextAltAddr = new SimpleOperandProvider();
            if (param.getInitValue() == Skipped.INSTANCE) {
                var var = lookupVariableBuilder(param.getProperty());

                addPushValueCmd(var);
                addCmd((short) 13);
                addCmd((short) 60);
                addCmd((short) 81, nextAltAddr);
                addPushCmd(var);
                var init = param.getInitializer().getExpression();
                processExpression(init, true);
                addTypeChecksIfNeeded(param, init);
                addCmd((short) 30);
                setNextCmdAddr(nextAltAddr);
            }
        }

        // addCmdSetOp records the address of the closing 120 command in the method's end-address
        // provider, which every return statement targets with command 80.
        processStatements(method.getStatements());
        addCmdSetOp((short) 120, methodBuilder.getEndMethodAddr());
        // Additional data from extension adapters is attached last, after all commands of the
        // method have been emitted.
        addStopPositionInfo(method);

        fillMethodAdditionalData(method);
    }

    private boolean addTypeChecksIfNeeded(VariableDeclaration dec, Expression expr) {
        return addTypeChecksIfNeeded(dec.getTypeInfo(), expr);
    }

    /**
     * Emits a runtime type check of the value just evaluated against the declared types. Returns
     * false, emitting nothing, when the declared types are an error, unknown or T_OBJECT_UNDEF.
     * When the assigned types are fully known, only the undefined check below may be emitted, yet
     * true is still returned. Otherwise command 111 is emitted with the single type or, for a
     * compound type, a G5TypeSet constant.
     */
    private boolean addTypeChecksIfNeeded(TypeInfo varTypes, Expression assignExpr) {

        var tti = varTypes;
        if (tti.isErrorOrUnknown() || tti == TypeInfo.T_OBJECT_UNDEF) {
            return false;
        }

        TypeInfo assignTypes = assignExpr.getTypeInfo();

        // Fully known assigned types were already checked at compile time, so the only runtime
        // risk left is an undefined value going into a variable whose types do not allow it.
        if (!hasUnknown(assignTypes)) {
            if (assignTypes.hasUndef() && !tti.hasUndef()) {
                // The assigned value may be undefined, but the variable does not allow it
                addCmd((short) 114);
                addStopPositionInfo(assignExpr);
            }
            return true;
        }

        // Example: declared type String alone gives a constant for that one type; declared String
        // or Number gives one G5TypeSet constant holding both.
        if (!tti.isCompound()) {
            addCmd((short) 111, lookupConstantBuilder(tti.getSingleType()));
        } else {
            addCmd((short) 111, lookupConstantBuilder(G5TypeSet.typeSet(tti.getTypes())));
        }

        addStopPositionInfo(assignExpr);
        return true;
    }

    private void processParameters(List<Parameter> params) {
        for (var param : params) {
            processParameter(param);
        }
    }

    /**
     * Each parameter becomes a writable variable in the current builder and a parameter entry
     * carrying its adapted types, init value and annotations.
     */
    private void processParameter(Parameter param) {
        var paramName = param.getProperty().getNameTerm();
        var variableBuilder = currentBuilder.addVariable(paramName, false);

        variableMap.put(param.getProperty(), variableBuilder);

        var types = GenericUtils.typesUser(param.getProperty().getTypes());

        var annotations = param.getBindedAnnotations();
        // Anonymous builders, i.e. lambdas, get an empty annotation set when the parameter has
        // none, so the parameter entry never receives null there; named methods pass null through
        // as it is.
        if (annotations == null && currentBuilder.isAnonymous()) {
            annotations = ImmutableSet.of();
        }

        // The check runs before addParam so a parameter whose default value was never computed
        // fails before being registered.
        checkInitValue(param);
        currentBuilder.addParam(paramName, types, param.getInitValue(), annotations);

        variableBuilder.setTypes(types);
    }

    /**
     * An initializer is present but its value was not evaluated; the exception text is the
     * initializer's own string form.
     */
    private static void checkInitValue(VariableDeclaration decl) {
        if (decl.getInitializer() != null && decl.getInitValue() == null) {
            throw new IllegalStateException(decl.getInitializer().toString());
        }
    }

    private void processStatements(List<? extends Statement> stmts) {
        for (var stmt : stmts) {
            processStatement(stmt);
        }
    }

    @StopInDumpHash
    private void processStatement(Statement stmt) {
        // Any failure while lowering a statement, including an unknown statement kind, is rethrown
        // through AstUtil.addNodeInfo so it carries the node where it happened.
        try {
            // Expression statements are evaluated by value; whatever value they leave is not
            // consumed here.
            if (stmt instanceof Expression) {
                processExpression((Expression)stmt, true);
            } else if (stmt instanceof IfStatement) {
                processIfStatement((IfStatement)stmt);
            } else if (stmt instanceof WhileStatement) {
                processWhileStatement((WhileStatement)stmt);
            } else if (stmt instanceof ForToStatement) {
                processForToStatement((ForToStatement)stmt);
            } else if (stmt instanceof ForEachStatement) {
                processForEachStatement((ForEachStatement)stmt);
            } else if (stmt instanceof TryStatement) {
                processTryCatchStatement((TryStatement)stmt);
            } else if (stmt instanceof BreakStatement) {
                processBreakStatement((BreakStatement)stmt);
            } else if (stmt instanceof ContinueStatement) {
                processContinueStatement((ContinueStatement)stmt);
            } else if (stmt instanceof ReturnStatement) {
                processReturnStatement((ReturnStatement)stmt);
            } else if (stmt instanceof DeclareVariableStatement) {
                processDeclareVariableStatement((DeclareVariableStatement)stmt);
            } else if (stmt instanceof UseStatement) {
                processUseStatement((UseStatement)stmt);
            } else if (stmt instanceof CaseStatement) {
                processCaseStatement((CaseStatement)stmt);
            } else if (stmt instanceof LambdaSimpleBody) {
                processLambdaSimpleBody((LambdaSimpleBody)stmt);
            } else if (stmt instanceof ScopeStatement) {
                processScopeStatement((ScopeStatement)stmt);
            } else {
                throw new InternalCompilationException("Unknown statement" + stmt);
            }
        } catch (Throwable e) {
            throw AstUtil.addNodeInfo(e, stmt);
        }
    }

    private boolean addPopVarsCmd(Block block) {
        return addPopVarsCmd(block.getVarCount());
    }

    /**
     * Emits command 121 with the block's variable count only when the builder currently holds a
     * different number of variables, and reports whether it did. Example: a block recorded with 3
     * variables while the builder holds 5 gives 121 with operand 3; equal counts emit nothing and
     * return false.
     */
    private boolean addPopVarsCmd(int count) {
        if (currentBuilder.getVarsCount() == count) {
            return false;
        }
        addCmd((short) 121, count);
        return true;
    }

    private void processAssignExpression(AssignExpression stmt) {
        addStartPositionInfo(stmt);
        // The target is evaluated with accessVarsByValue false, so variable and member accesses
        // push a reference that the later assignment command writes through.
        processExpression(stmt.getLeft(), false);

        var right = stmt.getRight();
        // Without a right side only the target code is emitted, with no assignment command and no
        // stop position.
        if (right == null) {
            return;
        }

        processExpression(right, true);

        // Targets that isDynamicAccess reports as unresolved or with unknown generic parts get
        // command 116 instead of a static type check against the target's types.
        if (isDynamicAccess(stmt.getLeft())) { // allow if is dynamic expression
            addCmd((short) 116);
        } else {
            addTypeChecksIfNeeded(stmt.getLeft().getTypeInfo(), stmt.getRight());
        }

        // Plain assignment uses command 30; compound forms use 31 with the operator code from
        // forAssignOp as operand, e.g. ASSIGN_MINUS gives 31 with operand 1.
        if (stmt.getOperation() == AssignOperation.ASSIGN) {
            addCmd((short) 30);
        } else {
            addCmd((short) 31, forAssignOp(stmt.getOperation()));
        }

        addStopPositionInfo(stmt);
    }

    /**
     * Decides whether an access has to be resolved at run time. Lambda calls count as dynamic when
     * the prefix variable has no types or any lambda parameter type contains an unknown part. Any
     * other chain part is dynamic when its source type is an error or unknown, when its member or
     * key type was not resolved, or when isGenTypeWithUnknown finds unknown generic parts.
     * Expressions that are not chain parts and not lambda calls are never dynamic.
     */
    private boolean isDynamicAccess(Expression expr) {
        if (expr instanceof MethodInvocation) {
            var mi = (MethodInvocation<?>)expr;
            if (mi.getMethod() instanceof LambdaCallMethod) {
                if (mi.getPrefix().getVariable().getTypes().isEmpty()) {
                    return true;
                }
                var meth = (LambdaCallMethod)(mi.getMethod());
                for (var i = 0; i < meth.getParametersCount(); ++i) {
                    if (IG5Type.hasUnknown(meth.getParameterTypes(i))) {
                        return true;
                    }
                }
            }
        }
        if (!(expr instanceof ChainPart)) {
            return false;
        }

        // A null source type does not make the access dynamic here; the static-feature case is
        // handled in isGenTypeWithUnknown.
        var sourceType = ((ChainPart)expr).getSource().getTypeInfo();
        if (sourceType != null && sourceType.isErrorOrUnknown()) {
            return true;
        }

        if (expr instanceof DynamicVariableAccess) {
            if (((DynamicVariableAccess)expr).getVariable() == null) {
                return true;
            }
        } else if (expr instanceof DynamicMethodInvocation) {
            if (((DynamicMethodInvocation)expr).getMethod() == null) {
                return true;
            }
        } else if (expr instanceof IndexAccess) {
            if (((IndexAccess)expr).getKeyType() == null) {
                return true;
            }
        }

        return isGenTypeWithUnknown((ChainPart)expr);
    }

    /**
     * Looks inside generic source types for type arguments that are still unknown after resolution
     * against the accessed member.
     */
    private boolean isGenTypeWithUnknown(ChainPart expr) {
        Collection<IG5Type> types;
        TypeInfo sourceType = expr.getSource().getTypeInfo();
        // A static feature whose source has no type info is accessed through a type name, so the
        // source's value is the type itself and its type set is examined.
        if (sourceType == null &&
                expr instanceof DynamicFeature &&
                ((DynamicFeature)expr).isStatic()) {
            var staticType = (IG5Type)expr.getSource().getValue();
            types = staticType.asTypeSet();
        } else {
            sourceType = BslBinderUtils.getTypeIfCanAccessMembersOrCommonsBase(sourceType);
            types = sourceType.getTypes();
        }

        // Only the first type of the source is examined
        for (var g5Type : types) {
            // A source type without unknown parameters makes the access fully static, regardless
            // of the member accessed.
            if (IG5Type.hasNoUnknownParams(g5Type)) {
                return false;
            }
            if (expr instanceof DynamicVariableAccess) {
                var prop = ((DynamicVariableAccess)expr).getVariable();

                return IG5Type.hasUnknown(GenericUtils.resolve(
                        g5Type,
                        null,
                        prop,
                        prop.getTypes()));
            } else if (expr instanceof DynamicMethodInvocation) {
                var dmi = (DynamicMethodInvocation)expr;

                // Lambda calls through a member are never reported here; isDynamicAccess examines
                // their parameter types on its own.
                if (dmi.getMethod() instanceof LambdaCallMethod) {
                    return false;
                }
                var meth = (ITypeCtMetaMethod)dmi.getMethod();

                // Each parameter type of the method is resolved against the source type and the
                // invocation's generic binding; any unknown part after resolution makes the call
                // dynamic.
                for (var i = 0; i < meth.getParametersCount(); ++i) {
                    if (IG5Type.hasUnknown(GenericUtils.resolve(
                            g5Type,
                            dmi.getGenMethod(),
                            meth,
                            meth.getParameterTypes(i)))) {
                        return true;
                    }
                }

                // The keys of the method's generic type conditions are also resolved; an unknown
                // one marks the call dynamic the same way.
                for (var cond : meth.genTypeCondition().entrySet()) {
                    if (IG5Type.hasUnknown(GenericUtils.resolve(
                            g5Type,
                            dmi.getGenMethod(),
                            meth,
                            Collections.singleton(cond.getKey())))) {
                        return true;
                    }
                }
                return false;
            } else if (expr instanceof IndexAccess) {
                var indexAccess = ((IndexAccess)expr);
                // For indexing, either an unknown key type or an unknown result type is enough.
                return hasUnknown(indexAccess.getKeyType()) || hasUnknown(indexAccess.getTypeInfo());
            }
            return false;
        }
        return false;
    }

    /**
     * Null entries are skipped, which lets callers pass an optional expression, such as a case
     * source that may be absent.
     */
    private boolean hasUnknownType(@Nullable Expression... exprs) {
        for (var expr : exprs) {
            if (expr != null && hasUnknown(expr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Error or unknown type info counts as unknown before the individual types are inspected for
     * unknown parts.
     */
    private boolean hasUnknown(TypeInfo typeInfo) {
        if (typeInfo.isErrorOrUnknown()) {
            return true;
        }
        return IG5Type.hasUnknown(typeInfo.getTypes());
    }

    private boolean hasUnknown(Expression expr) {
        return hasUnknown(expr.getTypeInfo());
    }

    private boolean isDynamicInvocation(MethodInvocation<?> expr) {
        return isDynamicAccess(expr);
    }

    /**
     * Declares the variable, then initializes it in the same order as other assignments: push the
     * slot, evaluate the value, check the type, store. Command 30 gets the variable's operand plus
     * one rather than no operand; e.g. an operand of 4 becomes 5, computed only when the operand
     * is read.
     */
    private void processDeclareVariableStatement(DeclareVariableStatement stmt) {
        addStartPositionInfo(stmt);
        processVariableDeclaration(stmt);

        var init = stmt.getInitializer();
        var variableBuilder = lookupVariableBuilder(stmt.getProperty());

        // Variables declared with DeclarationKind.USE are marked as resources on their builder.
        if (stmt.getKind() == DeclarationKind.USE) {
            variableBuilder.setIsResource(true);
        }

        if (init != null) {
            addPushCmd(variableBuilder);
            processExpression(init, true);
            // When the declared types allowed no check at all, a resource variable is still
            // checked against CloseableG5Type, so the stored value is checked to be closeable even
            // with unknown declared types.
            if (!addTypeChecksIfNeeded(stmt, init)) {
                if (stmt.getKind() == DeclarationKind.USE) {
                    addCmd((short) 111, lookupConstantBuilder(CloseableG5Type.INSTANCE));
                }
            }
            addCmd((short) 30, increasedOperand(variableBuilder, 1));
        } else {
            // A declaration without initializer emits command 131 on the variable instead of the
            // push-and-store sequence.
            addCmd((short) 131, variableBuilder);
        }
    }

    /**
     * The used value is stored in a fresh system variable named use, marked as a resource, with
     * the same plus-one store operand as in processDeclareVariableStatement.
     */
    private void processUseStatement(UseStatement stmt) {
        var variableBuilder = currentBuilder.addSystemVariable("use");
        variableBuilder.setIsResource(true);

        addPushCmd(variableBuilder);
        processExpression(stmt.getExpression(), true);

        var types = stmt.getExpression().getTypeInfo();
        // A closeable check is added only when the expression's type is unknown, an error or may
        // be undefined; other types were validated during binding.
        if (types.isErrorOrUnknown() || types.hasUndef()) {
            addCmd((short) 111, lookupConstantBuilder(CloseableG5Type.INSTANCE));
        }

        addCmd((short) 30, increasedOperand(variableBuilder, 1));
    }

    /**
     * Each branch evaluates its predicate, uses command 81 toward its own nextAltAddr, runs its
     * statements and then emits 80 to the shared endIfAddr. nextAltAddr is bound right after each
     * branch, so a failing predicate lands on the next elsif or the else part. Example with if,
     * one elsif and else: if-predicate, 81 to A, body, 80 to E, A: elsif-predicate, 81 to B, body,
     * 80 to E, B: else body, E.
     */
    private void processIfStatement(IfStatement stmt) {
        var endIfAddr = new SimpleOperandProvider();
        var nextAltAddr = new SimpleOperandProvider();

        processConditional(stmt.getIfPart().getConditional(), nextAltAddr, endIfAddr);

        setNextCmdAddr(nextAltAddr);
        for (var cond : stmt.getElsIfParts()) {
            nextAltAddr = new SimpleOperandProvider();
            processConditional(cond.getConditional(), nextAltAddr, endIfAddr);
            setNextCmdAddr(nextAltAddr);
        }

        // The else part has no jump of its own; it falls through to endIfAddr, which is bound just
        // below.
        if (stmt.getElsePart() != null) {
            processStatements(stmt.getElsePart().getStatements());
            addPopVarsCmd(stmt.getElsePart());
        }

        addStopPositionInfo(stmt);

        setNextCmdAddr(endIfAddr);
    }

    /**
     * addPopVarsCmd runs after the branch statements but before the command 80 to endIfAddr, so
     * variables declared in the branch are dropped on the path that leaves it.
     */
    private void processConditional(Conditional cond, IOperandProvider nextAltAddr, IOperandProvider endIfAddr) {
        addStartPositionInfo(cond);
        processExpression(cond.getPredicate(), true);
        addCmd((short) 81, nextAltAddr);
        processStatements(cond.getStatements());
        addPopVarsCmd(cond);
        addStopPositionInfo(cond);
        addCmd((short) 80, endIfAddr);
    }


    /**
     * All when parts and the optional else part share one endCaseAddr, and each when part gets its
     * own nextAltAddr bound right after it, mirroring processIfStatement.
     */
    private void processCaseStatement(CaseStatement stmt) {
        final var endCaseAddr = new SimpleOperandProvider();

        VariableImageBuilder caseVar = null;
        // With a source expression, its value is computed once and stored in a system variable
        // named case, using the plus-one store operand; each when expression then reads that
        // variable instead of evaluating the source again.
        if (stmt.getSource() != null) {
            addStartPositionInfo(stmt.getSource());
            caseVar = currentBuilder.addSystemVariable("case");
            addPushCmd(caseVar);
            processExpression(stmt.getSource(), true);
            addCmd((short) 30, increasedOperand(caseVar, 1));
        }

        for (var whenPart : stmt.getWhenParts()) {
            var nextAltAddr = new SimpleOperandProvider();
            processWhen(whenPart, caseVar, nextAltAddr, endCaseAddr);
            setNextCmdAddr(nextAltAddr);
        }
        if (stmt.getElsePart() != null) {
            addStartPositionInfo(stmt.getElsePart());
            processStatements(stmt.getElsePart().getStatements());
            addPopVarsCmd(stmt.getElsePart());
        }

        setNextCmdAddr(endCaseAddr);
    }

    /**
     * Several expressions in one when part are joined with command 84, the same code addLogJmpCmd
     * emits for OR. Each expression after the first is preceded by 84 with its own logJmpAddr
     * bound right after it, so the command 81 after the last expression sees the combined result.
     * Example: when a, b gives a, 84 to L, b, L: 81 to nextAlt.
     */
    private void processWhen(WhenPartStatement when,
            VariableImageBuilder caseVar,
            IOperandProvider nextAltAddr,
            IOperandProvider endCaseAddr) {

        addStartPositionInfo(when);
        for (var expr : when.getExpressions()) {
            // Identity comparison with the first list element picks out the first expression,
            // which needs no 84 in front of it.
            if (expr == when.getExpressions().get(0)) {
                processWhenExpression(caseVar, expr);
            } else {
                var logJmpAddr = new SimpleOperandProvider();
                addCmd((short) 84, logJmpAddr);
                processWhenExpression(caseVar, expr);
                setNextCmdAddr(logJmpAddr);
            }
        }
        addCmd((short) 81, nextAltAddr);
        processStatements(when.getStatements());
        addPopVarsCmd(when);
        addCmd((short) 80, endCaseAddr);
        addStopPositionInfo(when);
    }

    private void processWhenExpression(VariableImageBuilder caseVar, Expression expr) {
        // Without a case source the when expression is a predicate on its own and is used as it
        // is.
        if (caseVar == null) {
            processExpression(expr, true);
            return;
        }

        // The case value is pushed before the expression. An IsExpression without source, or a
        // BinaryExpression without left operand, consumes that pushed value itself, since
        // processIsExpression and processBinaryExpression skip the missing operand, so no
        // comparison is added for them.
        addPushValueCmd(caseVar);
        processExpression(expr, true);
        if (expr instanceof IsExpression) {
            if (((IsExpression)expr).getSource() == null) {
                return;
            }
        } else if (expr instanceof BinaryExpression) {
            if (((BinaryExpression)expr).getLeft() == null) {
                return;
            }
        }
        // Any other expression is compared with the case value by 60, the code forBinaryOp uses
        // for EQ.
        addCmd((short) 60);
    }

    private void processWhileStatement(WhileStatement stmt) {
        // The enclosing loop's break and continue targets are saved so nested loops can install
        // their own and restore them at the end.
        var saveBreakAddr = breakAddr;
        var saveContinueAddr = continueAddr;
        breakAddr = new SimpleOperandProvider();
        continueAddr = new SimpleOperandProvider();

        addStartPositionInfo(stmt);
        // The loop start is taken before the predicate, so the command 80 at the end of the body
        // re-evaluates the predicate each iteration.
        var loopBegAddr = moduleBuilder.getNextCommandAddr();
        processExpression(stmt.getPredicate(), true);
        addCmd((short) 81, breakAddr);
        processStatements(stmt.getBodyStatements().getStatements());
        // continueAddr is bound before the variable pop, so a continue also drops the body's
        // variables before jumping back to the predicate.
        setNextCmdAddr(continueAddr);
        addPopVarsCmd(stmt.getBodyStatements());
        addCmd((short) 80, loopBegAddr);
        setNextCmdAddr(breakAddr);
        // The pop is emitted a second time after breakAddr for the path that leaves via 81 or
        // break; the stop position is added only when that second pop was actually emitted.
        if (addPopVarsCmd(stmt.getBodyStatements())) {
            addStopPositionInfo(stmt);
        }

        breakAddr = saveBreakAddr;
        continueAddr = saveContinueAddr;
    }

    /**
     * Declares the loop variable and pushes its slot; the callers then emit the value and store or
     * loop commands that expect this slot on top.
     */
    private VariableImageBuilder addForStatementIndexVar(ForStatement stmt) {
        var loopVar = processVariableDeclaration(stmt.getVariableDeclaration());
        addPushCmd(loopVar);
        return loopVar;
    }

    private void processForToStatement(ForToStatement stmt) {
        var saveBreakAddr = breakAddr;
        var saveContinueAddr = continueAddr;
        breakAddr = new SimpleOperandProvider();
        continueAddr = new SimpleOperandProvider();
        // A step counts as present unless it is missing or is a numeric literal equal to
        // BigDecimal.ONE. Example: step 1 emits no step code, while step 2 or a step variable n is
        // evaluated and checked, then command 97. BigDecimal.equals also compares scale, so a
        // literal whose value is 1.0 instead of 1 still emits step code.
        var withStep = stmt.getStep() != null &&
                (!(stmt.getStep() instanceof LiteralWithNumberParts) ||
                        !BigDecimal.ONE.equals(stmt.getStep().getValue()));

        addStartPositionInfo(stmt);
        var loopVar = addForStatementIndexVar(stmt);
        // The initializer is stored into the loop variable by command 30 with no operand, relying
        // on the slot pushed by addForStatementIndexVar.
        processExpression(stmt.getInitializer(), true);
        addTypeChecksIfNeeded(stmt.getVariableDeclaration(), stmt.getInitializer());
        addCmd((short) 30);
        addCmd((short) 90, loopVar);
        if (withStep) {
            processExpression(stmt.getStep(), true);
            addTypeChecksIfNeeded(stmt.getVariableDeclaration(), stmt.getStep());
            addCmd((short) 97);
        }
        // The bound is stored with the loop variable's operand plus one, beside the loop variable
        // itself; its value is checked against the loop variable's declared types like the
        // initializer and step.
        processExpression(stmt.getBound(), true);
        addTypeChecksIfNeeded(stmt.getVariableDeclaration(), stmt.getBound());
        addCmd((short) 30, increasedOperand(loopVar, 1));
        var loopBegAddr = moduleBuilder.getNextCommandAddr();
        addStartPositionInfo(stmt);
        // The loop head uses 96 for down-to loops and 92 otherwise, with breakAddr as operand.
        addCmd(stmt.isDownTo() ? (short) 96 : (short) 92, breakAddr);
        processStatements(stmt.getBodyStatements().getStatements());
        // continueAddr is bound to the address of this push of the loop variable, so continue
        // skips the remaining body and goes straight to the step update, 95 for down-to loops and
        // 93 otherwise.
        addPushCmdSetOp(loopVar, continueAddr);
        addStopPositionInfo(stmt);
        addCmd(stmt.isDownTo() ? (short) 95 : (short) 93);
        // One more than the body's variable count is passed because the loop variable is part of
        // the loop's own scope.
        addPopVarsCmd(stmt.getBodyStatements().getVarCount() + 1);
        addCmd((short) 80, loopBegAddr);
        setNextCmdAddr(breakAddr);
        // After breakAddr command 94 runs on both exits, the normal end of the loop and a break.
        addCmd((short) 94);
        addStopPositionInfo(stmt);

        breakAddr = saveBreakAddr;
        continueAddr = saveContinueAddr;
    }

    private void processForEachStatement(ForEachStatement stmt) {
        var saveBreakAddr = breakAddr;
        var saveContinueAddr = continueAddr;
        breakAddr = new SimpleOperandProvider();
        continueAddr = new SimpleOperandProvider();
        addStartPositionInfo(stmt);
        var loopVar = addForStatementIndexVar(stmt);

        // Command 90 takes the loop variable before the collection is evaluated and passed to
        // command 33; the loop head is then command 91 with breakAddr.
        addCmd((short) 90, loopVar);
        processExpression(stmt.getCollection(), true);
        addCmd((short) 33);
        var loopBegAddr = moduleBuilder.getNextCommandAddr();
        addStartPositionInfo(stmt);
        addCmd((short) 91, breakAddr);
        processStatements(stmt.getBodyStatements().getStatements());
        // continueAddr is bound before the body variables are popped, so continue drops them like
        // a normal iteration end before jumping back to the head.
        setNextCmdAddr(continueAddr);
        addPopVarsCmd(stmt.getBodyStatements());
        addStopPositionInfo(stmt);
        addCmd((short) 80, loopBegAddr);
        setNextCmdAddr(breakAddr);
        // As in the counted loop, command 94 after breakAddr is reached on both the normal and the
        // break exit.
        addCmd((short) 94);
        addStopPositionInfo(stmt);

        breakAddr = saveBreakAddr;
        continueAddr = saveContinueAddr;
    }

    /**
     * Registers a try block with the method builder and emits command 100 with it. The try section
     * and each catch section end with command 80 to the finally part when there is one, otherwise
     * straight to the end. Each catch section is recorded with its caught type constants and its
     * start address, and starts with command 101 storing into the catch variable. Both finally and
     * end addresses are bound before getOperand() is read from them, and command 102 closes the
     * block.
     */
    private void processTryCatchStatement(TryStatement stmt) {
        var endTryAddr = new SimpleOperandProvider();
        var hasFinally = stmt.getFinallySection() != null;
        var finallyAddr = hasFinally ? new SimpleOperandProvider() : null;

        var builder = currentBuilder.addTryBlock();
        addCmd((short) 100, builder);
        processStatements(stmt.getTrySection().getStatements());
        addPopVarsCmd(stmt.getTrySection());
        addCmd((short) 80, hasFinally ? finallyAddr : endTryAddr);
        for (var catchSt : stmt.getCatchSections()) {
            // Each type declared on the catch variable becomes a constant; the list goes to the
            // try builder with the address where this catch section's code begins.
            var typeConstants = StreamSupport
                    .stream(catchSt.getVariable().getProperty().getTypes())
                    .map(this::lookupConstantBuilder)
                    .collect(Collectors.toList());
            builder.addCatchSection(typeConstants, getNextCmdAddr());
            addStartPositionInfo(catchSt);
            addCmd((short) 101, lookupVariableBuilder(catchSt.getVariable().getProperty()));
            processStatements(catchSt.getStatements());
            addPopVarsCmd(stmt.getTrySection());
            addStopPositionInfo(catchSt);
            addCmd((short) 80, hasFinally ? finallyAddr : endTryAddr);
        }

        if (hasFinally) {
            setNextCmdAddr(finallyAddr);
            // The finally address is read only after setNextCmdAddr bound it; reading it earlier
            // would find no operand set.
            builder.setFinallyAddress(finallyAddr.getOperand());
            processStatements(stmt.getFinallySection().getStatements());
            addPopVarsCmd(stmt.getTrySection());
            addStopPositionInfo(stmt);
        }

        setNextCmdAddr(endTryAddr);
        addCmd((short) 102);
        addStopPositionInfo(stmt);
        builder.setEndTryAddress(endTryAddr.getOperand());
    }

    /**
     * Before jumping to breakAddr, command 102 is emitted with the number of try and using blocks
     * between the statement and its loop, so exactly those are closed. Example: a break inside
     * three such blocks, of which one encloses the whole loop, gives 3 - 1 = 2.
     */
    private void processBreakStatement(BreakStatement stmt) {
        addStartPositionInfo(stmt);
        var loopStmt = AstUtil.getContainerOfType(stmt, LoopStatement.class);
        var tryNestedDiff = AstUtil.getTryAndUsingUpwardCount(stmt)
                - AstUtil.getTryAndUsingUpwardCount(loopStmt);
        if (tryNestedDiff > 0) {
            addCmd((short) 102, tryNestedDiff);
        }
        addCmd((short) 80, breakAddr);
        addStopPositionInfo(stmt);
    }

    /**
     * Mirrors processBreakStatement, closing the try and using blocks opened inside the loop
     * before jumping to continueAddr.
     */
    private void processContinueStatement(ContinueStatement stmt) {
        addStartPositionInfo(stmt);
        var loopStmt = AstUtil.getContainerOfType(stmt, LoopStatement.class);
        var tryNestedDiff = AstUtil.getTryAndUsingUpwardCount(stmt)
                - AstUtil.getTryAndUsingUpwardCount(loopStmt);
        if (tryNestedDiff > 0) {
            addCmd((short) 102, tryNestedDiff);
        }
        addCmd((short) 80, continueAddr);
        addStopPositionInfo(stmt);
    }

    /**
     * A returned value is evaluated, checked against the declared return type of the enclosing
     * method or lambda and passed to command 32. Then command 102 closes every enclosing try and
     * using block counted by AstUtil, and command 80 jumps to the end address of currentBuilder,
     * which for a lambda is the lambda's own end.
     */
    private void processReturnStatement(ReturnStatement stmt) {
        addStartPositionInfo(stmt);
        if (stmt.getExpression() != null) {
            processExpression(stmt.getExpression(), true);
            var owner = AstUtil.getContainerOfType(stmt, CodeContainer.class);
            TypeInfo expType;
            if (owner instanceof Method) {
                expType = ((Method)owner).getTypeInfo();
            } else {
                expType = ((Lambda)owner).getReturnType();
            }

            addTypeChecksIfNeeded(expType, stmt.getExpression());
            addCmd((short) 32);
        }
        var tryNestedCount = AstUtil.getTryAndUsingUpwardCount(stmt);
        if (tryNestedCount > 0) {
            addCmd((short) 102, tryNestedCount);
        }
        addCmd((short) 80, currentBuilder.getEndMethodAddr());
        addStopPositionInfo(stmt);
    }

    /**
     * The thrown value is evaluated first and then command 103 is emitted. processExpression adds
     * command 104 for T_NEVER expressions, but not after a ThrowExpression.
     */
    private void processThrowExpression(ThrowExpression stmt) {
        addStartPositionInfo(stmt);
        processExpression(stmt.getExpression(), true);
        addCmd((short) 103);
        addStopPositionInfo(stmt);
    }

    /**
     * Pushes the call's arguments and returns the number of stack entries they take. Generic type
     * arguments are pushed first, then positional arguments in order up to the first named one.
     * Named arguments go one of two ways: for an unknown callee, pc null, as name/value pairs
     * framed by two command 13 values; otherwise they are reordered into the callee's parameter
     * order with command 13 filling skipped parameters that have defaults.
     */
    private int processParams(@Nullable IG5Type type, @Nullable IParameterCollection pc, ParamsContainer params) {
        int genArgs = 0;

        if (params.eContainer() instanceof MethodInvocation) {
            var mi = (MethodInvocation<?>)params.eContainer();
            // A resolved generic method supplies its type arguments; otherwise explicit generic
            // parameters written at the call are pushed from their type info, and named ones are
            // rejected.
            if (mi.getGenMethod() != null) {
                var generic = mi.getGenMethod();

                genArgs = generic.getTypeArgCount();
                for (var arg : generic.getTypeArgs()) {
                    pushTypeSet(arg);
                }
            } else if (!mi.getGenParams().isEmpty()) {
                var args = mi.getGenParams();
                genArgs = args.size();
                for (var arg : args) {
                    if (arg.hasName()) {
                        throw new IllegalStateException("Named params not supported: " + pc);
                    } else {
                        pushTypeSet(arg.getValue().getTypeInfo().getTypes());
                    }
                }
            }
        }

        int posCount;
        // posCount ends as the index of the first named argument, or the argument count when none
        // is named.
        for (posCount = 0; posCount < params.size(); ++posCount) {
            var param = params.get(posCount);
            if (param.getName() != null) {
                break;
            }
            processExpression(param.getValue(), true);
            addTypeCheckIfNeeded(type, pc, posCount, param);
        }

        // Nothing is left when every argument was positional or the callee has exactly as many
        // parameters as were given positionally.
        if (posCount == params.size() || pc != null && pc.getParametersCount() == posCount) {
            return posCount + genArgs;
        }

        if (pc == null) {
            // Example: one positional and two named arguments with no generics give 1 + 2 * 2 + 2
            // + 0 = 7 entries, a 13, name1, value1, name2, value2 and a closing 13.
            addCmd((short) 13);
            int namedCount;
            for (namedCount = 0; namedCount < params.size() - posCount; ++namedCount) {
                var param = params.get(posCount + namedCount);
                addCmd((short) 1, lookupConstantBuilder(param.getName()));
                processExpression(param.getValue(), true);
            }
            addCmd((short) 13);
            return posCount + namedCount * 2 + 2 + genArgs;
        }

        int additional = 0;
        int skippedCount = 0;
        // Each remaining parameter is looked up among the arguments by its English name, then by
        // its Russian name. Skipped parameters are padded with 13 only once a later parameter is
        // found, so trailing skipped ones are left out. Example with parameters a, b, c, d and a
        // call f(1, c: 3), where b and d have defaults: posCount 1, b skipped, one 13 pushed
        // before 3, d skipped; the result is 1 + 2 + 0 = 3.
        for (var i = posCount; i < pc.getParametersCount(); ++i) {
            var param = BslBinderUtils.findByName(params, pc.getParameterName(i, LangAlias.English));
            if (param == null) {
                param = BslBinderUtils.findByName(params, pc.getParameterName(i, LangAlias.Russian));
            }
            if (param != null) {
                for (var j = 0; j < skippedCount; ++j) {
                    addCmd((short) 13);
                }
                additional += skippedCount;
                skippedCount = 0;
                processExpression(param.getValue(), true);
                addTypeCheckIfNeeded(type, pc, i, param);
                ++additional;
            } else if (!pc.parameterHasDefaultValue(i)) {
                // A parameter that is neither given nor has a default value aborts compilation
                // with the parameter's English name and the argument list.
                throw new IllegalStateException(pc.getParameterName(i, LangAlias.English) + "\n" + params);
            } else {
                ++skippedCount;
            }
        }
        return posCount + additional + genArgs;
    }

    private void pushTypeSet(Set<? extends IG5Type> arg) {
        // The set equal to NeverG5Type.typeSet() gets its own command 18; every other set is
        // pushed as a G5TypeSet constant.
        if (arg.equals(NeverG5Type.typeSet())) {
            addCmd((short) 18);
        } else {
            addCmd((short) 1, lookupConstantBuilder(G5TypeSet.typeSet(arg)));
        }
    }

    /**
     * Without a parameter collection the callee is unknown and no check is emitted.
     */
    private void addTypeCheckIfNeeded(IG5Type type, IParameterCollection pc, int posCount, NamedParam param) {
        if (pc == null) {
            return;
        }
        // The expected parameter type is resolved through the enclosing invocation.
        var inv = (Invocation)param.eContainer().eContainer();
        IGeneric gen = null;
        if (inv instanceof MethodInvocation) {
            gen = ((MethodInvocation<?>)inv).getGenMethod();
        }
        // An empty resolved type set is turned into unknown by emptyToUnknown, which makes
        // addTypeChecksIfNeeded return without emitting anything.
        var defType = OverloadsManager.resolve(type, gen, pc, posCount);
        addTypeChecksIfNeeded(TypeInfo.emptyToUnknown(defType), param.getValue());
    }

    private void processExpression(Expression expr, boolean accessVarsByValue) {
        processExpression(expr, accessVarsByValue, null);

        // An expression typed T_NEVER gets command 104 after its code, except a throw expression.
        if (expr.getTypeInfo() == TypeInfo.T_NEVER && !(expr instanceof ThrowExpression)) {
            addCmd((short) 104);
        }
    }

    @StopInDumpHash
    private void processExpression(Expression expr, boolean accessVarsByValue, SimpleOperandProvider chainEnd) {
        try {
            // Every expression must carry either type info or a folded value. A folded value takes
            // priority over the node kind, so a binary expression already computed at compile time
            // is pushed as a single constant.
            Preconditions.checkArgument(expr.getTypeInfo() != null || expr.getValue() != null);
            if (expr.getValue() != null) {
                processConstantValue(expr, expr.getValue());
            } else if (expr instanceof RichString) {
                processRichString((RichString)expr);
            } else if (expr instanceof BinaryExpression) {
                processBinaryExpression((BinaryExpression)expr);
            } else if (expr instanceof UnaryExpression) {
                processUnaryExpression((UnaryExpression)expr);
            } else if (expr instanceof StaticVariableAccess) {
                processStaticVariableAccess((StaticVariableAccess)expr, accessVarsByValue);
            } else if (expr instanceof StaticMethodInvocation) {
                processStaticMethodInvocation((StaticMethodInvocation)expr);
            } else if (expr instanceof CollectionInitializer) {
                processCollectionInitializer((CollectionInitializer)expr);
            } else if (expr instanceof DynamicVariableAccess) {
                // Only chain kinds, dynamic access, method calls, indexing and the insistent
                // operator, receive chainEnd, so a safe access anywhere in a chain can jump to the
                // chain's end.
                processDynamicVariableAccess((DynamicVariableAccess)expr, accessVarsByValue, chainEnd);
            } else if (expr instanceof DynamicMethodInvocation) {
                processDynamicMethodInvocation((DynamicMethodInvocation)expr, chainEnd);
            } else if (expr instanceof IndexAccess) {
                processIndexAccess((IndexAccess)expr, accessVarsByValue, chainEnd);
            } else if (expr instanceof AssignExpression) {
                processAssignExpression((AssignExpression)expr);
            } else if (expr instanceof CreatorInvocation) {
                processCreatorInvocation((CreatorInvocation)expr);
            } else if (expr instanceof ThrowExpression) {
                processThrowExpression((ThrowExpression)expr);
            } else if (expr instanceof CastExpression) {
                processCastExpression((CastExpression)expr);
            } else if (expr instanceof IsExpression) {
                processIsExpression((IsExpression)expr);
            } else if (expr instanceof EmptyExpression) {
                processEmptyExpression((EmptyExpression)expr);
            } else if (expr instanceof TernaryOperator) {
                processTernaryOperator((TernaryOperator)expr);
            } else if (expr instanceof Formattable) {
                processFormattable((Formattable)expr);
            } else if (expr instanceof DefaultOperator) {
                processDefaultOperator((DefaultOperator)expr);
            } else if (expr instanceof InsistentOperator) {
                processInsistentOperator((InsistentOperator)expr, accessVarsByValue, chainEnd);
            } else if (expr instanceof Lambda) {
                processLambda((Lambda)expr);
            } else if (expr instanceof MethodRef) {
                processMethodRef((MethodRef)expr);
            } else if (expr instanceof ThisAccess) {
                processThisAccess();
            } else {
                throw new IllegalArgumentException(expr.eClass().toString());
            }
        } catch (Throwable e) {
            throw AstUtil.addNodeInfo(e, expr);
        }
    }

    private void processThisAccess() {
        addCmd((short) 14);
    }

    /**
     * The left operand is absent only inside a case when, where the pushed case value takes its
     * place. When needToAddCastToString asks for it, an empty string constant is pushed first and
     * joined to the left operand by command 50, the code forBinaryOp gives PLUS.
     */
    private void processBinaryExpression(BinaryExpression expr) {
        if (expr.getLeft() != null) {
            if (BslBinderUtils.needToAddCastToString(expr.getLeft(), e -> e.getTypeInfo())) {
                addCmd((short) 1, lookupConstantBuilder(""));
                processExpression(expr.getLeft(), true);
                addCmd((short) 50);
            } else {
                processExpression(expr.getLeft(), true);
            }
        }
        var opCode = expr.getOperation();
        var logJmpAddr = new SimpleOperandProvider();
        // For AND and OR, command 83 or 84 is emitted with logJmpAddr, bound at the very end;
        // other operations emit nothing here, and the bound address is then never referenced.
        addLogJmpCmd(opCode, logJmpAddr);
        processExpression(expr.getRight(), true);
        // Logical operations emit no operator command of their own; command 113 is added only when
        // the right operand's type is not exactly T_BOOLEAN.
        if (BslModelUtils.getOperationType(opCode) == BslModelUtils.BinaryOperationType.LOGICAL) {
            if (!expr.getRight().getTypeInfo().equals(TypeInfo.T_BOOLEAN)) {
                addCmd((short) 113);
            }
        } else if (BslModelUtils.getOperationType(opCode) == BslModelUtils.BinaryOperationType.COMPARATION) {
            // When the left side is missing, the case source's type stands in for it when deciding
            // whether command 116 precedes the comparison.
            if (expr.getLeft() == null) {
                var st = AstUtil.getContainerOfType(expr, CaseStatement.class);
                if (hasUnknownType(st.getSource(), expr.getRight())) {
                    addCmd((short) 116);
                }
            } else if (hasUnknownType(expr.getRight(), expr.getLeft())) {
                addCmd((short) 116);
            }

            addCmd(forBinaryOp(opCode));
        } else {
            addCmd(forBinaryOp(opCode));
        }
        setNextCmdAddr(logJmpAddr);
    }

    private void processUnaryExpression(UnaryExpression expr) {
        processExpression(expr.getOperand(), true);
        addCmd(forUnaryOp(expr.getOperation()));
    }

    /**
     * Chooses how a simple name is read. Eval-context names use 152 or 151, singletons are pushed
     * by type, variables captured by a lambda read the lambda's local copy, object-context names
     * use 25 or 24, globals use 3 or 2 with a meta reference, and module locals use 5 or 4. In
     * each pair the first code is the by-value form, used when accessVariableByValue is true.
     */
    private void processStaticVariableAccess(StaticVariableAccess acc, boolean accessVariableByValue) {

        if (acc.isEvalContext()) {
            // Eval-context and object-context names are looked up by their English name only.
            var name = new Name((acc.getVariable().getNameTerm().en()));
            var cnst = lookupConstantBuilder(name);
            addCmd(accessVariableByValue ? (short) 152 : (short) 151, cnst);
            return;
        }

        if (acc.isSingletonAccess()) {
            addPushSingleton(acc.getTypeInfo().getSingleType());
            return;
        }

        VariableImageBuilder var;
        // A captured variable is always read by value, even when a reference was requested.
        if ((var = getLambdaParam(acc, acc.getVariable(), acc.getLocalDeclaration())) != null) {
            addPushValueCmd(var);
        } else if (acc.isObjectContext()) {
            var name = new Name(acc.getVariable().getNameTerm().en());
            var cnst = lookupConstantBuilder(name);
            addCmd(accessVariableByValue ? (short) 25 : (short) 24, cnst);
        } else if (isGlobal(acc.getVariable())) {
            assert acc.getVariable() instanceof IGcCtMetaProperty;
            var ref = MetaRefBuilder.buildGlobalPropRef((IGcCtMetaProperty)acc.getVariable());
            var cnst = lookupConstantBuilder(ref);
            addCmd(accessVariableByValue ? (short) 3 : (short) 2, cnst);
        } else if (accessVariableByValue) {
            addPushValueCmd(lookupVariableBuilder(acc.getVariable()));
        } else {
            addPushCmd(lookupVariableBuilder(acc.getVariable()));
        }
    }

    /**
     * Returns the lambda's own builder for a variable declared outside the lambda in which it is
     * used, or null when not inside a lambda, when there is no local declaration or when
     * declaration and use share the same code container. computeIfAbsent puts an empty context for
     * the lambda into lambdaExternalVarMap even when the lookup then finds nothing.
     */
    private @Nullable VariableImageBuilder getLambdaParam(
            AstNode node,
            ICompileTimeMetaProperty var,
            VariableDeclaration declr) {
        if (!inLambda() || declr == null) {
            return null;
        }
        var invOwner = AstUtil.getContainerOfType(node, Lambda.class);
        var declrOwner = AstUtil.getContainerOfType(declr, CodeContainer.class);
        if (invOwner == declrOwner) {
            return null;
        }

        var context = Maps.computeIfAbsent(lambdaExternalVarMap, invOwner, k -> new IdentityHashMap<>());
        return context.get(var);
    }

    /**
     * Adds the captured variable as a writable variable and as a parameter with an empty type set
     * and no annotations to currentBuilder, which processLambda has already switched to the
     * lambda, and records it in the lambda's context. It then returns the same variable's builder
     * as seen by the enclosing code, taken from the nearest enclosing lambda that holds it or from
     * variableMap when no such lambda has it; processLambda uses that builder as the pointer to
     * capture.
     */
    private VariableImageBuilder addLambdaParam(
            ICompileTimeMetaProperty var,
            Lambda lambda) {
        assert var instanceof VariableDeclarationBinding;
        var context = Maps.computeIfAbsent(lambdaExternalVarMap, lambda,
                k -> new IdentityHashMap<>());
        var variableBuilder = currentBuilder.addVariable(var.getNameTerm(), false);
        currentBuilder.addParam(
                var.getNameTerm(),
                G5TypeSet.emptyTypeSet(),
                null,
                Collections.emptySet());
        context.put(var, variableBuilder);

        // Look for the variable in the contexts of the enclosing lambdas, then in the method itself.
        var owner = (AstNode)lambda.eContainer();
        // Each pass moves up to the next enclosing Lambda; reaching the top without a match falls
        // back to lookupVariableBuilder, which finds the method-level builder or creates one in
        // currentBuilder.
        while (true) {
            owner = AstUtil.getContainerOfType(owner.eContainer(), Lambda.class);
            if (owner == null) {
                return lookupVariableBuilder(var);
            }
            var ownerContext = lambdaExternalVarMap.get(owner);
            if (ownerContext == null) {
                continue;
            }
            var builderInOwner = ownerContext.get(var);
            if (builderInOwner != null) {
                return builderInOwner;
            }
        }
    }

    /**
     * Eval-context calls push their arguments and call info and emit command 150 with the English
     * method name; their position info is not recorded.
     */
    private void processStaticMethodInvocation(StaticMethodInvocation inv) {
        if (inv.isEvalContext()) {
            var name = new Name(inv.getMethod().getNameTerm().en());
            var cnst = lookupConstantBuilder(name);
            int count = processParams(null, inv.getMethod(), inv.getParams());
            pushCallInfo(count, callAsFunc(inv), (short) 0);
            addCmd((short) 150, cnst);
            return;
        }
        addStartPositionInfo(inv);
        // Static calls to a locally declared method call its method builder with call type 0.
        // Other static calls push the module owner type first and use call type 2 for enum owners,
        // 3 otherwise, calling a static meta reference.
        if (inv.isStatic()) {
            if (inv.getLocalDeclaration() != null) {
                int count = processParams(module.getOwner(), inv.getMethod(), inv.getParams());
                pushCallInfo(count, callAsFunc(inv), (short) 0);
                addCmd((short) 41, lookupMethodBuilder(inv.getLocalDeclaration()));
                addStopPositionInfo(inv);
                return;
            }
            addCmd((short) 1, lookupConstantBuilder(module.getOwner()));
            short callType = module.getOwner() instanceof G5EnumType ? (short) 2 : (short) 3;
            int count = processParams(module.getOwner(), inv.getMethod(), inv.getParams());
            pushCallInfo(count, callAsFunc(inv), callType);
            addCmd((short) 41, lookupConstantBuilder(
                    createMetaRef(inv.getMethod(), true)));
            addStopPositionInfo(inv);
            return;
        }

        // A lambda call pushes the value of the prefix variable holding the lambda before the
        // arguments.
        if (inv.getMethod() instanceof LambdaCallMethod) {
            processStaticVariableAccess(inv.getPrefix(), true);
        }

        // Call type 1 for object context, 5 for a lambda call, 4 for a global method and 0 for a
        // method of this module; the branches below pick the command 41 operand from the same
        // value.
        short callType = inv.isObjectContext() ? (short) 1 :
            inv.getMethod() instanceof LambdaCallMethod ? (short) 5 :
                isGlobal(inv.getMethod()) ? (short) 4 :
                    (short) 0;

        int count = processParams(module.getOwner(), inv.getMethod(), inv.getParams());
        pushCallInfo(count, callAsFunc(inv), callType);

        // Unresolved generic arguments on the call add command 116 before the call, as with other
        // dynamic accesses.
        if (hasUnknownGenParams(inv)) {
            addCmd((short) 116);
        }

        if (callType == 5) {
            if (isDynamicInvocation(inv)) {
                addCmd((short) 116);
            }
            addCmd((short) 41);
        } else if (callType == 1) {
            // An object-context call without a resolved method is made by its raw name instead of
            // a meta reference.
            Object value = inv.getMethod() != null ?
                    createMetaRef(inv.getMethod(), false) :
                    inv.getName();
            addCmd((short) 41, lookupConstantBuilder(value));
        } else if (callType == 4) {
            assert inv.getMethod() instanceof IGcCtMetaMethod;
            addCmd((short) 41, lookupConstantBuilder(
                    MetaRefBuilder.buildGlobalMethodRef((IGcCtMetaMethod)inv.getMethod())));
        } else {
            assert callType == 0;
            addCmd((short) 41, lookupMethodBuilder(inv.getLocalDeclaration()));
        }

        addStopPositionInfo(inv);
    }

    /**
     * True only when the call has a generic binding and at least one of its type arguments
     * contains an unknown part.
     */
    boolean hasUnknownGenParams(MethodInvocation<?> inv) {
        if (inv.getGenMethod() == null) {
            return false;
        }
        for (var arg : inv.getGenMethod().getTypeArgs()) {
            if (IG5Type.hasUnknown(arg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The call info is pushed after the arguments; CallInfo packs the entry count, whether a
     * result is expected and the call type into one operand.
     */
    private void pushCallInfo(int argsCount, boolean asFunc, short callType) {
        addCmd((short) 40, CallInfo.makeOperand(argsCount, asFunc, callType));
    }

    /**
     * Command 115 takes the end address bound after the default expression, so the default is
     * evaluated only on the path that reaches it.
     */
    private void processDefaultOperator(DefaultOperator op) {
        processExpression(op.getSource(), true);
        var endAddr = new SimpleOperandProvider();
        addCmd((short) 115, endAddr);
        processExpression(op.getDefault(), true);
        setNextCmdAddr(endAddr);
    }

    private void processInsistentOperator(InsistentOperator op, boolean accessVarsByValue,
            SimpleOperandProvider chainEnd) {
        // Only the outermost node of a chain creates the end placeholder; inner nodes reuse the
        // one passed down, so every safe step in the chain targets the same address after the
        // whole chain.
        var isChainEnd = AstUtil.isChainEnd(op);
        if (isChainEnd) {
            chainEnd = new SimpleOperandProvider();
        }

        processExpression(op.getSource(), accessVarsByValue, chainEnd);

        // Command 114 follows the source, the same command addTypeChecksIfNeeded emits when an
        // undefined value may reach a variable that does not allow it.
        addCmd((short) 114);

        if (isChainEnd) {
            setNextCmdAddr(chainEnd);
        }
    }

    private void processDynamicVariableAccess(DynamicVariableAccess acc, boolean accessVarsByValue,
            SimpleOperandProvider chainEnd) {
        if (acc.isSingletonAccess()) {
            addPushSingleton(acc.getTypeInfo().getSingleType());
            return;
        }

        // A member read on the global object is a global property read with codes 3 or 2, like a
        // global simple name, with no chain handling.
        if (acc.getSource() instanceof GlobalAccess) {
            assert acc.getVariable() instanceof IGcCtMetaProperty;
            var ref = MetaRefBuilder.buildGlobalPropRef((IGcCtMetaProperty)acc.getVariable());
            var cnst = lookupConstantBuilder(ref);
            addCmd(accessVarsByValue ? (short) 3 : (short) 2, cnst);
            return;
        }

        var isChainEnd = AstUtil.isChainEnd(acc);
        if (isChainEnd) {
            chainEnd = new SimpleOperandProvider();
        }

        // A resolved member is named by its English name; an unresolved one uses the written name,
        // which must not be package-qualified.
        IName name;
        if (acc.getVariable() != null) {
            assert acc.getVariable() instanceof ITypeCtMetaProperty;
            name = new Name(acc.getVariable().getNameTerm().en());
        } else {
            assert !(acc.getName().asName() instanceof PQName);
            name = new Name(acc.getName().asName().toString());
        }
        var constant = lookupConstantBuilder(name);

        processExpression(acc.getSource(), true, chainEnd);
        // For a safe access, command 85 follows the source with chainEnd as its target, before the
        // member read.
        if (acc.isSafe()) {
            addCmd((short) 85, chainEnd);
        }

        if (accessVarsByValue) {
            addCmd((short) 21, constant);
        } else {
            addCmd((short) 20, constant);
        }

        if (isChainEnd) {
            setNextCmdAddr(chainEnd);
        }
    }

    /**
     * Handles calls of the form source.method(...). Calls on the global object are global calls
     * with call type 4. Otherwise the source is evaluated with the chain end passed down, an
     * optional safe-access command 85 follows, arguments and call info are pushed and command 41
     * calls by meta reference, by raw name when unresolved, or with no operand for lambda calls.
     */
    private void processDynamicMethodInvocation(DynamicMethodInvocation inv, SimpleOperandProvider chainEnd) {
        if (inv.getSource() instanceof GlobalAccess) {
            addStartPositionInfo(inv.getName());
            int count = processParams(null, inv.getMethod(), inv.getParams());
            pushCallInfo(count, callAsFunc(inv), (short) 4);
            assert inv.getMethod() instanceof IGcCtMetaMethod;
            addCmd((short) 41, lookupConstantBuilder(
                    MetaRefBuilder.buildGlobalMethodRef((IGcCtMetaMethod)inv.getMethod())));
            addStopPositionInfo(inv);
            return;
        }

        var isChainEnd = AstUtil.isChainEnd(inv);
        if (isChainEnd) {
            chainEnd = new SimpleOperandProvider();
        }

        processExpression(inv.getSource(), true, chainEnd);
        if (inv.isSafe()) {
            addCmd((short) 85, chainEnd);
        }

        // A lambda stored in a property is first read from the source by value with command 21,
        // and then called as call type 5.
        if (inv.getMethod() instanceof LambdaCallMethod) {
            var name = new Name(((LambdaCallMethod)inv.getMethod())
                    .getProperty().getNameTerm().en());
            var constant = lookupConstantBuilder(name);
            addCmd((short) 21, constant);
        }

        addStartPositionInfo(inv.getName());

        short callType;
        IG5Type receiverType = null;
        if (inv.getMethod() instanceof LambdaCallMethod) {
            callType = 5;
        } else if (!inv.isStatic()) {
            callType = 2;
            if (inv.getMethod() != null) {
                receiverType = BslBinderUtils.getTypeIfCanAccessMembers(inv.getSource().getTypeInfo())
                    .getSingleType();
            }
        } else {
            // A static call on an enum type to a method whose owner has TypeG5Type as a base is
            // made as an instance call on the enum type with call type 2; other static calls use
            // call type 3 with the source type as receiver.
            if (inv.getSource().getValue() instanceof G5EnumType
                    && inv.getMethod().owner().hasBaseWithSpec( TypeG5Type.INSTANCE)) {
                    callType = 2;
                    receiverType = (G5EnumType)inv.getSource().getValue();
            } else {
                callType = 3;
                receiverType = (IG5Type)inv.getSource().getValue();
            }
        }

        // Meta markers of the next call in the chain are emitted with command 42 before this
        // call's arguments.
        var nextInv = AstUtil.getNextInvocation(inv);
        if (nextInv != null && nextInv.getMethod() != null) {
            for (var marker : nextInv.getMethod().getMetaMarkers()) {
                addCmd((short) 42, lookupConstantBuilder(marker));
            }
        }

        int count = processParams(receiverType, inv.getMethod(), inv.getParams());
        pushCallInfo(count, callAsFunc(inv), callType);
        if (hasUnknownGenParams(inv)) {
            addCmd((short) 116);
        }
        if (callType == 5) {
            if (isDynamicInvocation(inv)) {
                addCmd((short) 116);
            }
            addCmd((short) 41);
        } else if (inv.getMethod() == null) {
            addCmd((short) 41, lookupConstantBuilder(inv.getName().asName()));
        } else {
            if (isDynamicInvocation(inv)) {
                addCmd((short) 116);
            }
            addCmd((short) 41, lookupConstantBuilder(
                    createMetaRef(inv.getMethod(), callType == 3)));
        }

        addStopPositionInfo(inv);

        if (isChainEnd) {
            setNextCmdAddr(chainEnd);
        }
    }

    /**
     * Evaluates source and index, then either checks the index against the resolved key type or,
     * for a dynamic access, emits 116, and reads with 23 by value or 22 by reference.
     */
    private void processIndexAccess(IndexAccess acc, boolean accessByValue, SimpleOperandProvider chainEnd) {
        boolean isChainEnd = AstUtil.isChainEnd(acc);
        if (isChainEnd) {
            chainEnd = new SimpleOperandProvider();
        }
        processExpression(acc.getSource(), true, chainEnd);
        processExpression(acc.getIndex(), true);
        if (!isDynamicAccess(acc)) {
            addTypeChecksIfNeeded(acc.getKeyType(), acc.getIndex());
        } else {
            addCmd((short) 116);
        }
        if (accessByValue) {
            addCmd((short) 23);
        } else {
            addCmd((short) 22);
        }
        if (isChainEnd) {
            setNextCmdAddr(chainEnd);
        }
    }

    @SuppressWarnings("null")
    private void processCreatorInvocation(CreatorInvocation creator) {
        addStartPositionInfo(creator);

        var type = creator.getTypeName().getG5Type();

        // Call info for a constructor always uses call type 0 and never expects a result.
        int count = processParams(type, creator.getCtor(), creator.getParams());
        pushCallInfo(count, false, (short) 0);

        if (creator.getCtor() != null) {
            // For a generic type, the concrete type is pushed as a constant before the
            // constructor's meta reference, since the meta reference alone carries no type
            // arguments.
            if (type instanceof G5GenType) {
                addCmd((short) 1, lookupConstantBuilder(type));
            }
            addCmd((short) 130,
                    lookupConstantBuilder(createCtorMetaRef(creator.getCtor())));
        } else {
            // Without a resolved constructor, command 130 gets only the type constant.
            addCmd((short) 130, lookupConstantBuilder(type));
        }

        addStopPositionInfo(creator);
    }

    private void processConstantValue(AstNode node, Object value) {
        // A query literal with embedded expressions evaluates each one, pushes call info with call
        // type 6 and their count, and emits command 17 with the literal's value; without
        // expressions its value is pushed like any other constant.
        if (node instanceof QueryLiteral) {
            var qliteral = (QueryLiteral)node;
            if (qliteral.getExpressions().isEmpty()) {
                addCmd((short) 1, lookupConstantBuilder(value));
            } else {
                for (var expr : qliteral.getExpressions()) {
                    processExpression(expr, true);
                }
                pushCallInfo(qliteral.getExpressions().size(), true, (short) 6);
                addCmd((short) 17, lookupConstantBuilder(value));
            }
        } else {
            // Undefined, true and false have their own commands 12, 11 and 10; every other value
            // becomes a module constant.
            if (value instanceof UndefinedG5Type.UndefinedValue) {
                addCmd((short) 12);
            } else if (value instanceof Boolean) {
                addCmd(((Boolean)value).booleanValue() ? (short) 11 : (short) 10);
            } else {
                addCmd((short) 1, lookupConstantBuilder(value));
            }
        }
    }

    /**
     * Lambda bodies are emitted inline: command 80 to lambdaEndAddr first skips the body in the
     * enclosing code. The body goes into a new anonymous, LOCAL method builder, with captured
     * variables added as extra parameters. After the end address, the enclosing code creates the
     * callable: command 6 with a context builder when variables are captured, otherwise command 7
     * with a method-reference operand.
     */
    private void processLambda(Lambda lambda) {
        var lambdaEndAddr = new SimpleOperandProvider();
        addCmd((short) 80, lambdaEndAddr);
        var retTti = lambda.getReturnType();

        var mName = currentBuilder.getName();
        var prefix = getLambdaPrefix(lambda);

        // The number comes from the enclosing builder, so names are numbered per enclosing method
        // or lambda.
        int lambdaNumber = currentBuilder.addLambda();

        // Example: a lambda numbered 2 passed to a parameter named onClick in method Run gets the
        // English name Run$onClick2, with the Russian name built the same way from the Russian
        // terms.
        Term lambdaName = Term.term(mName.en() + "$" + prefix.en() + lambdaNumber, mName.ru() + "$" + prefix.ru() + lambdaNumber);
        var prevBuilder = currentBuilder;
        currentBuilder = moduleBuilder.addMethod(
                lambdaName,
                null,
                false, // native lambdas are not abstract
                false, // native lambdas are not overriding
                Collections.emptySet());
        currentBuilder.setAnonymous(true);

        var container = AstUtil.getContainerOfType(lambda, Method.class);
        var extInfo = AstUtil.getAdapter(
                container,
                ExtMethodInfoAdapter.class);
        if (extInfo != null) {
            var lambdaExtPres = Term.term(
                    extInfo.explicitPresentation.en() + "$" + prefix + lambdaNumber,
                    extInfo.explicitPresentation.ru() + "$" + prefix + lambdaNumber);

            currentBuilder.setExplicitInfo(lambdaExtPres);
        }

        // A lambda is a function only when it has a return type other than T_VOID, and only then
        // are return types set.
        var isFunc = retTti != null && !TypeInfo.T_VOID.equals(retTti);
        currentBuilder.setFunction(isFunc);
        if (isFunc) {
            currentBuilder.setReturnTypes(GenericUtils.typesUser(retTti.getTypes()));
        }

        currentBuilder.setVisibilityScope(VisibilityScope.LOCAL);
        currentBuilder.setStartAddr(moduleBuilder.getNextCommandAddr());
        // Declared parameters are registered first, so captured variables are appended after them
        // by addLambdaParam.
        processParameters(lambda.getParameters());

        LambdaImageBuilder lambdaBuilder = null;
        // The context builder is added to the enclosing builder, and each captured variable's
        // pointer is taken from the enclosing scope's builder returned by addLambdaParam.
        if (!lambda.getExtContext().isEmpty()) {
            lambdaBuilder = prevBuilder.addLambdaWithContext();
            for (var prop: lambda.getExtContext()) {
                var builderInOwner = addLambdaParam(prop, lambda);
                lambdaBuilder.addLocalPtr(builderInOwner.getOperand());
            }
            lambdaBuilder.setMethodPtr(currentBuilder.getOperand());
        }
        processStatements(lambda.getStatements());
        addCmdSetOp((short) 120, currentBuilder.getEndMethodAddr());
        addStopPositionInfo(lambda);

        setNextCmdAddr(lambdaEndAddr);
        if (!lambda.getExtContext().isEmpty()) {
            addCmd((short) 6, lambdaBuilder);
        } else {
            addCmd((short) 7, operandModifier(currentBuilder, op -> ContextMethodRefInfo.makeOperand(op, false)));
        }
        // Restoring the enclosing builder and removing the lambda's context lets sibling lambdas
        // start with an empty capture map.
        currentBuilder = prevBuilder;
        lambdaExternalVarMap.remove(lambda);
    }

    @SuppressWarnings("unused")
    private int getFirstStatementLine(Block block) {
        AstNode node = block;
        if (!block.getStatements().isEmpty()) {
            node = (AstNode)block.getStatements().get(0);
        }
        return AstUtil.getStartLineAndColumn(node).getLine();
    }

    /**
     * Picks the text placed between the method name and the number in a lambda's name. A named
     * argument gives its name; a positional argument gives the parameter name at its index from
     * the resolved method or constructor; a variable declaration, directly or through a literal
     * initializer, gives the variable name; the right side of an assignment gives the target name
     * for simple or member targets. Anything else yields an empty term.
     */
    private Term getLambdaPrefix(Lambda lambda) {
        if (lambda.eContainmentFeature() == ModelPackage.Literals.NAMED_PARAM__VALUE) {
            var param = (NamedParam)lambda.eContainer();
            if (G5Strings.isNotNullOrEmpty(param.getName())) {
                return Term.term(param.getName());
            }
            var paramsContainer = (ParamsContainer)param.eContainer();
            var argIndx = BslModelUtils.getParamIndex(paramsContainer, lambda);
            var invContainer = paramsContainer.eContainer();
            if (invContainer instanceof MethodInvocation) {
                var inv = (MethodInvocation<?>)invContainer;
                if (inv.getMethod() != null) {
                    return inv.getMethod().getParameterNameTerm(argIndx);
                }
            } else if (invContainer instanceof CreatorInvocation) {
                var ci = (CreatorInvocation) invContainer;
                if (ci.getCtor() != null) {
                    return ci.getCtor().getParameterNameTerm(argIndx);
                }
            }
        }

        var container = lambda.eContainer();
        if (container instanceof LiteralInitializer) {
            container = container.eContainer();
        }

        if (container instanceof VariableDeclaration) {
            return Term.term(((VariableDeclaration)container).getName());
        }

        if (lambda.eContainmentFeature() == ModelPackage.Literals.ASSIGN_EXPRESSION__RIGHT) {
            var left = ((AssignExpression)container).getLeft();
            if (left instanceof StaticVariableAccess) {
                return Term.term(((StaticVariableAccess)left).getName());
            } else if (left instanceof DynamicVariableAccess) {
                return Term.term(((DynamicVariableAccess)left).getName().getName());
            }
        }
        return Term.term("");
    }

    /**
     * A simple body's value is returned with command 32 unless the lambda returns T_VOID. There is
     * no jump to the end here; execution falls through to the 120 that processLambda emits after
     * the body.
     */
    private void processLambdaSimpleBody(LambdaSimpleBody body) {
        processExpression(body.getExpression(), true);
        var retType = ((Lambda)body.eContainer()).getReturnType();
        if (!retType.equals(TypeInfo.T_VOID)) {
            addTypeChecksIfNeeded(retType, body.getExpression());
            addCmd((short) 32);
        }
        var tryNestedCount = AstUtil.getTryAndUsingUpwardCount(body);
        if (tryNestedCount > 0) {
            addCmd((short) 102, tryNestedCount);
        }
    }

    /**
     * Builds a method reference. The function type's generic parameter count minus one, minus one
     * more when an instance is needed, is the number of parameters the reference takes; the rest
     * of the method's parameters are skipped. Example: three generic parameters with an instance
     * needed give 3 - 1 - 1 = 1, so a method with two parameters skips 1.
     */
    private void processMethodRef(MethodRef ref) {
        var funcType = (G5GenType)ref.getTypeInfo().getSingleType();
        var meta = ref.getMeta();
        var offset = !BslBinderUtils.refNeedInstance(ref) ? 0 : 1;
        var refParamsCount = funcType.getSpec().genParamsCount() - 1 - offset;
        var skipped = meta.getParametersCount() - refParamsCount;
        assert skipped >= 0;
        if (ref.isSingletonAccess()) {
            addPushSingleton(ref.getType());
            pushRefInfo(ref, skipped);
            var operand = lookupConstantBuilder(createMetaRef(ref));
            // The meta-reference operand is shifted left one bit with the low bit 0; the
            // object-context branch sets the low bit to 1. Example: operand 5 becomes 10 here and
            // 11 there.
            addCmd((short) 9,
                    operandModifier(operand, op -> op << 1));
        } else if (ref.isContext() && !thisAllowed(ref)) {
            addCmd((short) 1, lookupConstantBuilder(ref.getType()));
            pushRefInfo(ref, skipped);
            addCmd((short) 8, lookupConstantBuilder(createMetaRef(ref)));
        } else if (ref.isContext()) {
            if (ref.isStatic() && ref.getLocalDeclaration() == null) {
                IG5Type type = module.getOwner();
                // For an enum module whose referenced method is owned by TypeG5Type, the pushed
                // type is TypeG5Type.of(enum type) instead of the enum type.
                if (type instanceof G5EnumType && ref.getMeta().owner() == TypeG5Type.INSTANCE) {
                    type = TypeG5Type.of(type);
                }
                addCmd((short) 1, lookupConstantBuilder(type));
                pushRefInfo(ref, skipped);
                addCmd((short) 8, lookupConstantBuilder(createMetaRef(ref)));
                return;
            }
            pushRefInfo(ref, skipped);
            var meth = (ICompileTimeMetaMethod)ref.getMeta();
            if (ref.getLocalDeclaration() != null) {
                var operand = lookupMethodBuilder(ref.getLocalDeclaration());
                addCmd((short) 7,
                        operandModifier(operand, op -> ContextMethodRefInfo.makeOperand(op, false)));
            } else if (ref.isObjectContext()) {
                var operand = lookupConstantBuilder(createMetaRef(ref));
                addCmd((short) 9,
                        operandModifier(operand, op -> (op << 1) | 1));
            } else if (isGlobal(meth)) {
                assert meth instanceof IGcCtMetaMethod;
                var operand = lookupConstantBuilder(
                        MetaRefBuilder.buildGlobalMethodRef((IGcCtMetaMethod)meth));
                addCmd((short) 7,
                        operandModifier(operand, op -> ContextMethodRefInfo.makeOperand(op, true)));
            } else {
                throw new IllegalStateException();
            }
        } else if (ref.isInstanceMethodRef()) {
            processStaticVariableAccess(ref.getFirst(), true);
            addTypeChecksIfNeeded(TypeInfo.typeInfo(ref.getType()), ref.getFirst());
            pushRefInfo(ref, skipped);
            var operand = lookupConstantBuilder(createMetaRef(ref));
            addCmd((short) 9,
                    operandModifier(operand, op -> op << 1));
        } else {
            addCmd((short) 1, lookupConstantBuilder(ref.getType()));
            pushRefInfo(ref, skipped);
            addCmd((short) 8, lookupConstantBuilder(createMetaRef(ref)));
        }
    }

    /**
     * This is available only inside a non-static method; code outside any method gets false.
     */
    private boolean thisAllowed(AstNode node) {
        var meth = AstUtil.getContainerOfType(node, Method.class);
        if (meth != null) {
            return !meth.isStatic();
        }
        return false;
    }

    private MetaRefBuilder.MetaRef createMetaRef(MethodRef ref) {
        return MetaRefBuilder.build(ref.getMeta(), ref.isStatic());
    }

    private MetaRefBuilder.MetaRef createMetaRef(ICompileTimeMetaMethod meth, boolean isStatic) {
        return MetaRefBuilder.build(meth, isStatic);
    }

    @SuppressWarnings("unused")
    private MetaRefBuilder.MetaRef createMetaRef(ICompileTimeMetaProperty prop) {
        return MetaRefBuilder.build(prop, false);
    }

    /**
     * Emits nothing when no parameters are skipped and there is no generic binding. Otherwise the
     * generic type arguments are pushed last to first, then command 16 with the skipped count and
     * type-argument count packed by MethodRefInfo.
     */
    private void pushRefInfo(MethodRef ref, int skipped) {
        var generic = ref.getGenMethod();
        if (skipped == 0 && generic == null) {
            return;
        }
        if (generic != null) {
            var args = generic.getTypeArgs();
            for (var i = args.size() - 1; i >= 0; --i) {
                addCmd((short) 1, lookupConstantBuilder(G5TypeSet.typeSet(args.get(i))));
            }
        }
        addCmd((short) 16, MethodRefInfo.makeOperand(
                skipped,
                generic == null ? 0 : generic.getTypeArgCount()));
    }

    private MetaRefBuilder.MetaRef createCtorMetaRef(IParameterCollection ctor) {
        return MetaRefBuilder.build(ctor, false);
    }

    private void processCastExpression(CastExpression expr) {
        processExpression(expr.getSource(), true);
        var typeInfo = expr.getTypes().getTypeInfo();
        // A cast to error or unknown types emits no check, so the source value is left unchanged.
        if (typeInfo.isErrorOrUnknown()) { //Invalid types
            return;
        }
        addStartPositionInfo(expr.getTypes());
        if (!typeInfo.isCompound()) {
            addCmd((short) 111, lookupConstantBuilder(typeInfo.getSingleType()));
        } else {
            addCmd((short) 111, lookupConstantBuilder(G5TypeSet.typeSet(typeInfo.getTypes())));
        }
        addStopPositionInfo(expr.getTypes());
    }

    private void processIsExpression(IsExpression expr) {
        if (expr.getSource() != null) {
            processExpression(expr.getSource(), true);
        }
        // The type test always uses a G5TypeSet constant, even for a single type, unlike the
        // casts, which push a lone type directly.
        var typeInfo = expr.getTypes().getTypeInfo();
        if (!typeInfo.isCompound()) {
            addCmd((short) 110, lookupConstantBuilder(
                    G5TypeSet.typeSet(typeInfo.getSingleType())));
        } else {
            addCmd((short) 110, lookupConstantBuilder(
                    G5TypeSet.typeSet(typeInfo.getTypes())));
        }
        // Negation appends 71, the code forUnaryOp gives NOT.
        if (expr.isNegation()) {
            addCmd((short) 71);
        }
    }

    private void processEmptyExpression(EmptyExpression expr) {
        addCmd((short) 13);
    }

    /**
     * Concatenates the parts in order. Each mask entry says whether a part is literal text or an
     * expression, and expression parts take the next entry of getExpressions(). Non-string values
     * are converted by command 49 with operand 1 for INTER_PRES and 0 otherwise, and every part
     * after the first is joined with 50, the PLUS code. Example: text "a", then a number x: push
     * "a", x, 49 0, 50.
     */
    private void processRichString(RichString rich) {
        if (rich.isLiteral()) {
            // Fully literal strings are expected to carry a folded value and be pushed as
            // constants by processExpression, so reaching here with one throws.
            throw new IllegalStateException();
        }

        var i = 0;
        var exprNum = 0;
        for (var part : rich.getParts()) {
            var kind = rich.getMask().get(i);

            if (kind != RichStrPartKind.STRING) {
                var expr = rich.getExpressions().get(exprNum);
                processExpression(expr, true);
                if (!TypeInfo.T_STRING.equals(expr.getTypeInfo())) {
                    if (kind == RichStrPartKind.INTER_PRES) {
                        addCmd((short) 49, 1);
                    } else {
                        addCmd((short) 49, 0);
                    }
                }
                if (i != 0) {
                    addCmd((short) 50);
                }
                ++exprNum;
            } else {
                addCmd((short) 1, lookupConstantBuilder(part));
                if (i != 0) {
                    addCmd((short) 50);
                }
            }
            ++i;
        }
    }

    /**
     * Pushes the format string, then the value, and formats with command 49 operand 2, the same
     * command string interpolation uses.
     */
    private void processFormattable(Formattable expr) {
        addCmd((short) 1, lookupConstantBuilder(
                expr.getFormatString()));
        processExpression(expr.getSource(), true);
        addCmd((short) 49, 2);
    }

    /**
     * Both branches leave their value at the same place: the true branch jumps over the false one
     * to endAddr, and command 81 on the condition leads to falseAddr.
     */
    private void processTernaryOperator(TernaryOperator ternOp) {
        processExpression(ternOp.getCondition(), true);
        var falseAddr = new SimpleOperandProvider();
        addCmd((short) 81, falseAddr);
        processExpression(ternOp.getTrueExpression(), true);
        var endAddr = new SimpleOperandProvider();
        addCmd((short) 80, endAddr);
        setNextCmdAddr(falseAddr);
        processExpression(ternOp.getFalseExpression(), true);
        setNextCmdAddr(endAddr);
    }

    private void processScopeStatement(ScopeStatement scope) {
        processStatements(scope.getStatements());
        addPopVarsCmd(scope);
    }

    /**
     * Arrays, sets and maps differ only in the creation command, 141, 140 and 142; all three
     * receive the element list and the concrete generic type.
     */
    private void processCollectionInitializer(CollectionInitializer node) {
        switch (node.getKind()) {
        case ARRAY:
            addCollectionInitInvocation(
                    (short) 141,
                    (G5GenType)node.getTypeInfo().getSingleType(),
                    node.getParams());
            break;
        case SET:
            addCollectionInitInvocation(
                    (short) 140,
                    (G5GenType)node.getTypeInfo().getSingleType(),
                    node.getParams());
            break;
        case MAP:
            addCollectionInitInvocation(
                    (short) 142,
                    (G5GenType)node.getTypeInfo().getSingleType(),
                    node.getParams());
            break;
        default:
            throw new IllegalStateException(node.getKind() + "");
        }
    }

    private void addCollectionInitInvocation(short code, G5GenType type, List<Expression> params) {
        assert IG5Type.hasNoUnknownParams(type);

        // Map types check even arguments against type argument 0 and odd ones against type
        // argument 1; arrays and sets check every element against type argument 0. Example: a map
        // literal with k1, v1, k2, v2 checks k1 and k2 as keys and v1 and v2 as values. Empty type
        // arguments count as unknown and produce no checks.
        var keyType = TypeInfo.emptyToUnknown(type.typeArg(0));
        var valueType = type.getGenericBase(ReadableMapG5Type.INSTANCE) != null ?
                TypeInfo.emptyToUnknown(type.typeArg(1)) : keyType;

        for (var i = 0; i < params.size(); ++i) {
            var param = params.get(i);
            processExpression(param, true);
            addTypeChecksIfNeeded(i % 2 == 0 ? keyType : valueType, param);
        }

        // Call info with call type 0 and the element count precedes the creation command.
        pushCallInfo(params.size(), false, (short) 0);
        addCmd(code, lookupConstantBuilder(type));
    }

    /**
     * Creates the method builder on first request, from a call site or from the declaration, and
     * caches it by meta method so every later request returns the same builder. Extension info
     * sets the explicit presentation, and methods with a return value are marked as functions with
     * their return types.
     */
    private MethodImageBuilder lookupMethodBuilder(Method method) {
        var meth = method.getMethod();
        var methodBuilder = methodMap.get(meth);
        if (methodBuilder != null) {
            return methodBuilder;
        }

        assert !isGlobal(meth);
        var typeMethod = meth;
        methodBuilder = moduleBuilder.addMethod(
                meth.getNameTerm(),
                method.getMethod().owner(),
                typeMethod.isAbstract(),
                typeMethod.isOverride(),
                meth.getAnnotations());

        var extInfo = AstUtil.getAdapter(method, ExtMethodInfoAdapter.class);
        if (extInfo != null) {
            methodBuilder.setExplicitInfo(extInfo.explicitPresentation);
        }

        methodMap.put(meth, methodBuilder);

        if (meth.hasReturnValue()) {
            methodBuilder.setFunction(true);
            methodBuilder.setReturnTypes(GenericUtils.typesUser(meth.getReturnTypes()));
        }

        methodBuilder.setVisibilityScope(meth.getVisibilityScope());

        return methodBuilder;
    }

    /**
     * Unregistered module variables are created on first use in whichever builder is current,
     * which can be a lambda's, and then cached.
     */
    private VariableImageBuilder lookupVariableBuilder(ICompileTimeMetaProperty var) {
        var variableBuilder = variableMap.get(var);
        if (variableBuilder != null) {
            return variableBuilder;
        }
        assert !isGlobal(var);
        variableBuilder = currentBuilder.addVariable(var.getNameTerm(), !var.isWriteable());
        variableMap.put(var, variableBuilder);
        return variableBuilder;
    }

    /**
     * The module builder owns the constant pool; equal lookups are expected to share a constant
     * there.
     */
    private ConstantBuilder lookupConstantBuilder(Object value) {
        return moduleBuilder.lookupConstant(value);
    }

    private void addStartPositionInfo(AstNode node) {
        var position = getFixedPosition(node, AstUtil.getStartLineAndColumn(node));
        moduleBuilder.addStartPositionInfo(position.getLine(), position.getColumn());
    }

    private void addStopPositionInfo(AstNode node) {
        var position = getFixedPosition(node, AstUtil.getEndLineAndColumn(node));
        moduleBuilder.addStopPositionInfo(position.getLine(), position.getColumn());
    }

    /**
     * Methods with extension info have their line numbers shifted so that the first statement maps
     * to the explicit start line. For example, native line 40, first statement at 35 and explicit
     * start 10 give 15. A method with no statements is anchored at its own start instead.
     */
    private static LineAndColumn getFixedPosition(AstNode node, LineAndColumn nativePosition) {
        var meth = AstUtil.getContainerOfType(node, Method.class);
        if (meth == null) {
            return nativePosition;
        }

        var extInfo = AstUtil.getAdapter(meth, ExtMethodInfoAdapter.class);
        if (extInfo == null) {
            return nativePosition;
        }

        var methStart = AstUtil.getStartLineAndColumn(meth.getStatements().isEmpty() ?
                (AstNode)meth :
                (AstNode)meth.getStatements().get(0));
        int line = nativePosition.getLine() - methStart.getLine() + extInfo.explicitStartLine;

        return LineAndColumn.from(line, nativePosition.getColumn());
    }

    private void addCmd(short code) {
        moduleBuilder.addCommand(code);
    }

    /**
     * Binds the provider to the address of the command just emitted, as opposed to setNextCmdAddr,
     * which uses the next free address.
     */
    private void addCmdSetOp(short code, SimpleOperandProvider providerToSet) {
        var addr = moduleBuilder.addCommand(code);
        providerToSet.setOperand(addr);
    }

    private void addCmd(short code, int operand) {
        moduleBuilder.addCommand(code, operand);
    }

    /**
     * The modifier runs each time getOperand is called, not when the provider is created, so a
     * placeholder that is still unbound can be wrapped and read later, after it is bound.
     */
    private static IOperandProvider operandModifier(IOperandProvider provider, Function<Integer, Integer> modifier) {
        return () -> modifier.apply(provider.getOperand());
    }

    private static IOperandProvider increasedOperand(IOperandProvider provider, int incr) {
        return operandModifier(provider, i -> i + incr);
    }

    private void addCmd(short code, IOperandProvider operand) {
        moduleBuilder.addCommand(code, operand);
    }

    private void addPushSingleton(IG5Type type) {
        assert type instanceof G5SingletonType;
        addCmd((short) 15, lookupConstantBuilder(type));
    }

    /**
     * Returns the address of the push command so addPushCmdSetOp can make it a jump target.
     */
    private int addPushCmd(VariableImageBuilder varBldr) {
        return moduleBuilder.addCommand((short) 4, varBldr);
    }

    private void addPushValueCmd(VariableImageBuilder varBldr) {
        moduleBuilder.addCommand((short) 5, varBldr);
    }

    private void addPushCmdSetOp(VariableImageBuilder varBldr, SimpleOperandProvider providerToSet) {
        var addr = addPushCmd(varBldr);
        providerToSet.setOperand(addr);
    }

    /**
     * Only AND and OR get a command emitted before the right operand is evaluated: 83 for AND, 84
     * for OR; other operations emit nothing here.
     */
    private void addLogJmpCmd(BinaryOperation opCode, IOperandProvider operand) {
        switch (opCode) {
        case AND:
            addCmd((short) 83, operand);
            break;
        case OR:
            addCmd((short) 84, operand);
            break;
        default:
            break;
        }
    }

    /**
     * Binds a placeholder to the address the next emitted command will receive, so commands that
     * referred to it earlier jump there.
     */
    private void setNextCmdAddr(SimpleOperandProvider providerToSet) {
        providerToSet.setOperand(moduleBuilder.getNextCommandAddr());
    }

    private int getNextCmdAddr() {
        return moduleBuilder.getNextCommandAddr();
    }

    /**
     * Lambda calls are never global; any method that is not a ModuleMethodBinding is global, and a
     * binding is global only when it belongs to a module other than the one being compiled.
     */
    private boolean isGlobal(ICompileTimeMetaMethod meth) {
        if (meth instanceof LambdaCallMethod) {
            return false;
        }

        if (!(meth instanceof ModuleMethodBinding)) {
            return true;
        }

        return !((ModuleMethodBinding)meth).getModuleName().equals(moduleName);
    }

    /**
     * Variables follow the same rule: not a VariableDeclarationBinding, or one bound in another
     * module, counts as global.
     */
    private boolean isGlobal(ICompileTimeMetaProperty var) {
        if (!(var instanceof VariableDeclarationBinding)) {
            return true;
        }

        return !((VariableDeclarationBinding)var).getModuleName().equals(moduleName);
    }

    /**
     * AND and OR share 113, the code processBinaryExpression adds for logical operands that are
     * not boolean; the other codes are the operator commands, e.g. EQ gives 60, which
     * processWhenExpression and processMethod also emit.
     */
    private static short forBinaryOp(BinaryOperation opCode) {
        switch (opCode) {
        case AND:
        case OR:
            return 113;
        case LT:
            return 63;
        case LE:
            return 65;
        case EQ:
            return 60;
        case GE:
            return 64;
        case GT:
            return 62;
        case NE:
            return 61;
        case PLUS:
            return 50;
        case MINUS:
            return 51;
        case MULTIPLY:
            return 52;
        case POW:
            return 53;
        case DIVIDE:
            return 54;
        case MODULO:
            return 55;

        default:
            throw new IllegalArgumentException("Unexpected binary operation " + opCode);
        }
    }

    /**
     * Only compound assignments are mapped; plain ASSIGN never reaches here because
     * processAssignExpression uses command 30 for it.
     */
    private static short forAssignOp(AssignOperation opCode) {
        switch (opCode) {
        case ASSIGN_PLUS:
            return 0;
        case ASSIGN_MINUS:
            return 1;
        case ASSIGN_MUL:
            return 2;
        case ASSIGN_DIV:
            return 4;

        default:
            throw new IllegalArgumentException("Unexpected assugn operation " + opCode);
        }
    }

    private static short forUnaryOp(UnaryOperation opCode) {
        switch (opCode) {
        case NOT:
            return 71;
        case MINUS:
            return 70;
        case PLUS:
            return 112;

        default:
            throw new IllegalArgumentException("Unexpected unary operation " + opCode);
        }
    }

    /**
     * True only while processLambda has switched currentBuilder away from the named method being
     * compiled.
     */
    private boolean inLambda() {
        return currentBuilder != methodBuilder;
    }

    /**
     * A call expects a result unless the binder treats it as a procedure call or its type is
     * T_VOID.
     */
    @SuppressWarnings("rawtypes")
    private boolean callAsFunc(MethodInvocation inv) {
        return !BslBinderUtils.isProcedureInvocation(inv, e -> ((Expression)e).getTypeInfo())
                && !inv.getTypeInfo().equals(TypeInfo.T_VOID);
    }

    /**
     * Uses methodBuilder, not currentBuilder, so the data goes to the named method; processMethod
     * calls this after the method's last command.
     */
    private void fillMethodAdditionalData(Method method) {
        List<ExtMethodAdditionalDataAdapter> adapters = AstUtil.getAdapters(method,
                ExtMethodAdditionalDataAdapter.class);
        for (var adapter : adapters) {
            methodBuilder.addAdditionalData(adapter.getKey(), adapter.getAdditionalData());
        }
    }
}
