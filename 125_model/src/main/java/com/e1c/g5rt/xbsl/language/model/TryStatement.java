/*
 * A try statement made of one TrySection, a list of CatchSection entries and a FinallySection,
 * each held as a separate child node.
 */
package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

public interface TryStatement extends Statement{

	TrySection getTrySection();

	void setTrySection(TrySection value);

	EList<CatchSection> getCatchSections();

	FinallySection getFinallySection();

	void setFinallySection(FinallySection value);

	String toString();
}
