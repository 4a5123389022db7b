package com.e1c.g5rt.xbsl.language.model.impl;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

// EMF package implementation: accessors for the model's metaclasses, their structural features and their operations.
public class ModelPackageImpl extends EPackageImpl implements ModelPackage
{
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

	@Override
	public EOperation getParamsContainer__Get__int()
	{
		return (EOperation)this.paramsContainerEClass.getEOperations().get(1);
	}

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

	@Override
	public EClass getVariableAccess()
	{
		return this.variableAccessEClass;
	}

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

	@Override
	public EReference getStaticVariableAccess_LocalDeclaration()
	{
		return (EReference)this.staticVariableAccessEClass.getEStructuralFeatures().get(0);
	}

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

	@Override
	public EAttribute getStaticMethodInvocation_Static()
	{
		return (EAttribute)this.staticMethodInvocationEClass.getEStructuralFeatures().get(3);
	}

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

	@Override
	public EClass getDynamicMethodInvocation()
	{
		return this.dynamicMethodInvocationEClass;
	}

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

	@Override
	public EClass getMethodInvocation()
	{
		return this.methodInvocationEClass;
	}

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

	@Override
	public EAttribute getDynamicFeature_Static()
	{
		return (EAttribute)this.dynamicFeatureEClass.getEStructuralFeatures().get(0);
	}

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

	@Override
	public EClass getCreatorInvocation()
	{
		return this.creatorInvocationEClass;
	}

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

	@Override
	public EClass getITypeName()
	{
		return this.iTypeNameEClass;
	}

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

	@Override
	public EAttribute getTypeName_G5Type()
	{
		return (EAttribute)this.typeNameEClass.getEStructuralFeatures().get(0);
	}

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

	@Override
	public EReference getFuncTypeName_Ret()
	{
		return (EReference)this.funcTypeNameEClass.getEStructuralFeatures().get(0);
	}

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
}
