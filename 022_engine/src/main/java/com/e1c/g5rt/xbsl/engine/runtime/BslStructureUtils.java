/*
 * Builds structure layouts from a compiled object image, either with runtime initial values
 * (createLayoutEx) or with only a flag saying whether each field has a default (createLayout).
 * Both walk the image's fields in order and add each one to a layout builder with its types,
 * readonly flag and annotations. They then add one constructor whose arguments follow the same
 * field order, and build the layout.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.StructureLayout;
import com.e1c.g5rt.types.struct.layout.StructureLayoutEx;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.BslObjectType;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Вспомогательная реализация создания структуры.
 */
public final class BslStructureUtils {
	/**
	 * The image type must be a BslObjectType that is also an IG5StructuralType, otherwise the
	 * casts throw.
	 */
	static IStructureLayoutEx createLayoutEx(ObjectImage<?> image, IBslProcess process) {
		BslObjectType type = (BslObjectType) image.getType();
		StructureLayoutEx.Builder builder = StructureLayoutEx.builder((IG5StructuralType) type);
		builder.setAnnotations(image.getAnnotations());

		for (int i = 0; i < image.getFieldsCount(); i++) {
			ObjectImage.ObjectFieldImage fieldImg = image.getField(i);
			Object initValueFromImg = fieldImg.getInitValue();
			Term fieldNames = fieldImg.getName();

			if (fieldImg.isRequired()) {
				// There is no initial value for the required field, creation is simple.
				builder.addField(fieldNames, fieldImg.getTypes(), fieldImg.isReadonly(), false, fieldImg.getAnnotations());
			} else {
				// Starts true and is cleared by the transformation when the value is not deeply
				// immutable.
				MutableBoolean isDeeplyImmutable = new MutableBoolean(true);
				Object transformedValue = BslOperations.transformCompiledValueIntoRuntime(initValueFromImg, process,
						isDeeplyImmutable);
				// A deeply immutable value is transformed once and shared through the layout.
				// Otherwise the first result is dropped, and the layout gets a supplier that
				// repeats the transformation each time it is called.
				if (isDeeplyImmutable.getValue()) {
					// The value is deeply immutable, so we can use it directly.
					builder.addFieldWithInitValue(fieldNames, fieldImg.getTypes(), fieldImg.isReadonly(), false,
							fieldImg.getAnnotations(), transformedValue);
				} else {
					// There is an initial value for the not required field, creation is a bit more complicated.
					builder.addField(fieldNames, fieldImg.getTypes(), fieldImg.isReadonly(), false,
							fieldImg.getAnnotations(),
							() -> BslOperations.transformCompiledValueIntoRuntime(initValueFromImg, process));
				}
			}

		}

		builder.addConstructor(services -> {
			List<IStructureLayoutEx.ConstructorArg> args = new ArrayList<>(image.getFieldsCount());
			for (int i = 0; i < image.getFieldsCount(); ++i) {
				ObjectImage.ObjectFieldImage fieldImg = image.getField(i);
				// Each field becomes one argument in image order, optional exactly when the field
				// is not required.
				args.add(services.createArg(fieldImg.getName(), !fieldImg.isRequired()));
			}
			return args;
		}, image.getCtorAnnotations());

		return builder.build();
	}

	static IStructureLayout createLayout(ObjectImage<?> image) {
		BslObjectType type = (BslObjectType) image.getType();
		StructureLayout.Builder builder = StructureLayout.builder((IG5StructuralType) type);
		builder.addAnnotations(image.getAnnotations());

		for (int i = 0; i < image.getFieldsCount(); i++) {
			ObjectImage.ObjectFieldImage fieldImg = image.getField(i);
			Object initValueFromImg = fieldImg.getInitValue();
			Term fieldNames = fieldImg.getName();

			// A field counts as having a default only when it is not required and its compiled
			// initial value is non-null; the value itself is not stored here.
			builder.addField(fieldNames, fieldImg.getTypes(), fieldImg.isReadonly(), false,
					!fieldImg.isRequired() && initValueFromImg != null, fieldImg.getAnnotations());
		}

		builder.addConstructor(services -> {
			List<IStructureLayout.ConstructorArg> args = new ArrayList<>(image.getFieldsCount());
			for (int i = 0; i < image.getFieldsCount(); ++i) {
				ObjectImage.ObjectFieldImage fieldImg = image.getField(i);
				args.add(services.createArg(fieldImg.getName(), !fieldImg.isRequired()));
			}
			return args;
		}, image.getCtorAnnotations());

		return builder.build();
	}

}
