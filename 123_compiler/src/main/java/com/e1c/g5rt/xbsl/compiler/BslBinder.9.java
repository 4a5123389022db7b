package com.e1c.g5rt.xbsl.compiler;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.GenTypeVar;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.IntrinsicG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.LambdaCallMethod;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class BslBinder extends BslBinderBase {

private static final TypeInfo T_COMPARABLE_ANY = TypeInfo.typeInfo(ComparableG5Type.of(G5TypeSet.emptyTypeSet()));

private enum VarSearchContext {
    /**
     * all search scopes: LV OBJ G S
     */
    EVERYWHERE,
    /**
     * search local: LV
     */
    LOCALS,
    /**
     * search in object: OBJ
     */
    OBJECT,
    /**
     * search in globals and singletons: G S
     */
    GLOBALS_AND_SINGLETONS,
    /**
     * search in all scopes except singletons: LV OBJ G
     */
    EVERYWHERE_BUT_SINGLETONS;

    /**
     * Locals and object members are searched by every context except globals-and-singletons;
     * singletons only by EVERYWHERE and GLOBALS_AND_SINGLETONS.
     */
    boolean inLocals() {
        return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == LOCALS;
    }

    boolean inObject() {
        return this == EVERYWHERE || this == EVERYWHERE_BUT_SINGLETONS || this == OBJECT;
    }

    boolean inSingletons() {
        return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS;
    }

    boolean inGlobals() {
        return this == EVERYWHERE || this == GLOBALS_AND_SINGLETONS || this == EVERYWHERE_BUT_SINGLETONS;
    }
}

private class BindingVisitor extends AstVisitor {

    private void checkComparationOperands(final BinaryExpression node, final TypeInfo leftTypes,
            final TypeInfo rightTypes) {
        boolean okTypes = true;
        // A missing left operand makes the whole expression the error location.
        AstNode errorLeftNode = node.getLeft() == null ? node : node.getLeft();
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

        // The operands are compared for matching types only when both are comparable, so one bad
        // operand does not also give a mismatch error.
        if (okTypes && !BslBinderUtils.sameTypes(leftTypes, rightTypes)) {
            error(IMessageList.Messages.comparation_operator_operands_bad_types(typePres(leftTypes), typePres(rightTypes)),
                    node, DiagnosticCode.INCOMPATIBLE_TYPES);
        }
    }

    private void checkHasNoNextStatements(final Statement stmt) {
        if (!(stmt.eContainer() instanceof Block)) {
            return;
        }
        Block block = (Block) stmt.eContainer();
        // The enclosing block is marked terminal even when nothing follows the statement.
        block.setTerminal(true);
        // Only the statement right after the terminal one is reported as unreachable, not every
        // following statement.
        int indx = block.getStatements().lastIndexOf(stmt);
        if (indx != block.getStatements().size() - 1) {
            error(IMessageList.Messages.unreachable_statement(), block.getStatements().get(indx + 1),
                    DiagnosticCode.UNREACHABLE_STATEMENT);
        }
    }

    private void checkReturnUse(ReturnStatement stmt) {
        // Reports the first returned expression that reads a variable inferred as a resource.
        StaticVariableAccess res = AstUtil.getOutExpression(stmt.getExpression(),
                n -> n instanceof StaticVariableAccess
                        && data((StaticVariableAccess) n).getInferencedVarType() == VariableType.RESOURCE);
        if (res != null) {
            error(IMessageList.Messages.return_used_resource(), res, DiagnosticCode.RETURN_USED_RESOURCE);
        }
    }

    private void checkReturnStatement(final ReturnStatement stmt) {
        getTypes(stmt.getExpression());
        boolean hasRetVal = stmt.getExpression() != null;
        final CodeContainer container = AstUtil.getContainerOfType(stmt, CodeContainer.class);

        if (container instanceof Lambda) {
            lambdaContext().wasReturn = true;
            Lambda lambda = (Lambda) container;
            // A lambda without a declared kind takes it from the expected function type when one
            // exists (non-void result means it returns a value); otherwise the first return
            // statement decides, and later returns must agree with it.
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

        methContext().wasReturn = true;
        if (methContext().inFunction) {
            if (!hasRetVal) {
                error(IMessageList.Messages.return_value_expected(), stmt, DiagnosticCode.FUNCTION_RETURN_NO_VALUE);
                return;
            }
            // In a function the container is a Method, since lambdas returned above.
            final Method func = (Method) container;
            if (func.getMethod() != null) {
                Collection<? extends IG5Type> exp = GenericUtils.typesUser(func.getMethod().getReturnTypes());
                TypeInfo act = getTypes(stmt.getExpression());
                // An empty declared return type set is widened to unknown, so an undeclared return
                // type accepts any value.
                checkCanHoldValue(TypeInfo.emptyToUnknown(exp), act, stmt.getExpression());
            }
        } else if (hasRetVal) {
            error(IMessageList.Messages.return_value_is_not_expected(), stmt.getExpression(),
                    DiagnosticCode.PROCEDURE_RETURN_VALUE);
        }
    }

    private void updateLambdaReturnTypesFromReturnExpression(Expression retExpression,
            Lambda lambda) {
        TypeInfo ti = getTypes(retExpression);
        G5GenType exp = getExpectedFuncType(lambda);
        if (exp != null) {
            Set<? extends IG5Type> retExp = FuncG5Type.extractRetTypes(exp);
            if (checkCanHoldValue(TypeInfo.emptyToUnknown(retExp), ti, retExpression)) {
                // Unknown return types give way to the expected result types; otherwise results of
                // successive return statements are merged into the computed return type.
                if (IG5Type.hasUnknown(ti.getTypes())) {
                    updateLambdaReturnType(lambda, TypeInfo.emptyToUnknown(retExp));
                } else {
                    TypeInfo newRetTypes =
                            lambda.getReturnTypeComputed() == null ? ti : lambda.getReturnTypeComputed().merge(ti);
                    updateLambdaReturnType(lambda, newRetTypes);
                }
            }
        } else {
            TypeInfo newRetTypes =
                    lambda.getReturnTypeComputed() == null ? ti : lambda.getReturnTypeComputed().merge(ti);
            updateLambdaReturnType(lambda, newRetTypes);
        }
    }

    private void checkPredicate(@Nullable Expression predicate) {
        if (predicate == null || hasTypeError(predicate)) {
            return;
        }

        TypeInfo types = getTypeIfCanAccessMembersWithWarn(predicate);
        // A null type result from the member-access check counts as a non-boolean predicate.
        if (types == null || !BslBinderUtils.canHoldValue(TypeInfo.T_BOOLEAN, types)) {
            error(IMessageList.Messages.boolean_expression_is_expected(), predicate, DiagnosticCode.EXPECTED_BOOL_EXPR);
        }
    }

    private void checkThrowStatement(ThrowExpression stmt) {
        if (stmt.getExpression() == null) {
            return; // rethrow exception, do nothing
        }
        TypeInfo types = getTypes(stmt.getExpression());
        // Unknown or erroneous types were already diagnosed elsewhere, so no exception-type error
        // is added.
        if (unknownOrError(types)) {
            return;
        }
        List<IG5Type> notException = StreamSupport.<IG5Type>stream(types.getTypes())
                .filter((t) -> !(t instanceof ExceptionG5Type)).collect(Collectors.toList());
        // Undefined is allowed as a thrown value alongside exception types.
        notException.remove(UndefinedG5Type.INSTANCE);
        if (!notException.isEmpty()) {
            error(IMessageList.Messages.type__0__is_not__1(typePres(notException), typePres(ExceptionG5Type.INSTANCE)),
                    stmt.getExpression(), DiagnosticCode.NOT_EXCEPTION_TYPE);
        }
    }

    private void bindParamTypes(final ParamsContainer params) {
        for (NamedParam param : params) {
            getTypes(param.getValue());
        }
    }

    @Nullable private Overloads.Overload<? extends ICompileTimeMetaMethod> processMethInvOverloads(
            final MethodInvocation<?> inv, final OverloadsManager.ArgsInfo paramsInfo,
            final Overloads<? extends ICompileTimeMetaMethod> overloads, final boolean mayBeLambdaCall,
            final boolean isStatic) {
        IPName name = inv.getPrefix().getVarName();
        boolean isSVA = inv instanceof StaticMethodInvocation;
        boolean isContext = isSVA || overloads.isGlobalContext()
                || ((DynamicMethodInvocation) inv).getSource() instanceof GlobalAccess;
        Overloads.Overload<? extends ICompileTimeMetaMethod> meth = null;
        // No overload is visible by this name, so the name may instead denote a variable holding a
        // function value; a lambda call is tried before reporting the method as missing.
        if (overloads.isEmptyVisible()) {
            if (mayBeLambdaCall) {
                // With no source types, the lambda variable is looked up relative to the module
                // owner of the invocation.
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
                // Dynamic invocations go through the other tryCallLambda overload; static ones
                // were handled above per source type.
                if (!isSVA && tryCallLambda((DynamicMethodInvocation) inv, paramsInfo)) {
                    return null;
                }
            }
            // no diagnostics when every source type is intrinsic or a generic type variable
            if (!isContext && StreamSupport.stream(overloads.types)
                   .allMatch((t) -> t.getSpec() instanceof IntrinsicG5Type || t.getSpec() instanceof GenTypeVar)) {
                return null;
            }
            addDiagnostics(overloads, inv, inv.getParams().getParams(), inv.getGenParams(), false, isStatic);
            // Even on failure the most common candidate is returned, so binding of the call can
            // continue with its signature after the error.
            return overloads.getMostCommonValue();
        }
        if (!overloads.hasMatch()) {
            addDiagnostics(overloads, inv, inv.getParams().getParams(), inv.getGenParams(), false, isStatic);
            return overloads.getMostCommonValue();
        } else if (paramsInfo.hasUnknownInTypes() && (overloads.getChecked().size() > 1 || overloads.getChecked().size()
                == 1 && overloads.getMostCommon().wasOnlyCanNotInferenceGenArgs())) {
            error(IMessageList.Messages.can_not_resolve_overload_of_meth__0__in_case_of_unknown_typed_arg(
                    methodName(overloads.types, name)), inv, DiagnosticCode.UNRESOLVED_METHOD);
            return null;
        } else if (overloads.getChecked().size() > 1) {
            if (paramsInfo.hasNamed()) {
                meth = OverloadsManager.getWithMinParams(overloads.getChecked());
                if (meth == null) {
                    error(IMessageList.Messages.ambiguous_method__0__call_with_named_params(methodName(overloads.types, name)),
                            inv, DiagnosticCode.AMBIGUOUS_NAMED_CALL);
                }
            } else {
                Overloads.Overload<? extends ICompileTimeMetaMethod> overloadWithUnnamedParamsCall
                        = getSingleOverloadWithUnnamedParamsAllowedOrNull(overloads.getChecked());
                if (overloadWithUnnamedParamsCall != null) {
                    return overloadWithUnnamedParamsCall;
                }
                if (overloads.isGlobalContext()) {
                    @SuppressWarnings("unchecked")
                    Overloads<IGcCtMetaMethod> casted = (Overloads<IGcCtMetaMethod>) overloads;
                    String ns = namespacesStrForMessageOverloads(casted.getChecked());
                    // An ambiguous global-context call always comes from more than one namespace,
                    // so the listed namespaces are expected to contain a separator.
                    assert ns.contains(",");
                    error(IMessageList.Messages.meth__0__is_ambiguous_possible_namespaces__1(
                            BslBinderUtils.getFeaturePNameStr(name), ns),
                            inv, DiagnosticCode.AMBIGUOUS_METHOD);
                } else if (StreamSupport.stream(overloads.getChecked()).allMatch((o) -> o.overload.onlyNamedParams())) {
                    ICompileTimeMetaMethod overload = overloads.getChecked().iterator().next().overload;
                    throw new IllegalStateException("Ambiguous overload: " + overload.owner() + "."
                            + overload.getNameTerm().en());
                } else {
                    // Only whether there are one or more distinct owner source types matters, so
                    // counting stops at two.
                    long typesCount = StreamSupport.stream(overloads.getChecked()).map((o) -> o.owner
                            .sourceType()).distinct().limit(2).count();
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
            // A resolved method with an owner cannot be called through a namespace-qualified name;
            // the "::" is reported at the prefix and no method is bound.
            if (meth.overload.owner() != null && name instanceof PQName) {
                error(IMessageList.Messages.unexpected_token__0("::"), inv.getPrefix(),
                        DiagnosticCode.UNEXPECTED_NAMESPACE_DELIMETER);
                return null;
            }
            // Runs only for a chosen overload, so arguments that may be Undefined are warned about
            // against the signature actually used.
            checkUndefinedParams(meth.overload, overloads, paramsInfo, inv.getParams());
        }
        return meth;
    }

    /**
     * Returns the one overload among the candidates that accepts positional arguments, or null
     * when there is none or more than one.
     */
    @Nullable private <T extends IParameterCollection> Overloads.Overload<T> getSingleOverloadWithUnnamedParamsAllowedOrNull(
            final Collection<? extends Overloads.Overload<? extends IParameterCollection>> overloads) {
        Overloads.Overload<? extends IParameterCollection> overloadWithNoNamedParamsCall = null;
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
        StaticVariableAccess sva = (StaticVariableAccess) inv.getPrefix();
        if (!bindStaticVariableAccess(sva, VarSearchContext.EVERYWHERE, false)) {
            return false;
        }
        // A singleton reference is never a callable value, so it falls back to regular method
        // lookup.
        if (sva.isSingletonAccess()) {
            return false; // the singleton ref can't be a lambda call
        }
        // Binding succeeded but found no variable; the lookup has already reported it, so
        // returning true stops further errors for the same call.
        if (sva.getVariable() == null) {
            assert !getTypes(sva).isTypeSet();
            // unresolved variable: treated as handled, no new error here
            return true;
        }
        return tryCallLambda(sourceType, inv, argsInfo, sva);
    }



    private boolean tryCallLambda(final IG5Type sourceType, final MethodInvocation<?> inv,
            final OverloadsManager.ArgsInfo argsInfo, final VariableAccess va) {
        // The variable's declared types are resolved against the source type, so generic type
        // variables become concrete before checking for a function type.
        Collection<? extends IG5Type> types =
                GenericUtils.resolve(sourceType, null, va.getVariable(), va.getVariable().getTypes());
        // With no known type, a function type is synthesized with one untyped parameter per
        // argument and an untyped result; e.g. three arguments give a function of three empty type
        // sets.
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
        boolean wasNotFunc = false;
        // Undefined is skipped as a possible null value; any other non-function type, or more than
        // one function type, makes the call ambiguous.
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
        // The variable's type info is narrowed to the resolved types before reading the single
        // function type from it.
        va.setTypeInfo(TypeInfo.emptyToUnknown(types));
        G5GenType funcType = (G5GenType) getTypeIfCanAccessMembersWithWarn(va).getSingleType();
        if (argsInfo.hasNamed()) {
            error(IMessageList.Messages.can_not_call_func_type_with_named_params(), inv.getPrefix());
            return true;
        }
        LambdaCallMethod method = new LambdaCallMethod(funcType, va.getVariable());
        inv.setMethod(method);
        // The synthetic lambda method goes through the same overload matching as real methods, so
        // argument-count and type errors are reported the usual way.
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
        // Each parameter name flagged as possibly receiving Undefined is mapped to its argument
        // node: positional when its index is within the positional argument count, otherwise found
        // by name.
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
}

}
