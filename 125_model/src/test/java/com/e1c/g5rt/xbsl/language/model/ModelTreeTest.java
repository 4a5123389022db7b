/*
 * Builds syntax trees through the model factory, then reads and changes them both through typed
 * getters and setters and through reflective eGet and eSet calls keyed by package literals. One
 * tree is reused across steps, so each step sees the changes made by the steps before it. The
 * cases cover containment, moving a child between parents, copying, and the operations that
 * interfaces declare. A final loop creates every concrete class and checks that its features start
 * unset and that each single containment can be set and unset.
 */
package com.e1c.g5rt.xbsl.language.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

/**
 * Builds syntax trees through {@link ModelFactory} and reads them back through
 * {@link ModelPackage.Literals}, as the parser and the compiler do.
 */
class ModelTreeTest {

	/**
	 * Short alias for the factory singleton that every node in these tests is created from.
	 */
	private static final ModelFactory F = ModelFactory.eINSTANCE;

	/**
	 * Returns a named variable-access leaf so each operand takes one call.
	 */
	private static StaticVariableAccess variable(String name) {
		StaticVariableAccess access = F.createStaticVariableAccess();
		access.setName(name);
		return access;
	}

	@Test
	void moduleWithMethodIfAndBinaryExpression() {
		Module module = F.createModule();
		Method method = F.createMethod();
		method.setName("Main");
		module.getMethods().add(method);

		BinaryExpression less = F.createBinaryExpression();
		less.setOperation(BinaryOperation.LT);
		less.setLeft(variable("a"));
		less.setRight(variable("b"));
		Conditional conditional = F.createConditional();
		conditional.setPredicate(less);
		conditional.getStatements().add(F.createReturnStatement());
		IfPartStatement ifPart = F.createIfPartStatement();
		ifPart.setConditional(conditional);
		IfStatement ifStatement = F.createIfStatement();
		ifStatement.setIfPart(ifPart);
		method.getStatements().add(ifStatement);

		// features read through the package literals
		assertSame(less.getLeft(), less.eGet(ModelPackage.Literals.BINARY_EXPRESSION__LEFT));
		assertEquals(BinaryOperation.LT, less.eGet(ModelPackage.Literals.BINARY_EXPRESSION__OPERATION));
		assertSame(method, ((List<?>) module.eGet(ModelPackage.Literals.MODULE__METHODS)).get(0));
		assertSame(ifStatement, ((List<?>) method.eGet(ModelPackage.Literals.BLOCK__STATEMENTS)).get(0));
		assertEquals("Main", method.eGet(ModelPackage.Literals.METHOD__NAME));
		// Switches the operator from LT to EQ through the reflective path, so the later toString
		// check expects "if (a EQ b)", not LT.
		less.eSet(ModelPackage.Literals.BINARY_EXPRESSION__OPERATION, BinaryOperation.EQ);
		assertEquals(BinaryOperation.EQ, less.getOperation());

		// containment
		assertSame(conditional, less.eContainer());
		assertSame(ModelPackage.Literals.CONDITIONAL__PREDICATE, less.eContainmentFeature());
		assertSame(ModelPackage.Literals.IF_STATEMENT__IF_PART, ifPart.eContainmentFeature());
		assertSame(ModelPackage.Literals.BLOCK__STATEMENTS, ifStatement.eContainingFeature());
		// The right operand is nested under the predicate, the conditional and the if part, and
		// the nearest statement above it is expected to be the if statement.
		assertSame(ifStatement, AstUtil.getContainerStatement(less.getRight()));
		assertSame(method, AstUtil.getContainerOfType(less, Method.class));

		// a child set on another parent leaves the first one
		Conditional other = F.createConditional();
		// A containment child has a single parent, so setting the predicate here detaches it from
		// the first conditional.
		other.setPredicate(less);
		assertNull(conditional.getPredicate());
		assertSame(other, less.eContainer());
		// Moves the predicate back so the toString and copy checks below see the complete original
		// tree.
		conditional.setPredicate(less);

		// operations the interfaces declare
		assertSame(module, method.getModule());
		assertFalse(method.isAbstract());
		assertTrue(ifStatement.toString().startsWith("if (a EQ b)"));

		// a copy holds an equal tree of new nodes
		Module copy = AstUtil.copy(module);
		Method copiedMethod = copy.getMethods().get(0);
		assertNotSame(method, copiedMethod);
		assertEquals("Main", copiedMethod.getName());
		BinaryExpression copiedLess = (BinaryExpression) ((IfStatement) copiedMethod.getStatements().get(0))
			.getIfPart().getConditional().getPredicate();
		assertEquals("b", ((StaticVariableAccess) copiedLess.getRight()).getName());
	}

