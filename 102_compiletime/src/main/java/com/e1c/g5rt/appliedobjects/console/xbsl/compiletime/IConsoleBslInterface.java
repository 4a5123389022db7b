/*
 * Contract the runtime dispatcher calls for each console method, with the receiver passed first as
 * self. ConsoleRtMetaObject uses it as a raw type, so self arrives as a plain Object.
 * readBoolean's primitive result is boxed when callMethodN returns it.
 */
package com.e1c.g5rt.appliedobjects.console.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

/**
 * Console BSL interface definition
 */
public interface IConsoleBslInterface<TConsole>
{

	TConsole getInstance();

	String readSymbol( final TConsole self, final String prompt);

	String readLine( final TConsole self, final String prompt);

	BigDecimal readNumber( final TConsole self, final String prompt);

	boolean readBoolean( final TConsole self, final String prompt);

	String readPassword( final TConsole self, final String prompt);

	void write(final TConsole self, final Object value, IBslProcess bslProcess);

	void writeError(final TConsole self, final String errorText);

}
