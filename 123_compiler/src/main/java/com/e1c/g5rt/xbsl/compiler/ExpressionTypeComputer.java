/*
 * Computes and caches the static type of each expression node in the syntax tree, for a compiler
 * layer whose subclasses supply binding, metadata lookup and scopes. computeTypes is the entry
 * point: it returns the type already stored on a node, or dispatches on the node kind in
 * doGetTypesInt, then stores the result on the node. Expected types flow the other way.
 * getExpectedType reads a node's container (declaration, assignment, return, call argument, index,
 * collection item or lambda body) to find the type that context wants, and that type drives
 * collection literal element types and lambda and method-reference function types. Arithmetic
 * results come from static registries keyed by operand types, and the shared state includes a
 * method-context stack whose bottom entry holds the module scope.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.CollectionG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.e1c.g5rt.xbsl.api.GettingMetaObjectException;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaObject;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectCtMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.Overloads;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager;
import com.e1c.g5rt.xbsl.engine.runtime.func.FuncOperations;
import com.e1c.g5rt.xbsl.engine.util.BslTypes;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.ICommonResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.Literal;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;
import java8.util.Objects;
import java8.util.function.BiFunction;
import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.INode;

/**
 * Слой вычисления типов выражения.
 */
abstract class ExpressionTypeComputer {
    /**
     * Maps the left operand type to the right operand type to the result type for binary plus;
     * getArOpType treats a missing pair as error or unknown, and handles string concatenation
     * outside this table.
     */
    static final Map<TypeInfo, Map<TypeInfo, TypeInfo>> PLUS_REGISTRY;

    /**
     * Not filled directly: the static block derives every entry from PLUS_REGISTRY by inverting
     * each plus rule.
     */
    static final Map<TypeInfo, Map<TypeInfo, TypeInfo>> MINUS_REGISTRY;

    /**
     * Keyed left operand first, so a pair registered in one order is not found in the other.
     */
    static final Map<TypeInfo, Map<TypeInfo, TypeInfo>> MULTIPLY_REGISTRY;

    static final Map<TypeInfo, Map<TypeInfo, TypeInfo>> POW_REGISTRY;

    /**
     * Lookups in each registry go through getArOpType, which returns error for an unregistered
     * pair unless an operand is unknown.
     */
    static final Map<TypeInfo, Map<TypeInfo, TypeInfo>> DIVIDE_REGISTRY;
    static {
        PLUS_REGISTRY = new HashMap<>();
        // Example: number plus number gives number; each call registers one ordered (left, right)
        // pair.
        addOperationTypes(PLUS_REGISTRY, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER);
        addOperationTypes(PLUS_REGISTRY, TypeInfo.T_DURATION, TypeInfo.T_DURATION, TypeInfo.T_DURATION);
        // Only point-in-time plus duration is registered; duration plus datetime has no entry, so
        // getArOpType returns error for that order.
        addOperationTypes(PLUS_REGISTRY, TypeInfo.T_DATETIME, TypeInfo.T_DURATION, TypeInfo.T_DATETIME);
        addOperationTypes(PLUS_REGISTRY, TypeInfo.T_DATE, TypeInfo.T_DURATION, TypeInfo.T_DATE);
        addOperationTypes(PLUS_REGISTRY, TypeInfo.T_TIME, TypeInfo.T_DURATION, TypeInfo.T_TIME);
        addOperationTypes(PLUS_REGISTRY, TypeInfo.T_INSTANT, TypeInfo.T_DURATION, TypeInfo.T_INSTANT);
        addOperationTypes(PLUS_REGISTRY, TypeInfo.T_BYTE_SIZE, TypeInfo.T_BYTE_SIZE, TypeInfo.T_BYTE_SIZE);

        MULTIPLY_REGISTRY = new HashMap<>();
        addOperationTypes(MULTIPLY_REGISTRY, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER);
        // Only duration times number is registered, so number times duration finds no entry and
        // types as error.
        addOperationTypes(MULTIPLY_REGISTRY, TypeInfo.T_DURATION, TypeInfo.T_NUMBER, TypeInfo.T_DURATION);
        addOperationTypes(MULTIPLY_REGISTRY, TypeInfo.T_BYTE_SIZE, TypeInfo.T_NUMBER, TypeInfo.T_BYTE_SIZE);

        POW_REGISTRY = new HashMap<>();
        addOperationTypes(POW_REGISTRY, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER);

        DIVIDE_REGISTRY = new HashMap<>();
        addOperationTypes(DIVIDE_REGISTRY, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER, TypeInfo.T_NUMBER);
        // Division mirrors multiplication: a scaled quantity divided by a number keeps its type,
        // and the reverse order is not registered.
        addOperationTypes(DIVIDE_REGISTRY, TypeInfo.T_DURATION, TypeInfo.T_NUMBER, TypeInfo.T_DURATION);
        addOperationTypes(DIVIDE_REGISTRY, TypeInfo.T_BYTE_SIZE, TypeInfo.T_NUMBER, TypeInfo.T_BYTE_SIZE);

        // Each plus rule a + b = r yields two minus rules, r - b = a and r - a = b. Trace for
        // datetime + duration = datetime: the loop adds datetime - duration = datetime and
        // datetime - datetime = duration. For duration + duration = duration both added rules are
        // duration - duration = duration.
        MINUS_REGISTRY = new HashMap<>();
        for (Map.Entry<TypeInfo, Map<TypeInfo, TypeInfo>> entry : PLUS_REGISTRY.entrySet()) {
            TypeInfo op1 = entry.getKey();
            for (Map.Entry<TypeInfo, TypeInfo> resEntry : entry.getValue().entrySet()) {
                TypeInfo op2 = resEntry.getKey();
                TypeInfo result = resEntry.getValue();
                addOperationTypes(MINUS_REGISTRY, result, op2, op1);
                // Writes go through addOperationTypes, so when two plus rules produce the same
                // minus pair the one visited later overwrites the earlier result.
                addOperationTypes(MINUS_REGISTRY, result, op1, op2);
            }
        }

        MINUS_REGISTRY.remove(TypeInfo.T_STRING);
    }

    /**
     * Unmodifiable union view of the binder's resolvable-literal types and the base types that
     * have built-in literal forms.
     */
    protected static final Set<IG5Type> ALL_TYPES_WITH_LITERALS = Sets.union(BslBinderUtils.TYPES_WITH_RESOLVABLE_LITERALS,
            ImmutableSet.of(BooleanG5Type.INSTANCE, DurationG5Type.INSTANCE, StringG5Type.INSTANCE, NumberG5Type.INSTANCE, G5Types.TYPE_OBJ_UNDEF));
    /**
     * Maps both the English and the Russian simple name of each resolvable-literal type to that
     * type, so a literal prefix in either language finds the same type.
     */
    private static final Map<String, G5SimpleType> PREFIX_TO_LITERAL_TYPE;
    static {
        // Capacity is twice the type count because each type contributes two keys.
        PREFIX_TO_LITERAL_TYPE = new HashMap<>(BslBinderUtils.TYPES_WITH_RESOLVABLE_LITERALS.size() * 2);
        for (G5SimpleType t : BslBinderUtils.TYPES_WITH_RESOLVABLE_LITERALS) {
            PREFIX_TO_LITERAL_TYPE.put(t.getQNames().getName().en(), t);
            PREFIX_TO_LITERAL_TYPE.put(t.getQNames().getName().ru(), t);
        }
    }

    /**
     * Параметры компиляции.
     */
    protected final CompilationOptions options;

    /**
     * Поле переданы пользователем - зависит от приложения.
     */
    protected final Map<String, G5SimpleType> prefixToLiteralTypeExt;

    /**
     * Global-context meta objects, in the order the global property and method lookups below
     * search them.
     */
    protected final List<? extends IGcCtMetaObject> attached;

    /**
     * Коллектор ошибок.
     */
    protected final IDiagnosticsCollector diagnosticsCollector;

    protected final Set<Namespace> usedNamespaces = new HashSet<>();

    /**
     * Область видимости уровня модуля.
     */
    protected final VariableScope moduleScope;

    /**
     * The bottom entry, pushed by the constructor with a null method, is the module context;
     * methContext always reads the last (top) entry.
     */
    protected ArrayDeque<MethodContext> methContextStack = new ArrayDeque<>();

    /**
     * Collection literals currently being bound: computeTypes skips value computation for them and
     * getCollectionType gives them a raw type instead of inferring element types from their items.
     */
    protected final Set<CollectionInitializer> bindingCollectionLiterals = new HashSet<>(2);

    /**
     * Nodes whose expected type is being computed; getExpectedType uses it to stop recursive
     * inference.
     */
    private final Set<AstNode> typeInferenceSet = new HashSet<>(2);

    /**
     * Reads the collector and attached globals from the options, builds the extension prefix table
     * and pushes the module context. An extension literal type outside the Std namespace makes
     * construction fail with IllegalStateException.
     */
    ExpressionTypeComputer(CompilationOptions options) {
        this.options = options;
        this.diagnosticsCollector = options.collector;
        this.attached = options.environment.getGlobalContext().getAllAttached();

        // Same bilingual keying as PREFIX_TO_LITERAL_TYPE, so each supported type is reachable by
        // both its English and its Russian name.
        this.prefixToLiteralTypeExt = new HashMap<>(options.literalBinder.supportedTypes().size() * 2);
        for (G5SimpleType t : options.literalBinder.supportedTypes()) {
            if (!StdBaseNs.STD.isParentOrEquals(t.getQNames().enNamespace()))
                throw new IllegalStateException("Not Std literal type " + t);
            prefixToLiteralTypeExt.put(t.getQNames().getName().en(), t);
            prefixToLiteralTypeExt.put(t.getQNames().getName().ru(), t);
        }

        // The module context must exist before moduleScope is read from it; method contexts pushed
        // later sit above it on the stack.
        methContextStack.add(new MethodContext(null, null));
        moduleScope = methContextStack.getLast().scope;
    }

