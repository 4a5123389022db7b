/*
 * Reference that keeps its value in its own field, starting as the Undefined value. The
 * process-taking IReference methods ignore the process and behave like the plain get and set. It
 * reports no declared types and is always writable.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.Collections;
import java.util.List;

public final class SelfContainedReference implements IReference {

    private Object value = UndefinedG5Type.VALUE_INSTANCE;

    public SelfContainedReference() {}

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }

    /* IReference */

    @Override
    public Object get(IBslProcess bslProcess) {
        return value;
    }

    @Override
    public void set(Object value, IBslProcess bslProcess) {
        this.value = value;
    }

    @Override
    public List<IG5Type> getTypes() {
        return Collections.emptyList();
    }

    @Override
    public boolean isWritable() {
        return true;
    }
}
