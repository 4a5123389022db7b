/*
 * Compares a value with another of type TType within a process and returns an int.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IComparableBslInterface<TComparable, TType>
{
	int compareTo(TComparable thisRef, TType value, IBslProcess bslProcess);
}
