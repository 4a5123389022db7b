/*
 * Static helpers for binding an xBSL syntax model. They clear bindings and recomputed transient
 * EMF features from a module tree, find resolvable literals by source position, and resolve local
 * or environment type specs into compile-time meta objects. They also check type compatibility,
 * including whether two types can share an inheritor under generic parameter rules, and answer
 * assorted AST questions. Clearing runs clearModule or clearModuleItem, then
 * clearEObjectRecursively, needClean, clearEObjectRecursivelyForce and clearEObject, all sharing
 * one per-EClass cache of cleanable features. Resolvable literals are collected once per
 * ModuleItem and stored on the item, where both clearing and position lookup read them.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5ConditionalType;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.G5TypeVariableChain;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.annotations.RuG5Annotation;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.G5GenStructSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.TypePresentationUtils;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.MetaObjectHierarchyBuilder;
import com.e1c.g5rt.xbsl.engine.util.BslPresentationUtils;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AssignOperation;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.BslType;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.ICommonResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.IResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.Literal;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Module;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import java8.util.Maps;
import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xtext.nodemodel.ICompositeNode;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.util.LineAndColumn;

/**
 * Non-instantiable holder of static methods; its only mutable state is the concurrent per-EClass
 * feature cache, so calls from several threads share computed feature lists.
 */
public final class BslBinderUtils {

    /**
     * Immutable set of eight simple types; lookups use the types' equals, and the set cannot be
     * modified at run time.
     */
    public static final Set<G5SimpleType> TYPES_WITH_RESOLVABLE_LITERALS = ImmutableSet.of(
            UuidG5Type.INSTANCE,
            DateTimeG5Type.INSTANCE,
            DateG5Type.INSTANCE,
            TimeG5Type.INSTANCE,
            InstantG5Type.INSTANCE,
            TimeZoneG5Type.INSTANCE,
            BytesG5Type.INSTANCE,
            VersionG5Type.INSTANCE
    );

    /**
     * An item counts as bound when its binding slot is non-null: the method for Method, the type
     * for BslObject and BslEnum, the property for ModuleConst; any other ModuleItem subclass
     * throws IllegalArgumentException naming its class.
     */
    public static boolean isBinded(ModuleItem item) {
        if (item instanceof Method) {
            return ((Method) item).getMethod() != null;
        }
        if (item instanceof BslObject) {
            return (((BslObject) item).getType() != null);
        }
        if (item instanceof BslEnum) {
            return ((BslEnum) item).getType() != null;
        }
        if (item instanceof ModuleConst) {
            return ((ModuleConst) item).getProperty() != null;
        }
        throw new IllegalArgumentException(item.getClass().toString());
    }

    /**
     * Если элемент не будет содержать биндинги или повторно вычисляемые поля,
     * то нет нужды обходить его рекурсивно
     */
    private static boolean needClean(EObject item) {
        // A literal that cannot be resolved carries no binding, so neither it nor its children are
        // visited.
        if (item instanceof Literal && !(item instanceof IResolvableLiteral)) {
            return false;
        }
        // Literal initializers are always descended into, whatever their own features hold.
        if (item instanceof LiteralInitializer) {
            return true;
        }
        if (item instanceof Expression expr) {
            // The prefix expression of a method invocation is always descended into, even when its
            // own cleanable features are all at their defaults.
            if (expr.eContainingFeature() == ModelPackage.Literals.METHOD_INVOCATION__PREFIX) {
                return true;
            }
            // Any other expression is descended into only when some cleanable feature differs from
            // its default; otherwise its children are not visited at all.
            return hasAnyNonDefaultTransient(item);
        }
        // A Method is excluded here and is judged by the ModuleItem branch below.
        if (item instanceof Block && !(item instanceof Method)) {
            return hasAnyNonDefaultTransient(item);
        }
        if (item instanceof ModuleItem) {
            return hasAnyNonDefaultTransient(item);
        }
        // Nodes of every other kind are always traversed.
        return true;
    }

