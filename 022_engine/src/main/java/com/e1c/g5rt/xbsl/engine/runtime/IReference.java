/*
 * Describes a value location that is read and written through a process, reports whether it is
 * writable, and gives its value types.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.Collection;

interface IReference {
    Object get(IBslProcess bslProcess);

    void set(Object value, IBslProcess bslProcess);

    boolean isWritable();

    Collection<? extends IG5Type> getTypes();
}
