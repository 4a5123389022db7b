/*
 * Runtime side of the file system monitor: it maps numbered method and constructor calls onto an
 * IFileSystemMonitorBslInterface implementation, using the numbering set by
 * FileSystemMonitorCtMetaObject. Arguments arrive as an Object array in declared order. Optional
 * ones are converted from undefined to null and cast to the Java types the implementation expects.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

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

import java.math.BigDecimal;
import java.util.List;

import org.threeten.bp.Duration;

/** Adapter class implements the metadata object for runtime. */
public final class FileSystemMonitorRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	/** Object implementing methods. - bsl implementation class. */
	private final IFileSystemMonitorBslInterface impl;

	public FileSystemMonitorRtMetaObject(IFileSystemMonitorBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(IFileSystemMonitorBslInterface.class, impl);
		this.impl = impl;

		// Both lists come from the compile-time singleton, which keeps the numbers aligned with
		// the switches below.
		methods = createMethodsList(FileSystemMonitorCtMetaObject.INSTANCE.getPermanentMetaMethods());
		ctors = createConstructorList(FileSystemMonitorCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return FileSystemMonitorCtMetaObject.OWNER;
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
		final Object result;
		// Watch and Close return nothing, so their cases break and the method returns this null.
		result = null;
		switch (number) {
		case 0:
			// Directory is passed as is because it has no default. Depth is cast to BigDecimal
			// after the undefined check, so an omitted depth arrives as null instead of failing
			// the cast.
			impl.watch(thisRef, params[0], MetaUtilsRt.undefToNull(params[1]), MetaUtilsRt.undefToNull(params[2]), (BigDecimal) MetaUtilsRt.undefToNull(params[3]));
			break;
		case 1:
			// Timeout uses the threeten backport Duration; an omitted timeout reaches getEvents as
			// null.
			return impl.getEvents(thisRef, (Duration) MetaUtilsRt.undefToNull(params[0]));
		case 2:
			impl.close(thisRef, bslProcess);
			break;
		case 3:
			return impl.toString(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
		return result;
	}

	// Constructors
	// -----------------------------------------------------------------------

	private final List<IMetaConstructor> ctors;

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
		case 0:
			// The type and params arguments go unused because the only constructor takes no
			// parameters.
			return impl.constructor(bslProcess);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
