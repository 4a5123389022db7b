package com.e1c.g5rt.xbsl.compiler;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.TypeLiteral;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.validation.BslModuleValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.nodemodel.INode;

/**
 * The code binder. Resolves static accesses, method overloads and types of nodes
 * and runs additional checks.
 */
public final class BslBinder extends BslBinderBase
{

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
     * The AstVisitor responsible for the actual binding process.
     */
    private class BindingVisitor extends AstVisitor
    {
        @Override
        public boolean visit(DynamicMethodInvocation node)
        {
            // A node already marked static was bound earlier, so it is not revisited.
            if(node.isStatic())
                return false;
            var start = AstUtil.getChainStart(node);
            var startBinded = BslBinder.this.tryBindStaticChainStart(start, node);
            if(startBinded != null)
                return startBinded;
            //не означает что поиск не прошел - возможно это енум или что-то еще нужно тайпом сначала сделать
            if(!(node.getSource() instanceof TypeLiteral))
                return true;
            visit((TypeLiteral)node.getSource());
            if (AstUtil.isNullOrEmptyFN(node.getName()))
                return false;
            var literal = (IG5Type)node.getSource().getValue();
            if(literal == null)
                return false;

            binder.accept(node.getParams()); //могут быть енумы или типы

            // Enum constructions need no overload search once their parameters are bound.
            if (literal instanceof G5EnumType)
                return false;

            var argTypes = getArgsInfo(node.getParams());
            if(argTypes == null)
                return false;

            var name = node.getName().asName();
            var mo = getMetaObject(literal, node.getSource());
            var genArgs = bindGenArgs((MethodInvocation)node);
            var expectedRetType = getExpectedType(node).getTypesOrNull();
            var methScope = getMethodScope();
            var overloads = OverloadsManager.findCtMethod(literal, mo,
                    OverloadsManager.MethodSource.staticMeth(
                        NamespaceUtils.getName(name)),
                            genArgs, expectedRetType,
                            argTypes, methScope.owner, typeContext(literal));

            // With no visible overloads the node stays dynamic and nothing is set.
            if(overloads.isEmptyVisible())
                return false;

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
            if(sva.getLocalDeclaration() != null)
                return true;
            return bindStaticChainStartInt(node, sva);
        }
        private boolean bindStaticChainStartInt(DynamicFeature node, StaticVariableAccess sva)
        {
            // Locals are tried first so a local variable hides a static type with the same name.
            if(bindStaticVariableAccess(sva, VarSearchContext.LOCALS, false))
                return true;

            // The first static attempt is strict; a result equal to the node itself means the node
            // was bound, so its children need no visit.
            var bindedStatic = bindStatic(node, true);
            if(bindedStatic != null)
                return bindedStatic != node;
            // Non-local variables are tried before singletons, so a variable shadows a singleton
            // of the same name.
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
                var needVisitSource = bindSingleton(node.getSource());

                //если не нашли, private тип - надо параметры биндить, чтобы методы внутри могли продолжить биндинг
                if(needVisitSource == Boolean.FALSE)
                    binder.accept(((DynamicMethodInvocation)node).getParams());

                if(needVisitSource != null)
                    return needVisitSource;
            }

            // Last resort: a lenient static bind; with no result the children are visited as a
            // dynamic access.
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
                type = BslBinder.this.bindStaticInt((DynamicVariableAccess) node, firstTry);
            else
                type = bindStaticInt((DynamicMethodInvocation) node, firstTry);

            // When this node does not resolve, the search moves one step toward the chain start;
            // it stops at a static variable access, which bindStaticChainStartInt handles
            // separately.
            if (type == null)
            {
                if (node.getSource() instanceof StaticVariableAccess)
                    return null;
                return bindStatic((DynamicFeature) node.getSource(), firstTry);
            }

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
            var name = node.getName().asName();
            // On the first try a singleton qualifies only when it has a member or a compound type
            // with this name, first by the name as given and then in its case form.
            var type = getPossibleSingletonType(node.getSource(), false, !firstTry, (G5TypeSpec spec) -> {
                var mo = spec.getMetaObject(null);
                var mms = mo.getMembers(node.getName().getName());
                mms = spec.filterMetaMembers(mms, mo);
                if(!mms.isEmpty())
                    return true;
                IPName caseName = node.getName().asName();
                var cTypes = spec.getCompoundTypes(name);
                if (cTypes == null)
                    cTypes = spec.getCompoundTypes(caseName);
                return cTypes != null;
            });

