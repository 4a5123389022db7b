/*
 * Operations the runtime expects from a boolean value type, which is given as the type parameter.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;

import java.util.List;

/**
 * The type parameter is named Boolean, so inside this interface that name means the parameter, not
 * java.lang.Boolean.
 */
public interface IBooleanBslInterface<Boolean>
{
	Boolean constructor(String data);

	String presentation(Boolean thisRef, IBslProcess bslProcess);

	String toString(Boolean thisRef);

	List<Boolean> getTestObjects();

	void debugString(Boolean thisRef, IDebugStringBuilder debugBuilder);
}
