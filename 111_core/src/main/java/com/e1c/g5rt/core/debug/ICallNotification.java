package com.e1c.g5rt.core.debug;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.lang.QNamesInfo;
import com.e1c.g5rt.core.lang.TermInfo;

import java.util.Collection;

/**
 * Describes one call the process makes; it is passed to IDebugger.notifyMethodInvoked.
 */
public interface ICallNotification
{
	/**
	 * Get optional owner of module
	 * In most cases this is current module, so no need to specify it.
	 */
	@Nullable
	QNamesInfo getOwner();

	/**
	 * Get module type, like {@code CommonModule} or {@code SessionModule / Document.SomeDocument}
	 *
	 */
	@Nullable
	QNamesInfo getQualifiedNames();

	/**
	 * Get name of module
	 *
	 */
	TermInfo getNames();

	/**
	 * Does callable module is qualified
	 *
	 */
	boolean hasQualifiedName();

	/**
	 * Get inherits from
	 */
	Collection<QNamesInfo> getInheritsFrom();

	/**
	 * Get call type
	 */
	CallType getCallType();

	/**
	 * Get unique identifier of callable
	 */
	Object getKey();

	/**
	 * Call type
	 */
	public enum CallType
	{
		/**
		 * Default procedure or function
		 */
		Method,

		/**
		 * Module property getter
		 */
		Getter,

		/**
		 * Module property setter
		 */
		Setter,

		/**
		 * Lambda
		 */
		Lambda
	}
}
