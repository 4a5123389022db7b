/*
 * Binds a parsed module: it walks the syntax tree with the inner BindingVisitor and resolves names
 * of locals, object members, globals, singleton and enum types, and methods. Along the way it
 * picks method and constructor overloads, infers lambda and method-reference types, and records
 * errors and warnings in the diagnostics collector. Each entry point first binds the module
 * interface through the base class, then drives the module or one method through an AstAcceptor.
 * Per-method state lives on a stack of MethodContext objects, pushed in visit(Method) and popped
 * in endVisit(Method). Lambda contexts, loop depth and variable scopes are likewise opened and
 * closed in matching visit/endVisit pairs. Static chains such as Type.Member are tried in visit,
 * before ordinary member access binds in endVisit.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.NameLookup;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstAcceptor;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IterableCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.collections.SequenceCtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.IEvalContext;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.NamespaceName;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.PreprocessorDirective;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.TypeLiteral;
import com.e1c.g5rt.xbsl.language.model.TypeName;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Lists;
import java8.util.function.Supplier;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;
import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.GenTypeVar;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.annotations.G5Annotations;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.ContextG5Type;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.IntrinsicG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.GettingMetaObjectException;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.LambdaCallMethod;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Annotation;
import com.e1c.g5rt.xbsl.engine.runtime.GenTypeComputer;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.engine.runtime.OverrideUtils;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.e1c.g5rt.xbsl.engine.util.CaseInsensitiveString;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AssignOperation;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.EnumItem;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.ISyntaxError;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Literal;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.LoopStatement;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.UndefinedLiteral;
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.validation.BslModuleValidator;
import com.e1c.g5rt.xbsl.language.validation.BslSyntaxErrorCode;
import com.e1c.g5rt.xbsl.language.validation.SyntaxErrorsHolder;
import com.google.common.collect.Iterables;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java8.util.Maps;
import java8.util.Objects;
import java8.util.Optional;
import java8.util.StringJoiner;
import java8.util.function.Predicate;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.INode;

/**
 * The code binder. Resolves static accesses, method overloads and types of nodes
 * and runs additional checks.
 */
public final class BslBinder extends BslBinderBase
{
    /**
     * Names of the conditional preprocessor directives, in English and Russian spelling.
     * visit(PreprocessorDirective) rejects these at module level, where the binder meets them,
     * before the pluggable validator is asked. The HashSet compares exactly, so a name in another
     * letter case is not in the set and goes to the validator instead.
     */
    private static final Set<String> IF_DIRECTIVES = Sets.newHashSet("if", "else", "end", "если", "иначе", "конец");
    /**
     * Qualified names of the standard FindType method in both languages.
     * endVisit(StaticMethodInvocation) compares the QNames of a bound global method with this
     * value. When it matches and every argument is a constant literal, a warning suggests writing
     * a type literal instead.
     */
    private static final QNames FIND_TYPE_METH_QNAMES = QNames.create(QName.inStd("FindType"),
        QName.inStdRu("НайтиТип"));
    /**
     * A Comparable type built with an empty type-argument set. checkComparationOperands uses it as
     * the holder type when it asks whether each comparison operand can be held as a Comparable.
     */
    private static final TypeInfo T_COMPARABLE_ANY = TypeInfo.typeInfo(ComparableG5Type.of(G5TypeSet.emptyTypeSet()));

  /**
   * SortBy methods of the iterable and the sequence meta-objects. checkStreamApiMethodUsage
   * compares a bound method with each entry through methodsContains, so a call to either method
   * counts as a sort call.
   */
  private static final List<ICompileTimeMetaMethod> SORTBY_METHODS;

  /**
   * ThenSortBy methods of the iterable and sequence meta-objects, filled together with
   * SORTBY_METHODS by the static initializer below.
   */
  private static final List<ICompileTimeMetaMethod> THENSORTBY_METHODS;

  static {
    SORTBY_METHODS = Lists.of(
        IterableCtMetaObject.SORTBY_METH,
        SequenceCtMetaObject.SORTBY_METH
        );
    THENSORTBY_METHODS = Lists.of(
        IterableCtMetaObject.THENSORTBY_METH,
        SequenceCtMetaObject.THENSORTBY_METH
        );
  }

    //--------------------------------------------------------------

    public BslBinder(com.e1c.g5rt.xbsl.language.model.Module module, CompilationOptions options)
    {
        // The base constructor receives the module and options first, because createBinder reads
        // options.astVisitors when it builds the acceptor.
        super(module, options);

        // One acceptor is built per binder and reused by bind, bindWithoutMethods, bindMethod and
        // bindEval, so a flag changed on it stays in effect until it is reset.
        binder = createBinder();
    }

    //--------------------------------------------------------------

    public IDiagnostics bind()
    {
        // The order is fixed: the interface first, so that module-level declarations exist when
        // bodies are walked, then the full walk, then finishBind for import warnings. The
        // collected diagnostics are returned.
        bindModuleInterface(true);
        binder.accept(module);
        return finishBind();
    }

    //--------------------------------------------------------------

    public void bindWithoutMethods()
    {
        // Same interface binding and walk as bind, except that the acceptor is told to skip method
        // bodies. No finishBind runs, so no unused-import warnings come from this call.
        bindModuleInterface(true);
        binder.setVisitMethods(false);
        binder.accept(module);
        // The flag is restored after the walk so that later bind or bindMethod calls visit method
        // bodies again.
        binder.setVisitMethods(true);
    }

    //--------------------------------------------------------------

    public void bindMethod(Method meth)
    {
        // A method with no scope registered by the interface binding is skipped without a
        // diagnostic. The interface must therefore be bound first, for example by
        // bindWithoutMethods, before methods are bound one at a time.
        if (null == getMethodScope(meth))
            return;

        binder.accept(meth);
    }

    //--------------------------------------------------------------

    public IDiagnostics finishBind()
    {
        // Each import of the module is checked once the walk has recorded which namespaces were
        // used.
        for (NamespaceName imp : module.getImports())
        {
            Namespace ns = imp.getResolvedNamespace();

            // An import is reported as unused only when it resolved to a namespace, that namespace
            // belongs to the module context, and no binding step added it to usedNamespaces. An
            // unresolved import gives no warning here.
            if (ns != null && moduleContext.contains(ns) && !usedNamespaces.contains(ns))
                warning(IMessageList.Messages.unused_import__0(ns.asString()), imp, DiagnosticCode.UNUSED_IMPORT);
        }

        // The collector itself is returned as the IDiagnostics result, so it holds every error and
        // warning added by the walk and by this method.
        return diagnosticsCollector;
    }

    //--------------------------------------------------------------

    IDiagnostics bindEval(IEvalContext context)
    {
        // Локальные типы контекста вычисления
        localTypes.addAll(context.localTypes().keySet());
        // The evaluation context's local types are registered twice: their names in localTypes,
        // which type lookups such as getPossibleSingletonTypes search, and their meta-objects in
        // localTypesMO.
        localTypesMO.putAll(context.localTypes());

        // A non-null evalContext changes several later decisions. bindStaticVariableAccessInt
        // first searches the frame and module meta-objects, bindStaticMethodInvocation flags calls
        // to module methods, and checkProcAsFunc accepts a procedure call used in a return.
        evalContext = context;
        // Unlike bind, the interface is bound with false here, and finishBind is not called, so
        // evaluation yields no unused-import warnings.
        bindModuleInterface(false);
        binder.accept(module);

        return diagnosticsCollector;
    }

    //--------------------------------------------------------------

    private AstAcceptor createBinder()
    {
        // The binding visitor is the core; the acceptor also runs any extra visitors from the
        // options and gets the context supplier described below.
        final BindingVisitor bindingVisitor = new BindingVisitor();
        return new AstAcceptor(bindingVisitor, options.astVisitors, getContextSupplier());
    }

    //--------------------------------------------------------------

    private Supplier<Map<String, String>> getContextSupplier()
    {
        // The supplier is evaluated lazily. Each call joins the errors collected at that moment,
        // one per line, under the single key Errors.
        return () -> ImmutableMap.of(
            "Errors", StreamSupport.stream(diagnosticsCollector.getErrors())
                .map(Diagnostic::toString)
                .collect(Collectors.joining("\n")));
    }

    //--------------------------------------------------------------
    // Основной обходчик дерева
    //--------------------------------------------------------------

    private class BindingVisitor extends AstVisitor
    {

        //--------------------------------------------------------------

        @Override
        public boolean visit(PreprocessorDirective node)
        {
            // A directive with an empty name is ignored. Every branch returns false, so the walker
            // never enters a directive's children.
            if (node.getName().isEmpty())
                return false;

            // Conditional directives are reported right away and are not passed to the validator.
            if (IF_DIRECTIVES.contains(node.getName()))
            {
                error(IMessageList.Messages.directive__0__can_be_only_in_method_body(node.getName()), node);
                return false;
            }

            // Other directives go to the validator from the options. A null result means the
            // directive is valid; any other string is used as the error text. A missing content is
            // passed as an empty string.
            String diagn = options.directiveValidator.validate(node.getName(), Strings.nullToEmpty(node.getContent()));
            if (diagn != null)
                error(diagn, node, DiagnosticCode.DIRECTIVE_ERROR);

            return false;
        }

        @Override
        public boolean visit(WhileStatement node)
        {
            // Each loop visit opens a scope on the loop body and raises the loop depth. The
            // matching endVisit closes the same block and lowers the depth, which inLoop reads
            // when break and continue are checked.
            openVarScope(node.getBodyStatements());
            enterLoop();
            return true;
        }

        @Override
        public boolean visit(IfPartStatement node)
        {
            // The scope wraps the conditional part, the block that holds the predicate and its
            // statements. endVisit(IfPartStatement) closes the same block before it checks the
            // predicate.
            openVarScope(node.getConditional());
            return true;
        }

        @Override
        public boolean visit(ElsIfPartStatement node)
        {
            openVarScope(node.getConditional());
            return true;
        }

        @Override
        public boolean visit(ElsePartStatement node)
        {
            // Else, catch and finally sections are blocks themselves, so the node itself carries
            // the scope; each one is closed in its own endVisit.
            openVarScope(node);
            return true;
        }

        @Override
        public boolean visit(CatchSection node)
        {
            openVarScope(node);
            return true;
        }

        @Override
        public boolean visit(ThisAccess node)
        {
            // A this access is only checked for availability. errorThisAccess gives a distinct
            // message inside static methods, and the node's children are not walked.
            if (!thisAllowed())
                errorThisAccess(node);
            return false;
        }

        @Override
        public boolean visit(GlobalAccess node)
        {
            // A global-context marker is accepted only when its container is a dynamic variable
            // access; in any other container it is reported here and its children are skipped.
            if (!(node.eContainer() instanceof DynamicVariableAccess))
                error(IMessageList.Messages.global_context_item_expected(), node);

            return false;
        }

        @Override
        public boolean visit(ForToStatement node)
        {
            // Loop body scope and loop depth, as for while; both are released in
            // endVisit(ForToStatement) before the bounds are checked.
            openVarScope(node.getBodyStatements());
            enterLoop();
            return true;
        }

        @Override
        public boolean visit(ForEachStatement node)
        {
            // Loop body scope and loop depth, as for while; endVisit(VariableDeclaration) gives
            // the loop variable its item type from the collection.
            openVarScope(node.getBodyStatements());
            enterLoop();
            return true;
        }

        @Override
        public boolean visit(FinallySection node)
        {
            openVarScope(node);
            return true;
        }

        //--------------------------------------------------------------

        @Override
        public boolean visit(BslEnum node)
        {
            // Declarations that isToCompile rejects are skipped with their whole subtree; the same
            // answer is used for enums, exceptions, structures and constants.
            return isToCompile(node);
        }

        @Override
        public boolean visit(BslException node)
        {
            return isToCompile(node);
        }

        @Override
        public boolean visit(BslStructure node)
        {
            return isToCompile(node);
        }

        @Override
        public boolean visit(ModuleConst node)
        {
            return isToCompile(node);
        }

        @Override
        public boolean visit(Method node)
        {
            // Only a method selected for compilation gets a context. endVisit(Method) checks
            // isToCompile the same way before it pops, so pushes and pops stay paired.
            if (isToCompile(node))
            {
                // The new variable scope is chained to the module scope, so names not found among
                // the method's locals are looked up among module-level declarations.
                methContextStack.add(new MethodContext(node, new VariableScope(moduleScope)));

                return true;
            }

            return false;
        }

        @Override
        public void endVisit(ParamsContainer node)
        {
            // Annotation arguments are not checked here, and a container already marked binded is
            // skipped, since its argument order was already validated.
            if (node.eContainer() instanceof Annotation
                || node.isBinded())
                return;

            // Once a named argument appears, each later argument must be named. f(1, b: 2) passes;
            // f(a: 1, 2) gives one error at the 2 and the loop stops there.
            boolean wasNamed = false;

            for (NamedParam p : node)
            {
                if (G5Strings.isNotNullOrEmpty(p.getName()))
                {
                    wasNamed = true;
                }
                else
                {
                    if (wasNamed)
                    {
                        error(IMessageList.Messages.unnamed_param_after_named(), p, DiagnosticCode.UNNAMED_PARAM_AFTER_NAMED);
                        return;
                    }
                }
            }

            // The binded flag is set only after a valid order. A container that failed keeps the
            // flag unset, so visit(ParamsContainer) keeps walking it on later passes.
            node.setBinded(true);
        }

        @Override
        public boolean visit(Lambda node)
        {
            // A lambda context is pushed to track return and throw inside this lambda, and a scope
            // is opened for its parameters. endVisit(Lambda) closes the scope and pops the
            // context.
            methContext().lambdas.add(new LambdaContext());

            openVarScope(node);

            // A lambda counts as typed when it has no parameters or its first parameter declares
            // types. Every other parameter must make the same choice, which the loop below checks.
            boolean typed = node.getParameters().isEmpty() || node.getParameters().get(0).getTypes() != null;

            G5GenType expected = null;
            if (!typed)
            {
                // An untyped lambda takes its parameter and return types from the function type
                // expected at its position; with no expected type the inference error is reported
                // after the loop.
                expected = getExpectedFuncType(node);
                if (expected != null)
                {
                    // Для отсутствующих типов проставляем тип и ответ "по умолчанию"
                    List<G5TypeSet> args = new ArrayList<>(expected.getSpec().genParamsCount());
                    // A function type lists its parameter types first and its return type last.
                    // For an expected func(A, B, R), the loop adjusts A and B, and R is added
                    // after the loop, giving a type of the same arity.
                    for (int i = 0; i < expected.getSpec().genParamsCount() - 1; i++)
                    {
                        args.add(ExpressionTypeComputer.fixFuncParamType(FuncG5Type.extractParamTypes(expected, i)));
                    }

                    args.add(ExpressionTypeComputer.fixFuncRetType(FuncG5Type.extractRetTypes(expected)));
                    G5GenType expectedFixed = FuncG5Type.func(args);

                    // The lambda's type and a provisional return type are set before the body is
                    // bound; return statements and a simple body can refine the return type later.
                    node.setTypeInfo(TypeInfo.typeInfo(expectedFixed));
                    node.setReturnType(TypeInfo.emptyToUnknown(FuncG5Type.extractRetTypes(expectedFixed)));
                }
            }

            boolean wasMixed = false;
            for (int i = 0; i < node.getParameters().size(); i++)
            {
                Parameter p = node.getParameters().get(i);

                // An untyped parameter inside a typed lambda, or a typed one inside an untyped
                // lambda, is a mixing error that marks the lambda type as an error. An untyped
                // parameter in an untyped lambda takes the expected type at the same index.
                if (p.getTypes() == null)
                {
                    if (typed)
                    {
                        error(IMessageList.Messages.can_not_mix_lambda_params_typing(), p, DiagnosticCode.LAMBDA_PARAM_TYPING);
                        node.setTypeInfo(TypeInfo.T_ERROR);
                        wasMixed = true;
                    }
                    else
                    {
                        if (expected != null)
                            p.setBindedType(TypeInfo.emptyToUnknown(FuncG5Type.extractParamTypes(expected, i)));
                    }
                }
                else if (!typed)
                {
                    error(IMessageList.Messages.can_not_mix_lambda_params_typing(), p, DiagnosticCode.LAMBDA_PARAM_TYPING);
                    node.setTypeInfo(TypeInfo.T_ERROR);
                    wasMixed = true;
                }

                // Every parameter is declared through this call, whatever its typing.
                // visit(Parameter) skips lambda parameters and leaves them to this call.
                bindVariableDeclaration(p, false, false);
            }

            // The inference error is reported only when no mixing error was found, so a lambda
            // never gets both messages.
            if (!typed && !wasMixed && expected == null)
            {
                error(IMessageList.Messages.can_not_inference_lambda_param_types(), node, DiagnosticCode.TYPE_INFERENCE_ERROR);
                node.setTypeInfo(TypeInfo.T_ERROR);
            }

            return true;
        }

        @Override
        public void endVisit(LambdaSimpleBody node)
        {
            // Тело-выражение всегда возвращает значение
            BslBinder.this.lambdaContext().wasReturn = true;

            // The cast relies on a simple body sitting directly in its lambda.
            Lambda lambda = (Lambda)node.eContainer();

            // The body's type is merged into the lambda return type, which fixLambdaRetType then
            // normalises.
            updateLambdaReturnTypesFromReturnExpression(node.getExpression(), lambda);
            fixLambdaRetType(lambda);

            // For a call used as the body, checkMethodValueUsage decides, with the lambda's own
            // type, whether the call's value counts as used.
            if (node.getExpression() instanceof MethodInvocation)
                checkMethodValueUsage((MethodInvocation)node.getExpression());
        }

        private void fixLambdaRetType(Lambda lambda)
        {
            // Nothing is done without a return type or when it is already an error. Otherwise the
            // return set goes through ExpressionTypeComputer.fixFuncRetType and is written back
            // only when that changes it.
            TypeInfo ti = lambda.getReturnType();

            if (ti == null || ti == TypeInfo.T_ERROR)
                return;

            ti = TypeInfo.emptyToUnknown(ExpressionTypeComputer.fixFuncRetType(lambda.getReturnType().getTypes()));
            if (!ti.equals(lambda.getReturnType()))
                updateLambdaReturnType(lambda, ti);
        }

        /**
         * The return type is stored both as the current and as the computed return type; later
         * return statements merge new types into the computed one.
         */
        private void updateLambdaReturnType(Lambda lambda, TypeInfo ti)
        {
            // Проставляем ret тип в лямбде
            lambda.setReturnType(ti);
            lambda.setReturnTypeComputed(ti);

            // The function type itself is rewritten only when the lambda has exactly one type;
            // otherwise only the return fields change.
            if (lambda.getTypeInfo() == null
                || !lambda.getTypeInfo().isSingle()
            )
            {
                return;
            }

            // Проставляем ret тип в типе лямбды
            G5GenType funcType = (G5GenType)lambda.getTypeInfo().getTypes().getSingleType();
            // The type arguments are copied and only the last slot is replaced, so func(A, X) with
            // new return type R becomes func(A, R) while the parameter types stay.
            List<Set<? extends IG5Type>> args = new ArrayList<>(funcType.getTypeArgs());
            args.set(args.size() - 1, ti.getTypes()); // Переписываем последний (retType)

            lambda.setTypeInfo(TypeInfo.typeInfo(FuncG5Type.func(args)));
        }

        @Override
        public boolean visit(Parameter node)
        {
            // Method parameters are added to the current scope here; lambda parameters are
            // declared by visit(Lambda).
            if (node.eContainingFeature() != ModelPackage.Literals.LAMBDA__PARAMETERS)
                addVariable(node, true);

            return true;
        }

        @Override
        public boolean visit(ParamsContainer node)
        {
            // A container whose order check already passed is not walked again.
            return !node.isBinded();
        }

        //--------------------------------------------------------------

        @Override
        public boolean visit(TryStatement node)
        {
            // The try scope is opened on the try section, not on the statement;
            // endVisit(TrySection) closes it.
            openVarScope(node.getTrySection());
            return true;
        }

        @Override
        public boolean visit(WhenPartStatement node)
        {
            // Each when-branch gets its own scope, closed in endVisit(WhenPartStatement) before
            // its expressions are checked.
            openVarScope(node);
            return true;
        }

        @Override
        public boolean visit(ScopeStatement node)
        {
            openVarScope(node);
            return true;
        }

        //--------------------------------------------------------------

        @Override
        public boolean visit(FuncTypeName node)
        {
            // Type names are bound whole by bindType, so their children are not walked. The second
            // argument is true here, while visit(CreatorInvocation) first tries with false.
            bindType(node, true);
            return false;
        }

        @Override
        public boolean visit(TypeName node)
        {
            bindType(node, true);
            return false;
        }

        @Override
        public boolean visit(GenTypeName node)
        {
            bindType(node, true);
            return false;
        }

        //--------------------------------------------------------------

        @Override
        public boolean visit(DynamicVariableAccess node)
        {
            // Accesses already resolved to a value, a singleton or a static member are left as
            // they are. This also stops a second pass after a static chain start has handled the
            // node.
            if (null != node.getValue()
                || node.isSingletonAccess()
                || node.isStatic())
                return false;

            // The prefix of a method invocation is bound together with the invocation, so only its
            // children are walked here.
            if (node.eContainmentFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX)
                return true;

            // For a chain starting with a plain name, the longest possible static chain is tried
            // first. A non-null answer is final and says whether the children still need walking.
            Expression start = AstUtil.getChainStart(node);

            Boolean startBinded = tryBindStaticChainStart(start, node);
            if (startBinded != null)
                return startBinded;

            // For Global.Name, a dotted name that denotes a singleton type makes this node a
            // singleton access and its children are skipped; otherwise binding continues in
            // endVisit.
            if (start instanceof GlobalAccess)
            {
                IPName name = BslBinderUtils.getPossibleTypeName(node, true);
                IG5Type singleton = getPossibleSingletonType(name, node);
                if (singleton != null)
                {
                    node.setSingletonAccess(true);
                    node.setTypeInfo(TypeInfo.typeInfo(singleton));
                    return false;
                }

                return true;
            }

            // Only a type-literal source is bound statically from here on; every other source goes
            // through the children and then endVisit.
            if (!(node.getSource() instanceof TypeLiteral))
                return true;

            // valueComputed is cleared before the literal is evaluated and before this node's
            // value is set below.
            node.setValueComputed(false);
            visit((TypeLiteral)node.getSource());
            if (AstUtil.isNullOrEmptyFN(node.getName()))
                return false;

            // A literal that yields no type leaves the node unbound and its children unvisited.
            IG5Type literal = (IG5Type)node.getSource().getValue();
            if (literal == null)
                return false;

            IPName featureName = node.getName().asName();

            // For an enum literal the name must be an item. The item, or null when unknown,
            // becomes the node's value and the access is marked static either way; unknown items
            // are reported by bindEnumItemAccess.
            if (literal instanceof G5EnumType)
            {
                IG5EnumItem item = bindEnumItemAccess(node, (G5EnumType)literal, featureName, true);
                node.setValue(item);
                node.setStatic(true);
                return false;
            }

            // Other types are searched for a constant with this name, since consts is true. On
            // failure the value is cleared and not marked computed; on success the access becomes
            // static.
            if (!bindDVA(node, literal.asTypeSet(), false, true, false))
            {
                node.setValue(null);
                node.setValueComputed(false);
            }
            else
                node.setStatic(true);

            return false;
        }

        /**
         * Returns null when the chain does not start with a static name, or when no static chain
         * is possible, so the caller continues with other cases. Otherwise it returns true when
         * the children still need walking: either the start binding asked for it, or the static
         * part ends before this node.
         */
        @Nullable
        private Boolean tryBindStaticChainStart(Expression start, DynamicFeature node)
        {
            if (start instanceof StaticVariableAccess)
            {
                DynamicFeature maxStaticChain = AstUtil.getMaxPossibleStaticChain(node);

                if (maxStaticChain != null)
                {
                    return tryBindStaticChainStart(maxStaticChain, (StaticVariableAccess)start)
                        || maxStaticChain != node;
                }
            }

            return null;
        }

        /**
         * Walks from this access back through its sources and collects singleton types for each
         * dotted prefix; for A.B.C it tries A.B.C, then A.B, then A. Returns null when nothing
         * matches, false when this node itself becomes the singleton access, and true when a
         * deeper access does, so its parents must still be walked.
         */
        @Nullable
        private Boolean bindSingleton(Expression node)
        {
            if (!(node instanceof VariableAccess))
                return null;

            VariableAccess dva = (VariableAccess)node;

            // An access already marked as a singleton needs no further binding, and its children
            // are not walked.
            if (dva.isSingletonAccess())
                return false;

            // Maps each candidate singleton type to its dotted name and the access where the name
            // was formed. If a shorter prefix finds the same type, the entry is replaced.
            Map<G5SingletonType, Pair<String, VariableAccess>> candidates = new HashMap<>(5);

            IPName pname = BslBinderUtils.getPossibleTypeName(dva, false);

            while (true)
            {
                IName name = resolveName(pname);
                Collection<G5TypeSpec> types = getPossibleSingletonTypes(name, dva);

                for (G5TypeSpec type : types)
                    candidates.put((G5SingletonType)(Object)type, new Pair(NamespaceUtils.getName(name), dva));

                if (dva instanceof DynamicVariableAccess
                    && ((DynamicVariableAccess)dva).getSource() instanceof VariableAccess)
                {
                    dva = (VariableAccess)((DynamicVariableAccess)dva).getSource();
                    pname = BslBinderUtils.getPossibleTypeName(dva, false);
                }
                else
                {
                    break;
                }
            }

            // pname now belongs to the innermost access of the chain, and its namespace
            // availability filters all candidates.
            if (pname == null)
                return null;

            List<G5SingletonType> singletons = NameLookup.filter(candidates.keySet(), pname.getNsAvailability(), moduleContext());

            if (singletons.isEmpty())
                return null;

            // Only the candidates with the longest name are kept. When more than one remains,
            // checkAmbiguous receives them with error reporting on.
            List<G5SingletonType> results = getLongest(singletons, candidates); // взять самые длинные
            dva = candidates.get(results.get(0)).getSecond();
            IG5Type result = (IG5Type)checkAmbiguous(NamespaceUtils.getName(pname), dva, (Collection)results, true);

            // Even when ambiguity gives no type, the result still tells the caller whether the
            // chosen access lies deeper than this node.
            if (result == null)
                return dva != node;

            dva.setSingletonAccess(true);
            dva.setTypeInfo(TypeInfo.typeInfo(result));

            return dva != node;
        }

        /**
         * Keeps the types whose dotted name is longest, by string length. For names A.B (3
         * characters) and A.B.C (5 characters) only the second is kept; equal lengths are all
         * kept.
         */
        private List<G5SingletonType> getLongest(
            List<G5SingletonType> singletons,
            Map<G5SingletonType, Pair<String, VariableAccess>> candidates)
        {
            if (singletons.size() == 1)
                return singletons;

            int maxLength = 0;
            List<G5SingletonType> result = new ArrayList<>(2);
            for (G5SingletonType type : singletons)
            {
                int length = candidates.get(type).getFirst().length();
                if (length > maxLength)
                {
                    result.clear();
                    result.add(type);
                    maxLength = length;
                }
                else if (length == maxLength)
                    result.add(type);
            }
            return result;
        }

        /**
         * Reads the source as a singleton or enum type that owns this name. On the first try a
         * type qualifies only if it has the member, and failure returns null quietly. On the
         * second try ambiguity is reported, and then any singleton or enum type is accepted so the
         * missing member can be reported against it.
         */
        private IG5Type bindStaticInt(DynamicVariableAccess node, boolean firstTry)
        {
            if (AstUtil.isNullOrEmptyFN(node.getName()))
                return null;

            IPName name = node.getName().asName();

            IG5Type type = getPossibleSingletonType(
                node.getSource(),
                false,
                !firstTry,
                typeSpec -> _lambda$bindStaticInt$0(name, node, typeSpec)
            );

            // Если не получилось ни что, то в лоб
            if (type == null && !firstTry)
                type = getPossibleSingletonType(node.getSource(), false, true, typeSpec -> _lambda$bindStaticInt$1(typeSpec));

            if (type == null)
                return null;

            // For an enum the member is an item. The type info is set when an item is found, or on
            // the second try even without one, after bindEnumItemAccess has reported the unknown
            // item.
            if (type instanceof G5EnumType)
            {
                IG5EnumItem item = bindEnumItemAccess(node, (G5EnumType)type, name, !firstTry);
                if (!firstTry || item != null)
                    node.setTypeInfo(TypeInfo.typeInfo(type));
                if (item != null)
                {
                    node.setValue(item);
                    return type;
                }
                if (!firstTry)
                    return type;
            }

            // Other types bind the name as a constant. On the first try a failure gives null so
            // the caller can look elsewhere; on the second try the type is returned anyway,
            // because bindDVA has already reported the problem.
            return bindDVA(node, type.asTypeSet(), !firstTry, true, false) ? type : (firstTry
                ? null
                : type);
        }

