/*
 * Extends the type-producing binder with two per-literal steps: getValueType works out the type a
 * literal of a supported simple type evaluates to, and validateAndCompileLiteral checks the
 * literal text and returns its compiled value. Both take the literal text, its syntax-tree node
 * and a dataProvider mapping a node to per-class data, and both receive a context through which
 * diagnostics can be added. The compilation context also exposes embedded expressions by index and
 * records namespaces in use. EMPTY is a binder that supports no literal types.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import java8.util.function.Function;

public interface ILiteralBinder extends ILiteralBinderTypesOnly {

    /**
     * Only supportedTypes is usable on EMPTY, and it returns an empty set; each of the three
     * binding methods throws IllegalStateException, so EMPTY must never be asked to bind a
     * literal.
     */
    ILiteralBinder EMPTY = new ILiteralBinder() {
        @Override public Set<G5SimpleType> supportedTypes() { return Collections.emptySet(); }
        @Override
        public Collection<? extends ProducedTypeInfo> produceTypes(
                LangAlias langAlias,
                ModuleName moduleName,
                @Nullable QNames resolver,
                VisibilityScope moduleScope,
                VisibilityScope containerScope,
                G5SimpleType literalType,
                String text,
                AstNode astNode,
                Function<AstNode, Map<Class<?>, Object>> dataProvider) {
            throw new IllegalStateException();
        }
        @Override
        public IG5Type getValueType(
                INamespaceRegistry nsRegistry,
                INamespaceContext nsContext,
                ModuleName moduleName,
                IG5Type moduleOwner,
                G5SimpleType literalType,
                String text,
                AstNode astNode,
                Function<AstNode, Map<Class<?>, Object>> dataProvider,
                ILiteralBinder.ILiteralBinderContextBase context) {
            throw new IllegalStateException();
        }
        @Override
        public Object validateAndCompileLiteral(
                IG5Type moduleOwner,
                G5SimpleType literalType,
                String text,
                AstNode astNode,
                Function<AstNode, Map<Class<?>, Object>> dataProvider,
                INamespaceRegistry namespaceRegistry,
                NamespaceTerm currentNs,
                INamespaceContext namespaceContext,
                Function<G5TypeSpec, ICompileTimeMetaObject> metaObjectProvider,
                Function<IG5StructuralType, IStructureLayout> structuralTypeProvider,
                ILiteralBinderContext context) {
            throw new IllegalStateException();
        }
    };

    /**
     * Minimal context: diagnostics are placed by start and length, and type specs are found by
     * name through the main provider or a second-environment provider, which may be null.
     */
    interface ILiteralBinderContextBase {
        void addDiagnostic(int start, int length, String message, Diagnostic.DiagnosticKind diagnosticKind, IDiagnosticCode code);
        /**
         * Shorthand that reports with DiagnosticCode.OTHER by delegating to the five-argument
         * form.
         */
        default void addDiagnostic(int start, int length, String message, Diagnostic.DiagnosticKind diagnosticKind) {
            addDiagnostic(start, length, message, diagnosticKind, DiagnosticCode.OTHER);
        }

        ITypeSpecByNameProvider getTypeSpecByNameProvider();
        @Nullable ITypeSpecByNameProvider getTypeSpecByNameProviderSecondEnv();
    }

    /**
     * Full context for compilation: embedded expressions are read by index, getExpressionsCount
     * gives how many exist, and each has a type, an optional value, its source text and a
     * start-and-length pair.
     */
    interface ILiteralBinderContext extends ILiteralBinderContextBase {
        int getExpressionsCount();
        TypeInfo getExpressionType(int index);
        @Nullable Object getExpressionValue(int index);
        String getExpressionText(int index);
        Pair<Integer, Integer> getExpressionStartAndLength(int index);

        /**
         * Redeclared as abstract; the inherited four-argument default still delegates here with
         * DiagnosticCode.OTHER.
         */
        @Override
        void addDiagnostic(int start, int length, String message, Diagnostic.DiagnosticKind diagnosticKind, IDiagnosticCode code);

        /**
         * Records a namespace as used by the literal being compiled.
         */
        void addUsedNs(Namespace namespace);
    }

    /**
     * May return null; it receives only the base context, so embedded expressions are not
     * available here.
     */
    @Nullable IG5Type getValueType(
            INamespaceRegistry namespaceRegistry,
            INamespaceContext namespaceContext,
            ModuleName moduleName,
            IG5Type moduleOwner,
            G5SimpleType literalType,
            String text, AstNode astNode,
            Function<AstNode, Map<Class<?>, Object>> dataProvider,
            ILiteralBinderContextBase context);

    /**
     * Unlike getValueType, receives the current namespace, a metaobject provider per type spec and
     * a layout provider per structural type, along with the full context.
     */
    Object validateAndCompileLiteral(
            IG5Type moduleOwner,
            G5SimpleType literalType,
            String text,
            AstNode astNode,
            Function<AstNode, Map<Class<?>, Object>> dataProvider,
            INamespaceRegistry namespaceRegistry,
            NamespaceTerm currentNs,
            INamespaceContext namespaceContext,
            Function<G5TypeSpec, ICompileTimeMetaObject> metaObjectProvider,
            Function<IG5StructuralType, IStructureLayout> structuralTypeProvider,
            ILiteralBinderContext context);

}
