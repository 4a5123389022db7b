/*
 * Exposes a user enum's instance and static methods and its annotations at runtime, reading the
 * annotations from the enum image on every call.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.engine.image.EnumImage;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.util.List;
import java.util.Set;

public final class BslUserEnumMetaObject extends RuntimeMetaObject<Object> implements IBslObjectMetaObject {
	private EnumImage image;

	BslUserEnumMetaObject(EnumImage image,
			List<? extends ITypeRtMetaMethod> methods,
			List<? extends ITypeRtMetaMethod> staticMethods)
	{
		super(image.getType());
		this.image = image;

		// Methods are registered in the order the lists give them, instance ones first, then
		// static ones.
		for (ITypeRtMetaMethod m : methods) {
			addMethod(m);
		}

		for (ITypeRtMetaMethod m : staticMethods) {
			addStaticMethod(m);
		}
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		return image.getAnnotations();
	}
}
