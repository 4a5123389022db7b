package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.StringsG5Type;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.util.G5TemplateStringsUtils;

import java.util.List;

/**
 * The Strings singleton: template substitution, joining and repeating of strings.
 */
public final class Strings implements IG5TypeHolder {
    public static final Strings INSTANCE = new Strings();

    private Strings() {
    }

    @Override
    public IG5Type getG5Type() {
        return StringsG5Type.INSTANCE;
    }

    /**
     * Substitutes the arguments into the $N / %N placeholders of the template.
     */
    public String template(String template, List<Object> arguments, IBslProcess process) {
        return G5TemplateStringsUtils.substitute(template, arguments, process);
    }

    /**
     * Joins the string forms of the parts, the delimiter between each two of them.
     */
    public String join(IG5Iterable<Object> parts, String delimiter, IBslProcess process) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            String str = BslOperations.toString(process, part);
            // The sum is taken in long so that it cannot overflow int. The check runs before
            // appending, so the limit trips before the builder grows.
            long length = (long) sb.length() + str.length() + (first ? 0 : delimiter.length());
            // The limit is in bytes, two per UTF-16 char.
            process.checkBytesLimit(length * 2);
            if (!first) {
                sb.append(delimiter);
            }
            sb.append(str);
            first = false;
        }
        return sb.toString();
    }

    /**
     * Repeats the string the given number of times; zero times gives an empty string.
     */
    public String repeat(String string, int times) {
        // The product is taken in long, since 100000 × 30000 = 3e9 would wrap in int.
        if ((long) string.length() * times > Integer.MAX_VALUE) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.result_string_too_long());
        }
        return string.repeat(times);
    }
}
