/*
 * Describes, at compile time, the one instance method of the checksum type, ComputeCrc32. It has
 * one Data parameter that accepts bytes or a readable stream, and it returns a number. The
 * descriptor list is built once for the singleton and shared through getPermanentMetaMethods.
 * CheckSumRtMetaObject dispatches by the method index given here.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CheckSumCtMetaObject extends CompileMetaObjectBase
{

	/**
	 * Must stay declared above INSTANCE because static fields initialize in textual order.
	 * Constructing INSTANCE runs createMethodsList, which reads OWNER; if the two were swapped,
	 * the builder would receive null.
	 */
	public static final G5TypeSpec OWNER = CheckSumG5Type.INSTANCE;
	public static final CheckSumCtMetaObject INSTANCE = new CheckSumCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	private static List<ITypeCtMetaMethod> createMethodsList ()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods;
		// Index 0 passed to meth below is the number CheckSumRtMetaObject.callMethodN switches on,
		// so the two must change together.
		nonStaticMethods = ImmutableList.builderWithExpectedSize(1);

		// ВычислитьCrc32
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ComputeCrc32", "ВычислитьCrc32", 0)
				.returns(NumberG5Type.typeSet())
				.params(1)
				.p("Data", "Данные", G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE}))
				.build()
			);

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	private CheckSumCtMetaObject ()
	{
	}

	@Override
	public G5TypeSpec owner ()
	{
		return OWNER;
	}

}
