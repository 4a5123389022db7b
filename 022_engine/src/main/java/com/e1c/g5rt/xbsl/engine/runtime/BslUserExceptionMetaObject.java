/*
 * Builds the runtime meta-object of a user exception type: one property per declared field, an
 * automatic constructor, and the type's instance and static methods, frozen once all are added.
 * The constructor takes the description first, then the fields in image order, then the cause. It
 * produces a BslUserG5Exception whose field map is keyed by English field names, the same map the
 * properties read and write.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.engine.corelib.ExceptionCtMetaObject;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaConstructor;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import java8.util.Sets;

public final class BslUserExceptionMetaObject extends RuntimeMetaObject<Object> implements IBslObjectMetaObject {
	/**
	 * No default getter is given, so the description argument is required.
	 */
	public static final BslMetaParameter DESCR_PARAM = BslMetaParameter.param(
			ExceptionCtMetaObject.DESCRIPTION_PROP.getNameTerm(),
			ExceptionCtMetaObject.DESCRIPTION_PROP.getTypes());
	/**
	 * Defaults to Undefined, which the constructor turns into a null cause.
	 */
	public static final BslMetaParameter CAUSE_PARAM = BslMetaParameter.param(
			ExceptionCtMetaObject.CAUSE_PROP.getNameTerm(),
			BslMetaParameter.IDefaultValueGetter.DEF_UNDEF,
			ExceptionCtMetaObject.CAUSE_PROP.getTypes());

	/**
	 * Names of the two standard exception properties, cause and description.
	 */
	public static final Set<Term> EXCEPTION_STD_PROPS = Sets.of(
			ExceptionCtMetaObject.CAUSE_PROP.getNameTerm(),
			ExceptionCtMetaObject.DESCRIPTION_PROP.getNameTerm());

	private final ObjectImage<?> image;

	BslUserExceptionMetaObject(ObjectImage<?> image,
			List<? extends ITypeRtMetaMethod> methods,
			List<? extends ITypeRtMetaMethod> staticMethods)
	{
		super(image.getType());
		this.image = image;

		for (int i = 0; i < image.getFieldsCount(); i++) {
			ObjectImage.ObjectFieldImage field = image.getField(i);

			addProperty(new ExceptionField(image, field));
		}
		// The constructor is added after the field properties, and every addition must come before
		// compactAndFreeze, which stays last.
		addAutoConstructor();

		for (ITypeRtMetaMethod m : methods) {
			addMethod(m);
		}

		for (ITypeRtMetaMethod m : staticMethods) {
			addStaticMethod(m);
		}
		compactAndFreeze();
	}

	private void addAutoConstructor() {
		// The list holds the field count plus two; with fields a and b the order is description,
		// a, b, cause.
		List<BslMetaParameter> params = new ArrayList<>(image.getFieldsCount() + 2);
		params.add(DESCR_PARAM);
		for (int i = 0; i < image.getFieldsCount(); i++) {
			final ObjectImage.ObjectFieldImage field = image.getField(i);
			// Required fields get no default getter, while optional ones get the Skipped one.
			params.add(BslMetaParameter.param(field.getName(),
					field.isRequired() ? null : BslMetaParameter.IDefaultValueGetter.DEF_SKIPPED,
					field.getTypes()));
		}
		params.add(CAUSE_PARAM);
		addConstructor(new ExceptionConstructor(image, params));
	}

	private static final class ExceptionField extends RuntimeMetaProperty<BslUserG5Exception> {
		final ObjectImage.ObjectFieldImage fieldIm;

		private ExceptionField(ObjectImage<?> image, ObjectImage.ObjectFieldImage fieldIm) {
			super(image.getType(), fieldIm.getName(), fieldIm.getTypes());
			this.fieldIm = fieldIm;
		}

		@Override
		public Object getFrom(BslUserG5Exception receiver, IBslProcess bslProcess) {
			// Reads by the English name, the key ExceptionConstructor stores;
			// BslUserG5Exception.getField throws for a missing or null value.
			return receiver.getField(fieldIm.getName().en());
		}

		@Override
		public void setTo(BslUserG5Exception receiver, Object value, IBslProcess bslProcess) {
			receiver.setField(fieldIm.getName().en(), value);
		}

		@Override
		public boolean isWriteable() {
			// Readonly fields report as not writeable.
			return !fieldIm.isReadonly();
		}

		@Override
		public Set<G5Annotation> getAnnotations() {
			return fieldIm.getAnnotations();
		}
	}

	private final class ExceptionConstructor extends RuntimeMetaConstructor {
		ExceptionConstructor(ObjectImage<?> image, List<BslMetaParameter> params) {
			super(image.getType(), params, image.getCtorAnnotations());
		}

		@Override
		public Object invoke(IG5Type type, Object[] params, IBslProcess bslProcess) {
			String message = (String) params[0];
			// The cause is always the last argument, whatever the field count.
			Object causeRaw = params[params.length - 1];
			G5AppliedException cause = causeRaw == UndefinedG5Type.UndefinedValue.INSTANCE
					? null
					: (G5AppliedException) causeRaw;

			// userFields
			HashMap<String, Object> values = new LinkedHashMap<>(image.getFieldsCount(), 1);
			assert params.length == image.getFieldsCount() + 2;
			// Index i maps to field i - 1, skipping the description at 0 and the cause at the end,
			// so for two fields i takes 1 and 2. The LinkedHashMap keeps declaration order.
			for (int i = 1; i < params.length - 1; i++) {
				ObjectImage.ObjectFieldImage field = image.getField(i - 1);
				Object value = BslUserStructureMetaObject.computeValueForField(params[i], field, bslProcess);
				values.put(field.getName().en(), value);
			}

			return new BslUserG5Exception(message, cause, (BslUserExceptionG5Type) image.getType(), values);
		}
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		return image.getAnnotations();
	}
}
