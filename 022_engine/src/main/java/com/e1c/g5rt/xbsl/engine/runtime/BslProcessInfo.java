/*
 * Collects a debugger snapshot of one BSL process: the Java thread name it is bound to and a list
 * of observer frames filled by writeStackTrace. Each engine stack frame becomes an
 * ObserverStackFrame whose parameters and, optionally, local variables are described by the shared
 * StackObjectInfoBuilder, with names resolved in the given language alias.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.debug.IBslProcessInfo;
import com.e1c.g5rt.core.debug.IObserverStackFrame;
import com.e1c.g5rt.core.debug.IStackObjectInfo;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BslProcessInfo implements IBslProcessInfo {
	private final String boundJavaThreadName;

	private final StackObjectInfoBuilder builder;
	/**
	 * Filled only by writeStackTrace and returned as is by getFrames, so callers see the live
	 * list.
	 */
	private final List<IObserverStackFrame> frames;
	private final LangAlias langAlias;

	public BslProcessInfo(String boundJavaThreadName, StackObjectInfoBuilder builder, LangAlias langAlias) {
		this.boundJavaThreadName = boundJavaThreadName;
		this.builder = builder;
		this.frames = new ArrayList<>();
		this.langAlias = langAlias;
	}

	@Override
	public String getBoundJavaThreadName() {
		return boundJavaThreadName;
	}

	@Override
	public List<IObserverStackFrame> getFrames() {
		return frames;
	}

	/**
	 * Every element must be a BslStackFrame, otherwise the cast throws ClassCastException.
	 * Parameters are listed whenever they are found on the variable stack, while locals,
	 * parameters included, are added only when includeVariables is true.
	 */
	void writeStackTrace(List<? extends IStackFrame> frames, boolean includeVariables) {
		for (IStackFrame frame : frames) {
			BslStackFrame bslFrame = (BslStackFrame) frame;
			ObserverStackFrame frameInfo = new ObserverStackFrame(bslFrame, langAlias);

			Set<String> paramNames = createParamNamesSet(bslFrame);

			for (int varIndex : bslFrame.getVariablesStack()) {
				VariableImage img = bslFrame.getMethodImage().getVariable(varIndex);
				// System variables and slots holding Skipped are left out of both lists.
				if (img.isSystem()) {
					continue;
				}

				Object value = bslFrame.getVariables()[varIndex];
				if (value == Skipped.INSTANCE) {
					continue;
				}

				IStackObjectInfo info = builder.buildInfo(QNames.inStd(img.getName()), value);

				// Parameters are matched by their name in the current language, the same form that
				// createParamNamesSet collects.
				if (paramNames.contains(img.getName().inLang(langAlias))) {
					frameInfo.getMethodParams().add(info);
				}

				if (includeVariables) {
					frameInfo.getLocalVariables().add(info);
				}
			}

			this.frames.add(frameInfo);
		}
		// Reverses the whole accumulated list, not just the frames added by this call, so after
		// one call on frames A, B, C the list reads C, B, A.
		Collections.reverse(this.frames);
	}

	private Set<String> createParamNamesSet(BslStackFrame bslFrame) {
		int parametersCount = bslFrame.getMethodImage().getParametersCount();
		Set<String> paramNames = new HashSet<>();
		for (int i = 0; i < parametersCount; ++i) {
			paramNames.add(bslFrame.getMethodImage().getParameterName(i, langAlias));
		}
		return paramNames;
	}
}
