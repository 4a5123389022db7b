/*
 * Walks an EMF syntax tree depth first and reports each node to one main AstVisitor and to any
 * number of additional visitors. A static table, built once from the model package, lists the
 * containment references to descend into for each concrete AST node class. That table leaves out
 * references that carry a skip annotation and orders the rest by a priority annotation. The inner
 * Dispatcher, an EMF model switch, sends each node to a typed handler that calls visit, then
 * visitCommon and the children, then the end callbacks. Only the main visitor's answers decide
 * whether children are entered. Any throwable raised while handling a node is passed to
 * AstUtil.addNodeInfo with that node and the supplied context map, once for every enclosing level.
 */
package com.e1c.g5rt.xbsl.compiler.internal.ast.util;

import com.e1c.g5rt.utils.common.dumps.StopInDumpHash;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Conditional;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.LoopBodyStatements;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.PreprocessorDirective;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.ResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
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
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;
import com.e1c.g5rt.xbsl.language.model.util.ModelSwitch;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import java8.util.function.Supplier;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Holds one traversal setup: the visitors, the context supplier, the method-skipping flag and its
 * own Dispatcher. The flag is mutable instance state that is read on every Method node, so one
 * setting applies to all later traversals by this acceptor until it is changed. accept may be
 * called again and again; nothing is reset between calls.
 */
@StopInDumpHash
public final class AstAcceptor {

    /**
     * Визиторы.
     */
    private final AstVisitor mainVisitor;
    /**
     * These visitors get only visit and endVisit, each time right after the main visitor's call of
     * the same kind. Their boolean results are ignored, they never get visitCommon or
     * endVisitCommon, and they cannot stop the descent. The list is stored as given, without
     * copying, and must not be null because every handler iterates it.
     */
    private final List<AstVisitor> additionalVisitors;

    /**
     * Created once per acceptor; as an inner class it reads this instance's visitors, flag and
     * context supplier directly.
     */
    private final Dispatcher dispatcher;

    /**
     * Queried only inside the catch in Dispatcher.doSwitch, so the map is built only when handling
     * a node fails. It is built once more for every enclosing level the throwable passes through
     * on its way out.
     */
    private final Supplier<Map<String, String>> contextSupplier;

    /**
     * Keyed by EClass: for each concrete, non-interface AST node class of ModelPackage it holds
     * that class's containment references in traversal order. It is built once in the static
     * initializer and never changes afterwards, so all acceptors share it. acceptChildren looks a
     * node's class up here instead of querying and sorting EMF metadata for every node.
     */
    private final static Map<EClass, List<EReference>> FEATURES;
    
    /**
     * Read at every Method node. When false, caseMethod returns before any visitor is called, so
     * the method and every node it contains are left out of the traversal.
     */
    private boolean visitMethods = true;

    static {
        // Entries are collected in a Guava builder and frozen at the end, so FEATURES is assigned
        // only once, as a complete immutable map.
        ImmutableMap.Builder<EClass, List<EReference>> featuresByClass = ImmutableMap.builder();
        // Only the classifiers of this one package are scanned, so an AST class declared in
        // another package gets no entry.
        for (EClassifier eClassifier : ModelPackage.eINSTANCE.getEClassifiers()) {
            // Data types and enums among the classifiers are not EClasses and have no
            // containments, so they are passed over.
            if (eClassifier instanceof EClass) {
                EClass eClass = (EClass) eClassifier;
                // Abstract classes and interfaces are never the eClass of a real node, so only
                // concrete classes become keys. Classes outside the AST_NODE hierarchy are left
                // out as well.
                if (!eClass.isAbstract() && !eClass.isInterface() && ModelPackage.Literals.AST_NODE.isSuperTypeOf(eClass)) {
                    // getEAllContainments includes containments inherited from supertypes. Plain
                    // cross-references are never followed, so a node referenced from elsewhere in
                    // the tree is not visited twice through that reference. Stream sorting is
                    // stable for this ordered list, so references with equal priority keep the
                    // model's own order. Example: containments a (no annotation, priority 0), b
                    // (priority 5) and c (priority -1) are visited in the order c, a, b.
                    List<EReference> features = eClass.getEAllContainments().stream()
                        .filter(AstAcceptor::notSkipped)
                        .sorted(Comparator.comparing(AstAcceptor::getPriority))
                        .collect(Collectors.toList());
                    // A concrete class with no containments, or with every containment skipped,
                    // still gets an entry with an empty list. acceptChildren therefore always
                    // finds a list and simply loops zero times.
                    featuresByClass.put(eClass, features);
                }
            }
        }
        // An exception from getPriority during this build, such as a non-numeric priority value,
        // fails class initialization, and AstAcceptor cannot be used at all afterwards.
        FEATURES = featuresByClass.build();
    }

