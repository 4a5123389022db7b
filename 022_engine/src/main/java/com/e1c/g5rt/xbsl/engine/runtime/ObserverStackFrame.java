/*
 * Builds a fixed debugger snapshot of one BSL stack frame. The constructor reads the frame's
 * module debug info, localized module and method names and current line once. The getters then
 * return those stored values.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.debug.IObserverStackFrame;
import com.e1c.g5rt.core.debug.IStackObjectInfo;
import com.e1c.g5rt.core.debug.ModuleInfo;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.DebugInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class ObserverStackFrame implements IObserverStackFrame {

	public ObserverStackFrame(BslStackFrame frame, LangAlias langAlias) {
		DebugInfo debugInfo = frame.getModule().getDebugInfoProvider().get();

		this.moduleInfo = new ModuleInfo(
			debugInfo.getDebugModuleId(),
			NamesInfoHelper.ofName(frame.getModuleNamePresentation(), langAlias),
			Arrays.copyOf(debugInfo.getChecksum(), debugInfo.getChecksum().length)
		);
		this.methodName = frame.getMethodPresentation().inLang(langAlias);
		this.lineNumber = frame.getLineNumber();
		// Both lists start empty and the constructor adds nothing to them; the getters return
		// these same instances, so anything added through them is seen by later callers.
		this.variables = new ArrayList<>();
		this.methodParams = new ArrayList<>();
	}

	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	public String getMethodName() {
		return methodName;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public Collection<IStackObjectInfo> getLocalVariables() {
		return variables;
	}

	public Collection<IStackObjectInfo> getMethodParams() {
		return methodParams;
	}

	private final ModuleInfo moduleInfo;

	private final String methodName;

	private final int lineNumber;

	private final Collection<IStackObjectInfo> variables;

	private final Collection<IStackObjectInfo> methodParams;

}
