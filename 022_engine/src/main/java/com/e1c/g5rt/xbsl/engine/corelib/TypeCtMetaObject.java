/*
 * Declares, for the compile side, the members that values of the Type type expose: ten instance
 * methods and two read-only properties. Each member is built once with an English and a Russian
 * name, a numeric id, a return type set and any parameter type sets. A single shared instance
 * fills both immutable lists in its private constructor, and the getters return those lists
 * unchanged. The runtime counterpart switches on these ids, so a member must keep the same id on
 * both sides.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.EnumG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.SingletonG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.PropertyReflectionG5Type;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.List;

import java8.util.Maps;

// Импл: TypeRtMetaObject
public final class TypeCtMetaObject
		extends CompileMetaObjectBase {

	/**
	 * Must stay above INSTANCE. Static initializers run in textual order, and the INSTANCE
	 * constructor reads OWNER in both list builders, so OWNER would still be null if it were
	 * declared later.
	 */
	public static final G5TypeSpec OWNER = TypeG5Type.INSTANCE;

	public static final TypeCtMetaObject INSTANCE = new TypeCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	/**
	 * Ten entries with ids 0 to 9, in order. CreateInstance appears twice, under ids 1 and 2, one
	 * entry per argument shape, and the runtime tells the two apart only by id.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(10);

		// The single parameter accepts either one type over possibly undefined objects or a
		// readable collection of such types.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "CanBeAssignedTo", "МожетБытьПрисвоенВ", 0 /*id*/)
				.returns(BooleanG5Type.typeSet())
				.params(1)
				.p("Type", "Тип", G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)), ReadableCollectionG5Type.of(G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)))))) // Тип
				.build());

		// The result is the type variable ValueType rather than a fixed type. This overload takes
		// its arguments as a readable array of possibly undefined values.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "CreateInstance", "СоздатьЭкземпляр", 1 /*id*/)
				.returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.params(1)
				.p("Arguments", "Аргументы", G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)))) // Аргументы
				.build());

		// Same names and result as id 1, but the arguments come as a readable map from string keys
		// to possibly undefined values.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "CreateInstance", "СоздатьЭкземпляр", 2 /*id*/)
				.returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.params(1)
				.p("Arguments", "Аргументы", G5TypeSet.typeSet(ReadableMapG5Type.of(StringG5Type.typeSet(), G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)))) // Аргументы
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetProperties", "ПолучитьСвойства", 3 /*id*/)
				.returns(G5TypeSet.typeSet(ReadableSetG5Type.of(G5TypeSet.typeSet(PropertyReflectionG5Type.INSTANCE))))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetProperty", "ПолучитьСвойство", 4 /*id*/)
				.returns(G5TypeSet.typeSet(PropertyReflectionG5Type.INSTANCE))
				.params(1)
				.p("Name", "Имя", StringG5Type.typeSet()) // Имя
				.build());

		// Unlike the members above, this one carries a condition that binds ValueType to the
		// singleton type.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetInstance", "ПолучитьЭкземпляр", 5 /*id*/)
				.returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.condition(Maps.of(G5TypeVariable.typeVariable("ValueType"), G5TypeSet.typeSet(SingletonG5Type.INSTANCE)))
				.build());

		// Items and ByName both carry a condition that binds ValueType to the enum type. Items
		// returns an array parameterized with ValueType.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Items", "Элементы", 6 /*id*/)
				.returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(ArrayG5Type.INSTANCE, Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))}))))
				.condition(Maps.of(G5TypeVariable.typeVariable("ValueType"), G5TypeSet.typeSet(EnumG5Type.INSTANCE)))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "ByName", "ПоИмени", 7 /*id*/)
				.returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.params(1)
				.p("Name", "Имя", StringG5Type.typeSet()) // Имя
				.condition(Maps.of(G5TypeVariable.typeVariable("ValueType"), G5TypeSet.typeSet(EnumG5Type.INSTANCE)))
				.build());

		// Presentation and ToString are marked as overrides of the members of the presentable type
		// and the object type, respectively.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Presentation", "Представление", 8 /*id*/)
				.override(PresentableG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "ToString", "ВСтроку", 9 /*id*/)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());

		return nonStaticMethods.build();
	}

	private final List<ITypeCtMetaProperty> properties;

	/**
	 * Two properties with ids 0 and 1, both read-only, which is why the runtime setter has no case
	 * for either.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);

		properties.add(CtMetaPropBuilder
				.prop(OWNER, "BaseTypes", "БазовыеТипы", 0)
				.types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))))))
				.readonly()
				.build());

		// Each element is a readable set of types, so this is an array of sets, unlike BaseTypes,
		// which is an array of types.
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "TypeParameters", "ПараметрыТипа", 1)
				.types(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ReadableSetG5Type.of(G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))))))))
				.readonly()
				.build());

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	/**
	 * Private, so INSTANCE is the only instance. Both lists are final and are filled only here.
	 */
	private TypeCtMetaObject() {
		methods = createMethodsList();
		properties = createPropertiesList();
	}
}