    /**
     * Stores both visitor references and the supplier as given. The Dispatcher is created here so
     * that each acceptor has its own switch instance bound to these fields.
     */
    public AstAcceptor(AstVisitor visitor, List<AstVisitor> additionalVisitors, Supplier<Map<String, String>> contextSupplier) {
        this.mainVisitor = visitor;
        this.additionalVisitors = additionalVisitors;
        this.contextSupplier = contextSupplier;
        this.dispatcher = new Dispatcher();
    }

    /**
     * Uses no additional visitors and a supplier of an empty map, so failure reports get node
     * information but no extra context entries.
     */
    public AstAcceptor(AstVisitor visitor) {
        this(visitor, Collections.emptyList(), Collections::emptyMap);
    }
    
    /**
     * Takes effect from the next Method node reached. If a visitor callback calls it, that
     * includes a traversal already in progress.
     */
    public void setVisitMethods(boolean visitMethods) {
        this.visitMethods = visitMethods;
    }

    /**
     * Entry point for one traversal of the subtree rooted at node. The Boolean from the switch is
     * discarded, and a throwable from any node in the subtree leaves here only after it has passed
     * through addNodeInfo once for each level.
     */
    public void accept(AstNode node) {
        dispatcher.doSwitch(node);
    }

    /**
     * Provides one handler per AST node type, and each handler returns a non-null Boolean. EMF
     * switches try supertype cases and then defaultCase only while the result is still null, so
     * one handler runs per node. The traversal never reads the result value itself.
     */
    @StopInDumpHash
    private class Dispatcher extends ModelSwitch<Boolean> {

        /**
         * Every typed dispatch of a node from this model's package goes through this overload,
         * including the recursive calls from acceptChildren, so the try covers each node and each
         * nesting level separately.
         */
        @Override
        protected Boolean doSwitch(int classifierID, EObject theEObject) {
            try {
                // super.doSwitch chooses the handler for this classifier ID, and the descent into
                // children happens inside that call. A failure deeper down therefore reaches this
                // catch only after the inner levels have already handled it.
                return super.doSwitch(classifierID, theEObject);
            } catch (Throwable e) {
                // Catches Throwable, so errors as well as exceptions are handed to addNodeInfo,
                // and whatever it returns is what propagates. Each ancestor's doSwitch catches it
                // again, so a failure in a node three levels below the root passes through
                // addNodeInfo four times, innermost node first, with the context map fetched again
                // each time.
                throw AstUtil.addNodeInfo(e, theEObject, contextSupplier.get());
            }
        }

