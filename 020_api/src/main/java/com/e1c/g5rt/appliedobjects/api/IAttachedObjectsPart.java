/*
 * Narrows the compile-time part's meta object to IGcRtMetaObject and adds access to the object
 * itself.
 */
package com.e1c.g5rt.appliedobjects.api;

import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;

public interface IAttachedObjectsPart
	extends ICtAttachedObjectsPart
{

	@Override
	IGcRtMetaObject getMetaObject();

	Object getObject();

}