	@Test
	void declarationsAndParameters() {
		DeclareVariableStatement var = F.createDeclareVariableStatement();
		// VAR declarations are writeable and VAL ones are not; the same node is checked under both
		// kinds.
		var.setKind(DeclarationKind.VAR);
		assertTrue(var.isWriteable());
		var.setKind(DeclarationKind.VAL);
		assertFalse(var.isWriteable());

		Parameter parameter = F.createParameter();
		// hasDefaultValue follows the initializer: false before one is set and true after.
		assertFalse(parameter.hasDefaultValue());
		parameter.setInitializer(F.createLiteralInitializer());
		assertTrue(parameter.hasDefaultValue());
		assertSame(ModelPackage.Literals.PARAMETER__INITIALIZER, parameter.getInitializer().eContainmentFeature());

		ParamsContainer params = F.createParamsContainer();
		NamedParam named = F.createNamedParam();
		named.setName("x");
		named.setValue(variable("y"));
		params.getParams().add(named);
		// An unnamed entry is added second, so its index is expected to be 1 and hasName false.
		params.getParams().add(F.createNamedParam());
		assertEquals(2, params.size());
		assertSame(named, params.get(0));
		assertTrue(named.hasName());
		assertFalse(params.get(1).hasName());
		assertEquals(1, BslModelUtils.getParamIndex(params, params.get(1)));
	}

	@Test
	void featuresOfAnotherSupertypeAreReachable() {
		Lambda lambda = F.createLambda();
		// valueComputed belongs to the Expression supertype; this checks that a Lambda accepts it
		// through the Expression literal.
		lambda.eSet(ModelPackage.Literals.EXPRESSION__VALUE_COMPUTED, Boolean.TRUE);
		assertTrue(lambda.isValueComputed());
		lambda.getParameters().add(F.createParameter());
		assertSame(ModelPackage.Literals.LAMBDA__PARAMETERS, lambda.getParameters().get(0).eContainmentFeature());

		DynamicVariableAccess access = F.createDynamicVariableAccess();
		access.eSet(ModelPackage.Literals.DYNAMIC_FEATURE__STATIC, Boolean.TRUE);
		assertTrue(access.isStatic());
		access.setSingletonAccess(true);
		assertEquals(Boolean.TRUE, access.eGet(ModelPackage.Literals.VARIABLE_ACCESS__SINGLETON_ACCESS));
	}

	/**
	 * The parser creates every node by its class and fills it feature by feature.
	 */
	@Test
	void everyClassIsFilledThroughItsFeatures() {
		for (EClassifier classifier : ModelPackage.eINSTANCE.getEClassifiers()) {
			// Non-class classifiers and abstract classes are skipped, because only concrete
			// classes can be instantiated.
			if (!(classifier instanceof EClass) || ((EClass) classifier).isAbstract()) {
				continue;
			}
			EClass eClass = (EClass) classifier;
			EObject node = EcoreUtil.create(eClass);
			assertSame(eClass, node.eClass());
			for (EStructuralFeature feature : eClass.getEAllStructuralFeatures()) {
				// Each feature must be readable on a fresh node, and every non-derived feature
				// must report unset.
				node.eGet(feature);
				if (!feature.isDerived()) {
					assertFalse(node.eIsSet(feature), eClass.getName() + "." + feature.getName());
				}
				// Only single-valued containments whose type is concrete are exercised; lists and
				// abstract child types are left out.
				if (feature instanceof EReference && ((EReference) feature).isContainment() && !feature.isMany()
					&& !((EClass) feature.getEType()).isAbstract()) {
					EObject child = EcoreUtil.create((EClass) feature.getEType());
					node.eSet(feature, child);
					assertSame(child, node.eGet(feature), eClass.getName() + "." + feature.getName());
					assertSame(feature, child.eContainmentFeature(), eClass.getName() + "." + feature.getName());
					// Unsetting must clear the child's container as well as the parent's field, so
					// the child is detached from both ends.
					node.eUnset(feature);
					assertNull(child.eContainer());
				}
			}
		}
	}
}
