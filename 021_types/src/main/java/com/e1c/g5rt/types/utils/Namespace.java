/*
 * Represents a namespace path whose segments are joined by "::", with the first two segments
 * forming the project and the third the subsystem. The create factories build instances through a
 * Guava cache of up to 1000 entries keyed by the joined string, except when assertions are
 * enabled, where each call builds a new instance. The constructor normalizes standard names: a
 * path starting with a std or sys segment gets the STD_PROJECT segments prepended while keeping
 * its short string, and a full path of the form e1c::std::<std or sys>::... gets the short string.
 * Equality, hashing, ordering and the cache key all use only the string form, never the segment
 * list.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.G5Utils;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import java8.util.Lists;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class Namespace implements Serializable, Comparable<Namespace>
{
    public static final Namespace EMPTY = new Namespace(Collections.emptyList(), "");

    /**
     * Keyed by the joined string, so a later call with an equal string gets the instance built by
     * the first call.
     */
    private static final Cache<String, Namespace> CACHE =
        CacheBuilder.newBuilder().maximumSize(1000L).build();

    private final List<String> namespaces;
    private final String asString;

    public static Namespace create(String namespace)
    {
        try
        {
            // With assertions on, the cache is bypassed so every creation runs the constructor's
            // segment assertion.
            if (G5Utils.isAssertsEnabled())
                return createInt(namespace);

            return CACHE.get(namespace, () -> createInt(namespace));
        }
        catch (ExecutionException e)
        {
            // The loader can only fail with unchecked exceptions here, so the checked wrapper is
            // rethrown as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static Namespace createInt(String namespace)
    {
        // For example "a::b::c" splits into three segments; a string without "::" yields one
        // segment, stored as a singleton list.
        String[] parts = namespace.split("::");
        if (parts.length == 1)
            return new Namespace(Collections.singletonList(parts[0]), namespace);
        return new Namespace(Arrays.asList(parts), namespace);
    }

    public static Namespace create(List<String> namespaces)
    {
        try
        {
            String ns = StreamSupport.stream(namespaces).collect(Collectors.joining("::"));
            if (G5Utils.isAssertsEnabled())
                return new Namespace(namespaces, ns);

            return CACHE.get(ns, () -> new Namespace(namespaces, ns));
        }
        catch (ExecutionException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static Namespace createProjectNamespace(String vendor, String project)
    {
        return create(Lists.of(vendor, project));
    }

    public Namespace createInner(PNamespace namespace)
    {
        // The capacity is only a hint; a PNamespace may add several segments.
        List<String> inner = new ArrayList<String>(namespaces.size() + 1);
        inner.addAll(namespaces);
        inner.addAll(namespace.asStrings());
        return create(inner);
    }

    public Namespace createInner(List<String> namespace)
    {
        List<String> inner = new ArrayList<String>(namespaces.size() + 1);
        inner.addAll(namespaces);
        inner.addAll(namespace);
        return create(inner);
    }

    public Namespace createInner(String namespace)
    {
        List<String> inner = new ArrayList<String>(namespaces.size() + 1);
        inner.addAll(namespaces);
        inner.add(namespace);
        return create(inner);
    }

    private Namespace(List<String> namespaces, String asString)
    {
        // No segment may contain "::", otherwise the joined string could not be split back into
        // the same segments.
        assert StreamSupport.stream(namespaces).allMatch(s -> !s.contains("::")) :
            "Invalid namespace segment " +
                StreamSupport.stream(namespaces).filter(s -> s.contains("::")).findFirst().get();
        // An empty list always gets the empty string, whatever string was passed.
        if (namespaces.isEmpty())
        {
            this.namespaces = namespaces;
            this.asString = "";
        }
        else if (NamespaceUtils.isStdOrSys(namespaces.get(0)))
        {
            // The stored segments include the STD_PROJECT prefix, but asString keeps the short
            // form the caller used.
            this.namespaces = G5Lists.concat(NamespaceUtils.STD_PROJECT.asStrings(), namespaces);
            this.asString = asString;
        }
        else
        {
            // ImmutableList.copyOf copies, so later changes to the caller's list do not reach this
            // instance.
            this.namespaces = namespaces.size() == 1 ?
                Collections.singletonList(namespaces.get(0)) : ImmutableList.copyOf(namespaces);
            // For segments [e1c, std, S, X] where S passes isStdOrSys, the string becomes "S::X",
            // matching the short form used for std names.
            if (namespaces.size() > 2 && namespaces.get(0).equals("e1c") && namespaces.get(1).equals("std")
                && NamespaceUtils.isStdOrSys(namespaces.get(2)))
                this.asString = StreamSupport.stream(namespaces).skip(2).collect(Collectors.joining("::"));
            else
                this.asString = asString;
        }
    }

    /**
     * Iteration starts after the project segments and yields longer prefixes; for a::b::c::d it
     * returns a::b::c and then a::b::c::d, and a project or shorter namespace yields nothing.
     */
    public Iterator<Namespace> iteratorFromParent()
    {
        final List<String> parts = this.namespaces;
        return new Iterator<Namespace>()
        {
            int i = 2;

            @Override
            public boolean hasNext()
            {
                return i < parts.size();
            }

            @Override
            public Namespace next()
            {
                return Namespace.create(parts.subList(0, ++i));
            }
        };
    }

    public String lastSegment()
    {
        return this.namespaces.get(this.namespaces.size() - 1);
    }

    public List<String> asStrings()
    {
        return this.namespaces;
    }

    public List<String> asStringsWithoutProject()
    {
        // With two or fewer segments the whole list is returned, so [a, b] gives [a, b], not an
        // empty list.
        return this.namespaces.size() <= 2 ? this.namespaces : this.namespaces.subList(2, this.namespaces.size());
    }

    public String asString()
    {
        return this.asString;
    }

    public boolean isEmpty()
    {
        return this.namespaces.isEmpty();
    }

    public boolean isProject()
    {
        return this.namespaces.size() == 2;
    }

    public boolean isSubsystem()
    {
        return this.namespaces.size() == 3;
    }

    public Namespace getProjectNamespace()
    {
        return this.namespaces.size() >= 2 ?
            createProjectNamespace(this.namespaces.get(0), this.namespaces.get(1)) :
            EMPTY;
    }

    /**
     * One segment returns that segment, two return the project, and more return the first three
     * segments.
     */
    public Namespace getSubsystemNamespace()
    {
        if (this.namespaces.size() == 1)
            return create(this.namespaces.get(0));
        else if (this.namespaces.size() == 2)
            return create(this.namespaces.subList(0, 2));
        else if (this.namespaces.size() > 2)
            return create(this.namespaces.subList(0, 3));
        return EMPTY;
    }

    /**
     * With fewer than three segments the first segment stands in for the subsystem, except for
     * EMPTY, which gives "".
     */
    public String getSubsystemName()
    {
        if (this.namespaces.size() >= 3)
            return this.namespaces.get(2);
        if (this.equals(EMPTY))
            return "";
        return this.namespaces.get(0);
    }

    public boolean hasValue(NamespaceTerm namespace)
    {
        return namespace.hasValue(this);
    }

    /**
     * A strictly shorter parent must match segment by segment as a prefix; equality by string also
     * counts as nested.
     */
    public boolean isNestedOrEquals(Namespace parent)
    {
        if (this.equals(parent))
            return true;
        if (parent.asStrings().size() >= this.asStrings().size())
            return false;
        for (int i = 0; i < parent.asStrings().size(); ++i)
            if (!parent.asStrings().get(i).equals(this.asStrings().get(i)))
                return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        return this.asString.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Namespace other = (Namespace)obj;
        return this.asString.equals(other.asString);
    }

    @Override
    public String toString()
    {
        return asString();
    }

    @Override
    public int compareTo(Namespace o)
    {
        return this.asString.compareTo(o.asString);
    }

    /**
     * Writes the string form first, then the segments, converting them to an ArrayList when the
     * held list type is not Serializable.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeObject(this.asString);
        if (!(namespaces instanceof Serializable))
            out.writeObject(new ArrayList<>(namespaces));
        else
            out.writeObject(namespaces);
    }
}
