/*
 * Forwards string template, join and repeat calls to the Strings instance, after turning the
 * template parameters into a list.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IStringsBslInterface;

import java.util.Collections;
import java.util.List;

public final class StringsBslImpl implements IStringsBslInterface<Strings> {

    @Override
    public Strings getInstance() {
        return Strings.INSTANCE;
    }

    @Override
    public String template(Strings thisStringsManager, String thisString, Object params, IBslProcess process) {
        List<Object> arguments;
        // An array argument is spread into separate template arguments, while any other value,
        // null included, becomes one argument: an array of two items gives two arguments, and a
        // single number gives one.
        if (params instanceof IG5ReadableArray) {
            arguments = ((IG5ReadableArray) params).asCollection();
        } else {
            arguments = Collections.singletonList(params);
        }
        return thisStringsManager.template(thisString, arguments, process);
    }

    @Override
    public String join(Strings thisStringsManager, IG5Iterable<Object> parts, String delimiter, IBslProcess process) {
        return thisStringsManager.join(parts, delimiter, process);
    }

    @Override
    public String repeat(Strings thisStringsManager, String string, int times) {
        return thisStringsManager.repeat(string, times);
    }
}
