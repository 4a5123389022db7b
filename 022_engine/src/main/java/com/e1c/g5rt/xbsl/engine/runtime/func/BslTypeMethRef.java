/*
 * Function value for a method or constructor reached through a type, not through an object. create
 * resolves the MetaRef with no instance and keeps it as an IParameterCollection. call then
 * branches on metaRef in three ways. A constructor is invoked with the owner type. A static method
 * is invoked on the owner type or on its type argument. Any other method is invoked on the first
 * call argument. The function type depends on metaRef.isStatic and is built once, on first
 * request.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder.MetaRef;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.Iterables;

/**
 * Ссылка на метод или конструктор типа.
 * <p>
 * Оборачивает {@link IMetaMethod} (статический или метод экземпляра) либо {@link IMetaConstructor}.
 * Для метода экземпляра первым аргументом {@link #call(Object...)} передается экземпляр.
 */
public final class BslTypeMethRef implements IBslFuncVal {

	private final IG5Type ownerType;
	private final MetaRef metaRef;
	private final RefInfo refInfo;
	private final IParameterCollection method;
	private final Supplier<G5GenType> funcType;
	private final IBslProcess process;

	public static BslTypeMethRef create(MetaRef metaRef, RefInfo refInfo, IG5Type type, IBslProcess process) {
		var metaRefResolved = FuncOperations.resolveMetaRefMethod(metaRef, null, process);
		// Passing metaRef.isStatic lets the reference type differ for static and instance methods.
		// For an instance method, BslInstanceMethRef passes true instead.
		Supplier<G5GenType> funcType = Suppliers.memoize(() -> FuncOperations.getRefType(
				metaRefResolved,
				metaRef.isStatic,
				refInfo,
				type));
		// IParameterCollection is the common view of IMetaMethod and IMetaConstructor. call casts
		// it back according to metaRef.
		return new BslTypeMethRef(type, metaRef, refInfo, (IParameterCollection) metaRefResolved.meta, funcType, process);
	}

	private BslTypeMethRef(
			IG5Type ownerType,
			MetaRef metaRef,
			RefInfo refInfo,
			IParameterCollection method,
			Supplier<G5GenType> funcType,
			IBslProcess process) {
		this.ownerType = ownerType;
		this.metaRef = metaRef;
		this.refInfo = refInfo;
		this.method = method;
		this.funcType = funcType;
		this.process = process;
	}

	public Object call(Object... args) {
		// Only a non-static, non-constructor method needs an instance, and that instance must
		// arrive as args[0].
		final boolean withInstance = !metaRef.isCtor() && !metaRef.isStatic;
		Object[] mArgs = FuncOperations.addGenArgs(args, refInfo, withInstance);
		// withInstance tells addGenArgs that args start with the instance. The original args[0] is
		// used as the instance.
		mArgs = BslOperations.prepareParams(withInstance ? args[0] : null, method, mArgs, process, refInfo.hasUnknown());
		if (metaRef.isCtor()) {
			// Constructors receive the owner type itself, not an object.
			return ((IMetaConstructor) method).invoke(ownerType, mArgs, process);
		} else if (metaRef.isStatic) {
			var type = ownerType;
			// When the owner type has a TypeG5Type generic base, its type argument is used as the
			// receiver. getOnlyElement throws unless that argument holds exactly one type.
			var enumTypeType = type.getGenericBase(TypeG5Type.INSTANCE);
			if (enumTypeType != null) {
				type = (IG5Type) Iterables.getOnlyElement(enumTypeType.typeArg(0));
			}
			return ((IMetaMethod) method).invoke(type, mArgs, process);
		}
		// An instance call with no arguments fails here on args[0].
		return ((IMetaMethod) method).invoke(args[0], mArgs, process);
	}

	public IG5Type getOwnerType() {
		return ownerType;
	}

	public MetaRef getMetaRef() {
		return metaRef;
	}

	public RefInfo getRefInfo() {
		return refInfo;
	}

	@Override
	public G5GenType getG5Type() {
		return funcType.get();
	}

}
