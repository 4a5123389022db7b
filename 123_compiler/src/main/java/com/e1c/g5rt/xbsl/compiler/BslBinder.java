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

public final class BslBinder extends BslBinderBase
{
    private static final Set<String> IF_DIRECTIVES = Sets.newHashSet("if", "else", "end", "если", "иначе", "конец");
    private static final QNames FIND_TYPE_METH_QNAMES = QNames.create(QName.inStd("FindType"),
        QName.inStdRu("НайтиТип"));
    private static final TypeInfo T_COMPARABLE_ANY = TypeInfo.typeInfo(ComparableG5Type.of(G5TypeSet.emptyTypeSet()));
    private static final List<ICompileTimeMetaMethod> SORTBY_METHODS = Lists.of(IterableCtMetaObject.SORTBY_METH,
        SequenceCtMetaObject.SORTBY_METH);
    private static final List<ICompileTimeMetaMethod> THENSORTBY_METHODS = Lists.of(IterableCtMetaObject.THENSORTBY_METH,
        SequenceCtMetaObject.THENSORTBY_METH);

    //--------------------------------------------------------------

    public BslBinder(com.e1c.g5rt.xbsl.language.model.Module module, CompilationOptions options)
    {
        super(module, options);

        binder = createBinder();
    }

    //--------------------------------------------------------------

    public IDiagnostics bind()
    {
        bindModuleInterface(true);
        binder.accept(module);
        return finishBind();
    }

    //--------------------------------------------------------------

    public void bindWithoutMethods()
    {
        bindModuleInterface(true);
        // Visiting of method bodies is switched off only for this walk and is restored afterwards.
        // bindMethod can then bind the bodies one at a time.
        binder.setVisitMethods(false);
        binder.accept(module);
        binder.setVisitMethods(true);
    }

    //--------------------------------------------------------------

    public void bindMethod(Method meth)
    {
        // A method with no scope was not registered when the module interface was bound, so it is
        // skipped.
        if (null == getMethodScope(meth))
            return;

        binder.accept(meth);
    }

    //--------------------------------------------------------------

    public IDiagnostics finishBind()
    {
        for (NamespaceName imp : module.getImports())
        {
            Namespace ns = imp.getResolvedNamespace();

            // Only namespaces that were resolved and are in the module context are checked. An
            // import that no lookup marked as used is reported.
            if (ns != null && moduleContext.contains(ns) && !usedNamespaces.contains(ns))
                warning(IMessageList.Messages.unused_import__0(ns.asString()), imp, DiagnosticCode.UNUSED_IMPORT);
        }

        return diagnosticsCollector;
    }

    //--------------------------------------------------------------

    IDiagnostics bindEval(IEvalContext context)
    {
        // Локальные типы контекста вычисления
        localTypes.addAll(context.localTypes().keySet());
        localTypesMO.putAll(context.localTypes());

        evalContext = context;
        // The module interface is bound with false here, unlike bind(), because the eval context
        // supplies part of the interface.
        bindModuleInterface(false);
        binder.accept(module);

        return diagnosticsCollector;
    }

    //--------------------------------------------------------------

    private AstAcceptor createBinder()
    {
        final BindingVisitor bindingVisitor = new BindingVisitor();
        return new AstAcceptor(bindingVisitor, options.astVisitors, getContextSupplier());
    }

    //--------------------------------------------------------------

    private Supplier<Map<String, String>> getContextSupplier()
    {
        // The errors are read only when the supplier is called, so they reflect the diagnostics
        // collected at that moment.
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
            // A directive with an empty name produces no diagnostics here.
            if (node.getName().isEmpty())
                return false;

            // Conditional directives are only valid inside method bodies, so at module level they
            // are errors.
            if (IF_DIRECTIVES.contains(node.getName()))
            {
                error(IMessageList.Messages.directive__0__can_be_only_in_method_body(node.getName()), node);
                return false;
            }

            String diagn = options.directiveValidator.validate(node.getName(), Strings.nullToEmpty(node.getContent()));
            if (diagn != null)
                error(diagn, node, DiagnosticCode.DIRECTIVE_ERROR);

            return false;
        }

