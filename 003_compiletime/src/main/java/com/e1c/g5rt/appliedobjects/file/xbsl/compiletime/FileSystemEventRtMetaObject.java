/*
 * Runtime counterpart of FileSystemEventCtMetaObject: it takes the member lists defined at compile
 * time and routes numbered calls from scripts to an IFileSystemEventBslInterface implementation.
 * Method 0 goes to toString, property 0 to getFile and property 1 to getEventKind, and each call
 * passes the receiver as the object to act on. Writes are rejected for every number, since both
 * properties are read-only.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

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

/** Adapter class implements the metadata object for runtime. */
public final class FileSystemEventRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	/** Object implementing methods. - bsl implementation class. */
	private final IFileSystemEventBslInterface impl;

	public FileSystemEventRtMetaObject(IFileSystemEventBslInterface impl) {
		// The check runs only when Java assertions are enabled; with assertions off, any
		// implementation is accepted here, and MetaUtilsRt.checkBslImplName decides what passes.
		assert MetaUtilsRt.checkBslImplName(IFileSystemEventBslInterface.class, impl);
		this.impl = impl;

		// The runtime lists are derived from the compile-time singleton, so member order and
		// numbering stay the same on both sides.
		methods = createMethodsList(FileSystemEventCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(FileSystemEventCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return FileSystemEventCtMetaObject.OWNER;
	}

	// Methods
	// -----------------------------------------------------------------------

	private final List<ITypeRtMetaMethod> methods;

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		final Object thisRef = receiver;
		switch (number) {
		case 0:
			return impl.toString(thisRef);
		default:
			// An unknown number means the caller and the metadata disagree; the exception message
			// carries only the number, for example "5".
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	// Properties
	// -----------------------------------------------------------------------

	private final List<ITypeRtMetaProperty> properties;

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		final Object thisRef = receiver;

		switch (number) {
		case 0:
			return impl.getFile(thisRef);
		case 1:
			return impl.getEventKind(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		// Every number throws, including 0 and 1, because both properties were declared read-only
		// at compile time.
		throw new IllegalStateException(Integer.toString(number));
	}
}
