/*
 * Runs extra syntax checks on a parsed BSL model. It visits the model object and all its contents
 * and collects the problems as a list of BslSyntaxError. Each element is sent to at most one
 * type-specific check. Invocations, params containers and chain parts also get bracket and
 * safe-chain checks, and every element gets keyword checks. Line-break checks run only when the
 * caller reports no earlier errors. Most checks read the Xtext node model and match leaf nodes
 * against grammar elements that are looked up once from BslGrammarAccess in the constructor and
 * kept in fields.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.internal.IMessageList;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.Invocation;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.PatternLiteral;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.parser.BslSyntaxError;
import com.e1c.g5rt.xbsl.language.services.BslGrammarAccess;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.google.inject.Inject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.EnumLiteralDeclaration;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.ILeafNode;
import org.eclipse.xtext.nodemodel.INode;

public class BslModuleValidator implements IAdditionalBslValidator {

	private final BslGrammarAccess grammarAccess;
	private final RichStringValidator stringBinder;
	private final NLValidator nlValidator;
	private final KeywordsValidator kwValidator;
	/**
	 * Maps the grammar element of each opening bracket to every grammar element that may close it.
	 * It is built once by getOpenToCloseBracketRules and read by checkEndBracket.
	 */
	private final Multimap<EObject, EObject> openToCloseBracketRules;
	/**
	 * Each list below holds the grammar elements that one check looks for in the node model. Lists
	 * with two entries cover parallel grammar rules or the two case variants of a keyword.
	 */
	private final List<EObject> openIndexRules;
	private final List<EObject>  methParamsComma;
	private final List<EObject> funcColon;
	private final List<EObject> moduleConst;
	private final List<EObject> objFieldUse;
	private final List<EObject> objFieldReq2;
	private final List<EObject> lambdaParamColon;
	private final List<EObject> methRefComma;
	private final List<EObject> primaryCloseBr;
	
	/**
	 * Records the error with the default code. That code never reaches SyntaxErrorsHolder, so such
	 * errors exist only in the returned list.
	 */
	static void error(INode node, AstNode ast, String message, List<BslSyntaxError> errors) {
		error(node, ast, message, errors, BslSyntaxErrorCode.DEFAULT);
	}
	
	/**
	 * Overload without a node, so the error is placed by the AST node alone.
	 */
	static void error(AstNode ast, String message, List<BslSyntaxError> errors) {
		error(ast, message, errors, BslSyntaxErrorCode.DEFAULT);
	}
	
	/**
	 * Appends the error to the shared list. Any non-default code is also saved against the AST
	 * node in SyntaxErrorsHolder.
	 */
	static void error(INode node, AstNode ast, String message, List<BslSyntaxError> errors, BslSyntaxErrorCode code) {
		errors.add(new BslSyntaxError(node, ast, message, code));
		if (!code.equals(BslSyntaxErrorCode.DEFAULT)) {
			SyntaxErrorsHolder.saveSyntaxError(ast, code);
		}
	}
	
	static void error(AstNode ast, String message, List<BslSyntaxError> errors, BslSyntaxErrorCode code) {
		errors.add(new BslSyntaxError(ast, message, code));
		if (!code.equals(BslSyntaxErrorCode.DEFAULT)) {
			SyntaxErrorsHolder.saveSyntaxError(ast, code);
		}
	}

	/**
	 * nlValidator must be built before stringBinder, because the RichStringValidator is given the
	 * NLValidator instance.
	 */
	@Inject
	public BslModuleValidator(BslGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
		nlValidator = new NLValidator(grammarAccess);
		stringBinder = new RichStringValidator(grammarAccess, nlValidator);
		kwValidator = new KeywordsValidator(grammarAccess);
		openToCloseBracketRules = getOpenToCloseBracketRules();

		// This is the opening '[' of an index access. checkIndexAccess uses it to place the error
		// for a missing index expression.
		openIndexRules = Collections.singletonList(grammarAccess.getFeatureResolvingAccess().getLeftSquareBracketKeyword_2_1_1());
		// Both concrete and abstract method declarations have their own comma element, so a comma
		// from either rule counts.
		methParamsComma = Arrays.asList(grammarAccess.getMethodAccess().getCommaKeyword_5_1_0(), grammarAccess.getAbstractMethodAccess().getCommaKeyword_5_1_0());
		funcColon = Arrays.asList(grammarAccess.getMethodAccess().getHasReturnTypeColonKeyword_7_0_0(), grammarAccess.getAbstractMethodAccess().getHasReturnTypeColonKeyword_7_0_0());
		moduleConst = Arrays.asList(grammarAccess.getCONST_KWRule(), grammarAccess.getCONST_KW_UPRule());
		objFieldUse = Collections.singletonList(grammarAccess.getObjectFieldAccess().getUSETerminalRuleCall_2_2());
		objFieldReq2 = Collections.singletonList(grammarAccess.getObjectFieldAccess().getRequiredREQTerminalRuleCall_3_0());
		lambdaParamColon = Collections.singletonList(grammarAccess.getLambdaParameterAccess().getColonKeyword_1_0());
		methRefComma = Collections.singletonList(grammarAccess.getMethodRefAccess().getCommaKeyword_2_1_2());
		primaryCloseBr = Collections.singletonList(grammarAccess.getPrimaryAccess().getRBRTerminalRuleCall_0_2());
	}

	//@formatter:off
	//CHECKSTYLE:OFF
	@Override
	public List<BslSyntaxError> validate(@Nullable EObject modelObject, boolean hasErrors) {
		// A null model yields Collections.emptyList(), which is immutable, so callers must not add
		// to the result.
		if (modelObject == null) {
			return Collections.emptyList();
		}
		List<BslSyntaxError> errors = new ArrayList<>();
		// The root is checked on its own because EMF's eAllContents iterates only the descendants
		// and leaves out the object itself.
		checkModelElement(modelObject, errors, hasErrors);
		for (TreeIterator<EObject> allContents = modelObject.eAllContents(); allContents.hasNext();) {
			EObject nextObject = allContents.next();
			checkModelElement(nextObject, errors, hasErrors);
		}
		return errors;
	}
	
	private void checkModelElement(EObject nextObject, List<BslSyntaxError> errors, boolean hasErrors) {
		// These two checks stand outside the else-if chain, so they run in addition to any
		// type-specific check below.
		if (nextObject instanceof Invocation || nextObject instanceof ParamsContainer) {
			checkEndBrackets((AstNode) nextObject, errors);
		}
		if (nextObject instanceof ChainPart) {
			checkSafeChain((ChainPart) nextObject, errors);
		}
		// Only the first matching branch runs. If an element matches more than one of these types,
		// the order of the branches decides which check it gets.
		if (nextObject instanceof StaticVariableAccess) {
			checkConstInMethod((StaticVariableAccess) nextObject, errors);
		} else if (nextObject instanceof MethodRef) {
			checkMethodRef((MethodRef) nextObject, errors);
		}
		else if (nextObject instanceof DynamicVariableAccess) {
			checkDynamicVariableAccess((DynamicVariableAccess) nextObject, errors);
		} else if (nextObject instanceof Method) {
			Method method = (Method) nextObject;
			checkParams(method.getParameters(), errors);
			if (method.isFunction()) {
				checkFunctionReturnTypes(method, errors);
			}
		} else if (nextObject instanceof ModuleConst) {
			checkModuleConst((ModuleConst) nextObject, errors);
		} else if (nextObject instanceof PatternLiteral) {
			checkPatternLiteral((PatternLiteral) nextObject, errors);
		} else if (nextObject instanceof ObjectField) {
			checkObjectField((ObjectField) nextObject, errors);
		} else if (nextObject instanceof IndexAccess) {
			checkIndexAccess((IndexAccess) nextObject, errors);
		} else if (nextObject instanceof GenTypeName) {
			checkGenTypeName((GenTypeName) nextObject, errors);
		} else if (nextObject instanceof FuncTypeName) {
			checkFuncTypeName((FuncTypeName) nextObject, errors);
		} else if (nextObject instanceof NamedParam) {
			checkNamedParam((NamedParam) nextObject, errors);
		} else if (nextObject instanceof GenParam) {
			checkGenParam((GenParam) nextObject, errors);
		} else if (nextObject instanceof RichString) {
			checkRichString((RichString) nextObject, errors);
		} else if (nextObject instanceof Lambda) {
			checkLambda((Lambda) nextObject, errors);
		} else if (nextObject instanceof StaticMethodInvocation) {
			checkStaticMethodInvocation((StaticMethodInvocation) nextObject, errors);
		} else if (nextObject instanceof DynamicMethodInvocation) {
			checkDynamicMethodInvocation((DynamicMethodInvocation) nextObject, errors);
		} else if (nextObject instanceof CollectionInitializer) {
			checkCollectionInitializer((CollectionInitializer) nextObject, errors);
		} else if (nextObject instanceof Annotation) {
			checkAnnotation((Annotation) nextObject, errors);
		} else if (nextObject instanceof BinaryExpression) {
			checkBinaryExpression((BinaryExpression) nextObject, errors);
		} else if (nextObject instanceof CreatorInvocation) {
			checkCreatorInvocation((CreatorInvocation) nextObject, errors);
		} else if (nextObject instanceof AssignExpression) {
			checkAssignExpression((AssignExpression) nextObject, errors);
		}
		
		kwValidator.validateKeywords(nextObject, errors);

		// When earlier errors exist, line-break validation is skipped for every element; keyword
		// validation above still runs.
		if (!hasErrors) {
			nlValidator.validateNL(nextObject, errors);
		}
	}

	private void checkAssignExpression(AssignExpression node, List<BslSyntaxError> errors) {
		// A missing right-hand side is reported at the last visible token of the expression, which
		// is the point where the expression was expected.
		if (node.getRight() == null) {
			error(G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(node)), node, IMessageList.Messages.expression_expected(), errors);
		}
	}

	private void checkCreatorInvocation(CreatorInvocation node, List<BslSyntaxError> errors) {
		// A creator invocation without a parameter list reports that "(" is expected after its
		// last visible token.
		if (node.getParams() == null) {
			error(G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(node)), node, IMessageList.Messages.expected__0("("), errors);
		}
	}

	private void checkBinaryExpression(BinaryExpression node, List<BslSyntaxError> errors) {
		if (node.getRight() == null) {
			error(G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(node)), node, IMessageList.Messages.expression_expected(), errors);
		}
	}

	private void checkGenParam(GenParam node, List<BslSyntaxError> errors) {
		// A generic parameter with no value reports a missing type at its last visible token.
		if (node.getValue() == null) {
			error(G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(node)), node, IMessageList.Messages.expected_type(), errors);
		}
	}

	private void checkStaticMethodInvocation(StaticMethodInvocation node, List<BslSyntaxError> errors) {
		// Checks for empty generic arguments between the static feature's '<' and '>'. There is
		// one opening form, given as a one-element list.
		checkGenArgs(node, Collections.singletonList(grammarAccess.getStaticFeatureAccess().getLTTerminalRuleCall_1_1_0()),
				grammarAccess.getStaticFeatureAccess().getCommaKeyword_1_1_1_1_0(),
				grammarAccess.getStaticFeatureAccess().getGreaterThanSignKeyword_1_1_2(), errors);
	}

	private void checkDynamicMethodInvocation(DynamicMethodInvocation node, List<BslSyntaxError> errors) {
		checkGenArgs(node, Collections.singletonList(grammarAccess.getFeatureResolvingAccess().getLTTerminalRuleCall_2_0_3_1_1_0()),
				grammarAccess.getFeatureResolvingAccess().getCommaKeyword_2_0_3_1_1_1_1_0(),
				grammarAccess.getFeatureResolvingAccess().getGreaterThanSignKeyword_2_0_3_1_1_2(), errors);
	}

	private void checkPatternLiteral(PatternLiteral literal, List<BslSyntaxError> errors) {
		// A null content is treated as empty, so it gives no error. Any newline in the content
		// means the pattern spans lines and is reported.
		int i = G5Strings.nullToEmptyString(literal.getContent()).indexOf('\n');
		if (i != -1) {
			error(literal, IMessageList.Messages.unexpected_NL(), errors);
		}
	}
	
	private void checkConstInMethod(StaticVariableAccess sva, List<BslSyntaxError> errors) {
		if (isConstInMethod(sva)) {
			error(sva, IMessageList.Messages.const_allowed_only_outside_methods(), errors);
		}
	}
	
	/**
	 * Returns true only for a StaticVariableAccess whose name equals one of the two literal
	 * spellings exactly. The comparison is case-sensitive, so other casings do not match.
	 */
	public static boolean isConstInMethod(Statement statement) {
		if (statement instanceof StaticVariableAccess) {
			StaticVariableAccess sva = (StaticVariableAccess) statement;
			return "конст".equals(sva.getName()) || "const".equals(sva.getName());
		}
		return false;
	}

	private void checkParams(EList<Parameter> parameters, List<BslSyntaxError> errors) {
		// With zero or one parameter there is no separator to check.
		if (parameters.size() <= 1) return;
		// Every parameter except the last must be followed by a comma. For three parameters, the
		// first two are checked, and each missing comma is reported at the end of the parameter
		// before it.
		for (int i=0; i < parameters.size() - 1; i++) {
			Parameter param = parameters.get(i);
			ICompositeNode node = G5NodeUtils.getNode(param);
			INode next = G5NodeUtils.getNextNotHiddenSibling(node);
			ILeafNode comma = G5NodeUtils.findStartStatementWord(next, methParamsComma);
			if (comma == null) {
				error(G5NodeUtils.getLastNotHidden(node), param, IMessageList.Messages.expected__0(","), errors);
			}
		}
	}

	private void checkNamedParam(NamedParam param, List<BslSyntaxError> errors) {
		if (param.getValue() == null) {
			error(G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(param)), param, IMessageList.Messages.expression_expected(), errors);
		}
	}

	private void checkMethodRef(MethodRef ref, List<BslSyntaxError> errors) {
		checkEndBrackets(ref, errors);
		// If the method-ref comma element is found at the start of the reference's node, it is
		// reported as a missing type at that comma.
		ILeafNode extraComma = G5NodeUtils.findStartStatementWord(G5NodeUtils.getNode(ref), methRefComma);
		if (extraComma != null) {
			error(extraComma, ref, IMessageList.Messages.expected_type(), errors);
		}
		// Each segment without a name gives its own error at the segment's last visible token.
		for (FeatureName seg : ref.getSegments()) {
			if (seg.getName() == null) {
				INode lnh = G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(seg));
				error(lnh, seg, IMessageList.Messages.expected_identifier(), errors);
			}
		}
		// The form of the reference decides where generic arguments may appear. A type literal
		// uses one grammar branch. Otherwise explicit generic params and the dot-after-generic
		// form are checked independently, so both may run. Each branch accepts either the LT or
		// the LT_CMP token as its opening.
		if (ref.getTypeLiteral() != null) {
			checkGenArgs(ref, Arrays.asList(grammarAccess.getMethodRefAccess().getLTTerminalRuleCall_1_0_1_0_1_1_1_0_0(), grammarAccess.getMethodRefAccess().getLT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1()),
					grammarAccess.getMethodRefAccess().getCommaKeyword_1_0_1_0_1_1_1_1_1_0(), grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_0_1_0_1_1_1_2(), errors);
		} else {
			if (ref.isExplicitGenParams()) {
				checkGenArgs(ref, Arrays.asList(grammarAccess.getMethodRefAccess().getExplicitGenParamsLTTerminalRuleCall_1_1_3_0_0_0(), grammarAccess.getMethodRefAccess().getExplicitGenParamsLT_CMPTerminalRuleCall_1_1_3_0_0_1()),
						grammarAccess.getMethodRefAccess().getCommaKeyword_1_1_3_1_1_0(), grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_1_3_2(), errors);
			}
			if (ref.isDotAfterGen()) {
				checkGenArgs(ref, Arrays.asList(grammarAccess.getMethodRefAccess().getLTTerminalRuleCall_1_1_4_0_1_1_1_0_0(), grammarAccess.getMethodRefAccess().getLT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1()),
						grammarAccess.getMethodRefAccess().getCommaKeyword_1_1_4_0_1_1_1_1_1_0(), grammarAccess.getMethodRefAccess().getGreaterThanSignKeyword_1_1_4_0_1_1_1_2(), errors);
			}
		}
	}

	private void checkLambda(Lambda lambda, List<BslSyntaxError> errors) {
		// Typed parameters are skipped. An untyped parameter that still has a colon is reported as
		// missing its type at that colon.
		for (Parameter param : lambda.getParameters()) {
			if (param.getTypes() != null) {
				continue;
			}
			ILeafNode colon = G5NodeUtils.findStartStatementWord(G5NodeUtils.getNode(param), lambdaParamColon);
			if (colon != null) {
				error(colon, param, IMessageList.Messages.expected_type(), errors);
			}
		}

		// Any statement in the body satisfies the lambda, so the checks below apply only to an
		// empty body.
		if (!lambda.getStatements().isEmpty()) {
			return;
		}

		ICompositeNode node = G5NodeUtils.getNode(lambda);
		// An empty body is allowed when the lambda's first visible token is the method keyword, in
		// either case variant. Otherwise an expression is expected after its last token.
		EObject grammarElement = G5NodeUtils.getFirstNotHidden(node).getGrammarElement();
		if (grammarElement instanceof RuleCall) {
			if (((RuleCall) grammarElement).getRule().equals(grammarAccess.get_METHOD_KW_UPRule()) || ((RuleCall) grammarElement).getRule().equals(grammarAccess.get_METHOD_KWRule())) {
				return;
			}
		}
		
		error(G5NodeUtils.getLastNotHidden(node), lambda, IMessageList.Messages.expression_expected(), errors);
	}

	private void checkAnnotation(Annotation ann, List<BslSyntaxError> errors) {
		// Reported only when both the name and the namespace are empty; either one alone is enough
		// to pass.
		if (G5Strings.isNullOrEmpty(ann.getName()) && ann.getNamespace().isEmpty()) {
			error(ann, IMessageList.Messages.expected_identifier(), errors);
		}
	}

	private void checkSafeChain(ChainPart chainPart, List<BslSyntaxError> errors) {
		// Only the last part of a chain is examined, so each chain is scanned once through its
		// full node.
		if (!AstUtil.isChainEnd(chainPart)) {
			return;
		}
		DynamicFeature safeStart = getSafeAccessStart(chainPart);
		if (safeStart == null || safeStart.getName() == null) {
			return;
		}
		// Only closing brackets at or after the name of the earliest safe-access part are
		// relevant. Brackets before it lie outside the safe section.
		int startOffset = G5NodeUtils.getNode(safeStart.getName()).getOffset();
		ICompositeNode elementNode = G5NodeUtils.getNode(chainPart);
		for (ILeafNode node : elementNode.getLeafNodes()) {
			if (node.getOffset() < startOffset) {
				continue;
			}
			// Only the primary expression's closing-bracket token is of interest; all other leaves
			// are ignored.
			if (!G5NodeUtils.checkRules(node, primaryCloseBr)) {
				continue;
			}
			EObject container = node.getSemanticElement();
			// The loop climbs from the bracket's semantic element toward the chain. Reaching a
			// NamedParam or IndexAccess first means the bracket belongs to an argument or an index
			// and is allowed. Reaching the chain itself means brackets cut the safe chain.
			while (!(container instanceof NamedParam) && !(container instanceof IndexAccess)) {
				if (container == chainPart) {
					error(node, chainPart, IMessageList.Messages.safe_chain_can_not_be_limited_with_brackets(), errors);
					break;
				}
				container = container.eContainer();
			}
		}
	}

	@Nullable
	private static DynamicFeature getSafeAccessStart(ChainPart node) {
		DynamicFeature start = null;
		ChainPart part = node;
		while (true) {
			if (part instanceof DynamicFeature && ((DynamicFeature) part).isSafe()) {
				start = (DynamicFeature) part;
			}
			if (!(part.getSource() instanceof ChainPart)) {
				break;
			}
			part = (ChainPart) part.getSource();
		}
		return start;
	}

	private void checkCollectionInitializer(CollectionInitializer collection, List<BslSyntaxError> errors) {
		// A comma at any of these three collection-initializer positions is a stray comma and is
		// reported as an unexpected token.
		INode comma = G5NodeUtils.findFirstNodeWithRuleOrNull(collection, Arrays.asList(
				grammarAccess.getCollectionInitializerAccess().getCommaKeyword_2_1_1_2_1_0_3(),
				grammarAccess.getCollectionInitializerAccess().getCommaKeyword_2_1_1_2_1_1_1(),
				grammarAccess.getCollectionInitializerAccess().getCommaKeyword_2_0_1_1_2()));

		if (comma != null) {
			error(comma, collection, IMessageList.Messages.unexpected_token__0(","), errors);
		}
		
		// The initializer's optional generic arguments are then checked for empty entries, opening
		// with either LT or LT_CMP.
		checkGenArgs(collection, Arrays.asList(
				grammarAccess.getCollectionInitializerAccess().getLTTerminalRuleCall_1_0_0(),
				grammarAccess.getCollectionInitializerAccess().getLT_CMPTerminalRuleCall_1_0_1()),
				grammarAccess.getCollectionInitializerAccess().getCommaKeyword_1_1_1_0(),
				grammarAccess.getCollectionInitializerAccess().getGreaterThanSignKeyword_1_2(), errors);
	}

	private void checkEndBrackets(AstNode invocation, List<BslSyntaxError> errors) {
		// A non-null pair means no closing bracket was found. It holds the node to report at and
		// the text of the expected bracket.
		Pair<INode, String> lastNode = checkEndBracket(invocation);
		if (lastNode != null) {
			error(lastNode.getFirst(), invocation, IMessageList.Messages.expected__0(lastNode.getSecond()), errors);
		}
	}

	private void checkDynamicVariableAccess(DynamicVariableAccess emptyFeatureAccess, List<BslSyntaxError> errors) {
		// An access with no name, for example after a trailing dot, reports a missing identifier
		// at its last visible token.
		if (emptyFeatureAccess.getName() == null) {
			INode lnh = G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(emptyFeatureAccess));
			error(lnh, emptyFeatureAccess, IMessageList.Messages.expected_identifier(), errors);
		}
	}

	private void checkFunctionReturnTypes(Method function, List<BslSyntaxError> errors) {
		if (function.getReturnTypes() != null) {
			return;
		}
		// A function without return types is reported at its return-type colon, found through the
		// funcColon elements.
		INode node = G5NodeUtils.findFirstNodeForRule(function, funcColon);
		error(node, function, IMessageList.Messages.expected_type(), errors);
	}
	
	private void checkModuleConst(ModuleConst val, List<BslSyntaxError> errors) {
		// At module level, only statements starting with the const keyword (either case variant)
		// are allowed. Anything else is reported.
		if (G5NodeUtils.findStartStatementWord(G5NodeUtils.getNode(val), moduleConst) == null) {
			error(val, IMessageList.Messages.only_const_allowed_outside_methods(), errors);
		}
	}

	private void checkObjectField(ObjectField field, List<BslSyntaxError> errors) {
		// The use keyword is not allowed on an object field. The REQ keyword matched in its later
		// grammar position is reported as having to come first.
		ILeafNode useNode = G5NodeUtils.findStartStatementWord(G5NodeUtils.getNode(field), objFieldUse);
		if (useNode != null) {
			error(useNode, field, IMessageList.Messages.use_allowed_only_in_methods(), errors);
		}
		ILeafNode req2Node = G5NodeUtils.findFirstNodeWithRuleOrNull(field, objFieldReq2);
		if (req2Node != null) {
			error(req2Node, field, IMessageList.Messages.req_must_be_first(), errors);
		}
	}

	private void checkGenTypeName(GenTypeName tn, List<BslSyntaxError> errors) {
		// An unclosed bracket and empty generic arguments are checked independently, so a type
		// name can get both errors.
		Pair<INode, String> lastNode = checkEndBracket(tn);
		if (lastNode != null) {
			error(lastNode.getFirst(), tn, IMessageList.Messages.expected__0(lastNode.getSecond()), errors);
		}
		checkGenArgs(tn, Arrays.asList(grammarAccess.getTypeNameAccess().getLTTerminalRuleCall_0_3_1_0(),
						grammarAccess.getTypeNameAccess().getLT_CMPTerminalRuleCall_0_3_1_1()),
				grammarAccess.getTypeNameAccess().getCommaKeyword_0_3_2_1_0(),
				grammarAccess.getTypeNameAccess().getGreaterThanSignKeyword_0_3_3(), errors);
	}

	/**
	 * Scans the visible leaves for empty generic arguments. Leaves owned by astNode are tokens of
	 * the bracket list. Leaves owned by nested nodes are argument contents and clear the flag.
	 * After the opening token, a comma or close token that directly follows the opening or a comma
	 * means an empty argument. For <A,> the close follows the comma, so the error is placed at the
	 * comma. For <,A> it is placed at the opening token. Only the first such error is reported.
	 */
	private void checkGenArgs(AstNode astNode, Collection<EObject> startRules, EObject commaRule, EObject closeRule, List<BslSyntaxError> errors) {
		ICompositeNode statementNode = G5NodeUtils.getNode(astNode);
		
		boolean startFound = false;
		boolean prevIsStartOrComma = true;
		ILeafNode prev = null;

		Iterator<ILeafNode> it = statementNode.getLeafNodes().iterator();
		Collection<EObject> closeRules = Collections.singletonList(closeRule);
		Collection<EObject> commaRules = Collections.singletonList(commaRule);
		while (it.hasNext()) {
			ILeafNode node = it.next();
			if (node.isHidden()) {
				continue;
			}
			// prev is not updated for nested leaves, so an error always points at astNode's own
			// opening or comma token.
			if (node.getSemanticElement() != astNode) {
				prevIsStartOrComma = false;
				continue;
			}
			if (!startFound) {
				if (G5NodeUtils.checkRules(node, startRules)) {
					startFound = true;
					prevIsStartOrComma = true;
				}
			} else if (G5NodeUtils.checkRules(node, commaRules)) {
				if (prevIsStartOrComma) {
					error(prev, astNode, IMessageList.Messages.expected_type(), errors, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE);
					break;
				}
				prevIsStartOrComma = true;
			} else {
				if (prevIsStartOrComma) {
					if (G5NodeUtils.checkRules(node, closeRules)) {
						error(prev, astNode, IMessageList.Messages.expected_type(), errors, BslSyntaxErrorCode.EMPTY_GEN_PARAM_CODE);
						break;
					}
				}
				prevIsStartOrComma = false;
			}
			prev = node;
		}
	}

	private void checkFuncTypeName(FuncTypeName tn, List<BslSyntaxError> errors) {
		// A missing return type is reported only when the brackets are closed, so one malformed
		// type gives a single error.
		Pair<INode, String> lastNode = checkEndBracket(tn);
		if (lastNode != null) {
			error(lastNode.getFirst(), tn, IMessageList.Messages.expected__0(lastNode.getSecond()), errors);
		} else if (tn.getRet() == null) {
			INode last = G5NodeUtils.getLastNotHidden(G5NodeUtils.getNode(tn));
			error(last, tn, IMessageList.Messages.expected_type(), errors);
		}
	}

	
	private void checkIndexAccess(final IndexAccess access, List<BslSyntaxError> errors) {
		// The bracket error wins. A missing index is reported only when ']' is present, at the
		// opening '['.
		Pair<INode, String> lastNode = checkEndBracket(access);
		if (lastNode != null) {
			error(lastNode.getFirst(), access, IMessageList.Messages.expected__0(lastNode.getSecond()), errors);
		} else if (access.getIndex() == null) {
			INode node = G5NodeUtils.findFirstNodeForRule(access, openIndexRules);
			error(node, access, IMessageList.Messages.expression_expected(), errors);
		}
	}
	
	private void checkRichString(RichString richString, List<BslSyntaxError> errors) {
		stringBinder.validateRichString(richString, errors);
	}
	
	/**
	 * Pairs each opening grammar element with its closers. The collection '{' accepts three
	 * closing variants, including the set initializer's '}'. The array enum literal pairs with two
	 * ']' variants. LT and LT_CMP openings share the same '>'. ImmutableListMultimap.get returns
	 * an empty list for unknown keys, and checkEndBracket relies on that to detect "not an opening
	 * bracket".
	 */
	private Multimap<EObject, EObject> getOpenToCloseBracketRules() {
		BslGrammarAccess.ParamsElements pa = grammarAccess.getParamsAccess();
		BslGrammarAccess.ParamsWithAnnElements pwaa = grammarAccess.getParamsWithAnnAccess();
		BslGrammarAccess.StaticFeatureElements smi = grammarAccess.getStaticFeatureAccess();
		BslGrammarAccess.FeatureResolvingElements fra = grammarAccess.getFeatureResolvingAccess();
		BslGrammarAccess.CollectionInitializerElements cia = grammarAccess.getCollectionInitializerAccess();
		BslGrammarAccess.ArrayInitElements aia = grammarAccess.getArrayInitAccess();
		BslGrammarAccess.SetInitElements sia = grammarAccess.getSetInitAccess();
		BslGrammarAccess.TypeNameElements tna = grammarAccess.getTypeNameAccess();
		BslGrammarAccess.FuncTypeNameElements ftna = grammarAccess.getFuncTypeNameAccess();
		BslGrammarAccess.MethodRefElements mra = grammarAccess.getMethodRefAccess();
		return ImmutableListMultimap.<EObject, EObject>builder()
				.putAll(pa.getLBRTerminalRuleCall_0(),
						pa.getRBRTerminalRuleCall_4_1())
				.putAll(pwaa.getLBRTerminalRuleCall_0(),
						pwaa.getRBRTerminalRuleCall_3())
				.putAll(smi.getLTTerminalRuleCall_1_1_0(),
  						smi.getGreaterThanSignKeyword_1_1_2())
				.putAll(fra.getLTTerminalRuleCall_2_0_3_1_1_0(),
  						fra.getGreaterThanSignKeyword_2_0_3_1_1_2())
				.putAll(cia.getLCURLTerminalRuleCall_2_1_0(),
						cia.getRCURLTerminalRuleCall_2_1_1_1_1(),
						cia.getRCURLTerminalRuleCall_2_1_1_2_1_0_4(),
						sia.getRCURLTerminalRuleCall())
				.putAll(aia.getARRAYEnumLiteralDeclaration(),
						cia.getRightSquareBracketKeyword_2_0_1_0(),
						cia.getRightSquareBracketKeyword_2_0_1_1_3())
				.putAll(fra.getLeftSquareBracketKeyword_2_1_1(),
						fra.getRightSquareBracketKeyword_2_1_3())
				.putAll(tna.getLTTerminalRuleCall_0_3_1_0(),
						tna.getGreaterThanSignKeyword_0_3_3())
				.putAll(tna.getLT_CMPTerminalRuleCall_0_3_1_1(),
						tna.getGreaterThanSignKeyword_0_3_3())
				.putAll(ftna.getLBRTerminalRuleCall_0(),
						ftna.getRBRTerminalRuleCall_3())
				.putAll(mra.getExplicitMethodParamsLBRTerminalRuleCall_2_0_0(), 
						mra.getRBRTerminalRuleCall_2_2())
				.putAll(mra.getExplicitGenParamsLTTerminalRuleCall_1_1_3_0_0_0(),
						mra.getGreaterThanSignKeyword_1_1_3_2())
				.putAll(mra.getExplicitGenParamsLT_CMPTerminalRuleCall_1_1_3_0_0_1(),
						mra.getGreaterThanSignKeyword_1_1_3_2())
				.putAll(mra.getLTTerminalRuleCall_1_1_4_0_1_1_1_0_0(),
						mra.getGreaterThanSignKeyword_1_1_4_0_1_1_1_2())
				.putAll(mra.getLT_CMPTerminalRuleCall_1_1_4_0_1_1_1_0_1(),
						mra.getGreaterThanSignKeyword_1_1_4_0_1_1_1_2())
				.putAll(mra.getLTTerminalRuleCall_1_0_1_0_1_1_1_0_0(),
						mra.getGreaterThanSignKeyword_1_0_1_0_1_1_1_2())
				.putAll(mra.getLT_CMPTerminalRuleCall_1_0_1_0_1_1_1_0_1(),
						mra.getGreaterThanSignKeyword_1_0_1_0_1_1_1_2())
				.build();
	}

	@Nullable
	private Pair<INode, String> checkEndBracket(AstNode ast) {
		ICompositeNode statementNode = G5NodeUtils.getNode(ast);
		Iterator<ILeafNode> it = statementNode.getLeafNodes().iterator();
		EObject open = null;
		Collection<EObject> closeRules = Collections.emptyList();
		INode lastNotHidden = statementNode;
		int total = 1;
		while (it.hasNext() && closeRules.isEmpty()) {
			ILeafNode node = it.next();
			if (node.getSemanticElement() != ast) continue;
			open = node.getGrammarElement();
			closeRules = openToCloseBracketRules.get(open);
			if (!node.isHidden()) {
				lastNotHidden = node;
			}
		}
		if (closeRules.isEmpty()) return null;

		// lastNotHidden is updated before the ownership test, so the error position may be a token
		// inside a nested argument.
		while (it.hasNext()) {
			ILeafNode node = it.next();
			if (!node.isHidden()) {
				lastNotHidden = node;
			}
			if (node.getSemanticElement() != ast) continue;
			EObject elem = node.getGrammarElement();
			// A second opening from the same AST node is not expected and trips the assertion.
			// With assertions disabled it is still counted.
			if (open.equals(elem)) {
				assert false;
				++total;
			} else if (closeRules.contains(elem)) {
				assert total == 1;
				--total;
			}
		}
		// When several closers are possible, the first in builder order gives the expected text.
		return total == 0 ? null : new Pair<>(lastNotHidden, ruleToStr(closeRules.iterator().next()));
	}

	/**
	 * Resolves a grammar element to its literal text by recursion. A keyword gives its value and
	 * an enum literal gives its keyword. A rule call follows its rule, and a terminal rule follows
	 * its alternatives. Any other element type, for example a character range, throws
	 * IllegalArgumentException.
	 */
	private static String ruleToStr(EObject rule) {
		if (rule instanceof Keyword) {
			return ((Keyword)rule).getValue();
		} else if (rule instanceof EnumLiteralDeclaration) {
			return ((EnumLiteralDeclaration)rule).getLiteral().getValue();
		} else if (rule instanceof RuleCall) {
			return ruleToStr(((RuleCall)rule).getRule());
		} else if (rule instanceof TerminalRule) {
			return ruleToStr(((TerminalRule)rule).getAlternatives());
		} else {
			throw new IllegalArgumentException("" + rule.getClass());
		}
	}
	
	//@formatter:on
	//CHECKSTYLE:ON
}
