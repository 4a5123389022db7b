/*
 * Converts between script boolean values and Java Boolean. It parses text, produces presentation,
 * plain and debug strings, and lists sample values, all through one shared stateless INSTANCE.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.BooleanPresentationProvider;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.engine.corelib.IBooleanBslInterface;
import static com.e1c.g5rt.xbsl.engine.runtime.IMessageList.Messages;

import java.util.ArrayList;
import java.util.List;

public class BooleanBslImpl implements IBooleanBslInterface<java.lang.Boolean> {

    public static final BooleanBslImpl INSTANCE = new BooleanBslImpl();

    /**
     * Trims the input and matches it case-insensitively against the English and Russian words, so
     * " tRUE " gives true and "ложь" gives false. Any other text raises IllegalFormatG5Exception
     * naming the trimmed input.
     */
    @Override
    public java.lang.Boolean constructor(String presentation) {
        presentation = presentation.trim();
        if ("True".equalsIgnoreCase(presentation) || "Истина".equalsIgnoreCase(presentation)) {
            return true;
        }
        if ("False".equalsIgnoreCase(presentation) || "Ложь".equalsIgnoreCase(presentation)) {
            return false;
        }
        throw new IllegalFormatG5Exception(Messages.cant_convert_to_boolean(presentation));
    }

    @Override
    public String presentation(java.lang.Boolean receiver, IBslProcess process) {
        return BooleanPresentationProvider.getPresentation(receiver);
    }

    /**
     * Uses Java's Boolean.toString, so the result is lowercase "true" or "false", unlike the
     * capitalized words that debugString writes.
     */
    @Override
    public String toString(java.lang.Boolean receiver) {
        return receiver.toString();
    }

    @Override
    public List<java.lang.Boolean> getTestObjects() {
        List<java.lang.Boolean> result = new ArrayList<>();

        result.add(java.lang.Boolean.TRUE);
        result.add(java.lang.Boolean.FALSE);

        return result;
    }

    /**
     * Picks the word set from the builder's language alias: Russian gets the Russian words, and
     * every other alias gets English.
     */
    @Override
    public void debugString(java.lang.Boolean receiver, IDebugStringBuilder builder) {
        if (builder.getAlias() == LangAlias.Russian) {
            builder.append(receiver ? "Истина" : "Ложь");
        } else {
            builder.append(receiver ? "True" : "False");
        }
    }
}
