/*
 * Supplies the runtime null value: getInstance returns the shared NullValue.INSTANCE, and callers
 * reach this class through its one INSTANCE.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.base.NullG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.INullBslInterface;

/**
 * Null core type bsl implementation.
 */
public final class NullBslImpl implements INullBslInterface<NullG5Type.NullValue> {

	/** Single instance. */
	public static final NullBslImpl INSTANCE = new NullBslImpl();

	@Override
	public NullG5Type.NullValue getInstance() {
		return NullG5Type.NullValue.INSTANCE;
	}
}
