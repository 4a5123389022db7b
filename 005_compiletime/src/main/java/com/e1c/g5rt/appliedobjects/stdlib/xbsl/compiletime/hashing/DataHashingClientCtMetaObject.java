/*
 * Declares, at compile time, the members of the hashing type: two AddData overloads on instances,
 * two static Hash overloads, the read-only Result property and a constructor taking an algorithm.
 * Each list is built once into an immutable list when the singleton is created, and the matching
 * getter hands it out unchanged. Instance and static methods share one numbering: 0 and 1 for
 * AddData, 2 and 3 for Hash. DataHashingClientRtMetaObject switches on these same numbers to reach
 * the implementation.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class DataHashingClientCtMetaObject extends CompileMetaObjectBase
{

	/**
	 * Declared before INSTANCE because the instance field initializers run for INSTANCE read
	 * OWNER, and static fields initialize top to bottom.
	 */
	public static final G5TypeSpec OWNER = DataHashingG5Type.INSTANCE;
	public static final DataHashingClientCtMetaObject INSTANCE = new DataHashingClientCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaMethod> staticMethods = createStaticMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();

	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	private static List<ITypeCtMetaMethod> createMethodsList ()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods;
		// Overload 0 takes any object as Data. Overload 1 takes a string plus an Encoding given
		// either as an encoding value or a string, so text can be hashed in a chosen encoding.
		// Both declare the hashing type itself as their return type.
		nonStaticMethods = ImmutableList.builderWithExpectedSize(2);

		// ДобавитьДанные
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AddData", "ДобавитьДанные", 0)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{DataHashingG5Type.INSTANCE}))
				.params(1)
				.p("Data", "Данные", G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))
				.build()
			);
		// ДобавитьДанные
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "AddData", "ДобавитьДанные", 1)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{DataHashingG5Type.INSTANCE}))
				.params(2)
				.p("Data", "Данные", StringG5Type.typeSet())
				.p("Encoding", "Кодировка", G5TypeSet.typeSet(new IG5TypeSetSource[]{EncodingG5Type.INSTANCE, StringG5Type.INSTANCE}))
				.build()
			);

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	private static List<ITypeCtMetaMethod> createStaticMethodsList ()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> staticMethods;
		// Static Hash numbers continue at 2 and 3 rather than restarting at 0, because the runtime
		// callMethodN sends instance and static calls through one switch. The three-parameter form
		// adds Encoding for string data, and both forms return bytes. Algorithm is typed from
		// HashAlgorithmG5Enum.MD5.getG5Type(), and the runtime casts that argument to
		// HashAlgorithmG5Enum.
		staticMethods = ImmutableList.builderWithExpectedSize(2);

		// Хеш
		staticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Hash", "Хеш", 2)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(2)
				.p("Data", "Данные", G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))
				.p("Algorithm", "Алгоритм", G5TypeSet.typeSet(new IG5TypeSetSource[]{HashAlgorithmG5Enum.MD5.getG5Type()}))
				.build()
			);

		// Хеш
		staticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Hash", "Хеш", 3)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(3)
				.p("Data", "Данные", StringG5Type.typeSet())
				.p("Algorithm", "Алгоритм", G5TypeSet.typeSet(new IG5TypeSetSource[]{HashAlgorithmG5Enum.MD5.getG5Type()}))
				.p("Encoding", "Кодировка", G5TypeSet.typeSet(new IG5TypeSetSource[]{EncodingG5Type.INSTANCE, StringG5Type.INSTANCE}))
				.build()
			);

		return staticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods ()
	{
		return staticMethods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList ()
	{
		ImmutableList.Builder<ITypeCtMetaProperty> properties;
		// Result is property number 0 and is marked read-only, in line with the runtime
		// setPropertyN, which throws for every number.
		properties = ImmutableList.builderWithExpectedSize(1);

		// Результат (только чтение)
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Result", "Результат", 0)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.readonly()
				.build()
			);

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties ()
	{
		return properties;
	}

	/**
	 * Private so that INSTANCE is the only object; the runtime class reads every list from it.
	 */
	private DataHashingClientCtMetaObject ()
	{
	}

	@Override
	public G5TypeSpec owner ()
	{
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors ()
	{
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList ()
	{
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors;
		// Constructor 0 takes one Algorithm argument, which the runtime create method casts to
		// HashAlgorithmG5Enum before passing it to impl.constructor.
		constructors = ImmutableList.builderWithExpectedSize(1);

		// Конструктор(Алгоритм)
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(1)
				.p("Algorithm", "Алгоритм", G5TypeSet.typeSet(new IG5TypeSetSource[]{HashAlgorithmG5Enum.MD5.getG5Type()}))
				.build()
			);

		return constructors.build();
	}
}
