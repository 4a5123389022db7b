/*
 * Declares the EMF factory for the language model, with one create method per concrete node kind,
 * covering declarations, statements, expressions, type names and literals. Callers reach it
 * through the shared eINSTANCE constant instead of constructing an implementation. Each create
 * method returns a new node, which the caller then fills through that node's setters and lists and
 * attaches to a parent. getModelPackage links the factory to the package metadata that describes
 * the same node classes.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.xbsl.language.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ModelFactory extends EFactory{

	/**
	 * Interface fields are static and final, so this runs once when the interface is first
	 * initialized, and every user of eINSTANCE shares the one factory returned by the
	 * implementation's init method.
	 */
	ModelFactory eINSTANCE = ModelFactoryImpl.init();

	Annotation createAnnotation();

	ObjectConstructor createObjectConstructor();

	BslStructure createBslStructure();

	BslException createBslException();

	ObjectField createObjectField();

	BslEnum createBslEnum();

	EnumItem createEnumItem();

	PreprocessorDirective createPreprocessorDirective();

	Module createModule();

	NamespaceName createNamespaceName();

	ModuleConst createModuleConst();

	VariableDeclaration createVariableDeclaration();

	DocComment createDocComment();

	CodeContainer createCodeContainer();

	Method createMethod();

	Parameter createParameter();

	DeclareVariableStatement createDeclareVariableStatement();

	UseStatement createUseStatement();

	AssignExpression createAssignExpression();

	IfStatement createIfStatement();

	IfPartStatement createIfPartStatement();

	ElsIfPartStatement createElsIfPartStatement();

	ElsePartStatement createElsePartStatement();

	Conditional createConditional();

	CaseStatement createCaseStatement();

	WhenPartStatement createWhenPartStatement();

	ExecutableBatch createExecutableBatch();

	LoopBodyStatements createLoopBodyStatements();

	WhileStatement createWhileStatement();

	ForToStatement createForToStatement();

	ForEachStatement createForEachStatement();

	TryStatement createTryStatement();

	TrySection createTrySection();

	CatchSection createCatchSection();

	ScopeStatement createScopeStatement();

	FinallySection createFinallySection();

	BreakStatement createBreakStatement();

	ContinueStatement createContinueStatement();

	ReturnStatement createReturnStatement();

	ThrowExpression createThrowExpression();

	/**
	 * Argument lists are built from a ParamsContainer, which holds NamedParam entries that are
	 * each created separately.
	 */
	ParamsContainer createParamsContainer();

	NamedParam createNamedParam();

	EmptyExpression createEmptyExpression();

	BinaryExpression createBinaryExpression();

	UnaryExpression createUnaryExpression();

	ThisAccess createThisAccess();

	GlobalAccess createGlobalAccess();

	StaticVariableAccess createStaticVariableAccess();

	StaticMethodInvocation createStaticMethodInvocation();

	/**
	 * Static and dynamic invocations have their own create methods, while the generic
	 * createMethodInvocation that follows lets the caller choose the prefix access type T at the
	 * call site.
	 */
	DynamicMethodInvocation createDynamicMethodInvocation();

	<T extends VariableAccess> MethodInvocation<T> createMethodInvocation();

	TernaryOperator createTernaryOperator();

	InsistentOperator createInsistentOperator();

	DefaultOperator createDefaultOperator();

	CollectionInitializer createCollectionInitializer();

	FeatureName createFeatureName();

	DynamicVariableAccess createDynamicVariableAccess();

	CastExpression createCastExpression();

	IsExpression createIsExpression();

	IndexAccess createIndexAccess();

	CreatorInvocation createCreatorInvocation();

	TypeName createTypeName();

	GenTypeName createGenTypeName();

	GenParam createGenParam();

	FuncTypeName createFuncTypeName();

	CompoundTypeName createCompoundTypeName();

	Lambda createLambda();

	LambdaSimpleBody createLambdaSimpleBody();

	MethodRef createMethodRef();

	LiteralInitializer createLiteralInitializer();

	PatternLiteral createPatternLiteral();

	TypeLiteral createTypeLiteral();

	ResolvableLiteral createResolvableLiteral();

	QueryLiteral createQueryLiteral();

	UndefinedLiteral createUndefinedLiteral();

	BooleanLiteral createBooleanLiteral();

	LiteralWithNumberParts createLiteralWithNumberParts();

	RichString createRichString();

	Formattable createFormattable();

	/**
	 * Returns the package that describes the model's classes and features, the metadata
	 * counterpart of this factory.
	 */
	ModelPackage getModelPackage();

}
