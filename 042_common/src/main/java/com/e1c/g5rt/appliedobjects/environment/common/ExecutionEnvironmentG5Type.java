/*
 * Represents the singleton ExecutionEnvironment/СредаИсполнения type. It also defines the
 * namespace term that the other types in this package use for their qualified names.
 */
package com.e1c.g5rt.appliedobjects.environment.common;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

public final class ExecutionEnvironmentG5Type extends G5SingletonType {

	public static final ExecutionEnvironmentG5Type INSTANCE = new ExecutionEnvironmentG5Type();
	/**
	 * Inner namespace of StdBaseNs.STD. Other types' static initializers read it, so renaming it
	 * moves all of them.
	 */
	public static final NamespaceTerm STD_EXECUTION_ENVIRONMENT = StdBaseNs.STD.createInner(
			"ExecutionEnvironment", "СредаИсполнения");
	private static final QNames TYPE_NAME;

	static {
		TYPE_NAME = QNames.create(STD_EXECUTION_ENVIRONMENT, "ExecutionEnvironment",
				"СредаИсполнения");
	}

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private ExecutionEnvironmentG5Type() {
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::ExecutionEnvironment";
	}

}
