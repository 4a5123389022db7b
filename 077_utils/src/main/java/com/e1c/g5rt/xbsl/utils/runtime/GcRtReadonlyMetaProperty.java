/*
 * Narrows the property base to properties that can only be read. It reports the property as not
 * writable, and any attempt to write the value throws.
 */
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.Collection;

/**
 * Implementation of IGcRtMetaProperty
 */
public abstract class GcRtReadonlyMetaProperty<T>
				extends GcRtMetaProperty<T>
{
	public GcRtReadonlyMetaProperty(QNames name, Collection<? extends IG5TypeRef> types)
	{
		super(name, types);
	}

	@Override
	public boolean isWriteable()
	{
		return false;
	}

	/**
	 * Because this method is final, subclasses cannot make the property writable. A call to set on
	 * the base class ends here with UnsupportedOperationException.
	 */
	@Override
	public final void setTo(T receiver, Object value, IBslProcess bslProcess)
	{
		throw new UnsupportedOperationException();
	}
}
