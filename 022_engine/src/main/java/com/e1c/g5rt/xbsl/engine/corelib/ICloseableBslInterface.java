/*
 * Lets the runtime close a value of the given type within a process.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface ICloseableBslInterface<TCloseable>
{
	void close(TCloseable thisRef, IBslProcess bslProcess);
}
