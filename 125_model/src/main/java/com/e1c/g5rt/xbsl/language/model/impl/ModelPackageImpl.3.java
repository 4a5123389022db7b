package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ModelFactory;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Package implementation of the language model. It gives access to the
 * model's metaclasses, enums and data types, and to the model factory.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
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

  @Override
  public EReference getCompoundTypeName_TypeNames() {
    return (EReference)compoundTypeNameEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getCompoundTypeName_TypeInfo() {
    return (EAttribute)compoundTypeNameEClass.getEStructuralFeatures().get(1);
  }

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

  @Override
  public EReference getLambda_Parameters() {
    return (EReference)lambdaEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getLambda_ReturnType() {
    return (EAttribute)lambdaEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getLambda_ReturnTypeComputed() {
    return (EAttribute)lambdaEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getLambda_HasRetValue() {
    return (EAttribute)lambdaEClass.getEStructuralFeatures().get(3);
  }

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

  @Override
  public EAttribute getMethodRef_Ctor() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getMethodRef_ExplicitMethodParams() {
    return (EAttribute)methodRefEClass.getEStructuralFeatures().get(7);
  }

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

  @Override
  public EReference getMethodRef_LocalDeclaration() {
    return (EReference)methodRefEClass.getEStructuralFeatures().get(18);
  }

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

  @Override
  public EReference getLiteralInitializer_Expression() {
    return (EReference)literalInitializerEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EOperation getLiteralInitializer__ToString() {
    return literalInitializerEClass.getEOperations().get(0);
  }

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

  @Override
  public EDataType getMetaCtor() {
    return metaCtorEDataType;
  }

  @Override
  public EDataType getParamCollection() {
    return paramCollectionEDataType;
  }

  @Override
  public ModelFactory getModelFactory() {
    return (ModelFactory)getEFactoryInstance();
  }

  private boolean isCreated = false;
}
