/*
 * Gives script behaviour to the undefined value: its type is UndefinedG5Type.INSTANCE, it renders
 * as the fixed text "undefined" in toString, and its debug output is the type name localized to
 * the builder's alias.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.engine.corelib.IUndefinedBslInterface;

import java.util.ArrayList;
import java.util.List;

public final class UndefinedBslImpl implements IUndefinedBslInterface<UndefinedG5Type.UndefinedValue> {

    public static final UndefinedBslImpl INSTANCE = new UndefinedBslImpl();

    private UndefinedBslImpl() {
    }

    @Override
    public IG5Type getType(UndefinedG5Type.UndefinedValue receiver) {
        return UndefinedG5Type.INSTANCE;
    }

    @Override
    public String toString(UndefinedG5Type.UndefinedValue receiver) {
        return "undefined";
    }

    @Override
    public String presentation(UndefinedG5Type.UndefinedValue receiver) {
        // The user-facing presentation of undefined is an empty string, unlike toString.
        return "";
    }

    @Override
    public void debugString(UndefinedG5Type.UndefinedValue receiver, IDebugStringBuilder builder) {
        builder.append(UndefinedG5Type.TYPE_NAME.getName(builder.getAlias()));
    }

    @Override
    public List<UndefinedG5Type.UndefinedValue> getTestObjects() {
        // A mutable list holding the single shared undefined value.
        var result = new ArrayList<UndefinedG5Type.UndefinedValue>();
        result.add(UndefinedG5Type.UndefinedValue.INSTANCE);
        return result;
    }

}