    /**
     * Если тип был вычислен, то возвращает его. <br>
     * Иначе вычисляет тип выражения и возвращает его.<br><br>
     *
     * Является точкой входа для вычисления типа любого выражения или подвыражения.
     */
    final TypeInfo computeTypes(@Nullable Expression node) {
        // A missing node, such as an absent subexpression, yields error instead of throwing.
        if (node == null) {
            return TypeInfo.T_ERROR;
        }
        // A node already carrying type info is never recomputed, so each node is typed once and
        // later calls read the stored result.
        if (node.getTypeInfo() != null) {
            return node.getTypeInfo();
        }

        // The type is computed before the value. Literals being bound skip value computation,
        // because getCollectionType gives them a raw type in that phase.
        TypeInfo types = doGetTypes(node);
        if (!bindingCollectionLiterals.contains(node)) {
            computeValue(node);
        }

        // The result is stored only after doGetTypes returns, so a recursive request for the same
        // node during computation is not answered from this cache.
        node.setTypeInfo(types);
        return types;
    }

    abstract @Nullable Object computeValue(Expression node);

    abstract boolean unknownOrError(TypeInfo types);

    /**
     * Looks up the result type of an arithmetic operation. Example: plus with string and number
     * gives string. Example: number minus number gives number from MINUS_REGISTRY. Example: minus
     * with number and unknown has no registry entry, so the result is unknown rather than error,
     * and the caller does not treat the operation as invalid.
     */
    static TypeInfo getArOpType(
            Map<TypeInfo, Map<TypeInfo, TypeInfo>> operationRegistry,
            TypeInfo op1,
            TypeInfo op2) {
        // Concatenation: plus with a string on either side is string whatever the other operand
        // is; the registry is recognised by identity.
        if (operationRegistry == PLUS_REGISTRY && (op1.equals(TypeInfo.T_STRING) || op2.equals(TypeInfo.T_STRING))) {
            return TypeInfo.T_STRING;
        }
        // The outer lookup defaults to an empty map, so an unregistered left operand falls through
        // to the error default without a null check.
        TypeInfo res = Maps.getOrDefault(Maps.getOrDefault(operationRegistry, op1, Collections.emptyMap()), op2, TypeInfo.T_ERROR);
        if (res == TypeInfo.T_ERROR && (op1 == TypeInfo.T_UNKNOWN || op2 == TypeInfo.T_UNKNOWN)) {
            return TypeInfo.T_UNKNOWN;
        }
        return res;
    }

    /**
     * Wraps doGetTypesInt: a failed meta-object lookup becomes error, and void passes through
     * unchanged. For the last part of a member chain it then walks back through the sources. When
     * any safe-navigation part has an unknown source, or a source that may be undefined, undefined
     * is merged into the result. Example: in a?.b.c with a possibly undefined, c gets its member
     * type plus undefined.
     */
    private TypeInfo doGetTypes(Expression node) {
        TypeInfo types;
        try {
            types = doGetTypesInt(node);
        } catch (GettingMetaObjectException e) {
            return TypeInfo.T_ERROR;
        }
        if (types.equals(TypeInfo.T_VOID)) {
            return TypeInfo.T_VOID;
        }

        // Only the end of a chain is widened, so inner parts keep their plain member types, which
        // this walk reads through computeTypes.
        if (node instanceof ChainPart && AstUtil.isChainEnd((ChainPart) node)) {

            Expression part = node;
            while (part instanceof ChainPart) {
                if (part instanceof DynamicFeature && ((DynamicFeature) part).isSafe()) {
                    TypeInfo sourceTypes = computeTypes(((DynamicFeature) part).getSource());
                    // The first matching safe part decides; the rest of the chain is not
                    // inspected.
                    if (sourceTypes == TypeInfo.T_UNKNOWN || sourceTypes.hasUndef()) {
                        return types.merge(TypeInfo.T_UNDEFINED);
                    }
                }

                part = ((ChainPart) part).getSource();
            }
        }
        return types;
    }

    /**
     * Dispatches on the node kind to the type rule for that expression. A value already computed
     * for the node takes priority: if a type can be read from that value, it is used whatever the
     * node kind. A node kind not listed here throws IllegalStateException.
     */
    private TypeInfo doGetTypesInt(Expression node) {
        if (node.getValue() != null) {
            // Если значение уже вычислено, тип берется из него.
            IG5Type type = BslTypes.tryGetTypeFromObject(node.getValue());
            if (type != null) {
                return TypeInfo.typeInfo(type);
            }
        }

        // Assignment used as an expression has no value, so it types as void.
        if (node instanceof AssignExpression) {
            return TypeInfo.T_VOID;
        } else if (node instanceof BinaryExpression) {
            return getBinaryExpressionTypes((BinaryExpression) node);
        } else if (node instanceof StaticVariableAccess) {
            return getStaticVarAccessTypes((StaticVariableAccess) node);
        } else if (node instanceof StaticMethodInvocation) {
            return getStaticMethInvTypes((StaticMethodInvocation) node);
        } else if (node instanceof CollectionInitializer) {
            return TypeInfo.typeInfo(getCollectionInitializerType((CollectionInitializer) node));
        } else if (node instanceof CastExpression) {
            return getCastOpTypes((CastExpression) node);
        } else if (node instanceof InsistentOperator) {
            return getInsistentOperatorType((InsistentOperator) node);
        } else if (node instanceof IsExpression) {
            return TypeInfo.T_BOOLEAN;
        } else if (node instanceof RichString) {
            return TypeInfo.T_STRING;
        } else if (node instanceof Formattable) {
            return TypeInfo.T_STRING;
        } else if (node instanceof DynamicMethodInvocation) {
            return getDynMethInvTypes((DynamicMethodInvocation) node);
        } else if (node instanceof DynamicVariableAccess) {
            return getDynVarAccTypes((DynamicVariableAccess) node);
        } else if (node instanceof Literal) {
            return getLiteralTypes((Literal) node);
        } else if (node instanceof UnaryExpression) {
            return getUnaryExpressionTypes((UnaryExpression) node);
        } else if (node instanceof CreatorInvocation) {
            return getCreatorOpTypes((CreatorInvocation) node);
        } else if (node instanceof IndexAccess) {
            return getIndexAccessTypes((IndexAccess) node);
        } else if (node instanceof ThrowExpression) {
            // Throw expressions never complete normally, so they type as never and merge into any
            // surrounding type.
            return TypeInfo.T_NEVER;
        } else if (node instanceof EmptyExpression) {
            return TypeInfo.T_ERROR;
        } else if (node instanceof TernaryOperator) {
            return getTernaryOperatorType((TernaryOperator) node);
        } else if (node instanceof LiteralInitializer) {
            return getLiteralInitializerType((LiteralInitializer) node);
        } else if (node instanceof DefaultOperator) {
            return getDefaultOperatorType((DefaultOperator) node);
        } else if (node instanceof Lambda) {
            return getLambdaType((Lambda) node);
        } else if (node instanceof MethodRef) {
            return getMethodRefType((MethodRef) node);
        } else if (node instanceof ThisAccess) {
            return getThisAccessType();
        } else if (node instanceof GlobalAccess) {
            // Bare global access has no value of its own; only member access through it is typed,
            // in the dynamic rules.
            return TypeInfo.T_ERROR;
        }
        throw new IllegalStateException(node.getClass() + "");
    }

    /**
     * The owner type of the current method scope, but only where thisAllowed holds; otherwise
     * error.
     */
    private TypeInfo getThisAccessType() {
        if (thisAllowed())
            return TypeInfo.typeInfo(getMethodScope().owner);
        else
            return TypeInfo.T_ERROR;
    }

    /**
     * Strips undefined from the source type. Example: number|undefined becomes number. A source
     * that is only undefined is an error, because nothing would remain.
     */
    private TypeInfo getInsistentOperatorType(InsistentOperator node) {
        TypeInfo types = computeTypes(node.getSource());
        if (types.equals(TypeInfo.T_UNDEFINED)) {
            return TypeInfo.T_ERROR;
        }
        return types.removeUndef();
    }

    /**
     * Computes the value first. If a type follows from that value it is used; otherwise, for
     * example when the initializer sits inside an annotation or a type name, the expression's own
     * type is used.
     */
    private TypeInfo getLiteralInitializerType(LiteralInitializer node) {
        Object value = computeValue(node.getExpression());
        IG5Type type = BslTypes.tryGetTypeFromObject(value);
        // LiteralInitializer might be nested in Annotation, CompoundTypeName, etc
        if (type == null) {
            return computeTypes(node.getExpression());
        }
        return TypeInfo.typeInfo(type);
    }

    /**
     * Binds the target type names without reporting errors; binding stores the type info on the
     * type name, and this rule reads it back from there.
     */
    private TypeInfo getCastOpTypes(CastExpression node) {
        if (node.getTypes() == null) {
            return TypeInfo.T_ERROR;
        }
        bindTypes(node.getTypes(), false);
        return node.getTypes().getTypeInfo();
    }

