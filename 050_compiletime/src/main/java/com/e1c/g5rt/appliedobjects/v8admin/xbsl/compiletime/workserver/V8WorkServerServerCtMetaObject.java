/*
 * Describes the work-server type to the compiler as one shared instance: four methods and sixteen
 * properties, each with an English name, a Russian name and an index. Both lists are built once,
 * when INSTANCE is constructed, and every call returns the same lists. The runtime meta object
 * takes its lists from INSTANCE and dispatches calls by these same indices. Changing an index or
 * reordering entries therefore also requires changing the matching switch cases in
 * V8WorkServerServerRtMetaObject.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workserver;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.v8admin.common.workserver.V8WorkServerG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Сервер рабочего сервера
 */
public final class V8WorkServerServerCtMetaObject extends CompileMetaObjectBase {

	/**
	 * OWNER must stay above INSTANCE. Static fields initialize in textual order, and constructing
	 * INSTANCE runs createMethodsList, which reads OWNER; if the order were reversed, every entry
	 * would be built with a null owner.
	 */
	public static final G5TypeSpec OWNER = V8WorkServerG5Type.INSTANCE;
	public static final V8WorkServerServerCtMetaObject INSTANCE = new V8WorkServerServerCtMetaObject();

	/**
	 * Set by the instance initializer below, so it is ready before the private constructor body
	 * runs.
	 */
	private final List<ITypeCtMetaMethod> methods;
	{
		methods = createMethodsList();
	}

	private V8WorkServerServerCtMetaObject() {
	}


	/**
	 * Indices 0 to 3 are the cases of callMethodN in the runtime object; a fifth method needs a
	 * new index there as well.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(4);
		// Index 0 takes one parameter whose type is a closed range specialized to numbers, so
		// script code must pass a numeric range such as 1560 to 1591.
		nonStaticMethods.add(meth(OWNER, "AddPortRange", "ДобавитьДиапазонПортов", 0)
				.params(1)
				.p("PortRange", "ДиапазонПортов", typeSet(ClosedRangeG5Type.INSTANCE.specialize(NumberG5Type.typeSet())))
				.build()
		);
		// Index 1 is the only method that declares a result, a UUID.
		nonStaticMethods.add(meth(OWNER, "Write", "Записать", 1)
				.returns(UuidG5Type.typeSet())
				.build()
		);
		nonStaticMethods.add(meth(OWNER, "ClearPortRanges", "ОчиститьДиапазоныПортов", 2)
				.build()
		);
		nonStaticMethods.add(meth(OWNER, "Delete", "Удалить", 3)
				.build()
		);
		return nonStaticMethods.build();
	}
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}


	/**
	 * Built after methods, because instance initializers run in textual order.
	 */
	private final List<ITypeCtMetaProperty> properties;
	{
		properties = createPropertiesList();
	}

	/**
	 * Indices 0 to 15 are the cases of getPropertyN. Only the entries not marked readonly (2, 3, 4
	 * and 10) have cases in setPropertyN.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(16);
		properties.add(prop(OWNER, "SingleCallSafeMemoryUsage", "БезопасныйРасходПамятиЗаОдинВызов", 0)
				.types(NumberG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "WorkProcessSafeMemoryUsage", "БезопасныйРасходПамятиРабочихПроцессов", 1)
				.types(NumberG5Type.typeSet())
				.build()
		);
		// Read-only: the range list can only change through AddPortRange and ClearPortRanges.
		properties.add(prop(OWNER, "PortRanges", "ДиапазоныПортов", 2)
				.types(typeSet(ReadableArrayG5Type.of(typeSet(ClosedRangeG5Type.INSTANCE
						.specialize(NumberG5Type.typeSet())))
				))
				.readonly()
				.build()
		);
		properties.add(prop(OWNER, "WorkServerId", "ИдРабочегоСервера", 3)
				.types(UuidG5Type.typeSet())
				.readonly()
				.build()
		);
		properties.add(prop(OWNER, "Name", "Имя", 4)
				.types(StringG5Type.typeSet())
				.readonly()
				.build()
		);
		properties.add(prop(OWNER, "SingleProcessInfobasesNumber", "КоличествоИнфобазНаПроцесс", 5)
				.types(NumberG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "SingleProcessConnectionsNumber", "КоличествоСоединенийНаПроцесс", 6)
				.types(NumberG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "ComputerName", "ИмяКомпьютера", 7)
				.types(StringG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "WorkProcessMemoryUsageLimit", "ОграничениеОбъемаПамятиРабочихПроцессов", 8)
				.types(NumberG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "Port", "Порт", 9)
				.types(NumberG5Type.typeSet())
				.build()
		);
		// Read-only, so index 10 has no setter case at runtime.
		properties.add(prop(OWNER, "MainManagerPort", "ПортГлавногоМенеджера", 10)
				.types(NumberG5Type.typeSet())
				.readonly()
				.build()
		);
		properties.add(prop(OWNER, "CreateManagerForEachService", "СоздаватьМенеджерПодКаждыйСервис", 11)
				.types(BooleanG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "MainServer", "ЦентральныйСервер", 12)
				.types(BooleanG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "TemporaryAllowedProcessesTotalMemory", "ВременноДопустимыйОбъемПамятиПроцессов", 13)
				.types(NumberG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "CriticalProcessesTotalMemory", "КритическийОбъемПамятиПроцессов", 14)
				.types(NumberG5Type.typeSet())
				.build()
		);
		properties.add(prop(OWNER, "TemporaryAllowedProcessesTotalMemoryExcessTimeLimit", "ПериодПревышенияВременноДопустимогоОбъемаПамятиПроцессов", 15)
				.types(NumberG5Type.typeSet())
				.build()
		);
		return properties.build();
	}
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	public G5TypeSpec owner() {
		return OWNER;
	}
}