        /**
         * First try: an enum type qualifies by an item with this name, any other type by a static
         * property or constant with this name.
         */
        private boolean _lambda$bindStaticInt$0(IPName name, DynamicVariableAccess node, G5TypeSpec typeSpec)
        {
            // An enum item with this name qualifies at once; otherwise a property or constant with
            // the name in the type's meta-object decides, for enum and other types alike.
            String propName = NamespaceUtils.getName(name);
            if (typeSpec instanceof G5EnumType && ((G5EnumType)typeSpec).getByName(propName) != null)
                return true;
            ICompileTimeMetaObject mo = getMetaObject(typeSpec, node.getSource());
            return mo.findPermanentMetaProperty(propName) != null || mo.findMetaConstant(propName) != null;
        }

        /**
         * Last try: any singleton or enum type is accepted, so the access binds and reports the
         * unknown member.
         */
        private boolean _lambda$bindStaticInt$1(G5TypeSpec typeSpec)
        {
            return typeSpec instanceof G5SingletonType || typeSpec instanceof G5EnumType;
        }
        @Override
        public boolean visit(DynamicMethodInvocation node)
        {
            // A call already bound as static is left alone and its children are not walked again.
            if(node.isStatic())
                return false;
            var start = AstUtil.getChainStart(node);
            // As for variable access, a chain starting with a plain name is first tried as a
            // static chain; a non-null answer decides whether children are walked.
            var startBinded = tryBindStaticChainStart(start, node);
            if(startBinded != null)
                return startBinded;
            //не означает что поиск не прошел - возможно это енум или что-то еще нужно тайпом сначала сделать
            if(!(node.getSource() instanceof TypeLiteral))
                return true;
            // The type-literal source is evaluated before anything else, because its value is the
            // type whose static methods are searched.
            visit((TypeLiteral)node.getSource());
            if (AstUtil.isNullOrEmptyFN(node.getName()))
                return false;
            var literal = (IG5Type)node.getSource().getValue();
            if(literal == null)
                return false;

            binder.accept(node.getParams()); //могут быть енумы или типы

            // An enum literal has no static method lookup here; the node is left non-static and
            // its children are not walked again.
            if (literal instanceof G5EnumType)
                return false;

            // getArgsInfo returns null when a non-empty positional argument follows a named one;
            // then no overload can be chosen and the call stays unbound.
            var argTypes = getArgsInfo(node.getParams());
            if(argTypes == null)
                return false;

            var name = node.getName().asName();
            var mo = getMetaObject(literal, node.getSource());
            var genArgs = bindGenArgs((MethodInvocation)node);
            var expectedRetType = getExpectedType(node).getTypesOrNull();
            var methScope = getMethodScope();
            // Static methods of the literal type are searched by name. Explicit type arguments and
            // the expected return type narrow the search, and visibility is judged from the
            // enclosing owner.
            var overloads = OverloadsManager.findCtMethod(literal, mo,
                    OverloadsManager.MethodSource.staticMeth(
                        NamespaceUtils.getName(name)),
                            genArgs, expectedRetType,
                            argTypes, methScope.owner, typeContext(literal));

            // With no visible static method nothing is set, and the node stays non-static.
            if(overloads.isEmptyVisible())
                return false;

            // Any visible candidate makes the call static, even when no overload matched;
            // processMethInvOverloads has then reported why and may return the most common
            // candidate.
            var meth = processMethInvOverloads((MethodInvocation)node, argTypes, overloads, false, true);
            node.setStatic(true);
            if(meth != null)
            {
                node.setMethod((ICompileTimeMetaMethod)meth.overload);
                node.setGenMethod(meth.genericInfo);
            }
            return false;
        }


        private boolean tryBindStaticChainStart(DynamicFeature node, StaticVariableAccess sva)
        {
            // A start name that resolves to a local declaration is read as a variable, never as a
            // type, so ordinary member binding continues through the children.
            if(sva.getLocalDeclaration() != null)
                return true;
            return bindStaticChainStartInt(node, sva);
        }
        private boolean bindStaticChainStartInt(DynamicFeature node, StaticVariableAccess sva)
        {
            // Lookup order decides what a name means: a local variable first, so a local shadows a
            // type with the same name.
            if(bindStaticVariableAccess(sva, VarSearchContext.LOCALS, false))
                return true;

            // Next the chain is tried as a static access on its first try: a type qualifies only
            // if it has the member, and nothing is reported.
            var bindedStatic = bindStatic(node, true);
            if(bindedStatic != null)
                return bindedStatic != node;
            // Then object members and globals, but not singletons, so a property named like a
            // singleton type takes precedence.
            if(bindStaticVariableAccess(sva, VarSearchContext.EVERYWHERE_BUT_SINGLETONS, false))
                return true;

            if (node instanceof DynamicVariableAccess)
            {
                var needVisitChild = bindSingleton(node);
                if (needVisitChild != null)
                    return needVisitChild;
            }
            else
            {
                // A method call is not a variable access, so the singleton check runs on the
                // call's source instead.
                var needVisitSource = bindSingleton(node.getSource());

                //если не нашли, private тип - надо параметры биндить, чтобы методы внутри могли продолжить биндинг
                if(needVisitSource == Boolean.FALSE)
                    binder.accept(((DynamicMethodInvocation)node).getParams());

                if(needVisitSource != null)
                    return needVisitSource;
            }

            // Last, the chain is tried as a static access with reporting on. If nothing binds, the
            // children are walked and ordinary dynamic binding reports the problem.
            bindedStatic = bindStatic(node, false);
            if(bindedStatic == null)
                return true;
            return bindedStatic != node;
        }


        /**
         * Tries to bind the node as a static access, moving towards the start of the chain.
         * @param node - parse tree node
         * @return the node that was bound as static, or null
         */
        private DynamicFeature bindStatic(DynamicFeature node, boolean firstTry)
        {
            IG5Type type;
            if (node instanceof DynamicVariableAccess)
                type = bindStaticInt((DynamicVariableAccess) node, firstTry);
            else
                type = bindStaticInt((DynamicMethodInvocation) node, firstTry);

            // When this node does not bind, the search moves one step towards the chain start. For
            // A.B.C it tries C on A.B, then B on A, and stops when the source is the static start
            // name.
            if (type == null)
            {
                if (node.getSource() instanceof StaticVariableAccess)
                    return null;
                return bindStatic((DynamicFeature) node.getSource(), firstTry);
            }

            // The source receives the type as its value, so later steps read it as a type
            // reference, not as an object.
            node.setStatic(true);
            node.getSource().setValue(type);
            return node;
        }

        /**
         * Tries to bind the method invocation as a static method call on a singleton type.
         * @param node - parse tree node of the invocation
         * @return the bound type, or null
         */
        @Nullable
        private IG5Type bindStaticInt(DynamicMethodInvocation node, boolean firstTry)
        {
            if (AstUtil.isNullOrEmptyFN(node.getName()))
                return null;
            // The name is taken before the two lookups; the first lookup reports ambiguity only on
            // the second try.
            var name = node.getName().asName();
            // On the first try a type qualifies only when it has a static method with this name,
            // or, for an enum type, an enum method with this name.
            var type = getPossibleSingletonType(node.getSource(), false, !firstTry, (G5TypeSpec spec) ->
                foundStaticMethodForObjectType(spec, node.getSource(), NamespaceUtils.getName(name))
                    || foundPermanentMethodForEnumType(spec, NamespaceUtils.getName(name)));

            // On the second try any enum or type that has static methods is accepted, so the call
            // binds and reports a missing member instead of falling back to dynamic.
            if (type == null && !firstTry)
                type = getPossibleSingletonType(node.getSource(), false, !firstTry, (G5TypeSpec spec) -> spec instanceof G5EnumType
                    || !getMetaObject(spec, node.getSource()).getStaticMetaMethods().isEmpty());

            if(type == null)
                return null;

            //биндим с инфой о том, что Prefix - статик (нужно для тайпов в параметрах - могут быть enum или наследник тайпа)
            node.setStatic(true);
            node.getSource().setValue(type);
            binder.accept(node.getParams());
            // Both marks are removed right after the arguments are bound, so a failed attempt does
            // not leave the node marked static.
            node.setStatic(false);
            node.getSource().setValue(null);

            var argTypes = getArgsInfo(node.getParams());
            if(argTypes == null)
            {
                // When the arguments are not ready, whatever binding the attempt left in the
                // argument tree is cleared, so a later pass starts from scratch.
                BslBinderUtils.clearEObjectRecursivelyForce(node.getParams());
                return null; //пока аргументы не готовы, ничего решить не можем
            }

            var genArgs = bindGenArgs((MethodInvocation)node);
            var expectedRetType = getExpectedType(node).getTypesOrNull();
            var mo = getMetaObject(type, node.getSource());
            var methScope = getMethodScope();
            var overloads = OverloadsManager.findCtMethod(type, mo,
                    OverloadsManager.MethodSource.staticMeth(
                            NamespaceUtils.getName(name)),
                    genArgs, expectedRetType,
                    argTypes, methScope.owner, typeContext(type));
            // For an enum with no matching static method, the methods of its type object from
            // ENUM_TYPE_SPECIAL_MO are also searched. That result replaces the first when it
            // matches, or when the first search found no method at all, so an error then names the
            // type object.
            if(type instanceof G5EnumType && !overloads.hasMatch())
            {
                var overloadsEnum = OverloadsManager.findCtMethod(TypeG5Type.of(type), ENUM_TYPE_SPECIAL_MO,
                            OverloadsManager.MethodSource.meth(
                                NamespaceUtils.getName(name)),
                            genArgs, expectedRetType,
                                argTypes, methScope.owner, moduleContext());
                //или на тип нашли или методы вообще не нашли (тогда уже на тип отсылаем, а не на enum в ошибке вывести)
                if(overloadsEnum.hasMatch() || overloads.isEmptyAtAll())
                    overloads = overloadsEnum;
            }

            // Exactly one candidate that passes the checks binds the method even on the first try,
            // with warnings for arguments that may be Undefined.
            if (overloads.getChecked().size() == 1)
            {
                var meth = overloads.single();
                node.setMethod(meth.overload);
                node.setGenMethod(meth.genericInfo);
                checkUndefinedParams(meth.overload, overloads, argTypes, node.getParams());
                return type;
            }

            // With several or no matches, the first try gives up with null so other readings can
            // be tried. The second try reports through processMethInvOverloads and still returns
            // the type.
            if (!firstTry)
            {
                var meth = processMethInvOverloads((MethodInvocation)node, argTypes, overloads, false, true);
                if(meth != null)
                {
                    node.setMethod((ICompileTimeMetaMethod)meth.overload);
                    node.setGenMethod(meth.genericInfo);
                }
            }
            return firstTry ? null : type;
        }

        /**
         * Written type arguments of the reference become type sets in order; the list is empty
         * when none are written. getRefMethGenParams chooses between the reference's type and
         * method argument lists.
         */
        private List<G5TypeSet> bindRefGenArgs(MethodRef inv)
        {
            List<GenParam> args = getRefMethGenParams(inv);
            if(args.isEmpty())
                return Collections.emptyList();
            List<G5TypeSet> result = new ArrayList<>(args.size());
            for(var arg : args)
                result.add(getTypes(arg.getValue()).getTypes());
            return result;
        }

        @Override
        public boolean visit(StaticVariableAccess node)
        {
            // Constants inside a method are not bound as variables here, and the matching endVisit
            // skips them as well.
            if(BslModuleValidator.isConstInMethod(node))
                return false;
            if(node.getValue() != null)
                return false;
            // Method prefixes and the first name of a method reference are bound by their
            // containers, which know whether a call or a reference is meant.
            if(node.eContainmentFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX
                    || node.eContainmentFeature() == ModelPackage.Literals.METHOD_REF__FIRST)
                return false;
            // A plain name is searched in every region with reporting on; if it is a local of an
            // enclosing code container, each lambda in between records it as captured.
            bindStaticVariableAccess(node, VarSearchContext.EVERYWHERE, true);
            checkAndBindVarInLambda(node.getLocalDeclaration(), node);
            return true;
        }

        /**
         * Records a local variable as captured by each lambda between the access and the code
         * container that declares it. For a method local read inside two nested lambdas, both
         * lambdas get it in their external context, and the method context lists it as captured so
         * later assignments are rejected.
         */
        private void checkAndBindVarInLambda(VariableDeclaration decl, AstNode node)
        {
            if (!inLambda())
                return;
            if (decl == null)
                return;
            // Module constants are never captured.
            if (decl.getProperty() instanceof ModuleConstBinding)
                return;
            var declrOwner = AstUtil.getContainerOfType(decl, CodeContainer.class);
            // The loop climbs from lambda to enclosing lambda and stops at the declaring
            // container, or at the first lambda that already lists the variable.
            for (AstNode owner = node; (owner = AstUtil.getContainerOfType(owner.eContainer(), Lambda.class)) != null; )
            {
                if (owner == declrOwner)
                    return;
                assert decl.getProperty() instanceof VariableDeclarationBinding;
                List<ICompileTimeMetaProperty> extContext = ((Lambda)owner).getExtContext();
                if (extContext.contains(decl.getProperty()))
                    return;
                extContext.add(decl.getProperty());
                methContext().lambdaCapturedLocals.add(decl.getProperty());
            }
        }

        @Override
        public boolean visit(LiteralInitializer node)
        {
            // Children of a literal initializer are not walked; endVisitCommon also skips the
            // expressions inside one.
            return false;
        }

        @Override
        public void endVisit(DynamicVariableAccess node)
        {
            // Method prefixes are bound with their invocation. Every other dynamic access binds
            // here, after its source was walked, with reporting on and dynamic properties allowed.
            if(node.eContainmentFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX)
                return;
            bindDynamicVariableAccess(node, true, true);
        }

        @Override
        public void endVisit(DynamicMethodInvocation node)
        {
            // The order matters: argument types first, then method lookup, and only then the
            // checks that need the bound method.
            bindParamTypes(node.getParams());
            checkDynamicMethodInvocation(node);
            checkStreamApiMethodUsage(node);

            checkUseContext(node);
            checkProcAsFunc((MethodInvocation) node);
            checkMethodValueUsage((MethodInvocation) node);
        }

        @Override
        public void endVisit(Method node)
        {
            if(!isToCompile(node))
                return;
            node.setFullBinded(true);
            // A non-abstract function must end with a value. If a return or throw was seen, or the
            // body was marked terminal, checkReturnsValue checks every path; otherwise the missing
            // return is reported on the declared return types.
            if (methContext().inFunction && node.isAbstract() == false)
            {
                if (methContext().wasReturn || methContext().wasThrow || node.isTerminal())
                    checkReturnsValue(node);
                else
                    error(IMessageList.Messages.function_has_no_return(), node.getReturnTypes(),
                            DiagnosticCode.FUNCTION_HAS_NO_RETURN);
            }

            // Variables still listed were never bound by an access, since bindStaticVariableAccess
            // removes each local it binds. Parameters get their own message, and variables of
            // catch sections are not reported.
            for (VariableDeclaration var : methContext().unusedVariables)
            {
                if (var instanceof Parameter)
                    warning(IMessageList.Messages.unused_param__0(var.getName()), var,
                            DiagnosticCode.UNUSED_PARAM);
                else
                if (var.eContainmentFeature() != ModelPackage.Literals.CATCH_SECTION__VARIABLE)
                    warning(IMessageList.Messages.unused_variable__0(var.getName()), var,
                            DiagnosticCode.UNUSED_VARIABLE);
            }

            // Pops the context pushed by visit(Method); the isToCompile test at the top keeps this
            // paired with the push.
            methContextStack.removeLast();
        }

        @Override
        public void endVisit(IfStatement node)
        {
            // Statements after an if whose every path ends are reported as unreachable.
            checkNoNextStatementIfTerminated(node);
        }

        private void checkNoNextStatementIfTerminated(Statement statement)
        {
            // A null from getNotTerminated means every path through the statement ends, so
            // whatever follows it in the block cannot run.
            if (getNotTerminated(statement) == null)
                checkHasNoNextStatements(statement);
        }

        /**
         * Вернет узел, на котором выполнение может не завершиться,
         * или null, если конструкция гарантирует окончание всех путей.
         */
        private AstNode getNotTerminated(Statement node)
        {
            // A return never reaches this branch: endVisit(ReturnStatement) flags its block
            // terminal, and getNotTerminated(Block) returns on that flag before looking at the
            // last statement.
            if (node instanceof ReturnStatement)
            {
                assert false;
                return null;
            }

            if (node instanceof LambdaSimpleBody)
                return null;

            // An expression ends a path only when its type is Never.
            if (node instanceof Expression)
            {
                if (getTypes((Expression)node) == TypeInfo.T_NEVER)
                    return null;
                return node;
            }

            // An if ends every path only when it has an else part and every branch ends; otherwise
            // the first branch that does not end is returned.
            if (node instanceof IfStatement)
            {
                var ifStmnt = (IfStatement)node;
                if(ifStmnt.getElsePart() == null)
                    return node;
                AstNode notTerm = getNotTerminated(ifStmnt.getElsePart());
                if (notTerm != null)
                    return notTerm;

                notTerm = getNotTerminated(ifStmnt.getIfPart().getConditional());
                if (notTerm != null)
                    return notTerm;

                for (var elseIf : ifStmnt.getElsIfParts())
                {
                    notTerm = getNotTerminated(elseIf.getConditional());
                    if (notTerm != null)
                        return notTerm;
                }

                return null;
            }

            // A try ends when its try section and each catch section end; the finally section is
            // not examined.
            if (node instanceof TryStatement)
            {
                var tryStmnt = (TryStatement)node;
                AstNode notTerm = getNotTerminated(tryStmnt.getTrySection());
                if (notTerm != null)
                    return notTerm;

                for (var catchSec : tryStmnt.getCatchSections())
                {
                    notTerm = getNotTerminated(catchSec);
                    if (notTerm != null)
                        return notTerm;
                }

                return null;
            }

            if (node instanceof ScopeStatement)
                return getNotTerminated((Block)node);

            // A case ends when each when-branch ends and either the branches cover every value of
            // the source type or the else part ends.
            if (node instanceof CaseStatement)
            {
                var caseStmnt = (CaseStatement)node;

                Set<Object> matchedValues = new HashSet<>();
                Set<IG5Type> matchedTypes = new HashSet<>();
                boolean wasNotComputed = false;

                for (WhenPartStatement whenPart : caseStmnt.getWhenParts())
                {
                    var notTerm = getNotTerminated(whenPart);
                    if (notTerm != null)
                        return notTerm;

                    // Coverage is gathered only while every when-value is computable.
                    // Is-expressions and singleton-typed values add types, other expressions add
                    // constant values, and one value that cannot be computed turns the coverage
                    // check off.
                    if (!wasNotComputed && caseStmnt.getSource() != null)
                    {
                        for (var expr : whenPart.getExpressions())
                        {
                            if (expr instanceof IsExpression)
                            {
                                var types = ((IsExpression)expr).getTypes();
                                var ti = types != null ? types.getTypeInfo() : TypeInfo.T_ERROR;
                                if (ti.isTypeSet())
                                    matchedTypes.addAll(ti.getTypes());
                                continue;
                            }

                            // An equality form such as = X counts by its right operand.
                            if (expr instanceof BinaryExpression)
                            {
                                var binExpr = (BinaryExpression)expr;
                                if (binExpr.getOperation() == BinaryOperation.EQ)
                                    expr = binExpr.getRight();
                            }

                            var value = computeValue(expr);
                            var type = computeTypes(expr);
                            if (type.isSingle() && type.getSingleType() instanceof G5SingletonType)
                            {
                                matchedTypes.add(type.getSingleType());
                                continue;
                            }
                            if (value == null)
                                wasNotComputed = true;
                            else
                                matchedValues.add(value);
                        }
                    }
                }

                // Coverage by source type: an enum needs all its items, Undefined its value,
                // Boolean both true and false, and any other type must be among the matched types.
                // A Boolean case with branches for true and false therefore ends without an else.
                if (caseStmnt.getSource() != null && !wasNotComputed)
                {
                    var sourceTypes = getTypes(caseStmnt.getSource());
                    if(sourceTypes.isTypeSet())
                    {
                        boolean wasNotMatched = false;
                        for (var type : sourceTypes.getTypes())
                        {
                            if (type instanceof G5EnumType)
                            {
                                if (!matchedValues.containsAll(((G5EnumType)type).getItems()))
                                    wasNotMatched = true;
                            }
                            else if (type instanceof UndefinedG5Type)
                            {
                                if (!matchedValues.contains(UndefinedG5Type.UndefinedValue.INSTANCE))
                                    wasNotMatched = true;
                            }
                            else if (type instanceof BooleanG5Type)
                            {
                                if (!matchedValues.contains(true) || !matchedValues.contains(false))
                                    wasNotMatched = true;
                            }
                            else if (!matchedTypes.contains(type))
                            {
                                wasNotMatched = true;
                            }

                            if (wasNotMatched)
                                break;
                        }

                        if (!wasNotMatched)
                            return null;
                    }
                }

                // Without full coverage, a case with no else part can fall through, and the case
                // itself is returned.
                if(caseStmnt.getElsePart() == null)
                    return node;
                return getNotTerminated(caseStmnt.getElsePart());
            }

            return node;
        }

        /** Вернет нетерминальный узел блока или null, если блок терминален. */
        private AstNode getNotTerminated(Block node)
        {
            // An empty block never ends a path.
            if (node.getStatements().isEmpty())
                return node;
            // A block already flagged terminal ends at once, without looking at its statements.
            if (node.isTerminal())
                return null;
            Statement last = node.getStatements().get(node.getStatements().size() - 1);
            // The last statement decides; a block found to end is flagged terminal, so a second
            // query returns immediately.
            AstNode result = getNotTerminated(last);
            if (result == null)
                node.setTerminal(true);
            return result;
        }

        private void checkReturnsValue(CodeContainer node)
        {
            AstNode notTerminated = getNotTerminated(node);
            if (notTerminated != null)
            {
                // The error is placed at the last visible text of the node where a path can run
                // off the end.
                INode errNode = G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(notTerminated));
                error(IMessageList.Messages.function_can_ends_without_returning_value(), notTerminated, errNode,
                        DiagnosticCode.FUNCTION_HAS_NO_RETURN);
            }
        }

        @Override
        public void endVisit(Lambda node)
        {
            // The return type is settled before the raw-instance check and before the scope and
            // context are released.
            fixLambdaRetType(node);
            checkNotRawInstance(node);
            closeVarScope(node);

            LambdaContext context = lambdaContext();
            TypeInfo retType = node.getReturnType();
            // A lambda with a non-void return type must return on every path. With a return or
            // throw seen, or a terminal body, every path is checked; otherwise the error names the
            // expected type and sits on the last statement, or on the lambda when the body is
            // empty.
            if(retType != null && retType != TypeInfo.T_VOID)
            {
                if (context.wasReturn || context.wasThrow || node.isTerminal())
                    checkReturnsValue(node);
                else
                {
                    EList<Statement> statements = node.getStatements();
                    AstNode errorNode = statements.isEmpty() ? node : statements.get(statements.size() - 1);
                    error(IMessageList.Messages.lambda_ret_type__0__expected(typePres(retType)), errorNode,
                        DiagnosticCode.FUNCTION_HAS_NO_RETURN);
                }
            }
            // Pops the lambda context pushed in visit(Lambda).
            methContext().lambdas.removeLast();
        }

        @Override
        public void endVisit(TrySection node)
        {
            closeVarScope(node);
        }

        @Override
        public void endVisit(CatchSection node)
        {
            closeVarScope(node);
        }

    // Реализация Compound Types
    @Override
    public void endVisit(CompoundTypeName ctn)
    {
      checkCompoundTypeHierarchy(ctn);
    }

    /**
     * Проверка избыточности типов.
     * Должно остаться только базовый тип, потомки которых не перечислены в списке.
     */
    private void checkCompoundTypeHierarchy(CompoundTypeName ctn)
    {
      // Compares every ordered pair of member types. An exact duplicate is warned once for that
      // type; a member assignable to another member is warned at the assignable one, the narrower.
      // For A | A the first A is warned and the type is skipped, so the second pair gives nothing.
      if (ctn.size() <= 1)
      {
        return;
      }
      Set<IG5Type> skip = new HashSet<>();
      for (ITypeName tn1 : ctn.getTypeNames())
      {
        for (ITypeName tn2 : ctn.getTypeNames())
        {
          if (tn1 == tn2 || tn1.getG5Type() == null || tn2.getG5Type() == null)
          {
            continue;
          }
          if (tn1.getG5Type().equals(tn2.getG5Type()))
          {
            if (!skip.contains(tn1.getG5Type()))
            {
              warning(IMessageList.Messages.type__0__is_same_or_supertype_for__1(typePres(tn2.getG5Type()),
                                                                                 typePres(tn1.getG5Type())),
                      tn1, DiagnosticCode.COMPOUND_TYPE_EXCESS);
              skip.add(tn1.getG5Type());
            }
            continue;
          }
          // Each ordered pair is checked, so when two different types are assignable in both
          // directions, both are warned.
          if (tn1.getG5Type().canBeAssignedTo(tn2.getG5Type()))
          {
            warning(IMessageList.Messages.type__0__is_same_or_supertype_for__1(typePres(tn2.getG5Type()),
                                                                               typePres(tn1.getG5Type())),
                    tn1, DiagnosticCode.COMPOUND_TYPE_EXCESS);
          }
        }
      }
    }

    @Override
    public void endVisit(FinallySection node)
    {
      closeVarScope(node);
    }

    @Override
    public void endVisit(ElsePartStatement node)
    {
      closeVarScope(node);
    }

    @Override
    public void endVisit(ForToStatement node)
    {
      // Closes the body scope and lowers the loop depth opened in visit, then checks that the
      // initial value, bound and step are numeric.
      closeVarScope(node.getBodyStatements());
      exitLoop();
      checkForToStatement(node);
    }

    /**
     * Контроль корректности for each.
     */
    @Override
    public void endVisit(ForEachStatement node)
    {
      // exitLoop runs before the collection check, so captured locals changed in the loop are
      // reported on exit.
      closeVarScope(node.getBodyStatements());
      exitLoop();
      checkForEachStatement(node);
    }

    @Override
    public void endVisit(VariableDeclaration node)
    {
      TypeInfo types;
      // The declared type is chosen by container: Number for a for-to counter, the item type for a
      // for-each variable, otherwise the type computed for the declaration.
      if (node.eContainer() instanceof ForToStatement)
      { // for name to
        types = TypeInfo.T_NUMBER;
      }
      else if (node.eContainer() instanceof ForEachStatement)
      { // for each name in
        Expression collection = ((ForEachStatement)node.eContainer()).getCollection();
        TypeInfo collectionType = getTypeIfCanAccessMembersWithWarn(collection);
        // An error or Undefined-only collection gives an error type, an unknown collection an
        // unknown item, and a String gives String items.
        if (hasTypeError(collectionType))
        {
          types = TypeInfo.T_ERROR;
        }
        else if (collectionType == TypeInfo.T_UNKNOWN)
        {
          types = TypeInfo.T_UNKNOWN;
        }
        else if (collectionType == TypeInfo.T_UNDEFINED)
        {
          types = TypeInfo.T_ERROR;
        }
        else if (collectionType == TypeInfo.T_STRING)
        {
          types = TypeInfo.T_STRING;
        }
        else
        {
          // Undefined is removed from the collection types first, so an optional collection still
          // yields its item type.
          G5TypeSet collectionTypes = getTypes(collection).removeUndef().getTypes();
          types = getCollectionItemTypes(collectionTypes);
        }
      }
      else
      {
        types = getTypes(node);
      }
      node.setBindedType(types);
      bindVariableDeclaration(node, false, false);
    }