    /**
     * The type named by the creator; a missing type name, or one that bound to no type, gives
     * error.
     */
    private static TypeInfo getCreatorOpTypes(CreatorInvocation node) {
        if (node.getTypeName() == null) {
            return TypeInfo.T_ERROR;
        }
        return fromType(node.getTypeName().getG5Type());
    }

    /**
     * Types an unqualified call. An unresolved method, or a generic method without a generic
     * binding, gives error, and a method without a return value gives void. getType on the current
     * owner yields the Type of the owner. Static calls inside an enum owner to members of
     * TypeG5Type resolve against Type-of-enum. Other object-context calls resolve generics against
     * the owner, and the rest resolve in the global context. An empty resolved set becomes
     * unknown.
     */
    private TypeInfo getStaticMethInvTypes(StaticMethodInvocation node) {
        ICompileTimeMetaMethod method = node.getMethod();
        if (method == null || method.isGeneric() && node.getGenMethod() == null) {
            return TypeInfo.T_ERROR;
        }
        if (!method.hasReturnValue()) {
            return TypeInfo.T_VOID;
        }
        if (isStdMethEquals(ObjectCtMetaObject.GETTYPE_METH, method)) {
            return TypeInfo.typeInfo(TypeG5Type.of(getMethodScope().owner));
        } else if (node.isStatic()) {
            IG5Type type = getMethodScope().owner;
            if (type instanceof G5EnumType && method.owner() == TypeG5Type.INSTANCE) {
                type = TypeG5Type.of(type);
            }
            return TypeInfo.emptyToUnknown(GenericUtils.resolve(type, node.getGenMethod(), method, method.getReturnTypes()));
        } else if (node.isObjectContext()) {
            return TypeInfo.emptyToUnknown(GenericUtils.resolve(getMethodScope().owner, node.getGenMethod(), method, method.getReturnTypes()));
        } else {
            return TypeInfo.emptyToUnknown(GenericUtils.typesGC(node.getGenMethod(), method.getReturnTypes()));
        }
    }

    /**
     * Same split as for static calls: object-context variables resolve generics against the owner,
     * and the rest are typed as global-context variables.
     */
    private TypeInfo getStaticVarAccessTypes(StaticVariableAccess node) {
        ICompileTimeMetaProperty var = node.getVariable();
        if (var == null) {
            return TypeInfo.T_ERROR;
        }
        if (node.isObjectContext()) {
            return TypeInfo.emptyToUnknown(GenericUtils.resolve(getMethodScope().owner, null, var, var.getTypes()));
        } else {
            return TypeInfo.emptyToUnknown(GenericUtils.typesGC(null, var.getTypes()));
        }
    }

    /**
     * Types a member call. When the method is resolved, getType gives the Type of the source's
     * type set, a method without a return value gives void, and other methods resolve against the
     * source type. When it is unresolved, an unknown source with a named no-argument, non-generic
     * call is matched against the permanent methods of ObjectCtMetaObject.INSTANCE. Failing that,
     * a source whose meta object supports dynamic methods gives unknown and any other gives error.
     */
    private TypeInfo getDynMethInvTypes(DynamicMethodInvocation node) {
        ICompileTimeMetaMethod method = node.getMethod();
        if (method != null) {
            if (isStdMethEquals(ObjectCtMetaObject.GETTYPE_METH, method)) {
                TypeInfo sourceTypes = computeTypes(node.getSource());
                G5TypeSet sourceTypeSet = sourceTypes.getTypes();
                return TypeInfo.typeInfo(TypeG5Type.of(sourceTypeSet));
            } else if (!method.hasReturnValue()) {
                return TypeInfo.T_VOID;
            }
            Collection<? extends IG5Type> types = BslBinderUtils.resolveMayBeStatic(node, method, method.getReturnTypes());
            return TypeInfo.emptyToUnknown(types);
        }

        TypeInfo sourceType = getTypeIfCanAccessMembers(node.getSource());
        if (sourceType == TypeInfo.T_UNKNOWN) {
            String name = node.getName().getName();
            // Only a call with a non-empty name and no arguments or generic arguments qualifies
            // for the lookup below.
            if (G5Strings.isNotNullOrEmpty(name) && node.getParams().size() == 0 && node.getGenParams().isEmpty()) {
                Collection<? extends ITypeCtMetaMethod> meths = ObjectCtMetaObject.INSTANCE.findPermanentMetaMethod(name);
                // Exactly one match is required; zero or several leave the type undecided and fall
                // through.
                if (meths.size() == 1) {
                    ITypeCtMetaMethod meth = Iterables.getOnlyElement(meths);
                    if (isStdMethEquals(ObjectCtMetaObject.GETTYPE_METH, meth)) {
                        // The source type is unknown here, so getType yields the Type of an empty
                        // set.
                        return TypeInfo.typeInfo(TypeG5Type.of(G5TypeSet.emptyTypeSet()));
                    } else if (!meth.isGeneric()) {
                        if (!meth.hasReturnValue()) {
                            return TypeInfo.T_VOID;
                        }
                        return TypeInfo.emptyToUnknown(GenericUtils.typesGC(null, meth.getReturnTypes()));
                    }
                }
            }
        }

        // A source without a concrete type set, such as error or unknown, is returned as is, so
        // the failure propagates instead of being re-reported.
        if (!sourceType.isTypeSet()) {
            return sourceType;
        }

        ICompileTimeMetaObject mo = getMetaObject(sourceType.getSingleType(), node.getSource());
        return mo.hasDynamicMethods() ? TypeInfo.T_UNKNOWN : TypeInfo.T_ERROR;
    }

    /**
     * Mirrors getDynMethInvTypes for properties: a resolved property gives its resolved types;
     * otherwise the source's meta object decides between unknown (dynamic properties allowed) and
     * error.
     */
    private TypeInfo getDynVarAccTypes(DynamicVariableAccess node) {
        if (node.getVariable() != null) {
            ICompileTimeMetaProperty prop = node.getVariable();
            Collection<? extends IG5Type> types = BslBinderUtils.resolveMayBeStatic(node, prop, prop.getTypes());
            return TypeInfo.emptyToUnknown(types);
        }
        TypeInfo sourceType = getTypeIfCanAccessMembers(node.getSource());

        if (!sourceType.isTypeSet()) {
            return sourceType;
        }

        ICompileTimeMetaObject mo = getMetaObject(sourceType.getSingleType(), node.getSource());
        return mo.hasDynamicProperties() ? TypeInfo.T_UNKNOWN : TypeInfo.T_ERROR;
    }

    /**
     * An unknown or error source passes through unchanged. A source without a usable index
     * operator gives error, and an empty value type set becomes unknown.
     */
    private TypeInfo getIndexAccessTypes(IndexAccess node) {
        TypeInfo sourceTypes = computeTypes(node.getSource());
        if (unknownOrError(sourceTypes)) {
            return sourceTypes;
        }
        IndexInfo info = getIndexInfo(sourceTypes, node);
        if (info == null) {
            return TypeInfo.T_ERROR;
        }
        return TypeInfo.emptyToUnknown(info.valueTypes);
    }

    /**
     * Unary plus and minus keep the operand's type, or error when members of that type cannot be
     * accessed; not always gives boolean. Any other operation throws.
     */
    private TypeInfo getUnaryExpressionTypes(UnaryExpression node) {
        switch (node.getOperation()) {
            case MINUS:
            case PLUS:
                return getTypeIfCanAccessMembers(node.getOperand());
            case NOT:
                return TypeInfo.T_BOOLEAN;
            default:
                throw new IllegalStateException(node.getOperation() + "");
        }
    }

