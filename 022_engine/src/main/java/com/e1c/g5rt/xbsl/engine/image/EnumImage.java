/*
 * Type image for an enumeration type, holding just the type and annotations passed to TypeImage.
 */
package com.e1c.g5rt.xbsl.engine.image;

import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.engine.runtime.BslEnumType;

import java.util.Set;

public final class EnumImage extends TypeImage<BslEnumType> {

    public EnumImage(BslEnumType type, Set<G5Annotation> annotations) {
        super(type, annotations);
    }
}
