/*
 * Declares a generic encoding-manager accessor and a Base64 getter taking that manager.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding;

public interface IEncodingsBslInterface<TEncodingManager>
{
	TEncodingManager getInstance();

	Object getBase64 (TEncodingManager self);
}