        @Override
        public boolean visit(WhileStatement node)
        {
            openVarScope(node.getBodyStatements());
            enterLoop();
            return true;
        }

        @Override
        public boolean visit(IfPartStatement node)
        {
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
            if (!thisAllowed())
                errorThisAccess(node);
            return false;
        }

        @Override
        public boolean visit(GlobalAccess node)
        {
            // The global context may only appear as the source of a dynamic access.
            if (!(node.eContainer() instanceof DynamicVariableAccess))
                error(IMessageList.Messages.global_context_item_expected(), node);

            return false;
        }

        @Override
        public boolean visit(ForToStatement node)
        {
            openVarScope(node.getBodyStatements());
            enterLoop();
            return true;
        }

        @Override
        public boolean visit(ForEachStatement node)
        {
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
            if (isToCompile(node))
            {
                // Each compiled method gets its own variable scope chained to the module scope.
                // Its context is pushed for the visit of the body.
                methContextStack.add(new MethodContext(node, new VariableScope(moduleScope)));

                return true;
            }

            return false;
        }

        @Override
        public void endVisit(ParamsContainer node)
        {
            // Annotation arguments are not checked, and containers that were already bound are
            // skipped. This makes repeated passes, such as bindMethod after bindWithoutMethods,
            // report the rule only once.
            if (node.eContainer() instanceof Annotation
                || node.isBinded())
                return;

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
                        // Only the first violation is reported. The container is left unbound, so
                        // the check runs again on a later pass.
                        return;
                    }
                }
            }

            node.setBinded(true);
        }

        @Override
        public boolean visit(Lambda node)
        {
            methContext().lambdas.add(new LambdaContext());

            openVarScope(node);

            // A lambda counts as typed when it has no parameters or when its first parameter has
            // types. Every other parameter must then follow the same style.
            boolean typed = node.getParameters().isEmpty() || node.getParameters().get(0).getTypes() != null;

            G5GenType expected = null;
            if (!typed)
            {
                expected = getExpectedFuncType(node);
                if (expected != null)
                {
                    // Для отсутствующих типов проставляем тип и ответ "по умолчанию"
                    List<G5TypeSet> args = new ArrayList<>(expected.getSpec().genParamsCount());
                    // The last generic argument of a function type is the return type, so
                    // parameter types are the first genParamsCount minus 1 arguments. For example,
                    // three generic arguments give two parameters and one return type.
                    for (int i = 0; i < expected.getSpec().genParamsCount() - 1; i++)
                    {
                        args.add(ExpressionTypeComputer.fixFuncParamType(FuncG5Type.extractParamTypes(expected, i)));
                    }

                    args.add(ExpressionTypeComputer.fixFuncRetType(FuncG5Type.extractRetTypes(expected)));
                    G5GenType expectedFixed = FuncG5Type.func(args);

                    node.setTypeInfo(TypeInfo.typeInfo(expectedFixed));
                    node.setReturnType(TypeInfo.emptyToUnknown(FuncG5Type.extractRetTypes(expectedFixed)));
                }
            }

            boolean wasMixed = false;
            for (int i = 0; i < node.getParameters().size(); i++)
            {
                Parameter p = node.getParameters().get(i);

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

                // Lambda parameters are declared here, in the lambda's own scope. visit(Parameter)
                // skips them for that reason.
                bindVariableDeclaration(p, false, false);
            }

            // When a typing mix was already reported, a second inference error for the same lambda
            // is not raised.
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

            Lambda lambda = (Lambda)node.eContainer();

            updateLambdaReturnTypesFromReturnExpression(node.getExpression(), lambda);
            fixLambdaRetType(lambda);

            if (node.getExpression() instanceof MethodInvocation)
                checkMethodValueUsage((MethodInvocation)node.getExpression());
        }

        private void fixLambdaRetType(Lambda lambda)
        {
            TypeInfo ti = lambda.getReturnType();

            // An error type is left as is, so the reported error is not overwritten by a fixed-up
            // type.
            if (ti == null || ti == TypeInfo.T_ERROR)
                return;

            ti = TypeInfo.emptyToUnknown(ExpressionTypeComputer.fixFuncRetType(lambda.getReturnType().getTypes()));
            if (!ti.equals(lambda.getReturnType()))
                updateLambdaReturnType(lambda, ti);
        }

        private void updateLambdaReturnType(Lambda lambda, TypeInfo ti)
        {
            // Проставляем ret тип в лямбде
            lambda.setReturnType(ti);
            lambda.setReturnTypeComputed(ti);

            // The function type can only be rewritten when it is a single generic type. Union or
            // missing types are left untouched.
            if (lambda.getTypeInfo() == null
                || !lambda.getTypeInfo().isSingle()
            )
            {
                return;
            }

            // Проставляем ret тип в типе лямбды
            G5GenType funcType = (G5GenType)lambda.getTypeInfo().getTypes().getSingleType();
            List<Set<? extends IG5Type>> args = new ArrayList<>(funcType.getTypeArgs());
            args.set(args.size() - 1, ti.getTypes()); // Переписываем последний (retType)

            lambda.setTypeInfo(TypeInfo.typeInfo(FuncG5Type.func(args)));
        }

        @Override
        public boolean visit(Parameter node)
        {
            // Only method parameters are added here. Lambda parameters are bound in visit(Lambda),
            // which also gives them their inferred types.
            if (node.eContainingFeature() != ModelPackage.Literals.LAMBDA__PARAMETERS)
                addVariable(node, true);

            return true;
        }

        @Override
        public boolean visit(ParamsContainer node)
        {
            return !node.isBinded();
        }

        //--------------------------------------------------------------

        @Override
        public boolean visit(TryStatement node)
        {
            openVarScope(node.getTrySection());
            return true;
        }

        @Override
        public boolean visit(WhenPartStatement node)
        {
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
            // Nodes that already have a value, or were bound as a singleton or a static access,
            // are not bound again.
            if (null != node.getValue()
                || node.isSingletonAccess()
                || node.isStatic())
                return false;

            // A method invocation prefix is bound as part of the invocation, so only its children
            // are visited here.
            if (node.eContainmentFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX)
                return true;

            Expression start = AstUtil.getChainStart(node);

            Boolean startBinded = tryBindStaticChainStart(start, node);
            if (startBinded != null)
                return startBinded;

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

            if (!(node.getSource() instanceof TypeLiteral))
                return true;

            // The value is marked as not computed before the type literal is bound. The member
            // access below then decides it.
            node.setValueComputed(false);
            visit((TypeLiteral)node.getSource());
            if (AstUtil.isNullOrEmptyFN(node.getName()))
                return false;

            IG5Type literal = (IG5Type)node.getSource().getValue();
            if (literal == null)
                return false;

            IPName featureName = node.getName().asName();

            // For a member of an enum type literal, the result is a static item value rather than
            // a feature access.
            if (literal instanceof G5EnumType)
            {
                IG5EnumItem item = bindEnumItemAccess(node, (G5EnumType)literal, featureName, true);
                node.setValue(item);
                node.setStatic(true);
                return false;
            }

            if (!bindDVA(node, literal.asTypeSet(), false, true, false))
            {
                // When the static member bind fails, the value is cleared so that no partial
                // result stays on the node.
                node.setValue(null);
                node.setValueComputed(false);
            }
            else
                node.setStatic(true);

            return false;
        }

        @Nullable
        private Boolean tryBindStaticChainStart(Expression start, DynamicFeature node)
        {
            // Returns null when the chain does not start with a static variable access, so the
            // caller falls through to its other binding paths. Otherwise it returns whether
            // children should still be visited.
            if (start instanceof StaticVariableAccess)
            {
                DynamicFeature maxStaticChain = AstUtil.getMaxPossibleStaticChain(node);

                if (maxStaticChain != null)
                {
                    // Children are still visited when the longest static chain stops below this
                    // node, because the outer part of the chain must bind on its own.
                    return BslBinder.this.tryBindStaticChainStart(maxStaticChain, (StaticVariableAccess)start)
                        || maxStaticChain != node;
                }
            }

            return null;
        }

        @Nullable
        private Boolean bindSingleton(Expression node)
        {
            if (!(node instanceof VariableAccess))
                return null;

            VariableAccess dva = (VariableAccess)node;

            if (dva.isSingletonAccess())
                return false;

            Map<G5SingletonType, Pair<String, VariableAccess>> candidates = new HashMap<>(5);

            IPName pname = BslBinderUtils.getPossibleTypeName(dva, false);

            // This loop walks down through the sources of the access chain. At each segment it
            // tries the dotted name built so far as a singleton type, and every match is stored
            // with that name and its segment.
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

            // pname is the name at the innermost segment reached. If it is null, there is no
            // namespace availability to filter by.
            if (pname == null)
                return null;

            List<G5SingletonType> singletons = NameLookup.filter(candidates.keySet(), pname.getNsAvailability(), moduleContext());

            if (singletons.isEmpty())
                return null;

            // When several candidates survive the namespace filter, the one matched by the longest
            // name wins. For example, a name of length 7 beats one of length 3, and two names of
            // equal length are both passed on to the ambiguity check.
            List<G5SingletonType> results = getLongest(singletons, candidates); // взять самые длинные
            // The node to mark is the chain segment where the winning name was found, which may be
            // a source somewhere below the starting node.
            dva = candidates.get(results.get(0)).getSecond();
            IG5Type result = (IG5Type)checkAmbiguous(NamespaceUtils.getName(pname), dva, (Collection)results, true);

            // The result is true when the singleton was found on an inner segment, so the outer
            // part of the chain still has to be visited.
            if (result == null)
                return dva != node;

            dva.setSingletonAccess(true);
            dva.setTypeInfo(TypeInfo.typeInfo(result));

            return dva != node;
        }

        private List<G5SingletonType> getLongest(
            List<G5SingletonType> singletons,
            Map<G5SingletonType, Pair<String, VariableAccess>> candidates)
        {
            // With one candidate there is nothing to compare, so the list is returned as is.
            if (singletons.size() == 1)
                return singletons;

            // Names longer than 0 characters replace the current best. The list keeps every type
            // that ties for the maximum length.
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
         * This binds Source.Name when Source names a singleton or an enum type. firstTry makes the
         * lookup quiet and allows a retry. The last try reports errors and returns the best type
         * it found.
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

            if (type instanceof G5EnumType)
            {
                IG5EnumItem item = bindEnumItemAccess(node, (G5EnumType)type, name, !firstTry);
                // On the first try the type is set only if the item resolved. This avoids
                // committing a type that a later pass might change.
                if (!firstTry || item != null)
                    node.setTypeInfo(TypeInfo.typeInfo(type));
                if (item != null)
                {
                    node.setValue(item);
                    return type;
                }
                // On the last try an unknown enum item still yields the enum type, and the error
                // comes from bindEnumItemAccess. On the first try it falls through to the general
                // member bind.
                if (!firstTry)
                    return type;
            }

            // On the first try a failed member bind returns null, so a later pass can retry. On
            // the last try the type is returned anyway, and bindDVA has already reported the
            // errors.
            return bindDVA(node, type.asTypeSet(), !firstTry, true, false) ? type : (firstTry
                ? null
                : type);
        }

    }

}
