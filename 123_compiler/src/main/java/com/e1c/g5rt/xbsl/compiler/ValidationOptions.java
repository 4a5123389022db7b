/*
 * Holds the warning policy and the diagnostic codes whose warnings are ignored. DEFAULT combines
 * the DEFAULT policy with an empty ignore set.
 */
package com.e1c.g5rt.xbsl.compiler;

import java.util.Collections;
import java.util.Set;

/**	
 * Настройки валидации
 */
public final class ValidationOptions
{
	public enum WarningPolicy
	{
		AS_ERRORS,
		DEFAULT,
		DISABLED
	}
	
	public static final ValidationOptions DEFAULT = new ValidationOptions(WarningPolicy.DEFAULT, Collections.emptySet());
	
	final WarningPolicy warningPolicy;
	/**
	 * The set is stored as given, without a copy.
	 */
	final Set<DiagnosticCode> ignoreWarnings;
	
	public ValidationOptions(WarningPolicy warningPolicy, Set<DiagnosticCode> ignoreWarnings)
	{
		this.warningPolicy = warningPolicy;
		this.ignoreWarnings = ignoreWarnings;
	}
}