    private static boolean hasAnyNonDefaultTransient(EObject item) {
        // Returns true at the first cleanable feature whose value is not Objects.equals to the
        // feature's declared default; a node with no cleanable features yields false.
        for (var feature :getCleanableFeatures(item)) {
            Object value = item.eGet(feature);
            Object def = feature.getDefaultValue();
            if (!Objects.equals(value, def)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Очищает модуль от информации (биндингов и повторно вычисляемых полей),
     * требуемой при построении структуры модуля
     */
    public static void clearModule(Module module) {
        // An unbound module has no bindings to remove, so the walk is skipped entirely.
        if (!module.isBinded()) {
            return;
        }
        clearEObjectRecursively(module);
    }
    
    /**
     * Unlike clearModule, this does not check whether the enclosing module is bound; the item is
     * walked unconditionally.
     */
    public static void clearModuleItem(ModuleItem item) {
        clearEObjectRecursively(item);
    }
    
    private static void clearEObjectRecursively(EObject node) {
        // Literals stored on the item are cleared first and regardless of needClean, so they are
        // reset even when needClean below stops the descent into the item's contents.
        if (node instanceof ModuleItem) {
            List<ICommonResolvableLiteral> literals = ((ModuleItem) node).getResolvableLiterals();
            if (literals != null) {
                for (ICommonResolvableLiteral literal : literals) {
                    clearEObjectRecursively(literal);
                }
            }
        }
        if (!needClean(node)) {
            return;
        }
        clearEObjectRecursivelyForce(node);
    }

    /**
     * Resets this node without asking needClean, then sends each direct child through the
     * filtering path, so only the root is forced.
     */
    static void clearEObjectRecursivelyForce(EObject node) {
        clearEObject(node);
        for (EObject item : node.eContents()) {
            clearEObjectRecursively(item);
        }
    }
    
    private static void clearEObject(EObject node) {
        // eUnset returns each feature to its default, which is exactly the state
        // hasAnyNonDefaultTransient treats as nothing to clean.
        for (EStructuralFeature feature : getCleanableFeatures(node)) {
            node.eUnset(feature);
        }
    }

    private static List<? extends EStructuralFeature> getCleanableFeatures(EObject obj) {
        // Computed once per EClass and reused. The list holds every non-containment reference,
        // plus every transient, changeable feature that AstUtil does not report as a special cache
        // feature.
        return Maps.computeIfAbsent(CLEANABLE_FEATURES, obj.eClass(), eClass -> {
            List<EStructuralFeature> result = new ArrayList<>();
            for (var ref : eClass.getEAllReferences()) {
                if (!ref.isContainment()) {
                    result.add(ref);
                }
            }
            var notCleanable = AstUtil.getSpecialCacheFeatures(eClass);
            for (var feature : eClass.getEAllStructuralFeatures()) {
                if (notCleanable.contains(feature)) {
                    continue;
                }
                if (!feature.isTransient() || !feature.isChangeable()) {
                    continue;
                }
                result.add(feature);
            }
            return G5Lists.compact(result);
        });
    }

    /**
     * Shared across threads; keyed by EClass because the set of cleanable features depends only on
     * the model class, not on the instance.
     */
    private static final Map<EClass, List<? extends EStructuralFeature>> CLEANABLE_FEATURES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static List<? extends ICommonResolvableLiteral> getCommonResolvableLiterals(ModuleItem moduleItem) {
        // A stored list is returned as is, even when empty; later changes to the item's contents
        // are not picked up until that stored list is reset.
        if (moduleItem.getResolvableLiterals() != null) {
            return moduleItem.getResolvableLiterals();
        }
        List<ICommonResolvableLiteral> result = new ArrayList<>();
        // eAllContents walks the whole subtree, so literals in nested elements of the item are
        // collected too.
        var it = moduleItem.eAllContents();
        while (it.hasNext()) {
            var item = it.next();
            if (item instanceof ICommonResolvableLiteral) {
                result.add((ICommonResolvableLiteral) item);
            }
        }
        result = G5Lists.compact(result);
        // The compacted list is cached on the item for the later lookups and the clearing walk.
        moduleItem.setResolvableLiterals(result);
        return result;
    }

    public static ICommonResolvableLiteral findLiteral(Module module, LineAndColumn nodePosition) {
        // An unbound module has no collected literals to search, so null is returned.
        if (!module.isBinded()) {
            return null;
        }
        return findLiteralRecursively(module, nodePosition);
    }

    private static ICommonResolvableLiteral findLiteralRecursively(EObject node, LineAndColumn nodePosition) {
        // The search stops at the first ModuleItem on each path and compares only that item's
        // literals by exact start line and column. A literal lying outside any ModuleItem is never
        // found.
        if (node instanceof ModuleItem) {
            for (ICommonResolvableLiteral literal : getCommonResolvableLiterals((ModuleItem) node)) {
                LineAndColumn pos = AstUtil.getStartLineAndColumn(literal);
                if (pos.equals(nodePosition)) {
                    return literal;
                }
            }
            return null;
        }
        for (EObject item : node.eContents()) {
            ICommonResolvableLiteral literal = findLiteralRecursively(item, nodePosition);
            if (literal != null) {
                return literal;
            }
        }
        return null;
    }

    /**
     * Поиск локального типа
     */
    public static Set<G5TypeSpec> findType(
            Name typeName,
            Collection<? extends IG5InnerTypeSpec> localTypes,
            ModuleName moduleName,
            ITypeSpecByNameProvider typeResolver)
    {
        // Local lookup uses the module-relative name and takes only the first local type whose own
        // name matches. The environment lookup uses the name as given, without stripping the
        // prefix. The result may hold several specs or none.
        Set<G5TypeSpec> types = new HashSet<>();
        String localName = fixLocalName(typeName, moduleName);
        for (IG5InnerTypeSpec type : localTypes) {
            if (type.getOwnName().hasValue(localName)) {
                addTypeIfNotNull(types, type.getSpec());
                break;
            }
        }
        Collection<G5TypeSpec> envTypes = typeResolver.findByName(new Name(typeName.getName()));
        types.addAll(envTypes);

        return types;
    }

    @Nullable
    public static G5TypeSpec findType(
            QName typeName,
            Set<IG5InnerTypeSpec> localTypes,
            ModuleName moduleName,
            ITypeSpecByNameProvider typeResolver)
    {
        // Local types are consulted only when the qualified name's namespace matches the module's;
        // the first local spec listing the name wins, otherwise the environment decides, possibly
        // returning null.
        if (moduleName.namespace.hasValue(typeName.getNamespace())) {
            for (IG5InnerTypeSpec type : localTypes) {
                if (type.getSpec().getQNames().hasQName(typeName)) {
                    return type.getSpec();
                }
            }
        }
        return typeResolver.findByQName(typeName);
    }


    @Nullable
    private static String fixLocalName(Name typeName, ModuleName moduleName) {
        // Without a module name the type name is used unchanged.
        if (moduleName.name == null) {
            return typeName.getName();
        }
        String typeNameStr = typeName.getName();
        String moduleNameEn = moduleName.name.en();
        String moduleNameRu = moduleName.name.ru();
        // Strips one leading module prefix, English alias first, then Russian. With module name
        // "Orders", "Orders.Line" becomes "Line", "Line" stays "Line", and "Orders.Orders.Line"
        // becomes "Orders.Line".
        if (typeNameStr.startsWith(moduleNameEn + ".")) {
            return typeNameStr.substring(moduleNameEn.length() + 1);
        }
        if (typeNameStr.startsWith(moduleNameRu + ".")) {
            return typeNameStr.substring(moduleNameRu.length() + 1);
        }
        return typeNameStr;
    }

    public static Map<IG5InnerTypeSpec, ICompileTimeMetaObject> getLocalsFromModule(Module module) {
        // Types whose binding is still missing are skipped. A bound type may map to a null meta
        // object, which getSelfMetaObject turns into an empty meta object.
        Map<IG5InnerTypeSpec, ICompileTimeMetaObject> result = new HashMap<>(module.getTypes().size());
        for (BslType bslType : module.getTypes()) {
            if (bslType.getType() == null) {
                continue;
            }
            result.put((IBslModuleType) bslType.getType(), bslType.getMetaObject());
        }
        return result;
    }

    /**
     * Получение метаданных с учетом определенных в модуле типов
     */
    public static ICompileTimeMetaObject getMetaObject(
            G5TypeSpec type,
            Map<IG5InnerTypeSpec, ICompileTimeMetaObject> localTypes,
            ICompileEnvironment env,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCache,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCacheStd)
    {
        // Convenience overload that always enables the checks passed to the hierarchy builder.
        return getMetaObject(type, localTypes, env, metaobjectsCache, metaobjectsCacheStd, true);
    }

    public static ICompileTimeMetaObject getMetaObject(
            G5TypeSpec type,
            Map<IG5InnerTypeSpec, ICompileTimeMetaObject> localTypes,
            ICompileEnvironment env,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCache,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCacheStd, boolean doChecks)
    {
        // The provider lambda routes module-local types to the supplied map and all others to the
        // environment, via getSelfMetaObject.
        return getMetaObject(
                type,
                t -> getSelfMetaObject(t, localTypes, env),
                metaobjectsCache,
                metaobjectsCacheStd,
                env.getCompatibilityMode(),
                doChecks
        );
    }

    public static ICompileTimeMetaObject getMetaObject(
            G5TypeSpec type,
            Function<G5TypeSpec, ICompileTimeMetaObject> moProvider,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCache,
            Map<G5TypeSpec, ICompileTimeMetaObject> metaobjectsCacheStd,
            G5CompatibilityMode compatibilityMode, boolean doChecks)
    {
        // The hierarchy builder receives the type's own meta object from the provider, wraps
        // results as BslCtFullMetaObject, and is handed both caches and the compatibility mode.
        return MetaObjectHierarchyBuilder.build(
                type,
                moProvider,
                BslCtFullMetaObject::new,
                metaobjectsCache,
                metaobjectsCacheStd,
                compatibilityMode,
                doChecks
        );
    }

    public static ICompileTimeMetaObject getSelfMetaObject(
            G5TypeSpec type,
            Map<IG5InnerTypeSpec, ICompileTimeMetaObject> localTypes,
            ICompileEnvironment env)
    {
        // Local types are matched by a linear scan using equals. A matching entry with a null
        // value yields an empty meta object instead of falling through to the environment.
        if (type instanceof IBslModuleType) {
            for (var entry : localTypes.entrySet()) {
                if (entry.getKey().equals(type)) {
                    if (entry.getValue() != null) {
                        return entry.getValue();
                    } else {
                        return MetaObjects.emptyMO(type);
                    }
                }
            }
        }

        ICompileTimeMetaObject result = env.getMetaObject(type);
        // When the environment has no real meta object for a structural type, one is built from
        // the spec and the environment's layout for it.
        if (type instanceof IG5StructuralType && result instanceof MetaObjects.EmptyMetaObject) {
            IG5StructuralType structuralType = (IG5StructuralType) type;
            return new StructureCompileMetaObject(structuralType.getSpec(), env.getLayout(structuralType));
        }

        // A generic structure spec without an environment meta object gets one built from its own
        // layout.
        if (type instanceof G5GenStructSpec && result instanceof MetaObjects.EmptyMetaObject) {
            G5GenStructSpec genStructSpec = (G5GenStructSpec) type;
            return new StructureCompileMetaObject(genStructSpec, genStructSpec.getLayout());
        }
        return result;
    }

    /**
     * Позволяет получить тип выражения, если его можно использовать для доступа к свойствам/методам
     * <ul>
     * <li>Если тип определить не удалось, то возвращает {@link TypeInfo#T_UNKNOWN}</li>
     * <li>Если тип определен и его можно использовать, возвращает его</li>
     * <li>В остальных случаях возвращает <code>null</code></li>
     * </ul>
     */
    @Nullable
    public static TypeInfo getTypeIfCanAccessMembers(TypeInfo info) {
        // Identity comparisons with the shared sentinels: unknown and error pass through
        // unchanged. Examples: {String} yields {String}; {String, Undefined} yields {String};
        // {String, Number} yields null; any set of three or more yields null even if it contains
        // Undefined.
        if (info == TypeInfo.T_UNKNOWN) {
            return TypeInfo.T_UNKNOWN;
        }
        if (info == TypeInfo.T_ERROR) {
            return TypeInfo.T_ERROR;
        }
        if (info.count() == 1) {
            return TypeInfo.typeInfo(info.getSingleType());
        }
        if (info.count() >= 3) {
            return null;
        }
        if (info.hasUndef()) {
            return info.removeUndef();
        }
        return null;
    }

    public static TypeInfo getTypeIfCanAccessMembersOrCommonsBase(TypeInfo info) {
        // A set that getTypeIfCanAccessMembers rejects falls back to the types
        // G5Types.getMostCommonTypes finds for the members without Undefined; an empty outcome is
        // turned into unknown.
        TypeInfo ti = getTypeIfCanAccessMembers(info);
        if (ti != null) {
            return ti;
        }
        return TypeInfo.emptyToUnknown(
                G5Types.getMostCommonTypes(info.removeUndef().getTypes(), false)
        );
    }

    /**
     * May be global feature, static feature or normal feature
     */
    public static Collection<? extends IG5Type> resolveMayBeStatic(
            DynamicFeature node, IMeta meta, Collection<? extends IG5TypeRef> refs) {
        // Generic arguments exist only for method invocations; property access resolves with a
        // null generic.
        IGeneric generic = null;
        if (node instanceof MethodInvocation) {
            generic = ((MethodInvocation) node).getGenMethod();
        }

        // Global features have no source type, so the references are resolved from the generic
        // alone.
        if (node.getSource() instanceof GlobalAccess) {
            return GenericUtils.typesGC(generic, refs);
        }

        IG5Type sourceType;
        // For static access the source's value is the type itself. An enum type is wrapped in
        // TypeG5Type so its static members resolve against the type-of-type.
        if (node.isStatic()) {
            IG5Type type = (IG5Type) node.getSource().getValue();
            if (type instanceof G5EnumType) {
                sourceType = TypeG5Type.of(type);
            } else {
                sourceType = type;
            }
        } else {
            // Precondition: the source's type must allow member access; if
            // getTypeIfCanAccessMembers returned null, this line would throw.
            sourceType = getTypeIfCanAccessMembers(node.getSource().getTypeInfo()).getSingleType();
        }
        return GenericUtils.resolve(sourceType, generic, meta, refs);
    }

    @Nullable
    public static IPName getPossibleTypeName(Expression node) {
        return getPossibleTypeName(node, false);
    }

    @Nullable
    static IPName getPossibleTypeName(Expression node, boolean ignoreGlobal) {
        // Segments are gathered from the outermost access inward and reversed at the end. For
        // A.B.C ending in a static access A, segments are [C, B, A], giving "A.B.C" with A's
        // namespace.
        List<String> segments = new ArrayList<>();
        List<String> ns = Collections.emptyList();

        Expression source = node;
        while (source instanceof DynamicVariableAccess dva) {
            // A missing name, an explicit namespace on an inner segment, or a safe-navigation
            // access means the chain cannot be a type name.
            if (dva.getName() == null || dva.getName().isNamespaceSet() || dva.isSafe()) {
                return null;
            }
            segments.add(dva.getName().getName());
            source = dva.getSource();

            if (source instanceof GlobalAccess) {
                var featureName = dva.getName();
                ns = getNamespaceFromFeature(featureName);
            }
        }
        if (source instanceof StaticVariableAccess) {
            StaticVariableAccess sva = (StaticVariableAccess) source;
            segments.add(sva.getName());
            ns = getNamespaceFromFeature(sva);
        } else if (!(source instanceof GlobalAccess) || !ignoreGlobal) {
            return null;
        }
        String tn = StreamSupport.stream(Lists.reverse(segments)).collect(Collectors.joining("."));
        return NamespaceUtils.createName(ns, tn);
    }

    private static List<String> getNamespaceFromFeature(IFullNamedElement featureName) {
        List<String> ns;
        // An empty list stands for "no namespace written".
        if (BslModelUtils.isNamespaceSet(featureName)) {
            ns = featureName.getNamespace();
        } else {
            ns = Collections.emptyList();
        }
        return ns;
    }

    @SuppressWarnings("ReferenceEquality")
    static boolean canHoldValue(TypeInfo varType, TypeInfo assignmentType) {
        // Unknown on either side counts as compatible, and this is checked before error, so
        // unknown paired with error yields true; error with anything else yields false.
        if (varType == TypeInfo.T_UNKNOWN || assignmentType == TypeInfo.T_UNKNOWN) {
            return true;
        }
        if (varType == TypeInfo.T_ERROR || assignmentType == TypeInfo.T_ERROR) {
            return false;
        }
        return IG5Type.canHoldValueWithUndef(varType.getTypes(), assignmentType.getTypes());
    }

    @SuppressWarnings("ReferenceEquality")
    static boolean sameTypes(TypeInfo types1, TypeInfo types2) {
        // Unknown matches anything; otherwise plain equals decides, so two error sentinels compare
        // equal.
        if (types1 == TypeInfo.T_UNKNOWN || types2 == TypeInfo.T_UNKNOWN) {
            return true;
        }
        return types1.equals(types2);
    }

    static CommonInheritorCheckResult canBeCommonInheritor(TypeInfo types1, TypeInfo types2) {
        return canBeCommonInheritor(types1.getTypes(), types2.getTypes());
    }

    static CommonInheritorCheckResult canBeCommonInheritor(Set<? extends IG5Type> types1, Set<? extends IG5Type> types2) {
        // An empty set on either side is treated as a possible match.
        if (types1.isEmpty() || types2.isEmpty()) {
            return CommonInheritorCheckResult.HAS;
        }
        boolean wasUndefined = false;
        // Any matching pair whose first type is not Undefined returns HAS at once. Matches whose
        // first type is Undefined are only remembered, giving ONLY_UNDEFINED if nothing better
        // appears. Undefined is tested only on the first side.
        for (IG5Type type1 : types1) {
            for (IG5Type type2 : types2) {
                if (canBeCommonInheritor(type1, type2)) {
                    if (type1 == UndefinedG5Type.INSTANCE) {
                        wasUndefined = true;
                    } else {
                        return CommonInheritorCheckResult.HAS;
                    }
                }
            }
        }
        if (wasUndefined) {
            return CommonInheritorCheckResult.ONLY_UNDEFINED;
        }
        return CommonInheritorCheckResult.NO;
    }

    static boolean canBeCommonInheritor(IG5Type type1, IG5Type type2) {
        // Assignability in either direction means one type already inherits from the other.
        if (type1.canBeAssignedTo(type2) || type2.canBeAssignedTo(type1)) {
            return true;
        }

        G5TypeSpec spec1 = type1.getSpec();
        G5TypeSpec spec2 = type2.getSpec();
        // Distinct specs where one is final cannot be both extended, so no common inheritor
        // exists.
        if (!spec1.equals(spec2) && (spec1.isFinal() || spec2.isFinal())) {
            return false;
        }

        // Ищем общую базу двух типов
        IG5Type base1 = type1.getBaseWithSpec(spec2);
        // A common base exists only when one spec is an ancestor of the other. Unrelated,
        // non-final specs skip the block and are accepted.
        IG5Type base2 = type2.getBaseWithSpec(spec1);
        IG5Type commonBase = (base1 != null) ? base1 : base2;

        if (commonBase != null) {
            G5GenTypeSpec commonBaseSpec = (G5GenTypeSpec) commonBase.getSpec();
            Set<Integer> paramIndexesToCheckByEquality = getParamIndexesToCheckByEquality(spec1, spec2, commonBaseSpec);
            assert paramIndexesToCheckByEquality.stream()
                    .allMatch(i -> i < commonBaseSpec.genParamsCount());
            G5GenType base1Gen = type1.getGenericBase(commonBaseSpec);
            G5GenType base2Gen = type2.getGenericBase(commonBaseSpec);
            // Type arguments of the shared generic base are compared position by position. Marked
            // positions need mutual canHoldValue, that is equivalence; the others only need a
            // possible common inheritor, and ONLY_UNDEFINED fails there.
            for (int i = 0; i < commonBaseSpec.genParamsCount(); i++) {
                Set<? extends IG5Type> arg1 = base1Gen.typeArg(i);
                Set<? extends IG5Type> arg2 = base2Gen.typeArg(i);
                if (paramIndexesToCheckByEquality.contains(i)) {
                    // Проверяем на эквивалентность
                    if (!IG5Type.canHoldValue(arg1, arg2) || !IG5Type.canHoldValue(arg2, arg1)) {
                        return false;
                    }
                } else if (canBeCommonInheritor(arg1, arg2) != CommonInheritorCheckResult.HAS) {
                    return false;
                }
            }
        }

        return true;
    }

    private static Set<Integer> getParamIndexesToCheckByEquality(
            G5TypeSpec spec1, G5TypeSpec spec2, G5GenTypeSpec commonBase)
    {
        // Starts from both specs when generic. Then it adds the generic ancestors of whichever
        // spec derives from the other, each hierarchy walked once when the specs are equal.
        Set<G5GenTypeSpec> hierarchyGenSpecs = new HashSet<>();
        if (spec1 instanceof G5GenTypeSpec) {
            hierarchyGenSpecs.add((G5GenTypeSpec) spec1);
        }
        if (spec2 instanceof G5GenTypeSpec) {
            hierarchyGenSpecs.add((G5GenTypeSpec) spec2);
        }
        if (spec1.hasBaseWithSpec(spec2)) {
            addBaseGenSpecsInt(spec1, hierarchyGenSpecs);
        }
        if (!spec1.equals(spec2) && spec2.hasBaseWithSpec(spec1)) {
            addBaseGenSpecsInt(spec2, hierarchyGenSpecs);
        }
        // For each collected spec, the common base's parameters are viewed as written in terms of
        // that spec's own parameters. If the base's parameter i is IN_OUT, any type variable in it
        // marks i. Otherwise i is marked only when a referenced variable of the spec is itself
        // IN_OUT.
        Set<Integer> indexes = new HashSet<>(commonBase.genParamsCount());
        for (var hierarchySpec : hierarchyGenSpecs) {
            G5ParameterizedType param = getParameterizedBaseWithSpec(hierarchySpec, commonBase);
            for (int i = 0; i < commonBase.genParamsCount(); i++) {
                Set<? extends IG5TypeRef> p = param.typeParam(i);
                boolean onlyInOut = commonBase.genParamKind(i) != IGenericSpec.GenParamKind.IN_OUT;
                addParamIndexIfNeedToCheckByEquality(hierarchySpec, p, i, onlyInOut, indexes);
            }
        }
        return indexes;
    }

    private static void addParamIndexIfNeedToCheckByEquality(
            G5GenTypeSpec gSpec, Set<? extends IG5TypeRef> p, int index, boolean onlyInOut, Set<Integer> indexes)
    {
        // Recurses through every reference shape that can contain a type variable: a chain uses
        // its parent variable, a conditional both branches, a parameterized type each argument
        // set. Any other reference kind throws IllegalStateException.
        for (var ref : p) {
            if (ref instanceof G5TypeVariable) {
                int pIndex = gSpec.genParamIndx(((G5TypeVariable) ref).getName());
                if (onlyInOut && gSpec.genParamKind(pIndex) != IGenericSpec.GenParamKind.IN_OUT) {
                    continue;
                }
                indexes.add(index);
            } else if (ref instanceof G5TypeVariableChain) {
                G5TypeVariableChain chain = (G5TypeVariableChain) ref;
                addParamIndexIfNeedToCheckByEquality(gSpec, Set.of(chain.getParent()), index, onlyInOut, indexes);
            } else if (ref instanceof G5ConditionalType) {
                G5ConditionalType conditional = (G5ConditionalType) ref;
                addParamIndexIfNeedToCheckByEquality(gSpec, conditional.ifTrue(), index, onlyInOut, indexes);
                addParamIndexIfNeedToCheckByEquality(gSpec, conditional.ifFalse(), index, onlyInOut, indexes);
            } else if (ref instanceof G5ParameterizedType) {
                G5ParameterizedType parameterized = (G5ParameterizedType) ref;
                for (Set<? extends IG5TypeRef> param : parameterized.typeParams()) {
                    addParamIndexIfNeedToCheckByEquality(gSpec, param, index, onlyInOut, indexes);
                }
            } else {
                throw new IllegalStateException(ref.getClass().toString());
            }
        }
    }

    static G5ParameterizedType getParameterizedBaseWithSpec(G5TypeSpec spec, G5GenTypeSpec base) {
        // A generic spec is viewed with its own parameters as arguments and then projected onto
        // the base. Any other spec is assumed to be a G5SimpleType, whose concrete generic base is
        // wrapped.
        if (spec instanceof G5GenTypeSpec) {
            G5ParameterizedType param = G5ParameterizedType.asParameterized((G5GenTypeSpec) spec);
            return (G5ParameterizedType) param.getBaseWithSpec(base);
        } else {
            G5GenType genBase = ((G5SimpleType) spec).getGenericBase(base);
            return G5ParameterizedType.asParameterized(genBase);
        }
    }

    private static void addBaseGenSpecsInt(final G5TypeSpec spec, Set<G5GenTypeSpec> result) {
        // Depth-first over declared bases. A base is skipped, without descending into it, when any
        // spec already collected has it among its bases; only generic bases are added to the
        // result.
        for (IG5TypeSpecRef baseRef : spec.getBaseSpecs()) {
            G5TypeSpec baseSpec = baseRef.getSpec();
            if (result.stream().anyMatch(b -> b.hasBaseWithSpec(baseSpec))) {
                continue;
            }
            if (baseSpec instanceof G5GenTypeSpec) {
                result.add((G5GenTypeSpec) baseSpec);
            }
            addBaseGenSpecsInt(baseSpec, result);
        }
    }

    @Nullable
    static NamedParam findByName(Iterable<NamedParam> params, String name) {
        // Linear scan returning the first parameter with that exact name; unnamed parameters are
        // skipped, and null means absent.
        for (NamedParam p : params) {
            if (p.getName() != null && p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    static NamedParam getByName(Iterable<NamedParam> params, String name) {
        NamedParam param = findByName(params, name);
        if (param != null) {
            return param;
        }
        // Strict variant of findByName: a missing name is a caller error, reported with the name
        // and the parameter list.
        throw new IllegalArgumentException(name + "\n" + params);
    }

    /**
     * Получение строкового представления имени свойства/метода.
     */
    static String getFeaturePNameStr(IPName featureName) {
        return NamespaceUtils.getName(featureName);
    }

    static String getFeatureNameStr(IName featureName) {
        return NamespaceUtils.getName(featureName);
    }
    
    @Nullable
    public static IG5Type getModuleOwner(AstNode node) {
        // Precondition: the node lies inside a bound module, otherwise IllegalStateException. The
        // owner itself may be null, which the Spec variant passes on as null.
        Module module = AstUtil.getContainerOfType(node, Module.class);
        if (!module.isBinded()) {
            throw new IllegalStateException();
        }
        return module.getOwner();
    }
    
    @Nullable
    public static G5TypeSpec getModuleOwnerSpec(AstNode node) {
        IG5Type owner = getModuleOwner(node);
        if (owner == null) {
            return null;
        }
        return owner.getSpec();
    }
    
    @Nullable
    public static IG5Type getMethodOwner(Method node) {
        // A method sits either directly in a module, taking the module's owner, or inside a type
        // declaration, whose bound type is returned; any other container fails the cast.
        if ((node.eContainer()) instanceof Module) {
            return getModuleOwner(node);
        }
        return ((BslType) node.eContainer()).getType();
    }
    
    @Nullable
    public static G5TypeSpec getMethodOwnerSpec(Method node) {
        IG5Type owner = getMethodOwner(node);
        if (owner == null) {
            return null;
        }
        return owner.getSpec();
    }

    /**
     * Формирует имя метода/свойства без кэширования.
     */
    public static QNames createNameNoCache(
            @Nullable G5TypeSpec owner, ModuleName moduleName, String name)
    {
        // A name with an owner, in a module whose namespace is not nested in the system one, goes
        // to the standard namespace. Otherwise, including every ownerless case, it is created in
        // the module's namespace.
        if ((owner != null) && !NamespaceUtils.isNestedInSys(moduleName.namespace)) {
            return QNames.inStdNoCache(name);
        } else {
            return QNames.createNoCache(moduleName.namespace, name);
        }
    }

    public static CanHoldValueResult canHoldValue(
            ICompileTimeMetaMethod abstractMethod, ICompileTimeMetaMethod implMethod
    ) {
        // Only non-generic methods declared on simple types are accepted; anything else throws
        // IllegalArgumentException before any resolution.
        if (abstractMethod.isGeneric() || implMethod.isGeneric()
            || !(abstractMethod.owner() instanceof G5SimpleType) || !(implMethod.owner() instanceof G5SimpleType)
        ) {
            throw new IllegalArgumentException("Generic type and generic methods are not supported");
        }

        // Two methods without return values are compatible, and no types are recorded in the
        // result.
        if (!abstractMethod.hasReturnValue() && !implMethod.hasReturnValue()) {
            return new CanHoldValueResult(true, null, null);
        }

        IGeneric gen1 = rawGeneric(abstractMethod);
        IGeneric gen2 = rawGeneric(implMethod);
        
        // A missing return value on one side is represented by the void type set, so a procedure
        // against a function is decided by canHoldValue like any other pair of types.
        Collection<? extends IG5Type> abstrType =
                abstractMethod.hasReturnValue()
                ? GenericUtils.resolve(null, gen1, abstractMethod, abstractMethod.getReturnTypes())
                : VoidG5Type.typeSet();
        Collection<? extends IG5Type> impType =
                implMethod.hasReturnValue()
                ? GenericUtils.resolve(null, gen2, implMethod, implMethod.getReturnTypes())
                : VoidG5Type.typeSet();
        
        return new CanHoldValueResult(
                IG5Type.canHoldValue(abstrType, impType), abstrType, impType);
    }
    
    public static String getIncompatibleImplMethodReturnTypeError(
            String implReturnType,
            String implMethodName,
            String contractReturnType,
            String contractName
    ) {
        // Formats the localized message about an implementation method whose return type does not
        // fit the contract.
        return IMessageList.Messages.incompatible_impl_method_return_type(
                implReturnType, implMethodName,
                contractReturnType, contractName);
    }
    
    public static int getExpressionsCount(IResolvableLiteral literal) {
        // Only query literals embed expressions; every other literal reports zero.
        if (literal instanceof QueryLiteral) {
            return ((QueryLiteral) literal).getExpressions().size();
        }
        return 0;
    }
    
    /**
     * Use in query literals
     */
    @SuppressWarnings({"unchecked", "StringEquality"})
    public static Pair<Integer, Integer> getExpressionStartAndLength(IResolvableLiteral literal, int index) {
        if (literal instanceof QueryLiteral) {
            // Offsets come from the Xtext node model: the literal's node and the actual node of
            // the index-th embedded expression.
            ICompositeNode node = NodeModelUtils.getNode(literal);
            ICompositeNode exprNode = NodeModelUtils.findActualNodeFor(((QueryLiteral) literal).getExpressions().get(index));

            String fullContent = ((QueryLiteral) literal).getContent();
            // The expression's offset is made relative to the content that follows the first '{'
            // in the literal's text. The scan then moves left to the nearest '{' or '%' that opens
            // the embedding.
            int startInnerContent = exprNode.getTotalOffset() - node.getTotalOffset() - node.getText().indexOf('{') - 1;
            while ((fullContent.charAt(startInnerContent) != '{') && (fullContent.charAt(startInnerContent) != '%')) {
                startInnerContent--;
            }
            // {выражение} или %чего-нибудь%
            int length = exprNode.getLength();
            // For a '{' embedding the span also takes the one character before the brace and runs
            // to the closing '}'. In content "AB{xy}C" with "xy" at 3, length 2, the start goes to
            // 2, then 1, and the length grows to 4, giving (1, 5) for "B{xy}".
            if (fullContent.charAt(startInnerContent) == '{') {
                // сдвигаем на один символ влево
                startInnerContent--;
                // продвигаем вправо до первого }
                while (fullContent.charAt(startInnerContent + length) != '}') {
                    length++;
                }
            }

            return new Pair<>(startInnerContent, length + 1);
        }
        // Non-query literals have no embedded expressions, so the request is unsupported.
        throw new UnsupportedOperationException();
    }
    
    public static Diagnostic createDiagnostic(
            IResolvableLiteral literal, int offset, int length,
            String message, Diagnostic.DiagnosticKind kind, IDiagnosticCode code) {
        // A zero length marks the whole literal instead of a span inside it.
        if (length == 0) {
            return Diagnostic.fromAstNode(message, literal, code, kind);
        }

        ICompositeNode node = NodeModelUtils.getNode(literal);
        INode prefix = G5NodeUtils.getFirstNotHidden(node);
        // The content starts after the literal's first visible token plus one character. With the
        // node at 100, a prefix of length 6 and offset 3, the absolute start is 100 + 7 + 3 = 110,
        // and the end is 110 + length.
        int contentStart = prefix.getLength() + 1;
        offset = node.getOffset() + contentStart + offset;
        int endOffset = offset + length;
        LineAndColumn startLac = NodeModelUtils.getLineAndColumn(node, offset);
        LineAndColumn endLac = NodeModelUtils.getLineAndColumn(node, endOffset);

        return Diagnostic.fromPositions(
                offset,
                length,
                startLac,
                endLac,
                message,
                literal,
                code,
                kind);

    }

    public static String getMethodImplementationNotFoundError(
            IG5Type owner,
            ICompileTimeMetaMethod baseMethod,
            ITypeSpecByNameProvider provider, LangAlias langAlias)
    {
        // The owner's presentation of the missing method and the full name of the type that
        // declares it, both in the requested language, fill the message.
        return IMessageList.Messages.method_implementation_not_found(
                BslPresentationUtils.getPresentation(owner, baseMethod, langAlias, provider),
                baseMethod.owner().getQNames().getFullName(langAlias));
    }

    private static boolean isGenMethod(IParameterCollection meth) {
        return meth instanceof ICompileTimeMetaMethod && ((ICompileTimeMetaMethod) meth).isGeneric();
    }

    @SuppressWarnings("rawtypes")
    private static IGeneric rawGeneric(IParameterCollection meth) {
        // A non-generic collection gets no generic. A generic method gets one whose every
        // parameter, genParamsCount of them, is bound to an empty type set.
        if (!isGenMethod(meth)) {
            return null;
        }
        IGenericSpec spec = (IGenericSpec) meth;
        List<Set<? extends IG5Type>> args = Collections.nCopies(spec.genParamsCount(), G5TypeSet.emptyTypeSet());
        return IGeneric.fromSpecAndArgs(spec, args);
    }

    private static void addTypeIfNotNull(Set<G5TypeSpec> types, @Nullable G5TypeSpec type) {
        if (type == null) {
            return;
        }
        types.add(type);
    }

    /**
     * Определяет необходимость доступа к экземпляру методом или свойством.
     * <p>Если ссылка явно указывает на доступность через экземпляр, то возвращается <code>true</code>.
     * <p>Если нестатическая контекстная ссылка находится в статическом методе, то также возвращается <code>true</code>
     */
    static boolean refNeedInstance(MethodRef ref) {
        // An explicit instance requirement wins. Otherwise a non-static context reference used
        // inside a static method also needs an instance; the reference is assumed to lie inside a
        // Method.
        if (ref.needInstance()) {
            return true;
        }
        Method meth = AstUtil.getContainerOfType(ref, Method.class);
        if (ref.isContext() && !ref.isStatic() && meth.isStatic()) {
            return true;
        }
        return false;
    }

    static boolean needToAddCastToString(Expression expr, Function<Expression, TypeInfo> typeProvider) {
        // Null operands and operands already typed as String need no cast.
        if (expr == null) {
            return false;
        }
        if (TypeInfo.T_STRING.equals(typeProvider.apply(expr))) {
            return false;
        }
        // The right side of "+=" needs a cast when the left side is a String, so x += 5 on a
        // String x yields true; any other assignment operator yields false.
        if (expr.eContainingFeature() == ModelPackage.Literals.ASSIGN_EXPRESSION__RIGHT) {

            AssignExpression ae = (AssignExpression) expr.eContainer();
            if (ae.getOperation() != AssignOperation.ASSIGN_PLUS) {
                return false;
            }
            return TypeInfo.T_STRING.equals(typeProvider.apply(ae.getLeft()));

        } else if (expr.eContainingFeature() == ModelPackage.Literals.BINARY_EXPRESSION__LEFT) {

            BinaryExpression be = (BinaryExpression) expr.eContainer();
            if (be.getOperation() != BinaryOperation.PLUS) {
                return false;
            }
            return TypeInfo.T_STRING.equals(typeProvider.apply(be.getRight()));

        }

        return false;
    }

    @Nullable
    public static ICompileTimeMetaProperty getLastPropertyInChain(Expression expression) {
        // Peels casts, insistent operators and default operators whose default expression has a
        // value, to reach the expression that actually names the property.
        for (;;) {
            if (expression instanceof CastExpression) {
                expression = ((CastExpression) expression).getSource();
            } else if (expression instanceof InsistentOperator) {
                expression = ((InsistentOperator) expression).getSource();
            } else if (expression instanceof DefaultOperator
                    && ((DefaultOperator) expression).getDefault().getValue() != null) {
                expression = ((DefaultOperator) expression).getSource();
            } else {
                break;
            }
        }
        // Only a dynamic variable access carries a bound property; anything else left after
        // peeling gives null.
        if (expression instanceof DynamicVariableAccess) {
            return ((DynamicVariableAccess) expression).getVariable();
        }
        return null;
    }

    @Nullable
    static Term getNameTerm(String enName, List<Annotation> annotations) {
        // Without an English name no term is built.
        if (Strings.isNullOrEmpty(enName)) {
            return null;
        }
        // Only the first Russian-name annotation is consulted; a missing or empty Russian name
        // gives an English-only term.
        Optional<RuG5Annotation> ruAnn = annotations.stream()
                .map(Annotation::getInstance)
                .filter(instance -> (instance instanceof RuG5Annotation))
                .map(RuG5Annotation.class::cast)
                .findFirst();

        if (ruAnn.isPresent() && !Strings.isNullOrEmpty(ruAnn.get().getName())) {
            return Term.term(enName, ruAnn.get().getName());
        }
        return Term.term(enName);
    }

    static boolean isProcedureInvocation(Expression inv, Function<Lambda, TypeInfo> lambdaExpectedType) {
        // Inside a simple lambda body the expression is a procedure call only when the lambda's
        // expected type is a single generic function type whose return set is exactly void. The
        // container's container is assumed to be the Lambda.
        if (inv.eContainer() instanceof LambdaSimpleBody) {
            TypeInfo lambdaType = lambdaExpectedType.apply((Lambda) inv.eContainer().eContainer());
            if (lambdaType.isSingle() && lambdaType.getSingleType() instanceof G5GenType) {
                return FuncG5Type.extractRetTypes(lambdaType.getSingleType()).equals(VoidG5Type.typeSet());
            }
            return false;
        }
        // Outside lambdas, an expression counts as a procedure call only when it stands directly
        // as a statement of a block.
        return inv.eContainingFeature() == ModelPackage.Literals.BLOCK__STATEMENTS;
    }

    /**
     * Null is not void; the check is identity with the shared void sentinel.
     */
    public static boolean isVoidExpression(Expression expression) {
        if (expression == null) return false;
        return expression.getTypeInfo() == TypeInfo.T_VOID;
    }

    /**
     * Anything that is not an Expression, null included, counts as not typed, as does an
     * expression typed void.
     */
    public static boolean isNotTypedExpression(EObject expression) {
        if (!(expression instanceof Expression)) {
            return true;
        }
        return ((Expression) expression).getTypeInfo() == TypeInfo.T_VOID;
    }

    /**
     * The complement of isNotTypedExpression: true only for an Expression whose type is not the
     * void sentinel.
     */
    public static boolean isNotVoidExpression(EObject expression) {
        if (!(expression instanceof Expression)) {
            return false;
        }
        return ((Expression) expression).getTypeInfo() != TypeInfo.T_VOID;
    }

    private BslBinderUtils() {
    }

    /**
     * HAS means a non-Undefined pair can share an inheritor; ONLY_UNDEFINED means only pairs with
     * Undefined from the first set matched; NO means no pair matched.
     */
    public enum CommonInheritorCheckResult {
        ONLY_UNDEFINED,
        HAS,
        NO
    }

    /**
     * Carries the verdict and the resolved return type sets of the contract and implementation
     * methods, so error messages can show both; the sets are null when neither method returns a
     * value.
     */
    public static final class CanHoldValueResult {
        private final boolean result;
        private final Collection<? extends IG5Type> resolvedFirstType;
        private final Collection<? extends IG5Type> resolvedSecondType;

        CanHoldValueResult(
                boolean result,
                Collection<? extends IG5Type> resolvedFirstType,
                Collection<? extends IG5Type> resolvedSecondType)
        {
            this.result = result;
            this.resolvedFirstType = resolvedFirstType;
            this.resolvedSecondType = resolvedSecondType;
        }

        public boolean result() {
            return result;
        }

        /**
         * Presents the contract method's resolved return types in the requested language, looking
         * names up through the provider.
         */
        public String getFirstTypeSignature(ITypeSpecByNameProvider env, LangAlias langAlias) {
            return TypePresentationUtils.typePres(resolvedFirstType, langAlias, env);
        }

        /**
         * Presents the implementation method's resolved return types the same way.
         */
        public String getSecondTypeSignature(ITypeSpecByNameProvider env, LangAlias langAlias) {
            return TypePresentationUtils.typePres(resolvedSecondType, langAlias, env);
        }
    }

}
