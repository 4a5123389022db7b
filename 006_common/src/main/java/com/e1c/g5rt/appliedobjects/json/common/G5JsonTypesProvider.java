/*
 * Registers the JSON runtime types with the type system through the ITypesProvider contract. A
 * single shared instance returns two fixed immutable lists. One holds every JSON type spec,
 * including the annotation specs. The other holds only the three annotation specs. Both lists are
 * built once during class initialization and returned unchanged for any compatibility mode.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.json.common.annotations.JsonIgnorePropertyG5Type;
import com.e1c.g5rt.appliedobjects.json.common.annotations.JsonObjectG5Type;
import com.e1c.g5rt.appliedobjects.json.common.annotations.JsonPropertyG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonCharactersEscapeModeG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonInstantFormatG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonLineBreakG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonNodeKindG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Поставщик типов.
 */
public final class G5JsonTypesProvider implements ITypesProvider
{
    /**
     * The only instance, because the constructor is private and does nothing.
     */
    public static final G5JsonTypesProvider INSTANCE = new G5JsonTypesProvider();

    /**
     * Every spec this provider exposes, including the three annotation types that are also listed
     * in ANNOTATION_TYPES. A new JSON type is returned by getTypes only if it is added here.
     */
    private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()

            .add(JsonNodeKindG5Type.INSTANCE)
            .add(JsonReaderG5Type.INSTANCE)
            .add(JsonReaderExceptionG5Type.INSTANCE)
            .add(JsonWriterG5Type.INSTANCE)
            .add(JsonWriterExceptionG5Type.INSTANCE)
            .add(JsonWriterOptionsG5Type.INSTANCE)
            .add(JsonInstantFormatG5Type.INSTANCE)
            .add(JsonLineBreakG5Type.INSTANCE)
            .add(JsonCharactersEscapeModeG5Type.INSTANCE)
            .add(JsonObjectsWriteOptionsG5Type.INSTANCE)
            .add(JsonObjectsReadOptionsG5Type.INSTANCE)
            .add(JsonTypeWriteModeG5Type.INSTANCE)
            .add(JsonSerializationG5Type.INSTANCE)

            // аннотации
            .add(JsonIgnorePropertyG5Type.INSTANCE)
            .add(JsonPropertyG5Type.INSTANCE)
            .add(JsonObjectG5Type.INSTANCE)
            .build();

    /**
     * Holds the same three annotation specs as the end of TYPES, in a different order. Adding an
     * annotation means updating both lists.
     */
    private static final ImmutableList<G5TypeSpec> ANNOTATION_TYPES = ImmutableList.<G5TypeSpec>builder()
            // аннотации
            .add(JsonObjectG5Type.INSTANCE)
            .add(JsonPropertyG5Type.INSTANCE)
            .add(JsonIgnorePropertyG5Type.INSTANCE)
            .build();

    private G5JsonTypesProvider()
    {
        // Intentionally constructs nothing.
    }

    /**
     * cmptMode is ignored, so every mode receives the same ImmutableList, and callers cannot
     * modify it.
     */
    @Override
    public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode)
    {
        return TYPES;
    }

    @Override
    public Collection<G5TypeSpec> getAnnotationTypes(G5CompatibilityMode cmptMode)
    {
        return ANNOTATION_TYPES;
    }
}