            // On the second try any singleton that has methods is accepted, so the call binds and
            // reports a missing member instead of falling back to dynamic.
            if (type == null && !firstTry)
                type = getPossibleSingletonType(node.getSource(), false, !firstTry, (G5TypeSpec spec) -> spec.getMetaObject(null).hasMethods());

            if(type == null)
                return null;

            //биндим с инфой о том, что Prefix - статик (нужно для тайпов в параметрах - могут быть enum или наследник тайпа)
            node.setStatic(true);
            node.getSource().setValue(type);
            binder.accept(node.getParams());
            node.setStatic(false);
            node.getSource().setValue(null);

            var argTypes = getArgsInfo(node.getParams());
            // Argument types are not known yet, so the parameters' partial binding is cleared and
            // the decision is left to a later pass.
            if(argTypes == null)
            {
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

            // A single checked overload binds immediately even on the first try; ambiguous sets
            // are resolved only on the second try, when errors can be reported.
            if (overloads.getChecked().size() == 1)
            {
                var meth = overloads.single();
                node.setMethod(meth.overload);
                node.setGenMethod(meth.genericInfo);
                checkUndefinedParams(meth.overload, overloads, argTypes, node.getParams());
                return type;
            }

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
            if(BslModuleValidator.isConstInMethod(node))
                return false;
            if(node.getValue() != null)
                return false;
            // A static access used as a call prefix or method-ref head is bound by its parent, so
            // it is skipped here.
            if(node.eContainmentFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX
                    || node.eContainmentFeature() == ModelPackage.Literals.METHOD_REF__FIRST)
                return false;
            bindStaticVariableAccess(node, VarSearchContext.EVERYWHERE, true);
            // After binding, a local captured by an enclosing lambda is recorded in that lambda's
            // external context.
            checkAndBindVarInLambda(node.getLocalDeclaration(), node);
            return true;
        }

        private void checkAndBindVarInLambda(VariableDeclaration decl, AstNode node)
        {
            if (!inLambda())
                return;
            if (decl == null)
                return;
            // Module constants are not captured, since they are not method locals.
            if (decl.getProperty() instanceof ModuleConstBinding)
                return;
            var declrOwner = AstUtil.getContainerOfType(decl, CodeContainer.class);
            // Walks outward through nested lambdas until reaching the code container that declares
            // the variable; every lambda in between gets the variable added once to its external
            // context.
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
            return false;
        }

        @Override
        public void endVisit(DynamicVariableAccess node)
        {
            // A variable access that serves as a call prefix is bound when the enclosing
            // invocation is handled.
            if(node.eContainmentFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX)
                return;
            bindDynamicVariableAccess(node, true, true);
        }

        @Override
        public void endVisit(DynamicMethodInvocation node)
        {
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
            // An abstract function has no body, so a missing return is reported only for
            // non-abstract functions.
            if (methContext().inFunction && node.isAbstract() == false)
            {
                // If no return, throw or terminal body was seen, the function is reported as
                // having no return at all; otherwise each path is checked.
                if (methContext().wasReturn || methContext().wasThrow || node.isTerminal())
                    checkReturnsValue(node);
                else
                    error(IMessageList.Messages.function_has_no_return(), node.getReturnTypes(),
                            DiagnosticCode.FUNCTION_HAS_NO_RETURN);
            }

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

            // Pops the method context pushed for this method; it must stay last because the checks
            // above read that context.
            methContextStack.removeLast();
        }

        @Override
        public void endVisit(IfStatement node)
        {
            checkNoNextStatementIfTerminated(node);
        }

        private void checkNoNextStatementIfTerminated(Statement statement)
        {
            if (getNotTerminated(statement) == null)
                checkHasNoNextStatements(statement);
        }

