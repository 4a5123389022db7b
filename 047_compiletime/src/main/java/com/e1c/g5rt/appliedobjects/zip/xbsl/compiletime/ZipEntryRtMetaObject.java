/*
 * Runtime counterpart of ZipEntryCtMetaObject: it reuses that object's method and property
 * descriptions and turns a method or property number into a call on the supplied
 * IZipEntryBslInterface implementation. Numbers follow the indexes set at compile time, so method
 * 0 calls isCompressed and property 4 calls getCompressedSize. Every property is read-only.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ZipEntryRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final List<ITypeRtMetaProperty> properties;

	private final IZipEntryBslInterface impl;

	public ZipEntryRtMetaObject(IZipEntryBslInterface impl) {
		// Runs only when assertions are enabled, so without them any implementation is accepted.
		assert MetaUtilsRt.checkBslImplName(IZipEntryBslInterface.class, impl);
		this.impl = impl;
		// Built from the compile-time lists, so names and indexes are defined in one place.
		this.methods = createMethodsList(
				ZipEntryCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(ZipEntryCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return ZipEntryCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	public Object callMethodN(int number, Object rawSelf, Object[] args, IBslProcess bslProcess) {
		var self = rawSelf;
		switch (number) {
		case 0:
			return impl.isCompressed(self);
		case 1:
			return impl.isDirectory(self);
		case 2:
			return impl.isEncrypt(self);
		default:
			// Numbers outside 0 to 2 have no method; the exception message is just the number.
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	public Object getPropertyN(int number, Object rawSelf, IBslProcess bslProcess) {
		var self = rawSelf;
		switch (number) {
		case 0:
			return impl.getName(self);
		case 1:
			return impl.getNameWithoutExtension(self);
		case 2:
			return impl.getExtension(self);
		case 3:
			return impl.getPathInArchive(self);
		case 4:
			return impl.getCompressedSize(self);
		case 5:
			return impl.getUncompressedSize(self);
		case 6:
			return impl.getModifyTime(self);
		default:
			// Numbers outside 0 to 6 have no property; the message again carries only the number.
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(int number, Object rawSelf, Object value, IBslProcess bslProcess) {
		// No property has a setter, so every number, valid or not, ends in this exception.
		throw new IllegalStateException(Integer.toString(number));
	}
}
