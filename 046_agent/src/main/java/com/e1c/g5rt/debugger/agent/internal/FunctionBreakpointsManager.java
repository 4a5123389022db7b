/*
 * Decides whether a call notification matches any of the stored substring patterns, which act as
 * function breakpoints. set replaces the patterns and clears cached names. hasMatch builds English
 * and Russian display names for the call, such as "ns::Type.name()", and tests every pattern
 * against both languages. The built names are cached per call key in a bounded map.
 */
package com.e1c.g5rt.debugger.agent.internal;

import com.e1c.g5rt.core.debug.ICallNotification;
import com.e1c.g5rt.core.lang.QNamesInfo;
import com.e1c.g5rt.core.lang.TermInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Менеджер точек останова по функциям.
 */
public class FunctionBreakpointsManager
{
    /**
     * Maps callInfo.getKey() to the names built for it, so later calls with an equal key reuse
     * that list.
     */
    private final NamesCache namesCache = new NamesCache();
    private final List<String> breakpoints = new ArrayList<>();
    
    public void set(Collection<String> _breakpoints)
    {
        clear();
        for (String breakpoint : _breakpoints)
        {
            // Empty patterns are skipped because contains("") is true, and an empty pattern would
            // match every call.
            if (breakpoint == null || breakpoint.isEmpty())
            {
                continue;
            }
            breakpoints.add(breakpoint);
        }
    }
    
    public void clear()
    {
        breakpoints.clear();
        namesCache.clear();
    }
    
    public boolean isEmpty()
    {
        return breakpoints.isEmpty();
    }
    
    public boolean hasMatch(ICallNotification callInfo)
    {
        if (isEmpty())
        {
            return false;
        }
        
        // Names are built only on the first miss for a key. Any later notification with an equal
        // key gets the cached list, even if its owner or names differ.
        Collection<TermInfo> names = namesCache.computeIfAbsent(callInfo.getKey(), k -> makeNames(callInfo));
        
        for (String breakpoint : breakpoints)
        {
            for (TermInfo name : names)
            {
                // This is a case-sensitive substring test, not an equality test. For example, the
                // pattern "Foo.bar" matches "ns::Foo.bar()", and so does "bar".
                if (name.en().contains(breakpoint) || name.ru().contains(breakpoint))
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Chooses one of three shapes. With no owner and a qualified name, it builds "ns::name()".
     * With no owner and no qualified name, it takes the plain names as they are, without "()".
     * With an owner, it builds "ns::Type.name()" and adds one more entry for each inherited type.
     */
    private static Collection<TermInfo> makeNames(ICallNotification callInfo)
    {
        List<TermInfo> names = new ArrayList<>();
        QNamesInfo typeName = callInfo.getOwner();
        if (typeName == null)
        {
            if (callInfo.hasQualifiedName())
            {
                QNamesInfo identifier = callInfo.getQualifiedNames();
                names.add(createCallInfo(identifier));
            }
            else
            {
                names.add(callInfo.getNames());
            }
        }
        else
        {
            names.add(createCallInfo(typeName, callInfo.getNames()));
            // The extra entries let a pattern naming a base type's method match a call reported
            // against a derived type.
            for (QNamesInfo parentNames : callInfo.getInheritsFrom())
            {
                names.add(createCallInfo(parentNames, callInfo.getNames()));
            }
        }
        return names;
    }
    
    private static TermInfo createCallInfo(QNamesInfo typeName, TermInfo identifier)
    {
        StringBuilder builderEn = new StringBuilder();
        StringBuilder builderRu = new StringBuilder();
        // The namespace term is turned to text with toString(), while the type name is appended
        // directly.
        appendType(builderEn, typeName.getNamespace().en().toString(), typeName.getName().en());
        appendType(builderRu, typeName.getNamespace().ru().toString(), typeName.getName().ru());
        appendName(builderEn, identifier.en());
        appendName(builderRu, identifier.ru());
        builderEn.append("()");
        builderRu.append("()");
        return TermInfo.of(builderEn.toString(), builderRu.toString());
    }
    
    private static TermInfo createCallInfo(QNamesInfo identifier)
    {
        StringBuilder builderEn = new StringBuilder();
        StringBuilder builderRu = new StringBuilder();
        builderEn.append(identifier.getNamespace().en())
            .append("::")
            .append(identifier.getName().en());
        builderRu.append(identifier.getNamespace().ru())
            .append("::")
            .append(identifier.getName().ru());
        builderEn.append("()");
        builderRu.append("()");
        return TermInfo.of(builderEn.toString(), builderRu.toString());
    }
    
    private static void appendType(StringBuilder builder, String namespace, String name)
    {
        builder.append(namespace);
        builder.append("::");
        builder.append(name);
    }
    
    private static void appendName(StringBuilder builder, String name)
    {
        builder.append('.');
        builder.append(name);
    }
    
    private static class NamesCache extends LinkedHashMap<Object, Collection<TermInfo>>
    {
        /**
         * Once a put grows the map past 128 entries, removeEldestEntry drops the oldest inserted
         * entry. The default LinkedHashMap order is insertion order, so eviction is first-in,
         * first-out, not least-recently-used.
         */
        private static final int MAX_SIZE = 128;
        
        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, Collection<TermInfo>> eldest)
        {
            return size() > MAX_SIZE;
        }
    }
    
}
