/*
 * A preprocessor directive node that stores its name and its content as strings.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface PreprocessorDirective extends AstNode{

	String getName();

	void setName(String value);

	String getContent();

	void setContent(String value);

	String toString();
}
