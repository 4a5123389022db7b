/*
 * Runtime counterpart of FilesCtMetaObject: it takes the compile-time descriptors for one
 * compatibility mode and forwards each numbered call to an IFilesBslInterface implementation.
 * callMethodN and getPropertyN map descriptor indices to impl methods, casting arguments where the
 * impl signature needs a concrete type. Besides the impl reference and the lists fixed at
 * construction, the class keeps no state.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Мета-Объект Файлы (глобального контекста).
 */
public final class FilesRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;

	/**
	 * Receives every dispatched method and property call; getInstance also delegates to it.
	 */
	private final IFilesBslInterface impl;
	private final FilesCtMetaObject ctMOInstance;

	/**
	 * The assert runs only when JVM assertions are enabled; the runtime lists are derived from the
	 * compile-time object for the same mode, so names and indices match what was compiled.
	 */
	public FilesRtMetaObject(IFilesBslInterface impl, G5CompatibilityMode cmptMode) {
		assert MetaUtilsRt.checkBslImplName(IFilesBslInterface.class, impl);
		this.impl = impl;
		this.ctMOInstance = FilesCtMetaObject.get(cmptMode);
		this.methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
		this.properties = createPropertiesList(ctMOInstance);
	}

	public G5TypeSpec owner() {
		return FilesCtMetaObject.OWNER;
	}

	public Object getInstance(IBslProcess bslProcess) {
		return impl.getInstance();
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * params is read by position following each descriptor's parameter order; for example Copy
	 * (index 2) passes params[0], params[1] and params[2] as Source, Target and CopyOptions.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0 /* Create() */:
			return impl.create(thisRef, params[0], bslProcess);
		case 1 /* CreateDirectory() */:
			return impl.createDirectory(thisRef, params[0], bslProcess);
		case 2 /* Copy() */:
			return impl.copy(thisRef, params[0], params[1], params[2], bslProcess);
		case 3 /* Move() */:
			return impl.move(thisRef, params[0], params[1], params[2], bslProcess);
		case 4 /* Rename() */:
			// Casts here and in the temp-file cases throw ClassCastException if the argument has
			// another runtime type.
			return impl.rename(thisRef, params[0], (String) params[1], bslProcess);
		case 5 /* Delete() */:
			// Delete declares no return type, so the caller receives null.
			impl.delete(thisRef, params[0], (Boolean) params[1], bslProcess);
			return null;
		case 6 /* Find() */:
			return impl.find(thisRef, params[0], params[1], bslProcess);
		case 7 /* GetUserHomeDirectory() */:
			return impl.getUserHomeDirectory(thisRef, bslProcess);
		case 8 /* IsEmptyDirectory() */:
			return impl.IsEmptyDirectory(thisRef, params[0], bslProcess);
		case 9 /* CreateTempFile() */:
			return impl.createTempFile(thisRef, (String) params[0], (String) params[1], (Boolean) params[2], bslProcess);
		case 10 /* CreateTempDirectory() */:
			return impl.createTempDirectory(thisRef, (String) params[0], (Boolean) params[1], bslProcess);
		default:
			// An index outside 0 to 10 means descriptors and dispatch disagree; the message holds
			// only the number.
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Only SeparatorSymbol exists, at index 0; any other number throws.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0 /* SeparatorSymbol */:
			return impl.getSeparatorSymbol(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Every call throws, because the only property is declared read-only.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}

}
