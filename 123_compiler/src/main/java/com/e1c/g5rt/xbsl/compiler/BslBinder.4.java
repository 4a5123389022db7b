package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AssignOperation;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ISyntaxError;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.TypeLiteral;
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.e1c.g5rt.xbsl.language.validation.BslModuleValidator;
import java.util.Collection;
import java.util.List;
import java8.util.Objects;
import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.ICompositeNode;

public final class BslBinder extends BslBinderBase {

    private static final QNames FIND_TYPE_METH_QNAMES = QNames.create(QName.inStd("FindType"),
            QName.inStdRu("\u041d\u0430\u0439\u0442\u0438\u0422\u0438\u043f"));

    private class BindingVisitor extends AstVisitor {

        @Override
        public void endVisitCommon(AstNode node) {
            // Types are computed for every expression when its visit ends, after its children.
            // Annotations, nodes inside a LiteralInitializer and direct children of a MethodRef
            // are skipped.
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

            // Only expressions placed directly as block statements are checked here. A bare value
            // used as a statement is reported as unused unless it is an assignment, a call, a
            // throw or a constant in a method.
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
                // An expression typed T_NEVER does not complete normally, so any statement after
                // it in the block is unreachable. This check runs even when an unused-value error
                // was already reported above.
                if (getTypes(expr).equals(TypeInfo.T_NEVER)) {
                    checkHasNoNextStatements(expr);
                }
            }
        }

        /**
         * Returns true when any syntax error's line range overlaps the node's lines. This keeps
         * the unused-value error from stacking on code the parser already flagged. With no syntax
         * errors it answers false at once, without looking up the text node.
         */
        private boolean hasSyntaxErrorOnNearestLines(AstNode node) {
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
                // Three overlap cases: the error covers the node's first line, the error covers
                // its last line, or the error lies wholly inside the node. Example: node on lines
                // 4..6, error reported on line 8 and ending on line 8, gives errorStart 7 and
                // errorStop 9, so there is no overlap. Each bound is inclusive.
                if (errorStart <= start && errorStop >= start // Старт ошибки внутри
                    || errorStart <= stop && errorStop >= stop // Окончание ошибки внутри
                    || errorStart >= start && errorStop <= stop) { // Узел внутри ошибки
                    return true;
                }
            }

