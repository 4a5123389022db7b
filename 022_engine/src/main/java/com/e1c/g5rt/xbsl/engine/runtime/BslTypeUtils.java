/*
 * Creates runtime meta-objects for user exception, structure and enum types, attaching the methods
 * that belong to the type. Methods are picked by owner identity, skipping anonymous ones, and
 * split into instance and static lists. createMetaObjectInt then chooses the meta-object class by
 * the kind of the image's type.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.engine.image.EnumImage;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;
import com.e1c.g5rt.xbsl.engine.image.TypeImage;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class BslTypeUtils {
	@Nullable
	public static IBslObjectMetaObject createMetaObject(TypeImage typeImage, ModuleImage moduleImage) {
		List<ModuleMetaMethod> methods = new ArrayList<>(), staticMethods = new ArrayList<>();
		for (int i = 0; i < moduleImage.getMethodCount(); i++) {
			MethodImage method = moduleImage.getMethod(i);
			if (isUserTypeMethod(typeImage.getType(), method)) {
				ModuleMetaMethod meth = new ModuleMetaMethod(method, moduleImage.getModuleName());
				if (method.isStatic()) {
					staticMethods.add(meth);
				} else {
					methods.add(meth);
				}
			}
		}

		return createMetaObjectInt(typeImage, methods, staticMethods);
	}

	@Nullable
	static IBslObjectMetaObject createMetaObject(TypeImage<?> image, List<ModuleMetaMethod> methods) {
		Pair<List<ModuleMetaMethod>, List<ModuleMetaMethod>> typeMeths = getMethods(image.getType(), methods);
		return createMetaObjectInt(image, typeMeths.getFirst(), typeMeths.getSecond());
	}

	@Nullable
	private static IBslObjectMetaObject createMetaObjectInt(TypeImage<?> image,
			List<ModuleMetaMethod> methods,
			List<ModuleMetaMethod> staticMethods)
	{
		// Exception and structure images must be ObjectImage and enum images EnumImage, or the
		// casts throw.
		if (image.getType() instanceof BslUserExceptionG5Type) {
			return new BslUserExceptionMetaObject((ObjectImage<?>) image, methods, staticMethods);
		}
		if (image.getType() instanceof BslStructureG5Type) {
			return new BslUserStructureMetaObject((ObjectImage<?>) image, methods, staticMethods);
		}
		if (image.getType() instanceof BslEnumType) {
			// Only add BslUserEnumMetaObject if there is need for actual meta-object
			if (methods.isEmpty() && staticMethods.isEmpty() && image.getAnnotations().isEmpty()) {
				return null;
			}
			return new BslUserEnumMetaObject((EnumImage) image, methods, staticMethods);
		}
		// Any other type kind is rejected.
		throw new IllegalStateException();
	}

	private static Pair<List<ModuleMetaMethod>, List<ModuleMetaMethod>> getMethods(
			G5TypeSpec owner,
			List<ModuleMetaMethod> methods)
	{
		ImmutableList.Builder<ModuleMetaMethod> meths = ImmutableList.builder(), staticMeths = ImmutableList.builder();
		for (ModuleMetaMethod meth : methods) {
			MethodImage methImg = meth.getImage();
			if (isUserTypeMethod(owner, methImg)) {
				if (methImg.isStatic()) {
					staticMeths.add(meth);
				} else {
					meths.add(meth);
				}
			}
		}
		return new Pair<>(meths.build(), staticMeths.build());
	}

	private static boolean isUserTypeMethod(G5TypeSpec owner, MethodImage methImg) {
		// Owner is compared by reference, so a method counts only if its owner is the very same
		// type spec object.
		return !methImg.isAnonymous() && methImg.owner() == owner;
	}
}
