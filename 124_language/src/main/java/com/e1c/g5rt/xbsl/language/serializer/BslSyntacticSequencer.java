/*
 * Writes back the tokens of the Bsl grammar that carry no model value, such as keywords, brackets,
 * commas and line breaks, whenever the serializer turns a model into text. Guice runs init after
 * construction. It resolves the grammar access and builds one alias for each spot where the
 * grammar allows more than one token sequence. During serialization, emitUnassignedTokens compares
 * each ambiguous syntax of a transition with those aliases and hands the matching source nodes to
 * an emit_ hook. getUnassignedRuleCallToken maps a terminal or keyword rule call to its
 * get...Token method, which returns the parsed text when a node exists and a fixed spelling
 * otherwise. Every field is set once in init and only read afterwards, so init must have run
 * before either override is called.
 */
package com.e1c.g5rt.xbsl.language.serializer;

import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;
import com.google.inject.Inject;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.AbstractElementAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.AlternativeAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.GroupAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.TokenAlias;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynNavigable;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynTransition;
import org.eclipse.xtext.serializer.sequencer.AbstractSyntacticSequencer;

/**
 * Specializes the base sequencer of the Xtext serializer with two overrides.
 * getUnassignedRuleCallToken supplies the text of one unassigned rule call. emitUnassignedTokens
 * settles which optional or repeated tokens to write between two model elements. Both prefer what
 * the node model recorded from the parsed source over a built-in default.
 */
@SuppressWarnings("all")
public class BslSyntacticSequencer extends AbstractSyntacticSequencer {

	/**
	 * Typed view of the injected IGrammarAccess, assigned by the cast in init; injecting the
	 * grammar access of another language fails there with ClassCastException. The aliases built in
	 * init and every rule comparison in getUnassignedRuleCallToken read their grammar elements and
	 * rules through this field.
	 */
	protected BslGrammarAccess grammarAccess;
	/**
	 * One alias per ambiguous syntax of the grammar, filled in init. The suffix follows the flags
	 * passed there: _q is (many=false, optional=true), so the token appears zero or one time; _a
	 * is (true, true), zero or more times; _p is (true, false), one or more times; _or names an
	 * AlternativeAlias of exactly one branch. This field wraps the comma of abstractMethod with
	 * (false, true), so the sequencer treats that comma as one that may or may not appear.
	 */
	protected AbstractElementAlias match_abstractMethod_CommaKeyword_5_1_0_q;
	protected AbstractElementAlias match_bslEnum_CommaKeyword_3_1_0_q;
	/**
	 * This field and the next wrap the same comma element of collectionInitializer and differ only
	 * in their flags, (true, true) here versus (true, false) on the next line. A transition that
	 * allows no comma at all therefore matches this one, and a transition that needs at least one
	 * matches the _p variant.
	 */
	protected AbstractElementAlias match_collectionInitializer_CommaKeyword_1_1_1_0_a;
	protected AbstractElementAlias match_collectionInitializer_CommaKeyword_1_1_1_0_p;
	protected AbstractElementAlias match_collectionInitializer_CommaKeyword_2_0_1_1_2_q;
	protected AbstractElementAlias match_collectionInitializer_CommaKeyword_2_1_1_2_1_0_3_q;
	protected AbstractElementAlias match_collectionInitializer_CommaKeyword_2_1_1_2_1_1_1_q;
	/**
	 * An AlternativeAlias built with (false, false), so exactly one of LT or LT_CMP is written,
	 * once. Both getLTToken and getLT_CMPToken default to '<', so without a source node the choice
	 * of branch does not change the printed text.
	 */
	protected AbstractElementAlias match_collectionInitializer_LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1;
	protected AbstractElementAlias match_collectionInitializer_RCURLTerminalRuleCall_2_1_1_2_1_0_4_q;
	protected AbstractElementAlias match_collectionInitializer_RightSquareBracketKeyword_2_0_1_0_q;
	protected AbstractElementAlias match_collectionInitializer_RightSquareBracketKeyword_2_0_1_1_3_q;
	/**
	 * Optional group built with (false, true): either LT or LT_CMP, followed by the '>' keyword.
	 * The whole pair appears once or not at all, so an empty '<>' is one ambiguous unit rather
	 * than two separate tokens.
	 */
	protected AbstractElementAlias match_collectionInitializer_____LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1___GreaterThanSignKeyword_1_2__q;
	protected AbstractElementAlias match_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_a;
	protected AbstractElementAlias match_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_p;
	protected AbstractElementAlias match_featureResolving_GreaterThanSignKeyword_2_0_3_1_1_2_q;
	/**
	 * Zero or more NL tokens, from TokenAlias(true, true). A source with three blank lines at this
	 * spot gives three NL nodes, and all three are handed back through the matching emit_ hook.
	 */
	protected AbstractElementAlias match_featureResolving_NLTerminalRuleCall_2_0_0_a;
	protected AbstractElementAlias match_featureResolving_RightSquareBracketKeyword_2_1_3_q;
	/**
	 * Optional group of an LT followed by an optional '>'. The inner '>' carries its own (false,
	 * true) flags, so the valid forms here are nothing, '<', or '<>'.
	 */
	protected AbstractElementAlias match_featureResolving___LTTerminalRuleCall_2_0_3_1_1_0_GreaterThanSignKeyword_2_0_3_1_1_2_q__q;
	protected AbstractElementAlias match_funcTypeName_RBRTerminalRuleCall_3_q;
	/**
	 * Exactly one of the two global-access terminals: GLOBAL_EN, which defaults to 'global', or
	 * GLOBAL_RU, which defaults to 'глобальный'. The spelling found in the source node decides
	 * which of the two is written back.
	 */
	protected AbstractElementAlias match_globalAccess_GLOBAL_ENTerminalRuleCall_1_0_or_GLOBAL_RUTerminalRuleCall_1_1;
	/**
	 * One or more NL tokens after a part of ifStatement, from TokenAlias(true, false). At least
	 * one line break is required at this spot, unlike the _a NL aliases, which allow none.
	 */
	protected AbstractElementAlias match_ifStatement_NLTerminalRuleCall_3_1_p;
	/**
	 * A single optional ':' in lambdaParameter, built with (false, true).
	 */
	protected AbstractElementAlias match_lambdaParameter_ColonKeyword_1_0_q;
	/**
	 * Exactly one of LBR or LBR_EXPR in lambdaShort; both default to '(', so only the source node
	 * tells the two apart.
	 */
	protected AbstractElementAlias match_lambdaShort_LBRTerminalRuleCall_0_1_1_0_or_LBR_EXPRTerminalRuleCall_0_1_1_1;
	protected AbstractElementAlias match_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_a;
	protected AbstractElementAlias match_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_p;
	protected AbstractElementAlias match_methodRef_CommaKeyword_1_1_3_1_1_0_a;
	protected AbstractElementAlias match_methodRef_CommaKeyword_1_1_3_1_1_0_p;
	protected AbstractElementAlias match_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_a;
	protected AbstractElementAlias match_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_p;
	/**
	 * A single optional comma in methodRef, from TokenAlias(false, true), independent of the _a
	 * and _p comma pairs above it.
	 */
	protected AbstractElementAlias match_methodRef_CommaKeyword_2_1_2_q;
	protected AbstractElementAlias match_methodRef_GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q;
	protected AbstractElementAlias match_methodRef_GreaterThanSignKeyword_1_1_3_2_q;
	protected AbstractElementAlias match_methodRef_GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q;
	protected AbstractElementAlias match_methodRef_LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1;
	protected AbstractElementAlias match_methodRef_LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1;
	protected AbstractElementAlias match_methodRef_RBRTerminalRuleCall_2_2_q;
	/**
	 * Optional group of (LT or LT_CMP) then an optional '>' inside methodRef. The next field
	 * describes the same shape at a different position of the methodRef rule.
	 */
	protected AbstractElementAlias match_methodRef_____LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1___GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q__q;
	protected AbstractElementAlias match_methodRef_____LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1___GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q__q;
	protected AbstractElementAlias match_method_CommaKeyword_5_1_0_q;
	/**
	 * A four-way AlternativeAlias in moduleConst: a CONST parser rule call, or a USE, VAL or VAR
	 * terminal, with exactly one of them written. The branches are listed in init as CONST, USE,
	 * VAL, VAR, which is not the order of their element indexes.
	 */
	protected AbstractElementAlias match_moduleConst_CONSTParserRuleCall_1_3_or_USETerminalRuleCall_1_2_or_VALTerminalRuleCall_1_0_or_VARTerminalRuleCall_1_1;
	/**
	 * Exactly one of USE or VAR in objectField.
	 */
	protected AbstractElementAlias match_objectField_USETerminalRuleCall_2_2_or_VARTerminalRuleCall_2_1;
	protected AbstractElementAlias match_paramsWithAnn_RBRTerminalRuleCall_3_q;
	/**
	 * These three fields are zero-or-more NL aliases at three different places in params. They
	 * hold different grammar elements, so equals tells them apart even though their flags are the
	 * same.
	 */
	protected AbstractElementAlias match_params_NLTerminalRuleCall_2_a;
	protected AbstractElementAlias match_params_NLTerminalRuleCall_3_1_0_a;
	protected AbstractElementAlias match_params_NLTerminalRuleCall_3_1_2_a;
	/**
	 * Optional group made of zero or more NL tokens and then one RBR. A closing ')' at this point
	 * may be left out, together with any line breaks before it.
	 */
	protected AbstractElementAlias match_params___NLTerminalRuleCall_4_0_a_RBRTerminalRuleCall_4_1__q;
	/**
	 * A single optional LBR in primary.
	 */
	protected AbstractElementAlias match_primary_LBRTerminalRuleCall_0_0_1_q;
	/**
	 * This field and the next are the same alternative of LBR or LBR_EXPR, repeated zero or more
	 * times here and one or more times on the next line. For example, the source '((' at this spot
	 * is two nodes, each of which may belong to either branch.
	 */
	protected AbstractElementAlias match_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__a;
	protected AbstractElementAlias match_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__p;
	/**
	 * Zero or more repetitions of a group whose two members, LBR_EXPR and LBR, are each optional.
	 * This gives a third shape for the same opening brackets of primary, different from the two
	 * alternatives above.
	 */
	protected AbstractElementAlias match_primary___LBR_EXPRTerminalRuleCall_0_0_0_q_LBRTerminalRuleCall_0_0_1_q__a;
	protected AbstractElementAlias match_staticFeature_CommaKeyword_1_1_1_1_0_a;
	protected AbstractElementAlias match_staticFeature_CommaKeyword_1_1_1_1_0_p;
	protected AbstractElementAlias match_staticFeature_GreaterThanSignKeyword_1_1_2_q;
	/**
	 * Optional group of LT then an optional '>' in staticFeature, the same shape as the
	 * featureResolving group.
	 */
	protected AbstractElementAlias match_staticFeature___LTTerminalRuleCall_1_1_0_GreaterThanSignKeyword_1_1_2_q__q;
	/**
	 * Exactly one of LT or LT_CMP in typeLiteral.
	 */
	protected AbstractElementAlias match_typeLiteral_LTTerminalRuleCall_1_0_or_LT_CMPTerminalRuleCall_1_1;
	protected AbstractElementAlias match_typeName_CommaKeyword_0_3_2_1_0_a;
	protected AbstractElementAlias match_typeName_CommaKeyword_0_3_2_1_0_p;
	protected AbstractElementAlias match_typeName_GreaterThanSignKeyword_0_3_3_q;
	/**
	 * A single optional LBR in typeName.
	 */
	protected AbstractElementAlias match_typeName_LBRTerminalRuleCall_2_0_q;
	/**
	 * Exactly one of LT or LT_CMP in typeName. It is the last field, and the last alias checked in
	 * emitUnassignedTokens before that method's fallback.
	 */
	protected AbstractElementAlias match_typeName_LTTerminalRuleCall_0_3_1_0_or_LT_CMPTerminalRuleCall_0_3_1_1;