        /**
         * Вернет узел, на котором выполнение может не завершиться,
         * или null, если конструкция гарантирует окончание всех путей.
         */
        private AstNode getNotTerminated(Statement node)
        {
            if (node instanceof ReturnStatement)
            {
                // A return is expected to be caught by the caller before reaching here; with
                // assertions off it is treated as terminating.
                assert false;
                return null;
            }

            if (node instanceof LambdaSimpleBody)
                return null;

            if (node instanceof Expression)
            {
                // An expression terminates only when its type is T_NEVER, for example a call that
                // always throws.
                if (getTypes((Expression)node) == TypeInfo.T_NEVER)
                    return null;
                return node;
            }

            if (node instanceof IfStatement)
            {
                var ifStmnt = (IfStatement)node;
                // Without an else part, the path where no condition holds falls through, so the if
                // statement itself is the non-terminated node.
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

            // A scope statement is treated as a plain block and delegates to the block overload.
            if (node instanceof ScopeStatement)
                return getNotTerminated((Block)node);

            if (node instanceof CaseStatement)
            {
                var caseStmnt = (CaseStatement)node;

                Set<Object> matchedValues = new HashSet<>();
                Set<IG5Type> matchedTypes = new HashSet<>();
                boolean wasNotComputed = false;

                for (WhenPartStatement whenPart : caseStmnt.getWhenParts())
                {
                    // Every when-part must terminate on its own; the first one that does not is
                    // returned before any coverage analysis.
                    var notTerm = getNotTerminated(whenPart);
                    if (notTerm != null)
                        return notTerm;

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

                            if (expr instanceof BinaryExpression)
                            {
                                var binExpr = (BinaryExpression)expr;
                                if (binExpr.getOperation() == BinaryOperation.EQ)
                                    expr = binExpr.getRight();
                            }

                            var value = computeValue(expr);
                            var type = computeTypes(expr);
                            // A singleton value stands for its whole type, so it is recorded as a
                            // matched type rather than a matched value.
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

                // Exhaustiveness is judged only when every when-value was computed at compile
                // time; one uncomputed value means the case cannot be proven to cover all inputs,
                // so the else part decides.
                if (caseStmnt.getSource() != null && !wasNotComputed)
                {
                    var sourceTypes = getTypes(caseStmnt.getSource());
                    if(sourceTypes.isTypeSet())
                    {
                        boolean wasNotMatched = false;
                        for (var type : sourceTypes.getTypes())
                        {
                            // An enum source is covered only when every one of its items appears
                            // among the matched values, e.g. an enum with items A, B and C needs
                            // all three in the when-parts.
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
                                // A boolean source needs both true and false among the matched
                                // values; matching only true leaves the false path open.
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

                // Without a proven exhaustive match, the case terminates only if it has an else
                // part that terminates.
                if(caseStmnt.getElsePart() == null)
                    return node;
                return getNotTerminated(caseStmnt.getElsePart());
            }

            // Any statement kind not handled above is assumed not to terminate.
            return node;
        }

        /** Вернет нетерминальный узел блока или null, если блок терминален. */
        private AstNode getNotTerminated(Block node)
        {
            // An empty block can never terminate, so the block itself is reported as the place
            // where execution may fall through.
            if (node.getStatements().isEmpty())
                return node;
            if (node.isTerminal())
                return null;
            // Only the last statement decides termination; earlier statements that terminate are
            // handled by the no-next-statement check instead.
            Statement last = node.getStatements().get(node.getStatements().size() - 1);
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
                INode errNode = G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(notTerminated));
                error(IMessageList.Messages.function_can_ends_without_returning_value(), notTerminated, errNode,
                        DiagnosticCode.FUNCTION_HAS_NO_RETURN);
            }
        }

        @Override
        public void endVisit(Lambda node)
        {
            fixLambdaRetType(node);
            checkNotRawInstance(node);
            closeVarScope(node);

            LambdaContext context = lambdaContext();
            TypeInfo retType = node.getReturnType();
            // Only lambdas that return a value are checked; a void lambda may fall through.
            if(retType != null && retType != TypeInfo.T_VOID)
            {
                if (context.wasReturn || context.wasThrow || node.isTerminal())
                    checkReturnsValue(node);
                else
                {
                    EList<Statement> statements = node.getStatements();
                    // An empty lambda body is reported on the lambda itself, otherwise on its last
                    // statement.
                    AstNode errorNode = statements.isEmpty() ? node : statements.get(statements.size() - 1);
                    error(IMessageList.Messages.lambda_ret_type__0__expected(typePres(retType)), errorNode,
                        DiagnosticCode.FUNCTION_HAS_NO_RETURN);
                }
            }
            // Pops the lambda context after its checks have used it.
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
    }
}