    /**
     * Типы элементов из коллекций.
     * @param collectionTypes типы коллекций, из которых идет итерация
     * @return типы итератора или {@link TypeInfo#T_ERROR} / {@link TypeInfo#T_UNKNOWN} в случае
     *  отсутствия чего-либо
     */
    private TypeInfo getCollectionItemTypes(G5TypeSet collectionTypes)
    {
      // Item types are the first type argument of each common type's Iterable base. Types without
      // such a base add nothing, and an empty result becomes an error type.
      G5TypeSet commons = G5Types.getMostCommonTypes(collectionTypes, true);
      Set<IG5Type> result = new HashSet<>();
      for (IG5Type common : commons)
      {
        G5GenType iterType = common.getGenericBase(IterableG5Type.INSTANCE);
        if (iterType == null)
        {
          continue;
        }
        // An Iterable base whose item set is empty makes the whole answer unknown, so no error
        // follows.
        Set<? extends IG5Type> itemTypes = iterType.typeArg(0);
        if (itemTypes.isEmpty())
        {
          return TypeInfo.T_UNKNOWN; // не будем ругаться
        }
        result.addAll(itemTypes);
      }
      return TypeInfo.emptyToError(result);
    }

    @Override
    public void endVisit(IfPartStatement node)
    {
      // The conditional scope is closed before the predicate check; a missing conditional is
      // skipped.
      closeVarScope(node.getConditional());
      if (node.getConditional() != null)
      {
        Expression predicate = node.getConditional().getPredicate();
        checkPredicate(predicate);
      }
    }

    @Override
    public boolean visit(CaseStatement node)
    { // подготовка к разбору варов
      // A case with a source reserves a system variable in the current scope before its branches
      // are walked.
      if (node.getSource() != null)
      {
        currentScope().addSystemVariable();
      }
      return true;
    }

    @Override
    public boolean visit(CreatorInvocation node)
    {
      // The type is first bound with false. It is bound again with true when that failed, when the
      // call has no arguments, or when it did not bind a plain name to a raw generic. A raw
      // generic with arguments keeps its raw form, so endVisit can infer its type arguments from
      // the chosen constructor.
      ITypeName tn = node.getTypeName();
      if (tn != null)
      {
        bindType(tn, false);
        IG5Type type = tn.getG5Type();
        if (type == null || node.getParams() == null || node.getParams().size() == 0
          || !isBindedRaw(tn))
        {
          bindType(tn, true);
        }
      }
      return true;
    }

    private boolean isBindedRaw(ITypeName tn)
    {
      // True when a plain, non-generic type name is bound to the raw form of a generic type, as
      // for a generic collection written without type arguments.
      IG5Type type = tn.getG5Type();
      return !(tn instanceof GenTypeName) && type instanceof G5GenType
        && type.equals(IG5Type.makeRaw(type.getSpec()));
    }

    @Override
    public void endVisit(CaseStatement node)
    {
      // The source's type is stored before the branch checks read it.
      setTypeInfo(node.getSource());
      checkNoNextStatementIfTerminated(node);
      // проверка на недостижимые ветки с инвариантным значением
      Set<Object> handledConstants = new HashSet<>();
      // Duplicate constants and duplicate is-types across all branches are reported as
      // unreachable. An expression whose value was already seen skips the type check.
      Set<IG5Type> handledTypes = new HashSet<>();
      for (WhenPartStatement whenPart : node.getWhenParts())
      {
        for (Expression expr : whenPart.getExpressions())
        {
          Object value = computeValue(expr);
          if (value != null && !handledConstants.add(value))
          {
            error(IMessageList.Messages.value_has_been_handled(), expr, DiagnosticCode.UNREACHABLE_WHEN);
            continue;
          }
          if (!(expr instanceof IsExpression))
          {
            continue;
          }
          IsExpression isExpr = (IsExpression)expr;
          // An is-expression with no types stops the whole check, so later branches are not
          // examined.
          if (isExpr.getTypes() == null)
          {
            return;
          }
          for (IG5Type type : isExpr.getTypes().getTypeInfo().getTypes())
          {
            if (!handledTypes.add(type))
            {
              error(IMessageList.Messages.type__0__has_been_handled(typePres(type)), expr,
                    DiagnosticCode.UNREACHABLE_WHEN);
            }
          }
        }
      }
    }

    /**
     * Отметка типа коллекции в контексте.
     */
    @Override
    public boolean visit(CollectionInitializer node)
    {
      // The initializer stays registered in bindingCollectionLiterals while its children are
      // bound; endVisit removes it.
      bindingCollectionLiterals.add(node);
      return true;
    }

    /**
     * Вычисляет типы параметров генерика и проверяет
     * типы параметров исходной коллекции на соответствие им.
     */
    @Override
    public void endVisit(CollectionInitializer node)
    {
      bindingCollectionLiterals.remove(node);

      node.setTypeInfo(null); // типы пересчитываются при вызове ниже
      // The type is recomputed now that every item is bound; the initializer's type is a single
      // generic type.
      TypeInfo ti = getTypes(node);
      G5GenType type = (G5GenType)ti.getSingleType();
      G5GenTypeSpec genSpec = type.getSpec();
      int count = node.getGenArgs().size();
      // Written type arguments must match the generic's parameter count; writing none means they
      // come from the items. The error sits on the last written argument and is suppressed when an
      // empty type argument already caused a syntax error.
      if (genSpec.genParamsCount() != node.getGenArgs().size() && count != 0)
      {
        if (!SyntaxErrorsHolder.hasSyntaxError(node, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE))
        {
          error(IMessageList.Messages.wrong_gen_type__0__count_exp__1__act__2(typePres(genSpec),
                                                                              genSpec.genParamsCount(),
                                                                              count),
                (AstNode)node.getGenArgs().get(count - 1),
                DiagnosticCode.GEN_TYPE_PARAMS_COUNT);
        }
        node.setTypeInfo(TypeInfo.T_ERROR);
        return;
      }

      // Written type arguments must themselves not be raw generics.
      checkNotRawInstance(node.getGenArgs());

      // Without written arguments, type parameters still unknown mean the items gave no type. Maps
      // and other collections get different messages, and the message is suppressed when an item
      // already has a type error.
      if (count == 0 && IG5Type.hasUnknownParams(type))
      {
        if (!StreamSupport.stream(node.getParams()).anyMatch(param -> hasTypeError(param))
          && !SyntaxErrorsHolder.hasSyntaxError(node, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE))
        {
          String typePres = typePres(genSpec);
          if (genSpec.hasBaseWithSpec(ReadableMapG5Type.INSTANCE))
          {
            error(IMessageList.Messages.no_gen_type_params__0__of_map(typePres), node, DiagnosticCode.RAW_TYPE);
          }
          else
          {
            error(IMessageList.Messages.no_gen_type_params__0__of_collection(typePres), node,
                  DiagnosticCode.RAW_TYPE);
          }
        }
        node.setTypeInfo(TypeInfo.T_ERROR);
      }

      // For a specialized type, each item is checked against the element type, unless that type
      // was computed from the items themselves.
      if (!type.equals(IG5Type.makeRaw(genSpec)))
      {
        // For a map the items alternate: keys at even positions and values at odd ones, so {k1,
        // v1, k2, v2} checks k1 and k2 as keys and v1 and v2 as values.
        if (node.getKind() == InitializerKind.MAP)
        {
          if (!node.isType0ComputedFromItems())
          {
            TypeInfo keyTypes =
              TypeInfo.emptyToUnknown(type.getTypeArgs().get(0));
            for (int i = 0; i < node.getParams().size(); i += 2)
            {
              Expression arg = node.getParams().get(i);
              checkCanHoldValue(keyTypes, getTypes(arg), arg);
            }
          }

          if (!node.isType1ComputedFromItems())
          {
            TypeInfo valueTypes =
              TypeInfo.emptyToUnknown(type.getTypeArgs().get(1));
            for (int i = 1; i < node.getParams().size(); i += 2)
            {
              Expression arg = node.getParams().get(i);
              checkCanHoldValue(valueTypes, getTypes(arg), arg);
            }
          }
        }
        else
        {
          if (!node.isType0ComputedFromItems())
          {
            TypeInfo itemTypes =
              TypeInfo.emptyToUnknown(type.getTypeArgs().get(0));
            for (Expression arg : node.getParams())
            {
              checkCanHoldValue(itemTypes, getTypes(arg), arg);
            }
          }
        }
      }
    }

    @Override
    public void endVisit(WhenPartStatement node)
    {
      closeVarScope(node);
      CaseStatement caseSt = (CaseStatement)node.eContainer();
      // Without a case source every expression is a predicate, and only one is allowed per branch.
      // With a source, each expression is checked for type compatibility with it.
      boolean predicate = caseSt.getSource() == null;
      int count = 0;
      for (Expression expr : node.getExpressions())
      {
        if (++count > 1 && predicate)
        {
          error(IMessageList.Messages.multiple_values_allowed_only_with_case_expression(),
                expr, DiagnosticCode.OTHER);
          continue;
        }
        if (hasTypeError(expr))
        {
          continue;
        }
        // Is-expressions and binary expressions with no left side already got an error and are
        // skipped.
        if (expr instanceof IsExpression && !predicate)
        {
          IsExpression isEx = (IsExpression)expr;
          if (isEx.getSource() == null)
          {
            // аналогично binExpr.getLeft() == null
            continue; // ошибка case IS уже была
          }
        }
        if (expr instanceof BinaryExpression && !predicate)
        {
          BinaryExpression binExpr = (BinaryExpression)expr;
          if (binExpr.getLeft() == null)
          {
            continue; // skip error
          }
        }
        if (predicate)
        {
          checkPredicate(expr);
          continue;
        }
        TypeInfo leftTypes = getTypes(caseSt.getSource());
        TypeInfo rightTypes = getTypes(expr);
        checkIsTypes(expr, leftTypes, rightTypes);
      }
    }

    /**
     * Проверка совместимости типа значения с проверяемыми типами.
     */
    private void checkIsTypes(AstNode node, TypeInfo valueType, TypeInfo isTypes)
    {
      // ONLY_UNDEFINED is not an error when the tested types are exactly Undefined, because then
      // Undefined is the intended overlap.
      BslBinderUtils.CommonInheritorCheckResult inheritor =
        BslBinderUtils.canBeCommonInheritor(valueType, isTypes);
      if (inheritor == BslBinderUtils.CommonInheritorCheckResult.ONLY_UNDEFINED
        && !isTypes.equals(TypeInfo.T_UNDEFINED))
      {
        error(IMessageList.Messages.type_intersection_can_has_only__0(typePres(UndefinedG5Type.INSTANCE)),
              node, DiagnosticCode.ONLY_UNDEFINED_IN_INTERSECTION);
      }
      else if (inheritor == BslBinderUtils.CommonInheritorCheckResult.NO)
      {
        error(IMessageList.Messages.incompatible_types__0__and__1(typePres(valueType), typePres(isTypes)),
              node, DiagnosticCode.NO_COMMON_INHERITOR);
      }
    }

    @Override
    public void endVisit(ElsIfPartStatement node)
    {
      closeVarScope(node.getConditional());
      if (node.getConditional() != null)
      {
        Expression predicate = node.getConditional().getPredicate();
        checkPredicate(predicate);
      }
    }

    @Override
    public void endVisit(TryStatement tryCatch)
    {
      // Catch types are checked first; then, if every path through the try and its catches ends,
      // the statement after the try is reported.
      checkTry(tryCatch);
      checkNoNextStatementIfTerminated(tryCatch);
    }

    @Override
    public void endVisit(DeclareVariableStatement node)
    {
      // Declares the variable in the current scope; the second argument is true for every kind
      // except use.
      bindVariableDeclaration(node, node.getKind() != DeclarationKind.USE, false);
      checkUseCloseable(node);
      checkLocalShadowing(node);

      // A Never initializer means the declaration is never completed, so the declaration itself is
      // reported as unreachable.
      if (getTypes(node.getInitializer()).equals(TypeInfo.T_NEVER))
      {
        INode textNode = G5NodeUtils.getFirstNotHidden(G5NodeUtils.getNode(node));
        error(IMessageList.Messages.unreachable_statement(), node, textNode, DiagnosticCode.UNREACHABLE_STATEMENT);
      }
    }

    private void checkLocalShadowing(DeclareVariableStatement node)
    {

      // Only instance methods of a type can shadow: module-level code has no owner and static
      // methods have no object.
      MethodScope methScope = BslBinder.this.getMethodScope();
      if (methScope.owner == null)
      {
        return;
      }
      if (BslBinder.this.methContext().method.isStatic())
      {
        return;
      }

      if (G5Strings.isNullOrEmpty(node.getName()))
      {
        return;
      }
      // The property is looked up by the local's name and then filtered by visibility from the
      // object's own context.
      Name name = new Name(node.getName());

      ICompileTimeMetaProperty prop = getMetaObject(methScope.owner, null)
        .findPermanentMetaProperty(name.getName());
      if (prop == null)
      {
        return;
      }
      ICompileTimeMetaProperty availableVar =
        BslVisibilityUtils.filter(methScope.owner, prop, objectContext());
      if (availableVar != null)
      {
        warning(IMessageList.Messages.local_var__0__shadowing_object_prop(node.getName()), node,
                DiagnosticCode.VAR_SHADOWING);
      }
    }

    /**
     * Контроль декларирования use.
     */
    private void checkUseCloseable(DeclareVariableStatement node)
    {
      if (node.getKind() != DeclarationKind.USE)
      {
        return;
      }
      TypeInfo types = node.getBindedType();
      if (hasTypeError(types))
      {
        return;
      }
      // Every type that is not Closeable is collected for the message.
      List<IG5Type> notCloseable = StreamSupport.stream(types.getTypes())
        .filter(type -> !type.canBeAssignedTo(CloseableG5Type.INSTANCE))
        .collect(Collectors.toList());
      // In a set of several types Undefined is dropped, so an optional resource is accepted; an
      // Undefined-only type is still reported.
      if (!types.isSingle())
      { // могло получиться undefined
        notCloseable.remove(UndefinedG5Type.INSTANCE);
      }
      // Unknown types are not checked, and a missing initializer is reported as a separate error.
      if (types != TypeInfo.T_UNKNOWN && !notCloseable.isEmpty())
      {
        error(IMessageList.Messages.type__0__not__1(typePres(notCloseable), typePres(CloseableG5Type.INSTANCE)),
              node, DiagnosticCode.NOT_CLOSEABLE_TYPE);
      }
      if (node.getInitializer() == null)
      {
        error(IMessageList.Messages.use_not_initialized(), node, DiagnosticCode.USE_NO_INIT);
      }
    }

    /**
     * Проверка, что возвращаемое значение метода используется, если в аннотации было указано, что
     * это необходимо сделать.
     */
    private void checkMethodValueUsage(final MethodInvocation invocation)
    {
      ICompileTimeMetaMethod meth = invocation.getMethod();
      if (meth == null || !meth.getAnnotations().contains(CheckValueUsageG5Annotation.INSTANCE))
      {
        return;
      }

      // Only a call whose value is discarded, as a procedure call, is reported; lambda types tell
      // the helper whether a lambda body's value is used as the result.
      if (!BslBinderUtils.isProcedureInvocation(invocation, lambda -> getTypes(lambda)))
      {
        return;
      }

      error(IMessageList.Messages.method_return_value_not_used(), invocation.getPrefix(),
            DiagnosticCode.UNUSED_VALUE);
    }

    /**
     * Проверка корректности использования методов сортировки в API потоков.<br>
     * Пример ошибки: <code>Список.СортироватьПо(...).СортироватьПо(...)</code>
     */
    private void checkStreamApiMethodUsage(final DynamicMethodInvocation node)
    {
      final ICompileTimeMetaMethod method = node.getMethod();
      if (method == null)
      {
        return;
      }
      // The previous invocation in the same chain, or null when the call is the first one.
      final DynamicMethodInvocation prevNode = AstUtil.getPrevInvocation(node);
      // The previous call counts as a sort when it is SortBy or ThenSortBy of either the iterable
      // or the sequence kind.
      final boolean previousMethIsSortMeth = Optional.ofNullable(prevNode)
        .map(prev -> ((MethodInvocation)prev).getMethod())
        .filter(prev -> methodsContains(SORTBY_METHODS, prev)
          || isStdMethEquals(IterableCtMetaObject.THENSORTBY_METH, prev)
          || isStdMethEquals(SequenceCtMetaObject.THENSORTBY_METH, prev))
        .isPresent();
      // SortBy right after a sort call is an error; the message names both calls.
      if (methodsContains(SORTBY_METHODS, method) && previousMethIsSortMeth)
      {
        error(IMessageList.Messages.method__0__cannot_be_called_after_method__1__call(
                BslBinderUtils.getFeaturePNameStr(node.getPrefix().getVarName()),
                BslBinderUtils.getFeaturePNameStr(prevNode.getPrefix().getVarName())),
              node.getName(),
              DiagnosticCode.INVALID_METHOD_USAGE);
      }
      // ThenSortBy needs a sort right before it. Because && binds tighter than ||, the iterable
      // version is rejected whenever no sort precedes it, while the sequence version is rejected
      // only when some call precedes it and that call is not a sort.
      if ((isStdMethEquals(IterableCtMetaObject.THENSORTBY_METH, method) && !previousMethIsSortMeth)
        || isStdMethEquals(SequenceCtMetaObject.THENSORTBY_METH, method)
        && prevNode != null && !previousMethIsSortMeth)
      {
        final String name =
          BslBinderUtils.getFeaturePNameStr(node.getPrefix().getVarName());
        // The message lists SortBy and ThenSortBy of the iterable kind, named in the configured
        // language.
        final String allowed = IterableCtMetaObject.SORTBY_METH.getNameTerm().inLang(langAlias) + ", "
          + IterableCtMetaObject.THENSORTBY_METH.getNameTerm().inLang(langAlias);

        error(IMessageList.Messages.method__0__can_only_be_called_after_methods__1__call(
                name,
                allowed),
              node.getName(),
              DiagnosticCode.INVALID_METHOD_USAGE);
      }
    }

    private boolean methodsContains(final Collection<ICompileTimeMetaMethod> methods,
                                    final ICompileTimeMetaMethod method)
    {
      // Each listed method is compared with isStdMethEquals rather than equals.
      for (final ICompileTimeMetaMethod m : methods)
      {
        if (isStdMethEquals(m, method))
        {
          return true;
        }
      }
      return false;
    }

        @Override
        public void endVisitCommon(AstNode node) {
            // Every expression gets its type computed on the way out, except annotations, nodes
            // inside a literal initializer, and direct children of a method reference.
            if (node instanceof Expression) {
                // Проверить, должен ли узел быть выражением
                if (!(node instanceof Annotation)
                        // Искусственные узлы не проверяем
                        && AstUtil.getContainerOfType(node, LiteralInitializer.class) == null
                        // Узлы в MethodRef тоже не проверяем
                        && !(node.eContainer() instanceof MethodRef)) {
                    computeTypes((Expression) node);
                }
            }

            // An expression used as a statement must be an assignment, a call or a throw. Any
            // other one is an unused value, unless it is a constant in a method or lies near a
            // syntax error.
            if (node instanceof Expression
                    && node.eContainingFeature() == ModelPackage.Literals.BLOCK__STATEMENTS) {
                final Expression expr = (Expression) node;
                if (!(node instanceof AssignExpression)
                        && !(node instanceof MethodInvocation)
                        && !(node instanceof ThrowExpression)) {
                    if (BslModuleValidator.isConstInMethod(expr)) {
                        return;
                    }
                    if (!hasSyntaxErrorOnNearestLines(node)) {
                        error(IMessageList.Messages.unused_value(), node, DiagnosticCode.UNUSED_VALUE);
                    }
                }
                // A statement typed Never flags its block terminal and reports the next statement
                // as unreachable.
                if (getTypes(expr).equals(TypeInfo.T_NEVER)) {
                    checkHasNoNextStatements(expr);
                }
            }
        }

        private boolean hasSyntaxErrorOnNearestLines(AstNode node) {
            // Returns false at once when the module has no syntax errors.
            if (module.getSyntaxErrors().isEmpty()) {
                return false;
            }
            ICompositeNode textNode = G5NodeUtils.getNode(node);
            int start = textNode.getStartLine();
            int stop = textNode.getEndLine();

            for (ISyntaxError error : module.getSyntaxErrors()) {
                // Сравниваем номера строк (ошибка почему-то начинается с
                // единицы, а текст с 0, поэтому делаем поправку)
                int errorStart = error.getLine() - 1;
                // Ошибка-то ошибкой, но в конце может быть CR_LF от
                // следующей строки, поэтому нужно проверять на одну строку больше
                int errorStop = error.getEndLine() + 1;
                if (errorStart <= start && errorStop >= start // Старт ошибки внутри
                    || errorStart <= stop && errorStop >= stop // Окончание ошибки внутри
                    || errorStart >= start && errorStop <= stop) { // Узел внутри ошибки
                    return true;
                }
            }

            return false;
        }

        private boolean needCheckUseContext(Expression node) {

            // Use statements and use declarations are exempt: a context value may appear there.
            EObject container = node.eContainer();
            if (container instanceof UseStatement) {
                // В операторе использования все это недоопределенные локальные переменные
                return false;
            }

            if (container instanceof DeclareVariableStatement
                && ((DeclareVariableStatement) container).getKind() == DeclarationKind.USE) {
                // В var все это недоопределенные локальные переменные
                return false;
            }

            return true;
        }

        private void checkUseContext(Expression node) {

            if (!needCheckUseContext(node)) {
                return;
            }

            // Reports the first type of the expression that has a context base; only one type is
            // named.
            Optional<IG5Type> context = StreamSupport.stream(getTypes(node).getTypes())
                .filter(BslBinder::_lambda$checkUseContext$7).findFirst();
            if (!context.isPresent()) {
                return;
            }

            error(IMessageList.Messages.context__0__can_be_used_only_in_use_var_or_expr(typePres(context.get())),
                node, DiagnosticCode.CONTEXT_NOT_USED);
        }

        private void checkProcAsFunc(MethodInvocation<?> node) {
            // A call used as a statement or as a lambda expression body may be a procedure.
            if (node.eContainer() instanceof Block
                    || node.eContainingFeature() == ModelPackage.Literals.LAMBDA_SIMPLE_BODY__EXPRESSION) {
                // Процедура использована как процедура.
                return;
            }
            // In evaluation mode a procedure call may also be returned.
            if (evalContext != null && node.eContainer() instanceof ReturnStatement) {
                // return ProcAsFun() допустимый пример
                return;
            }
            // A void call in any other position uses a value that does not exist.
            if (getTypes(node).equals(TypeInfo.T_VOID)) {
                // Процедура использована как функция.
                error(IMessageList.Messages.proc_as_func_call(), node, DiagnosticCode.PROC_AS_FUNC);
            }
        }

        @Override
        public boolean visit(UseStatement node) {
            // Reserves a system variable in the current scope, as visit(CaseStatement) does for a
            // case with a source.
            currentScope().addSystemVariable();
            return true;
        }

        @Override
        public void endVisit(UseStatement node) {
            // Unknown or error types are not checked.
            TypeInfo types = getTypes(node.getExpression());
            if (unknownOrError(types)) {
                return;
            }

            // Collects every type of the resource that is not Closeable.
            List<IG5Type> notCloseable = StreamSupport.stream(types.getTypes())
                .filter(BslBinder::_lambda$endVisit$8)
                .collect(Collectors.toList());

            // Для неопределимого типа закрыта его часть, поэтому этому типу
            // не выдаем ошибку
            if (!types.isSingle()) {
                // Only a multi-type set drops Undefined; an Undefined-only resource is still
                // reported.
                notCloseable.remove(UndefinedG5Type.INSTANCE);
            }

            if (!notCloseable.isEmpty()) {
                error(IMessageList.Messages.type__0__not__1(
                    typePres((Collection<IG5Type>)notCloseable),
                    typePres(CloseableG5Type.INSTANCE)
                ), node, DiagnosticCode.NOT_CLOSEABLE_TYPE);
            }
        }

        // ============================================================================
        // Присваивание
        // ============================================================================

