package com.e1c.g5rt.xbsl.compiler;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.compiler.internal.ast.util.AstVisitor;
import com.e1c.g5rt.xbsl.engine.runtime.GenTypeComputer;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.Literal;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.TypeName;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java8.util.function.Predicate;

public final class BslBinder extends BslBinderBase {

	
	private enum VarSearchContext {
		/** при поиске переменной в е контексте текущий объект, локальные, глобальные места */ 
		EVERYWHERE,
		/** только в локальных */
		LOCALS,
		/** только в текущем объекте */ 
		OBJECT,
		/** только в глобальных местах и синглтонах */
		GLOBALS_AND_SINGLETONS,
		/** во всем кроме глобальных синглтонов */
		EVERYWHERE_BUT_SINGLETONS
		;	
			
		/**
		 * EVERYWHERE_BUT_SINGLETONS covers locals, the current object and globals, and excludes
		 * singletons only.
		 */
		boolean inLocals()	{ return this == VarSearchContext.EVERYWHERE || this == VarSearchContext.EVERYWHERE_BUT_SINGLETONS
																		|| this == VarSearchContext.LOCALS; }
		boolean inObject()	{ return this == VarSearchContext.EVERYWHERE || this == VarSearchContext.EVERYWHERE_BUT_SINGLETONS 
																		|| this == VarSearchContext.OBJECT; }
		boolean inSingletons()	{ return this == VarSearchContext.EVERYWHERE || this == VarSearchContext.GLOBALS_AND_SINGLETONS; }
		boolean inGlobals()	{ return this == VarSearchContext.EVERYWHERE || this == VarSearchContext.GLOBALS_AND_SINGLETONS
																		|| this == VarSearchContext.EVERYWHERE_BUT_SINGLETONS; }	
	}
	
	private class BindingVisitor extends AstVisitor {
		
		/**
		 * Returns an empty set when the qualifier is not bound to a variable, has a type error, or
		 * has the unknown type. Only the unknown type also reports an error here.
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
			// A null type is not an error. It means the member types come from the common base,
			// which is resolved here instead.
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
			// Only a ternary whose two branches are both literals is inspected. The forms
			// true:false and false:true reduce to the condition or its negation, and any other
			// pair gives no warning.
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
			// An unknown or erroneous source type is not checked further, so no second error is
			// stacked on it.
			if (unknownOrError(sourceTypes)) {
				return;
			}
		
			if (sourceTypes == null) {
				sourceTypes = getTypeIfCanAccessMembersOrCommonsBase(node.getSource());
			}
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
			
			// A scope statement that is the only statement of its enclosing block adds no separate
			// scope and is reported as redundant.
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
			if (typeName instanceof GenTypeName) {
				checkNotRawInstance(((GenTypeName)typeName).getParams());
			}
				
			if (node.getParams() == null) {
				return;
			}
			setTypeInfo(node);
			checkUseContext(node);
			
			
			ICompileTimeMetaObject mo = getMetaObject(type, typeName);
			OverloadsManager.ArgsInfo paramsInfo = getArgsInfo(node.getParams());
			if (paramsInfo == null) {
				return;
			}
					
			Overloads<IParameterCollection> ctors = OverloadsManager.findCtCtor(type, mo, paramsInfo);
			IParameterCollection ctor = null; 
			// No constructor matches, so diagnostics are reported and the most common candidate,
			// if there is one, is still attached to the node. This keeps later passes working on a
			// best guess instead of no constructor at all.
			if (!ctors.hasMatch()) {
				Overloads.Overload<IParameterCollection> mostCommon = ctors.getMostCommonValue();
				addDiagnostics(ctors, node.getTypeName(), node.getParams().getParams(), Collections.emptyList(), true, false);
				if (mostCommon != null) {
					node.setCtor(mostCommon.overload);
				}
			} else if (ctors.getChecked().size() > 1) {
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
				// Only a call with arguments can drive inference. A raw generic with an empty
				// argument list keeps its raw binding.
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
						genType = spec.specialize(resolved);
						((TypeName) typeName).setG5Type(genType);
						// Эмулируем повторный вызов после специализации
						node.setTypeInfo(TypeInfo.typeInfo(genType));
						// After specialising the type from the constructor arguments, the node is
						// visited again so overload lookup, diagnostics and setCtor run against
						// the specialised type. The recursion ends because the type name is no
						// longer bound raw after setG5Type.
						endVisit(node);
						return;
					}
				}
				if (type instanceof G5GenType && typeName instanceof GenTypeName) {
					// Checks whether the chosen constructor could also be called with no
					// arguments, by matching it against an empty argument list. Only then is a
					// generic type name required to carry default parameters.
					Overloads<IParameterCollection> emptyCallOverload = OverloadsManager.findOverloadsNoFilters(type, Collections.singleton(ctor), OverloadsManager.ArgsInfo.EMPTY);
					if (emptyCallOverload.hasMatch()) {
						checkNeedDefaultParams((GenTypeName) typeName);
					}
				}													
				checkUndefinedParams(ctor, ctors, paramsInfo, node.getParams());
				node.setCtor(ctor);
			}
			
			// Warns only when every argument is a constant literal. A rich string or query literal
			// counts only when it has no embedded expressions, so a call with any computed
			// argument is never reported.
			if (hasLiteral(type) && node.getParams().size() > 0 && isAllConstLiterals(node.getParams())) {
				warning(IMessageList.Messages.ctor_call_can_be_replaced_with_literal(typePres(type)), node, DiagnosticCode.CAN_BE_REPLACED_WITH_LITERAL);
			}
					
		}  //endVisit(CreatorInvocation)
		
		private boolean hasLiteral(IG5Type type) {
			return ExpressionTypeComputer.ALL_TYPES_WITH_LITERALS.contains(type)
						|| options.literalBinder.supportedTypes().contains(type)
						;
		}

		private boolean isAllConstLiterals(ParamsContainer params) {
			for (NamedParam param : params) {
				if (! isConstLiteral(param.getValue())) {
					return false;
				}
			}
			return true;
		}
		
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
		 * Leaving the outermost loop clears the set of locals changed inside loops. Nested loops
		 * keep collecting it until the count returns to zero.
		 */
		private void exitLoop()	{ 
			methContext().loopCount--; 
			checkLambdaCapturedInLoop();
			if (methContext().loopCount == 0) {
				methContext().changedInLoop.clear();
			}
		}
		
