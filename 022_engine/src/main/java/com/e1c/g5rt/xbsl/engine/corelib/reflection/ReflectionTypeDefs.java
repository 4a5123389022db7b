package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.base.AnnotationG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;

/**
 * Общие объявления типов для служебных типов отражений.
 */
public class ReflectionTypeDefs {

    /**
     * Набор аннотаций.
     */
    public static final G5GenType SET_OF_ANNOTATIONS = ReadableSetG5Type.of(AnnotationG5Type.INSTANCE);

    /**
     * Holder of constants only; never instantiated.
     */
    private ReflectionTypeDefs() {
    }

}