        @Override
        public void endVisit(AssignExpression node) {
            // Both sides are typed before the early exit, so a type error on one side still leaves
            // the other side computed.
            TypeInfo leftTypes = getTypes(node.getLeft());
            TypeInfo rightTypes = getTypes(node.getRight());

            if (hasTypeError(node.getLeft()) || hasTypeError(node.getRight())) {
                return;
            }

            // A Never right side means the assignment never happens; the error is placed on the
            // left side and the checks continue.
            if (rightTypes.equals(TypeInfo.T_NEVER)) {
                error(IMessageList.Messages.unreachable_statement(), node.getLeft(), DiagnosticCode.UNREACHABLE_STATEMENT);
            }

            AstNode expr = node.getLeft();
            // The left side must be an assignable access. A safe-navigation access and other
            // expressions get distinct messages; any other result is unexpected and throws.
            AstUtil.CanBeTargetOfAssignmentResult targetCheckResult = AstUtil.canBeTargetOfAssignment(node.getLeft(), true);
            if (targetCheckResult != AstUtil.CanBeTargetOfAssignmentResult.CAN) {
                String message;
                if (targetCheckResult == AstUtil.CanBeTargetOfAssignmentResult.SAFE_OPERATION) {
                    message = IMessageList.Messages.safe_access_op_can_not_be_used_in_left_of_assign_op();
                } else if (targetCheckResult == AstUtil.CanBeTargetOfAssignmentResult.NOT_AN_ACCESS) {
                    message = IMessageList.Messages.cannot_assign_to_the_left_expr();
                } else {
                    throw new IllegalStateException(targetCheckResult.name());
                }
                error(message, expr, DiagnosticCode.NOT_LEFT_EXPR);
                return;
            }

            // Plain assignment checks that the left types can hold the right types.
            if (node.getOperation() == AssignOperation.ASSIGN) {
                // Обычное присваивание
                checkCanHoldValue(leftTypes, rightTypes, node.getRight());
            } else {
                // Составное присваивание

                // Строки как и в +, так и в += поддерживаются.
                if (TypeInfo.T_STRING.equals(leftTypes) && node.getOperation() == AssignOperation.ASSIGN_PLUS) {
                    // String += is allowed for any right operand; the same test is repeated after
                    // narrowing below.
                    return;
                }

                // Проверка на доступ к полям выражений.
                leftTypes = getTypeIfCanAccessMembersWithWarn(node.getLeft());
                rightTypes = getTypeIfCanAccessMembersWithWarn(node.getRight());
                // Both sides were narrowed to member-accessible types with an Undefined warning.
                // An unknown left side returns here, and a null from either side means a compound
                // type, which compound assignment does not support.
                if (TypeInfo.T_UNKNOWN == leftTypes) {
                    // Проверка на доступ к полям в левой части выкинет ошибку.
                    return;
                }
                if (TypeInfo.T_STRING.equals(leftTypes) && node.getOperation() == AssignOperation.ASSIGN_PLUS) {
                    return;
                }
                if (leftTypes == null || rightTypes == null) {
                    // Операции над составными типами не поддерживаются.
                    error(IMessageList.Messages.compound_type_operation_for_binary_expressions_not_supported(), node, DiagnosticCode.COMPOUND_MEMBER_ACCESS);
                    return;
                }
                // x op= y is accepted only when the result type of x op y, from the operator
                // registry, is the same as the type of x. An operation that would change the
                // variable's type is rejected.
                if (node.getOperation() == AssignOperation.ASSIGN_PLUS) {
                    if (!BslBinderUtils.sameTypes(leftTypes, ExpressionTypeComputer.getArOpType(ExpressionTypeComputer.PLUS_REGISTRY, leftTypes, rightTypes))) {
                        error(IMessageList.Messages.operator__0__operands_bad_types("+"), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                    }
                } else if (node.getOperation() == AssignOperation.ASSIGN_MINUS) {
                    if (!BslBinderUtils.sameTypes(leftTypes, ExpressionTypeComputer.getArOpType(ExpressionTypeComputer.MINUS_REGISTRY, leftTypes, rightTypes))) {
                        error(IMessageList.Messages.operator__0__operands_bad_types("-"), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                    }
                } else if (node.getOperation() == AssignOperation.ASSIGN_MUL) {
                    if (!BslBinderUtils.sameTypes(leftTypes, ExpressionTypeComputer.getArOpType(ExpressionTypeComputer.MULTIPLY_REGISTRY, leftTypes, rightTypes))) {
                        error(IMessageList.Messages.operator__0__operands_bad_types("*"), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                    }
                } else if (node.getOperation() == AssignOperation.ASSIGN_DIV) {
                    if (!BslBinderUtils.sameTypes(leftTypes, ExpressionTypeComputer.getArOpType(ExpressionTypeComputer.DIVIDE_REGISTRY, leftTypes, rightTypes))) {
                        error(IMessageList.Messages.operator__0__operands_bad_types("/"), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                    }
                } else {
                    // Any other compound operator needs numeric types on both sides.
                    if (!BslBinderUtils.canHoldValue(TypeInfo.T_NUMBER, leftTypes)
                            || !BslBinderUtils.canHoldValue(TypeInfo.T_NUMBER, rightTypes)) {
                        error(IMessageList.Messages.numeric_operator_operands_bad_types(), node);
                    }

                }
            }
            // Self-assignment such as x = x, or a.b = a.b, is reported after all other checks.
            if (isSame(node.getLeft(), node.getRight())) {
                error(IMessageList.Messages.self_assignment_prohibited(),
                        node, DiagnosticCode.SELF_ASSIGNMENT);
            }
        }

        private boolean isSame(Expression left, Expression right) {
            // Plain names are the same when they are bound to the same variable; unnamed nodes
            // never match.
            if (left instanceof StaticVariableAccess
                    && right instanceof StaticVariableAccess) {
                StaticVariableAccess sval = (StaticVariableAccess) left;
                StaticVariableAccess svar = (StaticVariableAccess) right;
                if (AstUtil.isNullOrEmptyFN(sval) || AstUtil.isNullOrEmptyFN(svar)) {
                    return false;
                }
                return Objects.equals(sval.getVariable(), svar.getVariable());
            }
            if (left instanceof DynamicVariableAccess
                    && right instanceof DynamicVariableAccess) {
                DynamicVariableAccess dval = (DynamicVariableAccess) left;
                DynamicVariableAccess dvar = (DynamicVariableAccess) right;
                if (AstUtil.isNullOrEmptyFN(dval.getName()) || AstUtil.isNullOrEmptyFN(dvar.getName())) {
                    return false;
                }
                // Member accesses are the same when their sources match, compared recursively, and
                // when both the bound variable and the written name are equal.
                return isSame(dvar.getSource(), dval.getSource())
                        && Objects.equals(dval.getVariable(), dvar.getVariable())
                        && Objects.equals(dval.getName().asName(), dvar.getName().asName());
            }
            if (left instanceof ThisAccess
                    && right instanceof ThisAccess) {
                return true;
            }
            return false;
        }

        // ============================================================================
        // Правила использования операторов
        // ============================================================================

        @Override
        public void endVisit(WhileStatement node) {
            closeVarScope(node.getBodyStatements());
            exitLoop();
            // Closes the body scope and lowers the loop depth before the condition check.
            checkPredicate(node.getPredicate());
        }

        @Override
        public void endVisit(ThrowExpression node) {
            // The throw is recorded on the innermost lambda when inside one, otherwise on the
            // method; the return-path checks read these flags.
            if (!inLambda()) {
                methContext().wasThrow = true;
            } else {
                lambdaContext().wasThrow = true;
            }
            checkThrowStatement(node);
        }

        @Override
        public boolean visit(TypeLiteral node) {
            // Evaluating the literal resolves its type; children are not walked.
            computeValue(node);
            return false;
        }

        @Override
        public void endVisit(DefaultOperator node) {
            // Warns when the operand can never be Undefined, so the default value is never used;
            // unknown or error operands are skipped.
            TypeInfo types = getTypes(node.getSource());
            if (unknownOrError(types)) {
                return;
            }

            if (!types.contains(UndefinedG5Type.INSTANCE)) {
                warning(IMessageList.Messages.expression_value_can_not_be_Undefined_0(typePres(UndefinedG5Type.INSTANCE)),
                    node.getSource(), DiagnosticCode.NOT_UNDEFINABLE);
            }
        }

        @Override
        public void endVisit(InsistentOperator node) {
            TypeInfo types = getTypes(node.getSource());
            if (unknownOrError(types)) {
                return;
            }

            // An operand that is only Undefined is an error, and one that can never be Undefined
            // is a warning.
            if (types.equals(TypeInfo.T_UNDEFINED)) {
                error(IMessageList.Messages.value_always__0(typePres(UndefinedG5Type.INSTANCE)),
                    node.getSource(), DiagnosticCode.OTHER);
            } else if (!types.contains(UndefinedG5Type.INSTANCE)) {
                warning(IMessageList.Messages.expression_value_can_not_be_Undefined_0(typePres(UndefinedG5Type.INSTANCE)),
                    node.getSource(), DiagnosticCode.NOT_UNDEFINABLE);
            }
        }

        @Override
        public void endVisit(BslEnum node) {
            checkEnumeration(node);
        }

        @Override
        public void endVisit(ObjectField node) {
            // Нет инициализации: поле должно быть обязательным или его тип должен иметь значение по умолчанию.
            // Либо наоборот - обязательное поле не должно быть инициализировано.
            if (!node.isRequired() && node.getInitializer() == null) {
                if (!typeHasInitValue(node.getBindedType().getTypes(), false, node)) {
                    error(IMessageList.Messages.field__0__has_no_default_and_not_required(node.getName()),
                            node, DiagnosticCode.VARIABLE_TYPE_NO_INIT);
                }
            } else if (node.isRequired() && node.getInitializer() != null) {
                error(IMessageList.Messages.required_field__0__must_not_be_initialized(node.getName()),
                    node.getInitializer(), DiagnosticCode.REQUIRED_STRUCT_FIELD_INIT);
            }
        }

        @Override
        public void endVisit(BreakStatement node) {
            // Break must be inside a loop and not leave a finally section; statements after it are
            // unreachable.
            checkBreakStatement(node);
            checkHasNoNextStatements(node);
        }

        @Override
        public void endVisit(ContinueStatement node) {
            checkContinueStatement(node);
            checkHasNoNextStatements(node);
        }


        @Override
        public void endVisit(ReturnStatement node) {
            // Checks run in this order: not leaving a finally section, value matching the
            // container, no returned use-resource, and no statements after it.
            checkFinallyInterrupt(node, false);
            checkReturnStatement(node);
            checkReturnUse(node);
            checkHasNoNextStatements(node);
        }

        @Override
        public void endVisit(CastExpression node) {
            // Any type error on either side stops the check.
            if (hasTypeError(node.getSource()) || hasTypeError(node.getTypes())) {
                return;
            }

            TypeInfo castTypes = getTypes(node.getTypes());
            TypeInfo sourceTypes = getTypes(node.getSource());
            // An unknown type on either side skips the check.
            if (castTypes.equals(TypeInfo.T_UNKNOWN) || sourceTypes.equals(TypeInfo.T_UNKNOWN)) {
                return;
            }

            // A cast between types that share no inheritor is an error, and one whose overlap is
            // only Undefined is too. A cast that always succeeds is redundant.
            BslBinderUtils.CommonInheritorCheckResult commonInheritor = BslBinderUtils.canBeCommonInheritor(castTypes, sourceTypes);
            if (commonInheritor == BslBinderUtils.CommonInheritorCheckResult.NO) {
                error(IMessageList.Messages.incompatible_types__0__and__1(
                        typePres(sourceTypes),
                        typePres(castTypes)),
                    node, DiagnosticCode.NO_COMMON_INHERITOR
                );
            } else if (commonInheritor == BslBinderUtils.CommonInheritorCheckResult.ONLY_UNDEFINED) {
                error(
                    IMessageList.Messages.type_intersection_can_has_only__0(typePres(UndefinedG5Type.INSTANCE)),
                    node, DiagnosticCode.ONLY_UNDEFINED_IN_INTERSECTION
                );
            } else if (BslBinderUtils.canHoldValue(castTypes, sourceTypes)) {
                // When the cast only removes Undefined from the source types, the insistent
                // operator is suggested instead of a cast.
                if (!sourceTypes.isSingle()
                    && sourceTypes.contains(UndefinedG5Type.INSTANCE)
                    && sourceTypes.removeUndef().equals(castTypes)) {
                    warning(
                        IMessageList.Messages.insistent_op_is_preferred(),
                        node,
                        DiagnosticCode.INSISTENT_OP_PREFERRED
                    );
                } else {
                    warning(
                        IMessageList.Messages.redundant_type_cast(),
                        node,
                        DiagnosticCode.REDUNDANT_TYPE_CAST
                    );
                }
            }
        }

        @Override
        public void endVisit(IsExpression node) {
            // The source's type is stored first, and nothing more is checked when the tested types
            // have an error.
            setTypeInfo(node.getSource());

            if (hasTypeError(node.getTypes())) {
                return;
            }

            Expression source = node.getSource();
            // The predicate form, is T written in a when-branch, takes the case source as its
            // value; without a source it is reported.
            if (source == null) {
                // Пытаемся достать выражение из родительского  case
                CaseStatement caseSt = (CaseStatement) node.eContainer().eContainer();
                source = caseSt.getSource();

                if (source == null) {
                    error(IMessageList.Messages.predicate_form_allowed_only_with_case_expression(), node);
                    return;
                }
            }
            TypeInfo exprTypes = getTypes(source);
            TypeInfo isTypes = getTypes(node.getTypes());
            if (unknownOrError(exprTypes)) {
                return;
            }

            // When the value is always of the tested type, or the tested type is unknown, the test
            // is always true, or always false when negated, and only a warning is given.
            if (IG5Type.canHoldValue(isTypes.getTypes(), exprTypes.getTypes()) || isTypes == TypeInfo.T_UNKNOWN) {
                if (node.isNegation()) {
                    warning(IMessageList.Messages.is_allways_false_expression_has__0__type(typePres(exprTypes)),
                            node, DiagnosticCode.ALWAYS_KNOWN_VALUE);
                } else {
                    warning(IMessageList.Messages.is_allways_true_expression_has__0__type(typePres(exprTypes)),
                            node, DiagnosticCode.ALWAYS_KNOWN_VALUE);
                }
                return;
            }

            // Otherwise the value and tested types must be able to share an inheritor.
            checkIsTypes(node, exprTypes, isTypes);
        }

        @Override
        public void endVisit(IndexAccess node) {
            checkIndexAccess(node);
        }

        @Override
        public void endVisit(StaticVariableAccess node) {
            // Constants in methods, accesses that have a value and method prefixes are skipped,
            // matching the skips in visit(StaticVariableAccess).
            if (BslModuleValidator.isConstInMethod(node)) {
                // Не проверяем константы внутри метода
                return;
            }

            if (node.getValue() != null) {
                return;
            }

            if (node.eContainmentFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX) {
                return; // Префикс вызова метода здесь не проверяем
            }

            checkStaticVariableAccess(node);
        }

        @Override
        public void endVisit(StaticMethodInvocation node) {
            // Binding happens on the way out, once the arguments are typed, because overload
            // choice needs their types.
            bindStaticMethodInvocation(node);
            bindParamTypes(node.getParams());
            checkUseContext(node);
            checkProcAsFunc(node);
            checkMethodValueUsage(node);
            // Only a global method is compared with the FindType names.
            if (node.getMethod() instanceof IGcCtMetaMethod) {
                QNames fqName = ((IGcCtMetaMethod) node.getMethod()).getQNames();
                if (fqName.equals(FIND_TYPE_METH_QNAMES)) {
                    if (isAllConstLiterals(node.getParams())) {
                        // Вызов FindType с константными аргументами можно заменить литералом.
                        warning(IMessageList.Messages.method_call_can_be_replaced_with_literal(), node, DiagnosticCode.CAN_BE_REPLACED_WITH_LITERAL);
                    }
                }
            }
        }

    @Override
    public void endVisit(MethodRef node) {
      // typed means the reference writes its parameter types; their type sets are the argument
      // types for overload search.
      boolean typed = node.isExplicitMethodParams();
      Collection<IG5Type> sourceTypes = G5TypeSet.emptyTypeSet();
      List<G5TypeSet> explArgTypes = null;
      if (typed) {
        explArgTypes = new ArrayList<>(node.getMethodParams().size());
        for (CompoundTypeName param : node.getMethodParams()) {
          G5TypeSet types = param.getTypeInfo().getTypes();
          explArgTypes.add(types);
        }
      }
      // The first phase finds the source types that own the method; the second finds overloads and
      // checks the function type against the expected one.
      Overloads<? extends IParameterCollection> overloads = null;
      IPName methodName = getMethodName(node);
      // Non-context references, and type-literal references with no method name, get their source
      // from the literal, the constructed type, a dotted type name, or a single name.
      if (!node.isContext() || (methodName == null && node.getTypeLiteral() != null)) {
        if (node.getTypeLiteral() != null) {
          IG5Type type = (IG5Type) node.getTypeLiteral().getValue();
          if (type == null) {
            return;
          }
          // With a type-literal source, static methods of the type are searched at once. With none
          // visible the result is dropped, so the later search over the source types looks at
          // instance methods.
          overloads = getStaticMethodRef(type, node, explArgTypes);
          if (overloads == null) {
            return;
          }
          sourceTypes = overloads.types;
          if (overloads.isEmptyVisible()) {
            overloads = null;
          }
        } else if (node.isCtor()) {
          // A constructor reference takes its source from the type named by the whole reference.
          IG5Type type = tryGetType(node, true);
          if (type == null) {
            return;
          }
          sourceTypes = Collections.singleton(type);
        } else if (node.getSegments().size() > 1) {
          // A dotted name is read as a type; a singleton type makes the reference a singleton
          // access.
          IG5Type type = tryGetType(node, true);
          if (type == null) {
            return;
          }
          if (type instanceof G5SingletonType) {
            node.setSingletonAccess(true);
          }
          sourceTypes = Collections.singleton(type);
        } else {
          assert node.getSegments().size() == 1;
          // A single name with an explicit object context needs this and is bound among object
          // members.
          if (node.isExplicitObjectCtx()) {
            if (!thisAllowed()) {
              errorThisAccess(node);
              return;
            }
            if (bindStaticVariableAccess(node.getFirst(), VarSearchContext.OBJECT, true)) {
              sourceTypes = getMethodRefInstanceType(node);
            }
          } else if (node.isExplicitGlobalCtx()) {
            // An explicit global context prefers a singleton type and otherwise searches globals
            // and singletons.
            IG5Type singletonType = tryGetType(node, true);
            if (singletonType instanceof G5SingletonType) {
              sourceTypes = Collections.singleton(singletonType);
              node.setSingletonAccess(true);
            } else if (bindStaticVariableAccess(node.getFirst(),
                VarSearchContext.GLOBALS_AND_SINGLETONS, true)) {
              sourceTypes = getMethodRefInstanceType(node);
            }
          } else if (noRefTypeGenArgs(node)
              && bindStaticVariableAccess(node.getFirst(), VarSearchContext.LOCALS, false)) {
            // Without type arguments on the type part, a local variable is taken as the instance.
            sourceTypes = getMethodRefInstanceType(node);
          } else {
            // Otherwise the name is tried as a type with static methods, then as a variable
            // anywhere, then as a type with reporting on.
            IG5Type type = tryGetType(node, false);
            if (type != null) {
              overloads = getStaticMethodRef(type, node, explArgTypes);
              if (overloads == null) {
                return;
              }
              sourceTypes = overloads.types;
              if (overloads.isEmptyVisible()) {
                overloads = null;
              }
            }
            if (overloads == null) {
              if (noRefTypeGenArgs(node)
                  && bindStaticVariableAccess(node.getFirst(), VarSearchContext.EVERYWHERE,
                  false)) {
                if (node.getFirst().isSingletonAccess()) {
                  sourceTypes = getTypes(node.getFirst()).getTypes();
                  assert Iterables.getOnlyElement(sourceTypes) instanceof G5SingletonType;
                  node.setSingletonAccess(true);
                } else {
                  sourceTypes = getMethodRefInstanceType(node);
                }
              } else {
                type = tryGetType(node, true);
                sourceTypes = type == null ? G5TypeSet.emptyTypeSet() : Collections.singleton(
                    type);
              }
            }
          }
        }
      }
      // An empty source for a non-context reference means an error was already reported.
      if (sourceTypes.isEmpty() && !node.isContext()) {
        assert !diagnosticsCollector.getErrors().isEmpty();
        return;
      }
      // A single source type is recorded even before the method is known.
      if (sourceTypes.size() == 1) {
        node.setType(Iterables.getOnlyElement(sourceTypes));
      }
      // Without a method name only the source type is bound.
      if (methodName == null) {
        return;
      }
      // Argument types come from the written list or the expected function type; without either
      // they are inferred.
      OverloadsManager.ArgsInfo argTypes = getRefArgs(node, explArgTypes);
      G5TypeSet expectedRetType = getExpectedRefRetType(node);
      // Overloads found earlier are reused; otherwise the search depends on the kind: constructor,
      // object context, global context, plain context, or methods of the source types.
      if (overloads == null) {
        List<G5TypeSet> genArgs = bindRefGenArgs(node);
        if (node.isCtor()) {
          IG5Type type = Iterables.getOnlyElement(sourceTypes);
          overloads = OverloadsManager.findCtCtor(type, getMetaObject(type, node), argTypes);
        } else if (node.isContext()) {
          // An explicit object context searches the enclosing type's methods, with visibility
          // judged from the object context.
          if (node.isExplicitObjectCtx()) {
            if (!thisAllowed()) {
              errorThisAccess(node);
              return;
            }
            MethodScope methScope = getMethodScope();
            overloads = OverloadsManager.findCtMethod(
                methScope.owner, getMetaObject(methScope.owner, null),
                OverloadsManager.MethodSource.meth(NamespaceUtils.getName(methodName)),
                genArgs, expectedRetType, argTypes, methScope.owner, objectContext());
          } else if (node.isExplicitGlobalCtx()) {
            IName name = resolveName(methodName);
            overloads = findGlobalMethods(name, genArgs, expectedRetType, argTypes);
          } else {
            IName name = resolveName(methodName);
            overloads = resolveContextMethod(name, genArgs, expectedRetType, argTypes, true);
          }
        } else {
          // An ordinary reference searches every source type, each with its own meta-object and
          // visibility context.
          MethodScope methScope = getMethodScope();
          overloads = OverloadsManager.findCtMethod(
              sourceTypes, spec -> getMetaObject(spec, node), t -> typeContext(t),
              OverloadsManager.MethodSource.meth(NamespaceUtils.getName(methodName)),
              genArgs, expectedRetType, argTypes, methScope.owner);
        }
      }
      // A reference has no call arguments to pick among several matches, so more than one match is
      // an error. For global methods in different namespaces, the message lists those namespaces.
      if (overloads.getChecked().size() > 1) {
        if (node.isCtor()) {
          error(IMessageList.Messages.can_not_inference_overloaded_ctor_param_types(), node,
              DiagnosticCode.TYPE_INFERENCE_ERROR);
          node.setTypeInfo(TypeInfo.T_ERROR);
          return;
        }
        if (overloads.isGlobalContext()) {
          @SuppressWarnings("unchecked") Overloads<IGcCtMetaMethod> casted = (Overloads<IGcCtMetaMethod>) overloads;
          if (StreamSupport.stream(casted.getChecked()).map(o -> o.overload.getQNames().getNamespace())
              .distinct().limit(2).count() > 1) {
            String ns = namespacesStrForMessageOverloads(casted.getChecked());
            error(IMessageList.Messages.meth__0__is_ambiguous_possible_namespaces__1(
                methodName(sourceTypes, methodName), ns), node,
                DiagnosticCode.AMBIGUOUS_METHOD);
          } else {
            error(IMessageList.Messages.can_not_inference_overloaded_method_param_types(), node,
                DiagnosticCode.TYPE_INFERENCE_ERROR);
            node.setTypeInfo(TypeInfo.T_ERROR);
          }
        } else {
          error(IMessageList.Messages.can_not_inference_overloaded_method_param_types(), node,
              DiagnosticCode.TYPE_INFERENCE_ERROR);
          node.setTypeInfo(TypeInfo.T_ERROR);
        }
      } else if (!overloads.hasMatch()) {
        // Without explicit parameters, an argument count mismatch is reported as a mismatch
        // between the expected function type and the type of the most common candidate.
        if (!typed && !overloads.isEmptyVisible() && !overloads.checkDiagn(
            d -> d.extraParamsCount == 0 && d.noRequiredParam.isEmpty())) {
          // The expected type cannot be null here: an untyped reference with no expected type is
          // inferred, and then the argument checks pass.
          G5GenType expected = getExpectedFuncType(node);
          Overloads.Overload<? extends IParameterCollection> meth = overloads.getMostCommonValue();
          G5GenType act = getMethodRefType(node, meth, -1);
          errorIncompatibleTypes(expected.asTypeSet(), act.asTypeSet(), node);
        } else {
          // Otherwise the most common candidate's failure is reported in full.
          addDiagnostics(overloads, node, node.getMethodParams(), getRefMethGenParams(node),
              node.isCtor(), node.isStatic());
        }
      } else {
        Overloads.Overload<? extends IParameterCollection> overload = overloads.single();
        // A context reference records whether the method is reached through the current object.
        if (node.isContext()) {
          node.setObjectContext(isFromObjectContext(overload));
        }
        IParameterCollection meta = overload.overload;
        if (node.isSingletonAccess()) {
          node.setType(Iterables.getOnlyElement(sourceTypes));
        } else {
          node.setType(overload.type);
        }
        // A namespace-qualified name is accepted only for a method with no owner, a global method;
        // constructors are exempt.
        if (methodName instanceof PQName && !node.isCtor() && meta.owner() != null) {
          error(IMessageList.Messages.unexpected_token__0("::"), node,
              DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER);
          return;
        } else if (G5Annotations.requireNamedArgs(meta)) {
          if (!noArgs(node, meta)) {
            error(IMessageList.Messages.named_call_method_ref(), node);
          }
        }
        node.setMeta(meta);
        node.setGenMethod(overload.genericInfo);
        MethodScope methScope = getMethodScope();
        // An unqualified context reference to a method of the enclosing type takes that type as
        // its own.
        if (node.isContext() && node.getType() == null && methScope.owner != null
            && methScope.owner.getSpec().equals(meta.owner())) {
          node.setType(methScope.owner);
        }
        // A reference not already static becomes static when the method is a local static method.
        if (!node.isStatic()) {
          node.setStatic(isLocalStaticMeth(meta));
        }
        if (overload.type != null) {
          if (meta.owner() != null) {
            addDependency(overload.type.getSpec());
          } else {
            assert meta instanceof IGcCtMetaMethod;
          }
        }
        // A module method also links the reference to its declaration in the method scope.
        if (meta instanceof ModuleMethodBinding) {
          ModuleMethodBinding mmb = (ModuleMethodBinding) meta;
          node.setLocalDeclaration(methScope.methodsMap.get(mmb));
        }
        // The actual function type has as many parameters as the supplied arguments, or all of
        // them when inferred, and it must be assignable to the expected function type.
        G5GenType expected = getExpectedFuncType(node);
        G5GenType actual = getMethodRefType(node, overload,
            argTypes == OverloadsManager.ArgsInfo.COMPUTE_WITH_INFERENCE ? -1
                : argTypes.pos.size());
        node.setTypeInfo(TypeInfo.typeInfo(actual));
        if (expected != null && !actual.canBeAssignedTo(expected)) {
          errorIncompatibleTypes(expected.asTypeSet(), actual.asTypeSet(), node);
          node.setTypeInfo(TypeInfo.T_ERROR);
        }
      }

      // Runs on every path that gets this far, including the error branches above.
      checkNotRawInstance(node);
    }

    /**
     * Builds func(parameters..., return). An instance reference puts the instance type first, so
     * an instance method of T taking P and returning R gives func(T, P, R). A negative count means
     * all parameters, otherwise only the first count of them.
     */
    private G5GenType getMethodRefType(MethodRef node,
        Overloads.Overload<? extends IParameterCollection> overload, int count) {
      MethodScope methScope = getMethodScope();
      IParameterCollection meth = overload.overload;
      IG5Type type = overload.type;
      IGeneric genInfo = overload.genericInfo;
      List<G5TypeSet> argTypes = new ArrayList<>(meth.getParametersCount());
      // Without an explicit instance, a reference that still needs one uses the enclosing owner
      // type.
      if (node.needInstance()) {
        argTypes.add(type.asTypeSet());
      } else if (BslBinderUtils.refNeedInstance(node) && methScope.owner != null) {
        argTypes.add(methScope.owner.asTypeSet());
      }
      // A static context reference, inside an enum, to a method of the type object resolves
      // generics against the enum's type object.
      if (node.isStatic() && node.isContext() && methScope.owner instanceof G5EnumType
          && meth.owner() == TypeG5Type.INSTANCE) {
        type = TypeG5Type.of(methScope.owner);
      }
      if (count < 0) {
        count = meth.getParametersCount();
      }
      // Each parameter type is resolved against the source type and the generic info before it is
      // adjusted for use in a function type.
      for (int i = 0; i < count; i++) {
        G5TypeSet argType = G5TypeSet.typeSet(
            GenericUtils.resolve(type, genInfo, meth, meth.getParameterTypes(i)));
        argTypes.add(ExpressionTypeComputer.fixFuncParamType(argType));
      }
      // A constructor reference returns the constructed type.
      if (node.isCtor()) {
        return FuncG5Type.func(argTypes, type.asTypeSet());
      }
      ICompileTimeMetaMethod m = (ICompileTimeMetaMethod) meth;
      // A method with no return value gets the void set as its return.
      G5TypeSet ret = m.hasReturnValue() ? G5TypeSet.typeSet(
          GenericUtils.resolve(type, genInfo, meth, m.getReturnTypes())) : VoidG5Type.typeSet();
      return FuncG5Type.func(argTypes, ExpressionTypeComputer.fixFuncRetType(ret));
    }

    /**
     * True for permanent methods of this module's static meta-object, or static methods of the
     * enclosing type.
     */
    private boolean isLocalStaticMeth(IParameterCollection meta) {
      MethodScope methScope = getMethodScope();
      return methScope.staticMO.getPermanentMetaMethods().contains(meta) || (methScope.owner != null
          && getMetaObject(methScope.owner, null).getStaticMetaMethods().contains(meta));
    }

    /**
     * True when no type arguments are written on a type part, so the first name can still be a
     * variable.
     */
    private boolean noRefTypeGenArgs(MethodRef ref) {
      if (!ref.getMethGenParams().isEmpty()) {
        return ref.getGenParams().isEmpty();
      }
      return !ref.isDotAfterGen();
    }

    /**
     * True when the reference supplies no arguments: an explicit empty list, or no positional or
     * named types and nothing to infer.
     */
    private boolean noArgs(MethodRef ref, IParameterCollection pc) {
      if (ref.isExplicitMethodParams() && ref.getMethodParams().size() == 0) {
        return true;
      } else {
        OverloadsManager.ArgsInfo args = getRefArgs(ref, Collections.emptyList());
        return !args.isComputing() && !args.hasPos() && !args.hasNamed();
      }
    }

    /**
     * Marks the reference static and searches static methods of the type; for an enum, the methods
     * of its type object. Returns null when there is no method name, after recording the type as
     * the reference's type.
     */
    @Nullable
    private Overloads<? extends IParameterCollection> getStaticMethodRef(IG5Type type,
        MethodRef node, List<G5TypeSet> explArgTypes) {
      node.setStatic(true);
      OverloadsManager.ArgsInfo argTypes = getRefArgs(node, explArgTypes);
      List<G5TypeSet> genArgs = bindRefGenArgs(node);
      G5TypeSet expectedRetType = getExpectedRefRetType(node);
      IPName methodName = getMethodName(node);
      if (methodName == null) {
        node.setStatic(true);
        node.setType(type);
        return null;
      }
      Overloads<? extends IParameterCollection> overloads;
      MethodScope methScope = getMethodScope();
      if (type instanceof G5EnumType) {
        G5GenType enumType = TypeG5Type.of(type);
        overloads = OverloadsManager.findCtMethod(
            enumType, getMetaObject(enumType, node),
            OverloadsManager.MethodSource.meth(NamespaceUtils.getName(methodName)),
            genArgs, expectedRetType, argTypes, methScope.owner, typeContext(type));
      } else {
        ICompileTimeMetaObject mo = getMetaObject(type, node);
        overloads = OverloadsManager.findCtMethod(
            type, mo, OverloadsManager.MethodSource.staticMeth(NamespaceUtils.getName(methodName)),
            genArgs, expectedRetType, argTypes, methScope.owner, typeContext(type));
      }
      // When nothing visible is found, the static mark is removed, so the reference can still be
      // bound as non-static.
      if (overloads.isEmptyVisible()) {
        node.setStatic(false);
      }
      return overloads;
    }

    /**
     * Written parameter types come first; otherwise the expected function type supplies them. A
     * null list leads to inference.
     */
    private OverloadsManager.ArgsInfo getRefArgs(MethodRef node, List<G5TypeSet> explArgTypes) {
      List<G5TypeSet> argTypes;
      if (!node.isExplicitMethodParams()) {
        argTypes = getExpectedRefType(node);
      } else {
        argTypes = explArgTypes;
      }
      return argTypes == null ? OverloadsManager.ArgsInfo.COMPUTE_WITH_INFERENCE
          : OverloadsManager.ArgsInfo.pos(argTypes);
    }

    @Nullable
    private G5TypeSet getExpectedRefRetType(MethodRef node) {
      G5GenType expected = getExpectedFuncType(node);
      if (expected == null) {
        return null;
      }
      Set<? extends IG5Type> retTypes = FuncG5Type.extractRetTypes(expected);
      // A void expected return does not constrain the search, so null is returned.
      if (retTypes.equals(VoidG5Type.typeSet())) {
        return null;
      }
      return G5TypeSet.typeSet(retTypes);
    }

    /**
     * Argument types from the expected function type, skipping the first parameter when it is the
     * instance. For expected func(T, P, R) and an instance reference, the result is [P].
     */
    @Nullable
    private List<G5TypeSet> getExpectedRefType(MethodRef node) {
      G5GenType expected = getExpectedFuncType(node);
      if (expected == null) {
        return null;
      }
      MethodScope methScope = getMethodScope();
      G5TypeSet first =
          expected.getTypeArgs().size() > 1 ? G5TypeSet.typeSet(FuncG5Type.extractParamTypes(
              expected, 0)) : null;
      int indent = 0;
      // A reference to an instance method of the enclosing type also skips the first parameter,
      // but only when it equals that type.
      if (node.needInstance()) {
        indent = 1;
      } else if (BslBinderUtils.refNeedInstance(node) && methScope.owner != null
          && methScope.owner.asTypeSet().equals(first)) {
        indent = 1;
      }
      int paramsCount = expected.getTypeArgs().size() - 1;
      List<G5TypeSet> argTypes = new ArrayList<>(paramsCount);
      for (int i = indent; i < paramsCount; ++i) {
        argTypes.add(G5TypeSet.typeSet(FuncG5Type.extractParamTypes(expected, i)));
      }
      return argTypes;
    }

    /**
     * True when the enclosing type can be assigned to the overload's owner type, so the method is
     * reached through this.
     */
    protected boolean isFromObjectContext(Overloads.Overload<?> overload) {
      MethodScope methScope = getMethodScope();
      if (methScope.owner != null && overload.type != null) {
        return methScope.owner.canBeAssignedTo(overload.type);
      }
      return false;
    }

    /**
     * The node named in diagnostics: the last segment, or the first name when there are no
     * segments.
     */
    private AstNode getMethodNameNode(MethodRef ref) {
      if (ref.getSegments().isEmpty()) {
        return ref.getFirst();
      } else {
        return ref.getSegments().get(ref.getSegments().size() - 1);
      }
    }

    /**
     * The method name is the last segment, or the first name when there are no segments; an empty
     * name gives null.
     */
    @Nullable
    private IPName getMethodName(MethodRef ref) {
      if (ref.getSegments().isEmpty()) {
        if (AstUtil.isNullOrEmptyFN(ref.getFirst())) {
          return null;
        }
        return ref.getFirst().asName();
      } else {
        FeatureName segment = ref.getSegments().get(ref.getSegments().size() - 1);
        if (Strings.isNullOrEmpty(segment.getName())) {
          return null;
        }
        return segment.asName();
      }
    }

    /**
     * Joins the first name and segments with dots. For a constructor every segment belongs to the
     * type; otherwise the last segment is the method, so A.B.M gives type A.B.
     */
    @Nullable
    private IPName getTypeName(MethodRef ref) {
      StringBuilder nameBuilder = new StringBuilder();
      nameBuilder.append(ref.getFirst().getName());
      List<FeatureName> segments;
      if (ref.isCtor()) {
        segments = ref.getSegments();
      } else {
        if (!ref.getSegments().isEmpty()) {
          segments = ref.getSegments().subList(0, ref.getSegments().size() - 1);
        } else {
          segments = ref.getSegments();
        }
      }
      // Only the first name may carry a namespace; one on a later segment is an error and no type
      // is returned.
      for (FeatureName seg : segments) {
        if (seg.isNamespaceSet()) {
          error(IMessageList.Messages.unexpected_token__0("::"), seg);
          return null;
        }
        nameBuilder.append('.').append(seg.getName());
      }
      return NamespaceUtils.createName(
          !ref.getFirst().isNamespaceEmpty() ? ref.getFirst().getNamespace() : null,
          nameBuilder.toString());
    }

    /**
     * Finds the type by name and specializes it, with the written type arguments when present;
     * error controls reporting.
     */
    @Nullable
    private IG5Type tryGetType(MethodRef ref, boolean error) {
      IPName tn = getTypeName(ref);
      if (tn == null) {
        return null;
      }
      G5TypeSpec spec = findType(tn, ref, error);
      if (spec == null) {
        return null;
      }
      return specialize(spec, ref.isExplicitGenParams() ? ref.getGenParams() : null, ref, error);
    }
		
		/**
		 * Instance types of the first name's value, for a reference such as v::M. An unknown type
		 * is an error, because no methods can be looked up.
		 */
		private Collection<IG5Type> getMethodRefInstanceType(MethodRef node) {
			if (node.getFirst().getVariable() == null) {
				return G5TypeSet.emptyTypeSet();
			}
			TypeInfo type = getTypeIfCanAccessMembersWithWarn(node.getFirst());
			if (hasTypeError(type)) {
				return G5TypeSet.emptyTypeSet();
			}
			if (type == TypeInfo.T_UNKNOWN) {
				error(IMessageList.Messages.any_type_method_ref(G5Types.UNKNOWN.inLang(langAlias)), node.getFirst());
				return G5TypeSet.emptyTypeSet();
			}
			// A compound type falls back to its common base types.
			if (type == null) {
				type = getTypeIfCanAccessMembersOrCommonsBase(node.getFirst());
			}
			return type.getTypes();
		}//getMethodRefInstanceType()
		
		@Override
		public void endVisit(BinaryExpression node) {
			checkBinaryExpressionOperands(node);
		}
		
		@Override
		public void endVisit(UnaryExpression node) {
			checkUnaryExpressionOperand(node);
		}
		
		@Override
		public void endVisit(TernaryOperator node) {
			checkPredicate(node.getCondition()); 
			// Only literal branches are examined. c ? true : false equals c, and c ? false : true
			// equals its negation.
			if (node.getTrueExpression() instanceof Literal && node.getFalseExpression() instanceof Literal) {
				if (Boolean.TRUE.equals(computeValue(node.getTrueExpression())) 
						&& Boolean.FALSE.equals(computeValue(node.getFalseExpression()))) {
					warning(IMessageList.Messages.tern_expression_equivalent_to_condition(), 
							node, DiagnosticCode.CAN_BE_SIMPLIFIED);
				} else if (Boolean.FALSE.equals(computeValue(node.getTrueExpression())) 
						&& Boolean.TRUE.equals(computeValue(node.getFalseExpression()))) {
					warning(IMessageList.Messages.tern_expression_equivalent_to_negative_condition(), 
							node, DiagnosticCode.CAN_BE_SIMPLIFIED);
				}
				return;
			} 
		
		}
		
		@Override
		public void endVisit(RichString node) {			
			computeValue(node);
			// A literal string has no embedded expressions; otherwise each one is typed.
			if (node.isLiteral()) {
				return;
			}
			for (Expression expr : node.getExpressions()) {
				computeTypes(expr);
			}
		} 
		
		@Override
		public void endVisit(Formattable node) {
			
			TypeInfo sourceTypes = getTypeIfCanAccessMembersWithWarn(node.getSource()); 
			if (unknownOrError(sourceTypes)) {
				return;
			}
		
			// A compound source falls back to its common base types.
			if (sourceTypes == null) {
				sourceTypes = getTypeIfCanAccessMembersOrCommonsBase(node.getSource());
			}
			// The source must be Formattable, and a format string must be written.
			if (!IG5Type.canHoldValue(FormattableG5Type.typeSet(), sourceTypes.getTypes())) {
				error(IMessageList.Messages.type__0__not__1(typePres(sourceTypes), 
						typePres(TypeInfo.T_FORMATTABLE)), node, DiagnosticCode.NOT_FORMATTABLE_TYPE);
			}
			if (G5Strings.isNullOrEmpty(node.getFormatString())) {
				error(IMessageList.Messages.format_string_is_expected(), node, DiagnosticCode.OTHER);
			}
		}
		
		@Override
		public void endVisit(ScopeStatement node) {
			closeVarScope(node);
			checkNoNextStatementIfTerminated(node);
			
			// A scope that is the only statement of its block is warned as redundant.
			Block container = (Block) node.eContainer();
			if (container.getStatements().size() == 1) {
				warning(IMessageList.Messages.redundant_scope(), node
							, G5NodeUtils.getFirstNotHidden(G5NodeUtils.getNode(node)), DiagnosticCode.REDUNDANT_SCOPE);
			}
			
		}//endVisit(ScopeStatement)
		
		@Override
		public void endVisit(CreatorInvocation node) {
			ITypeName typeName = node.getTypeName();
			if (typeName == null) {
				return;
			}
			IG5Type type = typeName.getG5Type();
			if (type == null) {
				return ;
			}
			// Written type arguments of a generic type name must not be raw.
			if (typeName instanceof GenTypeName) {
				checkNotRawInstance(((GenTypeName)typeName).getParams());
			}
				
			// Without a parameter list no constructor is bound.
			if (node.getParams() == null) {
				return;
			}
			setTypeInfo(node);
			checkUseContext(node);
			
			
			ICompileTimeMetaObject mo = getMetaObject(type, typeName);
			// A null means a positional argument follows a named one, so no constructor can be
			// chosen.
			OverloadsManager.ArgsInfo paramsInfo = getArgsInfo(node.getParams());
			if (paramsInfo == null) {
				return;
			}
					
			Overloads<IParameterCollection> ctors = OverloadsManager.findCtCtor(type, mo, paramsInfo);
			IParameterCollection ctor = null; 
			// No match: the failure is reported and the most common candidate is kept as the
			// constructor.
			if (!ctors.hasMatch()) {
				Overloads.Overload<IParameterCollection> mostCommon = ctors.getMostCommonValue();
				addDiagnostics(ctors, node.getTypeName(), node.getParams().getParams(), Collections.emptyList(), true, false);
				if (mostCommon != null) {
					node.setCtor(mostCommon.overload);
				}
			} else if (ctors.getChecked().size() > 1) {
				// With several matches, unknown argument types leave the call unbound. Named
				// arguments take the overload with the fewest parameters; otherwise the single
				// overload that accepts positional arguments is chosen, and any other case throws.
				if (paramsInfo.hasUnknownInTypes()) {
					//skip
				} else if (paramsInfo.hasNamed()) {
					Overloads.Overload<IParameterCollection> overload = OverloadsManager.getWithMinParams(ctors.getChecked());
					if (overload == null) {
						error(IMessageList.Messages.ambiguous_ctor__0__cal_with_named_params(typePres(type)), node.getTypeName(), DiagnosticCode.AMBIGUOUS_NAMED_CALL);
					}
				} else {
					Overloads.Overload<? extends IParameterCollection> overloadWithUnnamedParamsCall = getSingleOverloadWithUnnamedParamsAllowedOrNull(ctors.getChecked());
					if (overloadWithUnnamedParamsCall == null) {
						throw new IllegalStateException("Ambiguous ctors for " +type);
					}
					ctor = overloadWithUnnamedParamsCall.overload;
				}
			} else {
				ctor = ctors.single().overload;								
			}
			
			// binding					
			if (ctor != null) {								
				// For a raw generic with arguments, type parameters are inferred from the chosen
				// constructor. If inference fails or yields Never, the type is bound with
				// defaults.
				if (node.getParams().size() > 0 && isBindedRaw(typeName)) {
					// binding небинденного типа под проверенный конструктор
					G5GenType genType = (G5GenType) type;
					G5GenTypeSpec spec = genType.getSpec();
					// вызов с тривиальным выводом параметров типа - можно специализировать
					List<G5TypeSet> resolved = GenTypeComputer.resolveOver(null, spec, paramsInfo, ctor, false);
					if (resolved == null || resolved.contains(NeverG5Type.typeSet())) {
						// вывод не удался - биндим по умолчанию
						bindType(typeName, true);
					} else { // вывод удался
						// On success the specialized type replaces the raw one, and this endVisit
						// runs again so that every check sees it.
						genType = spec.specialize(resolved);
						((TypeName) typeName).setG5Type(genType);
						// Эмулируем повторный вызов после специализации
						node.setTypeInfo(TypeInfo.typeInfo(genType));
						endVisit(node);
						return;
					}
				}
				// When the chosen constructor of an explicit generic also accepts an empty call,
				// checkNeedDefaultParams runs on the type name.
				if (type instanceof G5GenType && typeName instanceof GenTypeName) {
					Overloads<IParameterCollection> emptyCallOverload = OverloadsManager.findOverloadsNoFilters(type, Collections.singleton(ctor), OverloadsManager.ArgsInfo.EMPTY);
					if (emptyCallOverload.hasMatch()) {
						checkNeedDefaultParams((GenTypeName) typeName);
					}
				}													
				checkUndefinedParams(ctor, ctors, paramsInfo, node.getParams());
				node.setCtor(ctor);
			}
			
			// A constructor call of a type that has a literal form, with only constant literal
			// arguments, is suggested as a literal.
			if (hasLiteral(type) && node.getParams().size() > 0 && isAllConstLiterals(node.getParams())) {
				warning(IMessageList.Messages.ctor_call_can_be_replaced_with_literal(typePres(type)), node, DiagnosticCode.CAN_BE_REPLACED_WITH_LITERAL);
			}
					
		}  //endVisit(CreatorInvocation)
		
		/**
		 * Types with literals are the computer's built-in list plus the types supported by the
		 * configured literal binder.
		 */
		private boolean hasLiteral(IG5Type type) {
			return ExpressionTypeComputer.ALL_TYPES_WITH_LITERALS.contains(type)
						|| options.literalBinder.supportedTypes().contains(type)
						;
		}

		/**
		 * Also true for an empty container.
		 */
		private boolean isAllConstLiterals(ParamsContainer params) {
			for (NamedParam param : params) {
				if (! isConstLiteral(param.getValue())) {
					return false;
				}
			}
			return true;
		}
		
		/**
		 * A rich string counts only without interpolation, and a query only without embedded
		 * expressions.
		 */
		private boolean isConstLiteral(Expression expr) {
			if (expr instanceof RichString) {
				return ((RichString)expr).isLiteral();
			}
			if (expr instanceof QueryLiteral) {
				return ((QueryLiteral)expr).getExpressions().isEmpty();
			}
			return expr instanceof Literal;
		}
		
		private boolean inLoop()	{ return methContext().loopCount > 0; }
		private void enterLoop()	{ methContext().loopCount++; }
		/**
		 * Leaving a loop checks captured locals changed inside it. The change list is cleared only
		 * when the outermost loop ends, so outer loops still see changes made in inner ones.
		 */
		private void exitLoop()	{ 
			methContext().loopCount--; 
			checkLambdaCapturedInLoop();
			if (methContext().loopCount == 0) {
				methContext().changedInLoop.clear();
			}
		}
		
		/**
		 * A local changed in a loop and captured by a lambda anywhere in the method is reported.
		 * Each reported access is removed, so an enclosing loop does not report it again.
		 */
		private void checkLambdaCapturedInLoop() {
			if (methContext().lambdaCapturedLocals.isEmpty()) {
				return;
			}
			Iterator<StaticVariableAccess> iter = methContext().changedInLoop.iterator();
			while (iter.hasNext()) {
				StaticVariableAccess sva = iter.next();
				if (methContext().lambdaCapturedLocals.contains(sva.getVariable())) {
					error(IMessageList.Messages.can_not_change_local_var_after_lambda_captured(), sva, 
							DiagnosticCode.READONLY_PROPERTY);
					iter.remove();				
				}
			}			
		}//checkLambdaCapturedInLoop()
		
		
		/**
		 * Records how many locals are visible before the block, then opens the scope; a null block
		 * is ignored.
		 */
		private void openVarScope(Block block) {
			if (block == null) {
				return;
			}
			block.setVarCount(getLocalVisibleVariablesCount());
			openScope();
		}//openVarScope
		
		/**
		 * A null block is ignored, mirroring openVarScope.
		 */
		private void closeVarScope(Block block) {
			if (block == null) {
				return;
			}
			closeScope();
		}//closeVarScope
		
		
		/**
		 * Reads the expression as a dotted type name and finds one type that passes the filter. A
		 * qualified name is looked up directly; a plain name goes through an ambiguity check.
		 * Local types are searched unless onlyGlobal is set.
		 */
		@Nullable
		private IG5Type getPossibleSingletonType(Expression node, boolean onlyGlobal, boolean errorIfAmbiguous, Predicate<G5TypeSpec> filter) {
			IPName pname = BslBinderUtils.getPossibleTypeName(node, onlyGlobal);
			if (pname == null) {
				return null;
			}
			IName name = resolveName(pname);
			
			G5TypeSpec type = ((name instanceof QName)) ?
					findTypeListByQName((QName) name, node, false, onlyGlobal ? Collections.emptySet() : localTypes, filter, true) :
						getPossibleTypeByName((Name)pname, node, onlyGlobal, errorIfAmbiguous, filter);
			
			// Generic types come back in raw form.
			return specToType(type);
		}
		
		/**
		 * Finds every candidate by plain name, then lets checkAmbiguous choose or report.
		 */
		private G5TypeSpec getPossibleTypeByName(Name name, Expression node
				, boolean onlyGlobal, boolean errorIfAmbiguous, Predicate<G5TypeSpec> filter) {
			Collection<G5TypeSpec> types = findTypeListByName(name, node, false
					, (onlyGlobal ? Collections.emptySet() : localTypes), filter, true);
						
			return checkAmbiguous(name.getName(), node, types, errorIfAmbiguous);
		}
		
		/**
		 * Singleton types only, and local types are never searched here, for qualified and plain
		 * names alike.
		 */
		private IG5Type getPossibleSingletonType(@Nullable IPName pname, Expression node) {
			if (pname == null) {
				return null;
			}
			IName name = resolveName(pname);

			return (name instanceof QName)
						? (IG5Type) findTypeListByQName((QName) name, node, false, Collections.emptySet(),
								t -> (t instanceof G5SingletonType), true)
						: (IG5Type) getPossibleTypeByName((Name) name, node, true, true, t -> (t instanceof G5SingletonType));
		}
		
		/**
		 * Unlike the overload above, local types are searched and every match is returned, without
		 * an ambiguity check.
		 */
		private Collection<G5TypeSpec> getPossibleSingletonTypes(@Nullable IName name, AstNode node) {
			if (name == null) {
				return Collections.emptyList();
			}
			
			if (name instanceof QName) {
				G5TypeSpec type = findTypeListByQName((QName) name, node, false, localTypes
						, t -> (t instanceof G5SingletonType), true);
				return (type != null) ? Collections.singletonList(type) : Collections.emptyList();				
			} else {				
				return findTypeListByName((Name) name, node, false, localTypes
						, t -> (t instanceof G5SingletonType), true);
			}				
					
		}
		
		@Nullable
		private IG5Type specToType(@Nullable G5TypeSpec spec) {
			assert ! ((Object) spec instanceof FuncG5Type) ;
			if (spec == null) {
				return null;
			}
			// Simple types are already types; other specs become their raw form.
			if (spec instanceof G5SimpleType) {
				return (IG5Type) spec;
			} else {
				return IG5Type.makeRaw(spec);
			}
		}
		
		/** bind проверка доступа к полю. Поддержка переменных лексического контекста 
		 * @return - true, если поиск завершён (или имя пустое)
		 * */
		boolean bindStaticVariableAccess(StaticVariableAccess node, VarSearchContext searchContext, boolean errorIfNot) {	
			if (AstUtil.isNullOrEmptyFN(node)) {
				return true;
			}

			VarBindResult result = bindStaticVariableAccessInt(node, searchContext);
			
			// Errors are reported only when the caller asks; probing calls pass false.
			if (errorIfNot) {
				if (result == VarBindResult.NOT_FOUND) {
					errorVariableNotDefined(node.asName(), node, searchContext);
				} else if (result.isInvisibleSingletons()) {
					errorInvisibleType(node.asName(), node, result.invisibleSingletons);
				} else if (result.isInvisibleProps()) {
					ICompileTimeMetaProperty prop = (ICompileTimeMetaProperty) result.invisible.iterator().next();
					String propPres = BslBinderUtils.getFeaturePNameStr(node.asName());
					errorInvisibleProp(node, prop, propPres);
				}
			}
			// Binding a local counts as a use even on a probing call, which removes it from the
			// unused list.
			methContext().unusedVariables.remove(node.getLocalDeclaration());
				
			return result.isTerminal();
			
		}//bindStaticVariableAccess()
		
		/**
		 * Lookup order for a plain name: evaluation frame and module constants, locals, an enum
		 * item in a case branch, members of this object, singleton types, then global properties.
		 * A qualified name skips locals and object members.
		 */
		VarBindResult bindStaticVariableAccessInt(StaticVariableAccess node, VarSearchContext searchContext) {
			// An already bound variable is final.
			if (node.getVariable() != null) {
				return VarBindResult.FOUND_VISIBLE;
			}
			IPName pname = node.asName();
			IName resolvedName;
			// A namespace-qualified name is checked and resolved first, and a failure ends the
			// search with an error result.
			if (pname instanceof PQName) {
				CheckNameResult result = checkNamespaceAndResolve((PQName) pname, node, true);
				if (! result.result) {
					return VarBindResult.ERROR;
				}
				resolvedName = result.resolvedName;
			} else {
				resolvedName = (Name) pname;
			}
			boolean isQname = resolvedName instanceof QName;
							
			if (searchContext.inLocals() && !isQname) {
				Name name = (Name) resolvedName;
				
				// Evaluation frame properties come first, then module constants; a match also
				// marks the node as coming from the evaluation context.
				if (evalContext != null) {
					ICompileTimeMetaProperty prop = evalContext.frameMO().findPermanentMetaProperty(name.getName());
					VarBindResult result = bindVariableAccess(node, prop, prop, null);
					if (result.isTerminal()) {
						node.setEvalContext(true);
						return result;
					}
										
					prop = evalContext.moduleMO().findMetaConstant(name.getName());
					result = bindVariableAccess(node, prop, prop, null);
					if (result.isTerminal()) {
						node.setEvalContext(true);
						return result;
					}
				}//eval
				// search in local names
				VariableDeclaration local = currentScope().findVariable(name.getName());
				// Only locals get a local declaration, which later checks use for captures,
				// use-resources and initializer self-reference.
				if (local != null) {				
					node.setVariable(local.getProperty());
					// устанавливаем declaration только для локальных 
					node.setLocalDeclaration(local);
					return VarBindResult.FOUND_VISIBLE;
				}
			}
			// enum in when
			if (bindEnumInWhen(node)) {
				// A bare name in a when-branch of an enum case is read as an item.
				return VarBindResult.FOUND_VISIBLE;
			}
			
			VarBindResult result = null;
			// Object members need this and a plain name, and visibility is judged from the object
			// context.
			if (searchContext.inObject() && thisAllowed() && ! isQname) {
				Name name = (Name) resolvedName;
				
				MethodScope methScope = getMethodScope();
				ICompileTimeMetaProperty prop = getMetaObject(methScope.owner, null).findPermanentMetaProperty(name.getName());
							
				// Члены 'этого объекта'
				ICompileTimeMetaProperty availableVar = BslVisibilityUtils.filter(methScope.owner
						, prop, objectContext());
			
				
				result = bindVariableAccess(node, prop, availableVar, result);
				if (result.isTerminal()) {					
					node.setObjectContext(true);
					return result;
				}
				
			}//this fields
			
			// поиск в синглтонах
			if (searchContext.inSingletons()) {
				// A visible singleton ends the search, while an invisible one is kept as the
				// fallback result for the global search.
				VarBindResult singletonResult = searchInSingletons(resolvedName, node);
				if (singletonResult != null) {
					if (singletonResult.equals(VarBindResult.FOUND_VISIBLE)) {
						return VarBindResult.FOUND_VISIBLE;	
					}
					result = singletonResult;
				}
			}
			// поиск в глобальных свойствах
			if (searchContext.inGlobals()) {
				// The global search returns the previous result when it finds nothing itself.
				return searchGlobalProperties(resolvedName, node, result);
			}
			return VarBindResult.NOT_FOUND;
			
		}
		
		private VarBindResult searchGlobalProperties(IName name, VariableAccess node, VarBindResult result) {
			return (name instanceof QName) ? searchGlobalPropertiesByQName((QName) name, node, result)
											: searchGlobalPropertiesByName((Name) name, node, result);
		}
		
		private VarBindResult searchGlobalPropertiesByName(Name name, VariableAccess node, VarBindResult result) {			
					
			// All global properties with the name, then the ones available under the name's
			// namespace availability.
			List<IGcCtMetaProperty> props = getGlobalProperties(name);
			List<IGcCtMetaProperty> available = filterGlobalProperties(props, name.getNsAvailability());
			return bindVariableAccessGlobal(node, name, props, available, result);
			
		}
		
		private VarBindResult searchGlobalPropertiesByQName(QName name, VariableAccess node, VarBindResult result) {	
					
			List<IGcCtMetaProperty> props = getGlobalProperties(name);
			List<IGcCtMetaProperty> available = filterGlobalProperties(props, name.getNsAvailability());
			return bindVariableAccessGlobal(node, name, props, available, result);
			
		}
		
		private VarBindResult searchInSingletons(IName name, StaticVariableAccess node) {
			return (name instanceof QName) ? searchInSingletonsByQName((QName) name, node)
							: searchInSingletonsByName((Name) name, node);						
		}

		private VarBindResult searchInSingletonsByName(Name name, StaticVariableAccess node) {
			// Finds singleton types by name, then filters them by environment. Visible ones bind
			// the access when unambiguous, invisible-only matches come back for an error, and null
			// means none.
			Set<G5TypeSpec> singletons = getPossibleTypesNoEnvFilter(name, node, false, spec -> spec instanceof G5SingletonType);
			Collection<G5TypeSpec> available = filterByEnv(name, singletons);

			// Any visible match yields FOUND_VISIBLE even when ambiguity left no type to set.
			IG5Type singleton = (IG5Type) checkAmbiguous(name.getName(), node, available, true);

			if (singleton != null) {
				node.setSingletonAccess(true);
				node.setTypeInfo(TypeInfo.typeInfo(singleton));
			}

			if (!available.isEmpty()) {
				return VarBindResult.FOUND_VISIBLE;
			}

			if (!singletons.isEmpty()) {
				return VarBindResult.foundInvisibleSingletons(singletons);
			}

			return null;
		}

		private VarBindResult searchInSingletonsByQName(QName name, StaticVariableAccess node) {
			G5TypeSpec singletons = getPossibleTypesNoEnvFilter(name, node, false, spec -> spec instanceof G5SingletonType);

			// A qualified name finds at most one type, so no ambiguity check is needed.
			G5TypeSpec available = filterByEnv(name, singletons);

			if (available != null) {
				node.setSingletonAccess(true);
				node.setTypeInfo(TypeInfo.typeInfo((IG5Type) available));
				return VarBindResult.FOUND_VISIBLE;
			}

			if (singletons != null) {
				return VarBindResult.foundInvisibleSingletons(Collections.singletonList(singletons));
			}

			return null;
		}

		private VarBindResult bindVariableAccessGlobal(
				VariableAccess node,
				IName name,
				Collection<? extends IGcCtMetaProperty> allVars,
				Collection<? extends IGcCtMetaProperty> availableVars,
				VarBindResult previous
			) {
			// One available property binds; several are ambiguous across namespaces and reported
			// with those namespaces; properties that exist but are unavailable give an invisible
			// result; otherwise the previous result or NOT_FOUND.
			if (availableVars.size() == 1) {
				node.setVariable((ICompileTimeMetaProperty) Iterables.getOnlyElement(availableVars));
				
				return VarBindResult.FOUND_VISIBLE;
			} else if (availableVars.size() > 1) {
				Collection<IGcCtMetaProperty> casted = (Collection<IGcCtMetaProperty>) (Collection<?>) availableVars;
				String ns = namespacesStrForMessage(casted);
				

				error(
						IMessageList.Messages.var__0__is_ambiguous_possible_vars__1(
								NamespaceUtils.getName(name),
								ns
						),
						node,
						DiagnosticCode.AMBIGUOUS_PROPERTY
				);
				
				return VarBindResult.ERROR;
			}

			if (!allVars.isEmpty()) {
				return VarBindResult.foundInvisible((Collection) allVars);
			}

			return previous != null? previous : VarBindResult.NOT_FOUND;
		}

		/**
		 * An available property binds, one that exists but is filtered out gives an invisible
		 * result, and otherwise the previous result passes through.
		 */
		private VarBindResult bindVariableAccess(VariableAccess node, ICompileTimeMetaProperty foundVar, ICompileTimeMetaProperty availableVar, VarBindResult previous) {
			if (availableVar != null) {
				node.setVariable(availableVar);

				return VarBindResult.FOUND_VISIBLE;
			}

			if (foundVar != null) {
				return VarBindResult.foundInvisible(Collections.singleton(foundVar));
			}

			return previous != null? previous : VarBindResult.NOT_FOUND;
		}

		/**
		 * In case e when Red, the bare name Red is read as an item of the case source's enum type.
		 */
		boolean bindEnumInWhen(StaticVariableAccess node) {
			if (node.eContainingFeature() != ModelPackage.Literals.WHEN_PART_STATEMENT__EXPRESSIONS) {
				return false;
			}

			CaseStatement caseSt = (CaseStatement) node.eContainer().eContainer();
			if (caseSt.getSource() == null) {
				return false;
			}

			TypeInfo sourceTypes = getTypeIfCanAccessMembersWithWarn(caseSt.getSource());
			// Only a single enum source qualifies; once it does, the name is always consumed here,
			// and an unknown name is reported as an unknown item.
			if (sourceTypes == null || !sourceTypes.isSingle() || !(sourceTypes.getSingleType() instanceof G5EnumType)) {
				return false;
			}

			G5EnumType enumType = (G5EnumType) sourceTypes.getSingleType();
			// The enum type is recorded as a dependency of the module.
			addDependency(enumType, (Boolean) null);

			IG5EnumItem item = enumType.getByName(node.getName());
			if (item != null) {
				node.setValue(item);
				node.setTypeInfo(TypeInfo.typeInfo(enumType));

				return true;
			}

			error(
					IMessageList.Messages.unknown_enum_item__0(node.getName()),
					node,
					DiagnosticCode.UNKNOWN_ENUM_ITEM
			);

			return true;
		}

		@Nullable
		private IG5EnumItem bindEnumItemAccess(DynamicVariableAccess node, G5EnumType enumType, IPName featureName, boolean error) {
			// A namespace on an item name is an error; nothing is bound.
			if (featureName instanceof PQName) {
				if (error) {
					error(
							IMessageList.Messages.unexpected_token__0("::"),
							node,
							DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER
					);
				}

				return null;
			}

			Name name = (Name) featureName;

			IG5EnumItem item = enumType.getByName(name.getName());

			// Unknown items are reported only when error is set; the first try probes quietly.
			if (item == null && error) {
				error(
						IMessageList.Messages.unknown_enum_item__0(BslBinderUtils.getFeaturePNameStr(featureName)),
						node.getName(),
						DiagnosticCode.UNKNOWN_ENUM_ITEM
				);
			}

			return item;
		}

		private void bindStaticMethodInvocation(StaticMethodInvocation inv) {
			OverloadsManager.ArgsInfo paramsInfo = getArgsInfo(inv.getParams());
			// Unresolved arguments or an empty prefix name leave the call unbound.
			if (paramsInfo == null || AstUtil.isNullOrEmptyFN((IFullNamedElement) inv.getPrefix())) {
				return;
			}

			IPName pname = inv.getName();
			List<G5TypeSet> genArgs = bindGenArgs(inv);

			G5TypeSet expectedRetType = getExpectedType(inv).getTypesOrNull();

			IName name = resolveName(pname);
			// Context methods are searched by the resolved name, with type arguments and the
			// expected return type narrowing the search.
			Overloads<? extends ICompileTimeMetaMethod> overloads = resolveContextMethod(name, genArgs, expectedRetType, paramsInfo, false);
			Overloads.Overload<? extends ICompileTimeMetaMethod> method = processMethInvOverloads(inv, paramsInfo, overloads, true, false);

			if (method != null) {
				inv.setObjectContext(isFromObjectContext(method));
				inv.setMethod(method.overload);
				inv.setGenMethod(method.genericInfo);
				// The call becomes static when it targets a local static method, and a module
				// method links it to its declaration.
				inv.setStatic(isLocalStaticMeth(method.overload));

				if (method.overload instanceof ModuleMethodBinding) {
					MethodScope methScope = getMethodScope();
					ModuleMethodBinding mmb = (ModuleMethodBinding) method.overload;
					inv.setLocalDeclaration(methScope.methodsMap.get(mmb));
				}

				// In evaluation mode, calls to module methods are flagged so they run in that
				// context.
				if (evalContext != null && evalContext.moduleMO().getPermanentMetaMethods().contains(method.overload)) {
					inv.setEvalContext(true);
				}
			}

			// The prefix's local declaration, when present, is treated as captured by enclosing
			// lambdas.
			checkAndBindVarInLambda(inv.getPrefix().getLocalDeclaration(), inv);
		}

		private void checkDynamicMethodInvocation(DynamicMethodInvocation inv) {
			// A safe call on a static reference warns, because the source is a type, not a value
			// that can be Undefined.
			if (inv.isStatic() && inv.isSafe()) {
				warning(
						IMessageList.Messages.expression_value_can_not_be_Undefined_0(typePres(UndefinedG5Type.INSTANCE)),
						inv.getSource(),
						DiagnosticCode.NOT_UNDEFINABLE
				);
			}

			// Calls already bound, or bound as static, need nothing more.
			if (inv.getMethod() != null || inv.isStatic()) {
				return;
			}

			if (AstUtil.isNullOrEmptyFN(inv.getName())) {
				return;
			}

			IPName featureName = inv.getName().asName();
			OverloadsManager.ArgsInfo paramsInfo = getArgsInfo(inv.getParams());
			if (paramsInfo == null) {
				return;
			}

			List<G5TypeSet> genArgs = bindGenArgs(inv);
			G5TypeSet expectedRetType = getExpectedType(inv).getTypesOrNull();

			// A call on the global marker searches global methods only.
			if (inv.getSource() instanceof GlobalAccess) {
				IName name = resolveName(featureName);

				Overloads<? extends ICompileTimeMetaMethod> overloads = findGlobalMethods(name, genArgs, expectedRetType, paramsInfo);
				Overloads.Overload<? extends ICompileTimeMetaMethod> method = processMethInvOverloads(inv, paramsInfo, overloads, false, false);

				if (method != null) {
					inv.setMethod(method.overload);
					inv.setGenMethod(method.genericInfo);
				}

				return;
			}

			// Unknown or error sources skip the lookup; a namespace-qualified name is still
			// reported.
			TypeInfo sourceTypes = getTypes(inv.getSource());
			if (unknownOrError(sourceTypes)) {
				if (featureName instanceof PQName) {
					error(
							IMessageList.Messages.unexpected_token__0("::"),
							inv.getPrefix(),
							DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER
					);
				}

				return;
			}

			TypeInfo accessTypes;
			// A safe call warns when the source cannot be Undefined, then reads member types
			// without a may-be-Undefined warning. A plain call warns when the source may be
			// Undefined.
			if (inv.isSafe()) {
				TypeInfo types = getTypes(inv.getSource());

				if (types.isTypeSet() && !types.hasUndef()) {
					warning(
							IMessageList.Messages.expression_value_can_not_be_Undefined_0(typePres(UndefinedG5Type.INSTANCE)),
							inv.getSource(),
							DiagnosticCode.NOT_UNDEFINABLE
					);
				}

				accessTypes = getTypeIfCanAccessMembers(inv.getSource());
			} else {
				accessTypes = getTypeIfCanAccessMembersWithWarn(inv.getSource());
			}
			// A compound source falls back to its common base types.
			if (accessTypes == null) {
				accessTypes = getTypeIfCanAccessMembersOrCommonsBase(inv.getSource());
			}

			MethodScope methScope = getMethodScope();
			Overloads<ICompileTimeMetaMethod> overloads = OverloadsManager.findCtMethod(
					accessTypes.getTypes(),
					spec -> getMetaObject(spec, inv.getSource()),
					iType -> typeContext(iType),
					OverloadsManager.MethodSource.meth(NamespaceUtils.getName(featureName)),
					genArgs, expectedRetType, paramsInfo,
					methScope.owner);
			Overloads.Overload<? extends ICompileTimeMetaMethod> meth = processMethInvOverloads(inv, paramsInfo, overloads, true, false);
			if (meth != null) {
				inv.setMethod(meth.overload);
				inv.setGenMethod(meth.genericInfo);

				// The chosen method's owner narrows the source's stored type, and the owner
				// becomes a dependency.
				updateSourceTypeInfo(inv, meth.type);
				addDependency(meth.overload.owner());
			}
		}

		private void updateSourceTypeInfo(ChainPart expression, IG5Type type) {
			TypeInfo sourceTi = expression.getSource().getTypeInfo();
			// Narrows a source with several types to the one that owns the member, keeping
			// Undefined when present. A source of A, B and Undefined whose member is in A becomes
			// A and Undefined; a single type, with or without Undefined, is left as it is.
			if (sourceTi == null || sourceTi.isSingle() || sourceTi.isSingleWithUndef()) {
				return;
			}

			if (!sourceTi.hasUndef()) {
				expression.getSource().setTypeInfo(TypeInfo.typeInfo(type));
			} else {
				expression.getSource().setTypeInfo(TypeInfo.typeInfo(new IG5Type[]{type, UndefinedG5Type.INSTANCE}));
			}
		}

		private boolean tryCallLambda(DynamicMethodInvocation inv, OverloadsManager.ArgsInfo argsInfo) {
			DynamicVariableAccess dva = inv.getPrefix();
			// For obj.f(args) this tries f as a property of function type. Binding failure returns
			// false so the caller reports the method instead.
			if (!bindDynamicVariableAccess(dva, false, false)) {
				return false;
			}

			// A singleton is a type, not a value, so it cannot be called as a lambda.
			if (dva.isSingletonAccess()) {
				return false;
			}

			// An unresolved property was already reported, so the call counts as handled.
			if (dva.getVariable() == null) {
				assert !getTypes(dva).isTypeSet();

				return true;
			}

			// The source's single member-accessible type resolves the property's generic types.
			IG5Type type = getTypeIfCanAccessMembers(dva.getSource()).getSingleType();

			return tryCallLambda(type, inv, argsInfo, dva);
		}

		/**
		 * @return {@code true} если ошибок не обнаружено, {@code false} - если произошла ошибка
		 */
		private boolean bindDynamicVariableAccess(DynamicVariableAccess node, boolean errorIfNotFound, boolean allowDynamic) {
			if (node.isStatic() && node.isSafe()) {
				warning(
						IMessageList.Messages.expression_value_can_not_be_Undefined_0(typePres(UndefinedG5Type.INSTANCE)),
						node.getSource(),
						DiagnosticCode.NOT_UNDEFINABLE
				);
			}

			// Values, static accesses and singletons are already bound.
			if (node.getValue() != null || node.isStatic() || node.isSingletonAccess()) {
				return true;
			}

			// Computing the source's type first makes sure its own binding is done.
			getTypes(node.getSource());

			if (AstUtil.isNullOrEmptyFN(node.getName())) {
				return true;
			}

			IPName featureName = node.getName().asName();

			// Global.Name searches only global properties; a namespace-qualified name is checked
			// and resolved first.
			if (node.getSource() instanceof GlobalAccess) {
				IName resolvedName;

				if (featureName instanceof PQName) {
					CheckNameResult result = checkNamespaceAndResolve((PQName) featureName, node, true);
					if (!result.result) {
						return true;
					}

					resolvedName = result.resolvedName;
				} else {
					resolvedName = (Name) featureName;
				}

				VarBindResult result = searchGlobalProperties(resolvedName, node, null);
				// A non-terminal result is either not found or invisible, each with its own
				// message.
				if (!result.isTerminal()) {
					if (result == VarBindResult.NOT_FOUND) {
						errorVariableNotDefined(featureName, node, VarSearchContext.EVERYWHERE_BUT_SINGLETONS);
					} else {
						ICompileTimeMetaProperty prop = (ICompileTimeMetaProperty) result.invisible.iterator().next();
						String propPres = BslBinderUtils.getFeaturePNameStr(featureName);

						errorInvisibleProp(node, prop, propPres);
					}

					return false;
				}

				return true;
			}

			TypeInfo accessTypes;

			if (node.isSafe()) {
				TypeInfo types = getTypes(node.getSource());

				if (types.isTypeSet() && !types.hasUndef()) {
					warning(
							IMessageList.Messages.expression_value_can_not_be_Undefined_0(typePres(UndefinedG5Type.INSTANCE)),
							node.getSource(),
							DiagnosticCode.NOT_UNDEFINABLE
					);
				}

				accessTypes = getTypeIfCanAccessMembers(node.getSource());
			} else {
				accessTypes = getTypeIfCanAccessMembersWithWarn(node.getSource());
			}
			// Unknown or error sources give no member error; a namespace-qualified name is still
			// reported when errors are on.
			if (unknownOrError(accessTypes)) {
				if (featureName instanceof PQName && errorIfNotFound) {
					error(
							IMessageList.Messages.unexpected_token__0("::"),
							node,
							DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER
					);
				}

				return true;
			}

			// A compound source falls back to its common base types.
			if (accessTypes == null) {
				accessTypes = getTypeIfCanAccessMembersOrCommonsBase(node.getSource());
			}

			return bindDVA(node, accessTypes.getTypes(), errorIfNotFound, false, allowDynamic);
		}

		private boolean bindDVA(DynamicVariableAccess node, Collection<IG5Type> types, boolean errorIfNotFound, boolean consts, boolean allowDynamic) {
			// Constant lookups are made with exactly one type.
			assert !consts || types.size() == 1;

			IPName pname = node.getName().asName();
			// Member names cannot carry a namespace.
			if (pname instanceof PQName) {
				if (errorIfNotFound) {
					error(
							IMessageList.Messages.unexpected_token__0("::"),
							node,
							DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER
					);
				}

				return false;
			}

			Name name = (Name) pname;

			// Looks the name up in each source type, as a property or, with consts, a constant.
			// Visible results are collected, and the first hit, visible or not, is kept for the
			// error message.
			ICompileTimeMetaProperty candidate = null;
			Set<ICompileTimeMetaProperty> availableProps = new HashSet<>(1);

			for (IG5Type type : types) {
				ICompileTimeMetaObject mo = getMetaObject(type, node.getSource());

				// allowDynamic stays true only while every type so far has dynamic properties.
				allowDynamic = allowDynamic && mo.hasDynamicProperties();

				ICompileTimeMetaProperty prop = consts
						? mo.findMetaConstant(name.getName())
						: mo.findPermanentMetaProperty(name.getName());

				if (prop != null && candidate == null) {
					candidate = prop;
				}

				// Visibility is judged from the enclosing owner in each type's context.
				prop = BslVisibilityUtils.filter(
						getMethodScope().owner,
						prop,
						typeContext(type)
				);

				if (prop != null) {
					availableProps.add(prop);
				}
			}

			// Several visible properties from a union are merged when they override one common
			// property.
			if (types.size() > 1 && availableProps.size() > 1) {
				ICompileTimeMetaProperty resolved = OverrideUtils.tryResolveCommonOverridedProp(
						availableProps,
						spec -> getMetaObject(spec, node)
				);

				if (resolved != null) {
					availableProps = Collections.singleton(resolved);
				}
			}

			if (availableProps.isEmpty()) {
				// A missing member is no error when every type allows dynamic properties.
				if (allowDynamic) {
					return true;
				}

				// A name found nowhere is unknown; one found but hidden is invisible, with a
				// separate message for constants.
				if (errorIfNotFound) {
					String propPrep = typePres(types) + "." + BslBinderUtils.getFeatureNameStr(name);

					if (candidate == null) {
						errorUnknownProperty(name, types, node, consts);
					} else if (consts) {
						error(
								IMessageList.Messages.invisible_const__0__by_scope__1(
										propPrep,
										candidate.getVisibilityScope().inLang(langAlias)
								),
								node.getName(),
								DiagnosticCode.INVISIBLE_CONST
						);
					} else {
						errorInvisibleProp(node, candidate, propPrep);
					}
				}

				return false;
			}

			// Several visible properties from different types cannot be chosen between. With fewer
			// than two types this cannot happen and throws.
			if (availableProps.size() > 1) {
				if (types.size() < 2) {
					throw new IllegalStateException(availableProps.toString());
				}

				error(
						IMessageList.Messages.prop__0__is_ambiguous__specialize_source_type(
								BslBinderUtils.getFeatureNameStr(name)
						),
						node.getName(),
						DiagnosticCode.AMBIGUOUS_PROPERTY
				);

				return false;
			}

			ICompileTimeMetaProperty property = Iterables.getOnlyElement(availableProps);

			// The source type is narrowed to the type whose base owns the property.
			IG5Type sourceType = getTypeWithBaseSpec(types, property.owner());

			// Writing a read-only property is an error, but binding continues.
			if (!property.isWriteable() && AstUtil.isTargetOfAssignment(node)) {
				error(
						IMessageList.Messages.property__0__is_read_only(BslBinderUtils.getFeatureNameStr(name)),
						node.getName(),
						DiagnosticCode.READONLY_PROPERTY
				);
			}

			// A constant supplies its value and types to the node.
			if (property instanceof IMetaConstant) {
				assert consts;

				IMetaConstant conzt = (IMetaConstant) property;

				node.setValue(conzt.getValue());
				node.setTypeInfo(TypeInfo.emptyToUnknown(conzt.getTypes()));
			}

			node.setVariable(property);

			updateSourceTypeInfo(node, sourceType);

			addDependency(sourceType.getSpec());

			return true;
		}

        /**
         * Returns the first type's base that has the given spec. None found throws, since the
         * property came from one of these types.
         */
        private IG5Type getTypeWithBaseSpec(Collection<IG5Type> types, G5TypeSpec spec) {
            for (IG5Type type : types) {
                IG5Type base = type.getBaseWithSpec(spec);
                if (base != null) {
                    return base;
                }
            }
            throw new IllegalArgumentException("types=" + types + " spec=" + spec);
        }

        /**
         * Break must be inside a loop; it may not leave a finally section unless a loop inside
         * that finally encloses it.
         */
        private void checkBreakStatement(BreakStatement stmt) {
            if (!inLoop()) {
                error(IMessageList.Messages.break_may_be_used_only_within_loop(), stmt, DiagnosticCode.BREAK_CONTINUE_NOT_IN_LOOP);
            }
            checkFinallyInterrupt(stmt, true);
        }

        private void checkContinueStatement(ContinueStatement stmt) {
            if (!inLoop()) {
                error(IMessageList.Messages.continue_may_be_used_only_within_loop(), stmt, DiagnosticCode.BREAK_CONTINUE_NOT_IN_LOOP);
            }
            checkFinallyInterrupt(stmt, true);
        }

        /**
         * Walks up from the statement. Passing out of a finally section before the method, or for
         * break and continue before an enclosing loop, is an error.
         */
        private void checkFinallyInterrupt(Statement stmt, boolean canbeInLoop) {
            for (EObject ele = stmt, container = ele.eContainer(); container != null ;
                 ele = container, container = ele.eContainer()) {
                if (container instanceof Method || (canbeInLoop && container instanceof LoopStatement)) {
                    break;
                }
                if (ele.eContainmentFeature() == ModelPackage.Literals.TRY_STATEMENT__FINALLY_SECTION) {
                    error(IMessageList.Messages.finally_must_not_contains_return_break_continue(), stmt, DiagnosticCode.FINALLY_INTERRUPT);
                }
            }
        }

        /**
         * An enum needs at least one item. Item names must be unique ignoring case, at most one
         * item may be the default, and items take no annotations.
         */
        private void checkEnumeration(BslEnum bslEnum) {
            if (bslEnum.getItems().isEmpty()) {
                error(IMessageList.Messages.empty_enumeration__0(bslEnum.getName()), bslEnum);
            }
            Set<CaseInsensitiveString> items = new HashSet<>(bslEnum.getItems().size());
            boolean wasDefault = false;
            for (EnumItem item : bslEnum.getItems()) {
                if (item.isDefault()) {
                    if (!wasDefault) {
                        wasDefault = true;
                    }
                    else {
                        error(IMessageList.Messages.enumeration__0_has_multiple_default_values(bslEnum.getName()), item, DiagnosticCode.ENUM_MULTIPLE_DEF_VALUES);
                    }
                }
                if (!item.getAnnotations().isEmpty()) {
                    error(IMessageList.Messages.annotation__0__can_not_be_placed_here(item.getName()), item);
                }
                if (!Strings.isNullOrEmpty(item.getName()) && !items.add(new CaseInsensitiveString(item.getName()))) {
                    error(IMessageList.Messages.item__0__of__1__enum_already_defined(item.getName(), bslEnum.getName()), item, DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
                }
            }
        }

        /**
         * Only one catch may have an unknown type. Each declared type must be an exception and
         * appear once across all catches, and a try needs a catch or a finally.
         */
        private void checkTry(TryStatement node) {
            Set<IG5Type> types = new HashSet<>();
            boolean wasAny = false;
            for (CatchSection catchSt : node.getCatchSections()) {
                CompoundTypeName exceptType = catchSt.getVariable().getTypes();
                if (hasTypeError(exceptType)) {
                    continue;
                }
                if (exceptType.getTypeInfo().equals(TypeInfo.T_UNKNOWN)) {
                    if (wasAny) {
                        error(IMessageList.Messages.try_has_several_catch_blocks_with_unknown_type(), catchSt.getVariable(), DiagnosticCode.TRY_MULTIPLE_CATCH);
                    }
                    wasAny = true;
                    continue;
                }
                for (ITypeName tn : exceptType.getTypeNames()) {
                    IG5Type type = tn.getG5Type();
                    if (type != null) {
                        if (!type.canBeAssignedTo(ExceptionG5Type.INSTANCE)) {
                            error(IMessageList.Messages.type__0__is_not__1(typePres(type), typePres(ExceptionG5Type.INSTANCE)), tn, DiagnosticCode.NOT_EXCEPTION_TYPE);
                        }
                        else if (!types.add(type)) {
                            error(IMessageList.Messages.try_has_several_catch_blocks_with_same_type(typePres(type)), tn, DiagnosticCode.TRY_MULTIPLE_CATCH);
                        }
                    }
                }
            }
            if (node.getCatchSections().isEmpty() && node.getFinallySection() == null) {
                INode textNode = G5NodeUtils.getFirstNotHidden(G5NodeUtils.getNode(node));
                error(IMessageList.Messages.try_has_no_except_and_finally(), node, textNode, DiagnosticCode.TRY_NO_CATCH_OR_FINALLY);
            }
        }

        private void checkStaticVariableAccess(StaticVariableAccess acc) {
            if (acc.getVariable() != null) {
                // Assigning to a read-only variable is an error.
                if (AstUtil.isTargetOfAssignment(acc)) {
                    if (!acc.getVariable().isWriteable()) {
                        error(IMessageList.Messages.variable__0__is_read_only(acc.getName()), acc, DiagnosticCode.READONLY_PROPERTY);
                    }
                    else if (acc.getLocalDeclaration() != null) {
                        // Inside a lambda, only the lambda's own locals may be assigned.
                        if (inLambda()) {
                            Lambda lambda = AstUtil.getContainerOfType(acc, Lambda.class);
                            CodeContainer declrOwner = AstUtil.getContainerOfType(acc.getLocalDeclaration(), CodeContainer.class);
                            if (lambda != declrOwner) {
                                error(IMessageList.Messages.can_not_change_external_local_var_in_lambda(), acc, DiagnosticCode.READONLY_PROPERTY);
                            }
                        }
                        else if (methContext().lambdaCapturedLocals.contains(acc.getVariable())) {
                            // Outside lambdas, a captured local may not be assigned, and an
                            // assignment inside a loop is recorded for the check on loop exit.
                            error(IMessageList.Messages.can_not_change_local_var_after_lambda_captured(), acc, DiagnosticCode.READONLY_PROPERTY);
                        }
                        else if (AstUtil.getContainerOfType(acc, LoopStatement.class) != null) {
                            methContext().changedInLoop.add(acc);
                        }
                    }
                }
                // Any use of a variable inside its own initializer is an error.
                DeclareVariableStatement container = AstUtil.getContainerOfType(acc, DeclareVariableStatement.class);
                if (container != null && container.getProperty() == acc.getVariable()) {
                    error(IMessageList.Messages.can_not_use_variable_in_its_initializer(acc.getName()), acc);
                }
            }
        }

        private void checkIndexAccess(IndexAccess node) {
            if (node.getIndex() == null) {
                return;
            }
            // The index type is computed before the source; unknown or error sources skip the
            // check.
            TypeInfo indexType = getTypes(node.getIndex());
            TypeInfo sourceType = getTypeIfCanAccessMembersWithWarn(node.getSource());
            if (unknownOrError(sourceType)) {
                return;
            }
            TypeInfo allSourceType = getTypes(node.getSource());
            ExpressionTypeComputer.IndexInfo info = getIndexInfo(allSourceType, node);
            if (info == null) {
                //нет индексатора или индексатор не для всех типов пересечения
                Set<IG5Type> noIndexAccessType = getNoIndexAccessTypes(allSourceType, node.getSource());
                // The message names the source types that lack an index operator, or, when each
                // has one, says that none suits the index type.
                if (noIndexAccessType.isEmpty()) {
                    error(IMessageList.Messages.no_sutable_index_operator_for_index_type(typePres(indexType)), node, DiagnosticCode.NO_SUITABLE_INDEX_OPERATOR);
                }
                else {
                    StringJoiner joiner = new StringJoiner(", ");
                    for (IG5Type type : noIndexAccessType) {
                        joiner.add(typePres(type));
                    }
                    error(IMessageList.Messages.index_operator_not_supported_for_types__0__(joiner.toString()), node, DiagnosticCode.INDEX_OPERATOR_NOT_SUPPORTED);
                }
                return;
            }
            // Writing through a read-only index is an error, and the index must fit the key types,
            // which are stored on the node.
            if (info.isReadOnly && AstUtil.isTargetOfAssignment(node)) {
                error(IMessageList.Messages.index_access_is_readonly(), node, DiagnosticCode.READONLY_INDEX);
            }
            TypeInfo keyTypes = TypeInfo.emptyToUnknown(info.keyTypes);
            checkCanHoldValue(keyTypes, indexType, node);
            node.setKeyType(keyTypes);
        }

        @Nonnull
        private Set<IG5Type> getNoIndexAccessTypes(TypeInfo sourceTypes, Expression expression) {
            // Undefined alone is reported as lacking an index operator; in a union it is ignored.
            if (sourceTypes == TypeInfo.T_UNDEFINED) {
                return Sets.newHashSet(UndefinedG5Type.INSTANCE);
            }
            Set<IG5Type> result = new HashSet<>();
            G5TypeSet sourceTypeSet = sourceTypes.getTypes();
            for (IG5Type type : sourceTypeSet) {
                //undefined пропускаем
                if (type == UndefinedG5Type.INSTANCE) {
                    continue;
                }
                ICompileTimeMetaObject mo = getMetaObject(type, expression);
                IndexOperatorInfo indexInfo = mo.getIndexOperatorInfo();
                if (indexInfo == null) {
                    result.add(type);
                }
            }
            return result;
        }

        /**
         * The initial value, the bound and the step must be numeric when present and free of type
         * errors.
         */
        private void checkForToStatement(ForToStatement node) {
            if (node.getInitializer() != null) {
                if (!hasTypeError(node.getInitializer())) {
                    TypeInfo accessTypes = getTypes(node.getInitializer());
                    checkCanHoldValue(TypeInfo.T_NUMBER, accessTypes, node.getInitializer());
                }
            }
            if (node.getBound() != null) {
                if (!hasTypeError(node.getBound())) {
                    TypeInfo accessTypes = getTypes(node.getBound());
                    checkCanHoldValue(TypeInfo.T_NUMBER, accessTypes, node.getBound());
                }
            }
            if (node.getStep() != null) {
                if (!hasTypeError(node.getStep())) {
                    TypeInfo accessTypes = getTypes(node.getStep());
                    checkCanHoldValue(TypeInfo.T_NUMBER, accessTypes, node.getStep());
                }
            }
        }

        private void checkForEachStatement(ForEachStatement node) {
            if (node.getCollection() == null) {
                return;
            }
            TypeInfo accessTypes = getTypes(node.getCollection());
            if (unknownOrError(accessTypes)) {
                return;
            }
            Collection<IG5Type> badTypes;
            // Undefined alone is reported as not iterable; otherwise Undefined is dropped and the
            // remaining types are checked.
            if (accessTypes.equals(TypeInfo.T_UNDEFINED)) {
                badTypes = UndefinedG5Type.typeSet();
            }
            else {
                G5TypeSet types = accessTypes.removeUndef().getTypes();
                badTypes = StreamSupport.stream(types)
                        .filter(type -> _lambda$checkForEachStatement$22(type))
                        .collect(Collectors.toList());
            }
            if (!badTypes.isEmpty()) {
                error(IMessageList.Messages.type__0__is_not_iterable(typePres(badTypes), typePres(IterableG5Type.INSTANCE)), node.getCollection(), DiagnosticCode.NOT_ITERABLE_TYPE);
            }
        }

        /**
         * A type without an Iterable base gives no item types, see getCollectionItemTypes.
         */
        private boolean _lambda$checkForEachStatement$22(IG5Type type) {
            // A String is iterated by its characters (see endVisit(VariableDeclaration)).
            return type.getGenericBase(IterableG5Type.INSTANCE) == null && type.getSpec() != StringG5Type.INSTANCE;
        }

        private void checkUnaryExpressionOperand(UnaryExpression node) {
            if (hasTypeError(node.getOperand())) {
                return;
            }
            // Plus and minus need Number or Duration, not needs Boolean, and any other operator
            // throws.
            switch (node.getOperation()) {
            case MINUS:
            case PLUS:
                // TODO specific message?
                if (!BslBinderUtils.canHoldValue(TypeInfo.T_NUMBER.merge(TypeInfo.T_DURATION),
                        getTypes(node.getOperand()))) {
                    error(IMessageList.Messages.unary_operator_operand_bad_type(), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                }
                break;
            case NOT:
                // TODO specific message?
                if (!BslBinderUtils.canHoldValue(TypeInfo.T_BOOLEAN, getTypes(node.getOperand()))) {
                    error(IMessageList.Messages.unary_operator_operand_bad_type(), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                }
                break;
            default:
                throw new IllegalStateException("" + node.getOperation());
            }
        }

        private void checkBinaryExpressionOperands(BinaryExpression node) {
            Expression left = node.getLeft();
            Expression right = node.getRight();
            // A predicate form whose property was not recognized has no right side and is skipped.
            if (right == null) {// предикатная форма, свойство не распознано
                return;
            }
            BslModelUtils.BinaryOperationType opType = BslModelUtils.getOperationType(node.getOperation());
            // In a when-branch predicate form the left operand is the case source.
            if (left == null) { // предикатная форма левый операнд - источник в case выражении
                // для предикатной формы проверка идет в CaseStatement
                EObject eContainer = node.eContainer().eContainer();
                if (!(eContainer instanceof CaseStatement)) {
                    return;
                }
                CaseStatement caseSt = (CaseStatement)eContainer;
                left = caseSt.getSource();
                if (left == null) {
                    error(IMessageList.Messages.predicate_form_allowed_only_with_case_expression(), node);
                    return;
                }
            }
            TypeInfo leftTypes = getTypes(left);
            TypeInfo rightTypes = getTypes(right);
            // Error types on either side stop the check.
            if (hasTypeError(leftTypes) || hasTypeError(rightTypes)) {
                return;
            }
            // Equality needs types that can share an inheritor. Overlap only in Undefined is an
            // error unless one side is the Undefined literal.
            if (opType == BslModelUtils.BinaryOperationType.EQUALITY) {
                BslBinderUtils.CommonInheritorCheckResult inheritor = BslBinderUtils.canBeCommonInheritor(leftTypes, rightTypes);
                AstNode errorNode = node.getLeft() == null ? node : node.getLeft();
                if (inheritor == BslBinderUtils.CommonInheritorCheckResult.ONLY_UNDEFINED
                        && !(left instanceof UndefinedLiteral) && !(right instanceof UndefinedLiteral)) {
                    error(IMessageList.Messages.eq_undefined_only(), errorNode, DiagnosticCode.ONLY_UNDEFINED_IN_INTERSECTION);
                }
                else if (inheritor == BslBinderUtils.CommonInheritorCheckResult.NO) {
                    error(IMessageList.Messages.incompatible_types__0__and__1(typePres(leftTypes), typePres(rightTypes)), errorNode, DiagnosticCode.NO_COMMON_INHERITOR);
                }
                return;
            }
            // String + x is accepted for any x, tested before narrowing, so no Undefined warning
            // is given.
            leftTypes = getTypeIfCanAccessMembers(left);
            if (TypeInfo.T_STRING.equals(leftTypes) && node.getOperation() == BinaryOperation.PLUS) {
                return;
            }
            leftTypes = getTypeIfCanAccessMembersWithWarn(left);
            rightTypes = getTypeIfCanAccessMembersWithWarn(right);
            // Compound operand types are not supported unless the left side needs only a cast to
            // String.
            if (leftTypes == null || rightTypes == null) {
                if (BslBinderUtils.needToAddCastToString(node.getLeft(), expr -> getTypes(expr))) {
                    return;
                }
                error(IMessageList.Messages.compound_type_operation_for_binary_expressions_not_supported(),
                        node, DiagnosticCode.COMPOUND_MEMBER_ACCESS);
                return;
            }
            // Numeric operators with a registry are valid when the registry gives a result type;
            // the rest need numbers on both sides.
            if (opType == BslModelUtils.BinaryOperationType.NUMERIC) {
                Map<TypeInfo, Map<TypeInfo, TypeInfo>> operationRegistry;
                String operator;
                if (node.getOperation() == BinaryOperation.PLUS) {
                    operationRegistry = ExpressionTypeComputer.PLUS_REGISTRY;
                    operator = "+";
                }
                else if (node.getOperation() == BinaryOperation.MINUS) {
                    operationRegistry = ExpressionTypeComputer.MINUS_REGISTRY;
                    operator = "-";
                }
                else if (node.getOperation() == BinaryOperation.MULTIPLY) {
                    operationRegistry = ExpressionTypeComputer.MULTIPLY_REGISTRY;
                    operator = "*";
                }
                else if (node.getOperation() == BinaryOperation.POW) {
                    operationRegistry = ExpressionTypeComputer.POW_REGISTRY;
                    operator = "**";
                }
                else if (node.getOperation() == BinaryOperation.DIVIDE) {
                    operationRegistry = ExpressionTypeComputer.DIVIDE_REGISTRY;
                    operator = "/";
                }
                else {
                    if (!BslBinderUtils.canHoldValue(TypeInfo.T_NUMBER, leftTypes) || !BslBinderUtils.canHoldValue(TypeInfo.T_NUMBER, rightTypes)) {
                        error(IMessageList.Messages.numeric_operator_operands_bad_types(), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                    }
                    return;
                }
                TypeInfo resType = ExpressionTypeComputer.getArOpType(operationRegistry, leftTypes, rightTypes); // TODO how handle undef ?
                if (hasTypeError(resType)) {
                    error(IMessageList.Messages.operator__0__operands_bad_types(operator), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                }
            }
            else if (opType == BslModelUtils.BinaryOperationType.LOGICAL) {
                // Logical operators need Boolean on both sides.
                if (!BslBinderUtils.canHoldValue(TypeInfo.T_BOOLEAN, leftTypes) || !BslBinderUtils.canHoldValue(TypeInfo.T_BOOLEAN, rightTypes)) {
                    error(IMessageList.Messages.logical_operator_operands_bad_types(), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                }
            }
            else if (opType == BslModelUtils.BinaryOperationType.COMPARATION) {
                checkComparationOperands(node, leftTypes, rightTypes);
            }
        }

    private void checkComparationOperands(final BinaryExpression node, final TypeInfo leftTypes,
            final TypeInfo rightTypes) {
        boolean okTypes = true;
        AstNode errorLeftNode = node.getLeft() == null ? node : node.getLeft();
        // Each side is checked separately; the type mismatch is reported only when both are
        // Comparable.
        if (!BslBinderUtils.canHoldValue(BslBinder.T_COMPARABLE_ANY, leftTypes)) {
            error(IMessageList.Messages.type__0__is_not__1(typePres(leftTypes), typePres(ComparableG5Type.INSTANCE)),
                    errorLeftNode, DiagnosticCode.NOT_COMPARABLE_TYPE);
            okTypes = false;
        }
        if (!BslBinderUtils.canHoldValue(BslBinder.T_COMPARABLE_ANY, rightTypes)) {
            error(IMessageList.Messages.type__0__is_not__1(typePres(rightTypes), typePres(ComparableG5Type.INSTANCE)),
                    node.getRight(), DiagnosticCode.NOT_COMPARABLE_TYPE);
            okTypes = false;
        }

        if (okTypes && !BslBinderUtils.sameTypes(leftTypes, rightTypes)) {
            error(IMessageList.Messages.comparation_operator_operands_bad_types(typePres(leftTypes), typePres(rightTypes)),
                    node, DiagnosticCode.INCOMPATIBLE_TYPES);
        }
    }

    /**
     * Marks the containing block terminal and reports only the statement right after this one, if
     * any.
     */
    private void checkHasNoNextStatements(final Statement stmt) {
        if (!(stmt.eContainer() instanceof Block)) {
            return;
        }
        Block block = (Block) stmt.eContainer();
        block.setTerminal(true);
        int indx = block.getStatements().lastIndexOf(stmt);
        if (indx != block.getStatements().size() - 1) {
            error(IMessageList.Messages.unreachable_statement(), block.getStatements().get(indx + 1),
                    DiagnosticCode.UNREACHABLE_STATEMENT);
        }
    }

    /**
     * Returning a local declared with use is an error; the first matching access in the return
     * expression is reported.
     */
    private void checkReturnUse(ReturnStatement stmt) {
        StaticVariableAccess res = AstUtil.getOutExpression(stmt.getExpression(),
                n -> n instanceof StaticVariableAccess
                        && ((StaticVariableAccess) n).getLocalDeclaration() != null
                        && ((StaticVariableAccess) n).getLocalDeclaration().getKind() == DeclarationKind.USE);
        if (res != null) {
            error(IMessageList.Messages.return_used_resource(), res, DiagnosticCode.RETURN_USED_RESOURCE);
        }
    }

    private void checkReturnStatement(final ReturnStatement stmt) {
        // The return expression is typed before anything else.
        getTypes(stmt.getExpression());
        boolean hasRetVal = stmt.getExpression() != null;
        final CodeContainer container = AstUtil.getContainerOfType(stmt, CodeContainer.class);

        // In a lambda, whether a value is returned is settled by the expected type, or else by the
        // first return. Later returns must agree and feed the return type.
        if (container instanceof Lambda) {
            lambdaContext().wasReturn = true;
            Lambda lambda = (Lambda) container;
            if (lambda.getHasRetValue() == null) {
                G5GenType exp = getExpectedFuncType(lambda);
                if (exp != null) {
                    lambda.setHasRetValue(!FuncG5Type.extractRetTypes(exp).equals(VoidG5Type.typeSet()));
                } else {
                    lambda.setHasRetValue(hasRetVal);
                }
            }
            if (lambda.getHasRetValue() != hasRetVal) {
                if (hasRetVal) {
                    error(IMessageList.Messages.return_value_is_not_expected(), stmt,
                            DiagnosticCode.PROCEDURE_RETURN_VALUE);
                } else {
                    error(IMessageList.Messages.return_value_expected(), stmt,
                            DiagnosticCode.FUNCTION_RETURN_NO_VALUE);
                }
            }
            if (hasRetVal) {
                updateLambdaReturnTypesFromReturnExpression(stmt.getExpression(), lambda);
            }
            return;
        }

        // In a method, functions need a value that fits the declared return types, and procedures
        // must not return one.
        methContext().wasReturn = true;
        if (methContext().inFunction) {
            if (!hasRetVal) {
                error(IMessageList.Messages.return_value_expected(), stmt, DiagnosticCode.FUNCTION_RETURN_NO_VALUE);
                return;
            }
            final Method func = (Method) container;
            if (func.getMethod() != null) {
                // The declared return types are taken as written, with type variables, before the
                // value is checked against them.
                Collection<? extends IG5Type> exp = GenericUtils.typesUser(func.getMethod().getReturnTypes());
                TypeInfo act = getTypes(stmt.getExpression());
                checkCanHoldValue(TypeInfo.emptyToUnknown(exp), act, stmt.getExpression());
            }
        } else if (hasRetVal) {
            error(IMessageList.Messages.return_value_is_not_expected(), stmt.getExpression(),
                    DiagnosticCode.PROCEDURE_RETURN_VALUE);
        }
    }

    /**
     * With an expected type the value must fit it. An unknown value sets the expected return type;
     * otherwise the computed types are merged.
     */
    private void updateLambdaReturnTypesFromReturnExpression(Expression retExpression,
            Lambda lambda) {
        TypeInfo ti = getTypes(retExpression);
        G5GenType exp = getExpectedFuncType(lambda);
        if (exp != null) {
            Set<? extends IG5Type> retExp = FuncG5Type.extractRetTypes(exp);
            if (checkCanHoldValue(TypeInfo.emptyToUnknown(retExp), ti, retExpression)) {
                if (IG5Type.hasUnknown(ti.getTypes())) {
                    updateLambdaReturnType(lambda, TypeInfo.emptyToUnknown(retExp));
                } else {
                    TypeInfo newRetTypes =
                            lambda.getReturnTypeComputed() == null ? ti : lambda.getReturnTypeComputed().merge(ti);
                    updateLambdaReturnType(lambda, newRetTypes);
                }
            }
        } else {
            // Without an expected type, types from all returns are merged, so a first return of A
            // and a later one of B give A and B.
            TypeInfo newRetTypes =
                    lambda.getReturnTypeComputed() == null ? ti : lambda.getReturnTypeComputed().merge(ti);
            updateLambdaReturnType(lambda, newRetTypes);
        }
    }

    /**
     * A missing predicate or one with a type error is skipped; otherwise it must be Boolean and
     * not compound.
     */
    private void checkPredicate(@Nullable Expression predicate) {
        if (predicate == null || hasTypeError(predicate)) {
            return;
        }

        TypeInfo types = getTypeIfCanAccessMembersWithWarn(predicate);
        if (types == null || !BslBinderUtils.canHoldValue(TypeInfo.T_BOOLEAN, types)) {
            error(IMessageList.Messages.boolean_expression_is_expected(), predicate, DiagnosticCode.EXPECTED_BOOL_EXPR);
        }
    }

    /**
     * A bare rethrow needs no check.
     */
    private void checkThrowStatement(ThrowExpression stmt) {
        if (stmt.getExpression() == null) {
            return; // rethrow exception, do nothing
        }
        TypeInfo types = getTypes(stmt.getExpression());
        if (unknownOrError(types)) {
            return;
        }
        List<IG5Type> notException = StreamSupport.<IG5Type>stream(types.getTypes())
                .filter((t) -> !t.canBeAssignedTo(ExceptionG5Type.INSTANCE)).collect(Collectors.toList());
        // Undefined is dropped, so an optional exception value is accepted.
        notException.remove(UndefinedG5Type.INSTANCE);
        if (!notException.isEmpty()) {
            error(IMessageList.Messages.type__0__is_not__1(typePres(notException), typePres(ExceptionG5Type.INSTANCE)),
                    stmt.getExpression(), DiagnosticCode.NOT_EXCEPTION_TYPE);
        }
    }

    /**
     * Computes and stores the type of each argument value.
     */
    private void bindParamTypes(final ParamsContainer params) {
        for (NamedParam param : params) {
            getTypes(param.getValue());
        }
    }

    /**
     * Chooses the overload or reports why none fits, and may return the most common candidate for
     * error recovery.
     */
    @Nullable private Overloads.Overload<? extends ICompileTimeMetaMethod> processMethInvOverloads(
            final MethodInvocation<?> inv, final OverloadsManager.ArgsInfo paramsInfo,
            final Overloads<? extends ICompileTimeMetaMethod> overloads, final boolean mayBeLambdaCall,
            final boolean isStatic) {
        IPName name = inv.getPrefix().getVarName();
        boolean isSVA = inv instanceof StaticMethodInvocation;
        boolean isContext = isSVA || overloads.isGlobalContext()
                || ((DynamicMethodInvocation) inv).getSource() instanceof GlobalAccess;
        Overloads.Overload<? extends ICompileTimeMetaMethod> meth = null;
        // With no visible candidate, a call on a function-typed variable is tried first, and for a
        // plain call also on each source type.
        if (overloads.isEmptyVisible()) {
            if (mayBeLambdaCall) {
                if (overloads.types.isEmpty()) {
                    if (isSVA && tryCallLambda(BslBinderUtils.getModuleOwner(inv), (StaticMethodInvocation) inv,
                            paramsInfo)) {
                        return null;
                    }
                } else {
                    for (IG5Type type : overloads.types) {
                        if (isSVA && tryCallLambda(type, (StaticMethodInvocation) inv, paramsInfo)) {
                            return null;
                        }
                    }
                }
                if (!isSVA && tryCallLambda((DynamicMethodInvocation) inv, paramsInfo)) {
                    return null;
                }
            }
            // no diagnostics when every source type is intrinsic or a generic type variable
            if (!isContext && StreamSupport.stream(overloads.types)
                   .allMatch((t) -> t.getSpec() instanceof IntrinsicG5Type || t.getSpec() instanceof GenTypeVar)) {
                // No diagnostic when every source type is intrinsic or a type variable.
                return null;
            }
            addDiagnostics(overloads, inv, inv.getParams().getParams(), inv.getGenParams(), false, isStatic);
            return overloads.getMostCommonValue();
        }
        // No match: report and return the most common candidate.
        if (!overloads.hasMatch()) {
            addDiagnostics(overloads, inv, inv.getParams().getParams(), inv.getGenParams(), false, isStatic);
            return overloads.getMostCommonValue();
        } else if (paramsInfo.hasUnknownInTypes() && (overloads.getChecked().size() > 1 || overloads.getChecked().size()
                == 1 && overloads.getMostCommon().wasOnlyCanNotInferenceGenArgs())) {
            // Unknown argument types with several candidates, or one that could not infer its type
            // arguments, cannot be resolved.
            error(IMessageList.Messages.can_not_resolve_overload_of_meth__0__in_case_of_unknown_typed_arg(
                    methodName(overloads.types, name)), inv, DiagnosticCode.UNRESOLVED_METHOD);
            return null;
        } else if (overloads.getChecked().size() > 1) {
            // Several matches: named arguments take the overload with the fewest parameters.
            if (paramsInfo.hasNamed()) {
                meth = OverloadsManager.getWithMinParams(overloads.getChecked());
                if (meth == null) {
                    error(IMessageList.Messages.ambiguous_method__0__call_with_named_params(methodName(overloads.types, name)),
                            inv, DiagnosticCode.AMBIGUOUS_NAMED_CALL);
                }
            } else {
                // Otherwise the single overload that accepts positional arguments wins.
                Overloads.Overload<? extends ICompileTimeMetaMethod> overloadWithUnnamedParamsCall
                        = getSingleOverloadWithUnnamedParamsAllowedOrNull(overloads.getChecked());
                if (overloadWithUnnamedParamsCall != null) {
                    return overloadWithUnnamedParamsCall;
                }
                // Global methods from several namespaces are reported with the namespaces.
                if (overloads.isGlobalContext()) {
                    @SuppressWarnings("unchecked")
                    Overloads<IGcCtMetaMethod> casted = (Overloads<IGcCtMetaMethod>) overloads;
                    String ns = namespacesStrForMessageOverloads(casted.getChecked());
                    assert ns.contains(",");
                    error(IMessageList.Messages.meth__0__is_ambiguous_possible_namespaces__1(
                            BslBinderUtils.getFeaturePNameStr(name), ns),
                            inv, DiagnosticCode.AMBIGUOUS_METHOD);
                } else if (StreamSupport.stream(overloads.getChecked()).allMatch((o) -> o.overload.onlyNamedParams())) {
                    // When every candidate needs named arguments yet several matched, the state is
                    // unexpected and throws.
                    ICompileTimeMetaMethod overload = overloads.getChecked().iterator().next().overload;
                    throw new IllegalStateException("Ambiguous overload: " + overload.owner() + "."
                            + overload.getNameTerm().en());
                } else {
                    // Candidates from different source types suggest specializing the source; a
                    // single type suggests explicit casts.
                    long typesCount = StreamSupport.stream(overloads.getChecked()).map((o) -> o.type
                            ).distinct().limit(2).count();
                    if (typesCount > 1) { // means that the specific type can be changed
                        error(IMessageList.Messages.method__0__is_ambiguous__specialize_source_type(
                                BslBinderUtils.getFeaturePNameStr(name)), inv, DiagnosticCode.AMBIGUOUS_METHOD);
                    } else {
                        error(IMessageList.Messages
                                .ambiguous_overload_call_resolve_by_explicit_parameters_cast(
                                        BslBinderUtils.getFeaturePNameStr(name)),
                                inv, DiagnosticCode.AMBIGUOUS_METHOD);
                    }
                }
            }
        } else {
            meth = overloads.single();
        }
        if (meth != null) {
            // A namespace-qualified name on a method with an owner is an error.
            if (meth.overload.owner() != null && name instanceof PQName) {
                error(IMessageList.Messages.unexpected_token__0("::"), inv.getPrefix(),
                        DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER);
                return null;
            }
            checkUndefinedParams(meth.overload, overloads, paramsInfo, inv.getParams());
        }
        return meth;
    }

    @Nullable private <T extends IParameterCollection> Overloads.Overload<T> getSingleOverloadWithUnnamedParamsAllowedOrNull(
            final Collection<? extends Overloads.Overload<? extends IParameterCollection>> overloads) {
        Overloads.Overload<? extends IParameterCollection> overloadWithNoNamedParamsCall = null;
        // Returns the only overload that accepts positional arguments, or null when there is none
        // or more than one.
        for (Overloads.Overload<? extends IParameterCollection> overload : overloads) {
            if (!overload.overload.onlyNamedParams()) {
                if (overloadWithNoNamedParamsCall == null) {
                    overloadWithNoNamedParamsCall = overload;
                } else {
                    return null;
                }
            }
        }
        return (Overloads.Overload<T>) overloadWithNoNamedParamsCall;
    }

    /**
     * The message names the method with its source types, or alone when there are none.
     */
    private String methodName(final Collection<IG5Type> types, final IPName meth) {
        if (types.isEmpty()) {
            return BslBinderUtils.getFeaturePNameStr(meth);
        }
        return typePres(types) + "." + BslBinderUtils.getFeaturePNameStr(meth);
    }

    private String methodName(final IG5Type type, final IPName meth) {
        if (type == null) {
            return BslBinderUtils.getFeaturePNameStr(meth);
        }
        return typePres(type) + "." + BslBinderUtils.getFeaturePNameStr(meth);
    }

    private String methodName(final G5TypeSpec type, final IPName meth) {
        if (type == null) {
            return BslBinderUtils.getFeaturePNameStr(meth);
        }
        return typePres(type) + "." + BslBinderUtils.getFeaturePNameStr(meth);
    }

    private boolean inLambda() {
        return !methContext().lambdas.isEmpty();
    }



    private boolean tryCallLambda(final IG5Type sourceType, final StaticMethodInvocation inv,
            final OverloadsManager.ArgsInfo argsInfo) {
        StaticVariableAccess sva = inv.getPrefix();
        // The name is searched everywhere quietly; a failed search means no lambda call.
        if (!bindStaticVariableAccess(sva, VarSearchContext.EVERYWHERE, false)) {
            return false;
        }
        // A singleton is a type, not a value, so it cannot be called.
        if (sva.isSingletonAccess()) {
            return false; // the singleton ref can't be a lambda call
        }
        if (sva.getVariable() == null) {
            assert !getTypes(sva).isTypeSet();
            // unresolved variable: treated as handled, no new error here
            return true;
        }
        return tryCallLambda(sourceType, inv, argsInfo, sva);
    }



    private boolean tryCallLambda(final IG5Type sourceType, final MethodInvocation<?> inv,
            final OverloadsManager.ArgsInfo argsInfo, final VariableAccess va) {
        // Resolves the property's types against the source type.
        Collection<? extends IG5Type> types =
                GenericUtils.resolve(sourceType, null, va.getVariable(), va.getVariable().getTypes());
        // With no types, the call is bound to an untyped function with one empty parameter per
        // argument. Named arguments are never allowed.
        if (types.isEmpty()) {
            if (argsInfo.hasNamed()) {
                error(IMessageList.Messages.can_not_call_func_type_with_named_params(), inv.getPrefix());
                return true;
            }
            G5GenType type =
                    FuncG5Type.func(Collections.nCopies(inv.getParams().size(), G5TypeSet.emptyTypeSet()),
                            G5TypeSet.emptyTypeSet());
            LambdaCallMethod method = new LambdaCallMethod(type, va.getVariable());
            inv.setMethod(method);
            return true;
        }
        // Besides Undefined, exactly one function type is required; a mix with other types, or
        // several function types, is an error.
        boolean wasNotFunc = false;
        Set<IG5Type> funcTypes = new HashSet<>(1);
        for (IG5Type type : types) {
            if (type.getSpec() instanceof FuncG5Type) {
                funcTypes.add(type);
            } else if (type != UndefinedG5Type.INSTANCE) {
                wasNotFunc = true; // undefined is OK
            }
        }
        if (funcTypes.isEmpty()) {
            return false;
        } else if (wasNotFunc || funcTypes.size() > 1) {
            error(IMessageList.Messages.function_call_on_compound_property(), inv.getPrefix());
            return true;
        }
        // The property's resolved types are stored on the access before its single function type
        // is read.
        va.setTypeInfo(TypeInfo.emptyToUnknown(types));
        G5GenType funcType = (G5GenType) getTypeIfCanAccessMembersWithWarn(va).getSingleType();
        if (argsInfo.hasNamed()) {
            error(IMessageList.Messages.can_not_call_func_type_with_named_params(), inv.getPrefix());
            return true;
        }
        LambdaCallMethod method = new LambdaCallMethod(funcType, va.getVariable());
        inv.setMethod(method);
        // The lambda call is checked like a one-candidate overload.
        Overloads<LambdaCallMethod> overloads =
                OverloadsManager.findOverloadsNoFilters(sourceType, Collections.singleton(method), argsInfo);
        if (overloads.hasMatch()) {
            checkUndefinedParams(method, overloads, argsInfo, inv.getParams());
        } else {
            addDiagnostics(overloads, inv, inv.getParams().getParams(), inv.getGenParams(), false, false);
        }
        return true;
    }

    private void checkUndefinedParams(final IParameterCollection signature,
            final Overloads<? extends IParameterCollection> overloads, final OverloadsManager.ArgsInfo argsInfo,
            final ParamsContainer params) {
        // Warns for each argument flagged as possibly Undefined. The argument is found by position
        // within the positional count, otherwise by name.
        for (String name : overloads.getMostCommon().getDiagnostic().warnMayBeUndefined) {
            int indx = signature.getParamIndex(name);
            AstNode node;
            if (indx < argsInfo.pos.size()) {
                node = params.get(indx).getValue();
            } else {
                node = BslBinderUtils.getByName(params, name).getValue();
            }
            warning(IMessageList.Messages.expression_value_can_be_Undefined(typePres(UndefinedG5Type.INSTANCE)), node,
                    DiagnosticCode.MAY_BE_UNDEFINED);
        }
    }

		private void addDiagnostics(Overloads<?> overloads, AstNode inv,
				List<? extends AstNode> params, List<GenParam> genArgs, boolean isCtor,
				boolean isStatic) {
			// The counter snapshot tells the final check whether this call reported anything.
			final int before = diagnosticsCollector.addErrorCallCount();
			IPName name = null;
			AstNode diagnNode;
			// Diagnostics point at the method name: the prefix of a call, the last name of a
			// reference, or the node itself.
			if (inv instanceof MethodInvocation) {
				diagnNode = ((MethodInvocation) inv).getPrefix();
				name = ((MethodInvocation) inv).getPrefix().getVarName();
			} else if (inv instanceof MethodRef && !((MethodRef) inv).isCtor()) {
				diagnNode = getMethodNameNode((MethodRef) inv);
				name = getMethodName((MethodRef) inv);
			} else {
				diagnNode = inv;
			}

			// With no candidate at all: an unknown constructor, a non-static module method called
			// from a static method, or an unknown method.
			if (overloads.isEmptyAtAll()) {
				if (isCtor) {
					errorUnknownCtor(overloads.getSingleType(), diagnNode);
				} else {
					final var methScope = getMethodScope();
					if (inv instanceof StaticMethodInvocation && inStaticMethod()
							&& !methScope.localMO
									.findPermanentMetaMethod(NamespaceUtils.getName(name))
									.isEmpty()) {
						error(IMessageList.Messages.method__0__is_not_static(//
								BslBinderUtils.getFeaturePNameStr(name)), //
								diagnNode, DiagnosticCode.METHOD_NOT_STATIC);
					} else {
						errorUnknownMethod(overloads.types, diagnNode, name, isStatic);
					}
				}
				return;
			}

			// Reports why the most common candidate failed, in a fixed priority; most kinds return
			// after their first report.
			final Overloads.MostCommon<? extends IParameterCollection> mostCommon = overloads.getMostCommon();
			final Overloads.Diagnostic diagnostic = mostCommon.getDiagnostic();
			final IParameterCollection signature = mostCommon.getValue().overload;

			// An invisible method gets a scope message, or for a global method a namespace
			// availability message.
			if (diagnostic.invisible) {
				if (isCtor) {
					throw new IllegalStateException(typePres(overloads.getSingleType()));
				}

				final ICompileTimeMetaMethod meth = (ICompileTimeMetaMethod) signature;
				if (!overloads.isGlobalContext()) {
					error(IMessageList.Messages.invisible_method__0__by_scope__1(//
							methodName(meth.owner(), name), //
							meth.getVisibilityScope().inLang(langAlias)),//
							diagnNode, DiagnosticCode.INVISIBLE_METHOD);
				} else {
					assert meth instanceof IGcCtMetaMethod;

					final IGcCtMetaMethod gcmeth = (IGcCtMetaMethod) meth;
					if (BslVisibilityUtils
							.availabilityPredicateQNamed(name.getNsAvailability(),
									moduleContext())
							.test(gcmeth)) {
						// is invisible
						error(IMessageList.Messages.invisible_method__0__by_scope__1(//
								methodName(overloads.types, name), //
								meth.getVisibilityScope().inLang(langAlias)), //
								diagnNode, DiagnosticCode.INVISIBLE_METHOD);
					} else {
						// not available
						errorAvailabilityInNs(diagnNode, gcmeth.getQNames()
								.getNamespace(), moduleContext().getAvailability(gcmeth),
								DiagnosticCode.INVISIBLE_METHOD);
					}
				}
				return;
			}

			if (diagnostic.notGenericWithExplicitArgs) {
				error(IMessageList.Messages.not_generic_method(), diagnNode,
						DiagnosticCode.NOT_GEN_METHOD);
				return;
			}

			// generic method type arguments count
			if (diagnostic.genArgsDiff != 0) {
				// A count mismatch caused by an empty type argument is not reported again, but the
				// counter still moves, so the final check passes.
				if (!SyntaxErrorsHolder.hasSyntaxError(inv, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE)) {
					error(IMessageList.Messages.wrong_gen_meth__0__type_params_count_exp__1__act__2(//
							methodName(signature.owner(), name), //
							((ICompileTimeMetaMethod) signature).genParamsCount(), //
							genArgs.size()), diagnNode, //
							DiagnosticCode.GEN_METHOD_PARAMS_COUNT);
				} else {
					diagnosticsCollector.incrAddErrorCallCount();
				}
			}

			// generic parameters bounds
			for (final Pair<Integer, IGenericSpec.BoundsCheckResult> bound : diagnostic.genArgWrongBounds) {
				// Each argument that breaks a bound is reported with the argument, the type
				// parameter and the method.
				final var boundType = genArgs.get(bound.getFirst());
				final var typePres = typePres(boundType.getValue().getTypeInfo());
				final var paramName = ((ICompileTimeMetaMethod) signature)//
						.genParamName(bound.getFirst())//
						.inLang(langAlias);
				final var methName = methodName(signature.owner(), name);

				if (bound.getSecond() == IGenericSpec.BoundsCheckResult.UNSATISFIED_TYPES_BOUND) {
					error(IMessageList.Messages.type__0__not__satisfies_bound__1__of_meth__2(//
							typePres, paramName, methName), boundType, //
							DiagnosticCode.GEN_METHOD_BOUND);
				} else {
					throw new IllegalStateException(bound.getSecond().name());
				}
			}

			// generic condition restriction
			for (final Term typeVar : diagnostic.conditionRestrictions) {
				// The condition for the failing type variable is looked up in the method's generic
				// conditions.
				final Collection<? extends IG5TypeRef> condition = StreamSupport//
						.stream(((ITypeCtMetaMethod) signature).genTypeCondition().entrySet())//
						.filter(e -> _lambda$addDiagnostics$28(typeVar, e))//
						.findFirst().orElseThrow().getValue();

				error(IMessageList.Messages//
						.method__0__not_available_because_type_param__1__not_satisfied_condition__3(//
								methodName(signature.owner(), name), //
								typeVar.inLang(langAlias), //
								typePres(condition)), //
						diagnNode, DiagnosticCode.METHOD_CONDITION);
			}

			// Extra arguments end the report.
			if (diagnostic.extraParamsCount > 0) {
				error(IMessageList.Messages.too_many_actual_parameters(), diagnNode,
						DiagnosticCode.TOO_MANY_PARAMS);
				return;
			}

			if (diagnostic.canNotInferenceGenArgs) {
				if (!SyntaxErrorsHolder.hasSyntaxError(inv, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE)) {
					// A missing required argument takes precedence over the inference error, and
					// only the first one is reported.
					for (final int p : diagnostic.noRequiredParam) {
						final String param = signature.getParameterName(p, options.alias);
						error(IMessageList.Messages.param__0__has_no_def_value(param), //
								diagnNode, DiagnosticCode.NO_REQUIRED_PARAM);
						return;
					}

					error(IMessageList.Messages.gen_meth_type_params_inference_error(), //
							diagnNode, DiagnosticCode.TYPE_INFERENCE_ERROR);

					if (inv instanceof Expression) {
						((Expression) inv).setTypeInfo(TypeInfo.T_ERROR);
					}
				} else {
					diagnosticsCollector.incrAddErrorCallCount();
				}
				return;
			}

			// Positional arguments given where only named ones are allowed: the first unnamed
			// argument is reported.
			if (diagnostic.posInsteadNamedCount > 0) {
				AstNode unnamed = null;
				for (final var param : params) {
					if (!(param instanceof NamedParam) || !((NamedParam) param).hasName()) {
						unnamed = param;
						break;
					}
				}
				error(IMessageList.Messages.only_named_params_call_expected(), unnamed,
						DiagnosticCode.ONLY_NAMED_CALL_EXPECTED);
			}

			// Error types of params
			for (final String argName : diagnostic.wrongArgTypes) {
				final int p = signature.getParamIndex(argName);
				AstNode param;

				// Arguments are found by name when they sit in a params container, otherwise by
				// index.
				final EObject container = params.get(0).eContainer();
				if (container instanceof ParamsContainer) {
					param = BslBinderUtils.findByName((ParamsContainer) container, argName);
					if (param == null) {
						param = params.get(p);
					}
				} else {
					param = params.get(p);
				}

				// Arguments with type errors are skipped; others are compared with the resolved
				// parameter type.
				final TypeInfo ti = getParamTypes(param);
				if (hasTypeError(ti)) {
					continue;
				}
				final var exp = GenericUtils.resolve(mostCommon.getValue().type,
						mostCommon.getValue().genericInfo, signature,
						signature.getParameterTypes(p));
				errorIncompatibleTypes(G5TypeSet.typeSet(exp), ti.getTypes(), param);
			}

			// Unknown named parameter error
			for (final String argName : diagnostic.unknownNamedArgs) {
				final NamedParam param = BslBinderUtils.getByName((List<NamedParam>) params, argName);
				error(IMessageList.Messages.unknown_param__0(argName), param,
						DiagnosticCode.UNKNOWN_PARAM);
			}

			// Duplicated named parameters error
			for (final Pair<String, String> pair : diagnostic.duplicatedNamedArgs) {
				final String argName = pair.getFirst();
				final NamedParam param = BslBinderUtils.getByName((List<NamedParam>) params, argName);
				error(IMessageList.Messages.duplicated_param(argName), param,
						DiagnosticCode.DUPLICATED_NAMED_PARAM);
			}

			// Duplicated parameters error (with one or more named args)
			for (final Pair<String, Integer> pair : diagnostic.duplicatedNamedPosArgs) {
				final String argName = pair.getFirst();
				final NamedParam param = BslBinderUtils.getByName((List<NamedParam>) params, argName);
				error(IMessageList.Messages.duplicated_param(argName), param,
						DiagnosticCode.DUPLICATED_NAMED_PARAM);
			}

			// Report first error about missing argument
			for (final int p : diagnostic.noRequiredParam) {
				// Only the first missing argument is reported.
				final String param = signature.getParameterName(p, options.alias);
				error(IMessageList.Messages.param__0__has_no_def_value(param), //
						diagnNode, DiagnosticCode.NO_REQUIRED_PARAM);
				return; // Report only one (per overload) error about missing argument
			}

			// Reaching here without a report means a diagnostic kind has no message, so it throws.
			if (before == diagnosticsCollector.addErrorCallCount()) {
				// Oops, no error registered for this overload!
				throw new IllegalStateException("no errors");
			}
		}

		private boolean _lambda$addDiagnostics$28(Term typeVar,
				Map.Entry<G5TypeVariable, Collection<? extends IG5TypeRef>> e) {
			return typeVar.hasValue(e.getKey().getName());
		}

		/**
		 * If the type has constructors in the second environment, the message says so instead.
		 */
		private void errorUnknownCtor(IG5Type type, final AstNode diagnNode) {
			final var mo = getMetaObjectInSecondEnvironment(type.getSpec());
			if (mo != null && !mo.getMetaConstructors().isEmpty()) {
				error(IMessageList.Messages.ctor__0__in_other_env(typePres(type)), //
						diagnNode, DiagnosticCode.OTHER_ENV_CTOR);
				return;
			}

			error(IMessageList.Messages.unknown_ctor__0(typePres(type)), //
					diagnNode, DiagnosticCode.UNKNOWN_CTOR);
		}

		@Nullable
		private ICompileTimeMetaObject getMetaObjectInSecondEnvironment(G5TypeSpec type) {
			// No provider, or a failure from it, gives null.
			if (options.secondEnvInfoProvider == null) {
				return null;
			}
			try {
				return options.secondEnvInfoProvider.getMetaObjectInSecondEnvironment(type);
			} catch (GettingMetaObjectException e) {
				return null;
			}
		}

		private void errorUnknownProperty(Name name, Collection<IG5Type> types,
				final DynamicVariableAccess node, boolean consts) {
			// For properties each source type is checked in the second environment first;
			// constants are not checked there.
			if (!consts) {
				for (final IG5Type type : types) {
					final String propPres = typePres(type) + "." //$NON-NLS-1$
							+ BslBinderUtils.getFeatureNameStr(name);
					final var mo = getMetaObjectInSecondEnvironment(type.getSpec());
					if (mo != null && mo.findPermanentMetaProperty(name.getName()) != null) {
						error(IMessageList.Messages.property__0__in_other_env(propPres), //
								node.getName(), DiagnosticCode.OTHER_ENV_PROPERTY);
						return;
					}
				}
			}

			final String constPres = typePres(types) + "." //$NON-NLS-1$
					+ BslBinderUtils.getFeatureNameStr(name);

			error(consts ? IMessageList.Messages.unknown_const__0(constPres)
					: IMessageList.Messages.unknown_property__0(constPres), node.getName(),
					consts ? DiagnosticCode.UNKNOWN_CONST : DiagnosticCode.UNKNOWN_PROPERTY);
		}

		/**
		 * Dispatches on the resolved name form; both forms check the second environment before the
		 * plain message.
		 */
		private void errorVariableNotDefined(IPName pname, VariableAccess node,
				VarSearchContext searchContext) {
			final IName name = resolveName(pname);
			if (name instanceof QName) {
				errorVariableNotDefinedByQName((QName) name, node, searchContext);
			} else {
				errorVariableNotDefinedByName((Name) name, node, searchContext);
			}
		}

		private void errorVariableNotDefinedByName(Name name, VariableAccess node,
				VarSearchContext searchContext) {
			// The second environment is consulted for singleton types and for global properties,
			// each only where the search context covers it.
			if (options.secondEnvInfoProvider != null) {
				if (searchContext.inSingletons()) {
					final var types = options.secondEnvInfoProvider
							.findTypeInSecondEnvironment(name);
					if (StreamSupport.stream(types)
							.anyMatch(t -> _lambda$errorVariableNotDefinedByName$29(t))) {
						error(IMessageList.Messages.type__0__in_other_env(//
								BslBinderUtils.getFeatureNameStr(name)), //
								node, DiagnosticCode.OTHER_ENV_TYPE);
						return;
					}
				}

				if (searchContext.inGlobals()//
						&& findPropInGlobalContextInSecondEnvironmentByName(name)) {

					error(IMessageList.Messages.property__0__in_other_env(//
							BslBinderUtils.getFeatureNameStr(name)), //
							node, DiagnosticCode.OTHER_ENV_PROPERTY);
					return;
				}
			}

			final String propPres = BslBinderUtils.getFeatureNameStr(name);
			error(IMessageList.Messages.variable__0__is_not_defined(propPres), node,
					DiagnosticCode.UNKNOWN_PROPERTY);
		}

		private boolean _lambda$errorVariableNotDefinedByName$29(G5TypeSpec type) {
			return type instanceof G5SingletonType;
		}

		private void errorVariableNotDefinedByQName(QName name, VariableAccess node,
				VarSearchContext searchContext) {
			if (options.secondEnvInfoProvider != null) {
				if (searchContext.inSingletons()) {
					final G5TypeSpec type = options.secondEnvInfoProvider
							.findTypeInSecondEnvironment(name);
					if (type instanceof G5SingletonType) {
						error(IMessageList.Messages.type__0__in_other_env(//
								BslBinderUtils.getFeatureNameStr(name)), node, //
								DiagnosticCode.OTHER_ENV_TYPE);
						return;
					}
				}

				if (searchContext.inGlobals()//
						&& findPropInGlobalContextInSecondEnvironmentByQName(name)) {

					error(IMessageList.Messages.property__0__in_other_env(//
							BslBinderUtils.getFeatureNameStr(name)), //
							node, DiagnosticCode.OTHER_ENV_PROPERTY);
					return;
				}
			}

			final String propPres = BslBinderUtils.getFeatureNameStr(name);
			error(IMessageList.Messages.variable__0__is_not_defined(propPres), node,
					DiagnosticCode.UNKNOWN_PROPERTY);
		}

		/**
		 * With a provider, each source type's meta-object in the second environment is asked for
		 * the method, static or permanent as the call needs. Without source types, its global
		 * context is asked instead.
		 */
		private void errorUnknownMethod(Collection<IG5Type> types, AstNode diagnNode,
				IPName name, boolean isStatic) {
			// No second environment provider: plain unknown method error
			if (options.secondEnvInfoProvider == null) {
				error(IMessageList.Messages.unknown_method__0(methodName(types, name)), //
						diagnNode, DiagnosticCode.UNKNOWN_METHOD);
				return;
			}

			if (!types.isEmpty()) {
				for (final IG5Type type : types) {
					final var mo = getMetaObjectInSecondEnvironment(type.getSpec());
					if (mo == null) {
						continue;
					}
					final Collection<? extends ITypeCtMetaMethod> meths = isStatic
							? mo.findStaticMetaMethod(NamespaceUtils.getName(name))
							: mo.findPermanentMetaMethod(NamespaceUtils.getName(name));
					if (!meths.isEmpty()) {
						error(IMessageList.Messages.method__0__in_other_env(//
								methodName(type, name)), //
								diagnNode, DiagnosticCode.OTHER_ENV_METHOD);
						return;
					}
				}
			} else {
				// Must be non static here
				assert !isStatic;

				// Without a receiver type the method is looked up in the global context
				if (findMethInGlobalContextInSecondEnvironment(name)) {
					error(IMessageList.Messages.method__0__in_other_env(//
							BslBinderUtils.getFeaturePNameStr(name)), //
							diagnNode, DiagnosticCode.OTHER_ENV_METHOD);
					return;
				}
			}

			error(IMessageList.Messages.unknown_method__0(methodName(types, name)), //
					diagnNode, DiagnosticCode.UNKNOWN_METHOD);
		}

		/**
		 * Checks the second environment's global contexts for a method with the resolved name.
		 */
		private boolean findMethInGlobalContextInSecondEnvironment(IPName pname) {
			final IName name = resolveName(pname);
			return name instanceof QName ? findMethInGlobalContextInSecondEnvironmentByQName(
					(QName) name) : findMethInGlobalContextInSecondEnvironmentByName((Name) name);
		}

		private boolean findMethInGlobalContextInSecondEnvironmentByQName(QName name) {
			for (IGcCtMetaObject gc : options.secondEnvInfoProvider.getGlobalContextInSecondEnvironment()) {
				if (gc.findGlobalMetaMethod(name) != null) {
					return true;
				}
			}
			return false;
		}

		private boolean findMethInGlobalContextInSecondEnvironmentByName(Name name) {
			for (IGcCtMetaObject gc : options.secondEnvInfoProvider.getGlobalContextInSecondEnvironment()) {
				if (!gc.findGlobalMetaMethod(name).isEmpty()) {
					return true;
				}
			}
			return false;
		}

		private boolean findPropInGlobalContextInSecondEnvironmentByQName(QName name) {
			for (IGcCtMetaObject gc : options.secondEnvInfoProvider.getGlobalContextInSecondEnvironment()) {
				if (gc.findGlobalMetaProperty(name) != null) {
					return true;
				}
			}
			return false;
		}

		private boolean findPropInGlobalContextInSecondEnvironmentByName(Name name) {
			for (IGcCtMetaObject gc : options.secondEnvInfoProvider.getGlobalContextInSecondEnvironment()) {
				if (!gc.findGlobalMetaProperty(name).isEmpty()) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Argument nodes may be expressions, named params or type names.
		 */
		private TypeInfo getParamTypes(AstNode param) {
			if (param instanceof Expression) {
				return getTypes((Expression) param);
			}
			if (param instanceof NamedParam) {
				return getTypes(((NamedParam) param).getValue());
			}
			return getTypes((CompoundTypeName) param);
		}

    /**
     * Splits arguments into positional and named type sets.
     */
    @Nullable
    private OverloadsManager.ArgsInfo getArgsInfo(ParamsContainer params) {
      List<G5TypeSet> pos = new ArrayList<>(params.size());
      Map<String, G5TypeSet> named = null;
      boolean wasNamed = false;
      for (NamedParam param : params) {
        boolean isNamed = G5Strings.isNotNullOrEmpty(param.getName());
        if (isNamed) {
          wasNamed = true;
        } else if (wasNamed) {
          // позиционный параметр после именованного: пустой пропускается, иначе аргументы не разобрать
          if (param.getValue() == null) {
            // A blank argument after a named one is skipped, so f(a: 1, ) parses, but f(a: 1, 2)
            // gives null and nothing can be resolved.
            continue;
          } else {
            return null;
          }
        }

        G5TypeSet type;
        // An argument with a type error contributes an empty type set.
        if (hasTypeError(param.getValue())) {
          type = G5TypeSet.emptyTypeSet();
        } else {
          type = getTypes(param.getValue()).getTypes();
        }
        if (isNamed) {
          if (named == null) {
            named = new HashMap<>(params.size() - pos.size());
          }
          // A duplicate named argument is reported and the first one wins.
          G5TypeSet old = Maps.putIfAbsent(named, param.getName(), type);
          if (old != null) {
            error(IMessageList.Messages.duplicated_param(param.getName()), param, DiagnosticCode.DUPLICATED_NAMED_PARAM);
          }
        } else {
          pos.add(type);
        }
      }
      return new OverloadsManager.ArgsInfo(pos, named == null ? Collections.emptyMap() : named);
    }

    @Nullable
    private TypeInfo getTypeIfCanAccessMembersWithWarn(Expression expression) {
      // Warns when the expression may be Undefined, then returns its member-accessible types, or
      // null for a compound type.
      TypeInfo types = getTypes(expression);
      if (types.contains(UndefinedG5Type.INSTANCE)) {
        warning(
            IMessageList.Messages.expression_value_can_be_Undefined(typePres(UndefinedG5Type.INSTANCE)),
            expression,
            DiagnosticCode.MAY_BE_UNDEFINED
            );
      }
      return BslBinderUtils.getTypeIfCanAccessMembers(types);
    }

    /**
     * Same as above without the Undefined warning, for safe access and probing.
     */
    @Nullable
    private TypeInfo getTypeIfCanAccessMembers(Expression expression) {
      TypeInfo types = getTypes(expression);
      return BslBinderUtils.getTypeIfCanAccessMembers(types);
    }

    /**
     * A compound type falls back to its common base types.
     */
    @Nullable
    private TypeInfo getTypeIfCanAccessMembersOrCommonsBase(Expression expression) {
      TypeInfo types = getTypes(expression);
      return BslBinderUtils.getTypeIfCanAccessMembersOrCommonsBase(types);
    }

    }

    /**
     * An enum representing the context for searching variables during bind.
     */
    private enum VarSearchContext
    {
        /**
         * Search all regions.
         */
        EVERYWHERE,
        /**
         * Local method variables.
         */
        LOCALS,
        /**
         * Variables of the object (globally or in the context of method call).
         */
        OBJECT,
        /**
         * Global variables and singletons.
         */
        GLOBALS_AND_SINGLETONS,
        /**
         * All regions except singletons.
         */
        EVERYWHERE_BUT_SINGLETONS;

        /**
         * Regions per value: EVERYWHERE covers all four, LOCALS and OBJECT only their own,
         * GLOBALS_AND_SINGLETONS singletons and globals, EVERYWHERE_BUT_SINGLETONS locals, object
         * and globals.
         */
        boolean inLocals()
        {
            return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == LOCALS;
        }

        boolean inObject()
        {
            return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == OBJECT;
        }

        boolean inSingletons()
        {
            return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS;
        }

        boolean inGlobals()
        {
            return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS || this == EVERYWHERE_BUT_SINGLETONS;
        }
    }

  /**
   * Instance and context references write type arguments on the reference; other references take
   * the method's own type arguments.
   */
  private EList<GenParam> getRefMethGenParams(MethodRef inv) {
    if (inv.isInstanceMethodRef() || inv.isContext()) {
      return inv.getGenParams();
    }
    return inv.getMethGenParams();
  }

  /**
   * Reports a function value left with unknown type parameters. For a method reference it is
   * skipped when a written type argument has an error.
   */
  private void checkNotRawInstance(Expression expr) {
    TypeInfo types = getTypes(expr);
    if (!types.isTypeSet()) {
      return;
    }
    if (IG5Type.hasNoUnknownParams(types.getSingleType())) {
      return;
    }
    if (expr instanceof MethodRef) {
      List<GenParam> args = getRefMethGenParams((MethodRef) expr);
      for (GenParam arg : args) {
        // тип аргумента с ошибкой - скорее всего где-то выше уже была ошибка
        if (getTypes(arg.getValue()) == TypeInfo.T_ERROR) {
          return;
        }
      }
      error(IMessageList.Messages.raw_ref_instance(), expr, DiagnosticCode.RAW_INSTANCE);
      return;
    }
    if (expr instanceof Lambda) {
      error(IMessageList.Messages.raw_lambda_instance(), expr, DiagnosticCode.RAW_INSTANCE);
      return;
    }
    error(IMessageList.Messages.raw_instance(), expr, DiagnosticCode.RAW_INSTANCE);
  }

  // Ошибка доступа к значению this, когда он не определен
  private void errorThisAccess(AstNode node) {
    // Static methods get their own message; elsewhere this is simply undefined.
    if (inStaticMethod()) {
      error(IMessageList.Messages.this_is_not_defined_in_static_methods(), node, DiagnosticCode.THIS_NOT_ALLOWED_IN_STATIC);
    } else {
      error(IMessageList.Messages.this_is_not_defined(), node, DiagnosticCode.THIS_NOT_DEFINED);
    }
  }

  /**
   * A member property gets a scope message; a global one gets a scope message when available under
   * the name's namespace, otherwise an availability message.
   */
  private void errorInvisibleProp(VariableAccess node, ICompileTimeMetaProperty prop, String propPres) {
    IPName name = node.getVarName();
    if (prop.owner() != null) {
      error(
          IMessageList.Messages.invisible_property__0__by_scope__1(propPres, prop.getVisibilityScope().inLang(langAlias)),
          node,
          DiagnosticCode.INVISIBLE_PROPERTY
          );
    } else {
      assert prop instanceof IGcCtMetaProperty;
      IGcCtMetaProperty gcProp = (IGcCtMetaProperty) prop;
      if (BslVisibilityUtils.availabilityPredicateQNamed(name.getNsAvailability(), moduleContext()).test(gcProp)) {
        error(
            IMessageList.Messages.invisible_property__0__by_scope__1(propPres, prop.getVisibilityScope().inLang(langAlias)),
            node,
            DiagnosticCode.INVISIBLE_PROPERTY
            );
      } else {
        errorAvailabilityInNs(
            node, gcProp.getQNames().getNamespace(), moduleContext().getAvailability(gcProp), DiagnosticCode.INVISIBLE_PROPERTY
            );
      }
    }
  }

  /**
   * True only for an enum type whose special meta-object has a permanent method with the name.
   */
  private boolean foundPermanentMethodForEnumType(G5TypeSpec typeSpec, String methodName) {
    return typeSpec instanceof G5EnumType && !ENUM_TYPE_SPECIAL_MO.findPermanentMetaMethod(methodName).isEmpty();
  }

  /**
   * True when the type's meta-object has a static method with the name.
   */
  private boolean foundStaticMethodForObjectType(G5TypeSpec typeSpec, Expression expression, String methodName) {
    return !getMetaObject(typeSpec, expression).findStaticMetaMethod(methodName).isEmpty();
  }

  /**
   * A context type may be used only as a resource of a use statement or of a use var.
   */
  private static boolean _lambda$checkUseContext$7(IG5Type type) {
    return type.getSpec().hasBaseWithSpec(ContextG5Type.INSTANCE);
  }

  /**
   * Same check as in checkUseCloseable.
   */
  private static boolean _lambda$endVisit$8(IG5Type type) {
    return !type.canBeAssignedTo(CloseableG5Type.INSTANCE);
  }

  /**
   * Result of a variable search. The three shared instances are told apart by identity, and
   * isTerminal, true for FOUND_VISIBLE and ERROR, means the search ends.
   */
  private static final class VarBindResult {

    static final VarBindResult FOUND_VISIBLE = new VarBindResult(null, null);
    static final VarBindResult NOT_FOUND = new VarBindResult(null, null);
    static final VarBindResult ERROR = new VarBindResult(null, null);

    /**
     * Properties that exist but are not visible, set only by foundInvisible.
     */
    final Collection<? extends ICompileTimeMetaProperty> invisible;
    /**
     * Singleton types that exist but are not visible, set only by foundInvisibleSingletons.
     */
    final Collection<? extends G5TypeSpec> invisibleSingletons;

    VarBindResult(
        Collection<? extends ICompileTimeMetaProperty> invisible,
        Collection<? extends G5TypeSpec> invisibleSingletons
        ) {
      this.invisible = invisible;
      this.invisibleSingletons = invisibleSingletons;
    }

    static VarBindResult foundInvisible(Collection<? extends ICompileTimeMetaProperty> invisible) {
      assert invisible != null;
      return new VarBindResult(invisible, null);
    }

    static VarBindResult foundInvisibleSingletons(Collection<? extends G5TypeSpec> invisible) {
      assert invisible != null;
      return new VarBindResult(null, invisible);
    }

    boolean isInvisibleProps() {
      return invisible != null;
    }

    boolean isInvisibleSingletons() {
      return invisibleSingletons != null;
    }

    boolean isTerminal() {
      return this == FOUND_VISIBLE || this == ERROR;
    }
  }

  /**
   * Two lists, object types and literal types, filled by code that reads this holder.
   */
  public static final class LocalTypesInfo {

    public final List<LocalTypeInfo> objectTypes = new ArrayList<>();
    public final List<LocalLiteralTypeInfo> literalTypes = new ArrayList<>();

  }

  public static final class LocalTypeInfo {

    public final IG5InnerTypeSpec type;
    public final AstNode node;
    /**
     * unique is stored as given by the caller.
     */
    public final boolean unique;

    public LocalTypeInfo(IG5InnerTypeSpec type, AstNode node, boolean unique) {
      this.type = type;
      this.node = node;
      this.unique = unique;
    }
  }

  public static final class LocalLiteralTypeInfo {

    public final AstNode node;
    public final boolean unique;

    /**
     * May be null when no produced type information exists.
     */
    @Nullable
    public final ILiteralBinderTypesOnly.ProducedTypeInfo typeInfo;

    public  LocalLiteralTypeInfo(
        AstNode node,
        boolean unique,
        @Nullable ILiteralBinderTypesOnly.ProducedTypeInfo typeInfo
        ) {
      this.node = node;
      this.unique = unique;
      this.typeInfo = typeInfo;
    }

  }

}
