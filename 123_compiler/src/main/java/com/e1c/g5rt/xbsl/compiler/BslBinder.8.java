package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.util.CaseInsensitiveString;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.EnumItem;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LoopStatement;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.UndefinedLiteral;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java8.util.StringJoiner;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.INode;

/**
 * Обрабатывает статический тип выражения. Связывает переменные с объявлениям свойств, методов и констант,
 * устанавливает в узлах памяти соответствующие ссылки. Соотносит использование свойств, методов, вызовов конструкторов
 * и прочего со спецификацией типа. Проверяет выражения на соответствие спецификации типа.
 */
@SuppressWarnings({ "PMD.GodClass" })
public final class BslBinder extends BslBinderBase {

    /**
     * Посетитель узлов дерева.
     */
    private class BindingVisitor extends AstVisitor {

        /**
         * Returns the first type's base with the given spec, in collection order. Throws if no
         * type has such a base, so callers must ensure one exists.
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
         * Walks up the containers from the statement and reports it if it lies inside a finally
         * section. The walk stops at the enclosing method. When canbeInLoop is true it also stops
         * at the nearest loop, so a break or continue in a loop that is itself nested inside
         * finally is not reported.
         */
        private void checkFinallyInterrupt(Statement stmt, boolean canbeInLoop) {
            for (EObject ele = stmt, container = ele.eContainer(); container != null ;
                 ele = container, container = ele.eContainer()) {
                if (container instanceof Method || (canbeInLoop && container instanceof LoopStatement)) {
                    break;
                }
                // The containment feature of the child element, not the container, shows whether
                // that element is the try statement's finally section.
                if (ele.eContainmentFeature() == ModelPackage.Literals.TRY_STATEMENT__FINALLY_SECTION) {
                    error(IMessageList.Messages.finally_must_not_contains_return_break_continue(), stmt, DiagnosticCode.FINALLY_INTERRUPT);
                }
            }
        }

        private void checkEnumeration(BslEnum bslEnum) {
            if (bslEnum.getItems().isEmpty()) {
                error(IMessageList.Messages.empty_enumeration__0(bslEnum.getName()), bslEnum);
            }
            Set<CaseInsensitiveString> items = new HashSet<>(bslEnum.getItems().size());
            boolean wasDefault = false;
            for (EnumItem item : bslEnum.getItems()) {
                // Only the second and later default items are reported; the first one just sets
                // the flag.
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
                // Names are compared case-insensitively, so items that differ only in letter case
                // count as duplicates. Empty or null names are skipped, so they are never reported
                // as duplicates.
                if (!Strings.isNullOrEmpty(item.getName()) && !items.add(new CaseInsensitiveString(item.getName()))) {
                    error(IMessageList.Messages.item__0__of__1__enum_already_defined(item.getName(), bslEnum.getName()), item, DiagnosticCode.DEFINED_NAME_NOT_UNIQUE);
                }
            }
        }

