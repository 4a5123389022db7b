/*
 * A per-type JSON handler. writePredicate tests whether an object applies, writeValue emits it to
 * a G5JsonWriter, and readValue builds a value from supplied data.
 */
package com.e1c.g5rt.appliedobjects.json.runtime;

import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.IBslHelper;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;

import java8.util.function.Supplier;

public interface IJsonBslSerializationSupport {

    G5TypeSpec typeSpec();

    boolean writePredicate(Object object);

    void writeValue(G5JsonWriter writer, Object object);

    Object readValue(Supplier<Object> data,
                     IBslHelper bslHelper,
                     IG5Type g5Type, boolean keyMode);
}
