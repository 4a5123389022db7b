/*
 * Call notification for a property get or set. It appends ".Get" or ".Set" (".Получить" or
 * ".Установить") to the base names and locates the matching property on a meta object by name
 * term. Only runtime type properties can report being an override.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.debug.ICallNotification;
import com.e1c.g5rt.core.lang.QNamesInfo;
import com.e1c.g5rt.core.lang.TermInfo;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;

public class PropertyAccessorNotification extends CallNotificationBase<IMetaProperty<?>> {

	public PropertyAccessorNotification(IG5Type targetType, IMetaProperty<?> metaProperty, ICallNotification.CallType callType, BslProcess bslProcess) {
		super(targetType, metaProperty, callType, bslProcess);
	}

	@Override
	public TermInfo getNames() {
		final var baseName = super.getNames();
		// Only Setter gets the set suffix; every other call type is treated as a get.
		if (callType == ICallNotification.CallType.Setter) {
			return TermInfo.of(baseName.en() + ".Set", baseName.ru() + ".Установить");
		}
		return TermInfo.of(baseName.en() + ".Get", baseName.ru() + ".Получить");
	}

	@Override
	public QNamesInfo getQualifiedNames() {
		final QNamesInfo baseName = super.getQualifiedNames();
		// A null base passes through as null; otherwise the namespace is kept and the suffixed
		// names replace the plain ones.
		if (baseName == null) {
			return null;
		}
		return QNamesInfo.of(baseName.getNamespace(), getNames());
	}

	@Override
	protected IMetaProperty<?> findMeta(IMetaObject metaObject) {
		// Returns the first permanent property with the same name term, or null when none matches.
		for (IMetaProperty<?> t : metaObject.getPermanentMetaProperties()) {
			if (t.getNameTerm().equals(callMetadata.getNameTerm())) {
				return t;
			}
		}
		return null;
	}

	@Override
	protected boolean isOverride(IMetaProperty<?> meta) {
		// Other property kinds are never treated as overrides.
		if (!(meta instanceof ITypeRtMetaProperty)) {
			return false;
		}
		return ((ITypeRtMetaProperty)meta).isOverride();
	}

}