		/**
		 * Reports each change, inside a loop, of a local that a lambda captures, then removes it
		 * from the set. This stops the same access from being reported again when an enclosing
		 * loop exits.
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
		
		
		private void openVarScope(Block block) {
			if (block == null) {
				return;
			}
			// Records how many locals were visible before the block opens its own scope. A null
			// block opens no scope, and closeVarScope skips it in the same way, so open and close
			// stay paired.
			block.setVarCount(getLocalVisibleVariablesCount());
			openScope();
		}//openVarScope
		
		private void closeVarScope(Block block) {
			if (block == null) {
				return;
			}
			closeScope();
		}//closeVarScope
		
		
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
			
			return specToType(type);
		}
		
		private G5TypeSpec getPossibleTypeByName(Name name, Expression node
				, boolean onlyGlobal, boolean errorIfAmbiguous, Predicate<G5TypeSpec> filter) {
			Collection<G5TypeSpec> types = findTypeListByName(name, node, false
					, (onlyGlobal ? Collections.emptySet() : localTypes), filter, true);
						
			return checkAmbiguous(name.getName(), node, types, errorIfAmbiguous);
		}
		
		private IG5Type getPossibleSingletonType(@Nullable IPName pname, Expression node) {
			if (pname == null) {
				return null;
			}
			IName name = resolveName(pname);

			// Only user singleton types are accepted, and a simple name is looked up only in
			// global places, reporting ambiguity as an error.
			return (name instanceof QName)
						? (IG5Type) findTypeListByQName((QName) name, node, false, Collections.emptySet(),
								t -> (t instanceof UserSingletonG5Type), true)
						: (IG5Type) getPossibleTypeByName((Name) name, node, true, true, t -> (t instanceof UserSingletonG5Type));
		}
		
		private Collection<G5TypeSpec> getPossibleSingletonTypes(@Nullable IName name, AstNode node) {
			if (name == null) {
				return Collections.emptyList();
			}
			
			if (name instanceof QName) {
				G5TypeSpec type = findTypeListByQName((QName) name, node, false, localTypes
						, t -> (t instanceof UserSingletonG5Type), true);
				return (type != null) ? Collections.singletonList(type) : Collections.emptyList();				
			} else {				
				return findTypeListByName((Name) name, node, false, localTypes
						, t -> (t instanceof UserSingletonG5Type), true);
			}				
					
		}
		
		@Nullable
		private IG5Type specToType(@Nullable G5TypeSpec spec) {
			assert ! ((Object) spec instanceof FuncG5Type) ;
			if (spec == null) {
				return null;
			}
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
			// A null or empty name counts as a finished search, so the caller does not try other
			// contexts for it.
			if (AstUtil.isNullOrEmptyFN(node)) {
				return true;
			}

			VarBindResult result = bindStaticVariableAccessInt(node, searchContext);
			
			// Only one error is reported per access, in priority order: not defined, then
			// invisible singletons, then invisible property. For an invisible property only the
			// first candidate is named.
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
			methContext().unusedVariables.remove(node.getLocalDeclaration());
				
			return result.isTerminal();
			
		}//bindStaticVariableAccess()
		
		/**
		 * Search order is: already bound, eval frame, eval module constants, local scope, enum in
		 * a when branch, members of the current object, singletons, then global properties. The
		 * first terminal result wins, so reordering these steps changes which declaration shadows
		 * which. Qualified names skip the local and object steps, because those only hold simple
		 * names.
		 */
		VarBindResult bindStaticVariableAccessInt(StaticVariableAccess node, VarSearchContext searchContext) {
			// A variable that is already bound is reported as found without searching again, so
			// this method can be called more than once on the same node.
			if (node.getVariable() != null) {
				return VarBindResult.FOUND_VISIBLE;
			}
			IPName pname = node.asName();
			IName resolvedName;
			if (pname instanceof PQName) {
				CheckNameResult result = checkNamespaceAndResolve((PQName) pname, node, true);
				if (! result.result) {
					// A namespace that fails to resolve stops the search with ERROR. The caller
					// then reports no "not defined" error on top of the one raised during
					// resolution.
					return VarBindResult.ERROR;
				}
				resolvedName = result.resolvedName;
			} else {
				resolvedName = (Name) pname;
			}
			boolean isQname = resolvedName instanceof QName;
							
			if (searchContext.inLocals() && !isQname) {
				Name name = (Name) resolvedName;
				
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
				if (local != null) {				
					node.setVariable(local.getProperty());
					// устанавливаем declaration только для локальных 
					node.setLocalDeclaration(local);
					return VarBindResult.FOUND_VISIBLE;
				}
			}
			// enum in when
			if (bindEnumInWhen(node)) {
				return VarBindResult.FOUND_VISIBLE;
			}
			
			VarBindResult result = null;
			if (searchContext.inObject() && thisAllowed() && ! isQname) {
				Name name = (Name) resolvedName;
				
				MethodScope methScope = getMethodScope();
				ICompileTimeMetaProperty prop = getMetaObject(methScope.owner, null).findPermanentMetaProperty(name.getName());
							
				// Члены 'этого объекта'
				ICompileTimeMetaProperty availableVar = (ICompileTimeMetaProperty) BslVisibilityUtils.filter(methScope.owner
						, prop, objectContext());
			
				
				result = bindVariableAccess(node, prop, availableVar, result);
				if (result.isTerminal()) {					
					node.setObjectContext(true);
					return result;
				}
				
			}//this fields
			
			// поиск в синглтонах
			if (searchContext.inSingletons()) {
				VarBindResult singletonResult = searchInSingletons(resolvedName, node);
				// A singleton hit that is not visible does not end the search. It is carried as
				// the pending result into the global search, so a visible global of the same name
				// still wins and the invisibility error stays available otherwise.
				if (singletonResult != null) {
					if (singletonResult.equals(VarBindResult.FOUND_VISIBLE)) {
						return VarBindResult.FOUND_VISIBLE;	
					}
					result = singletonResult;
				}
			}
			// поиск в глобальных свойствах
			if (searchContext.inGlobals()) {
				// When globals are searched, their outcome is final, including the pending
				// singleton result passed in. NOT_FOUND is returned here only for contexts that
				// exclude globals, which is LOCALS and OBJECT.
				return searchGlobalProperties(resolvedName, node, result);
			}
			return VarBindResult.NOT_FOUND;
			
		}
		
		private VarBindResult searchGlobalProperties(IName name, VariableAccess node, VarBindResult result) {
			return (name instanceof QName) ? searchGlobalPropertiesByQName((QName) name, node, result)
											: searchGlobalPropertiesByName((Name) name, node, result);
		}
		
		private VarBindResult searchGlobalPropertiesByName(Name name, VariableAccess node, VarBindResult result) {			
					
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
		

	}//BindingVisitor	
	
}
