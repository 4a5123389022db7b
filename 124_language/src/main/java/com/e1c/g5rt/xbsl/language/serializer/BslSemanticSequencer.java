/*
 * Turns a ModelPackage semantic object back into the grammar's sequence of values by choosing, for
 * each object and serialization context, the routine that knows which grammar elements its values
 * belong to. The sequence entry point switches on the object's classifier id. Where one class can
 * be written by several parser rules or assigned actions, it compares the context's rule or action
 * against the handles held by the injected BslGrammarAccess. Most routines hand the object to the
 * inherited generic sequencer, which searches the grammar constraint for a matching order of
 * values. The rest first report mandatory features that the transient-value service marks as
 * transient, then feed each value to a SequenceFeeder in grammar order and close it with finish.
 * When no routine fits, an invalid-context diagnostic goes to the error acceptor, if one is set.
 */
package com.e1c.g5rt.xbsl.language.serializer;

import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BooleanLiteral;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Conditional;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.EnumItem;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.LiteralWithNumberParts;
import com.e1c.g5rt.xbsl.language.model.LoopBodyStatements;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.NamespaceName;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.PatternLiteral;
import com.e1c.g5rt.xbsl.language.model.PreprocessorDirective;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.ResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeLiteral;
import com.e1c.g5rt.xbsl.language.model.TypeName;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.UndefinedLiteral;
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;
import com.google.inject.Inject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.Action;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.serializer.ISerializationContext;
import org.eclipse.xtext.serializer.acceptor.SequenceFeeder;
import org.eclipse.xtext.serializer.sequencer.AbstractDelegatingSemanticSequencer;
import org.eclipse.xtext.serializer.sequencer.ITransientValueService.ValueTransient;

/**
 * Relies on members inherited from the delegating sequencer (genericSequencer, errorAcceptor,
 * diagnosticProvider, transientValues and createSequencerFeeder) together with grammarAccess.
 * Every routine is protected, so a subclass may override a single class-and-rule pairing while the
 * dispatch in sequence stays unchanged.
 */
public class BslSemanticSequencer extends AbstractDelegatingSemanticSequencer {

	/**
	 * Injected by Guice. Every rule and action handle compared in sequence, and every grammar
	 * element passed to a feeder, is taken from this instance. The == tests compare object
	 * identity, so they match only rule and action objects that belong to this same grammar. A
	 * null here would throw on the first branch that asks it for a rule.
	 */
	@Inject
	private BslGrammarAccess grammarAccess;
	