	/**
	 * Injection hook that Guice runs after construction, and the only place fields are assigned.
	 * Each alias is built from element objects returned by the grammar access, so it describes the
	 * same grammar elements that the transitions later report as ambiguous.
	 */
	@Inject
	protected void init(IGrammarAccess access) {
		// The cast ties this sequencer to the Bsl grammar; every getter used below exists only on
		// BslGrammarAccess.
		grammarAccess = (BslGrammarAccess) access;
		// TokenAlias takes (many, optional, element). Here (false, true) means one comma that may
		// be missing, which the _q suffix of the field records.
		match_abstractMethod_CommaKeyword_5_1_0_q = new TokenAlias(false, true, grammarAccess.getAbstractMethodAccess().getCommaKeyword_5_1_0());
		match_bslEnum_CommaKeyword_3_1_0_q = new TokenAlias(false, true, grammarAccess.getBslEnumAccess().getCommaKeyword_3_1_0());
		// The (true, true) flags give zero or more commas; the next line passes (true, false) for
		// the same element, so the _p twin requires at least one.
		match_collectionInitializer_CommaKeyword_1_1_1_0_a = new TokenAlias(true, true, grammarAccess.getCollectionInitializerAccess().getCommaKeyword_1_1_1_0());
		match_collectionInitializer_CommaKeyword_1_1_1_0_p = new TokenAlias(true, false, grammarAccess.getCollectionInitializerAccess().getCommaKeyword_1_1_1_0());
		match_collectionInitializer_CommaKeyword_2_0_1_1_2_q = new TokenAlias(false, true, grammarAccess.getCollectionInitializerAccess().getCommaKeyword_2_0_1_1_2());
		match_collectionInitializer_CommaKeyword_2_1_1_2_1_0_3_q = new TokenAlias(false, true, grammarAccess.getCollectionInitializerAccess().getCommaKeyword_2_1_1_2_1_0_3());
		match_collectionInitializer_CommaKeyword_2_1_1_2_1_1_1_q = new TokenAlias(false, true, grammarAccess.getCollectionInitializerAccess().getCommaKeyword_2_1_1_2_1_1_1());
		// AlternativeAlias takes (many, optional, branches...). With (false, false) and two
		// TokenAlias branches, each also (false, false), exactly one of LT or LT_CMP appears,
		// once.
		match_collectionInitializer_LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getCollectionInitializerAccess().getLTTerminalRuleCall_1_0_0()), new TokenAlias(false, false, grammarAccess.getCollectionInitializerAccess().getLT_CMPTerminalRuleCall_1_0_1()));
		match_collectionInitializer_RCURLTerminalRuleCall_2_1_1_2_1_0_4_q = new TokenAlias(false, true, grammarAccess.getCollectionInitializerAccess().getRCURLTerminalRuleCall_2_1_1_2_1_0_4());
		match_collectionInitializer_RightSquareBracketKeyword_2_0_1_0_q = new TokenAlias(false, true, grammarAccess.getCollectionInitializerAccess().getRightSquareBracketKeyword_2_0_1_0());
		match_collectionInitializer_RightSquareBracketKeyword_2_0_1_1_3_q = new TokenAlias(false, true, grammarAccess.getCollectionInitializerAccess().getRightSquareBracketKeyword_2_0_1_1_3());
		// GroupAlias takes (many, optional, members...). Here the whole group is (false, true)
		// while its members are fixed, so '<' and '>' are written together or not at all.
		match_collectionInitializer_____LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1___GreaterThanSignKeyword_1_2__q = new GroupAlias(false, true, new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getCollectionInitializerAccess().getLTTerminalRuleCall_1_0_0()), new TokenAlias(false, false, grammarAccess.getCollectionInitializerAccess().getLT_CMPTerminalRuleCall_1_0_1())), new TokenAlias(false, false, grammarAccess.getCollectionInitializerAccess().getGreaterThanSignKeyword_1_2()));
		match_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_a = new TokenAlias(true, true, grammarAccess.getFeatureResolvingAccess().getCommaKeyword_2_0_3_1_1_1_1_0());
		match_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_p = new TokenAlias(true, false, grammarAccess.getFeatureResolvingAccess().getCommaKeyword_2_0_3_1_1_1_1_0());
		match_featureResolving_GreaterThanSignKeyword_2_0_3_1_1_2_q = new TokenAlias(false, true, grammarAccess.getFeatureResolvingAccess().getGreaterThanSignKeyword_2_0_3_1_1_2());
		match_featureResolving_NLTerminalRuleCall_2_0_0_a = new TokenAlias(true, true, grammarAccess.getFeatureResolvingAccess().getNLTerminalRuleCall_2_0_0());
		match_featureResolving_RightSquareBracketKeyword_2_1_3_q = new TokenAlias(false, true, grammarAccess.getFeatureResolvingAccess().getRightSquareBracketKeyword_2_1_3());
		match_featureResolving___LTTerminalRuleCall_2_0_3_1_1_0_GreaterThanSignKeyword_2_0_3_1_1_2_q__q = new GroupAlias(false, true, new TokenAlias(false, false, grammarAccess.getFeatureResolvingAccess().getLTTerminalRuleCall_2_0_3_1_1_0()), new TokenAlias(false, true, grammarAccess.getFeatureResolvingAccess().getGreaterThanSignKeyword_2_0_3_1_1_2()));
		match_funcTypeName_RBRTerminalRuleCall_3_q = new TokenAlias(false, true, grammarAccess.getFuncTypeNameAccess().getRBRTerminalRuleCall_3());
		match_globalAccess_GLOBAL_ENTerminalRuleCall_1_0_or_GLOBAL_RUTerminalRuleCall_1_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getGlobalAccessAccess().getGLOBAL_ENTerminalRuleCall_1_0()), new TokenAlias(false, false, grammarAccess.getGlobalAccessAccess().getGLOBAL_RUTerminalRuleCall_1_1()));
		// The (true, false) flags make this NL one or more.
		match_ifStatement_NLTerminalRuleCall_3_1_p = new TokenAlias(true, false, grammarAccess.getIfStatementAccess().getNLTerminalRuleCall_3_1());
		match_lambdaParameter_ColonKeyword_1_0_q = new TokenAlias(false, true, grammarAccess.getLambdaParameterAccess().getColonKeyword_1_0());
		match_lambdaShort_LBRTerminalRuleCall_0_1_1_0_or_LBR_EXPRTerminalRuleCall_0_1_1_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getLambdaShortAccess().getLBRTerminalRuleCall_0_1_1_0()), new TokenAlias(false, false, grammarAccess.getLambdaShortAccess().getLBR_EXPRTerminalRuleCall_0_1_1_1()));
		match_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_a = new TokenAlias(true, true, grammarAccess.getMethodRefAccess().getCommaKeyword_1_0_1_0_1_1_1_1_1_0());
		match_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_p = new TokenAlias(true, false, grammarAccess.getMethodRefAccess().getCommaKeyword_1_0_1_0_1_1_1_1_1_0());
		match_methodRef_CommaKeyword_1_1_3_1_1_0_a = new TokenAlias(true, true, grammarAccess.getMethodRefAccess().getCommaKeyword_1_1_3_1_1_0());
		match_methodRef_CommaKeyword_1_1_3_1_1_0_p = new TokenAlias(true, false, grammarAccess.getMethodRefAccess().getCommaKeyword_1_1_3_1_1_0());
		match_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_a = new TokenAlias(true, true, grammarAccess.getMethodRefAccess().getCommaKeyword_1_1_4_0_1_1_1_1_1_0());
		match_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_p = new TokenAlias(true, false, grammarAccess.getMethodRefAccess().getCommaKeyword_1_1_4_0_1_1_1_1_1_0());
		match_methodRef_CommaKeyword_2_1_2_q = new TokenAlias(false, true, grammarAccess.getMethodRefAccess().getCommaKeyword_2_1_2());
		match_methodRef_GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q = new TokenAlias(false, true, grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_0_1_0_1_1_1_2());
		match_methodRef_GreaterThanSignKeyword_1_1_3_2_q = new TokenAlias(false, true, grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_1_3_2());
		match_methodRef_GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q = new TokenAlias(false, true, grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_1_4_0_1_1_1_2());
		match_methodRef_LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLTTerminalRuleCall_1_0_1_0_1_1_1_0_0()), new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1()));
		match_methodRef_LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLTTerminalRuleCall_1_1_4_0_1_1_1_0_0()), new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1()));
		match_methodRef_RBRTerminalRuleCall_2_2_q = new TokenAlias(false, true, grammarAccess.getMethodRefAccess().getRBRTerminalRuleCall_2_2());
		match_methodRef_____LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1___GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q__q = new GroupAlias(false, true, new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLTTerminalRuleCall_1_0_1_0_1_1_1_0_0()), new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1())), new TokenAlias(false, true, grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_0_1_0_1_1_1_2()));
		match_methodRef_____LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1___GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q__q = new GroupAlias(false, true, new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLTTerminalRuleCall_1_1_4_0_1_1_1_0_0()), new TokenAlias(false, false, grammarAccess.getMethodRefAccess().getLT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1())), new TokenAlias(false, true, grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_1_4_0_1_1_1_2()));
		match_method_CommaKeyword_5_1_0_q = new TokenAlias(false, true, grammarAccess.getMethodAccess().getCommaKeyword_5_1_0());
		// Four branches are passed, so the alternative has one more choice than the two-branch
		// ones. The first branch wraps a parser rule call, CONST, while the other three are
		// terminal rule calls.
		match_moduleConst_CONSTParserRuleCall_1_3_or_USETerminalRuleCall_1_2_or_VALTerminalRuleCall_1_0_or_VARTerminalRuleCall_1_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getModuleConstAccess().getCONSTParserRuleCall_1_3()), new TokenAlias(false, false, grammarAccess.getModuleConstAccess().getUSETerminalRuleCall_1_2()), new TokenAlias(false, false, grammarAccess.getModuleConstAccess().getVALTerminalRuleCall_1_0()), new TokenAlias(false, false, grammarAccess.getModuleConstAccess().getVARTerminalRuleCall_1_1()));
		match_objectField_USETerminalRuleCall_2_2_or_VARTerminalRuleCall_2_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getObjectFieldAccess().getUSETerminalRuleCall_2_2()), new TokenAlias(false, false, grammarAccess.getObjectFieldAccess().getVARTerminalRuleCall_2_1()));
		match_paramsWithAnn_RBRTerminalRuleCall_3_q = new TokenAlias(false, true, grammarAccess.getParamsWithAnnAccess().getRBRTerminalRuleCall_3());
		match_params_NLTerminalRuleCall_2_a = new TokenAlias(true, true, grammarAccess.getParamsAccess().getNLTerminalRuleCall_2());
		match_params_NLTerminalRuleCall_3_1_0_a = new TokenAlias(true, true, grammarAccess.getParamsAccess().getNLTerminalRuleCall_3_1_0());
		match_params_NLTerminalRuleCall_3_1_2_a = new TokenAlias(true, true, grammarAccess.getParamsAccess().getNLTerminalRuleCall_3_1_2());
		// The inner NL is (true, true) and RBR is (false, false), and the group as a whole is
		// optional. So either nothing is written, or any number of line breaks followed by exactly
		// one ')'.
		match_params___NLTerminalRuleCall_4_0_a_RBRTerminalRuleCall_4_1__q = new GroupAlias(false, true, new TokenAlias(true, true, grammarAccess.getParamsAccess().getNLTerminalRuleCall_4_0()), new TokenAlias(false, false, grammarAccess.getParamsAccess().getRBRTerminalRuleCall_4_1()));
		match_primary_LBRTerminalRuleCall_0_0_1_q = new TokenAlias(false, true, grammarAccess.getPrimaryAccess().getLBRTerminalRuleCall_0_0_1());
		// The flags here sit on the AlternativeAlias and not on its branches. (true, true) repeats
		// the choice zero or more times, and each repetition picks LBR or LBR_EXPR.
		match_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__a = new AlternativeAlias(true, true, new TokenAlias(false, false, grammarAccess.getPrimaryAccess().getLBRTerminalRuleCall_0_0_1()), new TokenAlias(false, false, grammarAccess.getPrimaryAccess().getLBR_EXPRTerminalRuleCall_0_0_0()));
		match_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__p = new AlternativeAlias(true, false, new TokenAlias(false, false, grammarAccess.getPrimaryAccess().getLBRTerminalRuleCall_0_0_1()), new TokenAlias(false, false, grammarAccess.getPrimaryAccess().getLBR_EXPRTerminalRuleCall_0_0_0()));
		// A repeatable, optional group whose members are both optional. One repetition may
		// therefore hold just LBR_EXPR, just LBR, both in that order, or neither.
		match_primary___LBR_EXPRTerminalRuleCall_0_0_0_q_LBRTerminalRuleCall_0_0_1_q__a = new GroupAlias(true, true, new TokenAlias(false, true, grammarAccess.getPrimaryAccess().getLBR_EXPRTerminalRuleCall_0_0_0()), new TokenAlias(false, true, grammarAccess.getPrimaryAccess().getLBRTerminalRuleCall_0_0_1()));
		match_staticFeature_CommaKeyword_1_1_1_1_0_a = new TokenAlias(true, true, grammarAccess.getStaticFeatureAccess().getCommaKeyword_1_1_1_1_0());
		match_staticFeature_CommaKeyword_1_1_1_1_0_p = new TokenAlias(true, false, grammarAccess.getStaticFeatureAccess().getCommaKeyword_1_1_1_1_0());
		match_staticFeature_GreaterThanSignKeyword_1_1_2_q = new TokenAlias(false, true, grammarAccess.getStaticFeatureAccess().getGreaterThanSignKeyword_1_1_2());
		match_staticFeature___LTTerminalRuleCall_1_1_0_GreaterThanSignKeyword_1_1_2_q__q = new GroupAlias(false, true, new TokenAlias(false, false, grammarAccess.getStaticFeatureAccess().getLTTerminalRuleCall_1_1_0()), new TokenAlias(false, true, grammarAccess.getStaticFeatureAccess().getGreaterThanSignKeyword_1_1_2()));
		match_typeLiteral_LTTerminalRuleCall_1_0_or_LT_CMPTerminalRuleCall_1_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getTypeLiteralAccess().getLTTerminalRuleCall_1_0()), new TokenAlias(false, false, grammarAccess.getTypeLiteralAccess().getLT_CMPTerminalRuleCall_1_1()));
		match_typeName_CommaKeyword_0_3_2_1_0_a = new TokenAlias(true, true, grammarAccess.getTypeNameAccess().getCommaKeyword_0_3_2_1_0());
		match_typeName_CommaKeyword_0_3_2_1_0_p = new TokenAlias(true, false, grammarAccess.getTypeNameAccess().getCommaKeyword_0_3_2_1_0());
		match_typeName_GreaterThanSignKeyword_0_3_3_q = new TokenAlias(false, true, grammarAccess.getTypeNameAccess().getGreaterThanSignKeyword_0_3_3());
		match_typeName_LBRTerminalRuleCall_2_0_q = new TokenAlias(false, true, grammarAccess.getTypeNameAccess().getLBRTerminalRuleCall_2_0());
		// Last alias built. Any alias added here also needs a field and a branch in
		// emitUnassignedTokens, or its syntax goes to the generic fallback there.
		match_typeName_LTTerminalRuleCall_0_3_1_0_or_LT_CMPTerminalRuleCall_0_3_1_1 = new AlternativeAlias(false, false, new TokenAlias(false, false, grammarAccess.getTypeNameAccess().getLTTerminalRuleCall_0_3_1_0()), new TokenAlias(false, false, grammarAccess.getTypeNameAccess().getLT_CMPTerminalRuleCall_0_3_1_1()));
	}

	/**
	 * Called for a rule call whose value is not stored in the model, so the text must come from
	 * somewhere else. The called rule is compared by identity with each rule from the grammar
	 * access, and the matching get...Token method supplies the string. For example, a call to RBR
	 * passes the earlier checks and returns getRBRToken, which gives the parsed text when node is
	 * present and ')' otherwise.
	 */
	@Override
	protected String getUnassignedRuleCallToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// The == checks compare object identity, and each getter returns a different grammar rule,
		// so at most one branch matches and the order of the checks does not change the result.
		if (ruleCall.getRule() == grammarAccess.getARROWRule())
			return getARROWToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getASRule())
			return getASToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getATRule())
			return getATToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getAT_EMPTYRule())
			return getAT_EMPTYToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getBREAKRule())
			return getBREAKToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getCASERule())
			return getCASEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getCATCHRule())
			return getCATCHToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getCONSTRule())
			return getCONSTToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getCONSTRUCTORRule())
			return getCONSTRUCTORToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getCONTINUERule())
			return getCONTINUEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getDEFAULT_KWRule())
			return getDEFAULT_KWToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getDEFAULT_KW_UPRule())
			return getDEFAULT_KW_UPToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getDEF_OPRule())
			return getDEF_OPToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getDOTRule())
			return getDOTToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getDOT_SAFERule())
			return getDOT_SAFEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getDOWN_KWRule())
			return getDOWN_KWToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getDQUOTERule())
			return getDQUOTEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getELSERule())
			return getELSEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getENUMERATIONRule())
			return getENUMERATIONToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getEXCEPTIONRule())
			return getEXCEPTIONToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getEXCLRule())
			return getEXCLToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getFALSERule())
			return getFALSEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getFINALLYRule())
			return getFINALLYToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getFORRule())
			return getFORToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getGLOBAL_ENRule())
			return getGLOBAL_ENToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getGLOBAL_RURule())
			return getGLOBAL_RUToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getIFRule())
			return getIFToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getIMPORTRule())
			return getIMPORTToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getINRule())
			return getINToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getISRule())
			return getISToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getLBRRule())
			return getLBRToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getLBR_EXPRRule())
			return getLBR_EXPRToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getLCURLRule())
			return getLCURLToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getLTRule())
			return getLTToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getLT_CMPRule())
			return getLT_CMPToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getNEWRule())
			return getNEWToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getNEW_KWRule())
			return getNEW_KWToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getNLRule())
			return getNLToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getNSRule())
			return getNSToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getQUERYRule())
			return getQUERYToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getRBRRule())
			return getRBRToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getRCURLRule())
			return getRCURLToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getREQRule())
			return getREQToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getRETURNRule())
			return getRETURNToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getSCOPERule())
			return getSCOPEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getSEMICOLONRule())
			return getSEMICOLONToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getSHARPRule())
			return getSHARPToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getSTATIC_KWRule())
			return getSTATIC_KWToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getSTATIC_KW_UPRule())
			return getSTATIC_KW_UPToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getSTEPRule())
			return getSTEPToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getSTRUCTURERule())
			return getSTRUCTUREToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getTHISRule())
			return getTHISToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getTHROWRule())
			return getTHROWToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getTORule())
			return getTOToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getTRUERule())
			return getTRUEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getTRYRule())
			return getTRYToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getTYPERule())
			return getTYPEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getUNDEFINEDRule())
			return getUNDEFINEDToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getUNKNOWNRule())
			return getUNKNOWNToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getUSERule())
			return getUSEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getVALRule())
			return getVALToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getVARRule())
			return getVARToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getVOIDRule())
			return getVOIDToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getWHENRule())
			return getWHENToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getWHILERule())
			return getWHILEToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.get_ABSTRACTRule())
			return get_ABSTRACTToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.get_METHODRule())
			return get_METHODToken(semanticObject, ruleCall, node);
		else if (ruleCall.getRule() == grammarAccess.getLogSignRule())
			return getlogSignToken(semanticObject, ruleCall, node);
		// Reached only for a rule that no branch above names; such a call contributes no text to
		// the output.
		return "";
	}
	
	// ARROW:
	// '->';
	protected String getARROWToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// A non-null node is the parsed leaf for this call, and getTokenText returns its text as
		// it was written. The literal below applies only when no node exists, for example for
		// model elements created in code instead of parsed. Every get...Token method below follows
		// this same two-step rule.
		if (node != null)
			return getTokenText(node);
		// Default spelling, used only when node is null.
		return "->";
	}
	
	// AS:
	// 'as';
	protected String getASToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "as";
	}
	
	// AT:
	// '@';
	protected String getATToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "@";
	}
	
	// AT_EMPTY:
	// '@';
	protected String getAT_EMPTYToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// AT_EMPTY has the same default, '@', as AT. Which of the two rules was called is decided
		// in getUnassignedRuleCallToken, not by this text.
		if (node != null)
			return getTokenText(node);
		return "@";
	}
	
	// BREAK:
	// 'break';
	protected String getBREAKToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "break";
	}
	
	// CASE:
	// 'case';
	protected String getCASEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "case";
	}
	
	// CATCH:
	// 'catch';
	protected String getCATCHToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "catch";
	}
	
	// CONST:
	// 'const';
	protected String getCONSTToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "const";
	}
	
	// CONSTRUCTOR:
	// 'constructor';
	protected String getCONSTRUCTORToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "constructor";
	}
	
	// CONTINUE:
	// 'continue';
	protected String getCONTINUEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "continue";
	}
	
	// DEFAULT_KW:
	// 'default';
	protected String getDEFAULT_KWToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// Lower-case default for DEFAULT_KW; DEFAULT_KW_UP below is a separate rule whose default
		// starts with a capital letter.
		return "default";
	}
	
	// DEFAULT_KW_UP:
	// 'Default';
	protected String getDEFAULT_KW_UPToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// With a node present, the parsed casing is kept, so this default matters only for nodes
		// that do not exist yet.
		if (node != null)
			return getTokenText(node);
		return "Default";
	}
	
	// DEF_OP:
	// '??';
	protected String getDEF_OPToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// The two-character operator is returned as a single token string.
		return "??";
	}
	
	// DOT:
	// '.';
	protected String getDOTToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return ".";
	}
	
	// DOT_SAFE:
	// '?.';
	protected String getDOT_SAFEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// A single two-character token, kept apart from the one-character DOT default above.
		return "?.";
	}
	
	// DOWN_KW:
	// 'down';
	protected String getDOWN_KWToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "down";
	}
	
	// DQUOTE:
	// '"';
	protected String getDQUOTEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// When the node exists, the quote character comes from the source leaf itself.
		if (node != null)
			return getTokenText(node);
		// The backslash escapes the quote in the Java literal, so the returned text is one
		// double-quote character.
		return "\"";
	}
	
	// ELSE:
	// 'else';
	protected String getELSEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "else";
	}
	
	// ENUMERATION:
	// 'enum';
	protected String getENUMERATIONToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// The rule named ENUMERATION defaults to the shorter keyword 'enum'.
		return "enum";
	}
	
	// EXCEPTION:
	// 'exception';
	protected String getEXCEPTIONToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "exception";
	}
	
	// EXCL:
	// '!';
	protected String getEXCLToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "!";
	}
	
	// FALSE:
	// 'False';
	protected String getFALSEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// Capitalized default; TRUE and UNDEFINED below follow the same capitalization.
		return "False";
	}
	
	// FINALLY:
	// 'finally';
	protected String getFINALLYToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "finally";
	}
	
	// FOR:
	// 'for';
	protected String getFORToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "for";
	}
	
	// GLOBAL_EN:
	// 'global';
	protected String getGLOBAL_ENToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "global";
	}
	
	// GLOBAL_RU:
	// 'глобальный';
	protected String getGLOBAL_RUToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// With a node present, the branch's parsed text is returned, so a file that used the
		// Cyrillic keyword keeps it.
		if (node != null)
			return getTokenText(node);
		return "глобальный";
	}
	
	// IF:
	// 'if';
	protected String getIFToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "if";
	}
	
	// IMPORT:
	// 'import';
	protected String getIMPORTToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "import";
	}
	
	// IN:
	// 'in';
	protected String getINToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "in";
	}
	
	// IS:
	// 'is';
	protected String getISToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "is";
	}
	
	// LBR:
	// '(';
	protected String getLBRToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "(";
	}
	
	// LBR_EXPR:
	// '(';
	protected String getLBR_EXPRToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// Same '(' default as LBR. The lambdaShort and primary aliases treat the two rules as
		// alternatives, and the source node decides which one is written.
		if (node != null)
			return getTokenText(node);
		return "(";
	}
	
	// LCURL:
	// '{';
	protected String getLCURLToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "{";
	}
	
	// LT:
	// '<';
	protected String getLTToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "<";
	}
	
	// LT_CMP:
	// '<';
	protected String getLT_CMPToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// Same '<' default as LT. The LT-or-LT_CMP alternatives in collectionInitializer,
		// methodRef, typeLiteral and typeName rely on this when no node is present.
		if (node != null)
			return getTokenText(node);
		return "<";
	}
	
	// NEW:
	// 'new';
	protected String getNEWToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "new";
	}
	
	// NEW_KW:
	// 'new';
	protected String getNEW_KWToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// NEW and NEW_KW are distinct rules that both default to 'new'.
		if (node != null)
			return getTokenText(node);
		return "new";
	}
	
	// NL:
	// '\r\n';
	protected String getNLToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// Keeping the parsed text here preserves each line break exactly as it appeared in the
		// source.
		if (node != null)
			return getTokenText(node);
		// Default line break is the two characters CR and LF, used only for NL calls without a
		// source node.
		return "\r\n";
	}
	
	// NS:
	// '::';
	protected String getNSToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// Returned as one two-character token.
		return "::";
	}
	
	// QUERY:
	// 'Query';
	protected String getQUERYToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "Query";
	}
	
	// RBR:
	// ')';
	protected String getRBRToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return ")";
	}
	
	// RCURL:
	// '}';
	protected String getRCURLToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "}";
	}
	
	// REQ:
	// 'req';
	protected String getREQToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "req";
	}
	
	// RETURN:
	// 'return';
	protected String getRETURNToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "return";
	}
	
	// SCOPE:
	// 'scope';
	protected String getSCOPEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "scope";
	}
	
	// SEMICOLON:
	// ';';
	protected String getSEMICOLONToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return ";";
	}
	
	// SHARP:
	// '#';
	protected String getSHARPToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "#";
	}
	
	// STATIC_KW:
	// 'static';
	protected String getSTATIC_KWToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// Lower-case default; STATIC_KW_UP below is the separate capitalized rule.
		return "static";
	}
	
	// STATIC_KW_UP:
	// 'Static';
	protected String getSTATIC_KW_UPToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// Capitalized counterpart of STATIC_KW.
		return "Static";
	}
	
	// STEP:
	// 'step';
	protected String getSTEPToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "step";
	}
	
	// STRUCTURE:
	// 'structure';
	protected String getSTRUCTUREToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "structure";
	}
	
	// THIS:
	// 'this';
	protected String getTHISToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "this";
	}
	
	// THROW:
	// 'throw';
	protected String getTHROWToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "throw";
	}
	
	// TO:
	// 'to';
	protected String getTOToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "to";
	}
	
	// TRUE:
	// 'True';
	protected String getTRUEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "True";
	}
	
	// TRY:
	// 'try';
	protected String getTRYToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "try";
	}
	
	// TYPE:
	// 'Type';
	protected String getTYPEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// Capitalized default for the rule named TYPE.
		return "Type";
	}
	
	// UNDEFINED:
	// 'Undefined';
	protected String getUNDEFINEDToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "Undefined";
	}
	
	// UNKNOWN:
	// 'unknown';
	protected String getUNKNOWNToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// Lower-case, unlike the capitalized UNDEFINED default above.
		return "unknown";
	}
	
	// USE:
	// 'use';
	protected String getUSEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// USE is a branch of both the objectField and moduleConst alternatives, so this default
		// applies in either place when no node exists.
		return "use";
	}
	
	// VAL:
	// 'val';
	protected String getVALToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "val";
	}
	
	// VAR:
	// 'var';
	protected String getVARToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "var";
	}
	
	// VOID:
	// 'void';
	protected String getVOIDToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "void";
	}
	
	// WHEN:
	// 'when';
	protected String getWHENToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "when";
	}
	
	// WHILE:
	// 'while';
	protected String getWHILEToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		return "while";
	}
	
	// _ABSTRACT:
	// 'abstract';
	protected String get_ABSTRACTToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// The rule named _ABSTRACT defaults to the keyword without the underscore.
		return "abstract";
	}
	
	// _METHOD:
	// 'method';
	protected String get_METHODToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		if (node != null)
			return getTokenText(node);
		// The rule named _METHOD defaults to the keyword without the underscore.
		return "method";
	}
	
	// logSign:
	// 'not';
	protected String getlogSignToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// Reached through the last branch of getUnassignedRuleCallToken, which matches the rule
		// from getLogSignRule.
		if (node != null)
			return getTokenText(node);
		// Default text for the logSign rule.
		return "not";
	}
	
	/**
	 * Called for each transition between two model elements. When the grammar allows several token
	 * sequences there, this method decides which one to write by replaying the source nodes
	 * between fromNode and toNode. Each ambiguous syntax is sent to its emit_ hook, or to
	 * acceptNodes directly when it matches no alias.
	 */
	@Override
	protected void emitUnassignedTokens(EObject semanticObject, ISynTransition transition, INode fromNode, INode toNode) {
		// A transition with no ambiguous syntax has only one way to be written, and the base class
		// writes it without help. Returning here also skips the node collection below.
		if (transition.getAmbiguousSyntaxes().isEmpty()) return;
		// Gathers the nodes between the two positions once per transition, so each ambiguous
		// syntax in the loop filters the same list.
		List<INode> transitionNodes = collectNodes(fromNode, toNode);
		// A transition may hold several ambiguous syntaxes; each is handled in turn, in the order
		// the transition returns them.
		for (AbstractElementAlias syntax : transition.getAmbiguousSyntaxes()) {
			// Keeps only the collected nodes that belong to this syntax. For example, for a
			// trailing optional comma the list holds the comma leaf if the source had one and is
			// empty if it did not.
			List<INode> syntaxNodes = getNodesFor(transitionNodes, syntax);
			// The first alias equal to the syntax selects its emit_ hook; a syntax equal to none
			// of them goes to the plain acceptNodes call after the last branch. Each branch passes
			// getLastNavigableState as the state from which the ambiguous part starts, together
			// with the filtered nodes.
			if(match_abstractMethod_CommaKeyword_5_1_0_q.equals(syntax))
				emit_abstractMethod_CommaKeyword_5_1_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_bslEnum_CommaKeyword_3_1_0_q.equals(syntax))
				emit_bslEnum_CommaKeyword_3_1_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_CommaKeyword_1_1_1_0_a.equals(syntax))
				emit_collectionInitializer_CommaKeyword_1_1_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_CommaKeyword_1_1_1_0_p.equals(syntax))
				emit_collectionInitializer_CommaKeyword_1_1_1_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_CommaKeyword_2_0_1_1_2_q.equals(syntax))
				emit_collectionInitializer_CommaKeyword_2_0_1_1_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_CommaKeyword_2_1_1_2_1_0_3_q.equals(syntax))
				emit_collectionInitializer_CommaKeyword_2_1_1_2_1_0_3_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_CommaKeyword_2_1_1_2_1_1_1_q.equals(syntax))
				emit_collectionInitializer_CommaKeyword_2_1_1_2_1_1_1_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1.equals(syntax))
				emit_collectionInitializer_LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_RCURLTerminalRuleCall_2_1_1_2_1_0_4_q.equals(syntax))
				emit_collectionInitializer_RCURLTerminalRuleCall_2_1_1_2_1_0_4_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_RightSquareBracketKeyword_2_0_1_0_q.equals(syntax))
				emit_collectionInitializer_RightSquareBracketKeyword_2_0_1_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_RightSquareBracketKeyword_2_0_1_1_3_q.equals(syntax))
				emit_collectionInitializer_RightSquareBracketKeyword_2_0_1_1_3_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_collectionInitializer_____LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1___GreaterThanSignKeyword_1_2__q.equals(syntax))
				emit_collectionInitializer_____LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1___GreaterThanSignKeyword_1_2__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_a.equals(syntax))
				emit_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_p.equals(syntax))
				emit_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_featureResolving_GreaterThanSignKeyword_2_0_3_1_1_2_q.equals(syntax))
				emit_featureResolving_GreaterThanSignKeyword_2_0_3_1_1_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_featureResolving_NLTerminalRuleCall_2_0_0_a.equals(syntax))
				emit_featureResolving_NLTerminalRuleCall_2_0_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_featureResolving_RightSquareBracketKeyword_2_1_3_q.equals(syntax))
				emit_featureResolving_RightSquareBracketKeyword_2_1_3_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_featureResolving___LTTerminalRuleCall_2_0_3_1_1_0_GreaterThanSignKeyword_2_0_3_1_1_2_q__q.equals(syntax))
				emit_featureResolving___LTTerminalRuleCall_2_0_3_1_1_0_GreaterThanSignKeyword_2_0_3_1_1_2_q__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_funcTypeName_RBRTerminalRuleCall_3_q.equals(syntax))
				emit_funcTypeName_RBRTerminalRuleCall_3_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_globalAccess_GLOBAL_ENTerminalRuleCall_1_0_or_GLOBAL_RUTerminalRuleCall_1_1.equals(syntax))
				emit_globalAccess_GLOBAL_ENTerminalRuleCall_1_0_or_GLOBAL_RUTerminalRuleCall_1_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_ifStatement_NLTerminalRuleCall_3_1_p.equals(syntax))
				emit_ifStatement_NLTerminalRuleCall_3_1_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_lambdaParameter_ColonKeyword_1_0_q.equals(syntax))
				emit_lambdaParameter_ColonKeyword_1_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_lambdaShort_LBRTerminalRuleCall_0_1_1_0_or_LBR_EXPRTerminalRuleCall_0_1_1_1.equals(syntax))
				emit_lambdaShort_LBRTerminalRuleCall_0_1_1_0_or_LBR_EXPRTerminalRuleCall_0_1_1_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_a.equals(syntax))
				emit_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_p.equals(syntax))
				emit_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_CommaKeyword_1_1_3_1_1_0_a.equals(syntax))
				emit_methodRef_CommaKeyword_1_1_3_1_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_CommaKeyword_1_1_3_1_1_0_p.equals(syntax))
				emit_methodRef_CommaKeyword_1_1_3_1_1_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_a.equals(syntax))
				emit_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_p.equals(syntax))
				emit_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_CommaKeyword_2_1_2_q.equals(syntax))
				emit_methodRef_CommaKeyword_2_1_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q.equals(syntax))
				emit_methodRef_GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_GreaterThanSignKeyword_1_1_3_2_q.equals(syntax))
				emit_methodRef_GreaterThanSignKeyword_1_1_3_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q.equals(syntax))
				emit_methodRef_GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1.equals(syntax))
				emit_methodRef_LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1.equals(syntax))
				emit_methodRef_LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_RBRTerminalRuleCall_2_2_q.equals(syntax))
				emit_methodRef_RBRTerminalRuleCall_2_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_____LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1___GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q__q.equals(syntax))
				emit_methodRef_____LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1___GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_methodRef_____LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1___GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q__q.equals(syntax))
				emit_methodRef_____LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1___GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_method_CommaKeyword_5_1_0_q.equals(syntax))
				emit_method_CommaKeyword_5_1_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_moduleConst_CONSTParserRuleCall_1_3_or_USETerminalRuleCall_1_2_or_VALTerminalRuleCall_1_0_or_VARTerminalRuleCall_1_1.equals(syntax))
				emit_moduleConst_CONSTParserRuleCall_1_3_or_USETerminalRuleCall_1_2_or_VALTerminalRuleCall_1_0_or_VARTerminalRuleCall_1_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_objectField_USETerminalRuleCall_2_2_or_VARTerminalRuleCall_2_1.equals(syntax))
				emit_objectField_USETerminalRuleCall_2_2_or_VARTerminalRuleCall_2_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_paramsWithAnn_RBRTerminalRuleCall_3_q.equals(syntax))
				emit_paramsWithAnn_RBRTerminalRuleCall_3_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_params_NLTerminalRuleCall_2_a.equals(syntax))
				emit_params_NLTerminalRuleCall_2_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_params_NLTerminalRuleCall_3_1_0_a.equals(syntax))
				emit_params_NLTerminalRuleCall_3_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_params_NLTerminalRuleCall_3_1_2_a.equals(syntax))
				emit_params_NLTerminalRuleCall_3_1_2_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_params___NLTerminalRuleCall_4_0_a_RBRTerminalRuleCall_4_1__q.equals(syntax))
				emit_params___NLTerminalRuleCall_4_0_a_RBRTerminalRuleCall_4_1__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_primary_LBRTerminalRuleCall_0_0_1_q.equals(syntax))
				emit_primary_LBRTerminalRuleCall_0_0_1_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__a.equals(syntax))
				emit_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__p.equals(syntax))
				emit_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_primary___LBR_EXPRTerminalRuleCall_0_0_0_q_LBRTerminalRuleCall_0_0_1_q__a.equals(syntax))
				emit_primary___LBR_EXPRTerminalRuleCall_0_0_0_q_LBRTerminalRuleCall_0_0_1_q__a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_staticFeature_CommaKeyword_1_1_1_1_0_a.equals(syntax))
				emit_staticFeature_CommaKeyword_1_1_1_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_staticFeature_CommaKeyword_1_1_1_1_0_p.equals(syntax))
				emit_staticFeature_CommaKeyword_1_1_1_1_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_staticFeature_GreaterThanSignKeyword_1_1_2_q.equals(syntax))
				emit_staticFeature_GreaterThanSignKeyword_1_1_2_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_staticFeature___LTTerminalRuleCall_1_1_0_GreaterThanSignKeyword_1_1_2_q__q.equals(syntax))
				emit_staticFeature___LTTerminalRuleCall_1_1_0_GreaterThanSignKeyword_1_1_2_q__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_typeLiteral_LTTerminalRuleCall_1_0_or_LT_CMPTerminalRuleCall_1_1.equals(syntax))
				emit_typeLiteral_LTTerminalRuleCall_1_0_or_LT_CMPTerminalRuleCall_1_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_typeName_CommaKeyword_0_3_2_1_0_a.equals(syntax))
				emit_typeName_CommaKeyword_0_3_2_1_0_a(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_typeName_CommaKeyword_0_3_2_1_0_p.equals(syntax))
				emit_typeName_CommaKeyword_0_3_2_1_0_p(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_typeName_GreaterThanSignKeyword_0_3_3_q.equals(syntax))
				emit_typeName_GreaterThanSignKeyword_0_3_3_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_typeName_LBRTerminalRuleCall_2_0_q.equals(syntax))
				emit_typeName_LBRTerminalRuleCall_2_0_q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_typeName_LTTerminalRuleCall_0_3_1_0_or_LT_CMPTerminalRuleCall_0_3_1_1.equals(syntax))
				emit_typeName_LTTerminalRuleCall_0_3_1_0_or_LT_CMPTerminalRuleCall_0_3_1_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else acceptNodes(getLastNavigableState(), syntaxNodes);
		}
	}

	/**
	 * Hook for the optional comma of abstractMethod. Like every emit_ method here, it only
	 * forwards to acceptNodes, so overriding one hook changes the output for one ambiguity and
	 * leaves the others alone.
	 */
	protected void emit_abstractMethod_CommaKeyword_5_1_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		// A non-empty node list is written back as it was in the source; with an empty list the
		// base class picks a default path from the given state.
		acceptNodes(transition, nodes);
	}
	
	protected void emit_bslEnum_CommaKeyword_3_1_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The nodes passed here are the commas found in the source at this spot, possibly none, since
	 * the alias allows zero.
	 */
	protected void emit_collectionInitializer_CommaKeyword_1_1_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The _p twin of the hook above; the list normally holds at least one comma node, as the alias
	 * requires one or more.
	 */
	protected void emit_collectionInitializer_CommaKeyword_1_1_1_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_collectionInitializer_CommaKeyword_2_0_1_1_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_collectionInitializer_CommaKeyword_2_1_1_2_1_0_3_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_collectionInitializer_CommaKeyword_2_1_1_2_1_1_1_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The source node decides which of LT or LT_CMP is replayed, even though both default to '<'.
	 */
	protected void emit_collectionInitializer_LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_collectionInitializer_RCURLTerminalRuleCall_2_1_1_2_1_0_4_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_collectionInitializer_RightSquareBracketKeyword_2_0_1_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_collectionInitializer_RightSquareBracketKeyword_2_0_1_1_3_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Receives the nodes of the whole optional '<' '>' group as one list, so the pair is kept or
	 * dropped together.
	 */
	protected void emit_collectionInitializer_____LTTerminalRuleCall_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1___GreaterThanSignKeyword_1_2__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_featureResolving_CommaKeyword_2_0_3_1_1_1_1_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_featureResolving_GreaterThanSignKeyword_2_0_3_1_1_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Receives every NL node found at this spot. A source with two line breaks here passes two
	 * nodes, and both are written back.
	 */
	protected void emit_featureResolving_NLTerminalRuleCall_2_0_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_featureResolving_RightSquareBracketKeyword_2_1_3_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The list may hold a lone '<' with no '>', because the '>' member of this group is optional.
	 */
	protected void emit_featureResolving___LTTerminalRuleCall_2_0_3_1_1_0_GreaterThanSignKeyword_2_0_3_1_1_2_q__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_funcTypeName_RBRTerminalRuleCall_3_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The replayed node is what keeps 'global' or 'глобальный' as the source wrote it.
	 */
	protected void emit_globalAccess_GLOBAL_ENTerminalRuleCall_1_0_or_GLOBAL_RUTerminalRuleCall_1_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Unlike the NL hook of featureResolving, this one sits on a one-or-more alias.
	 */
	protected void emit_ifStatement_NLTerminalRuleCall_3_1_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_lambdaParameter_ColonKeyword_1_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Chooses between LBR and LBR_EXPR in lambdaShort by replaying the parsed bracket.
	 */
	protected void emit_lambdaShort_LBRTerminalRuleCall_0_1_1_0_or_LBR_EXPRTerminalRuleCall_0_1_1_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The methodRef hooks come in _a and _p pairs, one per comma position in the rule, all with
	 * the same body.
	 */
	protected void emit_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_CommaKeyword_1_0_1_0_1_1_1_1_1_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_CommaKeyword_1_1_3_1_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_CommaKeyword_1_1_3_1_1_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_CommaKeyword_1_1_4_0_1_1_1_1_1_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_CommaKeyword_2_1_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_GreaterThanSignKeyword_1_1_3_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The LT-or-LT_CMP choice at this methodRef position; the same choice at another position has
	 * its own hook two methods below.
	 */
	protected void emit_methodRef_LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_RBRTerminalRuleCall_2_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Handles the optional (LT or LT_CMP) then optional '>' group as one unit for this methodRef
	 * position.
	 */
	protected void emit_methodRef_____LTTerminalRuleCall_1_0_1_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1___GreaterThanSignKeyword_1_0_1_0_1_1_1_2_q__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_methodRef_____LTTerminalRuleCall_1_1_4_0_1_1_1_0_0_or_LT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1___GreaterThanSignKeyword_1_1_4_0_1_1_1_2_q__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_method_CommaKeyword_5_1_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Replays whichever of CONST, USE, VAL or VAR the source used before the module constant.
	 */
	protected void emit_moduleConst_CONSTParserRuleCall_1_3_or_USETerminalRuleCall_1_2_or_VALTerminalRuleCall_1_0_or_VARTerminalRuleCall_1_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_objectField_USETerminalRuleCall_2_2_or_VARTerminalRuleCall_2_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_paramsWithAnn_RBRTerminalRuleCall_3_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Zero or more line breaks in params; the two hooks after it handle other NL positions in the
	 * same rule.
	 */
	protected void emit_params_NLTerminalRuleCall_2_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_params_NLTerminalRuleCall_3_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_params_NLTerminalRuleCall_3_1_2_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * The list holds any line breaks and the closing ')' of params together, because the group is
	 * optional as a whole.
	 */
	protected void emit_params___NLTerminalRuleCall_4_0_a_RBRTerminalRuleCall_4_1__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_primary_LBRTerminalRuleCall_0_0_1_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Zero or more opening brackets of primary, each of which may be LBR or LBR_EXPR.
	 */
	protected void emit_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Same choice as the previous hook, on the alias that requires at least one bracket.
	 */
	protected void emit_primary___LBRTerminalRuleCall_0_0_1_or_LBR_EXPRTerminalRuleCall_0_0_0__p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Receives the nodes for the repeated group of optional LBR_EXPR and LBR, the third bracket
	 * shape in primary.
	 */
	protected void emit_primary___LBR_EXPRTerminalRuleCall_0_0_0_q_LBRTerminalRuleCall_0_0_1_q__a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_staticFeature_CommaKeyword_1_1_1_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_staticFeature_CommaKeyword_1_1_1_1_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_staticFeature_GreaterThanSignKeyword_1_1_2_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Group hook for staticFeature, where the '>' after '<' may be missing.
	 */
	protected void emit_staticFeature___LTTerminalRuleCall_1_1_0_GreaterThanSignKeyword_1_1_2_q__q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_typeLiteral_LTTerminalRuleCall_1_0_or_LT_CMPTerminalRuleCall_1_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_typeName_CommaKeyword_0_3_2_1_0_a(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_typeName_CommaKeyword_0_3_2_1_0_p(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	protected void emit_typeName_GreaterThanSignKeyword_0_3_3_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Optional '(' in typeName; an empty list leaves the choice to the base class.
	 */
	protected void emit_typeName_LBRTerminalRuleCall_2_0_q(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Last hook, for the LT-or-LT_CMP choice in typeName. Its alias is the final equals check
	 * before the fallback in emitUnassignedTokens.
	 */
	protected void emit_typeName_LTTerminalRuleCall_0_3_1_0_or_LT_CMPTerminalRuleCall_0_3_1_1(EObject semanticObject, ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
	
}
