/*
 * Builds the Ecore metamodel for a language's syntax tree and serves it as one registered package.
 * The metamodel has one EClass per node kind (modules, declarations, statements, expressions, type
 * names, literals), seven enums, and thirty data types bound to existing Java classes. init()
 * drives the setup: it reuses or creates the instance, runs createPackageContents to allocate
 * classes, features and operations, runs initializePackageContents to set supertypes, names,
 * types, bounds and flags, then freezes the result and stores it in the global EPackage registry.
 * The getters at the top return those metadata objects. Feature and operation getters read the
 * owning class's own lists by position, so they depend on the exact call order in
 * createPackageContents. All metadata sits in instance fields that stay null until
 * createPackageContents has run, so initializePackageContents and every getter need it to have run
 * first.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Access;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AssignOperation;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BatchStatements;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.BooleanLiteral;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.BslType;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Conditional;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.Declaration;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DocComment;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.EnumItem;
import com.e1c.g5rt.xbsl.language.model.ExecutableBatch;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.ICommonResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.IResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.Invocation;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.Literal;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.LiteralWithNumberParts;
import com.e1c.g5rt.xbsl.language.model.LoopBodyStatements;
import com.e1c.g5rt.xbsl.language.model.LoopStatement;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelFactory;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Modifier;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.NamespaceName;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.PatternLiteral;
import com.e1c.g5rt.xbsl.language.model.PreprocessorDirective;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.Reference;
import com.e1c.g5rt.xbsl.language.model.ResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.RichStrPartKind;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.Statement;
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
import com.e1c.g5rt.xbsl.language.model.UnaryOperation;
import com.e1c.g5rt.xbsl.language.model.UndefinedLiteral;
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Package implementation of the language model. It gives access to the
 * model's metaclasses, enums and data types, and to the model factory.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {

	/**
	 * Private, so callers obtain the package only through init(). The superclass receives the
	 * namespace URI and the factory instance, and getModelFactory later casts that factory back to
	 * ModelFactory.
	 */
	private ModelPackageImpl() {
		// init() repeats this URI as a literal in its registry lookup, its raw get and its final
		// put. All of these copies, and the eNS_URI constant that initializePackageContents sets,
		// must stay identical, or a repeat init() will look under a key the package was never
		// stored under.
		super("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl", ModelFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole class, unlike the per-instance isCreated and
	 * isInitialized guards further down. Once set, every later init() call skips building and
	 * answers from the global registry instead.
	 */
	private static boolean isInited = false;

	/**
	 * Initializes everything: it creates package's contents 
	 * and corresponding classes, enums, and data types 
	 * and registers this package in the global registry. 
	 */
	public static ModelPackage init() {
		// Repeat calls take this path. The first call ends by putting the built package into the
		// registry, so the lookup here finds that same frozen instance.
		if (isInited) {
			// getEPackage resolves a registry descriptor into its package if a descriptor is
			// stored under the URI. The first-call path below reads the raw entry with get instead
			// and checks its type itself.
			return (ModelPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl");
		}

		// Obtain or create package
		Object registeredModelPackage = EPackage.Registry.INSTANCE.get("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl");
		// An existing ModelPackageImpl found in the registry is reused rather than duplicated. Any
		// other entry, or no entry at all, leads to a fresh instance, and that instance overwrites
		// the entry when init() finishes.
		ModelPackageImpl theModelPackage = registeredModelPackage instanceof ModelPackageImpl
				? (ModelPackageImpl) registeredModelPackage
				: new ModelPackageImpl();

		// Raised before the contents are built. If something reached during the build calls init()
		// again, that call takes the early-return branch instead of starting a second build of the
		// same metadata.
		isInited = true;

		// Initialize simple dependencies
		EcorePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl", theModelPackage);
		// The caller receives the object that is now in the registry, after both build steps and
		// the freeze have completed.
		return theModelPackage;
	}

	/**
	 * These metaclass handles are plain mutable fields. Each starts null and is assigned only in
	 * createPackageContents, so any getter below returns null if it is called before that method
	 * has run. This first one stands for java.lang.Iterable: initializePackageContents binds it to
	 * that platform interface as an abstract interface whose instance class is not generated.
	 */
	private EClass jIterableEClass = null;

	/**
	 * Root of most of the hierarchy. initializePackageContents makes it the direct supertype of
	 * Declaration, Reference, IAnnotated, IFullNamedElement, Module, Block, Statement, DocComment
	 * and several others, and marks it abstract so the model treats it as non-instantiable.
	 */
	private EClass astNodeEClass = null;

	/**
	 * Abstract base for declaring nodes. It carries a single getScope operation, which ModuleItem,
	 * ObjectConstructor, VariableDeclaration and EnumItem inherit before any operations of their
	 * own.
	 */
	private EClass declarationEClass = null;

	private EClass referenceEClass = null;

	private EClass moduleItemEClass = null;

	private EClass iAnnotatedEClass = null;

	private EClass annotationEClass = null;

	private EClass bslTypeEClass = null;

	private EClass bslObjectEClass = null;

	private EClass iFullNamedElementEClass = null;

	private EClass objectConstructorEClass = null;

	private EClass bslStructureEClass = null;

	private EClass bslExceptionEClass = null;

	private EClass objectFieldEClass = null;

	private EClass bslEnumEClass = null;

	private EClass enumItemEClass = null;

	private EClass preprocessorDirectiveEClass = null;

	/**
	 * The root node class. Its seven containment lists own everything declared at module level, so
	 * moving or removing a Module carries its whole subtree with it.
	 */
	private EClass moduleEClass = null;

	private EClass namespaceNameEClass = null;

	/**
	 * Abstract interface for any construct that holds a statement list. Method, Lambda, branch
	 * bodies, try sections and loop bodies all reach it through supertypes set in
	 * initializePackageContents.
	 */
	private EClass blockEClass = null;

	private EClass moduleConstEClass = null;

	private EClass variableDeclarationEClass = null;

	private EClass docCommentEClass = null;

	private EClass codeContainerEClass = null;

	private EClass methodEClass = null;

	private EClass parameterEClass = null;

	private EClass statementEClass = null;

	private EClass declareVariableStatementEClass = null;

	private EClass useStatementEClass = null;

	private EClass assignExpressionEClass = null;

	private EClass ifStatementEClass = null;

	private EClass ifPartStatementEClass = null;

	private EClass elsIfPartStatementEClass = null;

	private EClass elsePartStatementEClass = null;

	private EClass conditionalEClass = null;

	private EClass caseStatementEClass = null;

	private EClass whenPartStatementEClass = null;

	/**
	 * ExecutableBatch is one of only three classes that initializePackageContents never gives a
	 * supertype; the other two are JIterable and AstNode. It is therefore neither an AstNode nor a
	 * Block, and its statements list is its own feature.
	 */
	private EClass executableBatchEClass = null;

	private EClass loopBodyStatementsEClass = null;

	private EClass loopStatementEClass = null;

	private EClass whileStatementEClass = null;

	private EClass forStatementEClass = null;

	private EClass forToStatementEClass = null;

	private EClass forEachStatementEClass = null;

	private EClass tryStatementEClass = null;

	private EClass trySectionEClass = null;

	private EClass catchSectionEClass = null;

	private EClass scopeStatementEClass = null;

	private EClass batchStatementsEClass = null;

	private EClass finallySectionEClass = null;

	private EClass breakStatementEClass = null;

	private EClass continueStatementEClass = null;

	private EClass returnStatementEClass = null;

	private EClass throwExpressionEClass = null;

	/**
	 * Abstract base for expressions. Because it extends Statement, any expression may sit directly
	 * in a statement list.
	 */
	private EClass expressionEClass = null;

	private EClass chainPartEClass = null;

	private EClass paramsContainerEClass = null;

	private EClass namedParamEClass = null;

	private EClass emptyExpressionEClass = null;

	private EClass binaryExpressionEClass = null;

	private EClass unaryExpressionEClass = null;

	private EClass accessEClass = null;

	private EClass invocationEClass = null;

	private EClass thisAccessEClass = null;

	private EClass globalAccessEClass = null;

	private EClass variableAccessEClass = null;

	private EClass staticVariableAccessEClass = null;

	private EClass staticMethodInvocationEClass = null;

	private EClass dynamicMethodInvocationEClass = null;

	private EClass methodInvocationEClass = null;

	private EClass ternaryOperatorEClass = null;

	private EClass insistentOperatorEClass = null;

	private EClass defaultOperatorEClass = null;

	private EClass collectionInitializerEClass = null;

	private EClass featureNameEClass = null;

	private EClass dynamicFeatureEClass = null;

	private EClass dynamicVariableAccessEClass = null;

	private EClass castExpressionEClass = null;

	private EClass isExpressionEClass = null;

	private EClass indexAccessEClass = null;

	private EClass creatorInvocationEClass = null;

	private EClass iTypeNameEClass = null;

	private EClass typeNameEClass = null;

	private EClass genTypeNameEClass = null;

	private EClass genParamEClass = null;

	private EClass funcTypeNameEClass = null;

	private EClass compoundTypeNameEClass = null;

	private EClass lambdaEClass = null;

	private EClass lambdaSimpleBodyEClass = null;

	/**
	 * The class with the most own features in the package: nineteen, read by position from 0 to
	 * 18.
	 */
	private EClass methodRefEClass = null;

	private EClass literalInitializerEClass = null;

	private EClass literalEClass = null;

	private EClass iResolvableLiteralEClass = null;

	private EClass iCommonResolvableLiteralEClass = null;

	private EClass patternLiteralEClass = null;

	private EClass typeLiteralEClass = null;

	private EClass resolvableLiteralEClass = null;

	private EClass queryLiteralEClass = null;

	private EClass undefinedLiteralEClass = null;

	private EClass booleanLiteralEClass = null;

	private EClass literalWithNumberPartsEClass = null;

	private EClass richStringEClass = null;

	private EClass formattableEClass = null;

	/**
	 * Enum handles, created after all classes in createPackageContents. Their literals are
	 * attached only in initializePackageContents.
	 */
	private EEnum richStrPartKindEEnum = null;

	private EEnum binaryOperationEEnum = null;

	private EEnum unaryOperationEEnum = null;

	private EEnum initializerKindEEnum = null;

	private EEnum declarationKindEEnum = null;

	private EEnum assignOperationEEnum = null;

	private EEnum modifierEEnum = null;

	/**
	 * Data type handles. Each wraps an existing Java class or interface, and that binding is made
	 * in initializePackageContents.
	 */
	private EDataType structureLayoutEDataType = null;

	private EDataType langAliasEDataType = null;

	private EDataType g5AnnotationEDataType = null;

	private EDataType ig5TypeEDataType = null;

	private EDataType iGenericEDataType = null;

	private EDataType g5GenTypeEDataType = null;

	private EDataType g5EnumTypeEDataType = null;

	private EDataType g5SimpleTypeEDataType = null;

	private EDataType g5TypeSpecEDataType = null;

	private EDataType ipNameEDataType = null;

	private EDataType qNamesEDataType = null;

	private EDataType termEDataType = null;

	private EDataType durationEDataType = null;

	private EDataType namespaceEDataType = null;

	private EDataType pNamespaceEDataType = null;

	private EDataType visibilityScopeEDataType = null;

	private EDataType moduleNameEDataType = null;

	private EDataType g5AnnotationTargetEDataType = null;

	/**
	 * JIterator, JList and JSet wrap java.util.Iterator, List and Set. A feature typed with one of
	 * them holds a whole collection object as a single value.
	 */
	private EDataType jIteratorEDataType = null;

	private EDataType jListEDataType = null;

	private EDataType jSetEDataType = null;

	private EDataType typeInfoEDataType = null;

	private EDataType syntaxErrorEDataType = null;

	private EDataType undefinedValueEDataType = null;

	private EDataType metaObjectEDataType = null;

	private EDataType metaMethodEDataType = null;

	private EDataType typeMethodEDataType = null;

	private EDataType metaPropertyEDataType = null;

	/**
	 * MetaCtor and the ParamCollection handle below are separate data types, but
	 * initializePackageContents binds both to the same Java interface, IParameterCollection.
	 */
	private EDataType metaCtorEDataType = null;

	private EDataType paramCollectionEDataType = null;

	/**
	 * Within this class it appears once in a supertype list, as ParamsContainer's second
	 * supertype. That is why ParamsContainer declares size, get(int) and iterator operations.
	 */
	@Override
	public EClass getJIterable() {
		return jIterableEClass;
	}

	/**
	 * Returned for use as a supertype. initializePackageContents adds it to more classes than any
	 * other metaclass.
	 */
	@Override
	public EClass getAstNode() {
		return astNodeEClass;
	}

	@Override
	public EClass getDeclaration() {
		return declarationEClass;
	}

	/**
	 * Operation getters read the class's own getEOperations list by position. Declaration inherits
	 * no operations from AstNode, so the id 0 passed to createEOperation and the list position 0
	 * coincide here. In most subclasses they differ.
	 */
	@Override
	public EOperation getDeclaration__GetScope() {
		return declarationEClass.getEOperations().get(0);
	}

	@Override
	public EClass getReference() {
		return referenceEClass;
	}

	/**
	 * ModuleItem is an abstract interface with two supertypes added in this order: Declaration,
	 * then IAnnotated. BslType, ModuleConst and Method extend it.
	 */
	@Override
	public EClass getModuleItem() {
		return moduleItemEClass;
	}

	/**
	 * getEStructuralFeatures holds only the features declared on this class itself, in creation
	 * order, and never the inherited ones. Its only entry is resolvableLiterals, which is typed
	 * JList with upper bound 1, so the entire java.util.List is one attribute value rather than a
	 * many-valued feature.
	 */
	@Override
	public EAttribute getModuleItem_ResolvableLiterals() {
		return (EAttribute) moduleItemEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Reads list position 0, although createPackageContents created this operation with id 2.
	 * Declaration's getScope takes id 0 and IAnnotated's annotationTarget takes id 1, following
	 * the supertype order, so ModuleItem's own ids start at 2. The getters never use the id, only
	 * the position.
	 */
	@Override
	public EOperation getModuleItem__GetModule() {
		return moduleItemEClass.getEOperations().get(0);
	}

	/**
	 * Position 1, id 3. It has the same name and VisibilityScope result as Declaration's getScope,
	 * yet it is a separate operation object in ModuleItem's own list.
	 */
	@Override
	public EOperation getModuleItem__GetScope() {
		return moduleItemEClass.getEOperations().get(1);
	}

	/**
	 * An abstract interface extending AstNode. ModuleItem, ObjectConstructor, ObjectField,
	 * EnumItem and Parameter add it as a supertype.
	 */
	@Override
	public EClass getIAnnotated() {
		return iAnnotatedEClass;
	}

	/**
	 * Position 0: an unbounded containment list of Annotation nodes. Containment is exclusive, so
	 * adding an Annotation to a second annotated element detaches it from the first.
	 */
	@Override
	public EReference getIAnnotated_Annotations() {
		return (EReference) iAnnotatedEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: a single-valued attribute whose value is a whole java.util.Set (JSet). It is
	 * declared neither derived nor transient, so it holds whatever value was set, separate from
	 * the annotations list.
	 */
	@Override
	public EAttribute getIAnnotated_BindedAnnotations() {
		return (EAttribute) iAnnotatedEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns G5AnnotationTarget. BslType, ObjectConstructor, ObjectField, ModuleConst, Method and
	 * Parameter each declare another annotationTarget operation of their own at a later id.
	 */
	@Override
	public EOperation getIAnnotated__AnnotationTarget() {
		return iAnnotatedEClass.getEOperations().get(0);
	}

	/**
	 * A concrete class with three supertypes, in order: IFullNamedElement, Reference, Expression.
	 * An annotation therefore has a namespace and a name, and through Expression (itself a
	 * Statement) it also carries typeInfo, value and valueComputed.
	 */
	@Override
	public EClass getAnnotation() {
		return annotationEClass;
	}

	/**
	 * Annotation's only own feature: an optional contained ParamsContainer whose NamedParam
	 * entries are the annotation's arguments.
	 */
	@Override
	public EReference getAnnotation_Params() {
		return (EReference) annotationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 0 but id 4. IFullNamedElement contributes four operations (asName,
	 * isNamespaceEmpty, isNamespaceSet, toString) ahead of it, and Reference and Expression
	 * contribute none. The result type is G5Annotation.
	 */
	@Override
	public EOperation getAnnotation__GetInstance() {
		return annotationEClass.getEOperations().get(0);
	}

	/**
	 * Position 1, id 5. It returns a string, like every toString operation declared in this
	 * package.
	 */
	@Override
	public EOperation getAnnotation__ToString() {
		return annotationEClass.getEOperations().get(1);
	}

	/**
	 * Abstract interface for type declarations at module level. BslObject and BslEnum extend it
	 * directly, and BslStructure and BslException extend BslObject. Through ModuleItem, every such
	 * type is annotatable and has a getModule operation.
	 */
	@Override
	public EClass getBslType() {
		return bslTypeEClass;
	}

	/**
	 * BslType keeps its own name string at position 0. It is not an IFullNamedElement, so it has
	 * no namespace feature next to this name.
	 */
	@Override
	public EAttribute getBslType_Name() {
		return (EAttribute) bslTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: a contained, unbounded Method list. Module also has containing lists of Method,
	 * and containment is exclusive, so a given Method object can be in only one of those lists at
	 * a time.
	 */
	@Override
	public EReference getBslType_Methods() {
		return (EReference) bslTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: a stored, non-derived attribute typed MetaObject, which
	 * initializePackageContents binds to ICompileTimeMetaObject.
	 */
	@Override
	public EAttribute getBslType_MetaObject() {
		return (EAttribute) bslTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 0, id 4. ModuleItem's four inherited operations (two from its supertypes and two of
	 * its own) come first. The result type is G5SimpleType.
	 */
	@Override
	public EOperation getBslType__GetType() {
		return bslTypeEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getBslType__AnnotationTarget() {
		return bslTypeEClass.getEOperations().get(1);
	}

	/**
	 * Abstract interface under BslType. It adds fields, constructors and a G5SimpleType, and
	 * BslStructure and BslException extend it.
	 */
	@Override
	public EClass getBslObject() {
		return bslObjectEClass;
	}

	/**
	 * Position 0: contained fields. Each ObjectField is a VariableDeclaration that is also
	 * annotatable.
	 */
	@Override
	public EReference getBslObject_Fields() {
		return (EReference) bslObjectEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: contained constructors. An ObjectConstructor is a Declaration and an IAnnotated
	 * but not a Method, so this metamodel gives it no parameter list; it has only its ctor
	 * attribute.
	 */
	@Override
	public EReference getBslObject_Ctors() {
		return (EReference) bslObjectEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, typed G5SimpleType, which is the same data type returned by BslType's getType
	 * operation.
	 */
	@Override
	public EAttribute getBslObject_Type() {
		return (EAttribute) bslObjectEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 0, id 6. BslType's full count of six operations (ModuleItem's four plus getType and
	 * annotationTarget) comes first.
	 */
	@Override
	public EOperation getBslObject__ToString() {
		return bslObjectEClass.getEOperations().get(0);
	}

	/**
	 * Abstract class, not an interface, holding a namespace path and a simple name. Annotation,
	 * StaticVariableAccess, FeatureName and TypeName inherit it.
	 */
	@Override
	public EClass getIFullNamedElement() {
		return iFullNamedElementEClass;
	}

	/**
	 * Position 0: a many-valued, ordered, non-unique string list. A path such as [a, a] keeps both
	 * segments in order.
	 */
	@Override
	public EAttribute getIFullNamedElement_Namespace() {
		return (EAttribute) iFullNamedElementEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: the simple name, a single string kept apart from the namespace segments.
	 */
	@Override
	public EAttribute getIFullNamedElement_Name() {
		return (EAttribute) iFullNamedElementEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 0 and id 0. The only supertype, AstNode, declares no operations, so here ids equal
	 * positions. Subclasses count these four operations first; Annotation and FeatureName
	 * therefore start their own ids at 4.
	 */
	@Override
	public EOperation getIFullNamedElement__AsName() {
		return iFullNamedElementEClass.getEOperations().get(0);
	}

	/**
	 * Both namespace checks return EBooleanObject, a nullable Boolean, whereas most boolean
	 * operations in this package return primitive EBoolean.
	 */
	@Override
	public EOperation getIFullNamedElement__IsNamespaceEmpty() {
		return iFullNamedElementEClass.getEOperations().get(1);
	}

	@Override
	public EOperation getIFullNamedElement__IsNamespaceSet() {
		return iFullNamedElementEClass.getEOperations().get(2);
	}

	@Override
	public EOperation getIFullNamedElement__ToString() {
		return iFullNamedElementEClass.getEOperations().get(3);
	}

	/**
	 * A concrete class extending Declaration, then IAnnotated. Its single feature holds the
	 * constructor's compile-time parameter collection.
	 */
	@Override
	public EClass getObjectConstructor() {
		return objectConstructorEClass;
	}

	/**
	 * Position 0: typed MetaCtor, which initializePackageContents binds to IParameterCollection.
	 */
	@Override
	public EAttribute getObjectConstructor_Ctor() {
		return (EAttribute) objectConstructorEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 0 but id 2. Declaration's getScope and IAnnotated's annotationTarget hold ids 0 and
	 * 1.
	 */
	@Override
	public EOperation getObjectConstructor__GetScope() {
		return objectConstructorEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getObjectConstructor__AnnotationTarget() {
		return objectConstructorEClass.getEOperations().get(1);
	}

	@Override
	public EOperation getObjectConstructor__ToString() {
		return objectConstructorEClass.getEOperations().get(2);
	}

	/**
	 * Concrete subclass of BslObject. Its one extra feature is a structure layout.
	 */
	@Override
	public EClass getBslStructure() {
		return bslStructureEClass;
	}

	/**
	 * Position 0, typed StructureLayout, which is bound to IStructureLayoutEx. BslException, the
	 * other BslObject subclass, adds no features at all.
	 */
	@Override
	public EAttribute getBslStructure_Layout() {
		return (EAttribute) bslStructureEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getBslException() {
		return bslExceptionEClass;
	}

	/**
	 * Concrete class extending VariableDeclaration first and IAnnotated second. It therefore
	 * inherits the name, types, property, bindedType, initValue and typeInfo features ahead of its
	 * own four.
	 */
	@Override
	public EClass getObjectField() {
		return objectFieldEClass;
	}

	/**
	 * Position 0: a contained LiteralInitializer. ModuleConst and Parameter use the same wrapper
	 * type, while DeclareVariableStatement holds a bare Expression instead.
	 */
	@Override
	public EReference getObjectField_Initializer() {
		return (EReference) objectFieldEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Positions 1 to 3 are the flags readonly, required and error, in that order. None has a
	 * default literal, so each starts false on a new field.
	 */
	@Override
	public EAttribute getObjectField_Readonly() {
		return (EAttribute) objectFieldEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getObjectField_Required() {
		return (EAttribute) objectFieldEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getObjectField_Error() {
		return (EAttribute) objectFieldEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 0 but id 7. VariableDeclaration supplies six operations (Declaration's getScope
	 * plus its own five) and IAnnotated supplies one. The result type is the DeclarationKind enum.
	 */
	@Override
	public EOperation getObjectField__GetKind() {
		return objectFieldEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getObjectField__GetScope() {
		return objectFieldEClass.getEOperations().get(1);
	}

	@Override
	public EOperation getObjectField__AnnotationTarget() {
		return objectFieldEClass.getEOperations().get(2);
	}

	@Override
	public EOperation getObjectField__ToString() {
		return objectFieldEClass.getEOperations().get(3);
	}

	/**
	 * Concrete BslType for enumerations. It holds contained items and a G5EnumType.
	 */
	@Override
	public EClass getBslEnum() {
		return bslEnumEClass;
	}

	/**
	 * Position 0: contained, ordered items. A containment list cannot hold the same EnumItem
	 * object twice.
	 */
	@Override
	public EReference getBslEnum_Items() {
		return (EReference) bslEnumEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, typed G5EnumType; it is the class's only attribute. Its toString has id 6, like
	 * BslObject's, because both extend BslType.
	 */
	@Override
	public EAttribute getBslEnum_Type() {
		return (EAttribute) bslEnumEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EOperation getBslEnum__ToString() {
		return bslEnumEClass.getEOperations().get(0);
	}

	@Override
	public EClass getEnumItem() {
		return enumItemEClass;
	}

	/**
	 * EnumItem keeps its own name string at position 0 and a boolean default flag at position 1.
	 * It is a Declaration and an IAnnotated, not an IFullNamedElement.
	 */
	@Override
	public EAttribute getEnumItem_Name() {
		return (EAttribute) enumItemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEnumItem_Default() {
		return (EAttribute) enumItemEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 0, id 2, after the two operations inherited from Declaration and IAnnotated.
	 */
	@Override
	public EOperation getEnumItem__GetScope() {
		return enumItemEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getEnumItem__ToString() {
		return enumItemEClass.getEOperations().get(1);
	}

	@Override
	public EClass getPreprocessorDirective() {
		return preprocessorDirectiveEClass;
	}

	/**
	 * Two plain strings: name at position 0 and content at position 1. A Module keeps its
	 * directives in a contained list.
	 */
	@Override
	public EAttribute getPreprocessorDirective_Name() {
		return (EAttribute) preprocessorDirectiveEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPreprocessorDirective_Content() {
		return (EAttribute) preprocessorDirectiveEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EOperation getPreprocessorDirective__ToString() {
		return preprocessorDirectiveEClass.getEOperations().get(0);
	}

	@Override
	public EClass getModule() {
		return moduleEClass;
	}

	/**
	 * Position 0: a many-valued, non-unique list typed SyntaxError, which is bound to
	 * ISyntaxError, so equal entries can repeat.
	 */
	@Override
	public EAttribute getModule_SyntaxErrors() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: a boolean with no default literal, so it starts false on a new Module.
	 */
	@Override
	public EAttribute getModule_Binded() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, typed ModuleName. Position 3 is owner, typed IG5Type.
	 */
	@Override
	public EAttribute getModule_Name() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getModule_Owner() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Positions 4 to 10 are the containment lists in creation order: directives, imports, enums,
	 * objects, consts, methods, abstractMethods. Inserting a feature earlier in
	 * createPackageContents would shift every position read by the getters that follow.
	 */
	@Override
	public EReference getModule_Directives() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: contained NamespaceName nodes. Each one keeps both the written namespace
	 * segments and a resolved Namespace.
	 */
	@Override
	public EReference getModule_Imports() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getModule_Enums() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Position 7: contained BslObject values. BslObject is an interface, so entries are concrete
	 * subclasses such as BslStructure or BslException.
	 */
	@Override
	public EReference getModule_Objects() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getModule_Consts() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getModule_Methods() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Position 10. methods and abstractMethods share the Method type but are separate lists, and a
	 * Method can be contained in only one of them.
	 */
	@Override
	public EReference getModule_AbstractMethods() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Module's only operation. AstNode has none, so its id and position are both 0. It returns a
	 * JList.
	 */
	@Override
	public EOperation getModule__GetTypes() {
		return moduleEClass.getEOperations().get(0);
	}

	@Override
	public EClass getNamespaceName() {
		return namespaceNameEClass;
	}

	/**
	 * Position 0: the written namespace as an ordered, non-unique string list. Position 1,
	 * resolvedNamespace, is a separate Namespace value, and asNamespace returns yet another type,
	 * PNamespace.
	 */
	@Override
	public EAttribute getNamespaceName_Namespace() {
		return (EAttribute) namespaceNameEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getNamespaceName_ResolvedNamespace() {
		return (EAttribute) namespaceNameEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EOperation getNamespaceName__AsNamespace() {
		return namespaceNameEClass.getEOperations().get(0);
	}

	/**
	 * Abstract interface over AstNode. CodeContainer (and through it Method and Lambda),
	 * ElsePartStatement, Conditional, WhenPartStatement, TrySection, CatchSection, ScopeStatement,
	 * BatchStatements and FinallySection all extend it.
	 */
	@Override
	public EClass getBlock() {
		return blockEClass;
	}

	/**
	 * Position 0: contained statements. Expression extends Statement, so expressions can be placed
	 * in this list directly.
	 */
	@Override
	public EReference getBlock_Statements() {
		return (EReference) blockEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: an int declared with default literal -1, so a new Block reports -1 rather than
	 * 0. A value of 0 therefore means the count was set to zero, not left untouched.
	 */
	@Override
	public EAttribute getBlock_VarCount() {
		return (EAttribute) blockEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2: a boolean with no default literal, so it starts false.
	 */
	@Override
	public EAttribute getBlock_Terminal() {
		return (EAttribute) blockEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Concrete class extending VariableDeclaration first and ModuleItem second, so a module
	 * constant is both a variable declaration and a module item.
	 */
	@Override
	public EClass getModuleConst() {
		return moduleConstEClass;
	}

	/**
	 * Position 0: its own contained LiteralInitializer, separate from the getInitializer operation
	 * it inherits from VariableDeclaration.
	 */
	@Override
	public EReference getModuleConst_Initializer() {
		return (EReference) moduleConstEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 0 but id 9. VariableDeclaration contributes six operations, then IAnnotated one and
	 * ModuleItem two. Declaration is reached through both parents but counted once: 6 + 1 + 2 = 9.
	 */
	@Override
	public EOperation getModuleConst__GetKind() {
		return moduleConstEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getModuleConst__AnnotationTarget() {
		return moduleConstEClass.getEOperations().get(1);
	}

	@Override
	public EOperation getModuleConst__ToString() {
		return moduleConstEClass.getEOperations().get(2);
	}

	/**
	 * Concrete class extending Declaration. ObjectField, ModuleConst, Parameter and
	 * DeclareVariableStatement extend it, and ForStatement and CatchSection each contain one.
	 */
	@Override
	public EClass getVariableDeclaration() {
		return variableDeclarationEClass;
	}

	/**
	 * Position 0: a plain string name. Position 1 follows with the declared types.
	 */
	@Override
	public EAttribute getVariableDeclaration_Name() {
		return (EAttribute) variableDeclarationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: an optional contained CompoundTypeName. It is single-valued, but that one node
	 * can list several type names.
	 */
	@Override
	public EReference getVariableDeclaration_Types() {
		return (EReference) variableDeclarationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, typed MetaProperty. Positions 3 and 4 are bindedType (TypeInfo) and initValue
	 * (any Java object).
	 */
	@Override
	public EAttribute getVariableDeclaration_Property() {
		return (EAttribute) variableDeclarationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getVariableDeclaration_BindedType() {
		return (EAttribute) variableDeclarationEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getVariableDeclaration_InitValue() {
		return (EAttribute) variableDeclarationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: transient, volatile, derived and not changeable. Nothing is stored in a field,
	 * nothing is saved with the resource, and there is no setter, so the value must come from the
	 * implementation's getter.
	 */
	@Override
	public EAttribute getVariableDeclaration_TypeInfo() {
		return (EAttribute) variableDeclarationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 0 but id 1, because Declaration's getScope is inherited ahead of these five
	 * operations.
	 */
	@Override
	public EOperation getVariableDeclaration__GetKind() {
		return variableDeclarationEClass.getEOperations().get(0);
	}

	/**
	 * Returns an Expression. Subclasses store their initializer in different features
	 * (ObjectField, ModuleConst and Parameter as a LiteralInitializer, DeclareVariableStatement as
	 * an Expression), and this operation is the one accessor declared for all of them.
	 */
	@Override
	public EOperation getVariableDeclaration__GetInitializer() {
		return variableDeclarationEClass.getEOperations().get(1);
	}

	/**
	 * Position 2, id 3. It returns a primitive boolean.
	 */
	@Override
	public EOperation getVariableDeclaration__IsWriteable() {
		return variableDeclarationEClass.getEOperations().get(2);
	}

	@Override
	public EOperation getVariableDeclaration__GetScope() {
		return variableDeclarationEClass.getEOperations().get(3);
	}

	@Override
	public EOperation getVariableDeclaration__ToString() {
		return variableDeclarationEClass.getEOperations().get(4);
	}

	/**
	 * Concrete AstNode with one string feature. Method's getDocComment operation returns a string
	 * rather than this node type.
	 */
	@Override
	public EClass getDocComment() {
		return docCommentEClass;
	}

	/**
	 * Position 0: the comment text as a single string.
	 */
	@Override
	public EAttribute getDocComment_Contents() {
		return (EAttribute) docCommentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Concrete subtype of Block with no features or operations of its own. Method and Lambda
	 * extend it and so inherit statements, varCount and terminal.
	 */
	@Override
	public EClass getCodeContainer() {
		return codeContainerEClass;
	}

	/**
	 * Concrete class extending CodeContainer first and ModuleItem second. It has twelve own
	 * features and seven operations.
	 */
	@Override
	public EClass getMethod() {
		return methodEClass;
	}

	/**
	 * Position 0: an optional contained CompoundTypeName for the return types. Positions 2 to 4
	 * are the flags hasStaticModifier, returnVoid and hasReturnType.
	 */
	@Override
	public EReference getMethod_ReturnTypes() {
		return (EReference) methodEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMethod_Name() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMethod_HasStaticModifier() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMethod_ReturnVoid() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMethod_HasReturnType() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5: a contained, ordered Parameter list. Lambda uses the same Parameter type for its
	 * own list.
	 */
	@Override
	public EReference getMethod_Parameters() {
		return (EReference) methodEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6, typed TypeMethod (ITypeCtMetaMethod). MethodInvocation uses a different data
	 * type, MetaMethod (ICompileTimeMetaMethod).
	 */
	@Override
	public EAttribute getMethod_Method() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getMethod_ParamErrors() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8: a stored static flag, separate from hasStaticModifier at position 2. Both start
	 * false.
	 */
	@Override
	public EAttribute getMethod_Static() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getMethod_FullBinded() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getMethod_Error() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Position 11: transient, volatile, derived and not changeable, like VariableDeclaration's
	 * typeInfo.
	 */
	@Override
	public EAttribute getMethod_TypeInfo() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Position 0 but id 4. CodeContainer, the first supertype, brings no operations, and
	 * ModuleItem, the second, brings four.
	 */
	@Override
	public EOperation getMethod__IsAbstract() {
		return methodEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getMethod__IsFunction() {
		return methodEClass.getEOperations().get(1);
	}

	/**
	 * Position 2, id 6. It returns a plain string rather than a DocComment node.
	 */
	@Override
	public EOperation getMethod__GetDocComment() {
		return methodEClass.getEOperations().get(2);
	}

	@Override
	public EOperation getMethod__HasImplementation() {
		return methodEClass.getEOperations().get(3);
	}

	@Override
	public EOperation getMethod__HasOverrideAnnotation() {
		return methodEClass.getEOperations().get(4);
	}

	@Override
	public EOperation getMethod__AnnotationTarget() {
		return methodEClass.getEOperations().get(5);
	}

	/**
	 * Position 6, id 10: the last of Method's seven own operations.
	 */
	@Override
	public EOperation getMethod__ToString() {
		return methodEClass.getEOperations().get(6);
	}

	@Override
	public EClass getParameter() {
		return parameterEClass;
	}

	/**
	 * Position 0: a contained LiteralInitializer that holds a default value. Parameter also
	 * inherits the VariableDeclaration features, which come before it in the full feature list.
	 */
	@Override
	public EReference getParameter_Initializer() {
		return (EReference) parameterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 0, id 7. This is the same offset as ObjectField, since both extend
	 * VariableDeclaration first and IAnnotated second.
	 */
	@Override
	public EOperation getParameter__GetKind() {
		return parameterEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getParameter__HasDefaultValue() {
		return parameterEClass.getEOperations().get(1);
	}

	@Override
	public EOperation getParameter__GetScope() {
		return parameterEClass.getEOperations().get(2);
	}

	@Override
	public EOperation getParameter__AnnotationTarget() {
		return parameterEClass.getEOperations().get(3);
	}

	@Override
	public EOperation getParameter__ToString() {
		return parameterEClass.getEOperations().get(4);
	}

	/**
	 * Abstract class over AstNode. Expression, the loop statements and most statement kinds extend
	 * it.
	 */
	@Override
	public EClass getStatement() {
		return statementEClass;
	}

	@Override
	public EClass getDeclareVariableStatement() {
		return declareVariableStatementEClass;
	}

	/**
	 * Position 0: a plain contained Expression. Position 1, kind, is a DeclarationKind, and with
	 * no default literal it starts at VAR, the enum's first literal.
	 */
	@Override
	public EReference getDeclareVariableStatement_Initializer() {
		return (EReference) declareVariableStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDeclareVariableStatement_Kind() {
		return (EAttribute) declareVariableStatementEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 0, id 6, after VariableDeclaration's six operations; Statement adds none.
	 */
	@Override
	public EOperation getDeclareVariableStatement__GetScope() {
		return declareVariableStatementEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getDeclareVariableStatement__ToString() {
		return declareVariableStatementEClass.getEOperations().get(1);
	}

	@Override
	public EClass getUseStatement() {
		return useStatementEClass;
	}

	/**
	 * Position 0: the only own feature, a contained Expression. There is no kind or variable name
	 * on this class.
	 */
	@Override
	public EReference getUseStatement_Expression() {
		return (EReference) useStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getUseStatement__ToString() {
		return useStatementEClass.getEOperations().get(0);
	}

	/**
	 * Concrete Expression, not a direct Statement subclass, so assignments fit into statement
	 * lists through Expression.
	 */
	@Override
	public EClass getAssignExpression() {
		return assignExpressionEClass;
	}

	/**
	 * Left is at position 0, operation at 1 and right at 2. The operation is an AssignOperation
	 * and starts at ASSIGN, the first literal.
	 */
	@Override
	public EReference getAssignExpression_Left() {
		return (EReference) assignExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAssignExpression_Operation() {
		return (EAttribute) assignExpressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAssignExpression_Right() {
		return (EReference) assignExpressionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EOperation getAssignExpression__ToString() {
		return assignExpressionEClass.getEOperations().get(0);
	}

	@Override
	public EClass getIfStatement() {
		return ifStatementEClass;
	}

	/**
	 * Position 0: one contained IfPartStatement. Position 1 is the unbounded, ordered list of
	 * else-if parts, and position 2 is the optional else part.
	 */
	@Override
	public EReference getIfStatement_IfPart() {
		return (EReference) ifStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getIfStatement_ElsIfParts() {
		return (EReference) ifStatementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getIfStatement_ElsePart() {
		return (EReference) ifStatementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EOperation getIfStatement__ToString() {
		return ifStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getIfPartStatement() {
		return ifPartStatementEClass;
	}

	/**
	 * IfPartStatement and ElsIfPartStatement are plain AstNodes, each containing one Conditional.
	 * The Conditional is a Block, so it holds both the predicate and the branch statements.
	 */
	@Override
	public EReference getIfPartStatement_Conditional() {
		return (EReference) ifPartStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getIfPartStatement__ToString() {
		return ifPartStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getElsIfPartStatement() {
		return elsIfPartStatementEClass;
	}

	/**
	 * Same shape as IfPartStatement: position 0 holds the contained Conditional.
	 */
	@Override
	public EReference getElsIfPartStatement_Conditional() {
		return (EReference) elsIfPartStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getElsIfPartStatement__ToString() {
		return elsIfPartStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getElsePartStatement() {
		return elsePartStatementEClass;
	}

	/**
	 * ElsePartStatement is a Block with no features of its own. Both IfStatement and CaseStatement
	 * contain one as their else part.
	 */
	@Override
	public EOperation getElsePartStatement__ToString() {
		return elsePartStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getConditional() {
		return conditionalEClass;
	}

	/**
	 * Position 0: the contained predicate Expression. The branch body is the statements list
	 * inherited from Block.
	 */
	@Override
	public EReference getConditional_Predicate() {
		return (EReference) conditionalEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getConditional__ToString() {
		return conditionalEClass.getEOperations().get(0);
	}

	@Override
	public EClass getCaseStatement() {
		return caseStatementEClass;
	}

	/**
	 * Position 0: the contained expression being matched. Position 1 holds the ordered when parts,
	 * and position 2 the optional else part, which reuses ElsePartStatement.
	 */
	@Override
	public EReference getCaseStatement_Source() {
		return (EReference) caseStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getCaseStatement_WhenParts() {
		return (EReference) caseStatementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getCaseStatement_ElsePart() {
		return (EReference) caseStatementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EOperation getCaseStatement__ToString() {
		return caseStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getWhenPartStatement() {
		return whenPartStatementEClass;
	}

	/**
	 * Position 0: an unbounded list of contained expressions. The statements that run for this
	 * part are the Block statements it inherits.
	 */
	@Override
	public EReference getWhenPartStatement_Expressions() {
		return (EReference) whenPartStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getWhenPartStatement__ToString() {
		return whenPartStatementEClass.getEOperations().get(0);
	}

	/**
	 * Has no supertype, so it is not an AstNode and not a Block.
	 */
	@Override
	public EClass getExecutableBatch() {
		return executableBatchEClass;
	}

	/**
	 * Position 0: its own contained statements list, separate from Block's statements feature.
	 */
	@Override
	public EReference getExecutableBatch_Statements() {
		return (EReference) executableBatchEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Extends BatchStatements and therefore Block.
	 */
	@Override
	public EClass getLoopBodyStatements() {
		return loopBodyStatementsEClass;
	}

	/**
	 * Position 0 but id 1, because BatchStatements declares its own toString, which takes id 0.
	 */
	@Override
	public EOperation getLoopBodyStatements__ToString() {
		return loopBodyStatementsEClass.getEOperations().get(0);
	}

	/**
	 * Abstract class over Statement. WhileStatement and ForStatement extend it.
	 */
	@Override
	public EClass getLoopStatement() {
		return loopStatementEClass;
	}

	/**
	 * Position 0: the contained body. createVisitorPriorityAnnotations also attaches an annotation
	 * to this feature.
	 */
	@Override
	public EReference getLoopStatement_BodyStatements() {
		return (EReference) loopStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getWhileStatement() {
		return whileStatementEClass;
	}

	/**
	 * Position 0: the contained loop predicate. The body comes from LoopStatement's
	 * bodyStatements.
	 */
	@Override
	public EReference getWhileStatement_Predicate() {
		return (EReference) whileStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getWhileStatement__ToString() {
		return whileStatementEClass.getEOperations().get(0);
	}

	/**
	 * Abstract interface between LoopStatement and the two for loops.
	 */
	@Override
	public EClass getForStatement() {
		return forStatementEClass;
	}

	/**
	 * Position 0: the contained loop variable, which ForToStatement and ForEachStatement both
	 * inherit.
	 */
	@Override
	public EReference getForStatement_VariableDeclaration() {
		return (EReference) forStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getForToStatement() {
		return forToStatementEClass;
	}

	/**
	 * Positions 0 to 2 are the contained initializer, bound and step expressions. Position 3,
	 * downTo, is a boolean that starts false.
	 */
	@Override
	public EReference getForToStatement_Initializer() {
		return (EReference) forToStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getForToStatement_Bound() {
		return (EReference) forToStatementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getForToStatement_Step() {
		return (EReference) forToStatementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getForToStatement_DownTo() {
		return (EAttribute) forToStatementEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EOperation getForToStatement__ToString() {
		return forToStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getForEachStatement() {
		return forEachStatementEClass;
	}

	/**
	 * Position 0: the contained collection expression. It is the only feature in the package whose
	 * visitor priority value is negative.
	 */
	@Override
	public EReference getForEachStatement_Collection() {
		return (EReference) forEachStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getForEachStatement__ToString() {
		return forEachStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getTryStatement() {
		return tryStatementEClass;
	}

	/**
	 * Position 0: the contained try section. Position 1 holds the ordered catch sections and
	 * position 2 the optional finally section. All three section types are Blocks.
	 */
	@Override
	public EReference getTryStatement_TrySection() {
		return (EReference) tryStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTryStatement_CatchSections() {
		return (EReference) tryStatementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getTryStatement_FinallySection() {
		return (EReference) tryStatementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EOperation getTryStatement__ToString() {
		return tryStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getTrySection() {
		return trySectionEClass;
	}

	@Override
	public EOperation getTrySection__ToString() {
		return trySectionEClass.getEOperations().get(0);
	}

	@Override
	public EClass getCatchSection() {
		return catchSectionEClass;
	}

	/**
	 * Position 0: a contained VariableDeclaration for the caught value. The handler body is the
	 * statements list inherited from Block.
	 */
	@Override
	public EReference getCatchSection_Variable() {
		return (EReference) catchSectionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getCatchSection__ToString() {
		return catchSectionEClass.getEOperations().get(0);
	}

	/**
	 * Extends both Block and Statement, so a nested scope can stand in another block's statement
	 * list.
	 */
	@Override
	public EClass getScopeStatement() {
		return scopeStatementEClass;
	}

	@Override
	public EOperation getScopeStatement__ToString() {
		return scopeStatementEClass.getEOperations().get(0);
	}

	/**
	 * Abstract interface over Block. Its toString takes id 0, and LoopBodyStatements extends it.
	 */
	@Override
	public EClass getBatchStatements() {
		return batchStatementsEClass;
	}

	@Override
	public EOperation getBatchStatements__ToString() {
		return batchStatementsEClass.getEOperations().get(0);
	}

	@Override
	public EClass getFinallySection() {
		return finallySectionEClass;
	}

	@Override
	public EOperation getFinallySection__ToString() {
		return finallySectionEClass.getEOperations().get(0);
	}

	/**
	 * BreakStatement, and ContinueStatement below, carry no features. Each declares only a
	 * toString at id 0.
	 */
	@Override
	public EClass getBreakStatement() {
		return breakStatementEClass;
	}

	@Override
	public EOperation getBreakStatement__ToString() {
		return breakStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getContinueStatement() {
		return continueStatementEClass;
	}

	@Override
	public EOperation getContinueStatement__ToString() {
		return continueStatementEClass.getEOperations().get(0);
	}

	@Override
	public EClass getReturnStatement() {
		return returnStatementEClass;
	}

	/**
	 * Position 0: an optional contained Expression. The lower bound is 0, so a return without a
	 * value leaves it unset.
	 */
	@Override
	public EReference getReturnStatement_Expression() {
		return (EReference) returnStatementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getReturnStatement__ToString() {
		return returnStatementEClass.getEOperations().get(0);
	}

	/**
	 * Extends Expression rather than Statement directly, so a throw can appear wherever an
	 * expression can. It still reaches Statement through Expression.
	 */
	@Override
	public EClass getThrowExpression() {
		return throwExpressionEClass;
	}

	@Override
	public EReference getThrowExpression_Expression() {
		return (EReference) throwExpressionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getThrowExpression__ToString() {
		return throwExpressionEClass.getEOperations().get(0);
	}

	@Override
	public EClass getExpression() {
		return expressionEClass;
	}

	/**
	 * Position 0: a stored, changeable TypeInfo that is saved with the resource. This differs from
	 * the derived, transient typeInfo attributes of VariableDeclaration, Method and
	 * CompoundTypeName.
	 */
	@Override
	public EAttribute getExpression_TypeInfo() {
		return (EAttribute) expressionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: any Java object (EJavaObject). valueComputed at position 2 is a separate flag,
	 * so a null value on its own does not show whether a computation took place.
	 */
	@Override
	public EAttribute getExpression_Value() {
		return (EAttribute) expressionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getExpression_ValueComputed() {
		return (EAttribute) expressionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getChainPart() {
		return chainPartEClass;
	}

	/**
	 * Position 0, id 0: ChainPart's only operation, returning an Expression. InsistentOperator,
	 * DynamicFeature and IndexAccess inherit it, which is why their own operation ids start at 1.
	 */
	@Override
	public EOperation getChainPart__GetSource() {
		return chainPartEClass.getEOperations().get(0);
	}

	/**
	 * Concrete class extending AstNode first and JIterable second.
	 */
	@Override
	public EClass getParamsContainer() {
		return paramsContainerEClass;
	}

	/**
	 * Position 0: the contained, ordered NamedParam list. Next to it the class declares size,
	 * get(int) and iterator operations, matching its JIterable supertype.
	 */
	@Override
	public EReference getParamsContainer_Params() {
		return (EReference) paramsContainerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1: a boolean binded flag that starts false.
	 */
	@Override
	public EAttribute getParamsContainer_Binded()
	{
		return (EAttribute)this.paramsContainerEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EOperation getParamsContainer__Size()
	{
		return (EOperation)this.paramsContainerEClass.getEOperations().get(0);
	}
	/**
	 * Position 1 in the operation list. initializePackageContents gives this operation one EInt
	 * parameter named index through addEParameter; it is the only operation in the package with a
	 * parameter.
	 */
	@Override
	public EOperation getParamsContainer__Get__int()
	{
		return (EOperation)this.paramsContainerEClass.getEOperations().get(1);
	}
	/**
	 * Position 2. It returns JIterator, which is bound to java.util.Iterator.
	 */
	@Override
	public EOperation getParamsContainer__Iterator()
	{
		return (EOperation)this.paramsContainerEClass.getEOperations().get(2);
	}
	@Override
	public EOperation getParamsContainer__ToString()
	{
		return (EOperation)this.paramsContainerEClass.getEOperations().get(3);
	}
	@Override
	public EClass getNamedParam()
	{
		return this.namedParamEClass;
	}
	/**
	 * Position 0: an optional name string. Position 1 is the contained value Expression.
	 * NamedParam extends Reference, not Expression.
	 */
	@Override
	public EAttribute getNamedParam_Name()
	{
		return (EAttribute)this.namedParamEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getNamedParam_Value()
	{
		return (EReference)this.namedParamEClass.getEStructuralFeatures().get(1);
	}
	/**
	 * Position 0, id 0, because Reference and AstNode bring no operations.
	 */
	@Override
	public EOperation getNamedParam__HasName()
	{
		return (EOperation)this.namedParamEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getNamedParam__ToString()
	{
		return (EOperation)this.namedParamEClass.getEOperations().get(1);
	}
	/**
	 * No features; the class declares only a toString at id 0.
	 */
	@Override
	public EClass getEmptyExpression()
	{
		return this.emptyExpressionEClass;
	}
	@Override
	public EOperation getEmptyExpression__ToString()
	{
		return (EOperation)this.emptyExpressionEClass.getEOperations().get(0);
	}
	@Override
	public EClass getBinaryExpression()
	{
		return this.binaryExpressionEClass;
	}
	/**
	 * Unlike AssignExpression, the operation comes first here: operation at 0, left at 1, right at
	 * 2. It is a BinaryOperation and starts at OR, the first literal.
	 */
	@Override
	public EAttribute getBinaryExpression_Operation()
	{
		return (EAttribute)this.binaryExpressionEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getBinaryExpression_Left()
	{
		return (EReference)this.binaryExpressionEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EReference getBinaryExpression_Right()
	{
		return (EReference)this.binaryExpressionEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EOperation getBinaryExpression__ToString()
	{
		return (EOperation)this.binaryExpressionEClass.getEOperations().get(0);
	}
	@Override
	public EClass getUnaryExpression()
	{
		return this.unaryExpressionEClass;
	}
	/**
	 * Position 0: the operation, which starts at MINUS, the first UnaryOperation literal. Position
	 * 1 holds the contained operand.
	 */
	@Override
	public EAttribute getUnaryExpression_Operation()
	{
		return (EAttribute)this.unaryExpressionEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getUnaryExpression_Operand()
	{
		return (EReference)this.unaryExpressionEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EOperation getUnaryExpression__ToString()
	{
		return (EOperation)this.unaryExpressionEClass.getEOperations().get(0);
	}
	/**
	 * Access, and Invocation below, are abstract interfaces over Expression with no features or
	 * operations. In this package they appear only in supertype lists.
	 */
	@Override
	public EClass getAccess()
	{
		return this.accessEClass;
	}
	@Override
	public EClass getInvocation()
	{
		return this.invocationEClass;
	}
	/**
	 * ThisAccess, and GlobalAccess below, each extend Expression, Access and Reference in that
	 * order, and each adds only a toString.
	 */
	@Override
	public EClass getThisAccess()
	{
		return this.thisAccessEClass;
	}
	@Override
	public EOperation getThisAccess__ToString()
	{
		return (EOperation)this.thisAccessEClass.getEOperations().get(0);
	}
	@Override
	public EClass getGlobalAccess()
	{
		return this.globalAccessEClass;
	}
	@Override
	public EOperation getGlobalAccess__ToString()
	{
		return (EOperation)this.globalAccessEClass.getEOperations().get(0);
	}
	/**
	 * Abstract interface over Expression. StaticVariableAccess and DynamicVariableAccess extend
	 * it, and MethodInvocation contains one as its prefix.
	 */
	@Override
	public EClass getVariableAccess()
	{
		return this.variableAccessEClass;
	}
	/**
	 * Position 0: typed MetaProperty, the same data type as VariableDeclaration's property.
	 * Position 1 is the boolean singletonAccess.
	 */
	@Override
	public EAttribute getVariableAccess_Variable()
	{
		return (EAttribute)this.variableAccessEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getVariableAccess_SingletonAccess()
	{
		return (EAttribute)this.variableAccessEClass.getEStructuralFeatures().get(1);
	}
	/**
	 * Position 0, id 0. StaticVariableAccess and DynamicVariableAccess each declare their own
	 * getVarName at a later id.
	 */
	@Override
	public EOperation getVariableAccess__GetVarName()
	{
		return (EOperation)this.variableAccessEClass.getEOperations().get(0);
	}
	@Override
	public EClass getStaticVariableAccess()
	{
		return this.staticVariableAccessEClass;
	}
	/**
	 * Position 0: a non-containment reference that resolves proxies. It points at a
	 * VariableDeclaration owned elsewhere in the tree, so setting it does not move that
	 * declaration, and its target may be a proxy until it is first read.
	 */
	@Override
	public EReference getStaticVariableAccess_LocalDeclaration()
	{
		return (EReference)this.staticVariableAccessEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Positions 1 and 2 are the objectContext and evalContext flags, both starting false.
	 * StaticMethodInvocation has the same pair at the same positions.
	 */
	@Override
	public EAttribute getStaticVariableAccess_ObjectContext()
	{
		return (EAttribute)this.staticVariableAccessEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getStaticVariableAccess_EvalContext()
	{
		return (EAttribute)this.staticVariableAccessEClass.getEStructuralFeatures().get(2);
	}
	/**
	 * Position 0 but id 5. IFullNamedElement's four operations come first, then VariableAccess's
	 * getVarName at id 4.
	 */
	@Override
	public EOperation getStaticVariableAccess__GetVarName()
	{
		return (EOperation)this.staticVariableAccessEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getStaticVariableAccess__ToString()
	{
		return (EOperation)this.staticVariableAccessEClass.getEOperations().get(1);
	}
	@Override
	public EClass getStaticMethodInvocation()
	{
		return this.staticMethodInvocationEClass;
	}
	/**
	 * Position 0: a non-containment, proxy-resolving reference to a Method defined elsewhere. It
	 * mirrors StaticVariableAccess's localDeclaration but is typed Method.
	 */
	@Override
	public EReference getStaticMethodInvocation_LocalDeclaration()
	{
		return (EReference)this.staticMethodInvocationEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getStaticMethodInvocation_ObjectContext()
	{
		return (EAttribute)this.staticMethodInvocationEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getStaticMethodInvocation_EvalContext()
	{
		return (EAttribute)this.staticMethodInvocationEClass.getEStructuralFeatures().get(2);
	}
	/**
	 * Position 3: a static flag that StaticVariableAccess does not have.
	 */
	@Override
	public EAttribute getStaticMethodInvocation_Static()
	{
		return (EAttribute)this.staticMethodInvocationEClass.getEStructuralFeatures().get(3);
	}
	/**
	 * Position 0, id 1, after MethodInvocation's toString. It returns an IPName, whereas
	 * DynamicMethodInvocation's getName returns a FeatureName node.
	 */
	@Override
	public EOperation getStaticMethodInvocation__GetName()
	{
		return (EOperation)this.staticMethodInvocationEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getStaticMethodInvocation__ToString()
	{
		return (EOperation)this.staticMethodInvocationEClass.getEOperations().get(1);
	}
	/**
	 * No own features. DynamicFeature (first) and MethodInvocation (second) supply all of them,
	 * including static, prefix, params and genParams.
	 */
	@Override
	public EClass getDynamicMethodInvocation()
	{
		return this.dynamicMethodInvocationEClass;
	}
	/**
	 * Position 0 but id 5. DynamicFeature brings four operations (ChainPart's getSource plus its
	 * own three) and MethodInvocation brings one.
	 */
	@Override
	public EOperation getDynamicMethodInvocation__IsSafe()
	{
		return (EOperation)this.dynamicMethodInvocationEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getDynamicMethodInvocation__GetName()
	{
		return (EOperation)this.dynamicMethodInvocationEClass.getEOperations().get(1);
	}
	/**
	 * Position 2, id 7: a getSource of its own, declared next to the one inherited from ChainPart.
	 */
	@Override
	public EOperation getDynamicMethodInvocation__GetSource()
	{
		return (EOperation)this.dynamicMethodInvocationEClass.getEOperations().get(2);
	}
	@Override
	public EOperation getDynamicMethodInvocation__ToString()
	{
		return (EOperation)this.dynamicMethodInvocationEClass.getEOperations().get(3);
	}
	/**
	 * Concrete class extending Invocation first and Reference second. StaticMethodInvocation and
	 * DynamicMethodInvocation extend it.
	 */
	@Override
	public EClass getMethodInvocation()
	{
		return this.methodInvocationEClass;
	}
	/**
	 * Position 0: an optional contained VariableAccess in front of the call. Position 1 holds the
	 * contained ParamsContainer with the arguments.
	 */
	@Override
	public EReference getMethodInvocation_Prefix()
	{
		return (EReference)this.methodInvocationEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getMethodInvocation_Params()
	{
		return (EReference)this.methodInvocationEClass.getEStructuralFeatures().get(1);
	}
	/**
	 * Position 2: contained generic arguments as GenParam nodes. Position 3 is a MetaMethod and
	 * position 4 an IGeneric.
	 */
	@Override
	public EReference getMethodInvocation_GenParams()
	{
		return (EReference)this.methodInvocationEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EAttribute getMethodInvocation_Method()
	{
		return (EAttribute)this.methodInvocationEClass.getEStructuralFeatures().get(3);
	}
	@Override
	public EAttribute getMethodInvocation_GenMethod()
	{
		return (EAttribute)this.methodInvocationEClass.getEStructuralFeatures().get(4);
	}
	@Override
	public EOperation getMethodInvocation__ToString()
	{
		return (EOperation)this.methodInvocationEClass.getEOperations().get(0);
	}
	@Override
	public EClass getTernaryOperator()
	{
		return this.ternaryOperatorEClass;
	}
	/**
	 * The condition, trueExpression and falseExpression sit at positions 0 to 2, each a contained
	 * Expression.
	 */
	@Override
	public EReference getTernaryOperator_Condition()
	{
		return (EReference)this.ternaryOperatorEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getTernaryOperator_TrueExpression()
	{
		return (EReference)this.ternaryOperatorEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EReference getTernaryOperator_FalseExpression()
	{
		return (EReference)this.ternaryOperatorEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EOperation getTernaryOperator__ToString()
	{
		return (EOperation)this.ternaryOperatorEClass.getEOperations().get(0);
	}
	@Override
	public EClass getInsistentOperator()
	{
		return this.insistentOperatorEClass;
	}
	/**
	 * Position 0: the contained source. The class is a ChainPart and an Access, and its toString
	 * takes id 1 after ChainPart's getSource.
	 */
	@Override
	public EReference getInsistentOperator_Source()
	{
		return (EReference)this.insistentOperatorEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EOperation getInsistentOperator__ToString()
	{
		return (EOperation)this.insistentOperatorEClass.getEOperations().get(0);
	}
	@Override
	public EClass getDefaultOperator()
	{
		return this.defaultOperatorEClass;
	}
	/**
	 * Position 0: the contained source. Position 1 holds the contained fallback expression, named
	 * default.
	 */
	@Override
	public EReference getDefaultOperator_Source()
	{
		return (EReference)this.defaultOperatorEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getDefaultOperator_Default()
	{
		return (EReference)this.defaultOperatorEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EOperation getDefaultOperator__ToString()
	{
		return (EOperation)this.defaultOperatorEClass.getEOperations().get(0);
	}
	@Override
	public EClass getCollectionInitializer()
	{
		return this.collectionInitializerEClass;
	}
	/**
	 * Position 0: contained item expressions. Position 1 holds contained generic arguments, and
	 * position 2 is an InitializerKind (ARRAY, SET or MAP) that starts at ARRAY.
	 */
	@Override
	public EReference getCollectionInitializer_Params()
	{
		return (EReference)this.collectionInitializerEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getCollectionInitializer_GenArgs()
	{
		return (EReference)this.collectionInitializerEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getCollectionInitializer_Kind()
	{
		return (EAttribute)this.collectionInitializerEClass.getEStructuralFeatures().get(2);
	}
	/**
	 * Positions 3 and 4 are two stored booleans, type0ComputedFromItems and
	 * type1ComputedFromItems, both starting false.
	 */
	@Override
	public EAttribute getCollectionInitializer_Type0ComputedFromItems()
	{
		return (EAttribute)this.collectionInitializerEClass.getEStructuralFeatures().get(3);
	}
	@Override
	public EAttribute getCollectionInitializer_Type1ComputedFromItems()
	{
		return (EAttribute)this.collectionInitializerEClass.getEStructuralFeatures().get(4);
	}
	@Override
	public EOperation getCollectionInitializer__ToString()
	{
		return (EOperation)this.collectionInitializerEClass.getEOperations().get(0);
	}
	/**
	 * An IFullNamedElement with no features of its own. Its toString takes id 4, after the four
	 * inherited operations.
	 */
	@Override
	public EClass getFeatureName()
	{
		return this.featureNameEClass;
	}
	@Override
	public EOperation getFeatureName__ToString()
	{
		return (EOperation)this.featureNameEClass.getEOperations().get(0);
	}
	@Override
	public EClass getDynamicFeature()
	{
		return this.dynamicFeatureEClass;
	}
	/**
	 * Position 0: a static flag. DynamicFeature is an abstract interface extending ChainPart first
	 * and Reference second.
	 */
	@Override
	public EAttribute getDynamicFeature_Static()
	{
		return (EAttribute)this.dynamicFeatureEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Position 0, id 1, because ChainPart's getSource holds id 0.
	 */
	@Override
	public EOperation getDynamicFeature__IsSafe()
	{
		return (EOperation)this.dynamicFeatureEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getDynamicFeature__GetName()
	{
		return (EOperation)this.dynamicFeatureEClass.getEOperations().get(1);
	}
	@Override
	public EOperation getDynamicFeature__ToString()
	{
		return (EOperation)this.dynamicFeatureEClass.getEOperations().get(2);
	}
	@Override
	public EClass getDynamicVariableAccess()
	{
		return this.dynamicVariableAccessEClass;
	}
	/**
	 * Position 0: the contained source. Position 1 is a stored safe flag, and position 2 is the
	 * contained FeatureName. The stored flag exists alongside the isSafe operation inherited from
	 * DynamicFeature.
	 */
	@Override
	public EReference getDynamicVariableAccess_Source()
	{
		return (EReference)this.dynamicVariableAccessEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EAttribute getDynamicVariableAccess_Safe()
	{
		return (EAttribute)this.dynamicVariableAccessEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EReference getDynamicVariableAccess_Name()
	{
		return (EReference)this.dynamicVariableAccessEClass.getEStructuralFeatures().get(2);
	}
	/**
	 * Position 0 but id 5: DynamicFeature's four operations come first, then VariableAccess's
	 * getVarName at id 4.
	 */
	@Override
	public EOperation getDynamicVariableAccess__GetVarName()
	{
		return (EOperation)this.dynamicVariableAccessEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getDynamicVariableAccess__ToString()
	{
		return (EOperation)this.dynamicVariableAccessEClass.getEOperations().get(1);
	}
	@Override
	public EClass getCastExpression()
	{
		return this.castExpressionEClass;
	}
	/**
	 * Types come first here at position 0, with the source at position 1. IsExpression uses the
	 * reverse order (source 0, types 1) and adds a negation flag at position 2.
	 */
	@Override
	public EReference getCastExpression_Types()
	{
		return (EReference)this.castExpressionEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getCastExpression_Source()
	{
		return (EReference)this.castExpressionEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EOperation getCastExpression__ToString()
	{
		return (EOperation)this.castExpressionEClass.getEOperations().get(0);
	}
	@Override
	public EClass getIsExpression()
	{
		return this.isExpressionEClass;
	}
	/**
	 * Position 0: the contained source. Position 1 holds the contained CompoundTypeName to test
	 * against.
	 */
	@Override
	public EReference getIsExpression_Source()
	{
		return (EReference)this.isExpressionEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getIsExpression_Types()
	{
		return (EReference)this.isExpressionEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getIsExpression_Negation()
	{
		return (EAttribute)this.isExpressionEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EOperation getIsExpression__ToString()
	{
		return (EOperation)this.isExpressionEClass.getEOperations().get(0);
	}
	@Override
	public EClass getIndexAccess()
	{
		return this.indexAccessEClass;
	}
	/**
	 * Position 0: the contained source. Position 1 holds the contained index expression, and
	 * position 2 a stored TypeInfo for the key.
	 */
	@Override
	public EReference getIndexAccess_Source()
	{
		return (EReference)this.indexAccessEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getIndexAccess_Index()
	{
		return (EReference)this.indexAccessEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getIndexAccess_KeyType()
	{
		return (EAttribute)this.indexAccessEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EOperation getIndexAccess__ToString()
	{
		return (EOperation)this.indexAccessEClass.getEOperations().get(0);
	}
	/**
	 * Concrete class extending Invocation, Expression and Reference, in that order.
	 */
	@Override
	public EClass getCreatorInvocation()
	{
		return this.creatorInvocationEClass;
	}
	/**
	 * Position 0: a contained ITypeName naming what is created. Position 1 holds the contained
	 * arguments, and position 2 is a MetaCtor (IParameterCollection).
	 */
	@Override
	public EReference getCreatorInvocation_TypeName()
	{
		return (EReference)this.creatorInvocationEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getCreatorInvocation_Params()
	{
		return (EReference)this.creatorInvocationEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getCreatorInvocation_Ctor()
	{
		return (EAttribute)this.creatorInvocationEClass.getEStructuralFeatures().get(2);
	}
	@Override
	public EOperation getCreatorInvocation__ToString()
	{
		return (EOperation)this.creatorInvocationEClass.getEOperations().get(0);
	}
	/**
	 * Abstract interface over Reference. TypeName, GenTypeName and FuncTypeName extend it.
	 */
	@Override
	public EClass getITypeName()
	{
		return this.iTypeNameEClass;
	}
	/**
	 * Position 0, id 0, because Reference has no operations. The four operations return IG5Type,
	 * TypeName, TypeName and GenTypeName, in order.
	 */
	@Override
	public EOperation getITypeName__GetG5Type()
	{
		return (EOperation)this.iTypeNameEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getITypeName__GetRawType()
	{
		return (EOperation)this.iTypeNameEClass.getEOperations().get(1);
	}
	@Override
	public EOperation getITypeName__AsType()
	{
		return (EOperation)this.iTypeNameEClass.getEOperations().get(2);
	}
	@Override
	public EOperation getITypeName__AsGenType()
	{
		return (EOperation)this.iTypeNameEClass.getEOperations().get(3);
	}
	@Override
	public EClass getTypeName()
	{
		return this.typeNameEClass;
	}
	/**
	 * Position 0: typed IG5Type. TypeName's namespace and name come from its second supertype,
	 * IFullNamedElement.
	 */
	@Override
	public EAttribute getTypeName_G5Type()
	{
		return (EAttribute)this.typeNameEClass.getEStructuralFeatures().get(0);
	}
	/**
	 * Position 0 but id 8: ITypeName's four operations, then IFullNamedElement's four. TypeName
	 * declares its own getRawType even though ITypeName already has one at id 1.
	 */
	@Override
	public EOperation getTypeName__GetRawType()
	{
		return (EOperation)this.typeNameEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getTypeName__ToString()
	{
		return (EOperation)this.typeNameEClass.getEOperations().get(1);
	}
	@Override
	public EClass getGenTypeName()
	{
		return this.genTypeNameEClass;
	}
	/**
	 * Position 0: the contained raw TypeName. Position 1 holds the contained generic arguments,
	 * and position 2 is a G5GenType.
	 */
	@Override
	public EReference getGenTypeName_Type()
	{
		return (EReference)this.genTypeNameEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getGenTypeName_Params()
	{
		return (EReference)this.genTypeNameEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EAttribute getGenTypeName_G5Type()
	{
		return (EAttribute)this.genTypeNameEClass.getEStructuralFeatures().get(2);
	}
	/**
	 * Position 0, id 4. Like TypeName, it declares getRawType again after ITypeName's four
	 * operations.
	 */
	@Override
	public EOperation getGenTypeName__GetRawType()
	{
		return (EOperation)this.genTypeNameEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getGenTypeName__ToString()
	{
		return (EOperation)this.genTypeNameEClass.getEOperations().get(1);
	}
	@Override
	public EClass getGenParam()
	{
		return this.genParamEClass;
	}
	/**
	 * Position 0: an optional name string. Position 1 holds the contained CompoundTypeName value.
	 * This matches NamedParam's layout, except that the value is a type rather than an expression.
	 */
	@Override
	public EAttribute getGenParam_Name()
	{
		return (EAttribute)this.genParamEClass.getEStructuralFeatures().get(0);
	}
	@Override
	public EReference getGenParam_Value()
	{
		return (EReference)this.genParamEClass.getEStructuralFeatures().get(1);
	}
	@Override
	public EOperation getGenParam__HasName()
	{
		return (EOperation)this.genParamEClass.getEOperations().get(0);
	}
	@Override
	public EOperation getGenParam__ToString()
	{
		return (EOperation)this.genParamEClass.getEOperations().get(1);
	}
	@Override
	public EClass getFuncTypeName()
	{
		return this.funcTypeNameEClass;
	}
	/**
	 * Position 0: the contained return type. Position 1 holds the contained parameter types in
	 * order, and position 2 is a G5GenType, the data type GenTypeName also uses.
	 */
	@Override
	public EReference getFuncTypeName_Ret()
	{
		return (EReference)this.funcTypeNameEClass.getEStructuralFeatures().get(0);
	}
  @Override
  public EReference getFuncTypeName_Params() {
    return (EReference)funcTypeNameEClass.getEStructuralFeatures().get(1);
  }
  @Override
  public EAttribute getFuncTypeName_G5Type() {
    return (EAttribute)funcTypeNameEClass.getEStructuralFeatures().get(2);
  }
  @Override
  public EOperation getFuncTypeName__ToString() {
    return funcTypeNameEClass.getEOperations().get(0);
  }
  @Override
  public EClass getCompoundTypeName() {
    return compoundTypeNameEClass;
  }
  /**
   * Position 0: a contained, ordered list of ITypeName entries. Since ITypeName is an interface,
   * entries are TypeName, GenTypeName or FuncTypeName nodes.
   */
  @Override
  public EReference getCompoundTypeName_TypeNames() {
    return (EReference)compoundTypeNameEClass.getEStructuralFeatures().get(0);
  }
  /**
   * Position 1: a derived, transient, volatile, unchangeable TypeInfo, computed by the
   * implementation and never saved.
   */
  @Override
  public EAttribute getCompoundTypeName_TypeInfo() {
    return (EAttribute)compoundTypeNameEClass.getEStructuralFeatures().get(1);
  }
  /**
   * CompoundTypeName's operations take ids 0 to 2 (isUnknown, toString, size), because AstNode has
   * none.
   */
  @Override
  public EOperation getCompoundTypeName__IsUnknown() {
    return compoundTypeNameEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getCompoundTypeName__ToString() {
    return compoundTypeNameEClass.getEOperations().get(1);
  }
  @Override
  public EOperation getCompoundTypeName__Size() {
    return compoundTypeNameEClass.getEOperations().get(2);
  }
  @Override
  public EClass getLambda() {
    return lambdaEClass;
  }
  /**
   * Position 0: a contained Parameter list, the same type Method uses. Lambda extends
   * CodeContainer first and Expression second, so it has a statement body plus the Expression
   * attributes.
   */
  @Override
  public EReference getLambda_Parameters() {
    return (EReference)lambdaEClass.getEStructuralFeatures().get(0);
  }
  /**
   * Positions 1 and 2 hold two separate stored TypeInfo values, returnType and returnTypeComputed.
   */
  @Override
  public EAttribute getLambda_ReturnType() {
    return (EAttribute)lambdaEClass.getEStructuralFeatures().get(1);
  }
  @Override
  public EAttribute getLambda_ReturnTypeComputed() {
    return (EAttribute)lambdaEClass.getEStructuralFeatures().get(2);
  }
  /**
   * Position 3: typed EBooleanObject, so it can be null as well as true or false. A new Lambda
   * holds null here.
   */
  @Override
  public EAttribute getLambda_HasRetValue() {
    return (EAttribute)lambdaEClass.getEStructuralFeatures().get(3);
  }
  /**
   * Position 4: a many-valued, non-unique MetaProperty list, so the same property can be listed
   * twice.
   */
  @Override
  public EAttribute getLambda_ExtContext() {
    return (EAttribute)lambdaEClass.getEStructuralFeatures().get(4);
  }
  @Override
  public EOperation getLambda__ToString() {
    return lambdaEClass.getEOperations().get(0);
  }
  @Override
  public EClass getLambdaSimpleBody() {
    return lambdaSimpleBodyEClass;
  }
  /**
   * A Statement holding one contained Expression at position 0.
   */
  @Override
  public EReference getLambdaSimpleBody_Expression() {
    return (EReference)lambdaSimpleBodyEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EOperation getLambdaSimpleBody__ToString() {
    return lambdaSimpleBodyEClass.getEOperations().get(0);
  }
  @Override
  public EClass getMethodRef() {
    return methodRefEClass;
  }
  /**
   * Position 0: a contained TypeLiteral. Positions 1 and 2 follow with a contained
   * StaticVariableAccess named first and the contained FeatureName segments.
   */
  @Override
  public EReference getMethodRef_TypeLiteral() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EReference getMethodRef_First() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(1);
  }
  @Override
  public EReference getMethodRef_Segments() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(2);
  }
  /**
   * Positions 3 and 4 are the explicitGenParams and dotAfterGen booleans, created between segments
   * and genParams.
   */
  @Override
  public EAttribute getMethodRef_ExplicitGenParams() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(3);
  }
  @Override
  public EAttribute getMethodRef_DotAfterGen() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(4);
  }
  @Override
  public EReference getMethodRef_GenParams() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(5);
  }
  /**
   * Position 6: a boolean ctor flag. This differs from the MetaCtor-typed ctor attributes of
   * ObjectConstructor and CreatorInvocation.
   */
  @Override
  public EAttribute getMethodRef_Ctor() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(6);
  }
  @Override
  public EAttribute getMethodRef_ExplicitMethodParams() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(7);
  }
  /**
   * Position 8: a contained CompoundTypeName list. Position 9 is a contained GenParam list named
   * methGenParams, separate from genParams at position 5.
   */
  @Override
  public EReference getMethodRef_MethodParams() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(8);
  }
  @Override
  public EReference getMethodRef_MethGenParams() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(9);
  }
  @Override
  public EAttribute getMethodRef_ExplicitGlobalCtx() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(10);
  }
  @Override
  public EAttribute getMethodRef_ExplicitObjectCtx() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(11);
  }
  /**
   * Position 12: typed IG5Type. Position 13, meta, is typed ParamCollection, and position 14,
   * genMethod, is an IGeneric.
   */
  @Override
  public EAttribute getMethodRef_Type() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(12);
  }
  @Override
  public EAttribute getMethodRef_Meta() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(13);
  }
  @Override
  public EAttribute getMethodRef_GenMethod() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(14);
  }
  @Override
  public EAttribute getMethodRef_ObjectContext() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(15);
  }
  @Override
  public EAttribute getMethodRef_SingletonAccess() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(16);
  }
  @Override
  public EAttribute getMethodRef_Static() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(17);
  }
  /**
   * Position 18, the last feature: a non-containment, proxy-resolving reference to a Method, as on
   * StaticMethodInvocation.
   */
  @Override
  public EReference getMethodRef_LocalDeclaration() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(18);
  }
  /**
   * Ids 0 to 3, because Expression and Reference bring no operations.
   */
  @Override
  public EOperation getMethodRef__IsContext() {
    return methodRefEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getMethodRef__IsInstanceMethodRef() {
    return methodRefEClass.getEOperations().get(1);
  }
  @Override
  public EOperation getMethodRef__NeedInstance() {
    return methodRefEClass.getEOperations().get(2);
  }
  @Override
  public EOperation getMethodRef__ToString() {
    return methodRefEClass.getEOperations().get(3);
  }
  @Override
  public EClass getLiteralInitializer() {
    return literalInitializerEClass;
  }
  /**
   * Position 0: the wrapped contained Expression. LiteralInitializer is itself an Expression and
   * is the initializer type of ObjectField, ModuleConst and Parameter.
   */
  @Override
  public EReference getLiteralInitializer_Expression() {
    return (EReference)literalInitializerEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EOperation getLiteralInitializer__ToString() {
    return literalInitializerEClass.getEOperations().get(0);
  }
  /**
   * Abstract class over Expression. IResolvableLiteral, UndefinedLiteral, BooleanLiteral and
   * LiteralWithNumberParts extend it.
   */
  @Override
  public EClass getLiteral() {
    return literalEClass;
  }
  @Override
  public EClass getIResolvableLiteral() {
    return iResolvableLiteralEClass;
  }
  @Override
  public EClass getICommonResolvableLiteral() {
    return iCommonResolvableLiteralEClass;
  }
  /**
   * Ids 0 and 1, both returning strings. ResolvableLiteral and QueryLiteral inherit them, so their
   * own operations start at id 2.
   */
  @Override
  public EOperation getICommonResolvableLiteral__GetPrefix() {
    return iCommonResolvableLiteralEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getICommonResolvableLiteral__GetContent() {
    return iCommonResolvableLiteralEClass.getEOperations().get(1);
  }
  @Override
  public EClass getPatternLiteral() {
    return patternLiteralEClass;
  }
  /**
   * Position 0: a content string. PatternLiteral extends IResolvableLiteral directly, not
   * ICommonResolvableLiteral, so it has no inherited getPrefix or getContent.
   */
  @Override
  public EAttribute getPatternLiteral_Content() {
    return (EAttribute)patternLiteralEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EOperation getPatternLiteral__ToString() {
    return patternLiteralEClass.getEOperations().get(0);
  }
  @Override
  public EClass getTypeLiteral() {
    return typeLiteralEClass;
  }
  @Override
  public EReference getTypeLiteral_Type() {
    return (EReference)typeLiteralEClass.getEStructuralFeatures().get(0);
  }
  /**
   * TypeLiteral also bypasses ICommonResolvableLiteral, but it declares its own getPrefix at id 0.
   */
  @Override
  public EOperation getTypeLiteral__GetPrefix() {
    return typeLiteralEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getTypeLiteral__ToString() {
    return typeLiteralEClass.getEOperations().get(1);
  }
  @Override
  public EClass getResolvableLiteral() {
    return resolvableLiteralEClass;
  }
  /**
   * Position 0: a stored prefix string; position 1 is a stored content string. Both sit beside the
   * getPrefix and getContent operations inherited from ICommonResolvableLiteral.
   */
  @Override
  public EAttribute getResolvableLiteral_Prefix() {
    return (EAttribute)resolvableLiteralEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EAttribute getResolvableLiteral_Content() {
    return (EAttribute)resolvableLiteralEClass.getEStructuralFeatures().get(1);
  }
  @Override
  public EOperation getResolvableLiteral__ToString() {
    return resolvableLiteralEClass.getEOperations().get(0);
  }
  @Override
  public EClass getQueryLiteral() {
    return queryLiteralEClass;
  }
  /**
   * Position 0: contained expressions. Position 1 is an ordered, non-unique string list, and
   * position 2 a cachedContent string.
   */
  @Override
  public EReference getQueryLiteral_Expressions() {
    return (EReference)queryLiteralEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EAttribute getQueryLiteral_Literals() {
    return (EAttribute)queryLiteralEClass.getEStructuralFeatures().get(1);
  }
  @Override
  public EAttribute getQueryLiteral_CachedContent() {
    return (EAttribute)queryLiteralEClass.getEStructuralFeatures().get(2);
  }
  /**
   * Position 0, id 2: getPrefix declared again after the two operations inherited from
   * ICommonResolvableLiteral.
   */
  @Override
  public EOperation getQueryLiteral__GetPrefix() {
    return queryLiteralEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getQueryLiteral__GetContent() {
    return queryLiteralEClass.getEOperations().get(1);
  }
  @Override
  public EOperation getQueryLiteral__ToString() {
    return queryLiteralEClass.getEOperations().get(2);
  }
  @Override
  public EClass getUndefinedLiteral() {
    return undefinedLiteralEClass;
  }
  /**
   * getValue and value both return UndefinedValue, a nested type of UndefinedG5Type. toString is
   * the third operation.
   */
  @Override
  public EOperation getUndefinedLiteral__GetValue() {
    return undefinedLiteralEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getUndefinedLiteral__Value() {
    return undefinedLiteralEClass.getEOperations().get(1);
  }
  @Override
  public EOperation getUndefinedLiteral__ToString() {
    return undefinedLiteralEClass.getEOperations().get(2);
  }
  @Override
  public EClass getBooleanLiteral() {
    return booleanLiteralEClass;
  }
  /**
   * Position 0: a primitive isTrue flag that starts false. The value and getValue operations
   * return the boxed EBooleanObject instead.
   */
  @Override
  public EAttribute getBooleanLiteral_IsTrue() {
    return (EAttribute)booleanLiteralEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EOperation getBooleanLiteral__Value() {
    return booleanLiteralEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getBooleanLiteral__GetValue() {
    return booleanLiteralEClass.getEOperations().get(1);
  }
  @Override
  public EOperation getBooleanLiteral__ToString() {
    return booleanLiteralEClass.getEOperations().get(2);
  }
  /**
   * No features of its own; only a toString at id 0, because Literal declares no operations.
   */
  @Override
  public EClass getLiteralWithNumberParts() {
    return literalWithNumberPartsEClass;
  }
  @Override
  public EOperation getLiteralWithNumberParts__ToString() {
    return literalWithNumberPartsEClass.getEOperations().get(0);
  }
  @Override
  public EClass getRichString() {
    return richStringEClass;
  }
  /**
   * Position 0: contained expressions. Positions 1 to 3 are literals, parts and mask, each ordered
   * and non-unique so repeated entries are kept. Position 4 is the multiline flag.
   */
  @Override
  public EReference getRichString_Expressions() {
    return (EReference)richStringEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EAttribute getRichString_Literals() {
    return (EAttribute)richStringEClass.getEStructuralFeatures().get(1);
  }
  @Override
  public EAttribute getRichString_Parts() {
    return (EAttribute)richStringEClass.getEStructuralFeatures().get(2);
  }
  /**
   * mask is a list of RichStrPartKind values, whose literals are STRING, INTER_STR and INTER_PRES.
   */
  @Override
  public EAttribute getRichString_Mask() {
    return (EAttribute)richStringEClass.getEStructuralFeatures().get(3);
  }
  @Override
  public EAttribute getRichString_Multiline() {
    return (EAttribute)richStringEClass.getEStructuralFeatures().get(4);
  }
  @Override
  public EOperation getRichString__IsLiteral() {
    return richStringEClass.getEOperations().get(0);
  }
  @Override
  public EOperation getRichString__ToString() {
    return richStringEClass.getEOperations().get(1);
  }
  @Override
  public EOperation getRichString__GetBinded() {
    return richStringEClass.getEOperations().get(2);
  }
  /**
   * An Expression with a contained source at position 0 and a formatString at position 1. It
   * declares no operations.
   */
  @Override
  public EClass getFormattable() {
    return formattableEClass;
  }
  @Override
  public EReference getFormattable_Source() {
    return (EReference)formattableEClass.getEStructuralFeatures().get(0);
  }
  @Override
  public EAttribute getFormattable_FormatString() {
    return (EAttribute)formattableEClass.getEStructuralFeatures().get(1);
  }
  /**
   * The enum getters return handles assigned near the end of createPackageContents. Their literals
   * come from initializePackageContents.
   */
  @Override
  public EEnum getRichStrPartKind() {
    return richStrPartKindEEnum;
  }
  @Override
  public EEnum getBinaryOperation() {
    return binaryOperationEEnum;
  }
  @Override
  public EEnum getUnaryOperation() {
    return unaryOperationEEnum;
  }
  @Override
  public EEnum getInitializerKind() {
    return initializerKindEEnum;
  }
  @Override
  public EEnum getDeclarationKind() {
    return declarationKindEEnum;
  }
  @Override
  public EEnum getAssignOperation() {
    return assignOperationEEnum;
  }
  @Override
  public EEnum getModifier() {
    return modifierEEnum;
  }
  /**
   * The data type getters return handles created last in createPackageContents.
   * initializePackageContents binds each to a Java class, marks it serializable and marks its
   * instance class as not generated.
   */
  @Override
  public EDataType getStructureLayout() {
    return structureLayoutEDataType;
  }
  @Override
  public EDataType getLangAlias() {
    return langAliasEDataType;
  }
  @Override
  public EDataType getG5Annotation() {
    return g5AnnotationEDataType;
  }
  @Override
  public EDataType getIG5Type() {
    return ig5TypeEDataType;
  }
  @Override
  public EDataType getIGeneric() {
    return iGenericEDataType;
  }
  @Override
  public EDataType getG5GenType() {
    return g5GenTypeEDataType;
  }
  @Override
  public EDataType getG5EnumType() {
    return g5EnumTypeEDataType;
  }
  @Override
  public EDataType getG5SimpleType() {
    return g5SimpleTypeEDataType;
  }
  @Override
  public EDataType getG5TypeSpec() {
    return g5TypeSpecEDataType;
  }
  @Override
  public EDataType getIPName() {
    return ipNameEDataType;
  }
  @Override
  public EDataType getQNames() {
    return qNamesEDataType;
  }
  @Override
  public EDataType getTerm() {
    return termEDataType;
  }
  @Override
  public EDataType getDuration() {
    return durationEDataType;
  }
  @Override
  public EDataType getNamespace() {
    return namespaceEDataType;
  }
  @Override
  public EDataType getPNamespace() {
    return pNamespaceEDataType;
  }
  @Override
  public EDataType getVisibilityScope() {
    return visibilityScopeEDataType;
  }
  @Override
  public EDataType getModuleName() {
    return moduleNameEDataType;
  }
  @Override
  public EDataType getG5AnnotationTarget() {
    return g5AnnotationTargetEDataType;
  }
  @Override
  public EDataType getJIterator() {
    return jIteratorEDataType;
  }
  @Override
  public EDataType getJList() {
    return jListEDataType;
  }
  @Override
  public EDataType getJSet() {
    return jSetEDataType;
  }
  @Override
  public EDataType getTypeInfo() {
    return typeInfoEDataType;
  }
  @Override
  public EDataType getSyntaxError() {
    return syntaxErrorEDataType;
  }
  @Override
  public EDataType getUndefinedValue() {
    return undefinedValueEDataType;
  }
  @Override
  public EDataType getMetaObject() {
    return metaObjectEDataType;
  }
  @Override
  public EDataType getMetaMethod() {
    return metaMethodEDataType;
  }
  @Override
  public EDataType getTypeMethod() {
    return typeMethodEDataType;
  }
  @Override
  public EDataType getMetaProperty() {
    return metaPropertyEDataType;
  }
  /**
   * MetaCtor and ParamCollection are distinct data type objects bound to the same Java interface,
   * IParameterCollection.
   */
  @Override
  public EDataType getMetaCtor() {
    return metaCtorEDataType;
  }
  @Override
  public EDataType getParamCollection() {
    return paramCollectionEDataType;
  }
  /**
   * Casts whatever getEFactoryInstance holds, which is the factory given to the superclass in the
   * constructor.
   */
  @Override
  public ModelFactory getModelFactory() {
    return (ModelFactory)getEFactoryInstance();
  }

	/**
	 * Per-instance flag. A package object that init() takes over from the registry may already
	 * have its contents, and this flag is what turns the second call into a no-op.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		// Set before anything is created, so re-entry during this method returns at once.
		isCreated = true;

		// Create classes and their features
		jIterableEClass = createEClass(JITERABLE);

		// Each createEClass call adds a class to this package in call order, with the ModelPackage
		// constant as its classifier id.
		astNodeEClass = createEClass(AST_NODE);

		declarationEClass = createEClass(DECLARATION);
		// The second argument is the operation id, not the list position. Declaration inherits
		// nothing from AstNode, so its first operation is 0.
		createEOperation(declarationEClass, 0);

		referenceEClass = createEClass(REFERENCE);

		moduleItemEClass = createEClass(MODULE_ITEM);
		// Features are appended in call order, and that order is the position each getter reads.
		// The constant passed in is the feature id.
		createEAttribute(moduleItemEClass, MODULE_ITEM__RESOLVABLE_LITERALS);
		// Ids 2 and 3 leave 0 and 1 for Declaration's getScope and IAnnotated's annotationTarget,
		// which are inherited in the supertype order set in initializePackageContents.
		createEOperation(moduleItemEClass, 2);
		createEOperation(moduleItemEClass, 3);

		iAnnotatedEClass = createEClass(IANNOTATED);
		createEReference(iAnnotatedEClass, IANNOTATED__ANNOTATIONS);
		createEAttribute(iAnnotatedEClass, IANNOTATED__BINDED_ANNOTATIONS);
		// Id 0, because IAnnotated extends only AstNode.
		createEOperation(iAnnotatedEClass, 0);

		annotationEClass = createEClass(ANNOTATION);
		createEReference(annotationEClass, ANNOTATION__PARAMS);
		// Ids 4 and 5 follow IFullNamedElement's operations 0 to 3.
		createEOperation(annotationEClass, 4);
		createEOperation(annotationEClass, 5);

		bslTypeEClass = createEClass(BSL_TYPE);
		createEAttribute(bslTypeEClass, BSL_TYPE__NAME);
		createEReference(bslTypeEClass, BSL_TYPE__METHODS);
		createEAttribute(bslTypeEClass, BSL_TYPE__META_OBJECT);
		// Ids 4 and 5 follow ModuleItem's four operations.
		createEOperation(bslTypeEClass, 4);
		createEOperation(bslTypeEClass, 5);

		bslObjectEClass = createEClass(BSL_OBJECT);
		createEReference(bslObjectEClass, BSL_OBJECT__FIELDS);
		createEReference(bslObjectEClass, BSL_OBJECT__CTORS);
		createEAttribute(bslObjectEClass, BSL_OBJECT__TYPE);
		// Id 6 follows BslType's six operations.
		createEOperation(bslObjectEClass, 6);

		iFullNamedElementEClass = createEClass(IFULL_NAMED_ELEMENT);
		createEAttribute(iFullNamedElementEClass, IFULL_NAMED_ELEMENT__NAMESPACE);
		createEAttribute(iFullNamedElementEClass, IFULL_NAMED_ELEMENT__NAME);
		// Ids 0 to 3. They are the base for FeatureName (4), Annotation (4 and 5) and TypeName (8
		// and 9).
		createEOperation(iFullNamedElementEClass, 0);
		createEOperation(iFullNamedElementEClass, 1);
		createEOperation(iFullNamedElementEClass, 2);
		createEOperation(iFullNamedElementEClass, 3);

		objectConstructorEClass = createEClass(OBJECT_CONSTRUCTOR);
		createEAttribute(objectConstructorEClass, OBJECT_CONSTRUCTOR__CTOR);
		// Ids 2 to 4, after Declaration's and IAnnotated's single operations.
		createEOperation(objectConstructorEClass, 2);
		createEOperation(objectConstructorEClass, 3);
		createEOperation(objectConstructorEClass, 4);

		bslStructureEClass = createEClass(BSL_STRUCTURE);
		createEAttribute(bslStructureEClass, BSL_STRUCTURE__LAYOUT);

		bslExceptionEClass = createEClass(BSL_EXCEPTION);

		objectFieldEClass = createEClass(OBJECT_FIELD);
		createEReference(objectFieldEClass, OBJECT_FIELD__INITIALIZER);
		createEAttribute(objectFieldEClass, OBJECT_FIELD__READONLY);
		createEAttribute(objectFieldEClass, OBJECT_FIELD__REQUIRED);
		createEAttribute(objectFieldEClass, OBJECT_FIELD__ERROR);
		// Ids 7 to 10. VariableDeclaration's six operations and IAnnotated's one come first.
		createEOperation(objectFieldEClass, 7);
		createEOperation(objectFieldEClass, 8);
		createEOperation(objectFieldEClass, 9);
		createEOperation(objectFieldEClass, 10);

		bslEnumEClass = createEClass(BSL_ENUM);
		createEReference(bslEnumEClass, BSL_ENUM__ITEMS);
		createEAttribute(bslEnumEClass, BSL_ENUM__TYPE);
		// Id 6, matching BslObject's toString, since both classes extend BslType.
		createEOperation(bslEnumEClass, 6);

		enumItemEClass = createEClass(ENUM_ITEM);
		createEAttribute(enumItemEClass, ENUM_ITEM__NAME);
		createEAttribute(enumItemEClass, ENUM_ITEM__DEFAULT);
		// Ids 2 and 3.
		createEOperation(enumItemEClass, 2);
		createEOperation(enumItemEClass, 3);

		preprocessorDirectiveEClass = createEClass(PREPROCESSOR_DIRECTIVE);
		createEAttribute(preprocessorDirectiveEClass, PREPROCESSOR_DIRECTIVE__NAME);
		createEAttribute(preprocessorDirectiveEClass, PREPROCESSOR_DIRECTIVE__CONTENT);
		createEOperation(preprocessorDirectiveEClass, 0);

		moduleEClass = createEClass(MODULE);
		// Four attributes (syntaxErrors, binded, name, owner) are created before the seven
		// containment lists, so the getters read them at positions 0 to 10 in exactly this order.
		createEAttribute(moduleEClass, MODULE__SYNTAX_ERRORS);
		createEAttribute(moduleEClass, MODULE__BINDED);
		createEAttribute(moduleEClass, MODULE__NAME);
		createEAttribute(moduleEClass, MODULE__OWNER);
		createEReference(moduleEClass, MODULE__DIRECTIVES);
		createEReference(moduleEClass, MODULE__IMPORTS);
		createEReference(moduleEClass, MODULE__ENUMS);
		createEReference(moduleEClass, MODULE__OBJECTS);
		createEReference(moduleEClass, MODULE__CONSTS);
		createEReference(moduleEClass, MODULE__METHODS);
		createEReference(moduleEClass, MODULE__ABSTRACT_METHODS);
		createEOperation(moduleEClass, 0);

		namespaceNameEClass = createEClass(NAMESPACE_NAME);
		createEAttribute(namespaceNameEClass, NAMESPACE_NAME__NAMESPACE);
		createEAttribute(namespaceNameEClass, NAMESPACE_NAME__RESOLVED_NAMESPACE);
		createEOperation(namespaceNameEClass, 0);

		blockEClass = createEClass(BLOCK);
		createEReference(blockEClass, BLOCK__STATEMENTS);
		// varCount's default of -1 is not set here. It is supplied as a literal in
		// initializePackageContents.
		createEAttribute(blockEClass, BLOCK__VAR_COUNT);
		createEAttribute(blockEClass, BLOCK__TERMINAL);

		moduleConstEClass = createEClass(MODULE_CONST);
		createEReference(moduleConstEClass, MODULE_CONST__INITIALIZER);
		// Ids 9 to 11. VariableDeclaration contributes six, IAnnotated one and ModuleItem two,
		// with Declaration counted once although it is reachable through two parents.
		createEOperation(moduleConstEClass, 9);
		createEOperation(moduleConstEClass, 10);
		createEOperation(moduleConstEClass, 11);

		variableDeclarationEClass = createEClass(VARIABLE_DECLARATION);
		createEAttribute(variableDeclarationEClass, VARIABLE_DECLARATION__NAME);
		createEReference(variableDeclarationEClass, VARIABLE_DECLARATION__TYPES);
		createEAttribute(variableDeclarationEClass, VARIABLE_DECLARATION__PROPERTY);
		createEAttribute(variableDeclarationEClass, VARIABLE_DECLARATION__BINDED_TYPE);
		createEAttribute(variableDeclarationEClass, VARIABLE_DECLARATION__INIT_VALUE);
		createEAttribute(variableDeclarationEClass, VARIABLE_DECLARATION__TYPE_INFO);
		// Ids 1 to 5, after Declaration's getScope at 0.
		createEOperation(variableDeclarationEClass, 1);
		createEOperation(variableDeclarationEClass, 2);
		createEOperation(variableDeclarationEClass, 3);
		createEOperation(variableDeclarationEClass, 4);
		createEOperation(variableDeclarationEClass, 5);

		docCommentEClass = createEClass(DOC_COMMENT);
		createEAttribute(docCommentEClass, DOC_COMMENT__CONTENTS);

		codeContainerEClass = createEClass(CODE_CONTAINER);

		methodEClass = createEClass(METHOD);
		createEReference(methodEClass, METHOD__RETURN_TYPES);
		createEAttribute(methodEClass, METHOD__NAME);
		createEAttribute(methodEClass, METHOD__HAS_STATIC_MODIFIER);
		createEAttribute(methodEClass, METHOD__RETURN_VOID);
		createEAttribute(methodEClass, METHOD__HAS_RETURN_TYPE);
		createEReference(methodEClass, METHOD__PARAMETERS);
		createEAttribute(methodEClass, METHOD__METHOD);
		createEAttribute(methodEClass, METHOD__PARAM_ERRORS);
		createEAttribute(methodEClass, METHOD__STATIC);
		createEAttribute(methodEClass, METHOD__FULL_BINDED);
		createEAttribute(methodEClass, METHOD__ERROR);
		createEAttribute(methodEClass, METHOD__TYPE_INFO);
		// Ids 4 to 10 follow ModuleItem's four operations; CodeContainer and Block contribute
		// none.
		createEOperation(methodEClass, 4);
		createEOperation(methodEClass, 5);
		createEOperation(methodEClass, 6);
		createEOperation(methodEClass, 7);
		createEOperation(methodEClass, 8);
		createEOperation(methodEClass, 9);
		createEOperation(methodEClass, 10);

		parameterEClass = createEClass(PARAMETER);
		createEReference(parameterEClass, PARAMETER__INITIALIZER);
		// Ids 7 to 11, the same offset as ObjectField, since both extend VariableDeclaration and
		// then IAnnotated.
		createEOperation(parameterEClass, 7);
		createEOperation(parameterEClass, 8);
		createEOperation(parameterEClass, 9);
		createEOperation(parameterEClass, 10);
		createEOperation(parameterEClass, 11);

		statementEClass = createEClass(STATEMENT);

		declareVariableStatementEClass = createEClass(DECLARE_VARIABLE_STATEMENT);
		createEReference(declareVariableStatementEClass, DECLARE_VARIABLE_STATEMENT__INITIALIZER);
		createEAttribute(declareVariableStatementEClass, DECLARE_VARIABLE_STATEMENT__KIND);
		// Ids 6 and 7; Statement adds no operations.
		createEOperation(declareVariableStatementEClass, 6);
		createEOperation(declareVariableStatementEClass, 7);

		useStatementEClass = createEClass(USE_STATEMENT);
		createEReference(useStatementEClass, USE_STATEMENT__EXPRESSION);
		createEOperation(useStatementEClass, 0);

		assignExpressionEClass = createEClass(ASSIGN_EXPRESSION);
		createEReference(assignExpressionEClass, ASSIGN_EXPRESSION__LEFT);
		createEAttribute(assignExpressionEClass, ASSIGN_EXPRESSION__OPERATION);
		createEReference(assignExpressionEClass, ASSIGN_EXPRESSION__RIGHT);
		createEOperation(assignExpressionEClass, 0);

		ifStatementEClass = createEClass(IF_STATEMENT);
		createEReference(ifStatementEClass, IF_STATEMENT__IF_PART);
		createEReference(ifStatementEClass, IF_STATEMENT__ELS_IF_PARTS);
		createEReference(ifStatementEClass, IF_STATEMENT__ELSE_PART);
		createEOperation(ifStatementEClass, 0);

		ifPartStatementEClass = createEClass(IF_PART_STATEMENT);
		createEReference(ifPartStatementEClass, IF_PART_STATEMENT__CONDITIONAL);
		createEOperation(ifPartStatementEClass, 0);

		elsIfPartStatementEClass = createEClass(ELS_IF_PART_STATEMENT);
		createEReference(elsIfPartStatementEClass, ELS_IF_PART_STATEMENT__CONDITIONAL);
		createEOperation(elsIfPartStatementEClass, 0);

		elsePartStatementEClass = createEClass(ELSE_PART_STATEMENT);
		createEOperation(elsePartStatementEClass, 0);

		conditionalEClass = createEClass(CONDITIONAL);
		createEReference(conditionalEClass, CONDITIONAL__PREDICATE);
		createEOperation(conditionalEClass, 0);

		caseStatementEClass = createEClass(CASE_STATEMENT);
		createEReference(caseStatementEClass, CASE_STATEMENT__SOURCE);
		createEReference(caseStatementEClass, CASE_STATEMENT__WHEN_PARTS);
		createEReference(caseStatementEClass, CASE_STATEMENT__ELSE_PART);
		createEOperation(caseStatementEClass, 0);

		whenPartStatementEClass = createEClass(WHEN_PART_STATEMENT);
		createEReference(whenPartStatementEClass, WHEN_PART_STATEMENT__EXPRESSIONS);
		createEOperation(whenPartStatementEClass, 0);

		executableBatchEClass = createEClass(EXECUTABLE_BATCH);
		createEReference(executableBatchEClass, EXECUTABLE_BATCH__STATEMENTS);

		loopBodyStatementsEClass = createEClass(LOOP_BODY_STATEMENTS);
		// Id 1 because BatchStatements' own toString already holds id 0.
		createEOperation(loopBodyStatementsEClass, 1);

		loopStatementEClass = createEClass(LOOP_STATEMENT);
		createEReference(loopStatementEClass, LOOP_STATEMENT__BODY_STATEMENTS);

		whileStatementEClass = createEClass(WHILE_STATEMENT);
		createEReference(whileStatementEClass, WHILE_STATEMENT__PREDICATE);
		createEOperation(whileStatementEClass, 0);

		forStatementEClass = createEClass(FOR_STATEMENT);
		createEReference(forStatementEClass, FOR_STATEMENT__VARIABLE_DECLARATION);

		forToStatementEClass = createEClass(FOR_TO_STATEMENT);
		createEReference(forToStatementEClass, FOR_TO_STATEMENT__INITIALIZER);
		createEReference(forToStatementEClass, FOR_TO_STATEMENT__BOUND);
		createEReference(forToStatementEClass, FOR_TO_STATEMENT__STEP);
		createEAttribute(forToStatementEClass, FOR_TO_STATEMENT__DOWN_TO);
		createEOperation(forToStatementEClass, 0);

		forEachStatementEClass = createEClass(FOR_EACH_STATEMENT);
		createEReference(forEachStatementEClass, FOR_EACH_STATEMENT__COLLECTION);
		createEOperation(forEachStatementEClass, 0);

		tryStatementEClass = createEClass(TRY_STATEMENT);
		createEReference(tryStatementEClass, TRY_STATEMENT__TRY_SECTION);
		createEReference(tryStatementEClass, TRY_STATEMENT__CATCH_SECTIONS);
		createEReference(tryStatementEClass, TRY_STATEMENT__FINALLY_SECTION);
		createEOperation(tryStatementEClass, 0);

		trySectionEClass = createEClass(TRY_SECTION);
		createEOperation(trySectionEClass, 0);

		catchSectionEClass = createEClass(CATCH_SECTION);
		createEReference(catchSectionEClass, CATCH_SECTION__VARIABLE);
		createEOperation(catchSectionEClass, 0);

		scopeStatementEClass = createEClass(SCOPE_STATEMENT);
		createEOperation(scopeStatementEClass, 0);

		batchStatementsEClass = createEClass(BATCH_STATEMENTS);
		createEOperation(batchStatementsEClass, 0);

		finallySectionEClass = createEClass(FINALLY_SECTION);
		createEOperation(finallySectionEClass, 0);

		breakStatementEClass = createEClass(BREAK_STATEMENT);
		createEOperation(breakStatementEClass, 0);

		continueStatementEClass = createEClass(CONTINUE_STATEMENT);
		createEOperation(continueStatementEClass, 0);

		returnStatementEClass = createEClass(RETURN_STATEMENT);
		createEReference(returnStatementEClass, RETURN_STATEMENT__EXPRESSION);
		createEOperation(returnStatementEClass, 0);

		throwExpressionEClass = createEClass(THROW_EXPRESSION);
		createEReference(throwExpressionEClass, THROW_EXPRESSION__EXPRESSION);
		createEOperation(throwExpressionEClass, 0);

		expressionEClass = createEClass(EXPRESSION);
		createEAttribute(expressionEClass, EXPRESSION__TYPE_INFO);
		createEAttribute(expressionEClass, EXPRESSION__VALUE);
		createEAttribute(expressionEClass, EXPRESSION__VALUE_COMPUTED);

		chainPartEClass = createEClass(CHAIN_PART);
		// Id 0. InsistentOperator, DynamicFeature and IndexAccess count it before their own
		// operations.
		createEOperation(chainPartEClass, 0);

		paramsContainerEClass = createEClass(PARAMS_CONTAINER);
		createEReference(paramsContainerEClass, PARAMS_CONTAINER__PARAMS);
		createEAttribute(paramsContainerEClass, PARAMS_CONTAINER__BINDED);
		// Ids 0 to 3 for size, get, iterator and toString. The parameter of get is attached later,
		// in initializePackageContents.
		createEOperation(paramsContainerEClass, 0);
		createEOperation(paramsContainerEClass, 1);
		createEOperation(paramsContainerEClass, 2);
		createEOperation(paramsContainerEClass, 3);

		namedParamEClass = createEClass(NAMED_PARAM);
		createEAttribute(namedParamEClass, NAMED_PARAM__NAME);
		createEReference(namedParamEClass, NAMED_PARAM__VALUE);
		createEOperation(namedParamEClass, 0);
		createEOperation(namedParamEClass, 1);

		emptyExpressionEClass = createEClass(EMPTY_EXPRESSION);
		createEOperation(emptyExpressionEClass, 0);

		binaryExpressionEClass = createEClass(BINARY_EXPRESSION);
		createEAttribute(binaryExpressionEClass, BINARY_EXPRESSION__OPERATION);
		createEReference(binaryExpressionEClass, BINARY_EXPRESSION__LEFT);
		createEReference(binaryExpressionEClass, BINARY_EXPRESSION__RIGHT);
		createEOperation(binaryExpressionEClass, 0);

		unaryExpressionEClass = createEClass(UNARY_EXPRESSION);
		createEAttribute(unaryExpressionEClass, UNARY_EXPRESSION__OPERATION);
		createEReference(unaryExpressionEClass, UNARY_EXPRESSION__OPERAND);
		createEOperation(unaryExpressionEClass, 0);

		accessEClass = createEClass(ACCESS);

		invocationEClass = createEClass(INVOCATION);

		thisAccessEClass = createEClass(THIS_ACCESS);
		createEOperation(thisAccessEClass, 0);

		globalAccessEClass = createEClass(GLOBAL_ACCESS);
		createEOperation(globalAccessEClass, 0);

		variableAccessEClass = createEClass(VARIABLE_ACCESS);
		createEAttribute(variableAccessEClass, VARIABLE_ACCESS__VARIABLE);
		createEAttribute(variableAccessEClass, VARIABLE_ACCESS__SINGLETON_ACCESS);
		createEOperation(variableAccessEClass, 0);

		staticVariableAccessEClass = createEClass(STATIC_VARIABLE_ACCESS);
		createEReference(staticVariableAccessEClass, STATIC_VARIABLE_ACCESS__LOCAL_DECLARATION);
		createEAttribute(staticVariableAccessEClass, STATIC_VARIABLE_ACCESS__OBJECT_CONTEXT);
		createEAttribute(staticVariableAccessEClass, STATIC_VARIABLE_ACCESS__EVAL_CONTEXT);
		// Ids 5 and 6: IFullNamedElement's four operations, then VariableAccess's getVarName at 4.
		createEOperation(staticVariableAccessEClass, 5);
		createEOperation(staticVariableAccessEClass, 6);

		staticMethodInvocationEClass = createEClass(STATIC_METHOD_INVOCATION);
		createEReference(staticMethodInvocationEClass, STATIC_METHOD_INVOCATION__LOCAL_DECLARATION);
		createEAttribute(staticMethodInvocationEClass, STATIC_METHOD_INVOCATION__OBJECT_CONTEXT);
		createEAttribute(staticMethodInvocationEClass, STATIC_METHOD_INVOCATION__EVAL_CONTEXT);
		createEAttribute(staticMethodInvocationEClass, STATIC_METHOD_INVOCATION__STATIC);
		// Ids 1 and 2, after MethodInvocation's toString.
		createEOperation(staticMethodInvocationEClass, 1);
		createEOperation(staticMethodInvocationEClass, 2);

		dynamicMethodInvocationEClass = createEClass(DYNAMIC_METHOD_INVOCATION);
		// Ids 5 to 8. DynamicFeature has four operations in all and MethodInvocation one, and the
		// class creates no features of its own.
		createEOperation(dynamicMethodInvocationEClass, 5);
		createEOperation(dynamicMethodInvocationEClass, 6);
		createEOperation(dynamicMethodInvocationEClass, 7);
		createEOperation(dynamicMethodInvocationEClass, 8);

		methodInvocationEClass = createEClass(METHOD_INVOCATION);
		createEReference(methodInvocationEClass, METHOD_INVOCATION__PREFIX);
		createEReference(methodInvocationEClass, METHOD_INVOCATION__PARAMS);
		createEReference(methodInvocationEClass, METHOD_INVOCATION__GEN_PARAMS);
		createEAttribute(methodInvocationEClass, METHOD_INVOCATION__METHOD);
		createEAttribute(methodInvocationEClass, METHOD_INVOCATION__GEN_METHOD);
		createEOperation(methodInvocationEClass, 0);

		ternaryOperatorEClass = createEClass(TERNARY_OPERATOR);
		createEReference(ternaryOperatorEClass, TERNARY_OPERATOR__CONDITION);
		createEReference(ternaryOperatorEClass, TERNARY_OPERATOR__TRUE_EXPRESSION);
		createEReference(ternaryOperatorEClass, TERNARY_OPERATOR__FALSE_EXPRESSION);
		createEOperation(ternaryOperatorEClass, 0);

		insistentOperatorEClass = createEClass(INSISTENT_OPERATOR);
		createEReference(insistentOperatorEClass, INSISTENT_OPERATOR__SOURCE);
		// Id 1, after ChainPart's getSource.
		createEOperation(insistentOperatorEClass, 1);

		defaultOperatorEClass = createEClass(DEFAULT_OPERATOR);
		createEReference(defaultOperatorEClass, DEFAULT_OPERATOR__SOURCE);
		createEReference(defaultOperatorEClass, DEFAULT_OPERATOR__DEFAULT);
		createEOperation(defaultOperatorEClass, 0);

		collectionInitializerEClass = createEClass(COLLECTION_INITIALIZER);
		createEReference(collectionInitializerEClass, COLLECTION_INITIALIZER__PARAMS);
		createEReference(collectionInitializerEClass, COLLECTION_INITIALIZER__GEN_ARGS);
		createEAttribute(collectionInitializerEClass, COLLECTION_INITIALIZER__KIND);
		createEAttribute(collectionInitializerEClass, COLLECTION_INITIALIZER__TYPE0_COMPUTED_FROM_ITEMS);
		createEAttribute(collectionInitializerEClass, COLLECTION_INITIALIZER__TYPE1_COMPUTED_FROM_ITEMS);
		createEOperation(collectionInitializerEClass, 0);

		featureNameEClass = createEClass(FEATURE_NAME);
		// Id 4, after IFullNamedElement's four operations.
		createEOperation(featureNameEClass, 4);

		dynamicFeatureEClass = createEClass(DYNAMIC_FEATURE);
		createEAttribute(dynamicFeatureEClass, DYNAMIC_FEATURE__STATIC);
		// Ids 1 to 3, after ChainPart's getSource.
		createEOperation(dynamicFeatureEClass, 1);
		createEOperation(dynamicFeatureEClass, 2);
		createEOperation(dynamicFeatureEClass, 3);

		dynamicVariableAccessEClass = createEClass(DYNAMIC_VARIABLE_ACCESS);
		createEReference(dynamicVariableAccessEClass, DYNAMIC_VARIABLE_ACCESS__SOURCE);
		createEAttribute(dynamicVariableAccessEClass, DYNAMIC_VARIABLE_ACCESS__SAFE);
		createEReference(dynamicVariableAccessEClass, DYNAMIC_VARIABLE_ACCESS__NAME);
		// Ids 5 and 6: DynamicFeature's four operations, then VariableAccess's one.
		createEOperation(dynamicVariableAccessEClass, 5);
		createEOperation(dynamicVariableAccessEClass, 6);

		castExpressionEClass = createEClass(CAST_EXPRESSION);
		createEReference(castExpressionEClass, CAST_EXPRESSION__TYPES);
		createEReference(castExpressionEClass, CAST_EXPRESSION__SOURCE);
		createEOperation(castExpressionEClass, 0);

		isExpressionEClass = createEClass(IS_EXPRESSION);
		createEReference(isExpressionEClass, IS_EXPRESSION__SOURCE);
		createEReference(isExpressionEClass, IS_EXPRESSION__TYPES);
		createEAttribute(isExpressionEClass, IS_EXPRESSION__NEGATION);
		createEOperation(isExpressionEClass, 0);

		indexAccessEClass = createEClass(INDEX_ACCESS);
		createEReference(indexAccessEClass, INDEX_ACCESS__SOURCE);
		createEReference(indexAccessEClass, INDEX_ACCESS__INDEX);
		createEAttribute(indexAccessEClass, INDEX_ACCESS__KEY_TYPE);
		// Id 1, after ChainPart's getSource.
		createEOperation(indexAccessEClass, 1);

		creatorInvocationEClass = createEClass(CREATOR_INVOCATION);
		createEReference(creatorInvocationEClass, CREATOR_INVOCATION__TYPE_NAME);
		createEReference(creatorInvocationEClass, CREATOR_INVOCATION__PARAMS);
		createEAttribute(creatorInvocationEClass, CREATOR_INVOCATION__CTOR);
		createEOperation(creatorInvocationEClass, 0);

		iTypeNameEClass = createEClass(ITYPE_NAME);
		createEOperation(iTypeNameEClass, 0);
		createEOperation(iTypeNameEClass, 1);
		createEOperation(iTypeNameEClass, 2);
		createEOperation(iTypeNameEClass, 3);

		typeNameEClass = createEClass(TYPE_NAME);
		createEAttribute(typeNameEClass, TYPE_NAME__G5_TYPE);
		// Ids 8 and 9: four operations from ITypeName, then four from IFullNamedElement.
		createEOperation(typeNameEClass, 8);
		createEOperation(typeNameEClass, 9);

		genTypeNameEClass = createEClass(GEN_TYPE_NAME);
		createEReference(genTypeNameEClass, GEN_TYPE_NAME__TYPE);
		createEReference(genTypeNameEClass, GEN_TYPE_NAME__PARAMS);
		createEAttribute(genTypeNameEClass, GEN_TYPE_NAME__G5_TYPE);
		// Ids 4 and 5, after ITypeName's four operations.
		createEOperation(genTypeNameEClass, 4);
		createEOperation(genTypeNameEClass, 5);

		genParamEClass = createEClass(GEN_PARAM);
		createEAttribute(genParamEClass, GEN_PARAM__NAME);
		createEReference(genParamEClass, GEN_PARAM__VALUE);
		createEOperation(genParamEClass, 0);
		createEOperation(genParamEClass, 1);

		funcTypeNameEClass = createEClass(FUNC_TYPE_NAME);
		createEReference(funcTypeNameEClass, FUNC_TYPE_NAME__RET);
		createEReference(funcTypeNameEClass, FUNC_TYPE_NAME__PARAMS);
		createEAttribute(funcTypeNameEClass, FUNC_TYPE_NAME__G5_TYPE);
		// Id 4, after ITypeName's four operations.
		createEOperation(funcTypeNameEClass, 4);

		compoundTypeNameEClass = createEClass(COMPOUND_TYPE_NAME);
		createEReference(compoundTypeNameEClass, COMPOUND_TYPE_NAME__TYPE_NAMES);
		createEAttribute(compoundTypeNameEClass, COMPOUND_TYPE_NAME__TYPE_INFO);
		createEOperation(compoundTypeNameEClass, 0);
		createEOperation(compoundTypeNameEClass, 1);
		createEOperation(compoundTypeNameEClass, 2);

		lambdaEClass = createEClass(LAMBDA);
		createEReference(lambdaEClass, LAMBDA__PARAMETERS);
		createEAttribute(lambdaEClass, LAMBDA__RETURN_TYPE);
		createEAttribute(lambdaEClass, LAMBDA__RETURN_TYPE_COMPUTED);
		createEAttribute(lambdaEClass, LAMBDA__HAS_RET_VALUE);
		createEAttribute(lambdaEClass, LAMBDA__EXT_CONTEXT);
		createEOperation(lambdaEClass, 0);

		lambdaSimpleBodyEClass = createEClass(LAMBDA_SIMPLE_BODY);
		createEReference(lambdaSimpleBodyEClass, LAMBDA_SIMPLE_BODY__EXPRESSION);
		createEOperation(lambdaSimpleBodyEClass, 0);

		methodRefEClass = createEClass(METHOD_REF);
		// Nineteen features, positions 0 to 18, with references and attributes interleaved. Moving
		// any of these lines shifts the positions that the MethodRef getters read.
		createEReference(methodRefEClass, METHOD_REF__TYPE_LITERAL);
		createEReference(methodRefEClass, METHOD_REF__FIRST);
		createEReference(methodRefEClass, METHOD_REF__SEGMENTS);
		createEAttribute(methodRefEClass, METHOD_REF__EXPLICIT_GEN_PARAMS);
		createEAttribute(methodRefEClass, METHOD_REF__DOT_AFTER_GEN);
		createEReference(methodRefEClass, METHOD_REF__GEN_PARAMS);
		createEAttribute(methodRefEClass, METHOD_REF__CTOR);
		createEAttribute(methodRefEClass, METHOD_REF__EXPLICIT_METHOD_PARAMS);
		createEReference(methodRefEClass, METHOD_REF__METHOD_PARAMS);
		createEReference(methodRefEClass, METHOD_REF__METH_GEN_PARAMS);
		createEAttribute(methodRefEClass, METHOD_REF__EXPLICIT_GLOBAL_CTX);
		createEAttribute(methodRefEClass, METHOD_REF__EXPLICIT_OBJECT_CTX);
		createEAttribute(methodRefEClass, METHOD_REF__TYPE);
		createEAttribute(methodRefEClass, METHOD_REF__META);
		createEAttribute(methodRefEClass, METHOD_REF__GEN_METHOD);
		createEAttribute(methodRefEClass, METHOD_REF__OBJECT_CONTEXT);
		createEAttribute(methodRefEClass, METHOD_REF__SINGLETON_ACCESS);
		createEAttribute(methodRefEClass, METHOD_REF__STATIC);
		createEReference(methodRefEClass, METHOD_REF__LOCAL_DECLARATION);
		// Ids 0 to 3, because Expression and Reference declare no operations.
		createEOperation(methodRefEClass, 0);
		createEOperation(methodRefEClass, 1);
		createEOperation(methodRefEClass, 2);
		createEOperation(methodRefEClass, 3);

		literalInitializerEClass = createEClass(LITERAL_INITIALIZER);
		createEReference(literalInitializerEClass, LITERAL_INITIALIZER__EXPRESSION);
		createEOperation(literalInitializerEClass, 0);

		literalEClass = createEClass(LITERAL);

		iResolvableLiteralEClass = createEClass(IRESOLVABLE_LITERAL);

		iCommonResolvableLiteralEClass = createEClass(ICOMMON_RESOLVABLE_LITERAL);
		// Ids 0 and 1, which ResolvableLiteral and QueryLiteral count before their own.
		createEOperation(iCommonResolvableLiteralEClass, 0);
		createEOperation(iCommonResolvableLiteralEClass, 1);

		patternLiteralEClass = createEClass(PATTERN_LITERAL);
		createEAttribute(patternLiteralEClass, PATTERN_LITERAL__CONTENT);
		createEOperation(patternLiteralEClass, 0);

		typeLiteralEClass = createEClass(TYPE_LITERAL);
		createEReference(typeLiteralEClass, TYPE_LITERAL__TYPE);
		// Ids 0 and 1; IResolvableLiteral and Reference declare no operations.
		createEOperation(typeLiteralEClass, 0);
		createEOperation(typeLiteralEClass, 1);

		resolvableLiteralEClass = createEClass(RESOLVABLE_LITERAL);
		createEAttribute(resolvableLiteralEClass, RESOLVABLE_LITERAL__PREFIX);
		createEAttribute(resolvableLiteralEClass, RESOLVABLE_LITERAL__CONTENT);
		// Id 2, after ICommonResolvableLiteral's getPrefix and getContent.
		createEOperation(resolvableLiteralEClass, 2);

		queryLiteralEClass = createEClass(QUERY_LITERAL);
		createEReference(queryLiteralEClass, QUERY_LITERAL__EXPRESSIONS);
		createEAttribute(queryLiteralEClass, QUERY_LITERAL__LITERALS);
		createEAttribute(queryLiteralEClass, QUERY_LITERAL__CACHED_CONTENT);
		// Ids 2 to 4, after the two inherited operations.
		createEOperation(queryLiteralEClass, 2);
		createEOperation(queryLiteralEClass, 3);
		createEOperation(queryLiteralEClass, 4);

		undefinedLiteralEClass = createEClass(UNDEFINED_LITERAL);
		createEOperation(undefinedLiteralEClass, 0);
		createEOperation(undefinedLiteralEClass, 1);
		createEOperation(undefinedLiteralEClass, 2);

		booleanLiteralEClass = createEClass(BOOLEAN_LITERAL);
		createEAttribute(booleanLiteralEClass, BOOLEAN_LITERAL__IS_TRUE);
		createEOperation(booleanLiteralEClass, 0);
		createEOperation(booleanLiteralEClass, 1);
		createEOperation(booleanLiteralEClass, 2);

		literalWithNumberPartsEClass = createEClass(LITERAL_WITH_NUMBER_PARTS);
		createEOperation(literalWithNumberPartsEClass, 0);

		richStringEClass = createEClass(RICH_STRING);
		createEReference(richStringEClass, RICH_STRING__EXPRESSIONS);
		createEAttribute(richStringEClass, RICH_STRING__LITERALS);
		createEAttribute(richStringEClass, RICH_STRING__PARTS);
		createEAttribute(richStringEClass, RICH_STRING__MASK);
		createEAttribute(richStringEClass, RICH_STRING__MULTILINE);
		createEOperation(richStringEClass, 0);
		createEOperation(richStringEClass, 1);
		createEOperation(richStringEClass, 2);

		formattableEClass = createEClass(FORMATTABLE);
		createEReference(formattableEClass, FORMATTABLE__SOURCE);
		createEAttribute(formattableEClass, FORMATTABLE__FORMAT_STRING);

		// Create enums
		richStrPartKindEEnum = createEEnum(RICH_STR_PART_KIND);
		// Enum classifiers are created with their ids here. They stay empty until
		// initializePackageContents adds literals.
		binaryOperationEEnum = createEEnum(BINARY_OPERATION);
		unaryOperationEEnum = createEEnum(UNARY_OPERATION);
		initializerKindEEnum = createEEnum(INITIALIZER_KIND);
		declarationKindEEnum = createEEnum(DECLARATION_KIND);
		assignOperationEEnum = createEEnum(ASSIGN_OPERATION);
		modifierEEnum = createEEnum(MODIFIER);

		// Create data types
		structureLayoutEDataType = createEDataType(STRUCTURE_LAYOUT);
		// Data type classifiers are created with their ids only. Their Java classes are set in
		// initializePackageContents.
		langAliasEDataType = createEDataType(LANG_ALIAS);
		g5AnnotationEDataType = createEDataType(G5_ANNOTATION);
		ig5TypeEDataType = createEDataType(IG5_TYPE);
		iGenericEDataType = createEDataType(IGENERIC);
		g5GenTypeEDataType = createEDataType(G5_GEN_TYPE);
		g5EnumTypeEDataType = createEDataType(G5_ENUM_TYPE);
		g5SimpleTypeEDataType = createEDataType(G5_SIMPLE_TYPE);
		g5TypeSpecEDataType = createEDataType(G5_TYPE_SPEC);
		ipNameEDataType = createEDataType(IPNAME);
		qNamesEDataType = createEDataType(QNAMES);
		termEDataType = createEDataType(TERM);
		durationEDataType = createEDataType(DURATION);
		namespaceEDataType = createEDataType(NAMESPACE);
		pNamespaceEDataType = createEDataType(PNAMESPACE);
		visibilityScopeEDataType = createEDataType(VISIBILITY_SCOPE);
		moduleNameEDataType = createEDataType(MODULE_NAME);
		g5AnnotationTargetEDataType = createEDataType(G5_ANNOTATION_TARGET);
		jIteratorEDataType = createEDataType(JITERATOR);
		jListEDataType = createEDataType(JLIST);
		jSetEDataType = createEDataType(JSET);
		typeInfoEDataType = createEDataType(TYPE_INFO);
		syntaxErrorEDataType = createEDataType(SYNTAX_ERROR);
		undefinedValueEDataType = createEDataType(UNDEFINED_VALUE);
		metaObjectEDataType = createEDataType(META_OBJECT);
		metaMethodEDataType = createEDataType(META_METHOD);
		typeMethodEDataType = createEDataType(TYPE_METHOD);
		metaPropertyEDataType = createEDataType(META_PROPERTY);
		metaCtorEDataType = createEDataType(META_CTOR);
		paramCollectionEDataType = createEDataType(PARAM_COLLECTION);
	}

	/**
	 * Per-instance flag. This method reads every handle that createPackageContents assigns, so on
	 * a fresh instance it must run after that method; otherwise the first supertype call
	 * dereferences a null field.
	 */
	private boolean isInitialized = false;

	/**
	 * Completes the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A repeat call returns here, so supertypes are not added a second time.
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		// The name, prefix and URI come from ModelPackage constants. eNS_URI should equal the
		// literal that init() uses with the registry.
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		declarationEClass.getESuperTypes().add(this.getAstNode());
		// The getters used as arguments return the handles assigned in createPackageContents,
		// which is why that method must run first.
		referenceEClass.getESuperTypes().add(this.getAstNode());
		// Supertype order matters. The first supertype's inherited features and operations come
		// first in the class's full lists, and the operation ids chosen in createPackageContents
		// assume this order: here Declaration's getScope gets id 0 and IAnnotated's
		// annotationTarget id 1.
		moduleItemEClass.getESuperTypes().add(this.getDeclaration());
		moduleItemEClass.getESuperTypes().add(this.getIAnnotated());
		iAnnotatedEClass.getESuperTypes().add(this.getAstNode());
		annotationEClass.getESuperTypes().add(this.getIFullNamedElement());
		annotationEClass.getESuperTypes().add(this.getReference());
		// Annotation is also an Expression, and Expression extends Statement, so annotations
		// inherit typeInfo, value and valueComputed.
		annotationEClass.getESuperTypes().add(this.getExpression());
		bslTypeEClass.getESuperTypes().add(this.getModuleItem());
		bslObjectEClass.getESuperTypes().add(this.getBslType());
		iFullNamedElementEClass.getESuperTypes().add(this.getAstNode());
		objectConstructorEClass.getESuperTypes().add(this.getDeclaration());
		objectConstructorEClass.getESuperTypes().add(this.getIAnnotated());
		bslStructureEClass.getESuperTypes().add(this.getBslObject());
		bslExceptionEClass.getESuperTypes().add(this.getBslObject());
		// ObjectField takes VariableDeclaration first, so the six inherited VariableDeclaration
		// operations precede IAnnotated's in its operation ids.
		objectFieldEClass.getESuperTypes().add(this.getVariableDeclaration());
		objectFieldEClass.getESuperTypes().add(this.getIAnnotated());
		bslEnumEClass.getESuperTypes().add(this.getBslType());
		enumItemEClass.getESuperTypes().add(this.getDeclaration());
		enumItemEClass.getESuperTypes().add(this.getIAnnotated());
		preprocessorDirectiveEClass.getESuperTypes().add(this.getAstNode());
		moduleEClass.getESuperTypes().add(this.getAstNode());
		namespaceNameEClass.getESuperTypes().add(this.getAstNode());
		blockEClass.getESuperTypes().add(this.getAstNode());
		moduleConstEClass.getESuperTypes().add(this.getVariableDeclaration());
		moduleConstEClass.getESuperTypes().add(this.getModuleItem());
		variableDeclarationEClass.getESuperTypes().add(this.getDeclaration());
		docCommentEClass.getESuperTypes().add(this.getAstNode());
		// CodeContainer, and through it Method and Lambda, gets its statements, varCount and
		// terminal features from Block.
		codeContainerEClass.getESuperTypes().add(this.getBlock());
		methodEClass.getESuperTypes().add(this.getCodeContainer());
		methodEClass.getESuperTypes().add(this.getModuleItem());
		parameterEClass.getESuperTypes().add(this.getVariableDeclaration());
		parameterEClass.getESuperTypes().add(this.getIAnnotated());
		statementEClass.getESuperTypes().add(this.getAstNode());
		declareVariableStatementEClass.getESuperTypes().add(this.getVariableDeclaration());
		declareVariableStatementEClass.getESuperTypes().add(this.getStatement());
		useStatementEClass.getESuperTypes().add(this.getStatement());
		assignExpressionEClass.getESuperTypes().add(this.getExpression());
		ifStatementEClass.getESuperTypes().add(this.getStatement());
		ifPartStatementEClass.getESuperTypes().add(this.getAstNode());
		elsIfPartStatementEClass.getESuperTypes().add(this.getAstNode());
		// ElsePartStatement, Conditional and WhenPartStatement are Blocks. Each branch body is the
		// statements list it inherits.
		elsePartStatementEClass.getESuperTypes().add(this.getBlock());
		conditionalEClass.getESuperTypes().add(this.getBlock());
		caseStatementEClass.getESuperTypes().add(this.getStatement());
		whenPartStatementEClass.getESuperTypes().add(this.getBlock());
		loopBodyStatementsEClass.getESuperTypes().add(this.getBatchStatements());
		loopStatementEClass.getESuperTypes().add(this.getStatement());
		whileStatementEClass.getESuperTypes().add(this.getLoopStatement());
		forStatementEClass.getESuperTypes().add(this.getLoopStatement());
		forToStatementEClass.getESuperTypes().add(this.getForStatement());
		forEachStatementEClass.getESuperTypes().add(this.getForStatement());
		tryStatementEClass.getESuperTypes().add(this.getStatement());
		trySectionEClass.getESuperTypes().add(this.getBlock());
		catchSectionEClass.getESuperTypes().add(this.getBlock());
		scopeStatementEClass.getESuperTypes().add(this.getBlock());
		scopeStatementEClass.getESuperTypes().add(this.getStatement());
		batchStatementsEClass.getESuperTypes().add(this.getBlock());
		finallySectionEClass.getESuperTypes().add(this.getBlock());
		breakStatementEClass.getESuperTypes().add(this.getStatement());
		continueStatementEClass.getESuperTypes().add(this.getStatement());
		returnStatementEClass.getESuperTypes().add(this.getStatement());
		throwExpressionEClass.getESuperTypes().add(this.getExpression());
		// Expression extends Statement, which lets any expression appear in a Block's statements
		// list.
		expressionEClass.getESuperTypes().add(this.getStatement());
		chainPartEClass.getESuperTypes().add(this.getExpression());
		paramsContainerEClass.getESuperTypes().add(this.getAstNode());
		// ParamsContainer is the only class given JIterable as a supertype.
		paramsContainerEClass.getESuperTypes().add(this.getJIterable());
		namedParamEClass.getESuperTypes().add(this.getReference());
		emptyExpressionEClass.getESuperTypes().add(this.getExpression());
		binaryExpressionEClass.getESuperTypes().add(this.getExpression());
		unaryExpressionEClass.getESuperTypes().add(this.getExpression());
		accessEClass.getESuperTypes().add(this.getExpression());
		invocationEClass.getESuperTypes().add(this.getExpression());
		thisAccessEClass.getESuperTypes().add(this.getExpression());
		thisAccessEClass.getESuperTypes().add(this.getAccess());
		thisAccessEClass.getESuperTypes().add(this.getReference());
		globalAccessEClass.getESuperTypes().add(this.getExpression());
		globalAccessEClass.getESuperTypes().add(this.getAccess());
		globalAccessEClass.getESuperTypes().add(this.getReference());
		variableAccessEClass.getESuperTypes().add(this.getExpression());
		variableAccessEClass.getESuperTypes().add(this.getAccess());
		variableAccessEClass.getESuperTypes().add(this.getReference());
		// StaticVariableAccess takes IFullNamedElement first, so namespace and name come before
		// VariableAccess's variable and singletonAccess in its full feature list.
		staticVariableAccessEClass.getESuperTypes().add(this.getIFullNamedElement());
		staticVariableAccessEClass.getESuperTypes().add(this.getVariableAccess());
		staticMethodInvocationEClass.getESuperTypes().add(this.getMethodInvocation());
		// DynamicFeature comes before MethodInvocation. This order gives the class's own
		// operations ids 5 to 8.
		dynamicMethodInvocationEClass.getESuperTypes().add(this.getDynamicFeature());
		dynamicMethodInvocationEClass.getESuperTypes().add(this.getMethodInvocation());
		methodInvocationEClass.getESuperTypes().add(this.getInvocation());
		methodInvocationEClass.getESuperTypes().add(this.getReference());
		ternaryOperatorEClass.getESuperTypes().add(this.getExpression());
		insistentOperatorEClass.getESuperTypes().add(this.getChainPart());
		insistentOperatorEClass.getESuperTypes().add(this.getAccess());
		defaultOperatorEClass.getESuperTypes().add(this.getExpression());
		collectionInitializerEClass.getESuperTypes().add(this.getInvocation());
		featureNameEClass.getESuperTypes().add(this.getIFullNamedElement());
		dynamicFeatureEClass.getESuperTypes().add(this.getChainPart());
		dynamicFeatureEClass.getESuperTypes().add(this.getReference());
		dynamicVariableAccessEClass.getESuperTypes().add(this.getDynamicFeature());
		dynamicVariableAccessEClass.getESuperTypes().add(this.getVariableAccess());
		castExpressionEClass.getESuperTypes().add(this.getExpression());
		isExpressionEClass.getESuperTypes().add(this.getExpression());
		indexAccessEClass.getESuperTypes().add(this.getChainPart());
		indexAccessEClass.getESuperTypes().add(this.getAccess());
		creatorInvocationEClass.getESuperTypes().add(this.getInvocation());
		creatorInvocationEClass.getESuperTypes().add(this.getExpression());
		creatorInvocationEClass.getESuperTypes().add(this.getReference());
		// ITypeName is a Reference, and TypeName, GenTypeName and FuncTypeName build on it.
		iTypeNameEClass.getESuperTypes().add(this.getReference());
		typeNameEClass.getESuperTypes().add(this.getITypeName());
		typeNameEClass.getESuperTypes().add(this.getIFullNamedElement());
		genTypeNameEClass.getESuperTypes().add(this.getITypeName());
		genParamEClass.getESuperTypes().add(this.getAstNode());
		funcTypeNameEClass.getESuperTypes().add(this.getITypeName());
		compoundTypeNameEClass.getESuperTypes().add(this.getAstNode());
		// Lambda is both a CodeContainer, which gives it a statement body, and an Expression.
		lambdaEClass.getESuperTypes().add(this.getCodeContainer());
		lambdaEClass.getESuperTypes().add(this.getExpression());
		lambdaSimpleBodyEClass.getESuperTypes().add(this.getStatement());
		methodRefEClass.getESuperTypes().add(this.getExpression());
		methodRefEClass.getESuperTypes().add(this.getReference());
		literalInitializerEClass.getESuperTypes().add(this.getExpression());
		literalEClass.getESuperTypes().add(this.getExpression());
		iResolvableLiteralEClass.getESuperTypes().add(this.getLiteral());
		iCommonResolvableLiteralEClass.getESuperTypes().add(this.getIResolvableLiteral());
		patternLiteralEClass.getESuperTypes().add(this.getIResolvableLiteral());
		typeLiteralEClass.getESuperTypes().add(this.getIResolvableLiteral());
		typeLiteralEClass.getESuperTypes().add(this.getReference());
		// ResolvableLiteral and QueryLiteral go through ICommonResolvableLiteral, while
		// PatternLiteral and TypeLiteral attach directly to IResolvableLiteral.
		resolvableLiteralEClass.getESuperTypes().add(this.getICommonResolvableLiteral());
		queryLiteralEClass.getESuperTypes().add(this.getICommonResolvableLiteral());
		undefinedLiteralEClass.getESuperTypes().add(this.getLiteral());
		booleanLiteralEClass.getESuperTypes().add(this.getLiteral());
		literalWithNumberPartsEClass.getESuperTypes().add(this.getLiteral());
		richStringEClass.getESuperTypes().add(this.getExpression());
		formattableEClass.getESuperTypes().add(this.getExpression());

		// Initialize classes, features, and operations; add parameters
		initEClass(jIterableEClass, Iterable.class, "JIterable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		// initEClass takes the instance class, the name, then the abstract, interface and
		// generated-instance-class flags. JIterable, just above, is the only class bound to a
		// platform type with that last flag off.
		initEClass(astNodeEClass, AstNode.class, "AstNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(declarationEClass, Declaration.class, "Declaration", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// initEOperation takes the result type, name, lower and upper bound, then uniqueness and
		// ordering. Every operation in this package is 0..1.
		initEOperation(getDeclaration__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(referenceEClass, Reference.class, "Reference", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(moduleItemEClass, ModuleItem.class, "ModuleItem", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// initEAttribute takes the type, name, default literal (null leaves the type's own
		// default), bounds and owning Java class, then the flags transient, volatile, changeable,
		// unsettable, id, unique, derived and ordered.
		initEAttribute(getModuleItem_ResolvableLiterals(), this.getJList(), "resolvableLiterals", null, 0, 1, ModuleItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getModuleItem__GetModule(), this.getModule(), "getModule", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getModuleItem__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(iAnnotatedEClass, IAnnotated.class, "IAnnotated", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// initEReference adds an opposite reference before the name (null throughout this package,
		// so no reference is bidirectional). It also takes containment and resolve-proxies flags
		// in place of the attribute's id flag.
		initEReference(getIAnnotated_Annotations(), this.getAnnotation(), null, "annotations", null, 0, -1, IAnnotated.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIAnnotated_BindedAnnotations(), this.getJSet(), "bindedAnnotations", null, 0, 1, IAnnotated.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getIAnnotated__AnnotationTarget(), this.getG5AnnotationTarget(), "annotationTarget", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(annotationEClass, Annotation.class, "Annotation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAnnotation_Params(), this.getParamsContainer(), null, "params", null, 0, 1, Annotation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getAnnotation__GetInstance(), this.getG5Annotation(), "getInstance", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getAnnotation__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(bslTypeEClass, BslType.class, "BslType", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBslType_Name(), ecorePackage.getEString(), "name", null, 0, 1, BslType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBslType_Methods(), this.getMethod(), null, "methods", null, 0, -1, BslType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBslType_MetaObject(), this.getMetaObject(), "metaObject", null, 0, 1, BslType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getBslType__GetType(), this.getG5SimpleType(), "getType", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getBslType__AnnotationTarget(), this.getG5AnnotationTarget(), "annotationTarget", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(bslObjectEClass, BslObject.class, "BslObject", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBslObject_Fields(), this.getObjectField(), null, "fields", null, 0, -1, BslObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBslObject_Ctors(), this.getObjectConstructor(), null, "ctors", null, 0, -1, BslObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBslObject_Type(), this.getG5SimpleType(), "type", null, 0, 1, BslObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getBslObject__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(iFullNamedElementEClass, IFullNamedElement.class, "IFullNamedElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 makes the feature many-valued, and !IS_UNIQUE lets the same segment
		// appear more than once.
		initEAttribute(getIFullNamedElement_Namespace(), ecorePackage.getEString(), "namespace", null, 0, -1, IFullNamedElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIFullNamedElement_Name(), ecorePackage.getEString(), "name", null, 0, 1, IFullNamedElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getIFullNamedElement__AsName(), this.getIPName(), "asName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getIFullNamedElement__IsNamespaceEmpty(), ecorePackage.getEBooleanObject(), "isNamespaceEmpty", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getIFullNamedElement__IsNamespaceSet(), ecorePackage.getEBooleanObject(), "isNamespaceSet", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getIFullNamedElement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(objectConstructorEClass, ObjectConstructor.class, "ObjectConstructor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getObjectConstructor_Ctor(), this.getMetaCtor(), "ctor", null, 0, 1, ObjectConstructor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getObjectConstructor__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getObjectConstructor__AnnotationTarget(), this.getG5AnnotationTarget(), "annotationTarget", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getObjectConstructor__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(bslStructureEClass, BslStructure.class, "BslStructure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBslStructure_Layout(), this.getStructureLayout(), "layout", null, 0, 1, BslStructure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bslExceptionEClass, BslException.class, "BslException", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(objectFieldEClass, ObjectField.class, "ObjectField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getObjectField_Initializer(), this.getLiteralInitializer(), null, "initializer", null, 0, 1, ObjectField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getObjectField_Readonly(), ecorePackage.getEBoolean(), "readonly", null, 0, 1, ObjectField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getObjectField_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, ObjectField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getObjectField_Error(), ecorePackage.getEBoolean(), "error", null, 0, 1, ObjectField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getObjectField__GetKind(), this.getDeclarationKind(), "getKind", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getObjectField__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getObjectField__AnnotationTarget(), this.getG5AnnotationTarget(), "annotationTarget", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getObjectField__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(bslEnumEClass, BslEnum.class, "BslEnum", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBslEnum_Items(), this.getEnumItem(), null, "items", null, 0, -1, BslEnum.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBslEnum_Type(), this.getG5EnumType(), "type", null, 0, 1, BslEnum.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getBslEnum__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(enumItemEClass, EnumItem.class, "EnumItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEnumItem_Name(), ecorePackage.getEString(), "name", null, 0, 1, EnumItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEnumItem_Default(), ecorePackage.getEBoolean(), "default", null, 0, 1, EnumItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getEnumItem__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getEnumItem__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(preprocessorDirectiveEClass, PreprocessorDirective.class, "PreprocessorDirective", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreprocessorDirective_Name(), ecorePackage.getEString(), "name", null, 0, 1, PreprocessorDirective.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreprocessorDirective_Content(), ecorePackage.getEString(), "content", null, 0, 1, PreprocessorDirective.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getPreprocessorDirective__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(moduleEClass, com.e1c.g5rt.xbsl.language.model.Module.class, "Module", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// syntaxErrors is many-valued and non-unique; binded, name and owner on the next lines are
		// single-valued.
		initEAttribute(getModule_SyntaxErrors(), this.getSyntaxError(), "syntaxErrors", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Binded(), ecorePackage.getEBoolean(), "binded", null, 0, 1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Name(), this.getModuleName(), "name", null, 0, 1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getModule_Owner(), this.getIG5Type(), "owner", null, 0, 1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Directives(), this.getPreprocessorDirective(), null, "directives", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Imports(), this.getNamespaceName(), null, "imports", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Enums(), this.getBslEnum(), null, "enums", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Objects(), this.getBslObject(), null, "objects", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Consts(), this.getModuleConst(), null, "consts", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_Methods(), this.getMethod(), null, "methods", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModule_AbstractMethods(), this.getMethod(), null, "abstractMethods", null, 0, -1, com.e1c.g5rt.xbsl.language.model.Module.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getModule__GetTypes(), this.getJList(), "getTypes", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(namespaceNameEClass, NamespaceName.class, "NamespaceName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNamespaceName_Namespace(), ecorePackage.getEString(), "namespace", null, 0, -1, NamespaceName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamespaceName_ResolvedNamespace(), this.getNamespace(), "resolvedNamespace", null, 0, 1, NamespaceName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getNamespaceName__AsNamespace(), this.getPNamespace(), "asNamespace", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(blockEClass, Block.class, "Block", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBlock_Statements(), this.getStatement(), null, "statements", null, 0, -1, Block.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The literal "-1" is converted through EInt, so varCount starts at -1. It is the only
		// attribute in the package with a non-null default literal.
		initEAttribute(getBlock_VarCount(), ecorePackage.getEInt(), "varCount", "-1", 0, 1, Block.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBlock_Terminal(), ecorePackage.getEBoolean(), "terminal", null, 0, 1, Block.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(moduleConstEClass, ModuleConst.class, "ModuleConst", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getModuleConst_Initializer(), this.getLiteralInitializer(), null, "initializer", null, 0, 1, ModuleConst.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getModuleConst__GetKind(), this.getDeclarationKind(), "getKind", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getModuleConst__AnnotationTarget(), this.getG5AnnotationTarget(), "annotationTarget", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getModuleConst__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(variableDeclarationEClass, VariableDeclaration.class, "VariableDeclaration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVariableDeclaration_Name(), ecorePackage.getEString(), "name", null, 0, 1, VariableDeclaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// types is contained and single-valued: one CompoundTypeName per declaration, which may
		// hold several ITypeName entries.
		initEReference(getVariableDeclaration_Types(), this.getCompoundTypeName(), null, "types", null, 0, 1, VariableDeclaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVariableDeclaration_Property(), this.getMetaProperty(), "property", null, 0, 1, VariableDeclaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVariableDeclaration_BindedType(), this.getTypeInfo(), "bindedType", null, 0, 1, VariableDeclaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVariableDeclaration_InitValue(), ecorePackage.getEJavaObject(), "initValue", null, 0, 1, VariableDeclaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, volatile, not changeable and derived: nothing is stored or saved and there is
		// no setter. The implementation class must compute the value.
		initEAttribute(getVariableDeclaration_TypeInfo(), this.getTypeInfo(), "typeInfo", null, 0, 1, VariableDeclaration.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEOperation(getVariableDeclaration__GetKind(), this.getDeclarationKind(), "getKind", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getVariableDeclaration__GetInitializer(), this.getExpression(), "getInitializer", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getVariableDeclaration__IsWriteable(), ecorePackage.getEBoolean(), "isWriteable", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getVariableDeclaration__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getVariableDeclaration__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(docCommentEClass, DocComment.class, "DocComment", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocComment_Contents(), ecorePackage.getEString(), "contents", null, 0, 1, DocComment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// CodeContainer is concrete but adds nothing to Block.
		initEClass(codeContainerEClass, CodeContainer.class, "CodeContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(methodEClass, Method.class, "Method", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMethod_ReturnTypes(), this.getCompoundTypeName(), null, "returnTypes", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_Name(), ecorePackage.getEString(), "name", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_HasStaticModifier(), ecorePackage.getEBoolean(), "hasStaticModifier", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_ReturnVoid(), ecorePackage.getEBoolean(), "returnVoid", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_HasReturnType(), ecorePackage.getEBoolean(), "hasReturnType", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethod_Parameters(), this.getParameter(), null, "parameters", null, 0, -1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_Method(), this.getTypeMethod(), "method", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_ParamErrors(), ecorePackage.getEBoolean(), "paramErrors", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_Static(), ecorePackage.getEBoolean(), "static", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_FullBinded(), ecorePackage.getEBoolean(), "fullBinded", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_Error(), ecorePackage.getEBoolean(), "error", null, 0, 1, Method.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethod_TypeInfo(), this.getTypeInfo(), "typeInfo", null, 0, 1, Method.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEOperation(getMethod__IsAbstract(), ecorePackage.getEBoolean(), "isAbstract", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethod__IsFunction(), ecorePackage.getEBoolean(), "isFunction", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethod__GetDocComment(), ecorePackage.getEString(), "getDocComment", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethod__HasImplementation(), ecorePackage.getEBoolean(), "hasImplementation", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethod__HasOverrideAnnotation(), ecorePackage.getEBoolean(), "hasOverrideAnnotation", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethod__AnnotationTarget(), this.getG5AnnotationTarget(), "annotationTarget", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethod__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(parameterEClass, Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getParameter_Initializer(), this.getLiteralInitializer(), null, "initializer", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getParameter__GetKind(), this.getDeclarationKind(), "getKind", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getParameter__HasDefaultValue(), ecorePackage.getEBoolean(), "hasDefaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getParameter__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getParameter__AnnotationTarget(), this.getG5AnnotationTarget(), "annotationTarget", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getParameter__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(statementEClass, Statement.class, "Statement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(declareVariableStatementEClass, DeclareVariableStatement.class, "DeclareVariableStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDeclareVariableStatement_Initializer(), this.getExpression(), null, "initializer", null, 0, 1, DeclareVariableStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// kind has no default literal, so it starts at VAR, the first DeclarationKind literal.
		initEAttribute(getDeclareVariableStatement_Kind(), this.getDeclarationKind(), "kind", null, 0, 1, DeclareVariableStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getDeclareVariableStatement__GetScope(), this.getVisibilityScope(), "getScope", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getDeclareVariableStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(useStatementEClass, UseStatement.class, "UseStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUseStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, UseStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getUseStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(assignExpressionEClass, AssignExpression.class, "AssignExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAssignExpression_Left(), this.getExpression(), null, "left", null, 0, 1, AssignExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAssignExpression_Operation(), this.getAssignOperation(), "operation", null, 0, 1, AssignExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAssignExpression_Right(), this.getExpression(), null, "right", null, 0, 1, AssignExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getAssignExpression__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(ifStatementEClass, IfStatement.class, "IfStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIfStatement_IfPart(), this.getIfPartStatement(), null, "ifPart", null, 0, 1, IfStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIfStatement_ElsIfParts(), this.getElsIfPartStatement(), null, "elsIfParts", null, 0, -1, IfStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIfStatement_ElsePart(), this.getElsePartStatement(), null, "elsePart", null, 0, 1, IfStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getIfStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(ifPartStatementEClass, IfPartStatement.class, "IfPartStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIfPartStatement_Conditional(), this.getConditional(), null, "conditional", null, 0, 1, IfPartStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getIfPartStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(elsIfPartStatementEClass, ElsIfPartStatement.class, "ElsIfPartStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getElsIfPartStatement_Conditional(), this.getConditional(), null, "conditional", null, 0, 1, ElsIfPartStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getElsIfPartStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(elsePartStatementEClass, ElsePartStatement.class, "ElsePartStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getElsePartStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(conditionalEClass, Conditional.class, "Conditional", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getConditional_Predicate(), this.getExpression(), null, "predicate", null, 0, 1, Conditional.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getConditional__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(caseStatementEClass, CaseStatement.class, "CaseStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCaseStatement_Source(), this.getExpression(), null, "source", null, 0, 1, CaseStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCaseStatement_WhenParts(), this.getWhenPartStatement(), null, "whenParts", null, 0, -1, CaseStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCaseStatement_ElsePart(), this.getElsePartStatement(), null, "elsePart", null, 0, 1, CaseStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getCaseStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(whenPartStatementEClass, WhenPartStatement.class, "WhenPartStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWhenPartStatement_Expressions(), this.getExpression(), null, "expressions", null, 0, -1, WhenPartStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getWhenPartStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		// ExecutableBatch's statements list is typed Statement like Block's, but it is a separate
		// feature on a class with no supertypes.
		initEClass(executableBatchEClass, ExecutableBatch.class, "ExecutableBatch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getExecutableBatch_Statements(), this.getStatement(), null, "statements", null, 0, -1, ExecutableBatch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(loopBodyStatementsEClass, LoopBodyStatements.class, "LoopBodyStatements", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getLoopBodyStatements__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(loopStatementEClass, LoopStatement.class, "LoopStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLoopStatement_BodyStatements(), this.getLoopBodyStatements(), null, "bodyStatements", null, 0, 1, LoopStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(whileStatementEClass, WhileStatement.class, "WhileStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getWhileStatement_Predicate(), this.getExpression(), null, "predicate", null, 0, 1, WhileStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getWhileStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		// ForStatement is abstract and an interface, yet it declares the contained loop variable
		// for both for loops.
		initEClass(forStatementEClass, ForStatement.class, "ForStatement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getForStatement_VariableDeclaration(), this.getVariableDeclaration(), null, "variableDeclaration", null, 0, 1, ForStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(forToStatementEClass, ForToStatement.class, "ForToStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getForToStatement_Initializer(), this.getExpression(), null, "initializer", null, 0, 1, ForToStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getForToStatement_Bound(), this.getExpression(), null, "bound", null, 0, 1, ForToStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getForToStatement_Step(), this.getExpression(), null, "step", null, 0, 1, ForToStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getForToStatement_DownTo(), ecorePackage.getEBoolean(), "downTo", null, 0, 1, ForToStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getForToStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(forEachStatementEClass, ForEachStatement.class, "ForEachStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getForEachStatement_Collection(), this.getExpression(), null, "collection", null, 0, 1, ForEachStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getForEachStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(tryStatementEClass, TryStatement.class, "TryStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTryStatement_TrySection(), this.getTrySection(), null, "trySection", null, 0, 1, TryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTryStatement_CatchSections(), this.getCatchSection(), null, "catchSections", null, 0, -1, TryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTryStatement_FinallySection(), this.getFinallySection(), null, "finallySection", null, 0, 1, TryStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getTryStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(trySectionEClass, TrySection.class, "TrySection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getTrySection__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(catchSectionEClass, CatchSection.class, "CatchSection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCatchSection_Variable(), this.getVariableDeclaration(), null, "variable", null, 0, 1, CatchSection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getCatchSection__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(scopeStatementEClass, ScopeStatement.class, "ScopeStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getScopeStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(batchStatementsEClass, BatchStatements.class, "BatchStatements", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getBatchStatements__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(finallySectionEClass, FinallySection.class, "FinallySection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getFinallySection__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(breakStatementEClass, BreakStatement.class, "BreakStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getBreakStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(continueStatementEClass, ContinueStatement.class, "ContinueStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getContinueStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(returnStatementEClass, ReturnStatement.class, "ReturnStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReturnStatement_Expression(), this.getExpression(), null, "expression", null, 0, 1, ReturnStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getReturnStatement__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(throwExpressionEClass, ThrowExpression.class, "ThrowExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getThrowExpression_Expression(), this.getExpression(), null, "expression", null, 0, 1, ThrowExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getThrowExpression__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(expressionEClass, Expression.class, "Expression", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getExpression_TypeInfo(), this.getTypeInfo(), "typeInfo", null, 0, 1, Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExpression_Value(), ecorePackage.getEJavaObject(), "value", null, 0, 1, Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getExpression_ValueComputed(), ecorePackage.getEBoolean(), "valueComputed", null, 0, 1, Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(chainPartEClass, ChainPart.class, "ChainPart", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getChainPart__GetSource(), this.getExpression(), "getSource", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(paramsContainerEClass, ParamsContainer.class, "ParamsContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getParamsContainer_Params(), this.getNamedParam(), null, "params", null, 0, -1, ParamsContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParamsContainer_Binded(), ecorePackage.getEBoolean(), "binded", null, 0, 1, ParamsContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getParamsContainer__Size(), ecorePackage.getEInt(), "size", 0, 1, IS_UNIQUE, IS_ORDERED);
		// The returned operation is kept so that its parameter can be attached. No other operation
		// here takes a parameter.
		EOperation paramsContainerGetOp = initEOperation(getParamsContainer__Get__int(), this.getNamedParam(), "get", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(paramsContainerGetOp, ecorePackage.getEInt(), "index", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getParamsContainer__Iterator(), this.getJIterator(), "iterator", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getParamsContainer__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(namedParamEClass, NamedParam.class, "NamedParam", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNamedParam_Name(), ecorePackage.getEString(), "name", null, 0, 1, NamedParam.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNamedParam_Value(), this.getExpression(), null, "value", null, 0, 1, NamedParam.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getNamedParam__HasName(), ecorePackage.getEBoolean(), "hasName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getNamedParam__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(emptyExpressionEClass, EmptyExpression.class, "EmptyExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getEmptyExpression__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(binaryExpressionEClass, BinaryExpression.class, "BinaryExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBinaryExpression_Operation(), this.getBinaryOperation(), "operation", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBinaryExpression_Left(), this.getExpression(), null, "left", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBinaryExpression_Right(), this.getExpression(), null, "right", null, 0, 1, BinaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getBinaryExpression__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(unaryExpressionEClass, UnaryExpression.class, "UnaryExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUnaryExpression_Operation(), this.getUnaryOperation(), "operation", null, 0, 1, UnaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getUnaryExpression_Operand(), this.getExpression(), null, "operand", null, 0, 1, UnaryExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getUnaryExpression__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(accessEClass, Access.class, "Access", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(invocationEClass, Invocation.class, "Invocation", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(thisAccessEClass, ThisAccess.class, "ThisAccess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getThisAccess__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(globalAccessEClass, GlobalAccess.class, "GlobalAccess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getGlobalAccess__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(variableAccessEClass, VariableAccess.class, "VariableAccess", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVariableAccess_Variable(), this.getMetaProperty(), "variable", null, 0, 1, VariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVariableAccess_SingletonAccess(), ecorePackage.getEBoolean(), "singletonAccess", null, 0, 1, VariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getVariableAccess__GetVarName(), this.getIPName(), "getVarName", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(staticVariableAccessEClass, StaticVariableAccess.class, "StaticVariableAccess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A non-containment reference with proxy resolution: a plain cross-reference into a
		// declaration owned elsewhere. This one and the localDeclaration references of
		// StaticMethodInvocation and MethodRef are the package's only non-containment references.
		initEReference(getStaticVariableAccess_LocalDeclaration(), this.getVariableDeclaration(), null, "localDeclaration", null, 0, 1, StaticVariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStaticVariableAccess_ObjectContext(), ecorePackage.getEBoolean(), "objectContext", null, 0, 1, StaticVariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStaticVariableAccess_EvalContext(), ecorePackage.getEBoolean(), "evalContext", null, 0, 1, StaticVariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getStaticVariableAccess__GetVarName(), this.getIPName(), "getVarName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getStaticVariableAccess__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(staticMethodInvocationEClass, StaticMethodInvocation.class, "StaticMethodInvocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getStaticMethodInvocation_LocalDeclaration(), this.getMethod(), null, "localDeclaration", null, 0, 1, StaticMethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStaticMethodInvocation_ObjectContext(), ecorePackage.getEBoolean(), "objectContext", null, 0, 1, StaticMethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStaticMethodInvocation_EvalContext(), ecorePackage.getEBoolean(), "evalContext", null, 0, 1, StaticMethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStaticMethodInvocation_Static(), ecorePackage.getEBoolean(), "static", null, 0, 1, StaticMethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getStaticMethodInvocation__GetName(), this.getIPName(), "getName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getStaticMethodInvocation__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(dynamicMethodInvocationEClass, DynamicMethodInvocation.class, "DynamicMethodInvocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getDynamicMethodInvocation__IsSafe(), ecorePackage.getEBoolean(), "isSafe", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getDynamicMethodInvocation__GetName(), this.getFeatureName(), "getName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getDynamicMethodInvocation__GetSource(), this.getExpression(), "getSource", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getDynamicMethodInvocation__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(methodInvocationEClass, MethodInvocation.class, "MethodInvocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// prefix is a contained VariableAccess. Since VariableAccess is an interface, the value is
		// a StaticVariableAccess or a DynamicVariableAccess, its concrete subclasses in this
		// package.
		initEReference(getMethodInvocation_Prefix(), this.getVariableAccess(), null, "prefix", null, 0, 1, MethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodInvocation_Params(), this.getParamsContainer(), null, "params", null, 0, 1, MethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodInvocation_GenParams(), this.getGenParam(), null, "genParams", null, 0, -1, MethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodInvocation_Method(), this.getMetaMethod(), "method", null, 0, 1, MethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodInvocation_GenMethod(), this.getIGeneric(), "genMethod", null, 0, 1, MethodInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getMethodInvocation__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(ternaryOperatorEClass, TernaryOperator.class, "TernaryOperator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTernaryOperator_Condition(), this.getExpression(), null, "condition", null, 0, 1, TernaryOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTernaryOperator_TrueExpression(), this.getExpression(), null, "trueExpression", null, 0, 1, TernaryOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTernaryOperator_FalseExpression(), this.getExpression(), null, "falseExpression", null, 0, 1, TernaryOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getTernaryOperator__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(insistentOperatorEClass, InsistentOperator.class, "InsistentOperator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getInsistentOperator_Source(), this.getExpression(), null, "source", null, 0, 1, InsistentOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getInsistentOperator__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(defaultOperatorEClass, DefaultOperator.class, "DefaultOperator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefaultOperator_Source(), this.getExpression(), null, "source", null, 0, 1, DefaultOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefaultOperator_Default(), this.getExpression(), null, "default", null, 0, 1, DefaultOperator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getDefaultOperator__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(collectionInitializerEClass, CollectionInitializer.class, "CollectionInitializer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCollectionInitializer_Params(), this.getExpression(), null, "params", null, 0, -1, CollectionInitializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCollectionInitializer_GenArgs(), this.getGenParam(), null, "genArgs", null, 0, -1, CollectionInitializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// kind has no default literal, so it starts at ARRAY.
		initEAttribute(getCollectionInitializer_Kind(), this.getInitializerKind(), "kind", null, 0, 1, CollectionInitializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCollectionInitializer_Type0ComputedFromItems(), ecorePackage.getEBoolean(), "type0ComputedFromItems", null, 0, 1, CollectionInitializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCollectionInitializer_Type1ComputedFromItems(), ecorePackage.getEBoolean(), "type1ComputedFromItems", null, 0, 1, CollectionInitializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getCollectionInitializer__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(featureNameEClass, FeatureName.class, "FeatureName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getFeatureName__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(dynamicFeatureEClass, DynamicFeature.class, "DynamicFeature", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicFeature_Static(), ecorePackage.getEBoolean(), "static", null, 0, 1, DynamicFeature.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getDynamicFeature__IsSafe(), ecorePackage.getEBoolean(), "isSafe", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getDynamicFeature__GetName(), this.getFeatureName(), "getName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getDynamicFeature__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(dynamicVariableAccessEClass, DynamicVariableAccess.class, "DynamicVariableAccess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDynamicVariableAccess_Source(), this.getExpression(), null, "source", null, 0, 1, DynamicVariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicVariableAccess_Safe(), ecorePackage.getEBoolean(), "safe", null, 0, 1, DynamicVariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDynamicVariableAccess_Name(), this.getFeatureName(), null, "name", null, 0, 1, DynamicVariableAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getDynamicVariableAccess__GetVarName(), this.getIPName(), "getVarName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getDynamicVariableAccess__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(castExpressionEClass, CastExpression.class, "CastExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCastExpression_Types(), this.getCompoundTypeName(), null, "types", null, 0, 1, CastExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCastExpression_Source(), this.getExpression(), null, "source", null, 0, 1, CastExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getCastExpression__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(isExpressionEClass, IsExpression.class, "IsExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIsExpression_Source(), this.getExpression(), null, "source", null, 0, 1, IsExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIsExpression_Types(), this.getCompoundTypeName(), null, "types", null, 0, 1, IsExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIsExpression_Negation(), ecorePackage.getEBoolean(), "negation", null, 0, 1, IsExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getIsExpression__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(indexAccessEClass, IndexAccess.class, "IndexAccess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIndexAccess_Source(), this.getExpression(), null, "source", null, 0, 1, IndexAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIndexAccess_Index(), this.getExpression(), null, "index", null, 0, 1, IndexAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndexAccess_KeyType(), this.getTypeInfo(), "keyType", null, 0, 1, IndexAccess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getIndexAccess__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(creatorInvocationEClass, CreatorInvocation.class, "CreatorInvocation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCreatorInvocation_TypeName(), this.getITypeName(), null, "typeName", null, 0, 1, CreatorInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCreatorInvocation_Params(), this.getParamsContainer(), null, "params", null, 0, 1, CreatorInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreatorInvocation_Ctor(), this.getMetaCtor(), "ctor", null, 0, 1, CreatorInvocation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getCreatorInvocation__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(iTypeNameEClass, ITypeName.class, "ITypeName", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getITypeName__GetG5Type(), this.getIG5Type(), "getG5Type", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getITypeName__GetRawType(), this.getTypeName(), "getRawType", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getITypeName__AsType(), this.getTypeName(), "asType", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getITypeName__AsGenType(), this.getGenTypeName(), "asGenType", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(typeNameEClass, TypeName.class, "TypeName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTypeName_G5Type(), this.getIG5Type(), "g5Type", null, 0, 1, TypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getTypeName__GetRawType(), this.getTypeName(), "getRawType", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getTypeName__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(genTypeNameEClass, GenTypeName.class, "GenTypeName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGenTypeName_Type(), this.getTypeName(), null, "type", null, 0, 1, GenTypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGenTypeName_Params(), this.getGenParam(), null, "params", null, 0, -1, GenTypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getGenTypeName_G5Type(), this.getG5GenType(), "g5Type", null, 0, 1, GenTypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getGenTypeName__GetRawType(), this.getTypeName(), "getRawType", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getGenTypeName__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(genParamEClass, GenParam.class, "GenParam", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGenParam_Name(), ecorePackage.getEString(), "name", null, 0, 1, GenParam.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGenParam_Value(), this.getCompoundTypeName(), null, "value", null, 0, 1, GenParam.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getGenParam__HasName(), ecorePackage.getEBoolean(), "hasName", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getGenParam__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(funcTypeNameEClass, FuncTypeName.class, "FuncTypeName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFuncTypeName_Ret(), this.getCompoundTypeName(), null, "ret", null, 0, 1, FuncTypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getFuncTypeName_Params(), this.getCompoundTypeName(), null, "params", null, 0, -1, FuncTypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFuncTypeName_G5Type(), this.getG5GenType(), "g5Type", null, 0, 1, FuncTypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getFuncTypeName__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(compoundTypeNameEClass, CompoundTypeName.class, "CompoundTypeName", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCompoundTypeName_TypeNames(), this.getITypeName(), null, "typeNames", null, 0, -1, CompoundTypeName.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like the other typeInfo attributes on VariableDeclaration and Method, this one is
		// derived and never stored. Expression's typeInfo is the stored exception.
		initEAttribute(getCompoundTypeName_TypeInfo(), this.getTypeInfo(), "typeInfo", null, 0, 1, CompoundTypeName.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEOperation(getCompoundTypeName__IsUnknown(), ecorePackage.getEBoolean(), "isUnknown", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getCompoundTypeName__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getCompoundTypeName__Size(), ecorePackage.getEInt(), "size", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(lambdaEClass, Lambda.class, "Lambda", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLambda_Parameters(), this.getParameter(), null, "parameters", null, 0, -1, Lambda.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLambda_ReturnType(), this.getTypeInfo(), "returnType", null, 0, 1, Lambda.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLambda_ReturnTypeComputed(), this.getTypeInfo(), "returnTypeComputed", null, 0, 1, Lambda.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EBooleanObject rather than EBoolean, so an unset value is null instead of false.
		initEAttribute(getLambda_HasRetValue(), ecorePackage.getEBooleanObject(), "hasRetValue", null, 0, 1, Lambda.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// extContext is many-valued and non-unique, so duplicate properties are kept.
		initEAttribute(getLambda_ExtContext(), this.getMetaProperty(), "extContext", null, 0, -1, Lambda.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getLambda__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(lambdaSimpleBodyEClass, LambdaSimpleBody.class, "LambdaSimpleBody", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLambdaSimpleBody_Expression(), this.getExpression(), null, "expression", null, 0, 1, LambdaSimpleBody.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getLambdaSimpleBody__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(methodRefEClass, MethodRef.class, "MethodRef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMethodRef_TypeLiteral(), this.getTypeLiteral(), null, "typeLiteral", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodRef_First(), this.getStaticVariableAccess(), null, "first", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodRef_Segments(), this.getFeatureName(), null, "segments", null, 0, -1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_ExplicitGenParams(), ecorePackage.getEBoolean(), "explicitGenParams", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_DotAfterGen(), ecorePackage.getEBoolean(), "dotAfterGen", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodRef_GenParams(), this.getGenParam(), null, "genParams", null, 0, -1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_Ctor(), ecorePackage.getEBoolean(), "ctor", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_ExplicitMethodParams(), ecorePackage.getEBoolean(), "explicitMethodParams", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodRef_MethodParams(), this.getCompoundTypeName(), null, "methodParams", null, 0, -1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodRef_MethGenParams(), this.getGenParam(), null, "methGenParams", null, 0, -1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_ExplicitGlobalCtx(), ecorePackage.getEBoolean(), "explicitGlobalCtx", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_ExplicitObjectCtx(), ecorePackage.getEBoolean(), "explicitObjectCtx", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_Type(), this.getIG5Type(), "type", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// meta is typed ParamCollection, the second data type over IParameterCollection next to
		// MetaCtor.
		initEAttribute(getMethodRef_Meta(), this.getParamCollection(), "meta", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_GenMethod(), this.getIGeneric(), "genMethod", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_ObjectContext(), ecorePackage.getEBoolean(), "objectContext", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_SingletonAccess(), ecorePackage.getEBoolean(), "singletonAccess", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMethodRef_Static(), ecorePackage.getEBoolean(), "static", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMethodRef_LocalDeclaration(), this.getMethod(), null, "localDeclaration", null, 0, 1, MethodRef.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getMethodRef__IsContext(), ecorePackage.getEBoolean(), "isContext", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethodRef__IsInstanceMethodRef(), ecorePackage.getEBoolean(), "isInstanceMethodRef", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethodRef__NeedInstance(), ecorePackage.getEBoolean(), "needInstance", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getMethodRef__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(literalInitializerEClass, LiteralInitializer.class, "LiteralInitializer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getLiteralInitializer_Expression(), this.getExpression(), null, "expression", null, 0, 1, LiteralInitializer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getLiteralInitializer__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(literalEClass, Literal.class, "Literal", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(iResolvableLiteralEClass, IResolvableLiteral.class, "IResolvableLiteral", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(iCommonResolvableLiteralEClass, ICommonResolvableLiteral.class, "ICommonResolvableLiteral", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getICommonResolvableLiteral__GetPrefix(), ecorePackage.getEString(), "getPrefix", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getICommonResolvableLiteral__GetContent(), ecorePackage.getEString(), "getContent", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(patternLiteralEClass, PatternLiteral.class, "PatternLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPatternLiteral_Content(), ecorePackage.getEString(), "content", null, 0, 1, PatternLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getPatternLiteral__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(typeLiteralEClass, TypeLiteral.class, "TypeLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTypeLiteral_Type(), this.getITypeName(), null, "type", null, 0, 1, TypeLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getTypeLiteral__GetPrefix(), ecorePackage.getEString(), "getPrefix", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getTypeLiteral__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(resolvableLiteralEClass, ResolvableLiteral.class, "ResolvableLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getResolvableLiteral_Prefix(), ecorePackage.getEString(), "prefix", null, 0, 1, ResolvableLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResolvableLiteral_Content(), ecorePackage.getEString(), "content", null, 0, 1, ResolvableLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getResolvableLiteral__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(queryLiteralEClass, QueryLiteral.class, "QueryLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getQueryLiteral_Expressions(), this.getExpression(), null, "expressions", null, 0, -1, QueryLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryLiteral_Literals(), ecorePackage.getEString(), "literals", null, 0, -1, QueryLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryLiteral_CachedContent(), ecorePackage.getEString(), "cachedContent", null, 0, 1, QueryLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getQueryLiteral__GetPrefix(), ecorePackage.getEString(), "getPrefix", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getQueryLiteral__GetContent(), ecorePackage.getEString(), "getContent", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getQueryLiteral__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(undefinedLiteralEClass, UndefinedLiteral.class, "UndefinedLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getUndefinedLiteral__GetValue(), this.getUndefinedValue(), "getValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getUndefinedLiteral__Value(), this.getUndefinedValue(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getUndefinedLiteral__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(booleanLiteralEClass, BooleanLiteral.class, "BooleanLiteral", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBooleanLiteral_IsTrue(), ecorePackage.getEBoolean(), "isTrue", null, 0, 1, BooleanLiteral.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getBooleanLiteral__Value(), ecorePackage.getEBooleanObject(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getBooleanLiteral__GetValue(), ecorePackage.getEBooleanObject(), "getValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getBooleanLiteral__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(literalWithNumberPartsEClass, LiteralWithNumberParts.class, "LiteralWithNumberParts", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEOperation(getLiteralWithNumberParts__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(richStringEClass, RichString.class, "RichString", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRichString_Expressions(), this.getExpression(), null, "expressions", null, 0, -1, RichString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRichString_Literals(), ecorePackage.getEString(), "literals", null, 0, -1, RichString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRichString_Parts(), ecorePackage.getEString(), "parts", null, 0, -1, RichString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRichString_Mask(), this.getRichStrPartKind(), "mask", null, 0, -1, RichString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRichString_Multiline(), ecorePackage.getEBoolean(), "multiline", null, 0, 1, RichString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEOperation(getRichString__IsLiteral(), ecorePackage.getEBoolean(), "isLiteral", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getRichString__ToString(), ecorePackage.getEString(), "toString", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(getRichString__GetBinded(), ecorePackage.getEString(), "getBinded", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(formattableEClass, Formattable.class, "Formattable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getFormattable_Source(), this.getExpression(), null, "source", null, 0, 1, Formattable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormattable_FormatString(), ecorePackage.getEString(), "formatString", null, 0, 1, Formattable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(richStrPartKindEEnum, RichStrPartKind.class, "RichStrPartKind");
		// Literal order fixes each enum's default: an attribute of this enum with no default
		// literal starts at the first literal added, which is STRING here.
		addEEnumLiteral(richStrPartKindEEnum, RichStrPartKind.STRING);
		addEEnumLiteral(richStrPartKindEEnum, RichStrPartKind.INTER_STR);
		addEEnumLiteral(richStrPartKindEEnum, RichStrPartKind.INTER_PRES);

		initEEnum(binaryOperationEEnum, BinaryOperation.class, "BinaryOperation");
		// OR is added first, so a new BinaryExpression's operation holds OR.
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.OR);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.AND);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.LT);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.LE);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.EQ);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.GE);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.GT);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.NE);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.PLUS);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.MINUS);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.MULTIPLY);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.POW);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.DIVIDE);
		addEEnumLiteral(binaryOperationEEnum, BinaryOperation.MODULO);

		initEEnum(unaryOperationEEnum, UnaryOperation.class, "UnaryOperation");
		// MINUS is added first, so a new UnaryExpression's operation holds MINUS.
		addEEnumLiteral(unaryOperationEEnum, UnaryOperation.MINUS);
		addEEnumLiteral(unaryOperationEEnum, UnaryOperation.PLUS);
		addEEnumLiteral(unaryOperationEEnum, UnaryOperation.NOT);

		initEEnum(initializerKindEEnum, InitializerKind.class, "InitializerKind");
		// ARRAY is added first, so CollectionInitializer's kind starts at ARRAY.
		addEEnumLiteral(initializerKindEEnum, InitializerKind.ARRAY);
		addEEnumLiteral(initializerKindEEnum, InitializerKind.SET);
		addEEnumLiteral(initializerKindEEnum, InitializerKind.MAP);

		initEEnum(declarationKindEEnum, DeclarationKind.class, "DeclarationKind");
		// VAR is added first, so DeclareVariableStatement's kind starts at VAR.
		addEEnumLiteral(declarationKindEEnum, DeclarationKind.VAR);
		addEEnumLiteral(declarationKindEEnum, DeclarationKind.VAL);
		addEEnumLiteral(declarationKindEEnum, DeclarationKind.USE);

		initEEnum(assignOperationEEnum, AssignOperation.class, "AssignOperation");
		// ASSIGN is added first, so AssignExpression's operation starts at ASSIGN.
		addEEnumLiteral(assignOperationEEnum, AssignOperation.ASSIGN);
		addEEnumLiteral(assignOperationEEnum, AssignOperation.ASSIGN_PLUS);
		addEEnumLiteral(assignOperationEEnum, AssignOperation.ASSIGN_MINUS);
		addEEnumLiteral(assignOperationEEnum, AssignOperation.ASSIGN_MUL);
		addEEnumLiteral(assignOperationEEnum, AssignOperation.ASSIGN_DIV);

		initEEnum(modifierEEnum, Modifier.class, "Modifier");
		// Modifier has a single literal.
		addEEnumLiteral(modifierEEnum, Modifier.IMPLEMENTATION);

		// Initialize data types
		initEDataType(structureLayoutEDataType, com.e1c.g5rt.types.struct.layout.IStructureLayoutEx.class, "StructureLayout", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Each initEDataType call binds a data type to its Java class and marks it serializable,
		// with its instance class not generated.
		initEDataType(langAliasEDataType, com.e1c.g5rt.utils.common.LangAlias.class, "LangAlias", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(g5AnnotationEDataType, com.e1c.g5rt.types.vals.G5Annotation.class, "G5Annotation", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(ig5TypeEDataType, com.e1c.g5rt.types.IG5Type.class, "IG5Type", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(iGenericEDataType, com.e1c.g5rt.types.IGeneric.class, "IGeneric", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(g5GenTypeEDataType, com.e1c.g5rt.types.G5GenType.class, "G5GenType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(g5EnumTypeEDataType, com.e1c.g5rt.types.G5EnumType.class, "G5EnumType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(g5SimpleTypeEDataType, com.e1c.g5rt.types.G5SimpleType.class, "G5SimpleType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(g5TypeSpecEDataType, com.e1c.g5rt.types.G5TypeSpec.class, "G5TypeSpec", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(ipNameEDataType, com.e1c.g5rt.types.utils.IPName.class, "IPName", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(qNamesEDataType, com.e1c.g5rt.types.utils.QNames.class, "QNames", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(termEDataType, com.e1c.g5rt.utils.common.Term.class, "Term", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Duration is bound to the ThreeTen backport class in org.threeten.bp, not to
		// java.time.Duration.
		initEDataType(durationEDataType, org.threeten.bp.Duration.class, "Duration", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(namespaceEDataType, com.e1c.g5rt.types.utils.Namespace.class, "Namespace", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(pNamespaceEDataType, com.e1c.g5rt.types.utils.PNamespace.class, "PNamespace", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(visibilityScopeEDataType, com.e1c.g5rt.types.utils.VisibilityScope.class, "VisibilityScope", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(moduleNameEDataType, com.e1c.g5rt.xbsl.api.ModuleName.class, "ModuleName", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(g5AnnotationTargetEDataType, com.e1c.g5rt.types.G5AnnotationType.G5AnnotationTarget.class, "G5AnnotationTarget", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(jIteratorEDataType, java.util.Iterator.class, "JIterator", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(jListEDataType, java.util.List.class, "JList", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(jSetEDataType, java.util.Set.class, "JSet", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(typeInfoEDataType, com.e1c.g5rt.xbsl.language.model.TypeInfo.class, "TypeInfo", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(syntaxErrorEDataType, com.e1c.g5rt.xbsl.language.model.ISyntaxError.class, "SyntaxError", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(undefinedValueEDataType, com.e1c.g5rt.types.base.UndefinedG5Type.UndefinedValue.class, "UndefinedValue", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(metaObjectEDataType, com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject.class, "MetaObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(metaMethodEDataType, com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod.class, "MetaMethod", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(typeMethodEDataType, com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod.class, "TypeMethod", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(metaPropertyEDataType, com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty.class, "MetaProperty", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// MetaCtor and ParamCollection, on the next line, share this Java interface but remain
		// distinct data types, so a feature typed with one is not typed with the other.
		initEDataType(metaCtorEDataType, com.e1c.g5rt.xbsl.api.IParameterCollection.class, "MetaCtor", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(paramCollectionEDataType, com.e1c.g5rt.xbsl.api.IParameterCollection.class, "ParamCollection", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http://www.1c.ru/g5/xbsl/VisitorPriority
		createVisitorPriorityAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://www.1c.ru/g5/xbsl/VisitorPriority</b>.
	 * A body is visited after the parts declared around it (parameters, loop and catch variables),
	 * so they are in scope when the body is bound. The collection of a for-each loop comes first:
	 * the loop variable takes its type from the bound collection.
	 */
	protected void createVisitorPriorityAnnotations() {
		// Each addAnnotation call attaches an annotation with this source to one feature. The
		// details array alternates keys and values, here the single key value.
		String source = "http://www.1c.ru/g5/xbsl/VisitorPriority";
		// Placed on Block's statements feature object, which every Block subclass shares through
		// inheritance. Detail values are strings, so any reader must parse the number.
		addAnnotation(getBlock_Statements(), source, new String[] {"value", "1"});
		addAnnotation(getLoopStatement_BodyStatements(), source, new String[] {"value", "1"});
		// Attached only to ForEachStatement's collection reference. ForToStatement's initializer,
		// bound and step carry no such annotation.
		addAnnotation(getForEachStatement_Collection(), source, new String[] {"value", "-1"});
	}

}
