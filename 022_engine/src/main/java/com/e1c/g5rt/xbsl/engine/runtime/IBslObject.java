/*
 * Runtime object whose named fields are read and written one at a time or through a map view.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.xbsl.api.BslObjectType;

import java.util.Map;

public interface IBslObject
	extends IG5TypeHolder
{
	Object getField(String field);

	void setField(String field, Object value);

	Map<String, Object> getMapView();

	@Override
	BslObjectType getG5Type();
}