    private TypeInfo getBinaryExpressionTypes(BinaryExpression node) {

        // Each arithmetic operation uses its own registry; all other operations are typed by
        // category below.
        if (node.getOperation() == BinaryOperation.PLUS) {
            return getArOpTypes(node, PLUS_REGISTRY);
        }
        if (node.getOperation() == BinaryOperation.MINUS) {
            return getArOpTypes(node, MINUS_REGISTRY);
        }
        if (node.getOperation() == BinaryOperation.MULTIPLY) {
            return getArOpTypes(node, MULTIPLY_REGISTRY);
        }
        if (node.getOperation() == BinaryOperation.POW) {
            return getArOpTypes(node, POW_REGISTRY);
        }
        if (node.getOperation() == BinaryOperation.DIVIDE) {
            return getArOpTypes(node, DIVIDE_REGISTRY);
        }

        // Equality, comparison and logical operations always give boolean, and the numeric
        // category gives number whatever the operands are.
        BslModelUtils.BinaryOperationType opType = BslModelUtils.getOperationType(node.getOperation());

        switch (opType) {
            case EQUALITY:
                return TypeInfo.T_BOOLEAN;
            case COMPARATION:
                return TypeInfo.T_BOOLEAN;
            case LOGICAL:
                return TypeInfo.T_BOOLEAN;
            case NUMERIC:
                return TypeInfo.T_NUMBER;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A left operand that the binder will cast to string is typed as string, which turns plus into
     * concatenation through getArOpType. A left operand without a type set returns at once, and
     * the right operand is then not typed by this rule.
     */
    private TypeInfo getArOpTypes(BinaryExpression node, Map<TypeInfo, Map<TypeInfo, TypeInfo>> registry) {
        TypeInfo leftTypes;
        if (BslBinderUtils.needToAddCastToString(node.getLeft(), this::computeTypes)) {
            leftTypes = TypeInfo.T_STRING;
        } else {
            leftTypes = getTypeIfCanAccessMembers(node.getLeft());
        }
        if (!leftTypes.isTypeSet()) {
            return leftTypes;
        }
        TypeInfo rightTypes = getTypeIfCanAccessMembers(node.getRight());
        return getArOpType(registry, leftTypes, rightTypes);
    }

    /**
     * A lambda expects a function type whose arity equals its parameter count.
     */
    protected final @Nullable G5GenType getExpectedFuncType(Lambda lambda) {
        return getExpectedFuncType(lambda, lambda.getParameters().size());
    }

    /**
     * Passes -1 so a method reference accepts a function type of any arity.
     */
    protected final @Nullable G5GenType getExpectedFuncType(MethodRef lambda) {
        return getExpectedFuncType(lambda, -1);
    }

    /**
     * Null when the context expects nothing concrete (error or unknown) or getFuncType finds no
     * single match.
     */
    private @Nullable G5GenType getExpectedFuncType(Expression node, int argsCount) {
        TypeInfo exp = getExpectedType(node);
        if (exp.isTypeSet()) {
            return getFuncType(exp.getTypes(), argsCount);
        }
        return null;
    }

    /**
     * Keeps the types whose spec is FuncG5Type and whose generic parameter count is the arity plus
     * one, the last parameter being the return type. Example: a two-parameter lambda matches only
     * function types with three type arguments. With -1 the arity is ignored. Returns a type only
     * for exactly one candidate; none or several give null.
     */
    private @Nullable G5GenType getFuncType(Collection<? extends IG5Type> types, int argsCount) {
        List<IG5Type> candidates = StreamSupport.stream(types).filter(candidate -> candidate.getSpec() instanceof FuncG5Type)
                .filter(candidate -> argsCount == -1 || ((G5GenType) candidate).getSpec().genParamsCount() == argsCount + 1)
                .collect(Collectors.toList());
        if (candidates.size() == 1) {
            return (G5GenType) candidates.get(0);
        }
        return null;
    }

    /**
     * Builds a function type from the lambda's parameter types and a return type chosen in order:
     * void for an empty body, then the declared return type, then the return part of the expected
     * function type, and otherwise void.
     */
    private TypeInfo getLambdaType(Lambda node) {
        List<G5TypeSet> params = new ArrayList<>(node.getParameters().size());
        for (Parameter p : node.getParameters()) {
            TypeInfo ti = p.getTypeInfo();
            // Parameter types are normalised the same way as method-reference arguments, through
            // fixFuncParamType.
            params.add(fixFuncParamType(ti.getTypes()));
        }

        G5TypeSet retType;
        G5TypeSet ret;

        if (node.getStatements().size() == 0) {
            ret = VoidG5Type.typeSet();
        } else if (node.getReturnType() != null) {
            // A declared return type that failed to bind makes the whole lambda an error.
            if (node.getReturnType() == TypeInfo.T_ERROR) {
                return TypeInfo.T_ERROR;
            }
            ret = node.getReturnType().getTypes();
        } else {
            G5GenType exp = getExpectedFuncType(node);
            if (exp != null) {
                ret = fixFuncRetType(FuncG5Type.extractRetTypes(exp));
            } else if (node.getStatements().get(0) instanceof LambdaSimpleBody) {
                assert false;
                TypeInfo ti = computeTypes(((LambdaSimpleBody) node.getStatements().get(0)).getExpression());
                if (ti == TypeInfo.T_ERROR) {
                    return TypeInfo.T_ERROR;
                }
                ret = ti.getTypes();
            } else {
                ret = VoidG5Type.typeSet();
            }
        }
        retType = fixFuncRetType(ret);
        // Stores the chosen return type on the lambda; an empty set becomes unknown.
        node.setReturnType(TypeInfo.emptyToUnknown(retType));

        return TypeInfo.typeInfo(FuncG5Type.func(params, retType));
    }

    /**
     * Builds a function type for a method reference. A reference without metadata, or a
     * non-context reference without a type, gives error. A reference that needs an instance gets
     * the instance type as an extra first argument. A constructor reference returns the referenced
     * type; other references return the method's return type, resolved by resolverByRef.
     */
    private TypeInfo getMethodRefType(MethodRef ref) {
        if (ref.getMeta() == null || !ref.isContext() && ref.getType() == null) {
            return TypeInfo.T_ERROR;
        }

        G5GenType expected = getExpectedFuncType(ref);

        IG5Type instanceType = BslBinderUtils.refNeedInstance(ref) ? ref.getType() : null;
        Function<Collection<? extends IG5TypeRef>, Collection<? extends IG5Type>> resolver = resolverByRef(ref);

        G5TypeSet retTypes;
        if (ref.isCtor()) {
            retTypes = ref.getType().asTypeSet();
        } else {
            retTypes = FuncOperations.fixRetType(ref.getMeta(), resolver);
        }

        if (!ref.isExplicitMethodParams()) {
            // The argument count follows the expected function type when there is one; otherwise
            // it is the method's own parameter count.
            int count = expected == null ? ref.getMeta().getParametersCount() : expected.getTypeArgs().size() - 1;
            List<G5TypeSet> argTypes = new ArrayList<>(count);
            if (instanceType != null) {
                argTypes.add(instanceType.asTypeSet());
                // With an expected type, the instance occupies one of the expected argument slots.
                // Example: an expected function of three type arguments (two parameters) for an
                // instance reference gives count 2, reduced to 1, so the arguments are instance
                // then parameter 0.
                if (expected != null) {
                    count--;
                }
            }
            // The count is clamped so no parameter index past the method's own parameters is read.
            if (count > ref.getMeta().getParametersCount()) {
                count = ref.getMeta().getParametersCount();
            }
            for (int i = 0; i < count; i++) {
                G5TypeSet argType = G5TypeSet.typeSet(resolver.apply(ref.getMeta().getParameterTypes(i)));
                argTypes.add(fixFuncParamType(argType));
            }
            return TypeInfo.typeInfo(FuncG5Type.func(argTypes, retTypes));
        } else {
            // With an explicit parameter list the argument types come from the listed type names,
            // after the instance type when one is needed.
            List<G5TypeSet> argTypes = new ArrayList<>(ref.getMethodParams().size());
            if (instanceType != null) {
                argTypes.add(instanceType.asTypeSet());
            }
            for (CompoundTypeName ctn : ref.getMethodParams()) {
                argTypes.add(ctn.getTypeInfo().getTypes());
            }
            return TypeInfo.typeInfo(FuncG5Type.func(argTypes, retTypes));
        }
    }

    public static G5TypeSet fixFuncParamType(Collection<? extends IG5Type> type) {
        return FuncOperations.fixParamType(type);
    }

    public static G5TypeSet fixFuncRetType(Collection<? extends IG5Type> types) {
        return FuncOperations.fixRetType(types);
    }

    /**
     * Picks how a reference's generic types resolve. Static context references from an enum owner
     * to TypeG5Type members resolve against Type-of-enum. Object-context references resolve in the
     * global context, and all others resolve against the referenced type.
     */
    public Function<Collection<? extends IG5TypeRef>, Collection<? extends IG5Type>> resolverByRef(MethodRef ref) {
        MethodScope methScope = getMethodScope();
        if (ref.isStatic() && ref.isContext() && methScope.owner instanceof G5EnumType && ref.getMeta().owner() == TypeG5Type.INSTANCE) {
            IG5Type type = TypeG5Type.of(methScope.owner);
            return refs -> GenericUtils.resolve(type, ref.getGenMethod(), ref.getMeta(), refs);
        } else if (ref.isObjectContext()) {
            return refs -> GenericUtils.typesGC(ref.getGenMethod(), refs);
        } else {
            return refs -> GenericUtils.resolve(ref.getType(), ref.getGenMethod(), ref.getMeta(), refs);
        }
    }

    /**
     * computeValue may store type info on the literal itself; when it does not, the type is read
     * from the literal's value, and a value without a known type gives error.
     */
    private TypeInfo getLiteralTypes(Literal node) {
        computeValue(node);
        if (node.getTypeInfo() == null) {
            IG5Type type = G5Types.tryGetTypeFromObject(node.getValue());
            if (type == null) {
                return TypeInfo.T_ERROR;
            }
            return TypeInfo.typeInfo(type);
        }
        return node.getTypeInfo();
    }

    /**
     * Built-in prefixes are checked first, so an extension type cannot replace one; null when
     * neither table knows the prefix.
     */
    protected G5SimpleType getLiteralType(ICommonResolvableLiteral rl) {
        G5SimpleType type = PREFIX_TO_LITERAL_TYPE.get(rl.getPrefix());
        if (type != null) {
            return type;
        }

        return prefixToLiteralTypeExt.get(rl.getPrefix());
    }

    /**
     * When the source is only undefined the default's type is used alone. Otherwise undefined is
     * removed from the source and the default's type merged in. Example: string|undefined with a
     * number default gives string|number.
     */
    private TypeInfo getDefaultOperatorType(DefaultOperator node) {
        TypeInfo source = computeTypes(node.getSource());
        TypeInfo def = computeTypes(node.getDefault());
        return source.equals(TypeInfo.T_UNDEFINED) ? def : source.removeUndef().merge(def);
    }

    /**
     * Either branch may be taken, so the result is the merge of both branch types.
     */
    private TypeInfo getTernaryOperatorType(TernaryOperator node) {
        return computeTypes(node.getTrueExpression()).merge(computeTypes(node.getFalseExpression()));
    }

    /**
     * Reuses type info already stored on the literal, and stores the computed type so that later
     * calls and computeTypes return the same type object.
     */
    protected final G5GenType getCollectionInitializerType(CollectionInitializer node) {
        if (node.getTypeInfo() != null) {
            return (G5GenType) node.getTypeInfo().getSingleType();
        }
        G5GenType type = getCollectionType(node);
        node.setTypeInfo(TypeInfo.typeInfo(type));
        return type;
    }

    /**
     * Chooses mutability and type arguments for a collection literal. With no forced mutability
     * and no expected type the literal is mutable. With an expected type it is mutable only when
     * some expected type has the mutable Map base (for map literals) or Collection base; otherwise
     * it is read-only. Example: with no expected type, an array literal of a number and a string
     * becomes a mutable array whose argument is the union of those item types.
     */
    private G5GenType getCollectionType(CollectionInitializer node, @Nullable Boolean mutable, TypeInfo decTi) {
        if (mutable == null && !decTi.isTypeSet()) {
            mutable = true;// считаем отсутствие типа за мутабельную коллекцию
        }
        if (mutable == null) {
            mutable = false;

            G5GenTypeSpec baseSpec;
            if (node.getKind() == InitializerKind.MAP) {
                baseSpec = MapG5Type.INSTANCE;
            } else {
                baseSpec = CollectionG5Type.INSTANCE;
            }

            for (IG5Type type : decTi.getTypes()) {
                if (type.getGenericBase(baseSpec) != null) {
                    mutable = true;
                    break;
                }
            }
        }

        // Expected types containing unknown types are discarded, so only the literal's own items
        // can decide its arguments.
        if (IG5Type.hasUnknown(decTi.getTypes())) {
            // ожидаемый тип с неизвестными типами не учитывается
            decTi = TypeInfo.T_ERROR;
        }
        G5GenTypeSpec spec = getCollectionTypeSpec(node, mutable);
        List<? extends Set<? extends IG5Type>> typeArgs = null;
        // Explicit generic arguments win outright: they specialise the spec when their count
        // matches and give a raw type when it does not.
        if (!node.getGenArgs().isEmpty()) {
            List<Set<? extends IG5Type>> typeArgs0 = new ArrayList<>(node.getGenArgs().size());
            for (GenParam arg : node.getGenArgs()) {
                typeArgs0.add(arg.getValue().getTypeInfo().getTypes());
            }
            typeArgs = typeArgs0;
            if (node.getGenArgs().size() == spec.genParamsCount()) {
                return spec.specialize(typeArgs);
            } else {
                return G5GenType.makeRaw(spec);
            }
        }

        // Type arguments come from the context only when the expected types share exactly one
        // Iterable base. A map literal takes them from that base's KeyAndValue element type, and
        // other literals take the base's arguments directly.
        if (decTi.isTypeSet()) {
            Set<G5GenType> bases = new HashSet<>();
            for (IG5Type type : decTi.getTypes()) {
                G5GenType base = type.getGenericBase(IterableG5Type.INSTANCE);
                if (base != null) {
                    bases.add(base);
                }
            }
            if (bases.size() == 1) {
                G5GenType base = Iterables.getOnlyElement(bases);

                if (node.getKind() == InitializerKind.MAP) {
                    if (base.typeArg(0).size() == 1) {
                        IG5Type kav = Iterables.getOnlyElement(base.typeArg(0));
                        if (kav.getSpec() == KeyAndValueG5Type.INSTANCE) {
                            typeArgs = ((G5GenType) kav).getTypeArgs();
                        }
                    }
                } else {
                    typeArgs = base.getTypeArgs();
                }
            }
        }
        // Context arguments of the wrong arity, such as one element type for a two-argument map
        // spec, are dropped and the arguments are inferred from the items instead.
        if (typeArgs != null && spec.genParamsCount() != typeArgs.size()) {
            typeArgs = null;
        }

        if (typeArgs == null || StreamSupport.stream(typeArgs).anyMatch(args -> IG5Type.hasUnknown(args))) {
            // Literals being bound get a raw type, and their items are not typed here.
            if (bindingCollectionLiterals.contains(node)) {
                return G5GenType.makeRaw(spec);
            }

            if (node.getKind() == InitializerKind.MAP) {
                // A side counts as typed by context only when its argument set is non-empty; an
                // empty side is inferred from the items.
                boolean typedKey = typeArgs != null && !typeArgs.get(0).isEmpty();
                boolean typedValue = typeArgs != null && !typeArgs.get(1).isEmpty();

                Set<TypeInfo> keyTypes;
                Set<TypeInfo> valueTypes;

                // Separate sets for keys and values, seeded identically by initTypes.
                keyTypes = initTypes(node, decTi);
                valueTypes = initTypes(node, decTi);

                for (int i = 0; i < node.getParams().size(); i++) {
                    // Map items alternate key, value, key, value, so even positions are keys and
                    // odd positions values.
                    if (i % 2 == 0) {
                        if (!typedKey) {
                            keyTypes.add(computeTypes(node.getParams().get(i)));
                        }
                    } else {
                        if (!typedValue) {
                            valueTypes.add(computeTypes(node.getParams().get(i)));
                        }
                    }
                }

                typeArgs = Arrays.asList(typedKey ? typeArgs.get(0) : getUnionType(keyTypes),
                        typedValue ? typeArgs.get(1) : getUnionType(valueTypes));
                // Records which arguments came from the items, not from the context.
                node.setType0ComputedFromItems(!typedKey);
                node.setType1ComputedFromItems(!typedValue);
            } else {

                Set<TypeInfo> types;

                // Every item contributes its type, and getUnionType joins them into the single
                // element argument.
                types = initTypes(node, decTi);

                for (Expression item : node.getParams()) {
                    types.add(computeTypes(item));
                }
                typeArgs = Collections.singletonList(getUnionType(types));
                node.setType0ComputedFromItems(true);
            }
        }
        // A last arity check against the spec, so specialize is only called with a matching
        // argument count.
        if (spec.genParamsCount() != typeArgs.size()) {
            return G5GenType.makeRaw(spec);
        }
        return spec.specialize(typeArgs);
    }

    /**
     * An empty literal with an expected type starts from Object|undefined so it still gets an
     * element type. That singleton set is never added to, because the item loop has nothing to
     * iterate.
     */
    private Set<TypeInfo> initTypes(CollectionInitializer coll, TypeInfo decTi) {
        if (coll.getParams().isEmpty() && decTi.isTypeSet()) {
            return Collections.singleton(TypeInfo.T_OBJECT_UNDEF);
        }
        return new HashSet<>();
    }

    /**
     * Joins item types into one set. No items gives an empty set. Any item typed error or unknown
     * also gives an empty set, so one bad item does not produce a partial element type. Void is
     * removed, so void items add nothing.
     */
    private G5TypeSet getUnionType(Set<TypeInfo> types) {
        if (types.isEmpty()) {
            return G5TypeSet.emptyTypeSet();
        }

        Set<IG5Type> result = new HashSet<>();
        for (TypeInfo t : types) {
            if (t.isErrorOrUnknown()) {
                return G5TypeSet.emptyTypeSet();
            }
            result.addAll(t.getTypes());
        }

        result.remove(VoidG5Type.INSTANCE);

        return G5TypeSet.typeSet(result);
    }

    /**
     * Each literal kind maps to its mutable or read-only collection spec; an unexpected kind
     * throws IllegalArgumentException.
     */
    private static G5GenTypeSpec getCollectionTypeSpec(CollectionInitializer node, boolean mutable) {
        switch (node.getKind()) {
            case ARRAY:
                return mutable ? ArrayG5Type.INSTANCE : ReadableArrayG5Type.INSTANCE;

            case SET:
                return mutable ? SetG5Type.INSTANCE : ReadableSetG5Type.INSTANCE;

            case MAP:
                return mutable ? MapG5Type.INSTANCE : ReadableMapG5Type.INSTANCE;

            default:
                throw new IllegalArgumentException(node.getKind() + "");
        }
    }

    /**
     * A type name that bound to nothing gives error.
     */
    private static TypeInfo fromType(@Nullable IG5Type type) {
        if (type == null) {
            return TypeInfo.T_ERROR;
        }
        return TypeInfo.typeInfo(type);
    }

    /**
     * Creates the inner map on first use; registering the same pair twice keeps the later result.
     */
    private static void addOperationTypes(
            Map<TypeInfo, Map<TypeInfo, TypeInfo>> operationRegistry,
            TypeInfo op1,
            TypeInfo op2,
            TypeInfo result) {
        Maps.computeIfAbsent(operationRegistry, op1, k -> new HashMap<>()).put(op2, result);
    }

    /**
     * Reads the expected type first; mutability is forced to read-only inside module constants and
     * annotations and otherwise left for the expected type to decide.
     */
    private G5GenType getCollectionType(CollectionInitializer node) {
        TypeInfo ti = getExpectedType(node);

        // литералы в константах модуля и в аннотациях неизменяемые
        Boolean mutable = null;
        if (AstUtil.getContainerOfType(node, ModuleConst.class) != null) {
            mutable = false;
        } else if (AstUtil.getContainerOfType(node, Annotation.class) != null) {
            mutable = false;
        }

        return getCollectionType(node, mutable, ti);
    }

    /**
     * Returns error when the same node is already being inferred further up the call stack, so
     * circular expectations, for example between a literal and the context that types it, end
     * instead of recursing without bound.
     */
    TypeInfo getExpectedType(AstNode node) {
        // защита от рекурсивного вывода типа
        if (typeInferenceSet.contains(node)) {
            return TypeInfo.T_ERROR;
        }
        typeInferenceSet.add(node);

        TypeInfo ti = getExpectedTypeInt(node);

        typeInferenceSet.remove(node);

        return ti;
    }

    /**
     * Finds what the node's context expects; error means no expectation. The container decides: a
     * declaration's declared type, the left side of an assignment, the return type of the
     * enclosing method or lambda, the parameter type of an argument, an index's key type, a
     * collection's element type, a cast target or a lambda's return type.
     */
    private TypeInfo getExpectedTypeInt(AstNode node) {
        AstNode container = (AstNode) node.eContainer();

        // для инициализатора берется его собственный контейнер
        if (container instanceof LiteralInitializer) {
            container = (AstNode) container.eContainer();
        }

        if (container instanceof VariableDeclaration) {
            VariableDeclaration dec = (VariableDeclaration) container;
            // The declared type is bound silently before its type info is read, since the
            // declaration may not have been bound yet.
            bindTypes(dec.getTypes(), false);
            return dec.getTypes() != null ? dec.getTypes().getTypeInfo() : TypeInfo.T_ERROR;
        } else if (node.eContainmentFeature() == ModelPackage.Literals.ASSIGN_EXPRESSION__RIGHT) {
            // The right side of an assignment expects whatever type the target has.
            AssignExpression ss = (AssignExpression) container;
            return computeTypes(ss.getLeft());
        } else if (node.eContainmentFeature() == ModelPackage.Literals.RETURN_STATEMENT__EXPRESSION) {
            // Return statements expect the enclosing method's declared return types, or the return
            // part of the function type expected for an enclosing lambda.
            CodeContainer cc = AstUtil.getContainerOfType(container, CodeContainer.class);
            if (cc instanceof Method) {
                ICompileTimeMetaMethod meta = ((Method) cc).getMethod();
                if (meta == null) {
                    return TypeInfo.T_ERROR;
                }
                Collection<? extends IG5Type> retExp = GenericUtils.typesUser(meta.getReturnTypes());
                return TypeInfo.emptyToUnknown(retExp);
            } else if (cc instanceof Lambda) {
                TypeInfo type = getExpectedType(cc);
                G5GenType ftype = getFuncType(type.getTypes(), ((Lambda) cc).getParameters().size());
                if (ftype == null) {
                    return TypeInfo.T_ERROR;
                }
                return TypeInfo.emptyToError(FuncG5Type.extractRetTypes(ftype));
            }
        }

        // An argument expects the union of its parameter's types across the overloads that fit the
        // call. The arguments are marked as still being computed, so overload selection does not
        // try to type the argument being inferred.
        if (node.eContainmentFeature() == ModelPackage.Literals.NAMED_PARAM__VALUE) {
            NamedParam param = (NamedParam) node.eContainer();
            ParamsContainer paramsContainer = (ParamsContainer) param.eContainer();
            OverloadsManager.ArgsInfo argTypes = OverloadsManager.ArgsInfo.computing(paramsContainer.size());

            EObject invContainer = paramsContainer.eContainer();
            if (invContainer instanceof StaticMethodInvocation) {
                Overloads<? extends ICompileTimeMetaMethod> overloads;

                StaticMethodInvocation inv = (StaticMethodInvocation) invContainer;
                // A call without a usable name has no overloads to consult.
                if (AstUtil.isNullOrEmptyFN((IFullNamedElement) inv.getPrefix())) {
                    return TypeInfo.T_ERROR;
                }

                IPName pname = inv.getPrefix().asName();
                IName name = resolveName(pname);
                // The call's own expected type narrows the overloads by return type; it may be
                // null when the call's context expects nothing.
                G5TypeSet expectedRetType = getExpectedType(inv).getTypesOrNull();

                List<G5TypeSet> genArgs = bindGenArgs(inv);
                overloads = resolveContextMethod(name, genArgs, expectedRetType, argTypes, false);

                // When no visible method matches, the name may be a variable holding a function.
                // Only a positional argument then takes the parameter type at its position in the
                // function type.
                if (overloads.isEmptyVisible()) {
                    ICompileTimeMetaProperty var = findVar(name);
                    if (var != null && param.getName() == null) {
                        G5GenType type = getFuncType(GenericUtils.typesGC(null, var.getTypes()), inv.getParams().size());
                        if (type == null) {
                            return TypeInfo.T_ERROR;
                        }
                        return TypeInfo
                                .emptyToUnknown(FuncG5Type.extractParamTypes(type, BslModelUtils.getParamIndex(paramsContainer, param)));
                    }
                    return TypeInfo.T_ERROR;
                }
                BiFunction<Overloads.Overload<? extends IParameterCollection>, Collection<? extends IG5TypeRef>, Collection<? extends IG5Type>> resolver;
                // Global-context overloads resolve generics without an owner type; the others
                // resolve against the type that owns the overload.
                if (overloads.isGlobalContext()) {
                    resolver = (overload, refs) -> GenericUtils.typesGC(overload.genericInfo, refs);
                } else {
                    resolver = (overload, refs) -> GenericUtils.resolve(overload.type, overload.genericInfo, overload.overload, refs);
                }
                return getTypeInfoFromOverloads(overloads, paramsContainer, param, resolver);
            } else if (invContainer instanceof CreatorInvocation) {
                CreatorInvocation ci = (CreatorInvocation) invContainer;
                if (ci.getTypeName() == null) {
                    return TypeInfo.T_ERROR;
                }
                IG5Type type = ci.getTypeName().getG5Type();
                if (type == null) {
                    return TypeInfo.T_ERROR;
                }
                // A constructor argument consults the referenced type's constructors, resolving
                // generics against that type.
                Overloads<IMetaConstructor> overloads = OverloadsManager.findCtor(type, getMetaObject(type, ci.getTypeName()), argTypes);
                return getTypeInfoFromOverloads(overloads, paramsContainer, param, (overload, refs) -> GenericUtils.resolve(type, null,
                        ((Overloads.Overload<IMetaConstructor>) overload).overload, (Collection<? extends IG5TypeRef>) refs));
            } else if (invContainer instanceof DynamicMethodInvocation) {
                Overloads<? extends ICompileTimeMetaMethod> overloads;

                DynamicMethodInvocation dmi = (DynamicMethodInvocation) invContainer;
                if (AstUtil.isNullOrEmptyFN(dmi.getName())) {
                    return TypeInfo.T_ERROR;
                }

                IPName pname = dmi.getName().asName();

                G5TypeSet expectedRetType = getExpectedType(dmi).getTypesOrNull();

                List<G5TypeSet> genArgs = bindGenArgs(dmi);

                // Member calls look up overloads by source kind: global access searches the global
                // methods, an instance source searches its types, and a static source uses the
                // type held as the source's value.
                if (dmi.getSource() instanceof GlobalAccess) {
                    IName name = resolveName(pname);
                    overloads = findGlobalMethods(name, genArgs, expectedRetType, argTypes);
                } else if (!dmi.isStatic()) {
                    TypeInfo sourceTypes = getTypeIfCanAccessMembersOrCommonsBase(dmi.getSource());
                    if (sourceTypes.isErrorOrUnknown()) {
                        return TypeInfo.T_ERROR;
                    }
                    overloads = OverloadsManager.findCtMethod(sourceTypes.getTypes(), t -> getMetaObject(t, dmi.getSource()),
                            t -> typeContext(t), OverloadsManager.MethodSource.meth(NamespaceUtils.getName(pname)), genArgs, expectedRetType,
                            argTypes, getMethodScope().owner);
                } else {
                    IG5Type type = (IG5Type) dmi.getSource().getValue();
                    ICompileTimeMetaObject mo = getMetaObject(type, dmi.getSource());
                    overloads = OverloadsManager.findCtMethod(type, mo, OverloadsManager.MethodSource.staticMeth(NamespaceUtils.getName(pname)),
                            genArgs, expectedRetType, argTypes, getMethodScope().owner, typeContext(type));
                    // With no visible static method, the name may be a visible static property
                    // holding a function; a positional argument then takes its parameter type from
                    // that function type.
                    if (overloads.isEmptyVisible()) {
                        ICompileTimeMetaProperty prop = mo.findPermanentMetaProperty(NamespaceUtils.getName(pname));
                        ICompileTimeMetaProperty availableProp = BslVisibilityUtils.filter(getMethodScope().owner, prop, typeContext(type));
                        if (availableProp != null) {
                            Collection<? extends IG5Type> pTypes = GenericUtils.resolve(type, null, availableProp, availableProp.getTypes());
                            G5GenType ftype = getFuncType(pTypes, dmi.getParams().size());
                            if (ftype != null && param.getName() == null) {
                                return TypeInfo
                                        .emptyToUnknown(FuncG5Type.extractParamTypes(ftype, BslModelUtils.getParamIndex(paramsContainer, param)));
                            }
                            return TypeInfo.T_ERROR;
                        }
                    }
                }
                return getTypeInfoFromOverloads(overloads, paramsContainer, param,
                        (overload, refs) -> GenericUtils.resolve(overload.type, overload.genericInfo, overload.overload, refs));
            }
        }

        // An index expects the key types of the source's index operator; an unknown or error
        // source passes through unchanged.
        if (node.eContainmentFeature() == ModelPackage.Literals.INDEX_ACCESS__INDEX) {
            IndexAccess ia = (IndexAccess) container;
            TypeInfo sourceTypes = computeTypes(ia.getSource());
            if (unknownOrError(sourceTypes)) {
                return sourceTypes;
            }
            IndexInfo info = getIndexInfo(computeTypes(ia.getSource()), ia);
            if (info == null) {
                return TypeInfo.T_ERROR;
            }
            return TypeInfo.emptyToUnknown(info.keyTypes);
        }

        // A collection item expects the literal's element type. Map items alternate, so the parity
        // of the item's position picks the key or value argument. Example: the item at position 2
        // is a key and uses argument 0.
        if (node.eContainmentFeature() == ModelPackage.Literals.COLLECTION_INITIALIZER__PARAMS) {
            CollectionInitializer ci = (CollectionInitializer) container;
            TypeInfo types = computeTypes(ci);
            if (!types.isSingle()) {
                return TypeInfo.T_ERROR;
            }
            G5GenType type = (G5GenType) types.getSingleType();
            if (ci.getKind() == InitializerKind.ARRAY || ci.getKind() == InitializerKind.SET) {
                return TypeInfo.emptyToUnknown(type.typeArg(0));
            } else if (ci.getKind() == InitializerKind.MAP) {
                int indx = ci.getParams().indexOf(node);
                return TypeInfo.emptyToUnknown(type.typeArg(indx % 2));
            }
            throw new IllegalStateException(ci.getKind().toString());
        }

        // These positions pass the expectation through: ternary branches, a default operand and
        // the source of an insistent operator expect what their container expects.
        if (container instanceof TernaryOperator || node.eContainmentFeature() == ModelPackage.Literals.DEFAULT_OPERATOR__DEFAULT
                || node.eContainmentFeature() == ModelPackage.Literals.INSISTENT_OPERATOR__SOURCE) {
            return getExpectedType(container);
        }

        // The source of a cast expects the cast's target type, or nothing when the target is
        // missing.
        if (node.eContainmentFeature() == ModelPackage.Literals.CAST_EXPRESSION__SOURCE) {
            CompoundTypeName types = ((CastExpression) container).getTypes();
            return types == null ? TypeInfo.T_ERROR : types.getTypeInfo();
        }

        // The expression of a simple lambda body expects the return part of the lambda's expected
        // function type.
        if (node.eContainer() instanceof LambdaSimpleBody) {
            Lambda lambda = (Lambda) node.eContainer().eContainer();
            TypeInfo type = getExpectedType(lambda);
            G5GenType ftype = getFuncType(type.getTypes(), lambda.getParameters().size());
            if (ftype == null) {
                return TypeInfo.T_ERROR;
            }
            return TypeInfo.emptyToError(FuncG5Type.extractRetTypes(ftype));
        }

        return TypeInfo.T_ERROR;
    }

    /**
     * Partially qualified names are resolved through the module's namespace context and registry;
     * other names are returned as plain names.
     */
    protected IName resolveName(IPName pname) {
        return pname instanceof PQName ?
                options.nsContext.resolve(this.options.nsRegistry, (PQName) pname) : (Name) pname;
    }

    /**
     * A named argument finds its index in the signature by name, which can give -1 when the
     * signature has no such parameter; a positional argument uses its position in the call.
     */
    private int getArgIndex(IParameterCollection signature, ParamsContainer container, NamedParam param) {
        if (param.getName() != null) {
            return signature.getParamIndex(param.getName());
        }
        return BslModelUtils.getParamIndex(container, param);
    }

    private @Nullable ICompileTimeMetaProperty findVar(IName name) {
        return name instanceof QName ? findVar((QName) name) : findVar((Name) name);
    }

    /**
     * Looks only in the current scope's variables; no global lookup happens for plain names.
     */
    private @Nullable ICompileTimeMetaProperty findVar(Name name) {
        VariableDeclaration local = currentScope().findVariable(name.getName());
        if (local != null) {
            return local.getProperty();
        }

        return null;
    }

    /**
     * A name qualified by the module's own namespace is tried as a local first. After that exactly
     * one visible global property must match; none or several give null.
     */
    private @Nullable ICompileTimeMetaProperty findVar(QName name) {
        if (options.moduleName.namespace.hasValue(name.getNamespace())) {
            ICompileTimeMetaProperty local = findVar(new Name(name.getName()));
            if (local != null) {
                return local;
            }
        }

        List<IGcCtMetaProperty> available = filterGlobalProperties(getGlobalProperties(name), name.getNsAvailability());
        if (available.size() == 1) {
            return (ICompileTimeMetaProperty) available.get(0);
        }
        return null;
    }

    /**
     * Unions the parameter types at the argument's index across the checked overloads. The most
     * common overload is added too when it has no generic bound or condition problems and is not
     * already included. wasAny separates two outcomes: if some overload has the parameter but
     * nothing resolves, the result is unknown; if no overload has the parameter, the result is
     * error.
     */
    private TypeInfo getTypeInfoFromOverloads(
            Overloads<? extends IParameterCollection> overloads,
            ParamsContainer container,
            NamedParam param,
            BiFunction<Overloads.Overload<? extends IParameterCollection>, Collection<? extends IG5TypeRef>, Collection<? extends IG5Type>> resolver) {
        Collection<? extends Overloads.Overload<? extends IParameterCollection>> candidates = overloads.getChecked();
        Overloads.MostCommon<? extends IParameterCollection> mostCommon = overloads.getMostCommon();
        if (mostCommon != null && mostCommon.getDiagnostic().genArgWrongBounds.isEmpty()
                && mostCommon.getDiagnostic().conditionRestrictions.isEmpty() && !candidates.contains(mostCommon.getValue())) {
            candidates = G5Collections.concat(candidates, Collections.singletonList(mostCommon.getValue()));
        }
        G5TypeSet.G5TypeSetBuilder types = G5TypeSet.builder();
        boolean wasAny = false;
        for (Overloads.Overload<? extends IParameterCollection> overload : candidates) {
            int argIndx = getArgIndex(overload.overload, container, param);
            // Overloads with fewer parameters than the argument's index, or without the named
            // parameter, are skipped.
            if (argIndx != -1 && overload.overload.getParametersCount() > argIndx) {
                wasAny = true;
                Collection<? extends IG5Type> resolved = resolver.apply(overload, overload.overload.getParameterTypes(argIndx));
                if (resolved.isEmpty()) {
                    continue;
                }
                types.addAll(resolved);
            }
        }
        if (wasAny) {
            return TypeInfo.emptyToUnknown(types.build());
        } else {
            return TypeInfo.emptyToError(types.build());
        }
    }

    /**
     * Null from the binder means members of this type cannot be accessed, which is reported to
     * callers as error.
     */
    private TypeInfo getTypeIfCanAccessMembers(Expression expression) {
        TypeInfo result = BslBinderUtils.getTypeIfCanAccessMembers(computeTypes(expression));
        if (result == null) {
            return TypeInfo.T_ERROR;
        }
        return result;
    }

    private TypeInfo getTypeIfCanAccessMembersOrCommonsBase(Expression expression) {
        return BslBinderUtils.getTypeIfCanAccessMembersOrCommonsBase(computeTypes(expression));
    }

    /**
     * Фильтрует глобальные свойства по доступности пространства имен в контексте модуля.
     */
    protected List<IGcCtMetaProperty> filterGlobalProperties(List<IGcCtMetaProperty> props, INamespaceContext.NsAvailability availability) {
        return BslVisibilityUtils.filterQNamed(props, availability, moduleContext());
    }

    /**
     * Gathers matches from every attached object, so several globals with the same plain name can
     * all be returned for namespace filtering.
     */
    protected List<IGcCtMetaProperty> getGlobalProperties(Name name) {
        List<IGcCtMetaProperty> allCandidates = new ArrayList<>(1);
        for (IGcCtMetaObject metaObj : attached) {
            Collection<? extends IGcCtMetaProperty> props = metaObj.findGlobalMetaProperty(name);
            allCandidates.addAll(props);
        }

        return allCandidates;
    }

    /**
     * A qualified name is looked up in attached objects in order, and the first match ends the
     * search.
     */
    protected List<IGcCtMetaProperty> getGlobalProperties(QName name) {
        for (IGcCtMetaObject metaObj : attached) {
            IGcCtMetaProperty prop = metaObj.findGlobalMetaProperty(name);
            if (prop != null) {
                return Collections.singletonList(prop);
            }
        }
        return Collections.emptyList();
    }

    protected Overloads<? extends ICompileTimeMetaMethod> findGlobalMethods(
            IName name,
            List<G5TypeSet> genArgs,
            G5TypeSet expectedRetType,
            OverloadsManager.ArgsInfo argsInfo) {
        return name instanceof QName
                ? findGlobalMethodsByQName((QName) name, genArgs, expectedRetType, argsInfo)
                : findGlobalMethodsByName((Name) name, genArgs, expectedRetType, argsInfo);
    }

    /**
     * Gathers every attached method with the qualified name, then lets overload resolution filter
     * them by namespace availability, generic arguments, expected return type and arguments in the
     * module context.
     */
    protected Overloads<? extends ICompileTimeMetaMethod> findGlobalMethodsByQName(
            QName name,
            List<G5TypeSet> genArgs,
            G5TypeSet expectedRetType,
            OverloadsManager.ArgsInfo argsInfo) {
        List<IGcCtMetaMethod> allCandidates = new ArrayList<>(1);
        for (IGcCtMetaObject mo : attached) {
            Collection<? extends IGcCtMetaMethod> meths = mo.findGlobalMetaMethod(name);
            allCandidates.addAll(meths);
        }
        return OverloadsManager.findGcCtMethod(
                OverloadsManager.GcMethodSource.meths(allCandidates),
                name.getNsAvailability(),
                genArgs,
                expectedRetType,
                argsInfo,
                moduleContext());
    }

    /**
     * Same gathering and resolution as for qualified names, keyed by the plain name.
     */
    protected Overloads<? extends ICompileTimeMetaMethod> findGlobalMethodsByName(
            Name name,
            List<G5TypeSet> genArgs,
            G5TypeSet expectedRetType,
            OverloadsManager.ArgsInfo argsInfo) {
        List<IGcCtMetaMethod> allCandidates = new ArrayList<>(1);
        for (IGcCtMetaObject mo : attached) {
            Collection<? extends IGcCtMetaMethod> meths = mo.findGlobalMetaMethod(name);
            allCandidates.addAll(meths);
        }
        return OverloadsManager.findGcCtMethod(
                OverloadsManager.GcMethodSource.meths(allCandidates),
                name.getNsAvailability(),
                genArgs,
                expectedRetType,
                argsInfo,
                moduleContext());
    }

    /**
     * Gathers the permanent methods with the simple name from each given meta object and resolves
     * them as context methods, with the current owner deciding visibility.
     */
    protected Overloads<ICompileTimeMetaMethod> findContextMethods(
            List<? extends ICompileTimeMetaObject> metaObjs,
            Name name,
            List<G5TypeSet> genArgs,
            G5TypeSet expectedRetType,
            OverloadsManager.ArgsInfo argsInfo,
            INamespaceContext namespaceContext) {
        List<ICompileTimeMetaMethod> allCandidates = new ArrayList<>(1);
        for (ICompileTimeMetaObject mo : metaObjs) {
            Collection<? extends ICompileTimeMetaMethod> meths = mo.findPermanentMetaMethod(name.getName());
            allCandidates.addAll(meths);
        }

        return OverloadsManager.findCtContextMethod(null, OverloadsManager.MethodSource.meths(name.getName(), allCandidates), genArgs,
                expectedRetType, argsInfo, getMethodScope().owner, namespaceContext);
    }

    /**
     * The combined index operator of every type in a source set: read-only if any operator is,
     * with the key types and value types merged by getIndexInfo.
     */
    static final class IndexInfo {
        final boolean isReadOnly;
        final G5TypeSet keyTypes;
        final G5TypeSet valueTypes;

        IndexInfo(boolean isReadOnly, G5TypeSet keyTypes, G5TypeSet valueTypes) {
            this.isReadOnly = isReadOnly;
            this.keyTypes = keyTypes;
            this.valueTypes = valueTypes;
        }
    }

    /**
     * Combines the index operators of every type in the source. Callers must filter out unknown
     * and error sources first. A source that is only undefined, any type without an index
     * operator, or key types with no common part gives null. Key types are narrowed by truncate.
     * Value types are narrowed too when the access is an assignment target, since a write must fit
     * every type. For reads they are unioned, but an empty side makes the union empty.
     */
    @Nullable
    protected IndexInfo getIndexInfo(TypeInfo sourceTypes, IndexAccess node) {
        // NB: возвращает IndexInfo даже в случае пустых типов
        assert !unknownOrError(sourceTypes);

        if (sourceTypes == TypeInfo.T_UNDEFINED) {
            return null;
        }
        G5TypeSet sourceTypeSet = sourceTypes.getTypes();

        G5TypeSet keyTypes = null;
        G5TypeSet valueTypes = null;
        boolean isReadonly = false;
        boolean isTargetOfAssignment = AstUtil.isTargetOfAssignment(node);

        for (IG5Type type : sourceTypeSet) {
            // Undefined members are skipped here; the insistent and safe-navigation rules deal
            // with them.
            if (type == UndefinedG5Type.INSTANCE) {
                continue;
            }
            ICompileTimeMetaObject mo = getMetaObject(type, node.getSource());
            IndexOperatorInfo indexInfo = mo.getIndexOperatorInfo();
            if (indexInfo == null) {
                return null;
            }
            isReadonly = isReadonly || indexInfo.isReadOnly();

            G5TypeSet key = G5TypeSet.typeSet(GenericUtils.resolve(type, null, indexInfo, indexInfo.getKeyTypes()));
            keyTypes = truncate(keyTypes, key);
            if (keyTypes == null) {
                return null;
            }

            G5TypeSet value = G5TypeSet.typeSet(GenericUtils.resolve(type, null, indexInfo, indexInfo.getValueTypes()));
            if (valueTypes == null) {
                valueTypes = value;
            } else if (isTargetOfAssignment) {
                valueTypes = truncate(valueTypes, value);
                if (valueTypes == null) {
                    return null;
                }
            } else if (!valueTypes.isEmpty() && !value.isEmpty()) {
                valueTypes = valueTypes.union(value);
            } else {
                valueTypes = G5TypeSet.emptyTypeSet();
            }
        }
        return new IndexInfo(isReadonly, keyTypes, valueTypes);
    }

    /**
     * Keeps the truncator's types that can be assigned to the truncated set; null input adopts the
     * truncator whole. Example: truncated {A} and truncator {A, B} with only A assignable give
     * {A}. An empty result gives null, meaning the two types share no usable part.
     */
    protected @Nullable G5TypeSet truncate(@Nullable G5TypeSet truncated, G5TypeSet truncator) {
        if (truncated == null) {
            return truncator;
        }

        G5TypeSet.G5TypeSetBuilder sb = G5TypeSet.builder();
        for (IG5Type type : truncator) {
            if (type.canBeAssignedTo(truncated)) {
                sb.add(type);
            }
        }
        G5TypeSet result = sb.build();
        if (result.isEmpty()) {
            return null;
        }
        return result;
    }

    /**
     * Binds each generic argument silently, in order; a call without generic arguments gets an
     * empty list.
     */
    protected List<G5TypeSet> bindGenArgs(MethodInvocation<?> inv) {
        if (inv.getGenParams().isEmpty()) {
            return Collections.emptyList();
        }
        List<G5TypeSet> result = new ArrayList<>(inv.getGenParams().size());

        for (GenParam arg : inv.getGenParams()) {
            result.add(bindTypes(arg.getValue(), false));
        }

        return result;
    }

    protected boolean thisAllowed() {
        // объект доступен только при наличии владельца и вне статического метода
        MethodScope methScope = getMethodScope();
        if (methScope.owner == null)
            return false;

        return !inStaticMethod();
    }

    /**
     * The module context has no method, so it never counts as static; a method counts as static
     * only when it is static and has an owner type.
     */
    protected boolean inStaticMethod() {
        if (methContext().method == null) {
            return false;
        }
        MethodScope methScope = getMethodScope();
        return methContext().method.isStatic() && methScope.owner != null;
    }

    /**
     * Diagnostics are passed to the shared collector unchanged.
     */
    protected void error(String message, AstNode node) {
        diagnosticsCollector.error(message, node);
    }

    protected void error(String message, AstNode node, DiagnosticCode code) {
        diagnosticsCollector.error(message, node, code);
    }

    protected void error(String message, AstNode node, INode textNode, DiagnosticCode code) {
        diagnosticsCollector.error(message, node, textNode, code);
    }

    protected void warning(String message, AstNode node) {
        diagnosticsCollector.warning(message, node);
    }

    protected void warning(String message, AstNode node, DiagnosticCode code) {
        diagnosticsCollector.warning(message, node, code);
    }

    protected void warning(String message, AstNode node, INode textNode, DiagnosticCode code) {
        diagnosticsCollector.warning(message, node, textNode, code);
    }

    abstract MethodScope getMethodScope();

    abstract ICompileTimeMetaObject getMetaObject(IG5Type type, AstNode node);

    abstract ICompileTimeMetaObject getMetaObject(G5TypeSpec spec, AstNode node);

    abstract IStructureLayout getLayout(IG5StructuralType type);

    /**
     * The top of the context stack; the module context is the bottom entry and is never removed by
     * code shown here.
     */
    protected MethodContext methContext() {
        return methContextStack.getLast();
    }

    protected LambdaContext lambdaContext() {
        return methContext().lambdas.getLast();
    }

    protected VariableScope currentScope() {
        return methContext().scope;
    }

    abstract INamespaceContext moduleContext();

    abstract INamespaceContext typeContext(@Nullable IG5Type type);

    /**
     * Matches on owner and name term only, so every overload with that name on the same owner
     * counts as the standard method; the assertion requires the reference method to belong to a
     * standard owner.
     */
    protected boolean isStdMethEquals(ICompileTimeMetaMethod stdMeth, ICompileTimeMetaMethod meth) {
        assert stdMeth.owner().isStd();
        return Objects.equals(stdMeth.owner(), meth.owner()) && stdMeth.getNameTerm().equals(meth.getNameTerm());
    }

    abstract void bindType(ITypeName typeName, boolean reportErrors);

    abstract G5TypeSet bindTypes(@Nullable CompoundTypeName types, boolean reportErrors);

    abstract Overloads<? extends ICompileTimeMetaMethod> resolveContextMethod(
            IName name,
            List<G5TypeSet> genArgs,
            G5TypeSet expectedRetType,
            OverloadsManager.ArgsInfo argsInfo,
            boolean reportErrors);
}
