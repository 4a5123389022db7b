/*
 * Carries a user exception's message, cause, type and named field values. The fields stay in the
 * map given to the constructor and are exposed read-only through getMapView.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.exceptions.model.IExceptionForEndUser;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;

import java.util.Collections;
import java.util.Map;

/**
 * Пользовательское исключение, содержит данные в виде полей, описанных пользователем.
 */
public final class BslUserG5Exception extends G5AppliedException implements IBslObject, IExceptionForEndUser {
	private final BslUserExceptionG5Type type;
	private final Map<String, Object> fields;

	public BslUserG5Exception(String message,
			G5AppliedException cause,
			BslUserExceptionG5Type type,
			Map<String, Object> fields)
	{
		super(message, cause);
		this.type = type;
		this.fields = fields;
	}

	public BslUserG5Exception(String message,
			G5AppliedException cause,
			String errorId,
			BslUserExceptionG5Type type,
			Map<String, Object> fields)
	{
		super(message, cause, errorId);
		this.type = type;
		this.fields = fields;
	}

	@Override
	public BslUserExceptionG5Type getG5Type() {
		return type;
	}

	@Override
	public Object getField(String name) {
		Object value = fields.get(name);
		// A missing name and a stored null both throw IllegalArgumentException.
		if (value == null) {
			throw new IllegalArgumentException();
		}
		return value;
	}

	@Override
	public void setField(String name, Object value) {
		// The put runs before the check, so an unknown name is stored in the map even though the
		// call then throws.
		Object prevVal = fields.put(name, value);
		if (prevVal == null) {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public Map<String, Object> getMapView() {
		// The view is read-only but reflects later setField changes.
		return Collections.unmodifiableMap(fields);
	}
}
