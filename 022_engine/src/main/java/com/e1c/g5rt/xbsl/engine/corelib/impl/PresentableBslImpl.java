/*
 * Provides a presentation that throws UnsupportedOperationException for every receiver, so no
 * receiver gets a text presentation through this instance.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IPresentableBslInterface;

public final class PresentableBslImpl implements IPresentableBslInterface {

    public static final PresentableBslImpl INSTANCE = new PresentableBslImpl();

    @Override
    public String presentation(Object receiver, IBslProcess process) {
        throw new UnsupportedOperationException("Must be overridden");
    }
}
