/*
 * Describes the abstract Annotation type of the standard annotations namespace as one shared
 * instance, giving its English and Russian names, a fixed id and its type-set form.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "G5Annotation",
    tsTypeValue = "annotationG5Type",
    tsValueClassPackage = "Types/Annotations/G5Annotation",
    tsTypeValuePackage = "Types/Annotations/AnnotationG5Type"
)
public final class AnnotationG5Type extends G5SimpleType {

    private static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD_ANNOTATIONS, "Annotation", "Аннотация"
    );

    public static final AnnotationG5Type INSTANCE = new AnnotationG5Type();

    /**
     * The constructor is private, so INSTANCE is the only object of this class and every caller
     * shares it.
     */
    private AnnotationG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean isAbstract() {
        // Marked abstract. Unlike Boolean or Date, it defines no assignable value class and no
        // default of its own.
        return true;
    }

    @Override
    public String getUniqueId() {
        return "#Annotation";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
}
