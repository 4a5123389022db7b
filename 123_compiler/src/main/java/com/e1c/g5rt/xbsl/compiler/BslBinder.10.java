package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.GettingMetaObjectException;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.e1c.g5rt.xbsl.language.validation.BslSyntaxErrorCode;
import com.e1c.g5rt.xbsl.language.validation.SyntaxErrorsHolder;
import java.util.Collection;
import java.util.List;
import java8.util.stream.StreamSupport;
import org.eclipse.emf.ecore.EObject;

public final class BslBinder extends BslBinderBase {

	private class BindingVisitor extends AstVisitor {

		private void addDiagnostics(Overloads<?> overloads, AstNode inv,
				List<? extends AstNode> params, List<GenParam> genArgs, boolean isCtor,
				boolean isStatic) {
			// Snapshot of the error counter, compared at the end to prove that this overload
			// produced at least one diagnostic.
			final int before = diagnosticsCollector.addErrorCallCount();
			IPName name = null;
			AstNode diagnNode;
			// The error is anchored on the method name where one exists, so the marker covers the
			// name rather than the whole call.
			if (inv instanceof MethodInvocation) {
				diagnNode = ((MethodInvocation) inv).getPrefix();
				name = ((MethodInvocation) inv).getPrefix().getVarName();
			} else if (inv instanceof MethodRef && !((MethodRef) inv).isCtor()) {
				diagnNode = getMethodNameNode((MethodRef) inv);
				name = getMethodName((MethodRef) inv);
			} else {
				diagnNode = inv;
			}

			// No candidates at all: report an unknown constructor or method, then stop, since
			// there is no signature to diagnose against.
			if (overloads.isEmptyAtAll()) {
				if (isCtor) {
					errorUnknownCtor(overloads.getSingleType(), diagnNode);
				} else {
					final var methScope = getMethodScope();
					// A static call inside a static method that matches an instance method of the
					// local object gets a more specific "not static" error than "unknown method".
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

			// All further checks use the overload most candidates agree on; its diagnostic decides
			// which single error family is reported.
			final Overloads.MostCommon<? extends IParameterCollection> mostCommon = overloads.getMostCommon();
			final Overloads.Diagnostic diagnostic = mostCommon.getDiagnostic();
			final IParameterCollection signature = mostCommon.getValue().overload;

			// Invisible overloads get only the visibility error; returning here suppresses
			// argument errors for a method the caller cannot use anyway.
			if (diagnostic.invisible) {
				if (isCtor) {
					// Constructors are not expected to arrive here as invisible; reaching this
					// state is a binder inconsistency, not a user error.
					throw new IllegalStateException(typePres(overloads.getSingleType()));
				}

				final ICompileTimeMetaMethod meth = (ICompileTimeMetaMethod) signature;
				if (!overloads.isGlobalContext()) {
					error(IMessageList.Messages.invisible_method__0__by_scope__1(//
							methodName(meth.owner(), name), //
							meth.getVisibilityScope().inLang(langAlias)),//
							diagnNode, DiagnosticCode.INVISIBLE_METHOD);
				} else {
					// In the global context every candidate is expected to be a global-context
					// meta method.
					assert meth instanceof IGcCtMetaMethod;

					final IGcCtMetaMethod gcmeth = (IGcCtMetaMethod) meth;
					// If the method is available in the caller's namespace, the problem is its
					// visibility scope; otherwise the namespace availability is reported instead.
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
				if (!SyntaxErrorsHolder.hasSyntaxError(inv, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE)) {
					error(IMessageList.Messages.wrong_gen_meth__0__type_params_count_exp__1__act__2(//
							methodName(signature.owner(), name), //
							((ICompileTimeMetaMethod) signature).genParamsCount(), //
							genArgs.size()), diagnNode, //
							DiagnosticCode.GEN_METHOD_PARAMS_COUNT);
				} else {
					// A syntax error for an empty type argument was already reported, so only the
					// counter is advanced; this keeps the final "no errors" check from firing.
					diagnosticsCollector.incrAddErrorCallCount();
				}
			}

			// generic parameters bounds
			for (final Pair<Integer, IGenericSpec.BoundsCheckResult> bound : diagnostic.genArgWrongBounds) {
				final var boundType = genArgs.get(bound.getFirst());
				final var typePres = typePres(boundType.getValue().getTypeInfo());
				final var paramName = ((ICompileTimeMetaMethod) signature)//
						.genParamName(bound.getFirst())//
						.inLang(langAlias);
				final var methName = methodName(signature.owner(), name);

				// Only the unsatisfied-type-bound result is expected here; any other bounds result
				// is an internal inconsistency.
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
				// The condition for this type variable must be present in the signature;
				// orElseThrow fails otherwise.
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

			// Too many arguments makes per-argument checks meaningless, so nothing else is
			// reported for this call.
			if (diagnostic.extraParamsCount > 0) {
				error(IMessageList.Messages.too_many_actual_parameters(), diagnNode,
						DiagnosticCode.TOO_MANY_PARAMS);
				return;
			}

			if (diagnostic.canNotInferenceGenArgs) {
				if (!SyntaxErrorsHolder.hasSyntaxError(inv, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE)) {
					// Only the first missing required parameter is reported; the loop returns on
					// its first pass, and no inference error is added in that case.
					for (final int p : diagnostic.noRequiredParam) {
						final String param = signature.getParameterName(p, options.alias);
						error(IMessageList.Messages.param__0__has_no_def_value(param), //
								diagnNode, DiagnosticCode.NO_REQUIRED_PARAM);
						return;
					}

					error(IMessageList.Messages.gen_meth_type_params_inference_error(), //
							diagnNode, DiagnosticCode.TYPE_INFERENCE_ERROR);

					// Marks the call as erroneous so later type checks on this expression do not
					// report follow-up errors.
					if (inv instanceof Expression) {
						((Expression) inv).setTypeInfo(TypeInfo.T_ERROR);
					}
				} else {
					// Same as above: the syntax error already covers this call, and the counter
					// bump satisfies the final consistency check.
					diagnosticsCollector.incrAddErrorCallCount();
				}
				return;
			}

			if (diagnostic.posInsteadNamedCount > 0) {
				// The error is placed on the first positional argument; if every argument is
				// named, the node stays null.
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

				// Arguments are located by name in the enclosing parameter container when
				// possible, falling back to the positional index for unnamed ones.
				final EObject container = params.get(0).eContainer();
				if (container instanceof ParamsContainer) {
					param = BslBinderUtils.findByName((ParamsContainer) container, argName);
					if (param == null) {
						param = params.get(p);
					}
				} else {
					param = params.get(p);
				}

				final TypeInfo ti = getParamTypes(param);
				// An argument that already failed to type-check is skipped to avoid a second,
				// derived error.
				if (hasTypeError(ti)) {
					continue;
				}
				// The expected parameter type is resolved against the chosen overload's generic
				// binding before comparing.
				final var exp = GenericUtils.resolve(mostCommon.getValue().type,
						mostCommon.getValue().genericInfo, signature,
						signature.getParameterTypes(p));
				errorIncompatibleTypes(G5TypeSet.typeSet(exp), ti.getTypes(), param);
			}

			// Unknown named parameter error
			for (final String argName : diagnostic.unknownNamedArgs) {
				final NamedParam param = BslBinderUtils.getByName(params, argName);
				error(IMessageList.Messages.unknown_param__0(argName), param,
						DiagnosticCode.UNKNOWN_PARAM);
			}

			// Duplicated named parameters error
			for (final Pair<String, String> pair : diagnostic.duplicatedNamedArgs) {
				final String argName = pair.getFirst();
				final NamedParam param = BslBinderUtils.getByName(params, argName);
				error(IMessageList.Messages.duplicated_param(argName), param,
						DiagnosticCode.DUPLICATED_NAMED_PARAM);
			}

			// Duplicated parameters error (with one or more named args)
			for (final Pair<String, Integer> pair : diagnostic.duplicatedNamedPosArgs) {
				final String argName = pair.getFirst();
				final NamedParam param = BslBinderUtils.getByName(params, argName);
				error(IMessageList.Messages.duplicated_param(argName), param,
						DiagnosticCode.DUPLICATED_NAMED_PARAM);
			}

			// Report first error about missing argument
			for (final int p : diagnostic.noRequiredParam) {
				final String param = signature.getParameterName(p, options.alias);
				error(IMessageList.Messages.param__0__has_no_def_value(param), //
						diagnNode, DiagnosticCode.NO_REQUIRED_PARAM);
				// Only one missing-argument error is reported per overload.
				return; // Report only one (per overload) error about missing argument
			}

			// Every path that reaches here without returning must have reported at least one error
			// or bumped the counter; an overload diagnostic that produced nothing is treated as an
			// internal inconsistency.
			if (before == diagnosticsCollector.addErrorCallCount()) {
				// Oops, no error registered for this overload!
				throw new IllegalStateException("no errors");
			}
		}

		/**
		 * Before reporting an unknown constructor, the second environment is checked; if the type
		 * has constructors there, a more helpful "in other environment" error is given.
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
			// Constants are never looked up in the second environment; only properties get the "in
			// other environment" hint.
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

		private void errorVariableNotDefined(IPName pname, VariableAccess node,
				VarSearchContext searchContext) {
			// Qualified names and simple names use different second-environment lookups, so the
			// name is resolved first.
			final IName name = resolveName(pname);
			if (name instanceof QName) {
				errorVariableNotDefinedByQName((QName) name, node, searchContext);
			} else {
				errorVariableNotDefinedByName((Name) name, node, searchContext);
			}
		}

		private void errorVariableNotDefinedByName(Name name, VariableAccess node,
				VarSearchContext searchContext) {
			if (options.secondEnvInfoProvider != null) {
				// Singleton types are consulted only when the search context includes singletons,
				// so the hint matches what the lookup could have found.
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

		private void errorUnknownMethod(Collection<IG5Type> types, AstNode diagnNode,
				IPName name, boolean isStatic) {
			// No second environment provider: plain unknown method error
			if (options.secondEnvInfoProvider == null) {
				error(IMessageList.Messages.unknown_method__0(methodName(types, name)), //
						diagnNode, DiagnosticCode.UNKNOWN_METHOD);
				return;
			}

			// With receiver types, each type's second-environment meta object is searched,
			// statically or not to match the call; the first hit wins.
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

		private boolean findMethInGlobalContextInSecondEnvironment(IPName pname) {
			final IName name = resolveName(pname);
			// A qualified lookup returns one method or null; a simple-name lookup returns a
			// collection that may be empty.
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
		 * A parameter node is an expression, a named parameter whose value is typed, or else a
		 * compound type name.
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

	}

	/**
	 * Sets the scopes in which a variable name was searched; second-environment hints are limited
	 * to the same scopes.
	 */
	private enum VarSearchContext {

		EVERYWHERE, //
		LOCALS, //
		OBJECT, //
		GLOBALS_AND_SINGLETONS, //
		EVERYWHERE_BUT_SINGLETONS;

		boolean inLocals() {
			return this == EVERYWHERE || //
					this == EVERYWHERE_BUT_SINGLETONS || //
					this == LOCALS;
		}

		boolean inObject() {
			return this == EVERYWHERE || //
					this == EVERYWHERE_BUT_SINGLETONS || //
					this == OBJECT;
		}

		boolean inSingletons() {
			return this == EVERYWHERE || //
					this == GLOBALS_AND_SINGLETONS;
		}

		boolean inGlobals() {
			return this == EVERYWHERE || //
					this == GLOBALS_AND_SINGLETONS || //
					this == EVERYWHERE_BUT_SINGLETONS;
		}
	}
}
