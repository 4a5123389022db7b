/*
 * Runtime counterpart of ZipFileCtMetaObject: takes the signatures declared there and routes each
 * numbered method or constructor call to an IZipFileBslInterface implementation. callMethodN maps
 * method numbers 0 to 10 onto impl calls and create maps constructor 0. Arguments declared with a
 * single string or enum type are cast, while union-typed ones pass as plain Object. Methods with
 * no result return null.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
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

public final class ZipFileRtMetaObject extends MetaObjectBase //
		implements IMetaMethodInvocationDemux, //
		IMetaPropertyInvocationDemux, //
		IMetaConstructorInvocationDemux //
{

	private final List<ITypeRtMetaMethod> methods;

	private final IZipFileBslInterface impl;

	private final List<IMetaConstructor> ctors;

	public ZipFileRtMetaObject(IZipFileBslInterface impl) {
		// The check runs only when Java assertions are enabled; otherwise any impl is accepted
		// unchecked.
		assert MetaUtilsRt.checkBslImplName(IZipFileBslInterface.class, impl);
		this.impl = impl;
		// Derived from the compile-time lists, so signature changes in ZipFileCtMetaObject reach
		// here on their own, while the switch in callMethodN must be edited by hand to match.
		methods = createMethodsList(ZipFileCtMetaObject.INSTANCE.getPermanentMetaMethods());
		ctors = createConstructorList(ZipFileCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return ZipFileCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	// Dispatches by the method numbers declared in ZipFileCtMetaObject
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		// For example, Find (2) casts PathPart to String since it is declared as a string only,
		// whereas Extract (0) passes Entry and Destination uncast because each may be a string or
		// an object.
		switch (number) {
			case 0:
				impl.extract(thisRef, params[0], params[1]);
				return null;
			case 1:
				impl.extractAll(thisRef, params[0], (Boolean) params[1]);
				return null;
			case 2:
				return impl.find(thisRef, (String) params[0]);
			case 3:
				return impl.encryptedFilesExist(thisRef);
			case 4:
				return impl.entries(thisRef);
			case 5:
				// The two Add cases follow their declarations: in number 5 params[3] is the
				// encryption method, while in number 6 params[3] is the modify time and params[4]
				// the encryption method.
				impl.add(thisRef, params[0], (String) params[1], (ZipCompressionLevelG5Enum) params[2], params[3]);
				return null;
			case 6:
				impl.add(thisRef, params[0], (String) params[1], (ZipCompressionLevelG5Enum) params[2], params[3],
						params[4]);
				return null;
			case 7:
				impl.delete(thisRef, params[0]);
				return null;
			case 8:
				return impl.getComment(thisRef);
			case 9:
				impl.setComment(thisRef, (String) params[0]);
				return null;
			case 10:
				return impl.toString(thisRef);
			default:
				// A number with no case throws, with the number as the message.
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			case 0:
				// bslProcess reaches impl only here, not in any method call. params[2] stays
				// Object because FileNameEncoding may be an encoding or a string.
				return impl.constructor((String) params[0], (String) params[1], params[2], bslProcess);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
