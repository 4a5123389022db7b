/*
 * Narrows a set of candidate declarations to those visible from a namespace context and keeps only
 * the ones with the best namespace priority. The Name and QName overloads first match items by
 * name and take the availability from that name, then pass a priority function and a composed
 * predicate to the three-argument core filter. The predicate factories combine namespace
 * visibility, namespace availability and, optionally, owner-based access rules relative to the
 * type where the lookup happens. The core filter groups accepted items by priority and returns
 * only the group with the lowest priority value.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5InnerTypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import java8.util.Maps;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.function.Predicates;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class NameLookup
{
    /**
     * Default extractors for items that carry their own visibility scope and qualified names;
     * every overload without explicit suppliers uses them.
     */
    public static final Function<IHaveVisibilityScope, VisibilityScope> VISIBILITY_SUPPLIER =
        IHaveVisibilityScope::getVisibilityScope;
    private static final Function<IQNamed, NamespaceTerm> NAMED_NS_SUPPLIER = t -> t.getQNames().getNamespace();
    /**
     * The core filter compares priorityFunc against this instance by reference, so only the object
     * returned by priorityNo skips the priority grouping; another lambda returning 0 gives the
     * same result through the slower path.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final Function<?, Integer> NO_PRIORITY = o -> 0;

    private NameLookup()
    {
        // This constructor is private.
    }

    public static <T extends IQNamed & IHaveVisibilityScope> List<T> filter(
        Collection<? extends T> items,
        Name name,
        INamespaceContext nsContext)
    {
        // Name matching runs before any visibility check, and the requested availability comes
        // from the Name itself.
        List<T> named = IQNamed.filterByName(name, items);
        return filter(named, name.getNsAvailability(), nsContext);
    }

    public static <T extends IQNamed & IHaveVisibilityScope> List<T> filter(
        Collection<? extends T> items,
        QName name,
        INamespaceContext nsContext)
    {
        List<T> named = IQNamed.filterByQName(name, items);
        return filter(named, name.getNsAvailability(), nsContext);
    }

    /**
     * Same as the name-based overloads, but the caller supplies the availability and the items are
     * assumed to be already matched by name.
     */
    public static <T extends IQNamed & IHaveVisibilityScope> List<T> filter(
        Collection<? extends T> items,
        INamespaceContext.NsAvailability availability,
        INamespaceContext nsContext)
    {
        return filter(
            items,
            priorityByNs(NAMED_NS_SUPPLIER, nsContext),
            filterByVisibilityInNsAndAvailability(VISIBILITY_SUPPLIER, NAMED_NS_SUPPLIER, nsContext, availability));
    }

    public static <T> Predicate<T> filterNo()
    {
        return i -> true;
    }

    public static <T> Predicate<T> filterByAvailability(
        Function<? super T, NamespaceTerm> nsSupplier,
        INamespaceContext nsContext,
        INamespaceContext.NsAvailability availability)
    {
        // If the context reports the item's namespace as Unqualified, any requested availability
        // except None accepts it; for every other item availability, the request must match
        // exactly, so an Unqualified item is rejected only when None is requested.
        return item -> {
            INamespaceContext.NsAvailability itemVisibility = nsContext.getAvailability(nsSupplier.apply(item));
            if (itemVisibility == INamespaceContext.NsAvailability.Unqualified)
                    return !availability.equals(INamespaceContext.NsAvailability.None);
            else
                return availability.equals(itemVisibility);
        };
    }

    public static <T> Predicate<T> filterByVisibilityInNs(
        Function<? super T, VisibilityScope> visibilitySupplier,
        Function<? super T, NamespaceTerm> nsSupplier,
        INamespaceContext nsContext)
    {
        return item -> {
            NamespaceTerm ns = nsSupplier.apply(item);
            // An item without a namespace is treated as visible from every context.
            if (ns == null)
                return true;
            return nsContext.isVisible(nsSupplier.apply(item), visibilitySupplier.apply(item));
        };
    }

    public static <T> Predicate<T> filterByVisibilityInNsAndAvailability(
        Function<? super T, VisibilityScope> visibilitySupplier,
        Function<? super T, NamespaceTerm> nsSupplier,
        INamespaceContext nsContext,
        INamespaceContext.NsAvailability availability)
    {
        // Both predicates must hold; namespace visibility is tested first and availability only if
        // it passes.
        return Predicates.and(
            filterByVisibilityInNs(visibilitySupplier, nsSupplier, nsContext),
            filterByAvailability(nsSupplier, nsContext, availability));
    }

    /**
     * Owner-aware variant: contextOwner is the type in which the lookup happens, and ownerSupplier
     * gives each item's owning type name or null.
     */
    public static <T extends IQNamed & IHaveVisibilityScope> List<T> filter(
        Collection<? extends T> items,
        INamespaceContext.NsAvailability availability,
        INamespaceContext nsContext,
        Function<? super T, QNames> ownerSupplier,
        @Nullable G5TypeSpec contextOwner)
    {
        return filter(
            items,
            priorityByNs(NAMED_NS_SUPPLIER, nsContext),
            filterByVisibilityInNsAndOwnerAndAvailability(
                ownerSupplier,
                VISIBILITY_SUPPLIER,
                NAMED_NS_SUPPLIER,
                nsContext,
                availability,
                contextOwner));
    }

    public static <T> Predicate<T> filterByVisibilityInNsAndOwnerAndAvailability(
        Function<? super T, QNames> ownerSupplier,
        Function<? super T, VisibilityScope> visibilitySupplier,
        Function<? super T, NamespaceTerm> nsSupplier,
        INamespaceContext nsContext,
        INamespaceContext.NsAvailability availability,
        @Nullable G5TypeSpec contextOwner)
    {
        return Predicates.and(
            filterByVisibilityInNsAndOwner(ownerSupplier, visibilitySupplier, nsSupplier, nsContext, contextOwner),
            filterByAvailability(nsSupplier, nsContext, availability));
    }

    public static <T> Predicate<T> filterByVisibilityInNsAndOwner(
        Function<? super T, QNames> ownerSupplier,
        Function<? super T, VisibilityScope> visibilitySupplier,
        Function<? super T, NamespaceTerm> nsSupplier,
        INamespaceContext nsContext,
        @Nullable G5TypeSpec contextOwner)
    {
        Predicate<T> nsPredicate = filterByVisibilityInNs(visibilitySupplier, nsSupplier, nsContext);
        // Without a context owner there are no owner rules, so plain namespace visibility is
        // returned unchanged.
        if (contextOwner == null)
            return nsPredicate;
        return (item) -> {
            QNames itemOwner = ownerSupplier.apply(item);
            if (itemOwner != null)
            {
                // item with owner
                if (contextOwner.getQNames().equals(itemOwner))
                    return true;
                // When the context owner is itself an inner type, items owned by its enclosing
                // type are accessible too, as if they were its own.
                if (contextOwner instanceof IG5InnerTypeSpec)
                {
                    QNames contextOwnerOwner = ((IG5InnerTypeSpec)contextOwner).getOwnerName();
                    if (itemOwner.equals(contextOwnerOwner))
                        return true;
                }
                // For an owned item not matched above, LOCAL scope rejects it outright and TYPE
                // scope accepts it only if the context owner has a base type with the item owner's
                // name; any other scope falls through to the namespace check.
                VisibilityScope visibility = visibilitySupplier.apply(item);
                if (visibility == VisibilityScope.LOCAL)
                    return false;
                else if (visibility == VisibilityScope.TYPE)
                {
                    return contextOwner.hasBaseWithSpecName(itemOwner.en());
                }
            }
            // Reached by items without an owner and by owned items whose scope is neither LOCAL
            // nor TYPE.
            return nsPredicate.test(item);
        };
    }

    public static <T> Function<T, Integer> priorityByNs(
        Function<T, NamespaceTerm> nsSupplier,
        INamespaceContext nsContext)
    {
        // Priority comes from the context for the item namespace's en() form; the core filter
        // keeps the lowest value.
        return (item) -> nsContext.getPriority(nsSupplier.apply(item).en());
    }

    @SuppressWarnings("unchecked")
    public static <T> Function<T, Integer> priorityNo()
    {
        return (Function<T, Integer>)NO_PRIORITY;
    }

    public static <T> List<T> filter(
        Collection<? extends T> items,
        Function<? super T, Integer> priorityFunc,
        Predicate<? super T> filter)
    {
        // Empty input returns a shared immutable empty list without evaluating the predicate.
        if (items.isEmpty())
            return Collections.emptyList();
        // With no priority, accepted items are returned in input order with no grouping.
        if (priorityFunc == NO_PRIORITY)
            return StreamSupport.<T>stream(items).filter(filter).collect(Collectors.toList());

        // TreeMap keeps keys ascending, so the first entry holds the lowest priority value; for
        // accepted items with priorities 2, 0, 1, 0 the result is the two items with priority 0,
        // in input order.
        Map<Integer, List<T>> res = new TreeMap<Integer, List<T>>();
        for (T item : items)
        {
            if (filter.test(item))
            {
                Integer pr = priorityFunc.apply(item);
                Maps.computeIfAbsent(res, pr, k -> new ArrayList<>(1)).add(item);
            }
        }
        if (res.isEmpty())
            return Collections.emptyList();
        // The group list itself is returned, not a copy.
        return res.entrySet().iterator().next().getValue();
    }

    /**
     * The returned function gives the owner name for inner type specs and null for all other
     * values; the provider argument is not consulted.
     */
    public static <T> Function<T, QNames> getTypeOwnerSupplier(ITypeSpecByNameProvider typeSpecByNameProvider)
    {
        return (t) -> (t instanceof IG5InnerTypeSpec) ? ((IG5InnerTypeSpec)t).getOwnerName() : null;
    }
}
