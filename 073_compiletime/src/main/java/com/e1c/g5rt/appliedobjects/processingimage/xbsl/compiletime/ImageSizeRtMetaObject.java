/*
 * Runs the image size type at run time by forwarding BSL calls to an IImageSizeBslInterface
 * implementation that the caller supplies. Its method, property and constructor lists are derived
 * from ImageSizeCtMetaObject.INSTANCE, and calls then arrive by the same index numbers through
 * callMethodN, getPropertyN and create. Each switch throws IllegalStateException, carrying the
 * index as its message, for any number it does not handle.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.List;

public final class ImageSizeRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IImageSizeBslInterface impl;

	public ImageSizeRtMetaObject(final IImageSizeBslInterface impl) {
		// The assert runs only when JVM assertions are enabled. Without them, checkBslImplName is
		// never evaluated for the supplied implementation.
		assert MetaUtilsRt.checkBslImplName(IImageSizeBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(ImageSizeCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(ImageSizeCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(ImageSizeCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return ImageSizeCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	@Override
	public Object callMethodN(final int number, final Object receiver, final Object[] params,
			final IBslProcess bslProcess) {
		final Object thisRef = receiver;
		switch (number) {
		case 0:
			// The receiver goes to impl unchanged as its thiz argument.
			return this.impl.toString(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	@Override
	public Object getPropertyN(final int number, final Object receiver, final IBslProcess bslProcess) {
		final Object thisRef = receiver;
		switch (number) {
		case 0:
			// asNum converts the int that impl returns into the value handed back to BSL. The case
			// numbers follow the property indices in ImageSizeCtMetaObject: 0 for Width, 1 for
			// Height.
			return MetaUtilsRt.asNum(this.impl.getWidth(thisRef));
		case 1:
			return MetaUtilsRt.asNum(this.impl.getHeight(thisRef));
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	// All properties are read-only.
	@Override
	public void setPropertyN(final int number, final Object receiver, final Object value,
			final IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public Object create(final IG5Type type, final int number, final Object[] params, final IBslProcess bslProcess) {
		switch (number) {
		case 0:
			// Both arguments pass through PositiveValuesValidator before either is converted, so a
			// value it rejects stops creation before impl.constructorDefault runs. The second
			// argument of each asInt call is the parameter's position: 0 for Width, 1 for Height.
			PositiveValuesValidator.INSTANCE.validate(params[0]);
			PositiveValuesValidator.INSTANCE.validate(params[1]);
			return this.impl.constructorDefault(MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1));
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return this.ctors;
	}

}
