package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ModelFactory;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ModelPackageImpl extends EPackageImpl implements ModelPackage {

	private ModelPackageImpl() {
		super("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl", ModelFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Initializes everything: it creates package's contents 
	 * and corresponding classes, enums, and data types 
	 * and registers this package in the global registry. 
	 */
	public static ModelPackage init() {
		if (isInited) {
			return (ModelPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl");
		}

		// Obtain or create package
		Object registeredModelPackage = EPackage.Registry.INSTANCE.get("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl");
		ModelPackageImpl theModelPackage = registeredModelPackage instanceof ModelPackageImpl
				? (ModelPackageImpl) registeredModelPackage
				: new ModelPackageImpl();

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
		return theModelPackage;
	}

	private EClass jIterableEClass = null;

	private EClass astNodeEClass = null;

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

	private EClass moduleEClass = null;

	private EClass namespaceNameEClass = null;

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

	private EEnum richStrPartKindEEnum = null;

	private EEnum binaryOperationEEnum = null;

	private EEnum unaryOperationEEnum = null;

	private EEnum initializerKindEEnum = null;

	private EEnum declarationKindEEnum = null;

	private EEnum assignOperationEEnum = null;

	private EEnum modifierEEnum = null;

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

	private EDataType metaCtorEDataType = null;

	private EDataType paramCollectionEDataType = null;

	@Override
	public EClass getJIterable() {
		return jIterableEClass;
	}

	@Override
	public EClass getAstNode() {
		return astNodeEClass;
	}

	@Override
	public EClass getDeclaration() {
		return declarationEClass;
	}

	@Override
	public EOperation getDeclaration__GetScope() {
		return declarationEClass.getEOperations().get(0);
	}

	@Override
	public EClass getReference() {
		return referenceEClass;
	}

	@Override
	public EClass getModuleItem() {
		return moduleItemEClass;
	}

	@Override
	public EAttribute getModuleItem_ResolvableLiterals() {
		return (EAttribute) moduleItemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getModuleItem__GetModule() {
		return moduleItemEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getModuleItem__GetScope() {
		return moduleItemEClass.getEOperations().get(1);
	}

	@Override
	public EClass getIAnnotated() {
		return iAnnotatedEClass;
	}

	@Override
	public EReference getIAnnotated_Annotations() {
		return (EReference) iAnnotatedEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIAnnotated_BindedAnnotations() {
		return (EAttribute) iAnnotatedEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EOperation getIAnnotated__AnnotationTarget() {
		return iAnnotatedEClass.getEOperations().get(0);
	}

	@Override
	public EClass getAnnotation() {
		return annotationEClass;
	}

	@Override
	public EReference getAnnotation_Params() {
		return (EReference) annotationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EOperation getAnnotation__GetInstance() {
		return annotationEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getAnnotation__ToString() {
		return annotationEClass.getEOperations().get(1);
	}

	@Override
	public EClass getBslType() {
		return bslTypeEClass;
	}

	@Override
	public EAttribute getBslType_Name() {
		return (EAttribute) bslTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getBslType_Methods() {
		return (EReference) bslTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getBslType_MetaObject() {
		return (EAttribute) bslTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EOperation getBslType__GetType() {
		return bslTypeEClass.getEOperations().get(0);
	}

	@Override
	public EOperation getBslType__AnnotationTarget() {
		return bslTypeEClass.getEOperations().get(1);
	}

	@Override
	public EClass getBslObject() {
		return bslObjectEClass;
	}

	@Override
	public EReference getBslObject_Fields() {
		return (EReference) bslObjectEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getBslObject_Ctors() {
		return (EReference) bslObjectEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getBslObject_Type() {
		return (EAttribute) bslObjectEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EOperation getBslObject__ToString() {
		return bslObjectEClass.getEOperations().get(0);
	}

	@Override
	public EClass getIFullNamedElement() {
		return iFullNamedElementEClass;
	}

	@Override
	public EAttribute getIFullNamedElement_Namespace() {
		return (EAttribute) iFullNamedElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIFullNamedElement_Name() {
		return (EAttribute) iFullNamedElementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EOperation getIFullNamedElement__AsName() {
		return iFullNamedElementEClass.getEOperations().get(0);
	}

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

	@Override
	public EClass getObjectConstructor() {
		return objectConstructorEClass;
	}

	@Override
	public EAttribute getObjectConstructor_Ctor() {
		return (EAttribute) objectConstructorEClass.getEStructuralFeatures().get(0);
	}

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

	@Override
	public EClass getBslStructure() {
		return bslStructureEClass;
	}

	@Override
	public EAttribute getBslStructure_Layout() {
		return (EAttribute) bslStructureEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getBslException() {
		return bslExceptionEClass;
	}

	@Override
	public EClass getObjectField() {
		return objectFieldEClass;
	}

	@Override
	public EReference getObjectField_Initializer() {
		return (EReference) objectFieldEClass.getEStructuralFeatures().get(0);
	}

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

	@Override
	public EClass getBslEnum() {
		return bslEnumEClass;
	}

	@Override
	public EReference getBslEnum_Items() {
		return (EReference) bslEnumEClass.getEStructuralFeatures().get(0);
	}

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

	@Override
	public EAttribute getEnumItem_Name() {
		return (EAttribute) enumItemEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getEnumItem_Default() {
		return (EAttribute) enumItemEClass.getEStructuralFeatures().get(1);
	}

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

	@Override
	public EAttribute getModule_SyntaxErrors() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getModule_Binded() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getModule_Name() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getModule_Owner() {
		return (EAttribute) moduleEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getModule_Directives() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getModule_Imports() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getModule_Enums() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(6);
	}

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

	@Override
	public EReference getModule_AbstractMethods() {
		return (EReference) moduleEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EOperation getModule__GetTypes() {
		return moduleEClass.getEOperations().get(0);
	}

	@Override
	public EClass getNamespaceName() {
		return namespaceNameEClass;
	}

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

	@Override
	public EClass getBlock() {
		return blockEClass;
	}

	@Override
	public EReference getBlock_Statements() {
		return (EReference) blockEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBlock_VarCount() {
		return (EAttribute) blockEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getBlock_Terminal() {
		return (EAttribute) blockEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getModuleConst() {
		return moduleConstEClass;
	}

	@Override
	public EReference getModuleConst_Initializer() {
		return (EReference) moduleConstEClass.getEStructuralFeatures().get(0);
	}

}
