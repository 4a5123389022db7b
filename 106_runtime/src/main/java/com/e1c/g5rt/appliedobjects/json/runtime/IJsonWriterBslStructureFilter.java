/*
 * Tests whether a value counts as a structure. Only G5Structure instances whose own type passes
 * isStructureType qualify, and any other object gives false.
 */
package com.e1c.g5rt.appliedobjects.json.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.G5Structure;

public interface IJsonWriterBslStructureFilter {
    boolean isStructureType(IG5Type g5Type);

    default boolean isStructureObject(Object object) {
        if (object instanceof G5Structure) {
            final IG5Type g5Type = ((G5Structure) object).getG5Type();
            return isStructureType(g5Type);
        }
        return false;
    }
}
