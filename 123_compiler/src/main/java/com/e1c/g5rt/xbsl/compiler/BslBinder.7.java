package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.engine.runtime.OverrideUtils;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.google.common.collect.Iterables;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BslBinder extends BslBinderBase {

	/**
	 * Where a variable is searched: locals, object members, globals and/or singletons.
	 */
	private enum VarSearchContext {
		EVERYWHERE,
		LOCALS,
		OBJECT,
		GLOBALS_AND_SINGLETONS,
		EVERYWHERE_BUT_SINGLETONS;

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

		private VarBindResult searchInSingletonsByName(Name name, StaticVariableAccess node) {
			Set<G5TypeSpec> singletons = getPossibleTypesNoEnvFilter(name, node, false, spec -> spec.isSingleton());
			Collection<G5TypeSpec> available = filterByEnv(name, singletons);

			// Several visible singletons with one name are reported as ambiguous; singleton is
			// null then, or when none is visible.
			IG5Type singleton = (IG5Type) checkAmbiguous(name.getName(), node, available, true);

			if (singleton != null) {
				node.setSingletonAccess(true);
				node.setTypeInfo(TypeInfo.typeInfo(singleton));
			}

			// Any visible match counts as found even when it was ambiguous, since the error has
			// already been given.
			if (!available.isEmpty()) {
				return VarBindResult.FOUND_VISIBLE;
			}

			// Singletons that exist but are filtered out by the environment are returned so an
			// "invisible" error can name them.
			if (!singletons.isEmpty()) {
				return VarBindResult.foundInvisibleSingletons(singletons);
			}

			return null;
		}

		private VarBindResult searchInSingletonsByQName(QName name, StaticVariableAccess node) {
			G5TypeSpec singletons = getPossibleTypesNoEnvFilter(name, node, false, spec -> spec.isSingleton());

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
			// Exactly one visible global binds; more than one is an ambiguity error listing their
			// namespaces.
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

			// Globals that exist but are not visible take priority over an earlier search result.
			if (!allVars.isEmpty()) {
				return VarBindResult.foundInvisible((Collection) allVars);
			}

			// With nothing found here, an earlier search's result is kept so the lookup order
			// decides the reported error.
			return previous != null? previous : VarBindResult.NOT_FOUND;
		}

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

		boolean bindEnumInWhen(StaticVariableAccess node) {
			// Only a bare name among the expressions of a when-branch can name an enum item of the
			// case source.
			if (node.eContainingFeature() != ModelPackage.Literals.WHEN_PART_STATEMENT__EXPRESSIONS) {
				return false;
			}

			// The when-part is the node's container, and the case statement is its container.
			CaseStatement caseSt = (CaseStatement) node.eContainer().eContainer();
			if (caseSt.getSource() == null) {
				return false;
			}

			TypeInfo sourceTypes = getTypeIfCanAccessMembersWithWarn(caseSt.getSource());
			// Item names are resolved only when the case source has exactly one type and it is an
			// enum.
			if (sourceTypes == null || !sourceTypes.isSingle() || !(sourceTypes.getSingleType() instanceof G5EnumType)) {
				return false;
			}

			G5EnumType enumType = (G5EnumType) sourceTypes.getSingleType();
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

			// True is returned even for an unknown item, because the node was handled here and the
			// error is already reported.
			return true;
		}

		@Nullable
		private IG5EnumItem bindEnumItemAccess(DynamicVariableAccess node, G5EnumType enumType, IPName featureName, boolean error) {
			// Enum items take no namespace, so a qualified name is rejected.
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

			// The error flag only controls reporting; a missing item gives null either way.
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
			// Argument errors, or an empty prefix name, stop binding without another diagnostic.
			if (paramsInfo == null || AstUtil.isNullOrEmptyFN((IFullNamedElement) inv.getPrefix())) {
				return;
			}

			IPName pname = inv.getName();
			List<G5TypeSet> genArgs = bindGenArgs(inv);

			G5TypeSet expectedRetType = getExpectedType(inv).getTypesOrNull();

			IName name = resolveName(pname);
			Overloads<? extends ICompileTimeMetaMethod> overloads = resolveContextMethod(name, genArgs, expectedRetType, paramsInfo, false);
			Overloads.Overload<? extends ICompileTimeMetaMethod> method = processMethInvOverloads(inv, paramsInfo, overloads, true, false);

			if (method != null) {
				inv.setObjectContext(isFromObjectContext(method));
				inv.setMethod(method.overload);
				inv.setGenMethod(method.genericInfo);
				inv.setStatic(isLocalStaticMeth(method.overload));

				if (method.overload instanceof ModuleMethodBinding) {
					MethodScope methScope = getMethodScope();
					ModuleMethodBinding mmb = (ModuleMethodBinding) method.overload;
					// Local module methods are linked to their declaration in the current method
					// scope.
					inv.setLocalDeclaration(methScope.methodsMap.get(mmb));
				}

				// Methods that belong to the evaluation context's module are flagged so they are
				// called in that context.
				if (evalContext != null && evalContext.moduleMO().getPermanentMetaMethods().contains(method.overload)) {
					inv.setEvalContext(true);
				}
			}

			checkAndBindVarInLambda(((StaticVariableAccess) inv.getPrefix()).getLocalDeclaration(), inv);
		}

		private void checkDynamicMethodInvocation(DynamicMethodInvocation inv) {
			// A static access through the safe operator can never be Undefined, so the safe check
			// is useless and only a warning is given.
			if (inv.isStatic() && inv.isSafe()) {
				warning(
						IMessageList.Messages.expression_value_can_not_be_Undefined_0(typePres(UndefinedG5Type.INSTANCE)),
						inv.getSource(),
						DiagnosticCode.NOT_UNDEFINABLE
				);
			}

			// Already bound, or static, invocations are not resolved again.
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

			TypeInfo sourceTypes = getTypes(inv.getSource());
			// With an unknown or erroneous source, no lookup is tried and only a misplaced "::" is
			// reported.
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
			if (inv.isSafe()) {
				TypeInfo types = getTypes(inv.getSource());

				// The safe operator is pointless when the source type set cannot hold Undefined.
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

				updateSourceTypeInfo(inv, meth.type);
				addDependency(meth.overload.owner());
			}
		}

		private void updateSourceTypeInfo(ChainPart expression, IG5Type type) {
			TypeInfo sourceTi = expression.getSource().getTypeInfo();
			// Only a union source is narrowed; a single type, with or without Undefined, is
			// already exact. Undefined is kept if the union had it, so {A, B, Undefined} becomes
			// {A, Undefined}.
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
			DynamicVariableAccess dva = (DynamicVariableAccess) inv.getPrefix();
			if (!bindDynamicVariableAccess(dva, false, false)) {
				return false;
			}

			// A singleton is not a variable holding a lambda, so it is not tried as a call target.
			if (dva.isSingletonAccess()) {
				return false;
			}

			if (dva.getVariable() == null) {
				// With no variable bound and no error, the source type must be unknown, so the
				// call is accepted without checking lambda arguments.
				assert !getTypes(dva).isTypeSet();

				return true;
			}

			IG5Type type = getTypeIfCanAccessMembers(dva.getSource()).getSingleType();

			return BslBinder.this.tryCallLambda(type, inv, argsInfo, dva);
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

			// Values, static accesses and singletons are already bound, so a second visit does
			// nothing.
			if (node.getValue() != null || node.isStatic() || node.isSingletonAccess()) {
				return true;
			}

			// The source is typed before any early return so that its diagnostics are reported
			// even when the name is empty.
			getTypes(node.getSource());

			if (AstUtil.isNullOrEmptyFN(node.getName())) {
				return true;
			}

			IPName featureName = node.getName().asName();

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
				// A non-terminal result means the name was missing or invisible; NOT_FOUND gives
				// "not defined", while otherwise the first invisible property is named in the
				// error.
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

			// The common-base fallback runs when no member-accessible type was found but the type
			// is neither unknown nor an error.
			if (accessTypes == null) {
				accessTypes = getTypeIfCanAccessMembersOrCommonsBase(node.getSource());
			}

			return bindDVA(node, accessTypes.getTypes(), errorIfNotFound, false, allowDynamic);
		}

		private boolean bindDVA(DynamicVariableAccess node, Collection<IG5Type> types, boolean errorIfNotFound, boolean consts, boolean allowDynamic) {
			// With consts set, exactly one source type is expected, because constants are looked
			// up on a single type only.
			assert !consts || types.size() == 1;

			IPName pname = node.getName().asName();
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

			ICompileTimeMetaProperty candidate = null;
			Set<ICompileTimeMetaProperty> availableProps = new HashSet<>(1);

			for (IG5Type type : types) {
				ICompileTimeMetaObject mo = getMetaObject(type, node.getSource());

				// Dynamic fallback is allowed only while every source type so far has dynamic
				// properties; one type without them turns it off for the rest of the loop.
				allowDynamic = allowDynamic && mo.hasDynamicProperties();

				ICompileTimeMetaProperty prop = consts
						? mo.findMetaConstant(name.getName())
						: mo.findPermanentMetaProperty(name.getName());

				// The first property found before visibility filtering is remembered, so an
				// unknown name can be told apart from an invisible one.
				if (prop != null && candidate == null) {
					candidate = prop;
				}

				// The visibility filter may drop the found property; only the filtered result
				// counts as available.
				prop = (ICompileTimeMetaProperty) BslVisibilityUtils.filter(
						getMethodScope().owner,
						prop,
						typeContext(type)
				);

				if (prop != null) {
					availableProps.add(prop);
				}
			}

			// With a union of source types, several visible properties may be overrides of one
			// common property; if they resolve to it, the access is not ambiguous.
			if (types.size() > 1 && availableProps.size() > 1) {
				ICompileTimeMetaProperty resolved = OverrideUtils.tryResolveCommonOverridedProp(
						availableProps,
						spec -> getMetaObject(spec, node)
				);

				if (resolved != null) {
					availableProps = Collections.singleton(resolved);
				}
			}

			// When nothing is visible, a dynamic-property source accepts the access without an
			// error.
			if (availableProps.isEmpty()) {
				if (allowDynamic) {
					return true;
				}

				if (errorIfNotFound) {
					String propPrep = typePres(types) + "." + BslBinderUtils.getFeatureNameStr(name);

					// No candidate means the name exists on none of the types, so "unknown" is
					// reported rather than "invisible".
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

			if (availableProps.size() > 1) {
				// Two visible properties can only come from two or more source types; a single
				// type yielding several is an internal inconsistency.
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

			// The source type is narrowed to the union member that owns the property, and it then
			// replaces a union type on the source.
			IG5Type sourceType = getTypeWithBaseSpec(types, property.owner());

			if (!property.isWriteable() && AstUtil.isTargetOfAssignment(node)) {
				error(
						IMessageList.Messages.property__0__is_read_only(BslBinderUtils.getFeatureNameStr(name)),
						node.getName(),
						DiagnosticCode.READONLY_PROPERTY
				);
			}

			// Constants also carry a compile-time value and their own type; empty constant types
			// become unknown.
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
	}
}
