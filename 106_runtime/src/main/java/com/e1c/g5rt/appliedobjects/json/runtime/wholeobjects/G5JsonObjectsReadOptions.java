/*
 * Holds the settings for reading JSON into runtime objects: how unknown properties are handled,
 * per-type property aliases, extra date-time parts, and filling missing fields and empty
 * collections. Each setting is a plain mutable field whose setter stores the value without checks.
 * validate, callable only within this package, checks just the aliases, using AliasesValidator and
 * the helper given at construction.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.common.G5JsonConstants;
import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsReadOptionsG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

public final class G5JsonObjectsReadOptions implements IG5TypeHolder
{

    private final IBslHelper bslHelper;

    public G5JsonObjectsReadOptions(IBslHelper bslHelper)
    {
        this.bslHelper = bslHelper;
    }

    /**
     * Boxed, so null means the option was never set and stays distinct from false; the same holds
     * for the other Boolean options here.
     */
    private Boolean ignoreUnknownProperties;
    public void setIgnoreUnknownProperties(Boolean value)
    {
        ignoreUnknownProperties = value;
    }
    public Boolean getIgnoreUnknownProperties()
    {
        return ignoreUnknownProperties;
    }

    /**
     * Maps each runtime type to property names and their alias sets; it starts as a new empty map
     * for each instance, and the setter stores the caller's map as passed.
     */
    private IG5ReadableMap<IG5Type, IG5ReadableMap<String, IG5ReadableSet<String>>>
            propertiesAliases =
            G5Map.init(
            G5JsonConstants.MAP_TYPE_MAP_STR_SET_STR);

    public IG5ReadableMap<IG5Type, IG5ReadableMap<String, IG5ReadableSet<String>>>
            getPropertiesAliases()
    {
        return propertiesAliases;
    }

    public void setPropertiesAliases(IG5ReadableMap<IG5Type,
            IG5ReadableMap<String, IG5ReadableSet<String>>> propertiesAliases)
    {
        this.propertiesAliases = propertiesAliases;
    }

    /**
     * Unlike the Boolean options, this one defaults to false and cannot be null.
     */
    private boolean ignoreExtraDateTimeParts = false;

    public boolean getIgnoreExtraDateTimeParts()
    {
        return ignoreExtraDateTimeParts;
    }

    public void setIgnoreExtraDateTimeParts(boolean value)
    {
        ignoreExtraDateTimeParts = value;
    }

    private Boolean initializeMissingFields;

    public Boolean getInitializeMissingFields()
    {
        return initializeMissingFields;
    }

    public void setInitializeMissingFields(Boolean value)
    {
        initializeMissingFields = value;
    }

    private Boolean initializeEmptyCollections;

    public Boolean getInitializeEmptyCollections()
    {
        return initializeEmptyCollections;
    }

    public void setInitializeEmptyCollections(Boolean initializeEmptyCollections)
    {
        this.initializeEmptyCollections = initializeEmptyCollections;
    }

    /**
     * Other options are not checked here.
     */
    void validate()
    {
        new AliasesValidator(propertiesAliases, bslHelper).validate();
    }

    @Override
    public IG5Type getG5Type()
    {
        return JsonObjectsReadOptionsG5Type.INSTANCE;
    }
}