        /**
         * Catch sections with a type error are skipped. At most one catch of unknown type
         * (catch-all) is allowed. Each declared type must be assignable to Exception and may
         * appear in only one section of the try.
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
            // A try with neither catch sections nor finally is reported at its first non-hidden
            // text node, which keeps the diagnostic from covering the whole statement.
            if (node.getCatchSections().isEmpty() && node.getFinallySection() == null) {
                INode textNode = G5NodeUtils.getFirstNotHidden(G5NodeUtils.getNode(node));
                error(IMessageList.Messages.try_has_no_except_and_finally(), node, textNode, DiagnosticCode.TRY_NO_CATCH_OR_FINALLY);
            }
        }

        private void checkStaticVariableAccess(StaticVariableAccess acc) {
            if (acc.getVariable() != null) {
                if (AstUtil.isTargetOfAssignment(acc)) {
                    if (!acc.getVariable().isWriteable()) {
                        error(IMessageList.Messages.variable__0__is_read_only(acc.getName()), acc, DiagnosticCode.READONLY_PROPERTY);
                    }
                    else if (acc.getLocalDeclaration() != null) {
                        if (inLambda()) {
                            Lambda lambda = AstUtil.getContainerOfType(acc, Lambda.class);
                            CodeContainer declrOwner = AstUtil.getContainerOfType(acc.getLocalDeclaration(), CodeContainer.class);
                            if (lambda != declrOwner) {
                                error(IMessageList.Messages.can_not_change_external_local_var_in_lambda(), acc, DiagnosticCode.READONLY_PROPERTY);
                            }
                        }
                        else if (methContext().lambdaCapturedLocals.contains(acc.getVariable())) {
                            error(IMessageList.Messages.can_not_change_local_var_after_lambda_captured(), acc, DiagnosticCode.READONLY_PROPERTY);
                        }
                        else if (AstUtil.getContainerOfType(acc, LoopStatement.class) != null) {
                            methContext().changedInLoop.add(acc);
                        }
                    }
                }
                // Inside a variable declaration, using the variable being declared is reported, so
                // its own initializer cannot read it.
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
            // Index checks are skipped when the source type is unknown or erroneous, because the
            // earlier warn-lookup has already reported it.
            TypeInfo indexType = getTypes(node.getIndex());
            TypeInfo sourceType = getTypeIfCanAccessMembersWithWarn(node.getSource());
            if (unknownOrError(sourceType)) {
                return;
            }
            TypeInfo allSourceType = getTypes(node.getSource());
            ExpressionTypeComputer.IndexInfo info = getIndexInfo(allSourceType, node);
            // A null IndexInfo means no indexer exists for the index type, or not every type in
            // the union has one. If every non-undefined type has an indexer, the key type is what
            // mismatches. Otherwise the types lacking an indexer are listed.
            if (info == null) {
                //нет индексатора или индексатор не для всех типов пересечения
                Set<IG5Type> noIndexAccessType = getNoIndexAccessTypes(allSourceType, node.getSource());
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
            if (info.isReadOnly && AstUtil.isTargetOfAssignment(node)) {
                error(IMessageList.Messages.index_access_is_readonly(), node, DiagnosticCode.READONLY_INDEX);
            }
            // An empty key type set becomes unknown before the index expression is checked against
            // it and stored on the node.
            TypeInfo keyTypes = TypeInfo.emptyToUnknown(info.keyTypes);
            checkCanHoldValue(keyTypes, indexType, node);
            node.setKeyType(keyTypes);
        }

        @Nonnull
        private Set<IG5Type> getNoIndexAccessTypes(TypeInfo sourceTypes, Expression expression) {
            // An identity check: a source that is only undefined yields undefined as the single
            // type without indexing.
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
         * Initializer, bound and step are each optional. Each present part without a type error
         * must be numeric.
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
            // A collection of exactly undefined is reported as non-iterable. In a union, undefined
            // is removed first so that only the other non-iterable types are listed.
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

        private void checkUnaryExpressionOperand(UnaryExpression node) {
            if (hasTypeError(node.getOperand())) {
                return;
            }
            // Unary plus and minus accept a number or a duration. NOT accepts a boolean. Any other
            // operation is treated as an internal error.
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
            if (right == null) {// предикатная форма, свойство не распознано
                return;
            }
            BslModelUtils.BinaryOperationType opType = BslModelUtils.getOperationType(node.getOperation());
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
            if (hasTypeError(leftTypes) || hasTypeError(rightTypes)) {
                return;
            }
            if (opType == BslModelUtils.BinaryOperationType.EQUALITY) {
                BslBinderUtils.CommonInheritorCheckResult inheritor = BslBinderUtils.canBeCommonInheritor(leftTypes, rightTypes);
                // In predicate form the node has no left operand of its own, so the error is
                // attached to the whole expression.
                AstNode errorNode = node.getLeft() == null ? node : node.getLeft();
                // Equality is allowed when the operand types can share an inheritor. If the only
                // shared type is undefined, that is reported unless one side is the Undefined
                // literal itself, since comparing with Undefined is written that way on purpose.
                if (inheritor == BslBinderUtils.CommonInheritorCheckResult.ONLY_UNDEFINED
                        && !(left instanceof UndefinedLiteral) && !(right instanceof UndefinedLiteral)) {
                    error(IMessageList.Messages.eq_undefined_only(), errorNode, DiagnosticCode.ONLY_UNDEFINED_IN_INTERSECTION);
                }
                else if (inheritor == BslBinderUtils.CommonInheritorCheckResult.NO) {
                    error(IMessageList.Messages.incompatible_types__0__and__1(typePres(leftTypes), typePres(rightTypes)), errorNode, DiagnosticCode.NO_COMMON_INHERITOR);
                }
                return;
            }
            // A left operand whose type is exactly String with "+" is concatenation and accepts
            // any right operand, so no further type checks follow.
            leftTypes = getTypeIfCanAccessMembers(left);
            if (TypeInfo.T_STRING.equals(leftTypes) && node.getOperation() == BinaryOperation.PLUS) {
                return;
            }
            leftTypes = getTypeIfCanAccessMembersWithWarn(left);
            rightTypes = getTypeIfCanAccessMembersWithWarn(right);
            // A null type means a compound type whose members cannot be accessed. That case is
            // accepted only when needToAddCastToString allows it; otherwise it is reported as
            // unsupported.
            if (leftTypes == null || rightTypes == null) {
                if (BslBinderUtils.needToAddCastToString(node.getLeft(), expr -> getTypes((Expression) expr))) {
                    return;
                }
                error(IMessageList.Messages.compound_type_operation_for_binary_expressions_not_supported(),
                        node, DiagnosticCode.COMPOUND_MEMBER_ACCESS);
                return;
            }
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
                // The registry maps a left/right type pair to a result type. An error result means
                // the pair has no entry, for example two strings under "*".
                TypeInfo resType = ExpressionTypeComputer.getArOpType(operationRegistry, leftTypes, rightTypes); // TODO how handle undef ?
                if (hasTypeError(resType)) {
                    error(IMessageList.Messages.operator__0__operands_bad_types(operator), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                }
            }
            else if (opType == BslModelUtils.BinaryOperationType.LOGICAL) {
                if (!BslBinderUtils.canHoldValue(TypeInfo.T_BOOLEAN, leftTypes) || !BslBinderUtils.canHoldValue(TypeInfo.T_BOOLEAN, rightTypes)) {
                    error(IMessageList.Messages.logical_operator_operands_bad_types(), node, DiagnosticCode.INCOMPATIBLE_TYPES);
                }
            }
            else if (opType == BslModelUtils.BinaryOperationType.COMPARATION) {
                checkComparationOperands(node, leftTypes, rightTypes);
            }
        }
    }
}
