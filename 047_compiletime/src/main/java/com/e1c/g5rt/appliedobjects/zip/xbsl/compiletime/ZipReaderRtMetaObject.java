/*
 * Runtime dispatcher for the zip reader type: builds its method and constructor lists from
 * ZipReaderCtMetaObject.INSTANCE and forwards numbered calls to an IZipReaderBslInterface
 * implementation. Method numbers 0 to 2 and constructor 0 must stay matched to the compile-time
 * declarations.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ZipReaderRtMetaObject extends MetaObjectBase //
		implements IMetaMethodInvocationDemux, //
		IMetaPropertyInvocationDemux, //
		IMetaConstructorInvocationDemux //
{

	private final List<ITypeRtMetaMethod> methods;

	private final IZipReaderBslInterface impl;

	private final List<IMetaConstructor> ctors;

	public ZipReaderRtMetaObject(IZipReaderBslInterface impl) {
		// Checked only when Java assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IZipReaderBslInterface.class, impl);
		this.impl = impl;
		// Taken from the compile-time declarations, so only the switch below needs manual upkeep
		// when methods change.
		methods = createMethodsList(ZipReaderCtMetaObject.INSTANCE.getPermanentMetaMethods());
		ctors = createConstructorList(ZipReaderCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return ZipReaderCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	// Dispatches by the method numbers declared in ZipReaderCtMetaObject
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		// No method declares parameters, so params is not read here; only GetEntryStream (2)
		// receives bslProcess.
		switch (number) {
			case 0:
				return impl.next(thisRef);
			case 1:
				return impl.getEntry(thisRef);
			case 2:
				return impl.getEntryStream(thisRef, bslProcess);
			default:
				// A number with no case throws, with the number as the message.
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			case 0:
				// Unlike the zip file constructor, this one gets no bslProcess. Only Password is
				// cast; Stream and FileNameEncoding pass as Object.
				return impl.constructor(params[0], (String) params[1], params[2]);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