        /**
         * Sequence shared by every typed handler below: the main visit, then each additional
         * visit, then handleCommon, which may descend into the children. After that come the main
         * endVisit and endVisitCommon, and last each additional endVisit. The end callbacks run
         * even when visit returned false, so every visit gets its endVisit. The return value is
         * the main visitor's visit answer, whatever visitCommon said.
         */
        @Override
        public Boolean caseTrySection(TrySection object) {
            boolean visitChildren = mainVisitor.visit(object);
            // List.forEach calls the additional visitors in list order, so their callbacks run in
            // the order the list was given.
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            // The descent happens between the visits and the end callbacks, so every descendant is
            // reported strictly inside its parent's visit and endVisit pair.
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseCatchSection(CatchSection object) {
            boolean visitChildren = mainVisitor.visit(object);
            // Additional visitors are called even when the main visitor declined the node, but
            // they see this node's children only when the main visitor lets handleCommon descend.
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseFinallySection(FinallySection object) {
            // If the main visit throws, no additional visitor is called for this node and no end
            // callback runs; the throwable goes straight to the catch in doSwitch.
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            // Runs after all descendants are finished, so a visitor that pushes state in visit can
            // pop it here in matching nested order.
            mainVisitor.endVisit(object);
            // endVisitCommon follows the typed endVisit, mirroring visit before visitCommon on the
            // way in, so the common calls sit inside the typed pair.
            mainVisitor.endVisitCommon(object);
            // Additional visitors close the node last, after the main visitor has finished both of
            // its end callbacks.
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseCastExpression(CastExpression object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseIsExpression(IsExpression object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseIfPartStatement(IfPartStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseElsIfPartStatement(ElsIfPartStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseElsePartStatement(ElsePartStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseCaseStatement(CaseStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseWhenPartStatement(WhenPartStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        /**
         * Written fully qualified because an unqualified Module here, with no import for it, would
         * resolve to java.lang.Module on Java 9 and later.
         */
        @Override
        public Boolean caseModule(com.e1c.g5rt.xbsl.language.model.Module object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseBslEnum(BslEnum object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseBslStructure(BslStructure object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseBslException(BslException object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseObjectField(ObjectField object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseObjectConstructor(ObjectConstructor object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseModuleConst(ModuleConst object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseDeclareVariableStatement(DeclareVariableStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseVariableDeclaration(VariableDeclaration object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        /**
         * Apart from the visitMethods check, follows the same sequence as the other typed
         * handlers.
         */
        @Override
        public Boolean caseMethod(Method object) {
            // Returns true rather than null so the switch does not fall back to a supertype case
            // or to defaultCase, which would still call visitCommon. With this early exit no
            // callback of any kind is made for the method or for any node it contains, and no
            // endVisit is owed.
            if (!visitMethods) {
                return true;
            }
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseParameter(Parameter object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseIfStatement(IfStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseConditional(Conditional object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseWhileStatement(WhileStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseTernaryOperator(TernaryOperator object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseCollectionInitializer(CollectionInitializer object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseScopeStatement(ScopeStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseRichString(RichString object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseFormattable(Formattable object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseLiteralInitializer(LiteralInitializer object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseForToStatement(ForToStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseLoopBodyStatements(LoopBodyStatements object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseForEachStatement(ForEachStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseTryStatement(TryStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseBreakStatement(BreakStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseContinueStatement(ContinueStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseReturnStatement(ReturnStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseThrowExpression(ThrowExpression object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseEmptyExpression(EmptyExpression object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseBinaryExpression(BinaryExpression object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseParamsContainer(ParamsContainer object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseUnaryExpression(UnaryExpression object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseStaticVariableAccess(StaticVariableAccess object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseStaticMethodInvocation(StaticMethodInvocation object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseDynamicVariableAccess(DynamicVariableAccess object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseDynamicFeature(DynamicFeature object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseDynamicMethodInvocation(DynamicMethodInvocation object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseIndexAccess(IndexAccess object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseCreatorInvocation(CreatorInvocation object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseCompoundTypeName(CompoundTypeName object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseTypeName(TypeName object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseResolvableLiteral(ResolvableLiteral object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean casePreprocessorDirective(PreprocessorDirective object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseUseStatement(UseStatement object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseGenTypeName(GenTypeName object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseTypeLiteral(TypeLiteral object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseInsistentOperator(InsistentOperator object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseDefaultOperator(DefaultOperator object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseLambda(Lambda object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseLambdaSimpleBody(LambdaSimpleBody object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        /**
         * Called by every typed handler and by defaultCase, between the visits and the end
         * callbacks. Children are entered only when both answers are true: a visit of true with a
         * visitCommon of false still skips them.
         */
        private void handleCommon(AstNode object, boolean visitChildren) {
            // visitCommon is the left operand, so it is evaluated for every dispatched node,
            // including one whose visit returned false. Because && short-circuits, swapping the
            // operands would skip visitCommon in that case.
            if (mainVisitor.visitCommon(object) && visitChildren) {
                acceptChildren(object);
            }
        }

        @Override
        public Boolean caseMethodRef(MethodRef object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseThisAccess(ThisAccess object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseGlobalAccess(GlobalAccess object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseNamedParam(NamedParam object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseFuncTypeName(FuncTypeName object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseAnnotation(Annotation object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseQueryLiteral(QueryLiteral object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseGenParam(GenParam object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        @Override
        public Boolean caseAssignExpression(AssignExpression object) {
            boolean visitChildren = mainVisitor.visit(object);
            additionalVisitors.forEach(visitor -> visitor.visit(object));
            handleCommon(object, visitChildren);
            mainVisitor.endVisit(object);
            mainVisitor.endVisitCommon(object);
            additionalVisitors.forEach(visitor -> visitor.endVisit(object));
            return visitChildren;
        }

        /**
         * Reached for nodes that no typed handler above covers. Only the main visitor's common
         * pair runs: visitCommon is called, but false is passed so the children are never entered
         * whatever it returns, and then endVisitCommon is called. Typed visit and endVisit, and
         * every additional visitor, are skipped.
         */
        @Override
        public Boolean defaultCase(EObject object) {
            // An object that is not an AstNode fails this cast, and the ClassCastException is
            // reported through the catch in doSwitch like any other failure.
            handleCommon((AstNode) object, false);
            mainVisitor.endVisitCommon((AstNode) object);
            return false;
        }

        /**
         * Descends along the node's containment references in the order fixed in FEATURES. Each
         * child goes through the public doSwitch, so it gets its own typed handler and its own
         * pass through the failure handling.
         */
        private void acceptChildren(EObject object) {
            // Looked up by the node's exact EClass, which is always a concrete class, matching how
            // the keys were chosen.
            List<EReference> features = FEATURES.get(object.eClass());
            for (EReference feature : features) {
                Object child = object.eGet(feature);
                // A single-valued containment that is unset yields null and adds no child.
                if (child == null) {
                    // пустой узел
                } else if (child instanceof EObject) {
                    doSwitch((EObject) child);
                } else {
                    // Any other value is taken to be the list of a many-valued containment. Its
                    // elements are dispatched in list order, and an empty list adds nothing.
                    for (EObject c : (EList<EObject>)child) {
                        doSwitch(c);
                    }
                }
            }
        }
    }

    /**
     * Reads the priority EAnnotation on a containment, and a containment without it gets priority
     * 0. Lower values are visited earlier: one annotated -1 comes before unannotated ones, and one
     * annotated 5 comes after them. Called only while FEATURES is being built.
     */
    private static int getPriority(EStructuralFeature f) {
        EAnnotation ann = f.getEAnnotation("http://www.1c.ru/g5/xbsl/VisitorPriority");
        if (ann == null) {
            return 0;
        } else {
            // getDetails is a string map whose get returns null for an absent key.
            // Integer.parseInt therefore throws NumberFormatException when the value detail is
            // missing or non-numeric.
            return Integer.parseInt(ann.getDetails().get("value"));
        }
    }

    /**
     * Only the presence of the skip annotation matters; its details are never read. A skipped
     * containment is dropped from FEATURES, so a node reachable only through it is never visited.
     */
    private static boolean notSkipped(EStructuralFeature f) {
        return f.getEAnnotation("http://www.1c.ru/g5/xbsl/VisitorSkip") == null;
    }
}
