/*
 * Singleton annotation type for JsonIgnoreProperty, which may be placed only on fields and takes
 * no parameters. createValue returns the same value object on every call, which works because that
 * value holds no state.
 */
package com.e1c.g5rt.appliedobjects.json.common.annotations;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

@TSTypeMap(tsValueClass = "JsonIgnorePropertyG5Annotation",
tsTypeValue = "jsonIgnorePropertyG5Type",
tsValueClassPackage = "Types/Annotations/JsonIgnorePropertyG5Annotation",
tsTypeValuePackage = "Types/Annotations/JsonIgnorePropertyG5Annotation")
public final class JsonIgnorePropertyG5Type extends G5AnnotationType {

    public static final JsonIgnorePropertyG5Type INSTANCE = new JsonIgnorePropertyG5Type();

    private static final QNames TYPE_NAME = QNames.create(JsonReaderG5Type.STD_JSON, "JsonIgnoreProperty",
            "JsonИгнорироватьСвойство");
    private static final G5JsonIgnorePropertyAnnotation VALUE_INSTANCE = new G5JsonIgnorePropertyAnnotation();

    private JsonIgnorePropertyG5Type() {
    }

    public G5Annotation createValue(Object... values) {
        // Passing any argument fails the precondition with IllegalArgumentException, since the
        // annotation defines no parameters; an empty array yields the shared value.
        Preconditions.checkArgument(values.length == 0);
        return VALUE_INSTANCE;
    }

    public Set<G5AnnotationTarget> getTargets() {
        return ImmutableSet.of(G5AnnotationTarget.FIELD);
    }

    public String getUniqueId() {
        // Returned as a fixed string; the JsonObject and JsonProperty types use the same form with
        // a leading '#'.
        return "#JsonIgnoreProperty";
    }

    public QNames getQNames() {
        return TYPE_NAME;
    }

}