            return false;
        }

        /**
         * Returns false when the expression is the resource of a use statement or the initializer
         * of a var declared with kind USE. Those are the only places where a context-typed value
         * may appear.
         */
        private boolean needCheckUseContext(Expression node) {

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

        /**
         * Reports only the first type in the expression's type set that passes the context filter,
         * so one diagnostic is issued per expression.
         */
        private void checkUseContext(Expression node) {

            if (!needCheckUseContext(node)) {
                return;
            }

            Optional<IG5Type> context = StreamSupport.stream(getTypes(node).getTypes())
                .filter(BslBinder::_lambda$checkUseContext$7).findFirst();
            if (!context.isPresent()) {
                return;
            }

            error(IMessageList.Messages.context__0__can_be_used_only_in_use_var_or_expr(typePres(context.get())),
                node, DiagnosticCode.CONTEXT_NOT_USED);
        }

        /**
         * A void call is an error only when its value is consumed. Direct statements in a block
         * and simple lambda bodies discard the value. A return statement is also allowed while
         * evalContext is set.
         */
        private void checkProcAsFunc(MethodInvocation<?> node) {
            if (node.eContainer() instanceof Block
                    || node.eContainingFeature() == ModelPackage.Literals.LAMBDA_SIMPLE_BODY__EXPRESSION) {
                // Процедура использована как процедура.
                return;
            }
            if (evalContext != null && node.eContainer() instanceof ReturnStatement) {
                // return ProcAsFun() допустимый пример
                return;
            }
            if (getTypes(node).equals(TypeInfo.T_VOID)) {
                // Процедура использована как функция.
                error(IMessageList.Messages.proc_as_func_call(), node, DiagnosticCode.PROC_AS_FUNC);
            }
        }

        /**
         * The system variable is added to the current scope before the use statement's children
         * are visited, so it is in scope while the body is bound.
         */
        @Override
        public boolean visit(UseStatement node) {
            currentScope().addSystemVariable();
            return true;
        }

        @Override
        public void endVisit(UseStatement node) {
            TypeInfo types = getTypes(node.getExpression());
            if (unknownOrError(types)) {
                return;
            }

            // Collects the types that fail the closeable filter. When the type set is a union,
            // Undefined is dropped from that list, so that, for example, "Closeable or Undefined"
            // is accepted. A type set of only Undefined is still reported.
            List<IG5Type> notCloseable = StreamSupport.stream(types.getTypes())
                .filter(BslBinder::_lambda$endVisit$8)
                .collect(Collectors.toList());

            // Для неопределимого типа закрыта его часть, поэтому этому типу
            // не выдаем ошибку
            if (!types.isSingle()) {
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
            TypeInfo leftTypes = getTypes(node.getLeft());
            TypeInfo rightTypes = getTypes(node.getRight());

            // Any type error on either side stops all further assignment checks, so one mistake
            // does not produce a chain of follow-on diagnostics.
            if (hasTypeError(node.getLeft()) || hasTypeError(node.getRight())) {
                return;
            }

            // A right side typed T_NEVER never yields a value, so the store into the left side
            // cannot run. The error is attached to the left operand, and checking continues.
            if (rightTypes.equals(TypeInfo.T_NEVER)) {
                error(IMessageList.Messages.unreachable_statement(), node.getLeft(), DiagnosticCode.UNREACHABLE_STATEMENT);
            }

            AstNode expr = node.getLeft();
            // Rejects left sides that are not assignable access expressions. A safe-access
            // operation gets its own message. Any other result than the three handled ones throws
            // IllegalStateException.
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

            if (node.getOperation() == AssignOperation.ASSIGN) {
                // Обычное присваивание
                checkCanHoldValue(leftTypes, rightTypes, node.getRight());
            } else {
                // Составное присваивание

                // Строки как и в +, так и в += поддерживаются.
                if (TypeInfo.T_STRING.equals(leftTypes) && node.getOperation() == AssignOperation.ASSIGN_PLUS) {
                    return;
                }

                // Проверка на доступ к полям выражений.
                leftTypes = getTypeIfCanAccessMembersWithWarn(node.getLeft());
                rightTypes = getTypeIfCanAccessMembersWithWarn(node.getRight());
                // Identity comparison with the shared T_UNKNOWN instance. The member-access helper
                // has already reported a problem on the left side.
                if (TypeInfo.T_UNKNOWN == leftTypes) {
                    // Проверка на доступ к полям в левой части выкинет ошибку.
                    return;
                }
                if (TypeInfo.T_STRING.equals(leftTypes) && node.getOperation() == AssignOperation.ASSIGN_PLUS) {
                    return;
                }
                // A null from the member-access helper stands for a compound or union type that
                // arithmetic does not support.
                if (leftTypes == null || rightTypes == null) {
                    // Операции над составными типами не поддерживаются.
                    error(IMessageList.Messages.compound_type_operation_for_binary_expressions_not_supported(), node, DiagnosticCode.COMPOUND_MEMBER_ACCESS);
                    return;
                }
                // For +=, -=, *= and /=, the result type of the binary operator must equal the
                // left side's type. Otherwise the variable would change its type. For example,
                // number += string would give a string result and is reported.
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
                    // All other compound operators need both operands to hold a number.
                    if (!BslBinderUtils.canHoldValue(TypeInfo.T_NUMBER, leftTypes)
                            || !BslBinderUtils.canHoldValue(TypeInfo.T_NUMBER, rightTypes)) {
                        error(IMessageList.Messages.numeric_operator_operands_bad_types(), node);
                    }

                }
            }
            // Self-assignment is checked for both plain and compound assignment, after the type
            // checks. It is skipped only when one of the early returns above is taken.
            if (isSame(node.getLeft(), node.getRight())) {
                error(IMessageList.Messages.self_assignment_prohibited(),
                        node, DiagnosticCode.SELF_ASSIGNMENT);
            }
        }

        /**
         * Structural sameness for self-assignment: the same static variable, the same dynamic
         * member on the same source with the same name, or this with this. An empty or missing
         * name never counts as the same. All other expression kinds are treated as different.
         */
        private boolean isSame(Expression left, Expression right) {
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
                // Recurses on the sources, so a.b.c = a.b.c is matched level by level down to a
                // static variable or this.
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
            // The body scope is closed and the loop exited before the predicate is checked.
            closeVarScope(node.getBodyStatements());
            exitLoop();
            checkPredicate(node.getPredicate());
        }

        @Override
        public void endVisit(ThrowExpression node) {
            // The throw flag goes to the innermost enclosing lambda, if any, rather than to the
            // method. A throw inside a lambda therefore does not mark the method as throwing.
            if (!inLambda()) {
                methContext().wasThrow = true;
            } else {
                lambdaContext().wasThrow = true;
            }
            checkThrowStatement(node);
        }

        @Override
        public boolean visit(TypeLiteral node) {
            // Returning false stops descent into the literal's children, so their types are not
            // computed as ordinary expressions.
            computeValue(node);
            return false;
        }

        @Override
        public void endVisit(DefaultOperator node) {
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

            // For the insistent operator, a value that is always Undefined is an error. A type set
            // that cannot contain Undefined at all only gets a warning, because the operator is
            // then redundant.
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
            // Finally-interrupt, return and return-use checks run before the check for statements
            // that follow the return.
            checkFinallyInterrupt(node, false);
            checkReturnStatement(node);
            checkReturnUse(node);
            checkHasNoNextStatements(node);
        }

        @Override
        public void endVisit(CastExpression node) {
            if (hasTypeError(node.getSource()) || hasTypeError(node.getTypes())) {
                return;
            }

            TypeInfo castTypes = getTypes(node.getTypes());
            TypeInfo sourceTypes = getTypes(node.getSource());
            if (castTypes.equals(TypeInfo.T_UNKNOWN) || sourceTypes.equals(TypeInfo.T_UNKNOWN)) {
                return;
            }

            // NO and ONLY_UNDEFINED are errors. Otherwise, a cast that is already implied gives
            // one of two warnings. For example, a cast from "T or Undefined" to T suggests the
            // insistent operator, and any other widening cast is redundant.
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
            // Type info is set on the source before the early return, so it is available even when
            // the type operand has errors.
            setTypeInfo(node.getSource());

            if (hasTypeError(node.getTypes())) {
                return;
            }

            Expression source = node.getSource();
            // A missing source means the predicate form "is T" inside a case branch, so the
            // subject is taken from the enclosing CaseStatement two levels up. If that case also
            // has no subject, an error is reported.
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

            // If the tested types already cover every possible type of the expression, the result
            // is known at compile time. The same applies when the tested type is unknown. In
            // either case a constant-result warning replaces the detailed type checks.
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

            checkIsTypes(node, exprTypes, isTypes);
        }

        @Override
        public void endVisit(IndexAccess node) {
            checkIndexAccess(node);
        }

        @Override
        public void endVisit(StaticVariableAccess node) {
            if (BslModuleValidator.isConstInMethod(node)) {
                // Не проверяем константы внутри метода
                return;
            }

            // Accesses that already have a value bound are not checked again, nor are prefixes of
            // method calls.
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
            // Binding must come first, because the checks that follow read the resolved method and
            // the parameter types.
            bindStaticMethodInvocation(node);
            bindParamTypes(node.getParams());
            checkUseContext(node);
            checkProcAsFunc(node);
            checkMethodValueUsage(node);
            if (node.getMethod() instanceof IGcCtMetaMethod) {
                QNames fqName = ((IGcCtMetaMethod) node.getMethod()).getQNames();
                // A FindType call, under its standard or localized name, with only constant
                // arguments can be resolved at compile time, so a literal is suggested.
                if (fqName.equals(FIND_TYPE_METH_QNAMES)) {
                    if (isAllConstLiterals(node.getParams())) {
                        // Вызов FindType с константными аргументами можно заменить литералом.
                        warning(IMessageList.Messages.method_call_can_be_replaced_with_literal(), node, DiagnosticCode.CAN_BE_REPLACED_WITH_LITERAL);
                    }
                }
            }
        }
    }
}
