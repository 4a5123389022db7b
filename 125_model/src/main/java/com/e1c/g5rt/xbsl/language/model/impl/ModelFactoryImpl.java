/*
 * Builds the objects of the BSL language model for the Eclipse Modeling Framework (EMF) and
 * converts the model's data-type values to and from strings. The static init looks the factory up
 * in the global EPackage registry and builds a local one only if that lookup fails or returns
 * null. create, createFromString and convertToString each switch on a classifier ID and hand off
 * to one typed method per classifier, so every case label must match the ID the package gives that
 * classifier. Model classes are built by plain construction, enumerations are parsed by their own
 * get lookup, and every other data type is passed to the generic EFactoryImpl conversion with a
 * cast on the result.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.PNamespace;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AssignOperation;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.BooleanLiteral;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Conditional;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DocComment;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.EnumItem;
import com.e1c.g5rt.xbsl.language.model.ExecutableBatch;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.ISyntaxError;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.LiteralWithNumberParts;
import com.e1c.g5rt.xbsl.language.model.LoopBodyStatements;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelFactory;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Modifier;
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
import com.e1c.g5rt.xbsl.language.model.RichStrPartKind;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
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

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.threeten.bp.Duration;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory
{
  /**
   * Creates the default factory implementation.
   */
  public static ModelFactory init()
  {
    // The registry lookup is wrapped in a try because resolving a registered factory can throw
    // while the package is still being loaded or registered. A failure is logged and never reaches
    // the caller.
    try
    {
      // The cast assumes that whatever is registered under this namespace URI implements
      // ModelFactory; a ClassCastException here is caught by the catch below like any other
      // exception.
      ModelFactory theModelFactory = (ModelFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.1c.com/com.e1c.g5rt.xbsl.language.model/Bsl");
      // A null result means nothing is registered under the URI, so control falls through to the
      // local construction below instead of returning null.
      if (theModelFactory != null)
      {
        // Returning the registered instance keeps a single shared factory whenever the package is
        // registered, so objects built through init and through the registry come from the same
        // factory.
        return theModelFactory;
      }
    }
    catch (Exception exception)
    {
      // The exception is only logged, so init still returns a usable factory; the caller cannot
      // tell whether it got the registered instance or the fallback.
      EcorePlugin.INSTANCE.log(exception);
    }
    // Reached when the lookup threw or returned null. Nothing in this method ties the new instance
    // to a package, so getModelPackage on it depends on a package being set elsewhere.
    return new ModelFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public ModelFactoryImpl()
  {
    // The constructor does nothing beyond the EFactoryImpl default; it keeps no state, so a
    // factory can be shared freely among its callers.
    super();
  }

  /**
   * Generic entry point used by EMF, for example while loading a resource, to build an instance
   * from its EClass. It returns a new, unattached object each time.
   */
  @Override
  public EObject create(EClass eClass)
  {
    // Only the classifier ID is checked, not the owning package, so the caller must pass an EClass
    // of this model's package; a class from another package whose ID happens to match one below
    // would yield an object of this model.
    switch (eClass.getClassifierID())
    {
      // Each case returns the result of the matching typed create method, so adding a concrete
      // class to the model means adding a case here with the ID the package assigns to it.
      case 6: return createAnnotation();
      case 10: return createObjectConstructor();
      case 11: return createBslStructure();
      case 12: return createBslException();
      case 13: return createObjectField();
      case 14: return createBslEnum();
      case 15: return createEnumItem();
      case 16: return createPreprocessorDirective();
      // Module is written with its full package name in the typed method because the simple name
      // Module clashes with java.lang.Module on newer Java versions.
      case 17: return createModule();
      case 18: return createNamespaceName();
      case 20: return createModuleConst();
      case 21: return createVariableDeclaration();
      case 22: return createDocComment();
      case 23: return createCodeContainer();
      case 24: return createMethod();
      case 25: return createParameter();
      case 27: return createDeclareVariableStatement();
      case 28: return createUseStatement();
      case 29: return createAssignExpression();
      case 30: return createIfStatement();
      case 31: return createIfPartStatement();
      case 32: return createElsIfPartStatement();
      case 33: return createElsePartStatement();
      case 34: return createConditional();
      case 35: return createCaseStatement();
      case 36: return createWhenPartStatement();
      case 37: return createExecutableBatch();
      case 38: return createLoopBodyStatements();
      case 40: return createWhileStatement();
      case 42: return createForToStatement();
      case 43: return createForEachStatement();
      case 44: return createTryStatement();
      case 45: return createTrySection();
      case 46: return createCatchSection();
      case 47: return createScopeStatement();
      case 49: return createFinallySection();
      case 50: return createBreakStatement();
      case 51: return createContinueStatement();
      case 52: return createReturnStatement();
      case 53: return createThrowExpression();
      case 56: return createParamsContainer();
      case 57: return createNamedParam();
      case 58: return createEmptyExpression();
      case 59: return createBinaryExpression();
      case 60: return createUnaryExpression();
      case 63: return createThisAccess();
      case 64: return createGlobalAccess();
      case 66: return createStaticVariableAccess();
      case 67: return createStaticMethodInvocation();
      case 68: return createDynamicMethodInvocation();
      // MethodInvocation is generic, but this path has no type argument to supply, so the object
      // built here is raw and its type parameter is left to the caller.
      case 69: return createMethodInvocation();
      case 70: return createTernaryOperator();
      case 71: return createInsistentOperator();
      case 72: return createDefaultOperator();
      case 73: return createCollectionInitializer();
      case 74: return createFeatureName();
      case 76: return createDynamicVariableAccess();
      case 77: return createCastExpression();
      case 78: return createIsExpression();
      case 79: return createIndexAccess();
      case 80: return createCreatorInvocation();
      case 82: return createTypeName();
      case 83: return createGenTypeName();
      case 84: return createGenParam();
      case 85: return createFuncTypeName();
      case 86: return createCompoundTypeName();
      case 87: return createLambda();
      case 88: return createLambdaSimpleBody();
      case 89: return createMethodRef();
      case 90: return createLiteralInitializer();
      case 94: return createPatternLiteral();
      case 95: return createTypeLiteral();
      case 96: return createResolvableLiteral();
      case 97: return createQueryLiteral();
      case 98: return createUndefinedLiteral();
      case 99: return createBooleanLiteral();
      case 100: return createLiteralWithNumberParts();
      case 101: return createRichString();
      case 102: return createFormattable();
      // Any ID without a case lands here, including gaps between the listed numbers such as 7 to 9
      // and every data-type ID from 103 on; for example an EClass with ID 7 throws an
      // IllegalArgumentException that names the class.
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Parses the string form of a data-type value, as EMF does when reading attribute values from a
   * serialized resource. Enumeration IDs go to strict enum parsers; the rest go to the generic
   * EFactoryImpl conversion.
   */
  @Override
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    // The IDs here run from 103 to 139, after every EClass ID used by create, so the two switches
    // never handle the same ID.
    switch (eDataType.getClassifierID())
    {
      // IDs 103 to 109 are the model's own enumerations; each of their parsers throws on a literal
      // it does not recognise instead of returning null.
      case 103:
        return createRichStrPartKindFromString(eDataType, initialValue);
      case 104:
        return createBinaryOperationFromString(eDataType, initialValue);
      case 105:
        return createUnaryOperationFromString(eDataType, initialValue);
      case 106:
        return createInitializerKindFromString(eDataType, initialValue);
      case 107:
        return createDeclarationKindFromString(eDataType, initialValue);
      case 108:
        return createAssignOperationFromString(eDataType, initialValue);
      case 109:
        return createModifierFromString(eDataType, initialValue);
      // From ID 110 on, each target is a Java type from the runtime or the standard library, and
      // its parser delegates to EFactoryImpl, which knows only the data type's instance class.
      case 110:
        return createStructureLayoutFromString(eDataType, initialValue);
      case 111:
        return createLangAliasFromString(eDataType, initialValue);
      case 112:
        return createG5AnnotationFromString(eDataType, initialValue);
      case 113:
        return createIG5TypeFromString(eDataType, initialValue);
      case 114:
        return createIGenericFromString(eDataType, initialValue);
      case 115:
        return createG5GenTypeFromString(eDataType, initialValue);
      case 116:
        return createG5EnumTypeFromString(eDataType, initialValue);
      case 117:
        return createG5SimpleTypeFromString(eDataType, initialValue);
      case 118:
        return createG5TypeSpecFromString(eDataType, initialValue);
      case 119:
        return createIPNameFromString(eDataType, initialValue);
      case 120:
        return createQNamesFromString(eDataType, initialValue);
      case 121:
        return createTermFromString(eDataType, initialValue);
      case 122:
        return createDurationFromString(eDataType, initialValue);
      case 123:
        return createNamespaceFromString(eDataType, initialValue);
      case 124:
        return createPNamespaceFromString(eDataType, initialValue);
      case 125:
        return createVisibilityScopeFromString(eDataType, initialValue);
      case 126:
        return createModuleNameFromString(eDataType, initialValue);
      case 127:
        return createG5AnnotationTargetFromString(eDataType, initialValue);
      // The three collection types at IDs 128 to 130 use the one-argument EFactoryImpl overload,
      // which is not given the data type.
      case 128:
        return createJIteratorFromString(eDataType, initialValue);
      case 129:
        return createJListFromString(eDataType, initialValue);
      case 130:
        return createJSetFromString(eDataType, initialValue);
      case 131:
        return createTypeInfoFromString(eDataType, initialValue);
      case 132:
        return createSyntaxErrorFromString(eDataType, initialValue);
      case 133:
        return createUndefinedValueFromString(eDataType, initialValue);
      case 134:
        return createMetaObjectFromString(eDataType, initialValue);
      case 135:
        return createMetaMethodFromString(eDataType, initialValue);
      case 136:
        return createTypeMethodFromString(eDataType, initialValue);
      case 137:
        return createMetaPropertyFromString(eDataType, initialValue);
      case 138:
        return createMetaCtorFromString(eDataType, initialValue);
      case 139:
        return createParamCollectionFromString(eDataType, initialValue);
      // An unknown data-type ID throws an IllegalArgumentException that names the data type, for
      // example one declared in another package.
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Inverse of createFromString: EMF calls it to serialize attribute values. Each case must point
   * to the converter that matches the parser at the same ID, or a saved value will not read back
   * as the same value.
   */
  @Override
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    // The case labels mirror createFromString exactly, 103 through 139, so a new data type needs
    // an entry in both switches.
    switch (eDataType.getClassifierID())
    {
      // The enumeration converters use toString, which for a generated EMF enumerator is its
      // literal, the same string its get method looks up when the value is read back.
      case 103:
        return convertRichStrPartKindToString(eDataType, instanceValue);
      case 104:
        return convertBinaryOperationToString(eDataType, instanceValue);
      case 105:
        return convertUnaryOperationToString(eDataType, instanceValue);
      case 106:
        return convertInitializerKindToString(eDataType, instanceValue);
      case 107:
        return convertDeclarationKindToString(eDataType, instanceValue);
      case 108:
        return convertAssignOperationToString(eDataType, instanceValue);
      case 109:
        return convertModifierToString(eDataType, instanceValue);
      case 110:
        return convertStructureLayoutToString(eDataType, instanceValue);
      case 111:
        return convertLangAliasToString(eDataType, instanceValue);
      case 112:
        return convertG5AnnotationToString(eDataType, instanceValue);
      case 113:
        return convertIG5TypeToString(eDataType, instanceValue);
      case 114:
        return convertIGenericToString(eDataType, instanceValue);
      case 115:
        return convertG5GenTypeToString(eDataType, instanceValue);
      case 116:
        return convertG5EnumTypeToString(eDataType, instanceValue);
      case 117:
        return convertG5SimpleTypeToString(eDataType, instanceValue);
      case 118:
        return convertG5TypeSpecToString(eDataType, instanceValue);
      case 119:
        return convertIPNameToString(eDataType, instanceValue);
      case 120:
        return convertQNamesToString(eDataType, instanceValue);
      case 121:
        return convertTermToString(eDataType, instanceValue);
      case 122:
        return convertDurationToString(eDataType, instanceValue);
      case 123:
        return convertNamespaceToString(eDataType, instanceValue);
      case 124:
        return convertPNamespaceToString(eDataType, instanceValue);
      case 125:
        return convertVisibilityScopeToString(eDataType, instanceValue);
      case 126:
        return convertModuleNameToString(eDataType, instanceValue);
      case 127:
        return convertG5AnnotationTargetToString(eDataType, instanceValue);
      // As in createFromString, the collection types at IDs 128 to 130 call the one-argument
      // EFactoryImpl overload.
      case 128:
        return convertJIteratorToString(eDataType, instanceValue);
      case 129:
        return convertJListToString(eDataType, instanceValue);
      case 130:
        return convertJSetToString(eDataType, instanceValue);
      case 131:
        return convertTypeInfoToString(eDataType, instanceValue);
      case 132:
        return convertSyntaxErrorToString(eDataType, instanceValue);
      case 133:
        return convertUndefinedValueToString(eDataType, instanceValue);
      case 134:
        return convertMetaObjectToString(eDataType, instanceValue);
      case 135:
        return convertMetaMethodToString(eDataType, instanceValue);
      case 136:
        return convertTypeMethodToString(eDataType, instanceValue);
      case 137:
        return convertMetaPropertyToString(eDataType, instanceValue);
      case 138:
        return convertMetaCtorToString(eDataType, instanceValue);
      case 139:
        return convertParamCollectionToString(eDataType, instanceValue);
      // An unsupported data type fails here with the same message form as in createFromString.
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Returns a new, unattached AnnotationImpl; create reaches this method only for classifier ID 6.
   */
  @Override
  public Annotation createAnnotation()
  {
    AnnotationImpl annotation = new AnnotationImpl();
    return annotation;
  }

  /**
   * Called from create for ID 10; each call gives a separate instance with default feature values.
   */
  @Override
  public ObjectConstructor createObjectConstructor()
  {
    ObjectConstructorImpl objectConstructor = new ObjectConstructorImpl();
    return objectConstructor;
  }

  /**
   * Called from create for ID 11; the structure is not yet contained anywhere, so the caller must
   * add it to a parent before saving if it is to be kept in a resource.
   */
  @Override
  public BslStructure createBslStructure()
  {
    BslStructureImpl bslStructure = new BslStructureImpl();
    return bslStructure;
  }

  /**
   * Called from create for ID 12.
   */
  @Override
  public BslException createBslException()
  {
    BslExceptionImpl bslException = new BslExceptionImpl();
    return bslException;
  }

  /**
   * Called from create for ID 13.
   */
  @Override
  public ObjectField createObjectField()
  {
    ObjectFieldImpl objectField = new ObjectFieldImpl();
    return objectField;
  }

  /**
   * Called from create for ID 14; enum items built by the ID 15 method below are separate objects
   * the caller attaches.
   */
  @Override
  public BslEnum createBslEnum()
  {
    BslEnumImpl bslEnum = new BslEnumImpl();
    return bslEnum;
  }

  /**
   * Called from create for ID 15.
   */
  @Override
  public EnumItem createEnumItem()
  {
    EnumItemImpl enumItem = new EnumItemImpl();
    return enumItem;
  }

  /**
   * Called from create for ID 16.
   */
  @Override
  public PreprocessorDirective createPreprocessorDirective()
  {
    PreprocessorDirectiveImpl preprocessorDirective = new PreprocessorDirectiveImpl();
    return preprocessorDirective;
  }

  /**
   * Called from create for ID 17; the return type is fully qualified for the reason noted at that
   * case.
   */
  @Override
  public com.e1c.g5rt.xbsl.language.model.Module createModule()
  {
    ModuleImpl module = new ModuleImpl();
    return module;
  }

  /**
   * Called from create for ID 18.
   */
  @Override
  public NamespaceName createNamespaceName()
  {
    NamespaceNameImpl namespaceName = new NamespaceNameImpl();
    return namespaceName;
  }

  /**
   * Called from create for ID 20; ID 19 has no case and throws in create.
   */
  @Override
  public ModuleConst createModuleConst()
  {
    ModuleConstImpl moduleConst = new ModuleConstImpl();
    return moduleConst;
  }

  /**
   * Called from create for ID 21.
   */
  @Override
  public VariableDeclaration createVariableDeclaration()
  {
    VariableDeclarationImpl variableDeclaration = new VariableDeclarationImpl();
    return variableDeclaration;
  }

  /**
   * Called from create for ID 22.
   */
  @Override
  public DocComment createDocComment()
  {
    DocCommentImpl docComment = new DocCommentImpl();
    return docComment;
  }

  /**
   * Called from create for ID 23.
   */
  @Override
  public CodeContainer createCodeContainer()
  {
    CodeContainerImpl codeContainer = new CodeContainerImpl();
    return codeContainer;
  }

  /**
   * Called from create for ID 24.
   */
  @Override
  public Method createMethod()
  {
    MethodImpl method = new MethodImpl();
    return method;
  }

  /**
   * Called from create for ID 25; ID 26 has no case.
   */
  @Override
  public Parameter createParameter()
  {
    ParameterImpl parameter = new ParameterImpl();
    return parameter;
  }

  /**
   * Called from create for ID 27.
   */
  @Override
  public DeclareVariableStatement createDeclareVariableStatement()
  {
    DeclareVariableStatementImpl declareVariableStatement = new DeclareVariableStatementImpl();
    return declareVariableStatement;
  }

  /**
   * Called from create for ID 28.
   */
  @Override
  public UseStatement createUseStatement()
  {
    UseStatementImpl useStatement = new UseStatementImpl();
    return useStatement;
  }

  /**
   * Called from create for ID 29.
   */
  @Override
  public AssignExpression createAssignExpression()
  {
    AssignExpressionImpl assignExpression = new AssignExpressionImpl();
    return assignExpression;
  }

  /**
   * Called from create for ID 30; the if, elsif and else parts at IDs 31 to 33 are built by
   * separate methods, and this method links none of them.
   */
  @Override
  public IfStatement createIfStatement()
  {
    IfStatementImpl ifStatement = new IfStatementImpl();
    return ifStatement;
  }

  /**
   * Called from create for ID 31.
   */
  @Override
  public IfPartStatement createIfPartStatement()
  {
    IfPartStatementImpl ifPartStatement = new IfPartStatementImpl();
    return ifPartStatement;
  }

  /**
   * Called from create for ID 32.
   */
  @Override
  public ElsIfPartStatement createElsIfPartStatement()
  {
    ElsIfPartStatementImpl elsIfPartStatement = new ElsIfPartStatementImpl();
    return elsIfPartStatement;
  }

  /**
   * Called from create for ID 33.
   */
  @Override
  public ElsePartStatement createElsePartStatement()
  {
    ElsePartStatementImpl elsePartStatement = new ElsePartStatementImpl();
    return elsePartStatement;
  }

  /**
   * Called from create for ID 34.
   */
  @Override
  public Conditional createConditional()
  {
    ConditionalImpl conditional = new ConditionalImpl();
    return conditional;
  }

  /**
   * Called from create for ID 35; its when parts come from the ID 36 method.
   */
  @Override
  public CaseStatement createCaseStatement()
  {
    CaseStatementImpl caseStatement = new CaseStatementImpl();
    return caseStatement;
  }

  /**
   * Called from create for ID 36.
   */
  @Override
  public WhenPartStatement createWhenPartStatement()
  {
    WhenPartStatementImpl whenPartStatement = new WhenPartStatementImpl();
    return whenPartStatement;
  }

  /**
   * Called from create for ID 37.
   */
  @Override
  public ExecutableBatch createExecutableBatch()
  {
    ExecutableBatchImpl executableBatch = new ExecutableBatchImpl();
    return executableBatch;
  }

  /**
   * Called from create for ID 38.
   */
  @Override
  public LoopBodyStatements createLoopBodyStatements()
  {
    LoopBodyStatementsImpl loopBodyStatements = new LoopBodyStatementsImpl();
    return loopBodyStatements;
  }

  /**
   * Called from create for ID 40; ID 39 has no case.
   */
  @Override
  public WhileStatement createWhileStatement()
  {
    WhileStatementImpl whileStatement = new WhileStatementImpl();
    return whileStatement;
  }

  /**
   * Called from create for ID 42; ID 41 has no case.
   */
  @Override
  public ForToStatement createForToStatement()
  {
    ForToStatementImpl forToStatement = new ForToStatementImpl();
    return forToStatement;
  }

  /**
   * Called from create for ID 43.
   */
  @Override
  public ForEachStatement createForEachStatement()
  {
    ForEachStatementImpl forEachStatement = new ForEachStatementImpl();
    return forEachStatement;
  }

  /**
   * Called from create for ID 44; the try, catch and finally sections (IDs 45, 46 and 49) are
   * built on their own and attached by the caller.
   */
  @Override
  public TryStatement createTryStatement()
  {
    TryStatementImpl tryStatement = new TryStatementImpl();
    return tryStatement;
  }

  /**
   * Called from create for ID 45.
   */
  @Override
  public TrySection createTrySection()
  {
    TrySectionImpl trySection = new TrySectionImpl();
    return trySection;
  }

  /**
   * Called from create for ID 46.
   */
  @Override
  public CatchSection createCatchSection()
  {
    CatchSectionImpl catchSection = new CatchSectionImpl();
    return catchSection;
  }

  /**
   * Called from create for ID 47.
   */
  @Override
  public ScopeStatement createScopeStatement()
  {
    ScopeStatementImpl scopeStatement = new ScopeStatementImpl();
    return scopeStatement;
  }

  /**
   * Called from create for ID 49; ID 48 has no case.
   */
  @Override
  public FinallySection createFinallySection()
  {
    FinallySectionImpl finallySection = new FinallySectionImpl();
    return finallySection;
  }

  /**
   * Called from create for ID 50.
   */
  @Override
  public BreakStatement createBreakStatement()
  {
    BreakStatementImpl breakStatement = new BreakStatementImpl();
    return breakStatement;
  }

  /**
   * Called from create for ID 51.
   */
  @Override
  public ContinueStatement createContinueStatement()
  {
    ContinueStatementImpl continueStatement = new ContinueStatementImpl();
    return continueStatement;
  }

  /**
   * Called from create for ID 52.
   */
  @Override
  public ReturnStatement createReturnStatement()
  {
    ReturnStatementImpl returnStatement = new ReturnStatementImpl();
    return returnStatement;
  }

  /**
   * Called from create for ID 53.
   */
  @Override
  public ThrowExpression createThrowExpression()
  {
    ThrowExpressionImpl throwExpression = new ThrowExpressionImpl();
    return throwExpression;
  }

  /**
   * Called from create for ID 56; IDs 54 and 55 have no case.
   */
  @Override
  public ParamsContainer createParamsContainer()
  {
    ParamsContainerImpl paramsContainer = new ParamsContainerImpl();
    return paramsContainer;
  }

  /**
   * Called from create for ID 57.
   */
  @Override
  public NamedParam createNamedParam()
  {
    NamedParamImpl namedParam = new NamedParamImpl();
    return namedParam;
  }

  /**
   * Called from create for ID 58.
   */
  @Override
  public EmptyExpression createEmptyExpression()
  {
    EmptyExpressionImpl emptyExpression = new EmptyExpressionImpl();
    return emptyExpression;
  }

  /**
   * Called from create for ID 59; the operator is an attribute of type BinaryOperation, parsed at
   * data-type ID 104.
   */
  @Override
  public BinaryExpression createBinaryExpression()
  {
    BinaryExpressionImpl binaryExpression = new BinaryExpressionImpl();
    return binaryExpression;
  }

  /**
   * Called from create for ID 60; its operator type UnaryOperation is parsed at data-type ID 105.
   */
  @Override
  public UnaryExpression createUnaryExpression()
  {
    UnaryExpressionImpl unaryExpression = new UnaryExpressionImpl();
    return unaryExpression;
  }

  /**
   * Called from create for ID 63; IDs 61 and 62 have no case.
   */
  @Override
  public ThisAccess createThisAccess()
  {
    ThisAccessImpl thisAccess = new ThisAccessImpl();
    return thisAccess;
  }

  /**
   * Called from create for ID 64.
   */
  @Override
  public GlobalAccess createGlobalAccess()
  {
    GlobalAccessImpl globalAccess = new GlobalAccessImpl();
    return globalAccess;
  }

  /**
   * Called from create for ID 66; ID 65 has no case.
   */
  @Override
  public StaticVariableAccess createStaticVariableAccess()
  {
    StaticVariableAccessImpl staticVariableAccess = new StaticVariableAccessImpl();
    return staticVariableAccess;
  }

  /**
   * Called from create for ID 67.
   */
  @Override
  public StaticMethodInvocation createStaticMethodInvocation()
  {
    StaticMethodInvocationImpl staticMethodInvocation = new StaticMethodInvocationImpl();
    return staticMethodInvocation;
  }

  /**
   * Called from create for ID 68.
   */
  @Override
  public DynamicMethodInvocation createDynamicMethodInvocation()
  {
    DynamicMethodInvocationImpl dynamicMethodInvocation = new DynamicMethodInvocationImpl();
    return dynamicMethodInvocation;
  }

  /**
   * The unchecked suppression covers the generic instantiation: T is erased at run time, so the
   * returned object does not check that its content really is a T.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T extends VariableAccess> MethodInvocation<T> createMethodInvocation()
  {
    // The caller chooses T by its assignment target; create for ID 69 gets the same class with no
    // type argument.
    MethodInvocationImpl<T> methodInvocation = new MethodInvocationImpl<T>();
    return methodInvocation;
  }

  /**
   * Called from create for ID 70.
   */
  @Override
  public TernaryOperator createTernaryOperator()
  {
    TernaryOperatorImpl ternaryOperator = new TernaryOperatorImpl();
    return ternaryOperator;
  }

  /**
   * Called from create for ID 71.
   */
  @Override
  public InsistentOperator createInsistentOperator()
  {
    InsistentOperatorImpl insistentOperator = new InsistentOperatorImpl();
    return insistentOperator;
  }

  /**
   * Called from create for ID 72.
   */
  @Override
  public DefaultOperator createDefaultOperator()
  {
    DefaultOperatorImpl defaultOperator = new DefaultOperatorImpl();
    return defaultOperator;
  }

  /**
   * Called from create for ID 73.
   */
  @Override
  public CollectionInitializer createCollectionInitializer()
  {
    CollectionInitializerImpl collectionInitializer = new CollectionInitializerImpl();
    return collectionInitializer;
  }

  /**
   * Called from create for ID 74.
   */
  @Override
  public FeatureName createFeatureName()
  {
    FeatureNameImpl featureName = new FeatureNameImpl();
    return featureName;
  }

  /**
   * Called from create for ID 76; ID 75 has no case.
   */
  @Override
  public DynamicVariableAccess createDynamicVariableAccess()
  {
    DynamicVariableAccessImpl dynamicVariableAccess = new DynamicVariableAccessImpl();
    return dynamicVariableAccess;
  }

  /**
   * Called from create for ID 77.
   */
  @Override
  public CastExpression createCastExpression()
  {
    CastExpressionImpl castExpression = new CastExpressionImpl();
    return castExpression;
  }

  /**
   * Called from create for ID 78.
   */
  @Override
  public IsExpression createIsExpression()
  {
    IsExpressionImpl isExpression = new IsExpressionImpl();
    return isExpression;
  }

  /**
   * Called from create for ID 79.
   */
  @Override
  public IndexAccess createIndexAccess()
  {
    IndexAccessImpl indexAccess = new IndexAccessImpl();
    return indexAccess;
  }

  /**
   * Called from create for ID 80.
   */
  @Override
  public CreatorInvocation createCreatorInvocation()
  {
    CreatorInvocationImpl creatorInvocation = new CreatorInvocationImpl();
    return creatorInvocation;
  }

  /**
   * Called from create for ID 82; ID 81 has no case.
   */
  @Override
  public TypeName createTypeName()
  {
    TypeNameImpl typeName = new TypeNameImpl();
    return typeName;
  }

  /**
   * Called from create for ID 83.
   */
  @Override
  public GenTypeName createGenTypeName()
  {
    GenTypeNameImpl genTypeName = new GenTypeNameImpl();
    return genTypeName;
  }

  /**
   * Called from create for ID 84.
   */
  @Override
  public GenParam createGenParam()
  {
    GenParamImpl genParam = new GenParamImpl();
    return genParam;
  }

  /**
   * Called from create for ID 85.
   */
  @Override
  public FuncTypeName createFuncTypeName()
  {
    FuncTypeNameImpl funcTypeName = new FuncTypeNameImpl();
    return funcTypeName;
  }

  /**
   * Called from create for ID 86.
   */
  @Override
  public CompoundTypeName createCompoundTypeName()
  {
    CompoundTypeNameImpl compoundTypeName = new CompoundTypeNameImpl();
    return compoundTypeName;
  }

  /**
   * Called from create for ID 87.
   */
  @Override
  public Lambda createLambda()
  {
    LambdaImpl lambda = new LambdaImpl();
    return lambda;
  }

  /**
   * Called from create for ID 88.
   */
  @Override
  public LambdaSimpleBody createLambdaSimpleBody()
  {
    LambdaSimpleBodyImpl lambdaSimpleBody = new LambdaSimpleBodyImpl();
    return lambdaSimpleBody;
  }

  /**
   * Called from create for ID 89.
   */
  @Override
  public MethodRef createMethodRef()
  {
    MethodRefImpl methodRef = new MethodRefImpl();
    return methodRef;
  }

  /**
   * Called from create for ID 90.
   */
  @Override
  public LiteralInitializer createLiteralInitializer()
  {
    LiteralInitializerImpl literalInitializer = new LiteralInitializerImpl();
    return literalInitializer;
  }

  /**
   * Called from create for ID 94; IDs 91 to 93 have no case.
   */
  @Override
  public PatternLiteral createPatternLiteral()
  {
    PatternLiteralImpl patternLiteral = new PatternLiteralImpl();
    return patternLiteral;
  }

  /**
   * Called from create for ID 95.
   */
  @Override
  public TypeLiteral createTypeLiteral()
  {
    TypeLiteralImpl typeLiteral = new TypeLiteralImpl();
    return typeLiteral;
  }

  /**
   * Called from create for ID 96.
   */
  @Override
  public ResolvableLiteral createResolvableLiteral()
  {
    ResolvableLiteralImpl resolvableLiteral = new ResolvableLiteralImpl();
    return resolvableLiteral;
  }

  /**
   * Called from create for ID 97.
   */
  @Override
  public QueryLiteral createQueryLiteral()
  {
    QueryLiteralImpl queryLiteral = new QueryLiteralImpl();
    return queryLiteral;
  }

  /**
   * Called from create for ID 98.
   */
  @Override
  public UndefinedLiteral createUndefinedLiteral()
  {
    UndefinedLiteralImpl undefinedLiteral = new UndefinedLiteralImpl();
    return undefinedLiteral;
  }

  /**
   * Called from create for ID 99.
   */
  @Override
  public BooleanLiteral createBooleanLiteral()
  {
    BooleanLiteralImpl booleanLiteral = new BooleanLiteralImpl();
    return booleanLiteral;
  }

  /**
   * Called from create for ID 100.
   */
  @Override
  public LiteralWithNumberParts createLiteralWithNumberParts()
  {
    LiteralWithNumberPartsImpl literalWithNumberParts = new LiteralWithNumberPartsImpl();
    return literalWithNumberParts;
  }

  /**
   * Called from create for ID 101.
   */
  @Override
  public RichString createRichString()
  {
    RichStringImpl richString = new RichStringImpl();
    return richString;
  }

  /**
   * Called from create for ID 102, the highest EClass ID handled by create.
   */
  @Override
  public Formattable createFormattable()
  {
    FormattableImpl formattable = new FormattableImpl();
    return formattable;
  }

  /**
   * Reached from createFromString for ID 103. get does an exact literal match and yields null for
   * an unknown or null string, which becomes an exception here, so an unknown value cannot slip
   * into the model as null.
   */
  public RichStrPartKind createRichStrPartKindFromString(EDataType eDataType, String initialValue)
  {
    RichStrPartKind result = RichStrPartKind.get(initialValue);
    // The message quotes both the bad literal and the data-type name, for example a literal "x"
    // that matches nothing produces a message naming "x" and RichStrPartKind's data type.
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * Reached from convertToString for ID 103; a null value gives null rather than the string
   * "null".
   */
  public String convertRichStrPartKindToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Reached from createFromString for ID 104; like every enum parser here it rejects unknown
   * literals with an exception.
   */
  public BinaryOperation createBinaryOperationFromString(EDataType eDataType, String initialValue)
  {
    BinaryOperation result = BinaryOperation.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * Reached from convertToString for ID 104; the literal returned by toString is what the parser
   * above expects.
   */
  public String convertBinaryOperationToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Reached from createFromString for ID 105.
   */
  public UnaryOperation createUnaryOperationFromString(EDataType eDataType, String initialValue)
  {
    UnaryOperation result = UnaryOperation.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * Reached from convertToString for ID 105.
   */
  public String convertUnaryOperationToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Reached from createFromString for ID 106.
   */
  public InitializerKind createInitializerKindFromString(EDataType eDataType, String initialValue)
  {
    InitializerKind result = InitializerKind.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * Reached from convertToString for ID 106.
   */
  public String convertInitializerKindToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Reached from createFromString for ID 107.
   */
  public DeclarationKind createDeclarationKindFromString(EDataType eDataType, String initialValue)
  {
    DeclarationKind result = DeclarationKind.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * Reached from convertToString for ID 107.
   */
  public String convertDeclarationKindToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Reached from createFromString for ID 108.
   */
  public AssignOperation createAssignOperationFromString(EDataType eDataType, String initialValue)
  {
    AssignOperation result = AssignOperation.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * Reached from convertToString for ID 108.
   */
  public String convertAssignOperationToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Reached from createFromString for ID 109, the last enumeration ID.
   */
  public Modifier createModifierFromString(EDataType eDataType, String initialValue)
  {
    Modifier result = Modifier.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * Reached from convertToString for ID 109.
   */
  public String convertModifierToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Reached for ID 110. The generic EFactoryImpl conversion decides how the string is read, and
   * the cast assumes its result fits the declared type.
   */
  public IStructureLayoutEx createStructureLayoutFromString(EDataType eDataType, String initialValue)
  {
    return (IStructureLayoutEx)super.createFromString(eDataType, initialValue);
  }

  /**
   * Uses the generic EFactoryImpl conversion, so how the value reads back depends on that
   * conversion and on the type's own string form.
   */
  public String convertStructureLayoutToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 111; delegates to the generic EFactoryImpl parser with a cast.
   */
  public LangAlias createLangAliasFromString(EDataType eDataType, String initialValue)
  {
    return (LangAlias)super.createFromString(eDataType, initialValue);
  }

  public String convertLangAliasToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 112.
   */
  public G5Annotation createG5AnnotationFromString(EDataType eDataType, String initialValue)
  {
    return (G5Annotation)super.createFromString(eDataType, initialValue);
  }

  public String convertG5AnnotationToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 113.
   */
  public IG5Type createIG5TypeFromString(EDataType eDataType, String initialValue)
  {
    return (IG5Type)super.createFromString(eDataType, initialValue);
  }

  public String convertIG5TypeToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 114.
   */
  public IGeneric createIGenericFromString(EDataType eDataType, String initialValue)
  {
    return (IGeneric)super.createFromString(eDataType, initialValue);
  }

  public String convertIGenericToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 115.
   */
  public G5GenType createG5GenTypeFromString(EDataType eDataType, String initialValue)
  {
    return (G5GenType)super.createFromString(eDataType, initialValue);
  }

  public String convertG5GenTypeToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 116.
   */
  public G5EnumType createG5EnumTypeFromString(EDataType eDataType, String initialValue)
  {
    return (G5EnumType)super.createFromString(eDataType, initialValue);
  }

  public String convertG5EnumTypeToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 117.
   */
  public G5SimpleType createG5SimpleTypeFromString(EDataType eDataType, String initialValue)
  {
    return (G5SimpleType)super.createFromString(eDataType, initialValue);
  }

  public String convertG5SimpleTypeToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 118.
   */
  public G5TypeSpec createG5TypeSpecFromString(EDataType eDataType, String initialValue)
  {
    return (G5TypeSpec)super.createFromString(eDataType, initialValue);
  }

  public String convertG5TypeSpecToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 119.
   */
  public IPName createIPNameFromString(EDataType eDataType, String initialValue)
  {
    return (IPName)super.createFromString(eDataType, initialValue);
  }

  public String convertIPNameToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 120.
   */
  public QNames createQNamesFromString(EDataType eDataType, String initialValue)
  {
    return (QNames)super.createFromString(eDataType, initialValue);
  }

  public String convertQNamesToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 121.
   */
  public Term createTermFromString(EDataType eDataType, String initialValue)
  {
    return (Term)super.createFromString(eDataType, initialValue);
  }

  public String convertTermToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 122; the value is a threeten backport Duration, not java.time.Duration, so the
   * cast expects that class.
   */
  public Duration createDurationFromString(EDataType eDataType, String initialValue)
  {
    return (Duration)super.createFromString(eDataType, initialValue);
  }

  public String convertDurationToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 123.
   */
  public Namespace createNamespaceFromString(EDataType eDataType, String initialValue)
  {
    return (Namespace)super.createFromString(eDataType, initialValue);
  }

  public String convertNamespaceToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 124.
   */
  public PNamespace createPNamespaceFromString(EDataType eDataType, String initialValue)
  {
    return (PNamespace)super.createFromString(eDataType, initialValue);
  }

  public String convertPNamespaceToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 125.
   */
  public VisibilityScope createVisibilityScopeFromString(EDataType eDataType, String initialValue)
  {
    return (VisibilityScope)super.createFromString(eDataType, initialValue);
  }

  public String convertVisibilityScopeToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 126.
   */
  public ModuleName createModuleNameFromString(EDataType eDataType, String initialValue)
  {
    return (ModuleName)super.createFromString(eDataType, initialValue);
  }

  public String convertModuleNameToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 127; the target type is nested inside G5AnnotationType.
   */
  public G5AnnotationType.G5AnnotationTarget createG5AnnotationTargetFromString(EDataType eDataType, String initialValue)
  {
    return (G5AnnotationType.G5AnnotationTarget)super.createFromString(eDataType, initialValue);
  }

  public String convertG5AnnotationTargetToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 128. Unlike the typed parsers above, this passes only the string to the
   * one-argument EFactoryImpl overload, without the data type.
   */
  public Iterator<?> createJIteratorFromString(EDataType eDataType, String initialValue)
  {
    return (Iterator<?>)super.createFromString(initialValue);
  }

  /**
   * The matching one-argument convertToString overload keeps the write path paired with the read
   * path above.
   */
  public String convertJIteratorToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(instanceValue);
  }

  /**
   * Reached for ID 129; same one-argument form as the iterator parser.
   */
  public List<?> createJListFromString(EDataType eDataType, String initialValue)
  {
    return (List<?>)super.createFromString(initialValue);
  }

  public String convertJListToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(instanceValue);
  }

  /**
   * Reached for ID 130; same one-argument form.
   */
  public Set<?> createJSetFromString(EDataType eDataType, String initialValue)
  {
    return (Set<?>)super.createFromString(initialValue);
  }

  public String convertJSetToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(instanceValue);
  }

  /**
   * Reached for ID 131; back to the two-argument generic conversion.
   */
  public TypeInfo createTypeInfoFromString(EDataType eDataType, String initialValue)
  {
    return (TypeInfo)super.createFromString(eDataType, initialValue);
  }

  public String convertTypeInfoToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 132.
   */
  public ISyntaxError createSyntaxErrorFromString(EDataType eDataType, String initialValue)
  {
    return (ISyntaxError)super.createFromString(eDataType, initialValue);
  }

  public String convertSyntaxErrorToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 133; the target type is nested inside UndefinedG5Type.
   */
  public UndefinedG5Type.UndefinedValue createUndefinedValueFromString(EDataType eDataType, String initialValue)
  {
    return (UndefinedG5Type.UndefinedValue)super.createFromString(eDataType, initialValue);
  }

  public String convertUndefinedValueToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 134.
   */
  public ICompileTimeMetaObject createMetaObjectFromString(EDataType eDataType, String initialValue)
  {
    return (ICompileTimeMetaObject)super.createFromString(eDataType, initialValue);
  }

  public String convertMetaObjectToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 135.
   */
  public ICompileTimeMetaMethod createMetaMethodFromString(EDataType eDataType, String initialValue)
  {
    return (ICompileTimeMetaMethod)super.createFromString(eDataType, initialValue);
  }

  public String convertMetaMethodToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 136.
   */
  public ITypeCtMetaMethod createTypeMethodFromString(EDataType eDataType, String initialValue)
  {
    return (ITypeCtMetaMethod)super.createFromString(eDataType, initialValue);
  }

  public String convertTypeMethodToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 137.
   */
  public ICompileTimeMetaProperty createMetaPropertyFromString(EDataType eDataType, String initialValue)
  {
    return (ICompileTimeMetaProperty)super.createFromString(eDataType, initialValue);
  }

  public String convertMetaPropertyToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 138; its result type is IParameterCollection, the same as the parser for ID
   * 139.
   */
  public IParameterCollection createMetaCtorFromString(EDataType eDataType, String initialValue)
  {
    return (IParameterCollection)super.createFromString(eDataType, initialValue);
  }

  public String convertMetaCtorToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Reached for ID 139, the highest data-type ID in both switches.
   */
  public IParameterCollection createParamCollectionFromString(EDataType eDataType, String initialValue)
  {
    return (IParameterCollection)super.createFromString(eDataType, initialValue);
  }

  public String convertParamCollectionToString(EDataType eDataType, Object instanceValue)
  {
    return super.convertToString(eDataType, instanceValue);
  }

  /**
   * Typed access to the package this factory is attached to.
   */
  @Override
  public ModelPackage getModelPackage()
  {
    // The cast relies on the package attached to this factory being the model package; if no
    // package has been set, it returns null.
    return (ModelPackage)getEPackage();
  }

  /**
   * Static access that skips the factory instance and reads the package singleton directly.
   */
  @Deprecated
  public static ModelPackage getPackage()
  {
    return ModelPackage.eINSTANCE;
  }

} // ModelFactoryImpl
