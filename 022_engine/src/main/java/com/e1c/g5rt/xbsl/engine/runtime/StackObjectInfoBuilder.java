/*
 * Turns runtime values into debugger variable descriptions and lets the debugger expand and edit
 * them. Each value with children (an iterable, or an object with meta properties) is stored under
 * a numeric id counted from 1. That id goes into its StackObjectInfo, so a later getVariableInfo
 * call can page through the value's elements or properties, and changeVariable can write a child
 * back. Ids stay valid until clear resets the map and the counter. Names, type strings and
 * presentations follow the current language alias.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.debug.IStackObjectInfo;
import com.e1c.g5rt.core.debug.StackObjectInfo;
import com.e1c.g5rt.core.debug.VariableInfoFilter;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypesFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StackObjectInfoBuilder {

    private static final String NAME = StackObjectInfoBuilder.class.getName();
    private static final Logger LOGGER = LoggerFactory.getLogger(NAME);

    /**
     * Default prefix that is added to name of property when property.get() throws an exception
     */
    private static final String CURRENT_EXCEPTION_VAR_NAME_PREFIX = "#";

    /**
     * Index given to values not addressed by position in a parent, and the result of
     * tryGetIndexByName when no single child matches.
     */
    public static final int NOT_INDEXED_VARIABLE = -1;

    /**
     * Upper bound on children returned per request; larger counts are silently reduced to it.
     */
    public static final int MAX_COUNT = 2000;

    /**
     * Presentation strings are trimmed to this many characters.
     */
    private static final int MAX_STRING_PRESENTATION_LENGTH = 500;

    private final IBslProcess bslProcess;

    private LangAlias langAlias = LangAlias.DEFAULT;

    /**
     * Id-to-object registry filled by buildInfoForObject; ids handed to the debugger resolve only
     * through it.
     */
    private final Map<Integer, Object> outerRefsToObjectMap = new HashMap<>();

    /**
     * Next id to hand out; it starts at 1, so an info with id 0 has nothing to expand.
     */
    private int cacheIndex = 1;

    public StackObjectInfoBuilder(IBslProcess bslProcess) {
        this.bslProcess = bslProcess;
    }

    public Collection<IStackObjectInfo> getVariableInfo(int objectId, int start, int count) {
        return getVariableInfo(objectId, VariableInfoFilter.NONE, start, count);
    }

    public Collection<IStackObjectInfo> getVariableInfo(int objectId, VariableInfoFilter filter,
            int start, int count) {
        // Ids start at 1, so a zero or negative id, like a negative start or count, fails with
        // IllegalStateException.
        Preconditions.checkState(objectId > 0);
        Preconditions.checkState(start >= 0);
        Preconditions.checkState(count >= 0);

        if (count > MAX_COUNT) {
            count = MAX_COUNT;
        }

        // An unknown id, for example one issued before clear, yields an empty list rather than an
        // error.
        if (!outerRefsToObjectMap.containsKey(objectId)) {
            return Collections.emptyList();
        }
        Object obj = outerRefsToObjectMap.get(objectId);
        if (!shouldBuildVariableInfo(obj, filter)) {
            return Collections.emptyList();
        }

        // A collection or map of size zero falls through to property listing, as does any value
        // that is neither.
        int elementsCount = getSizeIfAllowed(obj);
        if (elementsCount != 0) {
            // Paging window: with 10 elements, start 8 and count 5 give 2 items; start 12 gives 0
            // and an empty list.
            int resultCount = getResultCount(start, count, elementsCount);
            if (resultCount == 0) {
                return Collections.emptyList();
            }
            return getAllowedCollectionInfo(obj, start, resultCount);
        }

        return getVariableStructInfo(obj, start, count);
    }

    /**
     * Resolves the qualified name in the current language before building.
     */
    public IStackObjectInfo buildInfo(QNames name, Object value) {
        return buildInfo(name.getName(langAlias), value);
    }

    private Collection<IStackObjectInfo> getAllowedCollectionInfo(Object collection, int start,
            int count) {
        // The first matching interface wins, so a value that is both a readable map and a readable
        // collection is listed as a map.
        if (collection instanceof IG5ReadableMap) {
            return getVariableMapInfo((IG5ReadableMap) collection, start, count);
        } else if (collection instanceof IG5ReadableArray) {
            return getVariableArrayInfo((IG5ReadableArray) collection, start, count);
        } else if (collection instanceof IG5ReadableCollection) {
            return getVariableCollectionInfo((IG5ReadableCollection) collection, start, count);
        }
        return Collections.emptyList();
    }

    private IStackObjectInfo buildInfo(String name, Object value) {
        return buildInfo(name, NOT_INDEXED_VARIABLE, value,
                obj -> getDebugStringPres(bslProcess, obj));
    }

    private IStackObjectInfo buildInfo(String name, int evaluateIndex, Object value) {
        return buildInfo(name, evaluateIndex, value,
                obj -> getDebugStringPres(bslProcess, obj));
    }

    private IStackObjectInfo buildInfo(String name, int evaluateIndex, Object value, IDebugStringPresenter presenter) {
        IMetaObject metaObject = BslOperations.getMetaObject(bslProcess, value);
        IG5Type type = BslOperations.getObjectType(bslProcess, value);
        // Type names in the formatted string are resolved against the process's current stack
        // frame at the moment the formatter asks.
        ITypeSpecByNameProvider typesProvider = new ITypeSpecByNameProvider() {
            @Override
            public G5TypeSpec findByQName(QName name) {
                return BslOperations.findType(bslProcess.getStackFrame(), name);
            }

            @Override
            public Collection<G5TypeSpec> findByName(Name name) {
                return BslOperations.findTypeByName(bslProcess.getStackFrame(), name);
            }
        };
        String typeString = G5TypesFormatter.formatUnambiguous(type, langAlias,
                INamespaceContext.allImportedVisibleSamePriorityExceptStd(), typesProvider);
        // TODO Losing module context for field names
        int propsCount = metaObject.getMetaProperties(value).size();
        // Any iterable type is registered for expansion even when empty; if it is not a readable
        // collection or map, its element count is 0. Other values are registered only when they
        // have properties; otherwise they become leaf entries with id 0.
        if (type.getGenericBase(IterableG5Type.INSTANCE) != null) {
            int count = getSizeIfAllowed(value);
            return buildInfoForObject(name, evaluateIndex, typeString, value, count, propsCount, presenter);
        } else if (propsCount > 0) {
            return buildInfoForObject(name, evaluateIndex, typeString, value, 0, propsCount, presenter);
        } else {
            return new StackObjectInfo(name, evaluateIndex, typeString, presenter.toDebugString(value), 0, 0, 0);
        }
    }

    private Collection<IStackObjectInfo> getVariableMapInfo(
            Iterable<G5KeyAndValue<Object, Object>> map, int start, int count) {
        // Entries are numbered in iteration order, and the key's presentation becomes the name
        // while the presenter shows the entry's value. Type, property count and registration come
        // from the key-value pair object itself.
        Collection<IStackObjectInfo> result = new ArrayList<>(count);
        int index = 0;
        int end = count + start;
        for (G5KeyAndValue<Object, Object> item : map) {
            if (index >= start && index < end) {
                // FIXME split Value and Key. Wrong getName() presentation. StackObjectInfo
                IDebugStringPresenter presenter = obj -> getDebugStringPres(bslProcess, item.getValue());
                String presentation = getDebugStringPres(bslProcess, item.getKey());
                IStackObjectInfo info = buildInfo(presentation, index, item, presenter);
                result.add(info);
            }
            index++;
        }
        // Sorted by name, so evaluateIndex, not the position in the returned list, carries each
        // entry's original index.
        Comparator<IStackObjectInfo> comparator = Comparator.comparing(IStackObjectInfo::getName);
        return StreamSupport.stream(result).sorted(comparator).collect(Collectors.toList());
    }

    private Collection<IStackObjectInfo> getVariableArrayInfo(IG5ReadableArray<Object> array,
            int start, int count) {
        // TODO move to array interface
        Collection<IStackObjectInfo> result = new ArrayList<>(count);
        int end = count + start;
        for (int i = start; i < end; i++) {
            // Elements are fetched directly by index and named like "[3]". The caller has already
            // clamped the window to the array size.
            result.add(buildInfo(String.format("[%d]", i), i, array.get(i)));
        }
        return result;
    }

    private Collection<IStackObjectInfo> getVariableCollectionInfo(
            IG5ReadableCollection<Object> collection, int start, int count) {
        // TODO move to collection interface
        Collection<IStackObjectInfo> result = new ArrayList<>(count);
        int index = 0;
        int end = count + start;
        // A generic collection can only be walked, so every element is iterated and those outside
        // the window are skipped.
        for (Object item : collection) {
            if (index >= start && index < end) {
                result.add(buildInfo(String.format("[%s]", index), index, item));
            }
            index++;
        }
        return result;
    }

    /**
     * Clamps to zero when start is past the last element.
     */
    private int getResultCount(int start, int count, int realCount) {
        int offsetCount = realCount - start;
        int resultCount = Math.min(offsetCount, count);
        return Math.max(resultCount, 0);
    }

    private Collection<IStackObjectInfo> getVariableStructInfo(Object object, int start, int count) {
        IMetaObject metaObject = BslOperations.getMetaObject(bslProcess, object);
        Collection<? extends IMetaProperty> properties = metaObject.getMetaProperties(object);
        int resultCount = getResultCount(start, count, properties.size());
        if (resultCount == 0) {
            return Collections.emptyList();
        }
        ArrayList<IStackObjectInfo> result = new ArrayList<>(resultCount);
        int index = 0;
        int end = resultCount + start;
        for (IMetaProperty property : properties) {
            if (index >= start && index < end) {
                String name = property.getNameTerm().inLang(langAlias);
                try {
                    // A getter that throws G5AppliedException yields an entry named with the #
                    // prefix, an empty type and the exception's presentation, instead of failing
                    // the whole request.
                    result.add(buildInfo(name, index, property.get(object, bslProcess)));
                } catch (G5AppliedException e) {
                    StackObjectInfo info = new StackObjectInfo(
                            CURRENT_EXCEPTION_VAR_NAME_PREFIX + name,
                            index, "", getDebugStringPres(bslProcess, e), 0, 0, 0);
                    result.add(info);
                }
            }
            // Stops the walk once the window is passed, so getters of properties at or after end
            // are never called.
            if (index == end) {
                // TODO proeprty can be fetched for a long time
                // store as function filtered properties
                // filter items inside function
                // or use last used item and metaProperty.get(obj, last)
                // need to research how it works for large objects
                break;
            }
            index++;
        }
        // As for maps, output is ordered by name, not by property position.
        Comparator<IStackObjectInfo> comparator = Comparator.comparing(IStackObjectInfo::getName);
        return StreamSupport.stream(result).sorted(comparator).collect(Collectors.toList());
    }

    private StackObjectInfo buildInfoForObject(String name, int evaluateIndex, String type, Object object, int elementsCount,
            int countFields, IDebugStringPresenter presenter) {
        StackObjectInfo info =
                new StackObjectInfo(name, evaluateIndex, type, presenter.toDebugString(object),
                        cacheIndex, elementsCount, countFields);
        // Registers the object under the current id, then advances the counter, so each call
        // issues a new id even for an object registered earlier.
        outerRefsToObjectMap.put(cacheIndex, object);
        cacheIndex++;
        return info;
    }

    private String getDebugStringPres(IBslProcess bslProcess, Object object) {
        // A fresh builder per value, trimming to MAX_STRING_PRESENTATION_LENGTH in the current
        // language.
        TrimmingDebugStringBuilder stringBuilder = new TrimmingDebugStringBuilder(bslProcess,
                langAlias, MAX_STRING_PRESENTATION_LENGTH);
        stringBuilder.append(object);
        return stringBuilder.toString();
    }

    /**
     * Readable collections and maps report their size; anything else counts as 0, which
     * getVariableInfo treats as having no indexed children.
     */
    private int getSizeIfAllowed(Object obj) {
        if (obj instanceof IG5ReadableCollection) {
            return ((IG5ReadableCollection) obj).size();
        } else if (obj instanceof IG5ReadableMap) {
            return ((IG5ReadableMap) obj).size();
        }
        return 0;
    }

    public IStackObjectInfo getPresentationForObject(String name, Object value) {
        return buildInfo(name, value);
    }

    public void setLangAlias(LangAlias langAlias) {
        this.langAlias = langAlias;
    }

    /**
     * Invalidates every id handed out so far; numbering restarts at 1.
     */
    public void clear() {
        outerRefsToObjectMap.clear();
        cacheIndex = 1;
    }

    /**
     * Returns the refreshed info for the changed child. It returns null when the child cannot be
     * resolved, when the parent is a read-only collection, or when the property is not writable.
     * With isIndexInName set, name must be a decimal number, or parseInt throws
     * NumberFormatException.
     */
    public IStackObjectInfo changeVariable(int parentVariableId, String name, boolean isIndexInName,
            Object value) {
        Object parent = outerRefsToObjectMap.get(parentVariableId);
        IMetaObject metaObject = BslOperations.getMetaObject(bslProcess, parent);
        int index;
        if (isIndexInName) {
            index = Integer.parseInt(name);
        } else {
            index = tryGetIndexByName(parent, metaObject, name);
        }
        if (index == NOT_INDEXED_VARIABLE) {
            return null;
        }
        // Writable kinds (arrays, maps, sets) are checked before the generic read-only collection
        // case, which changes nothing.
        if (parent instanceof IG5Array) {
            return changeArray(name, value, (IG5Array) parent, index);
        } else if (parent instanceof IG5Map) {
            return changeMap(value, (IG5Map) parent, index);
        } else if (parent instanceof IG5Set) {
            return changeSet(name, value, (IG5Set) parent, index);
        } else if (parent instanceof IG5ReadableCollection) {
            return null;
        }
        return changePropertyInObject(name, value, parent, metaObject, index);
    }

    private int tryGetIndexByName(Object parent, IMetaObject metaObject, String name) {
        if (parent instanceof IG5Array) {
            // Array children are named "[n]" by getVariableArrayInfo, so stripping the brackets
            // turns "[5]" into 5.
            return Integer.parseInt(name.substring(1, name.length() - 1));
        }
        if (parent instanceof IG5Map) {
            HashMap<Integer, G5KeyAndValue<Object, Object>> variables = new HashMap<>();
            int index = 0;
            for (G5KeyAndValue<Object, Object> item : (IG5Map<Object, Object>) parent) {
                // Map children are matched by the key presentation shown as their name. Two keys
                // with the same presentation make the match ambiguous, and no match at all also
                // gives NOT_INDEXED_VARIABLE.
                if (getDebugStringPres(bslProcess, item.getKey()).equals(name)) {
                    variables.put(index, item);
                }
                index++;
            }
            if (variables.size() == 1) {
                return variables.keySet().iterator().next();
            } else {
                // TODO Can`t resolve map index with the same key value
                return NOT_INDEXED_VARIABLE;
            }
        }
        if (parent instanceof IG5Set) {
            HashMap<Integer, Object> variables = new HashMap<>();
            int index = 0;
            for (Object item : (IG5Set) parent) {
                // Set elements are matched the same way, by their presentation.
                if (getDebugStringPres(bslProcess, item).equals(name)) {
                    variables.put(index, item);
                }
                index++;
            }
            if (variables.size() == 1) {
                return variables.keySet().iterator().next();
            } else {
                // TODO Can`t resolve set index with the same key value
                return NOT_INDEXED_VARIABLE;
            }
        }
        if (parent instanceof IG5ReadableCollection) {
            // not allowed change readed only collection
            return NOT_INDEXED_VARIABLE;
        }
        if (metaObject == null) {
            throw new IllegalStateException("metaObject can not be null");
        }
        // fast way to get property by name
        Collection<? extends IMetaProperty> properties = metaObject.getMetaProperties(parent);
        int i = 0;
        // The counter runs over all properties, writable or not, so the result is the same
        // position changePropertyInObject will reach.
        for (IMetaProperty property : properties) {
            // TODO read only?
            if (property.isWriteable() && property.getNameTerm().inLang(langAlias).equals(name)) {
                return i;
            }
            i++;
        }
        return NOT_INDEXED_VARIABLE;
    }

    private IStackObjectInfo changePropertyInObject(String name, Object value, Object parent,
            IMetaObject metaObject, int index) {
        if (metaObject == null) {
            throw new IllegalStateException("metaObject can not be null");
        }
        Collection<? extends IMetaProperty> properties = metaObject.getMetaProperties(parent);
        int i = 0;
        for (IMetaProperty property : properties) {
            // Only the property at the requested position is considered; a non-writable one yields
            // null.
            if (index == i) {
                // TODO read only?
                if (property.isWriteable()) {
                    property.set(parent, value, bslProcess);
                    return this.buildInfo(name, value);
                } else {
                    return null;
                }
            }
            i++;
        }
        return null;
    }

    private IStackObjectInfo changeSet(String name, Object value, IG5Set<Object> parent,
            int index) {
        int i = 0;
        for (Object item : parent) {
            if (index == i) {
                // An equal value leaves the set untouched, and null is returned.
                if (!value.equals(item)) {
                    // TODO value in the set can be mutated
                    // change cached index
                    // need only if changing value in GUI
                    ((IG5Set) parent).add(value);
                    ((IG5Set) parent).remove(item);
                    // TODO return IStackObjectInfo with correct evaluateIndex,
                    // when item in getAllowedCollectionInfo() do not store index
                    int newIndex = 0;
                    // Sets have no positional write, so the new value was added and the old one
                    // removed. Its position is looked up again because it need not equal the old
                    // index.
                    for (Object newItem : parent) {
                        if (newItem.equals(value)) {
                            return this.buildInfo(name, newIndex, value);
                        }
                        newIndex++;
                    }
                }
                return null;
            }
            i++;
        }
        return null;
    }

    private IStackObjectInfo changeMap(Object value, IG5Map<Object, Object> parent, int index) {
        int i = 0;
        for (G5KeyAndValue<Object, Object> item : parent) {
            if (index == i) {
                ((IG5Map) parent).insert(item.getKey(), value);
                for (G5KeyAndValue<Object, Object> newItem : parent) {
                    if (newItem.getKey().equals(item.getKey())) {
                        String presentation = getDebugStringPres(bslProcess, newItem.getKey());
                        return this.buildInfo(presentation, index, newItem, obj ->
                                getDebugStringPres(bslProcess, newItem.getValue()));
                    }
                }
            }
            i++;
        }
        return null;
    }

    private IStackObjectInfo changeArray(String name, Object value, IG5Array parent, int index) {
        // Replaces the element in place; the returned info carries NOT_INDEXED_VARIABLE as its
        // index.
        parent.set(index, value);
        return this.buildInfo(name, value);
    }

    /**
     * A null object is never expanded. NONE allows everything, INDEXED only readable collections
     * and maps, NAMED everything else; any other filter fails the precondition.
     */
    private static boolean shouldBuildVariableInfo(Object obj, VariableInfoFilter filter) {
        if (obj == null) {
            return false;
        }
        if (filter == VariableInfoFilter.NONE) {
            return true;
        }
        boolean shouldPresentAsIndexed = (obj instanceof IG5ReadableCollection)
                || (obj instanceof IG5ReadableMap);

        if (filter == VariableInfoFilter.INDEXED) {
            return shouldPresentAsIndexed;
        } else {
            Preconditions.checkState(filter == VariableInfoFilter.NAMED);
            return !shouldPresentAsIndexed;
        }
    }

    /**
     * Supplies an info's presentation text separately from the described value, which lets a map
     * entry display its value while the key-value pair is what gets described.
     */
    private interface IDebugStringPresenter {
        String toDebugString(Object obj);
    }

}
