/*
 * Function-value dispatcher type for the engine, adding no members of its own.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.g5rt.types.vals.IG5FuncValDispatcher;

public interface IBslFuncVal extends IG5FuncValDispatcher {
}