	/**
	 * Called once per object and context. It runs at most one routine and returns straight after
	 * it, so each class-and-context pairing maps to exactly one routine. Example: a
	 * VariableDeclaration whose context rule is ForVariableDeclaration passes the package test,
	 * lands in its case, fails the catch-variable test, matches the for-variable test, and only
	 * its name is fed.
	 */
	@Override
	public void sequence(ISerializationContext context, EObject semanticObject) {
		// Classifier ids are numbered within one EPackage, so the package is checked before the
		// switch. An object whose class belongs to another package never enters the switch and
		// goes straight to the diagnostic at the end of this method.
		EPackage epackage = semanticObject.eClass().getEPackage();
		// Either value may be null. A null fails every identity test against a grammarAccess
		// handle, so such a context can only reach routines whose case does not look at the rule
		// or action.
		ParserRule rule = context.getParserRule();
		Action action = context.getAssignedAction();
		context.getEnabledBooleanParameters();
		// Pick the sequencer by the model class id and the grammar rule or action of the context
		if (epackage == ModelPackage.eINSTANCE)
			switch (semanticObject.eClass().getClassifierID()) {
			// Classes with a single written form go straight to their routine. The return after it
			// keeps control from falling out of the switch into the error report below.
			case 6:
				sequence_annotation(context, (Annotation) semanticObject); 
				return; 
			case 10:
				sequence_objectConstructor(context, (ObjectConstructor) semanticObject); 
				return; 
			case 11:
				sequence_bslStructure(context, (BslStructure) semanticObject); 
				return; 
			case 12:
				sequence_bslException(context, (BslException) semanticObject); 
				return; 
			case 13:
				sequence_objectField(context, (ObjectField) semanticObject); 
				return; 
			case 14:
				sequence_bslEnum(context, (BslEnum) semanticObject); 
				return; 
			case 15:
				sequence_bslEnumItem(context, (EnumItem) semanticObject); 
				return; 
			case 16:
				sequence_directive(context, (PreprocessorDirective) semanticObject); 
				return; 
			case 17:
				sequence_module(context, (com.e1c.g5rt.xbsl.language.model.Module) semanticObject); 
				return; 
			case 18:
				sequence_namespaceImport(context, (NamespaceName) semanticObject); 
				return; 
			case 20:
				sequence_moduleConst(context, (ModuleConst) semanticObject); 
				return; 
			// A VariableDeclaration is written differently as a catch variable (name and compound
			// type are fed) and as a for-loop variable (only the name is fed), so the context rule
			// picks the routine.
			case 21:
				if (rule == grammarAccess.getCatchVariableDeclarationRule()) {
					sequence_catchVariableDeclaration(context, (VariableDeclaration) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getForVariableDeclarationRule()) {
					sequence_forVariableDeclaration(context, (VariableDeclaration) semanticObject); 
					return; 
				}
				else break;
			// Both Method routines delegate to the generic sequencer. The only thing that differs
			// between them is which rule the context carries, and with it which grammar constraint
			// the generic sequencer matches against.
			case 24:
				if (rule == grammarAccess.getAbstractMethodRule()) {
					sequence_abstractMethod(context, (Method) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getMethodRule()) {
					sequence_method(context, (Method) semanticObject); 
					return; 
				}
				else break;
			// Of the three Parameter routines, only the no-type lambda form feeds its value
			// directly, and it feeds just the name. The tests run top to bottom and stop at the
			// first identity match.
			case 25:
				if (rule == grammarAccess.getLambdaParameterNoTypeRule()) {
					sequence_lambdaParameterNoType(context, (Parameter) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getLambdaParameterRule()) {
					sequence_lambdaParameter(context, (Parameter) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getParameterRule()) {
					sequence_parameter(context, (Parameter) semanticObject); 
					return; 
				}
				else break;
			// Declare-variable, use and assignment statements each have one form. The use
			// statement feeds its expression directly; the other two rely on the generic
			// sequencer.
			case 27:
				sequence_declareVariableStatement(context, (DeclareVariableStatement) semanticObject); 
				return; 
			case 28:
				sequence_useStatement(context, (UseStatement) semanticObject); 
				return; 
			case 29:
				sequence_expressionWithAssign(context, (AssignExpression) semanticObject); 
				return; 
			// The if statement, its if, else-if and else parts, and the conditional each have
			// their own case. The if-part and else-if-part routines feed only their conditional,
			// while the others go through the generic sequencer.
			case 30:
				sequence_ifStatement(context, (IfStatement) semanticObject); 
				return; 
			case 31:
				sequence_ifPartStatement(context, (IfPartStatement) semanticObject); 
				return; 
			case 32:
				sequence_elsIfPartStatement(context, (ElsIfPartStatement) semanticObject); 
				return; 
			case 33:
				sequence_elsePartStatement(context, (ElsePartStatement) semanticObject); 
				return; 
			case 34:
				sequence_conditional(context, (Conditional) semanticObject); 
				return; 
			// Case statements and their when parts each have one form, and both are left entirely
			// to the generic sequencer.
			case 35:
				sequence_caseStatement(context, (CaseStatement) semanticObject); 
				return; 
			case 36:
				sequence_whenPartStatement(context, (WhenPartStatement) semanticObject); 
				return; 
			case 38:
				sequence_loopBodyStatements(context, (LoopBodyStatements) semanticObject); 
				return; 
			// While and for-each feed their values directly and report missing ones. The for-to
			// loop goes through the generic sequencer, so its missing values surface only through
			// that path.
			case 40:
				sequence_whileStatement(context, (WhileStatement) semanticObject); 
				return; 
			case 42:
				sequence_forToStatement(context, (ForToStatement) semanticObject); 
				return; 
			case 43:
				sequence_forEachStatement(context, (ForEachStatement) semanticObject); 
				return; 
			// The try statement and its try, catch and finally sections, the scope statement, and
			// break, continue and return each map to one routine regardless of context.
			case 44:
				sequence_tryStatement(context, (TryStatement) semanticObject); 
				return; 
			case 45:
				sequence_trySection(context, (TrySection) semanticObject); 
				return; 
			case 46:
				sequence_catchSection(context, (CatchSection) semanticObject); 
				return; 
			case 47:
				sequence_scopeStatement(context, (ScopeStatement) semanticObject); 
				return; 
			case 49:
				sequence_finallySection(context, (FinallySection) semanticObject); 
				return; 
			case 50:
				sequence_breakStatement(context, (BreakStatement) semanticObject); 
				return; 
			case 51:
				sequence_continueStatement(context, (ContinueStatement) semanticObject); 
				return; 
			case 52:
				sequence_returnStatement(context, (ReturnStatement) semanticObject); 
				return; 
			// The throw expression feeds its single expression directly, so an unset expression is
			// reported before the feeder runs.
			case 53:
				sequence_throwExpression(context, (ThrowExpression) semanticObject); 
				return; 
			// A ParamsContainer is written either with or without annotations. Any other rule
			// breaks out to the diagnostic.
			case 56:
				if (rule == grammarAccess.getParamsWithAnnRule()) {
					sequence_paramsWithAnn(context, (ParamsContainer) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getParamsRule()) {
					sequence_params(context, (ParamsContainer) semanticObject); 
					return; 
				}
				else break;
			// Four NamedParam rules map to four routines. The two OrEmpty rules go to routines
			// whose names also carry the matching non-empty rule name. All four use the generic
			// sequencer.
			case 57:
				if (rule == grammarAccess.getNamedParamOrEmptyWithAnnRule()) {
					sequence_namedParamOrEmptyWithAnn_namedParamWithAnn(context, (NamedParam) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getNamedParamWithAnnRule()) {
					sequence_namedParamWithAnn(context, (NamedParam) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getNamedParamRule()) {
					sequence_namedParam(context, (NamedParam) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getNamedParamOrEmptyRule()) {
					sequence_namedParam_namedParamOrEmpty(context, (NamedParam) semanticObject); 
					return; 
				}
				else break;
			case 58:
				sequence_emptyExpression(context, (EmptyExpression) semanticObject); 
				return; 
			// A BinaryExpression used at any expression level, or assigned by an action that turns
			// it into the left operand, source or condition of a larger expression, uses one
			// routine. The WhenExpression rule is absent from this list and gets its own routine
			// below. Any other context breaks out to the diagnostic.
			case 59:
				if (rule == grammarAccess.getStatementRule()
						|| rule == grammarAccess.getExpressionRule()
						|| action == grammarAccess.getExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| action == grammarAccess.getExpressionAccess().getInsistentOperatorSourceAction_2_0()
						|| action == grammarAccess.getExpressionAccess().getDefaultOperatorSourceAction_3_0_0()
						|| action == grammarAccess.getExpressionAccess().getTernaryOperatorConditionAction_4_0()
						|| rule == grammarAccess.getExpressionWithAssignRule()
						|| action == grammarAccess.getExpressionWithAssignAccess().getAssignExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogTermRule()
						|| action == grammarAccess.getLogTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogFactRule()
						|| action == grammarAccess.getLogFactAccess().getIsExpressionSourceAction_1_0_0_0()
						|| action == grammarAccess.getLogFactAccess().getCastExpressionSourceAction_1_0_1_0()
						|| rule == grammarAccess.getLogPrimaryRule()
						|| action == grammarAccess.getLogPrimaryAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getSimpleExpressionRule()
						|| action == grammarAccess.getSimpleExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getTermRule()
						|| action == grammarAccess.getTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getExpRule()
						|| action == grammarAccess.getExpAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getFactRule()
						|| rule == grammarAccess.getPrimaryRule()
						|| rule == grammarAccess.getFeatureResolvingRule()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getDynamicVariableAccessSourceAction_2_0_1()
						|| action == grammarAccess.getFeatureResolvingAccess().getIndexAccessSourceAction_2_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_2_2_0()
						|| rule == grammarAccess.getStaticFeatureResolvingRule()
						|| rule == grammarAccess.getInterpolationPresentationExpressionRule()
						|| action == grammarAccess.getInterpolationPresentationExpressionAccess().getFormattableSourceAction_0_1_0()) {
					// Example: a context whose assigned action is the Term-level
					// BinaryExpressionLeft action matches the list and runs this routine. A
					// context whose rule is WhenExpression fails every entry and takes the next
					// branch.
					sequence_exp_expression_logPrimary_logTerm_simpleExpression_term(context, (BinaryExpression) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getWhenExpressionRule()) {
					// The routine name adds whenExpression to the six names above, and it is
					// reached only under the WhenExpression rule.
					sequence_exp_expression_logPrimary_logTerm_simpleExpression_term_whenExpression(context, (BinaryExpression) semanticObject); 
					return; 
				}
				else break;
			// UnaryExpression, ThisAccess, GlobalAccess, StaticVariableAccess,
			// StaticMethodInvocation and DynamicMethodInvocation each have a single routine, all
			// backed by the generic sequencer.
			case 60:
				sequence_fact_logFact(context, (UnaryExpression) semanticObject); 
				return; 
			case 63:
				sequence_thisAccess(context, (ThisAccess) semanticObject); 
				return; 
			case 64:
				sequence_globalAccess(context, (GlobalAccess) semanticObject); 
				return; 
			case 66:
				sequence_staticVariableAccess(context, (StaticVariableAccess) semanticObject); 
				return; 
			case 67:
				sequence_staticFeature(context, (StaticMethodInvocation) semanticObject); 
				return; 
			case 68:
				sequence_featureResolving(context, (DynamicMethodInvocation) semanticObject); 
				return; 
			// TernaryOperator, InsistentOperator and DefaultOperator take no rule test. Only the
			// DefaultOperator routine feeds values directly: the source through its action and
			// then the default expression.
			case 70:
				sequence_expression_logFact(context, (TernaryOperator) semanticObject); 
				return; 
			case 71:
				sequence_expression_featureResolving(context, (InsistentOperator) semanticObject); 
				return; 
			case 72:
				sequence_expression(context, (DefaultOperator) semanticObject); 
				return; 
			case 73:
				sequence_collectionInitializer(context, (CollectionInitializer) semanticObject); 
				return; 
			// A FeatureName is written through either the EmptyFeatureName rule or the FeatureName
			// rule. Both routines use the generic sequencer.
			case 74:
				if (rule == grammarAccess.getEmptyFeatureNameRule()) {
					sequence_emptyFeatureName(context, (FeatureName) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getFeatureNameRule()) {
					sequence_featureName(context, (FeatureName) semanticObject); 
					return; 
				}
				else break;
			// The DynamicMethodInvocation prefix action is tested before the broad expression
			// list. This way a DynamicVariableAccess being assigned as the prefix of a method call
			// uses its own routine. Otherwise the list decides, and unlike the BinaryExpression
			// list it includes WhenExpression.
			case 76:
				if (action == grammarAccess.getFeatureResolvingAccess().getDynamicMethodInvocationPrefixAction_2_0_3_1_0()) {
					sequence_featureResolving_DynamicMethodInvocation_2_0_3_1_0(context, (DynamicVariableAccess) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getStatementRule()
						|| rule == grammarAccess.getWhenExpressionRule()
						|| rule == grammarAccess.getExpressionRule()
						|| action == grammarAccess.getExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| action == grammarAccess.getExpressionAccess().getInsistentOperatorSourceAction_2_0()
						|| action == grammarAccess.getExpressionAccess().getDefaultOperatorSourceAction_3_0_0()
						|| action == grammarAccess.getExpressionAccess().getTernaryOperatorConditionAction_4_0()
						|| rule == grammarAccess.getExpressionWithAssignRule()
						|| action == grammarAccess.getExpressionWithAssignAccess().getAssignExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogTermRule()
						|| action == grammarAccess.getLogTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogFactRule()
						|| action == grammarAccess.getLogFactAccess().getIsExpressionSourceAction_1_0_0_0()
						|| action == grammarAccess.getLogFactAccess().getCastExpressionSourceAction_1_0_1_0()
						|| rule == grammarAccess.getLogPrimaryRule()
						|| action == grammarAccess.getLogPrimaryAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getSimpleExpressionRule()
						|| action == grammarAccess.getSimpleExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getTermRule()
						|| action == grammarAccess.getTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getExpRule()
						|| action == grammarAccess.getExpAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getFactRule()
						|| rule == grammarAccess.getPrimaryRule()
						|| rule == grammarAccess.getFeatureResolvingRule()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getDynamicVariableAccessSourceAction_2_0_1()
						|| action == grammarAccess.getFeatureResolvingAccess().getIndexAccessSourceAction_2_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_2_2_0()
						|| rule == grammarAccess.getStaticFeatureResolvingRule()
						|| rule == grammarAccess.getInterpolationPresentationExpressionRule()
						|| action == grammarAccess.getInterpolationPresentationExpressionAccess().getFormattableSourceAction_0_1_0()) {
					// The same routine name is overloaded for DynamicMethodInvocation and
					// IndexAccess. Java picks this one through the DynamicVariableAccess cast.
					sequence_featureResolving(context, (DynamicVariableAccess) semanticObject); 
					return; 
				}
				else break;
			// A CastExpression has one form and feeds its source and types directly, whatever the
			// context.
			case 77:
				sequence_logFact(context, (CastExpression) semanticObject); 
				return; 
			// An IsExpression has three forms: the broad expression list (which here excludes
			// WhenExpression), the TernaryOperator condition action inside logFact, and the
			// WhenExpression rule. The first identity match wins.
			case 78:
				if (rule == grammarAccess.getStatementRule()
						|| rule == grammarAccess.getExpressionRule()
						|| action == grammarAccess.getExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| action == grammarAccess.getExpressionAccess().getInsistentOperatorSourceAction_2_0()
						|| action == grammarAccess.getExpressionAccess().getDefaultOperatorSourceAction_3_0_0()
						|| action == grammarAccess.getExpressionAccess().getTernaryOperatorConditionAction_4_0()
						|| rule == grammarAccess.getExpressionWithAssignRule()
						|| action == grammarAccess.getExpressionWithAssignAccess().getAssignExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogTermRule()
						|| action == grammarAccess.getLogTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogFactRule()
						|| action == grammarAccess.getLogFactAccess().getIsExpressionSourceAction_1_0_0_0()
						|| action == grammarAccess.getLogFactAccess().getCastExpressionSourceAction_1_0_1_0()
						|| rule == grammarAccess.getLogPrimaryRule()
						|| action == grammarAccess.getLogPrimaryAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getSimpleExpressionRule()
						|| action == grammarAccess.getSimpleExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getTermRule()
						|| action == grammarAccess.getTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getExpRule()
						|| action == grammarAccess.getExpAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getFactRule()
						|| rule == grammarAccess.getPrimaryRule()
						|| rule == grammarAccess.getFeatureResolvingRule()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getDynamicVariableAccessSourceAction_2_0_1()
						|| action == grammarAccess.getFeatureResolvingAccess().getIndexAccessSourceAction_2_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_2_2_0()
						|| rule == grammarAccess.getStaticFeatureResolvingRule()
						|| rule == grammarAccess.getInterpolationPresentationExpressionRule()
						|| action == grammarAccess.getInterpolationPresentationExpressionAccess().getFormattableSourceAction_0_1_0()) {
					sequence_logFact(context, (IsExpression) semanticObject); 
					return; 
				}
				else if (action == grammarAccess.getLogFactAccess().getTernaryOperatorConditionAction_1_0_0_3_0_1()) {
					sequence_logFact_TernaryOperator_1_0_0_3_0_1(context, (IsExpression) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getWhenExpressionRule()) {
					sequence_logFact_whenExpression(context, (IsExpression) semanticObject); 
					return; 
				}
				else break;
			// IndexAccess and CreatorInvocation each have a single routine backed by the generic
			// sequencer.
			case 79:
				sequence_featureResolving(context, (IndexAccess) semanticObject); 
				return; 
			case 80:
				sequence_creator(context, (CreatorInvocation) semanticObject); 
				return; 
			// Never, undefined and void types each feed only the name, through a terminal or
			// keyword element. A plain TypeName, or one assigned by the GenTypeName type action,
			// goes through the generic sequencer. Any other rule breaks out to the diagnostic.
			case 82:
				if (rule == grammarAccess.getNeverTypeRule()) {
					sequence_neverType(context, (TypeName) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getTypeNameRule()
						|| action == grammarAccess.getTypeNameAccess().getGenTypeNameTypeAction_0_3_0()) {
					sequence_typeName(context, (TypeName) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getUndefTypeRule()) {
					sequence_undefType(context, (TypeName) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getVoidTypeRule()) {
					sequence_voidType(context, (TypeName) semanticObject); 
					return; 
				}
				else break;
			// GenTypeName shares the typeName routine name with TypeName. The overload is chosen
			// by the cast.
			case 83:
				sequence_typeName(context, (GenTypeName) semanticObject); 
				return; 
			// A GenParam without a name feeds only its value as a compound type name. The named
			// form is left to the generic sequencer.
			case 84:
				if (rule == grammarAccess.getGenParamNoNameRule()) {
					sequence_genParamNoName(context, (GenParam) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getGenTypeParamRule()) {
					sequence_genTypeParam(context, (GenParam) semanticObject); 
					return; 
				}
				else break;
			// FuncTypeName has one form. CompoundTypeName is written either with or without the
			// undef variant, and the rule decides which.
			case 85:
				sequence_funcTypeName(context, (FuncTypeName) semanticObject); 
				return; 
			case 86:
				if (rule == grammarAccess.getCompoundTypeNameRule()) {
					sequence_compoundTypeName(context, (CompoundTypeName) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getCompoundTypeName_no_undefRule()) {
					sequence_compoundTypeName_no_undef(context, (CompoundTypeName) semanticObject); 
					return; 
				}
				else break;
			// LambdaFull is tested first. The broad list here also contains the Lambda rule and
			// maps to the combined full-and-short routine. LambdaShort alone gets its own routine,
			// and any other rule breaks out.
			case 87:
				if (rule == grammarAccess.getLambdaFullRule()) {
					sequence_lambdaFull(context, (Lambda) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getStatementRule()
						|| rule == grammarAccess.getWhenExpressionRule()
						|| rule == grammarAccess.getExpressionRule()
						|| action == grammarAccess.getExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| action == grammarAccess.getExpressionAccess().getInsistentOperatorSourceAction_2_0()
						|| action == grammarAccess.getExpressionAccess().getDefaultOperatorSourceAction_3_0_0()
						|| action == grammarAccess.getExpressionAccess().getTernaryOperatorConditionAction_4_0()
						|| rule == grammarAccess.getExpressionWithAssignRule()
						|| action == grammarAccess.getExpressionWithAssignAccess().getAssignExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogTermRule()
						|| action == grammarAccess.getLogTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getLogFactRule()
						|| action == grammarAccess.getLogFactAccess().getIsExpressionSourceAction_1_0_0_0()
						|| action == grammarAccess.getLogFactAccess().getCastExpressionSourceAction_1_0_1_0()
						|| rule == grammarAccess.getLogPrimaryRule()
						|| action == grammarAccess.getLogPrimaryAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getSimpleExpressionRule()
						|| action == grammarAccess.getSimpleExpressionAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getTermRule()
						|| action == grammarAccess.getTermAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getExpRule()
						|| action == grammarAccess.getExpAccess().getBinaryExpressionLeftAction_1_0()
						|| rule == grammarAccess.getFactRule()
						|| rule == grammarAccess.getPrimaryRule()
						|| rule == grammarAccess.getFeatureResolvingRule()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getDynamicVariableAccessSourceAction_2_0_1()
						|| action == grammarAccess.getFeatureResolvingAccess().getIndexAccessSourceAction_2_1_0()
						|| action == grammarAccess.getFeatureResolvingAccess().getInsistentOperatorSourceAction_2_2_0()
						|| rule == grammarAccess.getStaticFeatureResolvingRule()
						|| rule == grammarAccess.getLambdaRule()
						|| rule == grammarAccess.getInterpolationPresentationExpressionRule()
						|| action == grammarAccess.getInterpolationPresentationExpressionAccess().getFormattableSourceAction_0_1_0()) {
					sequence_lambdaFull_lambdaShort(context, (Lambda) semanticObject); 
					return; 
				}
				else if (rule == grammarAccess.getLambdaShortRule()) {
					sequence_lambdaShort(context, (Lambda) semanticObject); 
					return; 
				}
				else break;
			// LambdaSimpleBody feeds its expression directly; MethodRef relies on the generic
			// sequencer.
			case 88:
				sequence_lambdaSimpleBody(context, (LambdaSimpleBody) semanticObject); 
				return; 
			case 89:
				sequence_methodRef(context, (MethodRef) semanticObject); 
				return; 
			// Literal initializer, pattern literal, resolvable literal and
			// literal-with-number-parts feed their values directly. Type, query, undefined and
			// boolean literals and rich strings use the generic sequencer.
			case 90:
				sequence_literalInitializer(context, (LiteralInitializer) semanticObject); 
				return; 
			case 94:
				sequence_patternLiteral(context, (PatternLiteral) semanticObject); 
				return; 
			case 95:
				sequence_typeLiteral(context, (TypeLiteral) semanticObject); 
				return; 
			case 96:
				sequence_resolvableLiteral(context, (ResolvableLiteral) semanticObject); 
				return; 
			case 97:
				sequence_queryLiteral(context, (QueryLiteral) semanticObject); 
				return; 
			case 98:
				sequence_undefinedLiteral(context, (UndefinedLiteral) semanticObject); 
				return; 
			case 99:
				sequence_booleanLiteral(context, (BooleanLiteral) semanticObject); 
				return; 
			case 100:
				sequence_literalWithNumberParts(context, (LiteralWithNumberParts) semanticObject); 
				return; 
			case 101:
				sequence_richString(context, (RichString) semanticObject); 
				return; 
			// A Formattable has one form. Its source and format string are fed directly.
			case 102:
				sequence_interpolationPresentationExpression(context, (Formattable) semanticObject); 
				return; 
			}
		// Reached when the package differs, the classifier id has no case, or all of a case's rule
		// and action tests failed. With no error acceptor set, nothing is reported and this call
		// emits nothing for the object.
		if (errorAcceptor != null)
			errorAcceptor.accept(diagnosticProvider.createInvalidContextOrTypeDiagnostic(semanticObject, context));
	}

	/**
	 * Reached only from the AbstractMethod branch of the Method case. The generic sequencer
	 * derives the order of the Method's values from the constraint of the context's rule.
	 */
	protected void sequence_abstractMethod(ISerializationContext context, Method semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached for every Annotation, whatever the context rule.
	 */
	protected void sequence_annotation(ISerializationContext context, Annotation semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_booleanLiteral(ISerializationContext context, BooleanLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_breakStatement(ISerializationContext context, BreakStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached for every EnumItem. The name pairs the bslEnum prefix with the item, while the cast
	 * type is EnumItem.
	 */
	protected void sequence_bslEnumItem(ISerializationContext context, EnumItem semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_bslEnum(ISerializationContext context, BslEnum semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_bslException(ISerializationContext context, BslException semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_bslStructure(ISerializationContext context, BslStructure semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_caseStatement(ISerializationContext context, CaseStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_catchSection(ISerializationContext context, CatchSection semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only when the VariableDeclaration case sees the CatchVariableDeclaration rule. It
	 * writes exactly two values, name and then types.
	 */
	protected void sequence_catchVariableDeclaration(ISerializationContext context, VariableDeclaration semanticObject) {
		// The missing-value checks run only when an error acceptor exists. Without one, a
		// transient name or types still goes to the feeder below unchecked.
		if (errorAcceptor != null) {
			// ValueTransient.YES means the service will not write this feature. Both features are
			// mandatory here and each is checked separately, so an object lacking both produces
			// two diagnostics before feeding starts.
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__NAME));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__TYPES) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__TYPES));
		}
		// The feeder is bound to this context and object. Values must be accepted in the grammar's
		// order, and finish closes the sequence once the last value is in.
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getCatchVariableDeclarationAccess().getNameNameParserRuleCall_0_0(), semanticObject.getName());
		feeder.accept(grammarAccess.getCatchVariableDeclarationAccess().getTypesCompoundTypeNameParserRuleCall_2_0(), semanticObject.getTypes());
		feeder.finish();
	}


	protected void sequence_collectionInitializer(ISerializationContext context, CollectionInitializer semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_compoundTypeName(ISerializationContext context, CompoundTypeName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only under the CompoundTypeName_no_undef rule. It shares its body with the
	 * compoundTypeName routine; the context decides the constraint.
	 */
	protected void sequence_compoundTypeName_no_undef(ISerializationContext context, CompoundTypeName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_conditional(ISerializationContext context, Conditional semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_continueStatement(ISerializationContext context, ContinueStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_creator(ISerializationContext context, CreatorInvocation semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_declareVariableStatement(ISerializationContext context, DeclareVariableStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_directive(ISerializationContext context, PreprocessorDirective semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Only the conditional is fed. Statements in the else-if branch are not written by this
	 * routine.
	 */
	protected void sequence_elsIfPartStatement(ISerializationContext context, ElsIfPartStatement semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.ELS_IF_PART_STATEMENT__CONDITIONAL) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.ELS_IF_PART_STATEMENT__CONDITIONAL));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getElsIfPartStatementAccess().getConditionalConditionalParserRuleCall_0(), semanticObject.getConditional());
		feeder.finish();
	}


	protected void sequence_elsePartStatement(ISerializationContext context, ElsePartStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_emptyExpression(ISerializationContext context, EmptyExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_emptyFeatureName(ISerializationContext context, FeatureName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached from the BinaryExpression case for every expression-level rule or action in its list
	 * except WhenExpression.
	 */
	protected void sequence_exp_expression_logPrimary_logTerm_simpleExpression_term(ISerializationContext context, BinaryExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_exp_expression_logPrimary_logTerm_simpleExpression_term_whenExpression(ISerializationContext context, BinaryExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_expressionWithAssign(ISerializationContext context, AssignExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached for every DefaultOperator, since its case does no rule test. Both source and default
	 * are mandatory and are checked before feeding.
	 */
	protected void sequence_expression(ISerializationContext context, DefaultOperator semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.DEFAULT_OPERATOR__SOURCE) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.DEFAULT_OPERATOR__SOURCE));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.DEFAULT_OPERATOR__DEFAULT) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.DEFAULT_OPERATOR__DEFAULT));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The source goes against the DefaultOperatorSource action rather than a rule call. That
		// action assigns the already-built left operand to source, so it is written before the
		// operator and the default expression that follows.
		feeder.accept(grammarAccess.getExpressionAccess().getDefaultOperatorSourceAction_3_0_0(), semanticObject.getSource());
		feeder.accept(grammarAccess.getExpressionAccess().getDefaultExpressionParserRuleCall_3_0_2_0(), semanticObject.getDefault());
		feeder.finish();
	}


	protected void sequence_expression_featureResolving(ISerializationContext context, InsistentOperator semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_expression_logFact(ISerializationContext context, TernaryOperator semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_fact_logFact(ISerializationContext context, UnaryExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_featureName(ISerializationContext context, FeatureName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_featureResolving(ISerializationContext context, DynamicMethodInvocation semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only when the context's assigned action is the DynamicMethodInvocation prefix
	 * action. The name repeats that action's element path.
	 */
	protected void sequence_featureResolving_DynamicMethodInvocation_2_0_3_1_0(ISerializationContext context, DynamicVariableAccess semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_featureResolving(ISerializationContext context, DynamicVariableAccess semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_featureResolving(ISerializationContext context, IndexAccess semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_finallySection(ISerializationContext context, FinallySection semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Three mandatory features, each checked on its own. The FOR_STATEMENT and LOOP_STATEMENT
	 * literals mark features declared on supertypes of ForEachStatement. Example: with only the
	 * collection unset and an acceptor present, one diagnostic is raised and a null collection is
	 * still fed.
	 */
	protected void sequence_forEachStatement(ISerializationContext context, ForEachStatement semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.FOR_STATEMENT__VARIABLE_DECLARATION) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.FOR_STATEMENT__VARIABLE_DECLARATION));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.FOR_EACH_STATEMENT__COLLECTION) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.FOR_EACH_STATEMENT__COLLECTION));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.LOOP_STATEMENT__BODY_STATEMENTS) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.LOOP_STATEMENT__BODY_STATEMENTS));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The fixed order of variable declaration, collection and body follows the for-each rule.
		// Swapping these calls would misalign values with their grammar elements.
		feeder.accept(grammarAccess.getForEachStatementAccess().getVariableDeclarationForVariableDeclarationParserRuleCall_1_0(), semanticObject.getVariableDeclaration());
		feeder.accept(grammarAccess.getForEachStatementAccess().getCollectionExpressionParserRuleCall_3_0(), semanticObject.getCollection());
		feeder.accept(grammarAccess.getForEachStatementAccess().getBodyStatementsLoopBodyStatementsParserRuleCall_4_0(), semanticObject.getBodyStatements());
		feeder.finish();
	}


	/**
	 * Unlike the for-each loop, the for-to loop feeds nothing directly and leaves ordering and
	 * checks to the generic sequencer.
	 */
	protected void sequence_forToStatement(ISerializationContext context, ForToStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only under the ForVariableDeclaration rule. Only the name is checked and fed, so any
	 * types on the declaration are not written here.
	 */
	protected void sequence_forVariableDeclaration(ISerializationContext context, VariableDeclaration semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__NAME));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getForVariableDeclarationAccess().getNameNameParserRuleCall_0(), semanticObject.getName());
		feeder.finish();
	}


	protected void sequence_funcTypeName(ISerializationContext context, FuncTypeName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only under the GenParamNoName rule. Only the value is fed, as a compound type name.
	 */
	protected void sequence_genParamNoName(ISerializationContext context, GenParam semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.GEN_PARAM__VALUE) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.GEN_PARAM__VALUE));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getGenParamNoNameAccess().getValueCompoundTypeNameParserRuleCall_0(), semanticObject.getValue());
		feeder.finish();
	}


	protected void sequence_genTypeParam(ISerializationContext context, GenParam semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_globalAccess(ISerializationContext context, GlobalAccess semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Only the conditional is fed. The checks mirror the else-if part, but against the
	 * IfPartStatement feature.
	 */
	protected void sequence_ifPartStatement(ISerializationContext context, IfPartStatement semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.IF_PART_STATEMENT__CONDITIONAL) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.IF_PART_STATEMENT__CONDITIONAL));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getIfPartStatementAccess().getConditionalConditionalParserRuleCall_0(), semanticObject.getConditional());
		feeder.finish();
	}


	protected void sequence_ifStatement(ISerializationContext context, IfStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached for every Formattable. Source and format string are mandatory, and each missing one
	 * is reported separately.
	 */
	protected void sequence_interpolationPresentationExpression(ISerializationContext context, Formattable semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.FORMATTABLE__SOURCE) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.FORMATTABLE__SOURCE));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.FORMATTABLE__FORMAT_STRING) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.FORMATTABLE__FORMAT_STRING));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The source is fed through the Formattable source action, so the already-built
		// presentation expression comes before the format string, which is fed through the
		// StringContent rule call.
		feeder.accept(grammarAccess.getInterpolationPresentationExpressionAccess().getFormattableSourceAction_0_1_0(), semanticObject.getSource());
		feeder.accept(grammarAccess.getInterpolationPresentationExpressionAccess().getFormatStringStringContentParserRuleCall_0_1_2_0(), semanticObject.getFormatString());
		feeder.finish();
	}


	/**
	 * Reached for a Lambda under any rule in the broad expression list or under the Lambda rule.
	 * One generic constraint covers both the full and the short form.
	 */
	protected void sequence_lambdaFull_lambdaShort(ISerializationContext context, Lambda semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only under the LambdaParameterNoType rule. The name check uses the
	 * VARIABLE_DECLARATION literal because Parameter takes its name feature from
	 * VariableDeclaration, so only the name is fed.
	 */
	protected void sequence_lambdaParameterNoType(ISerializationContext context, Parameter semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.VARIABLE_DECLARATION__NAME));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getLambdaParameterNoTypeAccess().getNameNameParserRuleCall_0(), semanticObject.getName());
		feeder.finish();
	}


	protected void sequence_lambdaParameter(ISerializationContext context, Parameter semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_lambdaFull(ISerializationContext context, Lambda semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_lambdaShort(ISerializationContext context, Lambda semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * The body expression is fed through the ExpressionWithAssign rule call, the same rule the
	 * assignment case dispatches for, rather than through plain Expression.
	 */
	protected void sequence_lambdaSimpleBody(ISerializationContext context, LambdaSimpleBody semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.LAMBDA_SIMPLE_BODY__EXPRESSION) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.LAMBDA_SIMPLE_BODY__EXPRESSION));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getLambdaSimpleBodyAccess().getExpressionExpressionWithAssignParserRuleCall_0(), semanticObject.getExpression());
		feeder.finish();
	}


	/**
	 * Only the expression is fed, through the Expression rule call. A transient one is reported
	 * first when an acceptor exists.
	 */
	protected void sequence_literalInitializer(ISerializationContext context, LiteralInitializer semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.LITERAL_INITIALIZER__EXPRESSION) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.LITERAL_INITIALIZER__EXPRESSION));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getLiteralInitializerAccess().getExpressionExpressionParserRuleCall_0(), semanticObject.getExpression());
		feeder.finish();
	}


	/**
	 * The value comes from the EXPRESSION__VALUE feature and is fed to a terminal rule call. The
	 * feeder therefore turns it into text through that terminal's value conversion.
	 */
	protected void sequence_literalWithNumberParts(ISerializationContext context, LiteralWithNumberParts semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.EXPRESSION__VALUE) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.EXPRESSION__VALUE));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getLiteralWithNumberPartsAccess().getValueLITERAL_WITH_NUMBER_PARTSTerminalRuleCall_0(), semanticObject.getValue());
		feeder.finish();
	}


	/**
	 * Reached for every CastExpression. As with DefaultOperator, the source is fed through a
	 * source action before the compound type names.
	 */
	protected void sequence_logFact(ISerializationContext context, CastExpression semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.CAST_EXPRESSION__SOURCE) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.CAST_EXPRESSION__SOURCE));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.CAST_EXPRESSION__TYPES) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.CAST_EXPRESSION__TYPES));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getLogFactAccess().getCastExpressionSourceAction_1_0_1_0(), semanticObject.getSource());
		feeder.accept(grammarAccess.getLogFactAccess().getTypesCompoundTypeNameParserRuleCall_1_0_1_2_0(), semanticObject.getTypes());
		feeder.finish();
	}


	/**
	 * Reached under the broad expression list. The WhenExpression and ternary-condition forms
	 * below have their own routines.
	 */
	protected void sequence_logFact(ISerializationContext context, IsExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_logFact_TernaryOperator_1_0_0_3_0_1(ISerializationContext context, IsExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_logFact_whenExpression(ISerializationContext context, IsExpression semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_loopBodyStatements(ISerializationContext context, LoopBodyStatements semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_methodRef(ISerializationContext context, MethodRef semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_method(ISerializationContext context, Method semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_moduleConst(ISerializationContext context, ModuleConst semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * The parameter type is fully qualified to name the model's Module class rather than
	 * java.lang.Module.
	 */
	protected void sequence_module(ISerializationContext context, com.e1c.g5rt.xbsl.language.model.Module semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_namedParamOrEmptyWithAnn_namedParamWithAnn(ISerializationContext context, NamedParam semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_namedParamWithAnn(ISerializationContext context, NamedParam semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_namedParam(ISerializationContext context, NamedParam semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only under the NamedParamOrEmpty rule, while sequence_namedParam serves the
	 * NamedParam rule.
	 */
	protected void sequence_namedParam_namedParamOrEmpty(ISerializationContext context, NamedParam semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_namespaceImport(ISerializationContext context, NamespaceName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only under the NeverType rule. The name is checked through the IFULL_NAMED_ELEMENT
	 * literal and fed through the NEVER terminal, as the void type is through VOID.
	 */
	protected void sequence_neverType(ISerializationContext context, TypeName semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.IFULL_NAMED_ELEMENT__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.IFULL_NAMED_ELEMENT__NAME));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getNeverTypeAccess().getNameNEVERTerminalRuleCall_0(), semanticObject.getName());
		feeder.finish();
	}


	protected void sequence_objectConstructor(ISerializationContext context, ObjectConstructor semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_objectField(ISerializationContext context, ObjectField semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_parameter(ISerializationContext context, Parameter semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_paramsWithAnn(ISerializationContext context, ParamsContainer semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_params(ISerializationContext context, ParamsContainer semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Only the content is fed, through the LiteralContent rule call. The check guards the single
	 * mandatory feature.
	 */
	protected void sequence_patternLiteral(ISerializationContext context, PatternLiteral semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.PATTERN_LITERAL__CONTENT) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.PATTERN_LITERAL__CONTENT));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getPatternLiteralAccess().getContentLiteralContentParserRuleCall_1_0(), semanticObject.getContent());
		feeder.finish();
	}


	protected void sequence_queryLiteral(ISerializationContext context, QueryLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Prefix and content are both mandatory. The prefix is fed through an IDENT terminal element
	 * and the content through LiteralContent, in that order.
	 */
	protected void sequence_resolvableLiteral(ISerializationContext context, ResolvableLiteral semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.RESOLVABLE_LITERAL__PREFIX) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.RESOLVABLE_LITERAL__PREFIX));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.RESOLVABLE_LITERAL__CONTENT) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.RESOLVABLE_LITERAL__CONTENT));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getResolvableLiteralAccess().getPrefix_IDENTTerminalRuleCall_3_1_0(), semanticObject.getPrefix());
		feeder.accept(grammarAccess.getResolvableLiteralAccess().getContentLiteralContentParserRuleCall_3_3_0(), semanticObject.getContent());
		feeder.finish();
	}


	protected void sequence_returnStatement(ISerializationContext context, ReturnStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_richString(ISerializationContext context, RichString semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_scopeStatement(ISerializationContext context, ScopeStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_staticFeature(ISerializationContext context, StaticMethodInvocation semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_staticVariableAccess(ISerializationContext context, StaticVariableAccess semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_thisAccess(ISerializationContext context, ThisAccess semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached for every ThrowExpression, whatever the context. The expression is fed through the
	 * Expression rule call.
	 */
	protected void sequence_throwExpression(ISerializationContext context, ThrowExpression semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.THROW_EXPRESSION__EXPRESSION) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.THROW_EXPRESSION__EXPRESSION));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getThrowExpressionAccess().getExpressionExpressionParserRuleCall_2_0(), semanticObject.getExpression());
		feeder.finish();
	}


	protected void sequence_trySection(ISerializationContext context, TrySection semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_tryStatement(ISerializationContext context, TryStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_typeLiteral(ISerializationContext context, TypeLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Overload for GenTypeName. The TypeName overload below serves plain type names and the
	 * GenTypeName type action.
	 */
	protected void sequence_typeName(ISerializationContext context, GenTypeName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	protected void sequence_typeName(ISerializationContext context, TypeName semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Reached only under the UndefType rule. Unlike the never and void types, the name is assigned
	 * from the question-mark keyword element rather than a terminal.
	 */
	protected void sequence_undefType(ISerializationContext context, TypeName semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.IFULL_NAMED_ELEMENT__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.IFULL_NAMED_ELEMENT__NAME));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getUndefTypeAccess().getNameQuestionMarkKeyword_0(), semanticObject.getName());
		feeder.finish();
	}


	protected void sequence_undefinedLiteral(ISerializationContext context, UndefinedLiteral semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Only the expression is fed. A transient one is reported before the feeder runs when an
	 * acceptor exists.
	 */
	protected void sequence_useStatement(ISerializationContext context, UseStatement semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.USE_STATEMENT__EXPRESSION) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.USE_STATEMENT__EXPRESSION));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getUseStatementAccess().getExpressionExpressionParserRuleCall_1_0(), semanticObject.getExpression());
		feeder.finish();
	}


	/**
	 * Reached only under the VoidType rule. The name is checked and fed through the VOID terminal.
	 */
	protected void sequence_voidType(ISerializationContext context, TypeName semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.IFULL_NAMED_ELEMENT__NAME) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.IFULL_NAMED_ELEMENT__NAME));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		feeder.accept(grammarAccess.getVoidTypeAccess().getNameVOIDTerminalRuleCall_0(), semanticObject.getName());
		feeder.finish();
	}


	protected void sequence_whenPartStatement(ISerializationContext context, WhenPartStatement semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}


	/**
	 * Predicate and body are mandatory and checked separately. The body check uses the
	 * LOOP_STATEMENT literal, the same feature the for-each routine checks.
	 */
	protected void sequence_whileStatement(ISerializationContext context, WhileStatement semanticObject) {
		if (errorAcceptor != null) {
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.WHILE_STATEMENT__PREDICATE) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.WHILE_STATEMENT__PREDICATE));
			if (transientValues.isValueTransient(semanticObject, ModelPackage.Literals.LOOP_STATEMENT__BODY_STATEMENTS) == ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ModelPackage.Literals.LOOP_STATEMENT__BODY_STATEMENTS));
		}
		SequenceFeeder feeder = createSequencerFeeder(context, semanticObject);
		// The predicate is fed before the body statements to match the while rule's order.
		feeder.accept(grammarAccess.getWhileStatementAccess().getPredicateExpressionParserRuleCall_2_0(), semanticObject.getPredicate());
		feeder.accept(grammarAccess.getWhileStatementAccess().getBodyStatementsLoopBodyStatementsParserRuleCall_3_0(), semanticObject.getBodyStatements());
		feeder.finish();
	}
	
	
}
