/*
 * Describes the members of the HMAC calculator type for the compiler. It declares two instance
 * methods, one static method, three read-only properties and one constructor. Each is built once
 * with a fluent builder and stored in an immutable list. Each member carries an English name, a
 * second escaped name and a number. The runtime counterpart's switch statements use the same
 * numbers: methods 0 to 2, properties 0 to 2 and constructor 0. The numbers here and those case
 * labels must therefore change together.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.HmacCalculatorG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

@SuppressWarnings({"unused", "Bsl"})
public final class HmacCalculatorCtMetaObject extends CompileMetaObjectBase {
	// OWNER must stay declared before INSTANCE. Static fields initialize in textual order, and
	// creating INSTANCE runs the list factories below, which read OWNER. If the two were swapped,
	// every member would be built with a null owner.
	public final static G5TypeSpec OWNER = HmacCalculatorG5Type.INSTANCE;
	public final static HmacCalculatorCtMetaObject INSTANCE = new HmacCalculatorCtMetaObject();

	// The empty private constructor keeps INSTANCE the only object. The instance field
	// initializers still run before its body, so all four lists exist once INSTANCE is assigned.
	private HmacCalculatorCtMetaObject() {
	}

	// Built once from a static factory into a Guava ImmutableList, so callers of
	// getPermanentMetaMethods can share the list but cannot change it.
	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private static List<ITypeCtMetaMethod> createMethodsList() {
		// Expected size 2 is only a capacity hint; adding another method still works.
		final ImmutableList.Builder<ITypeCtMetaMethod> list = ImmutableList.builderWithExpectedSize(2);

		{
			// AddData is method number 0 and declares no return type. Its single Data parameter
			// has no default, so it is required, and it accepts bytes or a readable stream.
			list.add((ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER, "AddData", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c\u0414\u0430\u043d\u043d\u044b\u0435", 0).params(1)
				.p("Data", "\u0414\u0430\u043d\u043d\u044b\u0435", G5TypeSet.typeSet(BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE)).build());
		}

		{
			// GetResult is number 1 and returns bytes. Its Data parameter uses typeSetUndef with
			// MetaUtilsCt.UNDEF as default, so unlike in AddData the argument is optional.
			list.add((ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER, "GetResult", "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\u0420\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442", 1).returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE)).params(1)
				.p("Data", "\u0414\u0430\u043d\u043d\u044b\u0435", G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE), MetaUtilsCt.UNDEF).build());
		}

		return list.build();
	}
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	private final List<ITypeCtMetaMethod> staticMethods = createStaticMethodsList();
	private static List<ITypeCtMetaMethod> createStaticMethodsList() {
		final ImmutableList.Builder<ITypeCtMetaMethod> list = ImmutableList.builderWithExpectedSize(1);

		{
			// Calculate is static method number 2. Its parameters come in this order: Data, Key
			// (bytes only), Algorithm (hash algorithm value or string) and an optional
			// CryptoProvider. The runtime indexes params[0] to params[3] in this order and casts
			// Key to ByteString, so reordering here breaks that cast.
			list.add((ITypeCtMetaMethod)CtMetaMethodBuilder.meth(OWNER, "Calculate", "\u0412\u044b\u0447\u0438\u0441\u043b\u0438\u0442\u044c", 2).returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE)).params(4)
				.p("Data", "\u0414\u0430\u043d\u043d\u044b\u0435", G5TypeSet.typeSet(BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
				.p("Key", "\u041a\u043b\u044e\u0447", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
				.p("Algorithm", "\u0410\u043b\u0433\u043e\u0440\u0438\u0442\u043c", G5TypeSet.typeSet(HashAlgorithmG5Type.INSTANCE, StringG5Type.INSTANCE))
				.p("CryptoProvider", "\u041a\u0440\u0438\u043f\u0442\u043e\u043f\u0440\u043e\u0432\u0430\u0439\u0434\u0435\u0440", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF).build());
		}

		return list.build();
	}
	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return this.staticMethods;
	}

	private final List<ITypeCtMetaProperty> properties = createPropertiesList();
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		final ImmutableList.Builder<ITypeCtMetaProperty> list = ImmutableList.builderWithExpectedSize(3);

		// Properties are numbered 0 to 2 and each is marked readonly, which is why the runtime's
		// setPropertyN has no case and rejects every write.
		list.add((ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER, "CryptoProvider", "\u041a\u0440\u0438\u043f\u0442\u043e\u043f\u0440\u043e\u0432\u0430\u0439\u0434\u0435\u0440", 0).types(G5TypeSet.typeSet(CryptoProviderG5Type.INSTANCE)).readonly().build());

		// Algorithm is exposed only as a string, although the constructor also accepts a hash
		// algorithm value.
		list.add((ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER, "Algorithm", "\u0410\u043b\u0433\u043e\u0440\u0438\u0442\u043c", 1).types(StringG5Type.typeSet()).readonly().build());

		list.add((ITypeCtMetaProperty)CtMetaPropBuilder.prop(OWNER, "Key", "\u041a\u043b\u044e\u0447", 2).types(G5TypeSet.typeSet(BytesG5Type.INSTANCE)).readonly().build());

		return list.build();
	}
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	public G5TypeSpec owner() {
		return HmacCalculatorCtMetaObject.OWNER;
	}

	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();
	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return this.ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		final ImmutableList.Builder<CompileTimeMetaConstructor> list = ImmutableList.builderWithExpectedSize(1);

		// Constructor number 0 takes Key, Algorithm and an optional CryptoProvider in that order.
		// The runtime create method casts params[0] to ByteString and validates params[2], so this
		// order must match.
		list.add((CompileTimeMetaConstructor)CtMetaCtorBuilder.ctor(OWNER, 0).params(3)
			.p("Key", "\u041a\u043b\u044e\u0447", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
			.p("Algorithm", "\u0410\u043b\u0433\u043e\u0440\u0438\u0442\u043c", G5TypeSet.typeSet(HashAlgorithmG5Type.INSTANCE, StringG5Type.INSTANCE))
			.p("CryptoProvider", "\u041a\u0440\u0438\u043f\u0442\u043e\u043f\u0440\u043e\u0432\u0430\u0439\u0434\u0435\u0440", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF).build());

		return list.build();
	}

}
