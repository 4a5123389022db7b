/*
 * Singleton annotation type for JsonProperty, applicable to fields, with the parameters Name, Raw
 * and Aliases. params() declares their types and defaults, and createValue builds a
 * G5JsonPropertyAnnotation from values in that same order. isFirstParamPositional returns true,
 * marking the first parameter, Name, as positional.
 */
package com.e1c.g5rt.appliedobjects.json.common.annotations;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

@TSTypeMap(tsValueClass = "JsonPropertyG5Annotation",
tsTypeValue = "jsonPropertyG5Type",
tsValueClassPackage = "Types/Annotations/JsonPropertyG5Annotation",
tsTypeValuePackage = "Types/Annotations/JsonPropertyG5Annotation")
public final class JsonPropertyG5Type extends G5AnnotationType {

    public static final JsonPropertyG5Type INSTANCE = new JsonPropertyG5Type();

    /**
     * Each Term is built from two names; the value class matches getParamValue lookups against
     * these Terms.
     */
    public static final Term NAME_PARAM = Term.term("Name", "Имя");
    public static final Term RAW_PARAM = Term.term("Raw", "БезОбработки");
    public static final Term ALIASES_PARAM = Term.term("Aliases", "Псевдонимы");

    private static final QNames TYPE_NAME = QNames.create(JsonReaderG5Type.STD_JSON, "JsonProperty",
            "JsonСвойство");

    private JsonPropertyG5Type() {}

    public G5Annotation createValue(Object... values) {
        // Takes three values in params() order: a String name, a Boolean raw flag and the aliases,
        // which are passed on uncast; a null raw flag throws NullPointerException when unboxed.
        Preconditions.checkArgument(values.length == 3);
        return new G5JsonPropertyAnnotation((String) values[0], (Boolean) values[1],  values[2]);
    }

    public List<G5AnnotationParam> params() {
        // Aliases are typed as a readable set of strings and default to an empty set of that
        // element type.
        G5AnnotationParam aliasesParam = new G5AnnotationParam(ALIASES_PARAM,
                ReadableSetG5Type.of(StringG5Type.INSTANCE).asTypeSet(), G5ReadableSet.emptyOf(StringG5Type.INSTANCE));
        // Unlike JsonObjectG5Type this returns Arrays.asList, a new fixed-size list on each call;
        // raw defaults to false.
        return Arrays.asList(
                new G5AnnotationParam(NAME_PARAM, StringG5Type.INSTANCE.asTypeSet(), ""),
                new G5AnnotationParam(RAW_PARAM, BooleanG5Type.INSTANCE.asTypeSet(), false),
                aliasesParam);
    }

    public Set<G5AnnotationTarget> getTargets() {
        return ImmutableSet.of(G5AnnotationTarget.FIELD);
    }

    public String getUniqueId() {
        return "#JsonProperty";
    }

    public QNames getQNames() {
        return TYPE_NAME;
    }

    public boolean isFirstParamPositional() {
        return true;
    }

}
