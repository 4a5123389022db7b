/*
 * Base for annotation values. Equality and hashing are final and are derived from the annotation
 * type plus each declared parameter's value, looked up by the parameter's English name. Subclasses
 * only supply the type and the per-name lookup.
 */
package com.e1c.g5rt.types.vals;

import com.e1c.g5rt.types.G5AnnotationType;

import java.util.List;
import java.util.Objects;

public abstract class G5Annotation implements IG5TypeHolder {

    @Override
    public abstract G5AnnotationType getG5Type();

    public abstract Object getParamValue(String paramName);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof G5Annotation)) return false;
        if (!getG5Type().equals(((G5Annotation)obj).getG5Type())) return false;
        for (var prm : getG5Type().params()) {
            final var prmName = prm.name.en();
            if (!(getParamValue(prmName).equals(((G5Annotation)obj).getParamValue(prmName))))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final var params = getG5Type().params();
        // Slot 0 holds the type and slots 1..n hold the parameter values in declaration order, so
        // for two parameters the array has three entries.
        final Object[] vals = new Object[params.size() + 1];
        vals[0] = getG5Type();
        for (var i = 0; i < params.size(); i++)
            vals[i + 1] = getParamValue(params.get(i).name.en());
        return Objects.hash(vals);
    }
}
