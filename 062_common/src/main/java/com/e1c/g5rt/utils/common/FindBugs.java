/*
 * Each constant equals the warning code it names, so the code string is written once for every
 * place that suppresses it. The private constructor keeps the class from being instantiated.
 */
package com.e1c.g5rt.utils.common;

// Коды предупреждений FindBugs для подавления
public final class FindBugs
{
	public final static String OPEN_DATABASE_RES = "ODR_OPEN_DATABASE_RESOURCE";
	public final static String DM_NEW_FOR_GETCLASS = "DM_NEW_FOR_GETCLASS";
	public final static String NP_LOAD_OF_KNOWN_NULL_VALUE = "NP_LOAD_OF_KNOWN_NULL_VALUE";
	public final static String SE_BAD_FIELD = "SE_BAD_FIELD";
	public final static String RCN_REDUNDANT_NULLCHECK_WOULD_HAVE_BEEN_A_NPE =
		"RCN_REDUNDANT_NULLCHECK_WOULD_HAVE_BEEN_A_NPE";
	public final static String NP_NONNULL_PARAM_VIOLATION = "NP_NONNULL_PARAM_VIOLATION";


	private FindBugs()
	{
	}
}
