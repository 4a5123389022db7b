/*
 * Holds the settings for writing runtime objects as JSON, added to the general writer options it
 * extends: per-type property renaming, ignored properties and raw properties, the field type write
 * mode, and whether undefined values and empty collections are skipped. Each per-type map starts
 * as a new empty map for every instance, and its setter replaces it with the caller's map by
 * reference. Unset options stay null.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.common.G5JsonConstants;
import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsWriteOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterOptions;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

public final class G5JsonObjectsWriteOptions extends G5JsonWriterOptions implements IG5TypeHolder
{

    @Override
    public IG5Type getG5Type()
    {
        return JsonObjectsWriteOptionsG5Type.INSTANCE;
    }

    /**
     * Keyed by runtime type, then by property name to the name to use; read and written as the
     * used-properties-names setting.
     */
    private IG5Map<IG5Type, IG5Map<String, String>> substitutionMap =
            G5Map.init(
            G5JsonConstants.MAP_TYPE_MAP_STR_STR);

    /**
     * Per runtime type, the names of properties to leave out.
     */
    private IG5Map<IG5Type, IG5Set<String>> ignoreMap =
            G5Map.init(
            G5JsonConstants.MAP_TYPE_SET_STR);

    /**
     * Per runtime type, the property names returned by getRawProperties.
     */
    private IG5Map<IG5Type, IG5Set<String>> writeRawMap =
            G5Map.init(
            G5JsonConstants.MAP_TYPE_SET_STR);

    public IG5Map<IG5Type, IG5Map<String, String>> getUsePropertiesNames()
    {
        return substitutionMap;
    }

    public void setUsedPropertiesNames(IG5Map<IG5Type, IG5Map<String, String>> value)
    {
        substitutionMap = value;
    }

    public IG5Map<IG5Type, IG5Set<String>> getIgnoredProperties()
    {
        return ignoreMap;
    }

    public void setIgnoredProperties(IG5Map<IG5Type, IG5Set<String>> value)
    {
        ignoreMap = value;
    }

    public IG5Map<IG5Type, IG5Set<String>> getRawProperties()
    {
        return writeRawMap;
    }

    public void setRawProperties(IG5Map<IG5Type, IG5Set<String>> value)
    {
        writeRawMap = value;
    }

    /**
     * Null until a mode is chosen; it is set through setJsonValueTypeWriteMode.
     */
    private JsonTypeWriteModeG5Enum fieldTypeWriteMode = null;

    public JsonTypeWriteModeG5Enum getFieldTypeWriteMode()
    {
        return fieldTypeWriteMode;
    }

    public void setJsonValueTypeWriteMode(JsonTypeWriteModeG5Enum mode)
    {
        fieldTypeWriteMode = mode;
    }

    /**
     * Boxed, so null stays distinct from false; skipEmptyCollections works the same way.
     */
    private Boolean skipUndefined;

    public Boolean getSkipUndefined()
    {
        return skipUndefined;
    }

    public void setSkipUndefined(Boolean value)
    {
        skipUndefined = value;
    }

    private Boolean skipEmptyCollections;

    public Boolean getSkipEmptyCollections()
    {
        return skipEmptyCollections;
    }

    public void setSkipEmptyCollections(Boolean value)
    {
        skipEmptyCollections = value;
    }
}
