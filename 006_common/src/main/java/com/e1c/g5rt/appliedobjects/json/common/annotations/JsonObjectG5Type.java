/*
 * Singleton annotation type for JsonObject, applicable to types, with three parameters: skip empty
 * values, type-write mode and ignore unknown. Each parameter is named by a Term that
 * G5JsonObjectAnnotation also uses to answer getParamValue. params() declares the value types and
 * defaults, and createValue builds the value from an array given in that same order.
 */
package com.e1c.g5rt.appliedobjects.json.common.annotations;

import com.e1c.g5rt.appliedobjects.json.common.G5JsonConstants;
import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Type;
import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;

@TSTypeMap(tsValueClass = "JsonObjectG5Annotation",
tsTypeValue = "jsonObjectG5Type",
tsValueClassPackage = "Types/Annotations/JsonObjectG5Annotation",
tsTypeValuePackage = "Types/Annotations/JsonObjectG5Annotation")
public final class JsonObjectG5Type extends G5AnnotationType {

    public static final JsonObjectG5Type INSTANCE = new JsonObjectG5Type();

    /**
     * Public so that the value class matches lookups against the same Terms that params()
     * declares.
     */
    public static final Term SKIP_EMPTY_PARAM = Term.term("SkipEmptyValues",
            "ПропускатьПустыеЗначения");
    public static final Term TYPE_WRITE_MODE_PARAM = Term.term("TypeWriteMode",
            "РежимЗаписиТипа");
    public static final Term IGNORE_UNKNOWN_PARAM = Term.term("IgnoreUnknown",
            "ИгнорироватьНеизвестные");

    private static final QNames TYPE_NAME = QNames.create(JsonReaderG5Type.STD_JSON, "JsonObject",
            "JsonОбъект");

    private JsonObjectG5Type() {
    }

    /**
     * Expects exactly three values in params() order: Boolean, write-mode enum, Boolean. A wrong
     * count fails the precondition, a wrong type fails its cast with ClassCastException, and a
     * null Boolean throws NullPointerException when unboxed for the constructor.
     */
    public G5Annotation createValue(Object... values) {
        Preconditions.checkArgument(values.length == 3);
        return new G5JsonObjectAnnotation((Boolean) values[0], (JsonTypeWriteModeG5Enum) values[1], (Boolean) values[2]);
    }

    /**
     * Builds a new list on each call; both flags default to false and the write mode to
     * G5JsonConstants.DEFAULT_TYPE_WRITE_MODE.
     */
    public List<G5AnnotationParam> params() {
        G5AnnotationParam typeWriteModeParam = new G5AnnotationParam(TYPE_WRITE_MODE_PARAM,
                JsonTypeWriteModeG5Type.INSTANCE.asTypeSet(), G5JsonConstants.DEFAULT_TYPE_WRITE_MODE);
        return ImmutableList.of(
                new G5AnnotationParam(SKIP_EMPTY_PARAM, BooleanG5Type.INSTANCE.asTypeSet(), false),
                typeWriteModeParam,
                new G5AnnotationParam(IGNORE_UNKNOWN_PARAM, BooleanG5Type.INSTANCE.asTypeSet(), false));
    }

    public Set<G5AnnotationTarget> getTargets() {
        // Only type declarations may carry this annotation, unlike the field-level JsonProperty
        // and JsonIgnoreProperty.
        return ImmutableSet.of(G5AnnotationTarget.TYPE);
    }

    public String getUniqueId() {
        return "#JsonStructure";
    }

    public QNames getQNames() {
        return TYPE_NAME;
    }

}
