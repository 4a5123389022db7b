/*
 * Offers a shared instance of the formatted-presentation operation for any object. Presentation
 * with a format string always throws UnsupportedOperationException here.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IFormattableBslInterface;

public final class FormattableBslImpl implements IFormattableBslInterface<Object> {

    public static final FormattableBslImpl INSTANCE = new FormattableBslImpl();

    @Override
    public String presentation(Object receiver, String format, IBslProcess process) {
        throw new UnsupportedOperationException();
    }

}
