package com.e1c.g5rt.xbsl.language.model.util;

import com.e1c.g5rt.xbsl.language.model.Access;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BatchStatements;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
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
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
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
import com.e1c.g5rt.xbsl.language.model.UndefinedLiteral;
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage
 *
 */
public class ModelSwitch<R> extends Switch<R> {

    /** The modelPackage instance */
    protected static ModelPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public ModelSwitch() {
        // The package instance is set once and then shared by all switches of this type. Every
        // constructor assigns the same eINSTANCE, so a race between two constructors stores the
        // same value either way.
        if (modelPackage == null) {
            modelPackage = ModelPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     *
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        // This is an identity check against the shared package singleton. Switch uses it to decide
        // whether to dispatch an object by its classifier ID here. Objects from any other package
        // do not get an ID lookup here; they are walked up their supertypes instead and may end in
        // defaultCase.
        return ePackage == modelPackage;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. If this fails then it performs
     * the <code>defaultCase</code>.
     *
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    @Override
    protected R doSwitch(int classifierID, EObject theEObject) {
        // Each case number is the classifier ID that ModelPackage assigns to a model class, so the
        // numbering here must match the package exactly. If classes are added or reordered in the
        // package, the wrong cast and chain will run, or a ClassCastException will be thrown.
        switch (classifierID) {
            // ID 0 is the Iterable classifier. It has no AST supertype, so the chain goes straight
            // from caseJIterable to defaultCase.
            case 0: {
                // The cast is to a wildcard Iterable, because the element type of the object is
                // not known at this point.
                @SuppressWarnings("unchecked")
                Iterable<?> jIterable = (Iterable<?>)theEObject;
                // Every chain follows one rule: the most specific case first, then the supertypes
                // in a fixed order, stopping at the first non-null result. Overriding a supertype
                // case therefore affects every subtype whose own case returns null.
                R result = this.caseJIterable(jIterable);
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 1: {
                AstNode astNode = (AstNode)theEObject;
                R result = this.caseAstNode(astNode);
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 2: {
                Declaration declaration = (Declaration)theEObject;
                R result = this.caseDeclaration(declaration);
                if (result == null) {
                    result = this.caseAstNode(declaration);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 3: {
                Reference reference = (Reference)theEObject;
                R result = this.caseReference(reference);
                if (result == null) {
                    result = this.caseAstNode(reference);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 4: {
                ModuleItem moduleItem = (ModuleItem)theEObject;
                R result = this.caseModuleItem(moduleItem);
                if (result == null) {
                    result = this.caseDeclaration(moduleItem);
                }
                if (result == null) {
                    result = this.caseIAnnotated(moduleItem);
                }
                if (result == null) {
                    result = this.caseAstNode(moduleItem);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 5: {
                IAnnotated iAnnotated = (IAnnotated)theEObject;
                R result = this.caseIAnnotated(iAnnotated);
                if (result == null) {
                    result = this.caseAstNode(iAnnotated);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 6: {
                Annotation annotation = (Annotation)theEObject;
                R result = this.caseAnnotation(annotation);
                if (result == null) {
                    result = this.caseIFullNamedElement(annotation);
                }
                if (result == null) {
                    result = this.caseReference(annotation);
                }
                if (result == null) {
                    // An Annotation is also tried as Expression and Statement. A visitor that
                    // handles statements will therefore also receive annotations unless
                    // caseAnnotation, caseIFullNamedElement or caseReference answers first.
                    result = this.caseExpression(annotation);
                }
                if (result == null) {
                    result = this.caseStatement(annotation);
                }
                if (result == null) {
                    result = this.caseAstNode(annotation);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 7: {
                BslType bslType = (BslType)theEObject;
                R result = this.caseBslType(bslType);
                if (result == null) {
                    result = this.caseModuleItem(bslType);
                }
                if (result == null) {
                    result = this.caseDeclaration(bslType);
                }
                if (result == null) {
                    result = this.caseIAnnotated(bslType);
                }
                if (result == null) {
                    result = this.caseAstNode(bslType);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 8: {
                BslObject bslObject = (BslObject)theEObject;
                R result = this.caseBslObject(bslObject);
                if (result == null) {
                    result = this.caseBslType(bslObject);
                }
                if (result == null) {
                    result = this.caseModuleItem(bslObject);
                }
                if (result == null) {
                    result = this.caseDeclaration(bslObject);
                }
                if (result == null) {
                    result = this.caseIAnnotated(bslObject);
                }
                if (result == null) {
                    result = this.caseAstNode(bslObject);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 9: {
                IFullNamedElement iFullNamedElement = (IFullNamedElement)theEObject;
                R result = this.caseIFullNamedElement(iFullNamedElement);
                if (result == null) {
                    result = this.caseAstNode(iFullNamedElement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 10: {
                ObjectConstructor objectConstructor = (ObjectConstructor)theEObject;
                R result = this.caseObjectConstructor(objectConstructor);
                if (result == null) {
                    result = this.caseDeclaration(objectConstructor);
                }
                if (result == null) {
                    result = this.caseIAnnotated(objectConstructor);
                }
                if (result == null) {
                    result = this.caseAstNode(objectConstructor);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 11: {
                BslStructure bslStructure = (BslStructure)theEObject;
                R result = this.caseBslStructure(bslStructure);
                if (result == null) {
                    result = this.caseBslObject(bslStructure);
                }
                if (result == null) {
                    result = this.caseBslType(bslStructure);
                }
                if (result == null) {
                    result = this.caseModuleItem(bslStructure);
                }
                if (result == null) {
                    result = this.caseDeclaration(bslStructure);
                }
                if (result == null) {
                    result = this.caseIAnnotated(bslStructure);
                }
                if (result == null) {
                    result = this.caseAstNode(bslStructure);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 12: {
                BslException bslException = (BslException)theEObject;
                R result = this.caseBslException(bslException);
                if (result == null) {
                    result = this.caseBslObject(bslException);
                }
                if (result == null) {
                    result = this.caseBslType(bslException);
                }
                if (result == null) {
                    result = this.caseModuleItem(bslException);
                }
                if (result == null) {
                    result = this.caseDeclaration(bslException);
                }
                if (result == null) {
                    result = this.caseIAnnotated(bslException);
                }
                if (result == null) {
                    result = this.caseAstNode(bslException);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 13: {
                ObjectField objectField = (ObjectField)theEObject;
                R result = this.caseObjectField(objectField);
                if (result == null) {
                    // Field and parameter chains try IAnnotated between VariableDeclaration and
                    // Declaration. ModuleItem chains try it after Declaration instead.
                    result = this.caseVariableDeclaration(objectField);
                }
                if (result == null) {
                    result = this.caseIAnnotated(objectField);
                }
                if (result == null) {
                    result = this.caseDeclaration(objectField);
                }
                if (result == null) {
                    result = this.caseAstNode(objectField);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 14: {
                BslEnum bslEnum = (BslEnum)theEObject;
                R result = this.caseBslEnum(bslEnum);
                if (result == null) {
                    result = this.caseBslType(bslEnum);
                }
                if (result == null) {
                    result = this.caseModuleItem(bslEnum);
                }
                if (result == null) {
                    result = this.caseDeclaration(bslEnum);
                }
                if (result == null) {
                    result = this.caseIAnnotated(bslEnum);
                }
                if (result == null) {
                    result = this.caseAstNode(bslEnum);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 15: {
                EnumItem enumItem = (EnumItem)theEObject;
                R result = this.caseEnumItem(enumItem);
                if (result == null) {
                    result = this.caseDeclaration(enumItem);
                }
                if (result == null) {
                    result = this.caseIAnnotated(enumItem);
                }
                if (result == null) {
                    result = this.caseAstNode(enumItem);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 16: {
                PreprocessorDirective preprocessorDirective = (PreprocessorDirective)theEObject;
                R result = this.casePreprocessorDirective(preprocessorDirective);
                if (result == null) {
                    result = this.caseAstNode(preprocessorDirective);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 17: {
                // The name is fully qualified because a simple Module would resolve to
                // java.lang.Module, which is imported implicitly.
                com.e1c.g5rt.xbsl.language.model.Module module = (com.e1c.g5rt.xbsl.language.model.Module)theEObject;
                R result = this.caseModule(module);
                if (result == null) {
                    result = this.caseAstNode(module);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 18: {
                NamespaceName namespaceName = (NamespaceName)theEObject;
                R result = this.caseNamespaceName(namespaceName);
                if (result == null) {
                    result = this.caseAstNode(namespaceName);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 19: {
                Block block = (Block)theEObject;
                R result = this.caseBlock(block);
                if (result == null) {
                    result = this.caseAstNode(block);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 20: {
                ModuleConst moduleConst = (ModuleConst)theEObject;
                R result = this.caseModuleConst(moduleConst);
                if (result == null) {
                    // For a module constant, caseVariableDeclaration is tried before
                    // caseModuleItem.
                    result = this.caseVariableDeclaration(moduleConst);
                }
                if (result == null) {
                    result = this.caseModuleItem(moduleConst);
                }
                if (result == null) {
                    result = this.caseDeclaration(moduleConst);
                }
                if (result == null) {
                    result = this.caseIAnnotated(moduleConst);
                }
                if (result == null) {
                    result = this.caseAstNode(moduleConst);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 21: {
                VariableDeclaration variableDeclaration = (VariableDeclaration)theEObject;
                R result = this.caseVariableDeclaration(variableDeclaration);
                if (result == null) {
                    result = this.caseDeclaration(variableDeclaration);
                }
                if (result == null) {
                    result = this.caseAstNode(variableDeclaration);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 22: {
                DocComment docComment = (DocComment)theEObject;
                R result = this.caseDocComment(docComment);
                if (result == null) {
                    result = this.caseAstNode(docComment);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 23: {
                CodeContainer codeContainer = (CodeContainer)theEObject;
                R result = this.caseCodeContainer(codeContainer);
                if (result == null) {
                    result = this.caseBlock(codeContainer);
                }
                if (result == null) {
                    result = this.caseAstNode(codeContainer);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 24: {
                Method method = (Method)theEObject;
                R result = this.caseMethod(method);
                if (result == null) {
                    // A Method is tried as CodeContainer before ModuleItem, and Block comes only
                    // after ModuleItem.
                    result = this.caseCodeContainer(method);
                }
                if (result == null) {
                    result = this.caseModuleItem(method);
                }
                if (result == null) {
                    result = this.caseBlock(method);
                }
                if (result == null) {
                    result = this.caseDeclaration(method);
                }
                if (result == null) {
                    result = this.caseIAnnotated(method);
                }
                if (result == null) {
                    result = this.caseAstNode(method);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 25: {
                Parameter parameter = (Parameter)theEObject;
                R result = this.caseParameter(parameter);
                if (result == null) {
                    result = this.caseVariableDeclaration(parameter);
                }
                if (result == null) {
                    result = this.caseIAnnotated(parameter);
                }
                if (result == null) {
                    result = this.caseDeclaration(parameter);
                }
                if (result == null) {
                    result = this.caseAstNode(parameter);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 26: {
                Statement statement = (Statement)theEObject;
                R result = this.caseStatement(statement);
                if (result == null) {
                    result = this.caseAstNode(statement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 27: {
                DeclareVariableStatement declareVariableStatement = (DeclareVariableStatement)theEObject;
                R result = this.caseDeclareVariableStatement(declareVariableStatement);
                if (result == null) {
                    // A declare-variable statement is tried as VariableDeclaration before
                    // Statement.
                    result = this.caseVariableDeclaration(declareVariableStatement);
                }
                if (result == null) {
                    result = this.caseStatement(declareVariableStatement);
                }
                if (result == null) {
                    result = this.caseDeclaration(declareVariableStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(declareVariableStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 28: {
                UseStatement useStatement = (UseStatement)theEObject;
                R result = this.caseUseStatement(useStatement);
                if (result == null) {
                    result = this.caseStatement(useStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(useStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 29: {
                AssignExpression assignExpression = (AssignExpression)theEObject;
                R result = this.caseAssignExpression(assignExpression);
                if (result == null) {
                    result = this.caseExpression(assignExpression);
                }
                if (result == null) {
                    result = this.caseStatement(assignExpression);
                }
                if (result == null) {
                    result = this.caseAstNode(assignExpression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 30: {
                IfStatement ifStatement = (IfStatement)theEObject;
                R result = this.caseIfStatement(ifStatement);
                if (result == null) {
                    result = this.caseStatement(ifStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(ifStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 31: {
                IfPartStatement ifPartStatement = (IfPartStatement)theEObject;
                R result = this.caseIfPartStatement(ifPartStatement);
                if (result == null) {
                    // If and elsif parts are reached only through caseAstNode, not caseBlock. Else
                    // parts, when parts and sections do go through caseBlock.
                    result = this.caseAstNode(ifPartStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 32: {
                ElsIfPartStatement elsIfPartStatement = (ElsIfPartStatement)theEObject;
                R result = this.caseElsIfPartStatement(elsIfPartStatement);
                if (result == null) {
                    result = this.caseAstNode(elsIfPartStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 33: {
                ElsePartStatement elsePartStatement = (ElsePartStatement)theEObject;
                R result = this.caseElsePartStatement(elsePartStatement);
                if (result == null) {
                    result = this.caseBlock(elsePartStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(elsePartStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 34: {
                Conditional conditional = (Conditional)theEObject;
                R result = this.caseConditional(conditional);
                if (result == null) {
                    result = this.caseBlock(conditional);
                }
                if (result == null) {
                    result = this.caseAstNode(conditional);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 35: {
                CaseStatement caseStatement = (CaseStatement)theEObject;
                R result = this.caseCaseStatement(caseStatement);
                if (result == null) {
                    result = this.caseStatement(caseStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(caseStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 36: {
                WhenPartStatement whenPartStatement = (WhenPartStatement)theEObject;
                R result = this.caseWhenPartStatement(whenPartStatement);
                if (result == null) {
                    result = this.caseBlock(whenPartStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(whenPartStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 37: {
                ExecutableBatch executableBatch = (ExecutableBatch)theEObject;
                R result = this.caseExecutableBatch(executableBatch);
                // ExecutableBatch has no model supertype in this switch, not even AstNode. An
                // override of caseAstNode therefore never sees it; only caseExecutableBatch or
                // defaultCase can handle it.
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 38: {
                LoopBodyStatements loopBodyStatements = (LoopBodyStatements)theEObject;
                R result = this.caseLoopBodyStatements(loopBodyStatements);
                if (result == null) {
                    // Loop bodies go through caseBatchStatements and then caseBlock, but never
                    // through caseStatement.
                    result = this.caseBatchStatements(loopBodyStatements);
                }
                if (result == null) {
                    result = this.caseBlock(loopBodyStatements);
                }
                if (result == null) {
                    result = this.caseAstNode(loopBodyStatements);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 39: {
                LoopStatement loopStatement = (LoopStatement)theEObject;
                R result = this.caseLoopStatement(loopStatement);
                if (result == null) {
                    result = this.caseStatement(loopStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(loopStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 40: {
                WhileStatement whileStatement = (WhileStatement)theEObject;
                R result = this.caseWhileStatement(whileStatement);
                if (result == null) {
                    result = this.caseLoopStatement(whileStatement);
                }
                if (result == null) {
                    result = this.caseStatement(whileStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(whileStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 41: {
                ForStatement forStatement = (ForStatement)theEObject;
                R result = this.caseForStatement(forStatement);
                if (result == null) {
                    result = this.caseLoopStatement(forStatement);
                }
                if (result == null) {
                    result = this.caseStatement(forStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(forStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 42: {
                ForToStatement forToStatement = (ForToStatement)theEObject;
                R result = this.caseForToStatement(forToStatement);
                if (result == null) {
                    // For-to and for-each loops both fall back to caseForStatement before
                    // caseLoopStatement.
                    result = this.caseForStatement(forToStatement);
                }
                if (result == null) {
                    result = this.caseLoopStatement(forToStatement);
                }
                if (result == null) {
                    result = this.caseStatement(forToStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(forToStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 43: {
                ForEachStatement forEachStatement = (ForEachStatement)theEObject;
                R result = this.caseForEachStatement(forEachStatement);
                if (result == null) {
                    result = this.caseForStatement(forEachStatement);
                }
                if (result == null) {
                    result = this.caseLoopStatement(forEachStatement);
                }
                if (result == null) {
                    result = this.caseStatement(forEachStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(forEachStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 44: {
                TryStatement tryStatement = (TryStatement)theEObject;
                R result = this.caseTryStatement(tryStatement);
                if (result == null) {
                    result = this.caseStatement(tryStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(tryStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 45: {
                TrySection trySection = (TrySection)theEObject;
                R result = this.caseTrySection(trySection);
                if (result == null) {
                    result = this.caseBlock(trySection);
                }
                if (result == null) {
                    result = this.caseAstNode(trySection);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 46: {
                CatchSection catchSection = (CatchSection)theEObject;
                R result = this.caseCatchSection(catchSection);
                if (result == null) {
                    result = this.caseBlock(catchSection);
                }
                if (result == null) {
                    result = this.caseAstNode(catchSection);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 47: {
                ScopeStatement scopeStatement = (ScopeStatement)theEObject;
                R result = this.caseScopeStatement(scopeStatement);
                if (result == null) {
                    // A scope statement is tried as Block before Statement.
                    result = this.caseBlock(scopeStatement);
                }
                if (result == null) {
                    result = this.caseStatement(scopeStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(scopeStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 48: {
                BatchStatements batchStatements = (BatchStatements)theEObject;
                R result = this.caseBatchStatements(batchStatements);
                if (result == null) {
                    result = this.caseBlock(batchStatements);
                }
                if (result == null) {
                    result = this.caseAstNode(batchStatements);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 49: {
                FinallySection finallySection = (FinallySection)theEObject;
                R result = this.caseFinallySection(finallySection);
                if (result == null) {
                    result = this.caseBlock(finallySection);
                }
                if (result == null) {
                    result = this.caseAstNode(finallySection);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 50: {
                BreakStatement breakStatement = (BreakStatement)theEObject;
                R result = this.caseBreakStatement(breakStatement);
                if (result == null) {
                    result = this.caseStatement(breakStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(breakStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 51: {
                ContinueStatement continueStatement = (ContinueStatement)theEObject;
                R result = this.caseContinueStatement(continueStatement);
                if (result == null) {
                    result = this.caseStatement(continueStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(continueStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 52: {
                ReturnStatement returnStatement = (ReturnStatement)theEObject;
                R result = this.caseReturnStatement(returnStatement);
                if (result == null) {
                    result = this.caseStatement(returnStatement);
                }
                if (result == null) {
                    result = this.caseAstNode(returnStatement);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 53: {
                ThrowExpression throwExpression = (ThrowExpression)theEObject;
                R result = this.caseThrowExpression(throwExpression);
                if (result == null) {
                    result = this.caseExpression(throwExpression);
                }
                if (result == null) {
                    result = this.caseStatement(throwExpression);
                }
                if (result == null) {
                    result = this.caseAstNode(throwExpression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 54: {
                Expression expression = (Expression)theEObject;
                R result = this.caseExpression(expression);
                if (result == null) {
                    // Every Expression falls back to caseStatement before caseAstNode. Anything
                    // shaped like an expression, including literals and accesses, reaches
                    // caseStatement unless an earlier case answers.
                    result = this.caseStatement(expression);
                }
                if (result == null) {
                    result = this.caseAstNode(expression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 55: {
                ChainPart chainPart = (ChainPart)theEObject;
                R result = this.caseChainPart(chainPart);
                if (result == null) {
                    result = this.caseExpression(chainPart);
                }
                if (result == null) {
                    result = this.caseStatement(chainPart);
                }
                if (result == null) {
                    result = this.caseAstNode(chainPart);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 56: {
                ParamsContainer paramsContainer = (ParamsContainer)theEObject;
                R result = this.caseParamsContainer(paramsContainer);
                if (result == null) {
                    result = this.caseAstNode(paramsContainer);
                }
                if (result == null) {
                    // ParamsContainer is both an AST node and an Iterable. caseAstNode is tried
                    // first, so a non-null caseAstNode result hides caseJIterable for these
                    // objects.
                    result = this.caseJIterable(paramsContainer);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 57: {
                NamedParam namedParam = (NamedParam)theEObject;
                R result = this.caseNamedParam(namedParam);
                if (result == null) {
                    result = this.caseReference(namedParam);
                }
                if (result == null) {
                    result = this.caseAstNode(namedParam);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 58: {
                EmptyExpression emptyExpression = (EmptyExpression)theEObject;
                R result = this.caseEmptyExpression(emptyExpression);
                if (result == null) {
                    result = this.caseExpression(emptyExpression);
                }
                if (result == null) {
                    result = this.caseStatement(emptyExpression);
                }
                if (result == null) {
                    result = this.caseAstNode(emptyExpression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 59: {
                BinaryExpression binaryExpression = (BinaryExpression)theEObject;
                R result = this.caseBinaryExpression(binaryExpression);
                if (result == null) {
                    result = this.caseExpression(binaryExpression);
                }
                if (result == null) {
                    result = this.caseStatement(binaryExpression);
                }
                if (result == null) {
                    result = this.caseAstNode(binaryExpression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 60: {
                UnaryExpression unaryExpression = (UnaryExpression)theEObject;
                R result = this.caseUnaryExpression(unaryExpression);
                if (result == null) {
                    result = this.caseExpression(unaryExpression);
                }
                if (result == null) {
                    result = this.caseStatement(unaryExpression);
                }
                if (result == null) {
                    result = this.caseAstNode(unaryExpression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 61: {
                Access access = (Access)theEObject;
                R result = this.caseAccess(access);
                if (result == null) {
                    result = this.caseExpression(access);
                }
                if (result == null) {
                    result = this.caseStatement(access);
                }
                if (result == null) {
                    result = this.caseAstNode(access);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 62: {
                Invocation invocation = (Invocation)theEObject;
                R result = this.caseInvocation(invocation);
                if (result == null) {
                    result = this.caseExpression(invocation);
                }
                if (result == null) {
                    result = this.caseStatement(invocation);
                }
                if (result == null) {
                    result = this.caseAstNode(invocation);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 63: {
                ThisAccess thisAccess = (ThisAccess)theEObject;
                R result = this.caseThisAccess(thisAccess);
                if (result == null) {
                    result = this.caseAccess(thisAccess);
                }
                if (result == null) {
                    result = this.caseReference(thisAccess);
                }
                if (result == null) {
                    result = this.caseExpression(thisAccess);
                }
                if (result == null) {
                    result = this.caseStatement(thisAccess);
                }
                if (result == null) {
                    result = this.caseAstNode(thisAccess);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 64: {
                GlobalAccess globalAccess = (GlobalAccess)theEObject;
                R result = this.caseGlobalAccess(globalAccess);
                if (result == null) {
                    result = this.caseAccess(globalAccess);
                }
                if (result == null) {
                    result = this.caseReference(globalAccess);
                }
                if (result == null) {
                    result = this.caseExpression(globalAccess);
                }
                if (result == null) {
                    result = this.caseStatement(globalAccess);
                }
                if (result == null) {
                    result = this.caseAstNode(globalAccess);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 65: {
                VariableAccess variableAccess = (VariableAccess)theEObject;
                R result = this.caseVariableAccess(variableAccess);
                if (result == null) {
                    result = this.caseAccess(variableAccess);
                }
                if (result == null) {
                    result = this.caseReference(variableAccess);
                }
                if (result == null) {
                    result = this.caseExpression(variableAccess);
                }
                if (result == null) {
                    result = this.caseStatement(variableAccess);
                }
                if (result == null) {
                    result = this.caseAstNode(variableAccess);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 66: {
                StaticVariableAccess staticVariableAccess = (StaticVariableAccess)theEObject;
                R result = this.caseStaticVariableAccess(staticVariableAccess);
                if (result == null) {
                    // For a static variable access, caseIFullNamedElement is tried before
                    // caseVariableAccess. A non-null result from the named-element case wins over
                    // the variable-access handling.
                    result = this.caseIFullNamedElement(staticVariableAccess);
                }
                if (result == null) {
                    result = this.caseVariableAccess(staticVariableAccess);
                }
                if (result == null) {
                    result = this.caseAccess(staticVariableAccess);
                }
                if (result == null) {
                    result = this.caseReference(staticVariableAccess);
                }
                if (result == null) {
                    result = this.caseExpression(staticVariableAccess);
                }
                if (result == null) {
                    result = this.caseStatement(staticVariableAccess);
                }
                if (result == null) {
                    result = this.caseAstNode(staticVariableAccess);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 67: {
                StaticMethodInvocation staticMethodInvocation = (StaticMethodInvocation)theEObject;
                R result = this.caseStaticMethodInvocation(staticMethodInvocation);
                if (result == null) {
                    result = this.caseMethodInvocation(staticMethodInvocation);
                }
                if (result == null) {
                    result = this.caseInvocation(staticMethodInvocation);
                }
                if (result == null) {
                    result = this.caseReference(staticMethodInvocation);
                }
                if (result == null) {
                    result = this.caseExpression(staticMethodInvocation);
                }
                if (result == null) {
                    result = this.caseStatement(staticMethodInvocation);
                }
                if (result == null) {
                    result = this.caseAstNode(staticMethodInvocation);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 68: {
                DynamicMethodInvocation dynamicMethodInvocation = (DynamicMethodInvocation)theEObject;
                R result = this.caseDynamicMethodInvocation(dynamicMethodInvocation);
                if (result == null) {
                    // A dynamic method invocation is seen as a DynamicFeature before it is seen as
                    // a MethodInvocation. caseDynamicFeature therefore takes precedence over
                    // caseMethodInvocation.
                    result = this.caseDynamicFeature(dynamicMethodInvocation);
                }
                if (result == null) {
                    result = this.caseMethodInvocation(dynamicMethodInvocation);
                }
                if (result == null) {
                    // ChainPart and Reference come before Invocation in this chain, which is a
                    // different order from the static invocation chain.
                    result = this.caseChainPart(dynamicMethodInvocation);
                }
                if (result == null) {
                    result = this.caseReference(dynamicMethodInvocation);
                }
                if (result == null) {
                    result = this.caseInvocation(dynamicMethodInvocation);
                }
                if (result == null) {
                    result = this.caseExpression(dynamicMethodInvocation);
                }
                if (result == null) {
                    result = this.caseStatement(dynamicMethodInvocation);
                }
                if (result == null) {
                    result = this.caseAstNode(dynamicMethodInvocation);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 69: {
                // MethodInvocation is generic, so the object is cast to a wildcard type. The T
                // bound of caseMethodInvocation is then inferred from that wildcard.
                @SuppressWarnings("unchecked")
                MethodInvocation<?> methodInvocation = (MethodInvocation<?>)theEObject;
                R result = this.caseMethodInvocation(methodInvocation);
                if (result == null) {
                    result = this.caseInvocation(methodInvocation);
                }
                if (result == null) {
                    result = this.caseReference(methodInvocation);
                }
                if (result == null) {
                    result = this.caseExpression(methodInvocation);
                }
                if (result == null) {
                    result = this.caseStatement(methodInvocation);
                }
                if (result == null) {
                    result = this.caseAstNode(methodInvocation);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 70: {
                TernaryOperator ternaryOperator = (TernaryOperator)theEObject;
                R result = this.caseTernaryOperator(ternaryOperator);
                if (result == null) {
                    result = this.caseExpression(ternaryOperator);
                }
                if (result == null) {
                    result = this.caseStatement(ternaryOperator);
                }
                if (result == null) {
                    result = this.caseAstNode(ternaryOperator);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 71: {
                InsistentOperator insistentOperator = (InsistentOperator)theEObject;
                R result = this.caseInsistentOperator(insistentOperator);
                if (result == null) {
                    // For the insistent operator, caseChainPart is tried before caseAccess.
                    result = this.caseChainPart(insistentOperator);
                }
                if (result == null) {
                    result = this.caseAccess(insistentOperator);
                }
                if (result == null) {
                    result = this.caseExpression(insistentOperator);
                }
                if (result == null) {
                    result = this.caseStatement(insistentOperator);
                }
                if (result == null) {
                    result = this.caseAstNode(insistentOperator);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 72: {
                DefaultOperator defaultOperator = (DefaultOperator)theEObject;
                R result = this.caseDefaultOperator(defaultOperator);
                if (result == null) {
                    result = this.caseExpression(defaultOperator);
                }
                if (result == null) {
                    result = this.caseStatement(defaultOperator);
                }
                if (result == null) {
                    result = this.caseAstNode(defaultOperator);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 73: {
                CollectionInitializer collectionInitializer = (CollectionInitializer)theEObject;
                R result = this.caseCollectionInitializer(collectionInitializer);
                if (result == null) {
                    result = this.caseInvocation(collectionInitializer);
                }
                if (result == null) {
                    result = this.caseExpression(collectionInitializer);
                }
                if (result == null) {
                    result = this.caseStatement(collectionInitializer);
                }
                if (result == null) {
                    result = this.caseAstNode(collectionInitializer);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 74: {
                FeatureName featureName = (FeatureName)theEObject;
                R result = this.caseFeatureName(featureName);
                if (result == null) {
                    result = this.caseIFullNamedElement(featureName);
                }
                if (result == null) {
                    result = this.caseAstNode(featureName);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 75: {
                DynamicFeature dynamicFeature = (DynamicFeature)theEObject;
                R result = this.caseDynamicFeature(dynamicFeature);
                if (result == null) {
                    result = this.caseChainPart(dynamicFeature);
                }
                if (result == null) {
                    result = this.caseReference(dynamicFeature);
                }
                if (result == null) {
                    result = this.caseExpression(dynamicFeature);
                }
                if (result == null) {
                    result = this.caseStatement(dynamicFeature);
                }
                if (result == null) {
                    result = this.caseAstNode(dynamicFeature);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 76: {
                DynamicVariableAccess dynamicVariableAccess = (DynamicVariableAccess)theEObject;
                R result = this.caseDynamicVariableAccess(dynamicVariableAccess);
                if (result == null) {
                    // A dynamic variable access passes through DynamicFeature before
                    // VariableAccess, then ChainPart and Reference before Access.
                    result = this.caseDynamicFeature(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.caseVariableAccess(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.caseChainPart(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.caseReference(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.caseAccess(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.caseExpression(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.caseStatement(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.caseAstNode(dynamicVariableAccess);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 77: {
                CastExpression castExpression = (CastExpression)theEObject;
                R result = this.caseCastExpression(castExpression);
                if (result == null) {
                    result = this.caseExpression(castExpression);
                }
                if (result == null) {
                    result = this.caseStatement(castExpression);
                }
                if (result == null) {
                    result = this.caseAstNode(castExpression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 78: {
                IsExpression isExpression = (IsExpression)theEObject;
                R result = this.caseIsExpression(isExpression);
                if (result == null) {
                    result = this.caseExpression(isExpression);
                }
                if (result == null) {
                    result = this.caseStatement(isExpression);
                }
                if (result == null) {
                    result = this.caseAstNode(isExpression);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 79: {
                IndexAccess indexAccess = (IndexAccess)theEObject;
                R result = this.caseIndexAccess(indexAccess);
                if (result == null) {
                    result = this.caseChainPart(indexAccess);
                }
                if (result == null) {
                    result = this.caseAccess(indexAccess);
                }
                if (result == null) {
                    result = this.caseExpression(indexAccess);
                }
                if (result == null) {
                    result = this.caseStatement(indexAccess);
                }
                if (result == null) {
                    result = this.caseAstNode(indexAccess);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 80: {
                CreatorInvocation creatorInvocation = (CreatorInvocation)theEObject;
                R result = this.caseCreatorInvocation(creatorInvocation);
                if (result == null) {
                    result = this.caseInvocation(creatorInvocation);
                }
                if (result == null) {
                    result = this.caseReference(creatorInvocation);
                }
                if (result == null) {
                    result = this.caseExpression(creatorInvocation);
                }
                if (result == null) {
                    result = this.caseStatement(creatorInvocation);
                }
                if (result == null) {
                    result = this.caseAstNode(creatorInvocation);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 81: {
                ITypeName iTypeName = (ITypeName)theEObject;
                R result = this.caseITypeName(iTypeName);
                if (result == null) {
                    result = this.caseReference(iTypeName);
                }
                if (result == null) {
                    result = this.caseAstNode(iTypeName);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 82: {
                TypeName typeName = (TypeName)theEObject;
                R result = this.caseTypeName(typeName);
                if (result == null) {
                    // For a type name, ITypeName is tried before IFullNamedElement, and both are
                    // tried before Reference.
                    result = this.caseITypeName(typeName);
                }
                if (result == null) {
                    result = this.caseIFullNamedElement(typeName);
                }
                if (result == null) {
                    result = this.caseReference(typeName);
                }
                if (result == null) {
                    result = this.caseAstNode(typeName);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 83: {
                GenTypeName genTypeName = (GenTypeName)theEObject;
                R result = this.caseGenTypeName(genTypeName);
                if (result == null) {
                    result = this.caseITypeName(genTypeName);
                }
                if (result == null) {
                    result = this.caseReference(genTypeName);
                }
                if (result == null) {
                    result = this.caseAstNode(genTypeName);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 84: {
                GenParam genParam = (GenParam)theEObject;
                R result = this.caseGenParam(genParam);
                if (result == null) {
                    // GenParam is likewise reached only through caseAstNode after its own case.
                    result = this.caseAstNode(genParam);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 85: {
                FuncTypeName funcTypeName = (FuncTypeName)theEObject;
                R result = this.caseFuncTypeName(funcTypeName);
                if (result == null) {
                    result = this.caseITypeName(funcTypeName);
                }
                if (result == null) {
                    result = this.caseReference(funcTypeName);
                }
                if (result == null) {
                    result = this.caseAstNode(funcTypeName);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 86: {
                CompoundTypeName compoundTypeName = (CompoundTypeName)theEObject;
                R result = this.caseCompoundTypeName(compoundTypeName);
                if (result == null) {
                    // CompoundTypeName is not routed through caseITypeName or caseReference, only
                    // through caseAstNode. Handlers for type names must cover it separately.
                    result = this.caseAstNode(compoundTypeName);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 87: {
                Lambda lambda = (Lambda)theEObject;
                R result = this.caseLambda(lambda);
                if (result == null) {
                    // A Lambda is tried as CodeContainer, then Expression, then Block, then
                    // Statement. A non-null caseExpression result therefore hides caseBlock for
                    // lambdas.
                    result = this.caseCodeContainer(lambda);
                }
                if (result == null) {
                    result = this.caseExpression(lambda);
                }
                if (result == null) {
                    result = this.caseBlock(lambda);
                }
                if (result == null) {
                    result = this.caseStatement(lambda);
                }
                if (result == null) {
                    result = this.caseAstNode(lambda);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 88: {
                LambdaSimpleBody lambdaSimpleBody = (LambdaSimpleBody)theEObject;
                R result = this.caseLambdaSimpleBody(lambdaSimpleBody);
                if (result == null) {
                    // LambdaSimpleBody is a Statement but not an Expression, so caseExpression is
                    // never called for it.
                    result = this.caseStatement(lambdaSimpleBody);
                }
                if (result == null) {
                    result = this.caseAstNode(lambdaSimpleBody);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 89: {
                MethodRef methodRef = (MethodRef)theEObject;
                R result = this.caseMethodRef(methodRef);
                if (result == null) {
                    // For a MethodRef, caseExpression is tried before caseReference.
                    result = this.caseExpression(methodRef);
                }
                if (result == null) {
                    result = this.caseReference(methodRef);
                }
                if (result == null) {
                    result = this.caseStatement(methodRef);
                }
                if (result == null) {
                    result = this.caseAstNode(methodRef);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 90: {
                LiteralInitializer literalInitializer = (LiteralInitializer)theEObject;
                R result = this.caseLiteralInitializer(literalInitializer);
                if (result == null) {
                    result = this.caseExpression(literalInitializer);
                }
                if (result == null) {
                    result = this.caseStatement(literalInitializer);
                }
                if (result == null) {
                    result = this.caseAstNode(literalInitializer);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 91: {
                Literal literal = (Literal)theEObject;
                R result = this.caseLiteral(literal);
                if (result == null) {
                    result = this.caseExpression(literal);
                }
                if (result == null) {
                    result = this.caseStatement(literal);
                }
                if (result == null) {
                    result = this.caseAstNode(literal);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 92: {
                IResolvableLiteral iResolvableLiteral = (IResolvableLiteral)theEObject;
                R result = this.caseIResolvableLiteral(iResolvableLiteral);
                if (result == null) {
                    result = this.caseLiteral(iResolvableLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(iResolvableLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(iResolvableLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(iResolvableLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 93: {
                ICommonResolvableLiteral iCommonResolvableLiteral = (ICommonResolvableLiteral)theEObject;
                R result = this.caseICommonResolvableLiteral(iCommonResolvableLiteral);
                if (result == null) {
                    result = this.caseIResolvableLiteral(iCommonResolvableLiteral);
                }
                if (result == null) {
                    result = this.caseLiteral(iCommonResolvableLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(iCommonResolvableLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(iCommonResolvableLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(iCommonResolvableLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 94: {
                PatternLiteral patternLiteral = (PatternLiteral)theEObject;
                R result = this.casePatternLiteral(patternLiteral);
                if (result == null) {
                    // PatternLiteral skips caseICommonResolvableLiteral and goes straight to
                    // caseIResolvableLiteral.
                    result = this.caseIResolvableLiteral(patternLiteral);
                }
                if (result == null) {
                    result = this.caseLiteral(patternLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(patternLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(patternLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(patternLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 95: {
                TypeLiteral typeLiteral = (TypeLiteral)theEObject;
                R result = this.caseTypeLiteral(typeLiteral);
                if (result == null) {
                    result = this.caseIResolvableLiteral(typeLiteral);
                }
                if (result == null) {
                    // A TypeLiteral is tried as Reference after IResolvableLiteral but before
                    // Literal. It is the only literal in the model routed through caseReference.
                    result = this.caseReference(typeLiteral);
                }
                if (result == null) {
                    result = this.caseLiteral(typeLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(typeLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(typeLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(typeLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 96: {
                ResolvableLiteral resolvableLiteral = (ResolvableLiteral)theEObject;
                R result = this.caseResolvableLiteral(resolvableLiteral);
                if (result == null) {
                    // Both resolvable literals and query literals pass through the common
                    // resolvable case before the plain resolvable one.
                    result = this.caseICommonResolvableLiteral(resolvableLiteral);
                }
                if (result == null) {
                    result = this.caseIResolvableLiteral(resolvableLiteral);
                }
                if (result == null) {
                    result = this.caseLiteral(resolvableLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(resolvableLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(resolvableLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(resolvableLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 97: {
                QueryLiteral queryLiteral = (QueryLiteral)theEObject;
                R result = this.caseQueryLiteral(queryLiteral);
                if (result == null) {
                    result = this.caseICommonResolvableLiteral(queryLiteral);
                }
                if (result == null) {
                    result = this.caseIResolvableLiteral(queryLiteral);
                }
                if (result == null) {
                    result = this.caseLiteral(queryLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(queryLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(queryLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(queryLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 98: {
                UndefinedLiteral undefinedLiteral = (UndefinedLiteral)theEObject;
                R result = this.caseUndefinedLiteral(undefinedLiteral);
                if (result == null) {
                    result = this.caseLiteral(undefinedLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(undefinedLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(undefinedLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(undefinedLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 99: {
                BooleanLiteral booleanLiteral = (BooleanLiteral)theEObject;
                R result = this.caseBooleanLiteral(booleanLiteral);
                if (result == null) {
                    result = this.caseLiteral(booleanLiteral);
                }
                if (result == null) {
                    result = this.caseExpression(booleanLiteral);
                }
                if (result == null) {
                    result = this.caseStatement(booleanLiteral);
                }
                if (result == null) {
                    result = this.caseAstNode(booleanLiteral);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 100: {
                LiteralWithNumberParts literalWithNumberParts = (LiteralWithNumberParts)theEObject;
                R result = this.caseLiteralWithNumberParts(literalWithNumberParts);
                if (result == null) {
                    result = this.caseLiteral(literalWithNumberParts);
                }
                if (result == null) {
                    result = this.caseExpression(literalWithNumberParts);
                }
                if (result == null) {
                    result = this.caseStatement(literalWithNumberParts);
                }
                if (result == null) {
                    result = this.caseAstNode(literalWithNumberParts);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 101: {
                RichString richString = (RichString)theEObject;
                R result = this.caseRichString(richString);
                if (result == null) {
                    result = this.caseExpression(richString);
                }
                if (result == null) {
                    result = this.caseStatement(richString);
                }
                if (result == null) {
                    result = this.caseAstNode(richString);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            case 102: {
                Formattable formattable = (Formattable)theEObject;
                R result = this.caseFormattable(formattable);
                if (result == null) {
                    result = this.caseExpression(formattable);
                }
                if (result == null) {
                    result = this.caseStatement(formattable);
                }
                if (result == null) {
                    result = this.caseAstNode(formattable);
                }
                if (result == null) {
                    result = this.defaultCase(theEObject);
                }
                return result;
            }
            // IDs outside 0 to 102 belong to no class handled here, so no specific case runs.
            default:
                // Only defaultCase runs for such IDs.
                return this.defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>JIterable</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>JIterable</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public <E> R caseJIterable(Iterable<E> object) {
        // Returning null means this case does not apply, so the next case in the chain is tried.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>AST Node</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>AST Node</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseAstNode(AstNode object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Declaration</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Declaration</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseDeclaration(Declaration object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Reference</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Reference</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseReference(Reference object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Module Item</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Module Item</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseModuleItem(ModuleItem object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IAnnotated</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IAnnotated</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseIAnnotated(IAnnotated object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Annotation</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Annotation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseAnnotation(Annotation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bsl Type</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bsl Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBslType(BslType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bsl Object</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bsl Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBslObject(BslObject object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IFull Named Element</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IFull Named Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseIFullNamedElement(IFullNamedElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Object Constructor</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Object Constructor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseObjectConstructor(ObjectConstructor object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bsl Structure</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bsl Structure</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBslStructure(BslStructure object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bsl Exception</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bsl Exception</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBslException(BslException object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Object Field</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Object Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseObjectField(ObjectField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Bsl Enum</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bsl Enum</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBslEnum(BslEnum object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Enum Item</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Enum Item</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseEnumItem(EnumItem object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Preprocessor Directive</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Preprocessor Directive</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R casePreprocessorDirective(PreprocessorDirective object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Module</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Module</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseModule(com.e1c.g5rt.xbsl.language.model.Module object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Namespace Name</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Namespace Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseNamespaceName(NamespaceName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Block</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Block</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBlock(Block object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Module Const</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Module Const</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseModuleConst(ModuleConst object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Variable Declaration</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Variable Declaration</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseVariableDeclaration(VariableDeclaration object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Doc Comment</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Doc Comment</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseDocComment(DocComment object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Code Container</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Code Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseCodeContainer(CodeContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Method</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Method</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseMethod(Method object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Parameter</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Parameter</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseParameter(Parameter object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseStatement(Statement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Declare Variable Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Declare Variable Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseDeclareVariableStatement(DeclareVariableStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Use Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Use Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseUseStatement(UseStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Assign Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Assign Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseAssignExpression(AssignExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>If Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>If Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseIfStatement(IfStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>If Part Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>If Part Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseIfPartStatement(IfPartStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Els If Part Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Els If Part Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseElsIfPartStatement(ElsIfPartStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Else Part Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Else Part Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseElsePartStatement(ElsePartStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Conditional</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Conditional</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseConditional(Conditional object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Case Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Case Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseCaseStatement(CaseStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>When Part Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>When Part Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseWhenPartStatement(WhenPartStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Executable Batch</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Executable Batch</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseExecutableBatch(ExecutableBatch object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Loop Body Statements</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Loop Body Statements</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseLoopBodyStatements(LoopBodyStatements object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Loop Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Loop Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseLoopStatement(LoopStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>While Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>While Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseWhileStatement(WhileStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>For Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>For Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseForStatement(ForStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>For To Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>For To Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseForToStatement(ForToStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>For Each Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>For Each Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseForEachStatement(ForEachStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Try Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Try Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseTryStatement(TryStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Try Section</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Try Section</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseTrySection(TrySection object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Catch Section</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Catch Section</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseCatchSection(CatchSection object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Scope Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Scope Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseScopeStatement(ScopeStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Batch Statements</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Batch Statements</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBatchStatements(BatchStatements object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Finally Section</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Finally Section</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseFinallySection(FinallySection object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Break Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Break Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBreakStatement(BreakStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Continue Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Continue Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseContinueStatement(ContinueStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Return Statement</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Return Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseReturnStatement(ReturnStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Throw Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Throw Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseThrowExpression(ThrowExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseExpression(Expression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Chain Part</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Chain Part</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseChainPart(ChainPart object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Params Container</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Params Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseParamsContainer(ParamsContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Named Param</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Named Param</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseNamedParam(NamedParam object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Empty Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Empty Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseEmptyExpression(EmptyExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Binary Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Binary Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBinaryExpression(BinaryExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Unary Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Unary Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseUnaryExpression(UnaryExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Access</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Access</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseAccess(Access object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Invocation</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Invocation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseInvocation(Invocation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>This Access</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>This Access</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseThisAccess(ThisAccess object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Global Access</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Global Access</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseGlobalAccess(GlobalAccess object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Variable Access</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Variable Access</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseVariableAccess(VariableAccess object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Static Variable Access</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Static Variable Access</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseStaticVariableAccess(StaticVariableAccess object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Static Method Invocation</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Static Method Invocation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseStaticMethodInvocation(StaticMethodInvocation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Method Invocation</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Method Invocation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseDynamicMethodInvocation(DynamicMethodInvocation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Method Invocation</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Method Invocation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public <T extends VariableAccess> R caseMethodInvocation(MethodInvocation<T> object) {
        // The type parameter only lets the wildcard-typed invocation from doSwitch be passed in.
        // The method returns null and never uses T.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Ternary Operator</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Ternary Operator</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseTernaryOperator(TernaryOperator object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Insistent Operator</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Insistent Operator</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseInsistentOperator(InsistentOperator object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Default Operator</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Default Operator</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseDefaultOperator(DefaultOperator object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Collection Initializer</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Collection Initializer</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseCollectionInitializer(CollectionInitializer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Feature Name</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Feature Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseFeatureName(FeatureName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Feature</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Feature</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseDynamicFeature(DynamicFeature object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Variable Access</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Variable Access</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseDynamicVariableAccess(DynamicVariableAccess object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Cast Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Cast Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseCastExpression(CastExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Is Expression</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Is Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseIsExpression(IsExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Index Access</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Index Access</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseIndexAccess(IndexAccess object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Creator Invocation</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Creator Invocation</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseCreatorInvocation(CreatorInvocation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IType Name</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IType Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseITypeName(ITypeName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Type Name</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Type Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseTypeName(TypeName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Gen Type Name</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Gen Type Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseGenTypeName(GenTypeName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Gen Param</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Gen Param</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseGenParam(GenParam object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Func Type Name</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Func Type Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseFuncTypeName(FuncTypeName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Compound Type Name</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Compound Type Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseCompoundTypeName(CompoundTypeName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Lambda</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Lambda</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseLambda(Lambda object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Lambda Simple Body</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Lambda Simple Body</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseLambdaSimpleBody(LambdaSimpleBody object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Method Ref</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Method Ref</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseMethodRef(MethodRef object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Literal Initializer</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Literal Initializer</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseLiteralInitializer(LiteralInitializer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseLiteral(Literal object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IResolvable Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IResolvable Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseIResolvableLiteral(IResolvableLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ICommon Resolvable Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ICommon Resolvable Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseICommonResolvableLiteral(ICommonResolvableLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Pattern Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Pattern Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R casePatternLiteral(PatternLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Type Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Type Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseTypeLiteral(TypeLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Resolvable Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Resolvable Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseResolvableLiteral(ResolvableLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Query Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Query Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseQueryLiteral(QueryLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Undefined Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Undefined Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseUndefinedLiteral(UndefinedLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Boolean Literal</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Boolean Literal</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseBooleanLiteral(BooleanLiteral object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Literal With Number Parts</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Literal With Number Parts</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseLiteralWithNumberParts(LiteralWithNumberParts object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Rich String</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Rich String</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseRichString(RichString object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Formattable</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Formattable</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public R caseFormattable(Formattable object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch, but this is the last case anyway. <!--
     * end-user-doc -->
     *
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    @Override
    public R defaultCase(EObject object) {
        // By default nothing handles unmatched objects, so doSwitch returns null for any class
        // with no overriding case.
        return null;
    }

}
