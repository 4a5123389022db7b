/*
 * Builds predicates and filters that decide which members and qualified-named objects are visible
 * and available from a namespace context, handing the actual checks to NameLookup. Members (IMeta)
 * are judged by the qualified names and namespace of their owning type, together with the spec of
 * the module owner, if any. IQNamed objects are judged by their own namespace and by an
 * availability restriction. The list filters pair a priority function with one of these
 * predicates, and the single-item filter returns the item itself or null.
 */
package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.IHaveVisibilityScope;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceContext.NsAvailability;
import com.e1c.g5rt.types.utils.IQNamed;
import com.e1c.g5rt.types.utils.NameLookup;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.xbsl.api.IMeta;

import java.util.Collection;
import java.util.List;

import java8.util.function.Function;
import java8.util.function.Predicate;

public final class BslVisibilityUtils
{
    /**
     * Identity priority function: it returns the collection unchanged. The raw Function type lets
     * callers pass it wherever any element type is expected.
     */
    public static final Function NO_PRIORITY_FILTER = (Function<Collection<IMeta>, Collection<IMeta>>) meths -> meths;

    /**
     * These three suppliers are built once and reused by every predicate created below.
     */
    private static final Function<IMeta, QNames> OWNER_SUPPLIER = BslVisibilityUtils::getVisibilityOwnerTypeQNames;
    private static final Function<IMeta, NamespaceTerm> OWNER_NS_SUPPLIER = BslVisibilityUtils::getOwnerNamespace;
    public static final Function<IQNamed, NamespaceTerm> QNAMED_NS_SUPPLIER = BslVisibilityUtils::getNamespace;

    public static <T extends IHaveVisibilityScope & IMeta> List<T> filter(@Nullable IG5Type moduleOwner,
                                                                          Collection<? extends T> items,
                                                                          INamespaceContext nsContext)
    {
        // Members are filtered with no priority ordering, unlike filterQNamed, which ranks
        // candidates by namespace relative to the context.
        return NameLookup.filter(items, NameLookup.priorityNo(), visibilityPredicateMeta(moduleOwner, nsContext));
    }

    public static <T extends IHaveVisibilityScope & IMeta> T filter(@Nullable IG5Type moduleOwner,
                                                                    T item,
                                                                    INamespaceContext nsContext)
    {
        // A null item short-circuits to null, so the predicate is never called with null.
        if (item == null)
        {
            return null;
        }
        return visibilityPredicateMeta(moduleOwner, nsContext).test(item) ? item : null;
    }

    /**
     * Отфильтровать объекты, видимые и доступные в контексте текущего пространства имён.
     * 
     * @param items объекты для фильтрации
     * @param availability ограничения доступности
     * @param nsContext контекст пространства имён
     * @return объекты, видимые и доступные в контексте текущего пространства имён
     */
    public static <T extends IHaveVisibilityScope & IQNamed> List<T> filterQNamed(
            Collection<? extends T> items,
            NsAvailability availability,
            INamespaceContext nsContext)
    {
        // Candidates are ranked by their own namespace against the context and then kept only if
        // visible and allowed by the given availability.
        return NameLookup.filter(items,
                                 NameLookup.priorityByNs(QNAMED_NS_SUPPLIER, nsContext),
                                 visibilityPredicateQNamed(availability, nsContext));
    }

    public static <T extends IHaveVisibilityScope & IMeta> Predicate<T> visibilityPredicateMeta(
            @Nullable IG5Type moduleOwner,
            INamespaceContext nsContext)
    {
        // The module owner is passed as its spec, or as null when there is no module owner, so
        // members can be checked against the calling module's type.
        return NameLookup.filterByVisibilityInNsAndOwner(OWNER_SUPPLIER,
                                                         NameLookup.VISIBILITY_SUPPLIER,
                                                         OWNER_NS_SUPPLIER,
                                                         nsContext,
                                                         getTypeSpecOrNull(moduleOwner));
    }

    public static <T extends IHaveVisibilityScope & IQNamed> Predicate<T> visibilityPredicateQNamed(
            NsAvailability availability,
            INamespaceContext nsContext)
    {
        return NameLookup.filterByVisibilityInNsAndAvailability(NameLookup.VISIBILITY_SUPPLIER,
                                                                QNAMED_NS_SUPPLIER,
                                                                nsContext,
                                                                availability);
    }

    public static <T extends IHaveVisibilityScope & IMeta> Predicate<T> availabilityPredicate(
            NsAvailability availability,
            INamespaceContext nsContext)
    {
        // Member availability is checked on the owner's namespace; for a member without an owner
        // the supplier yields null.
        return NameLookup.filterByAvailability(OWNER_NS_SUPPLIER, nsContext, availability);
    }

    public static <T extends IHaveVisibilityScope & IQNamed> Predicate<T> availabilityPredicateQNamed(
            NsAvailability availability,
            INamespaceContext nsContext)
    {
        // Same availability check as above, but read from the object's own namespace instead of
        // its owner's.
        return NameLookup.filterByAvailability(QNAMED_NS_SUPPLIER, nsContext, availability);
    }

    @Nullable
    private static G5TypeSpec getTypeSpecOrNull(IG5Type type)
    {
        return type != null ? type.getSpec() : null;
    }

    @Nullable
    private static QNames getVisibilityOwnerTypeQNames(IMeta meta)
    {
        // There are three cases: no owner gives null; an inner type gives the name from
        // getOwnerName(); any other owner gives its own QNames.
        if (meta.owner() == null)
        {
            return null;
        }
        else if (meta.owner() instanceof IG5InnerTypeSpec)
        {
            return ((IG5InnerTypeSpec) meta.owner()).getOwnerName();
        }
        else
        {
            return meta.owner().getQNames();
        }
    }

    @Nullable
    private static NamespaceTerm getOwnerNamespace(IMeta meta)
    {
        G5TypeSpec owner = meta.owner();
        if (owner != null)
        {
            return owner.getQNames().getNamespace();
        }
        else
        {
            return null;
        }
    }

    /**
     * Unlike getOwnerNamespace there is no null check here, so every IQNamed passed in must return
     * non-null QNames.
     */
    private static NamespaceTerm getNamespace(IQNamed meta)
    {
        return meta.getQNames().getNamespace();
    }
}
