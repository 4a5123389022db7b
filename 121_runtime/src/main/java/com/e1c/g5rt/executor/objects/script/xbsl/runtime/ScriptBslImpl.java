/*
 * Bridges the script-facing interface to Script: each method forwards to the matching Script
 * method on the passed instance, with the working directory property mapped onto getUserDir and
 * setUserDir.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.runtime;

import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.IScriptBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class ScriptBslImpl implements IScriptBslInterface<Script>
{
	@Override
	public Script getInstance() { return Script.getInstance(); }

	@Override
	public void exit( Script thisRef, int value ) { thisRef.exit( value ); }

	@Override
	public String getWorkingDirectory( Script thisRef ) { return thisRef.getUserDir(); }

	@Override
	public void setWorkingDirectory( Script thisRef, String value ) { thisRef.setUserDir( value ); }

	@Override
	public String getCurrentScriptPath( Script thisRef, IBslProcess bslProcess ) { return thisRef.getCurrentScriptPath( bslProcess ); }

	@Override
	public String getInitialScriptPath( Script thisRef, IBslProcess bslProcess ) { return thisRef.getInitialScriptPath( bslProcess ); }
}
