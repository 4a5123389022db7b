/*
 * Describes, for the compiler, the members that script code may use on the cluster type held in
 * OWNER: twenty-one instance methods and ten properties. Each member has an English name, a
 * Russian name, a position and typed parameters or a value type set. Both member lists are built
 * once, while the single INSTANCE is constructed, by two static factory methods. The two getters
 * then hand back those same immutable lists on every call. Java runs static initializers in
 * textual order, so OWNER is set before INSTANCE is built and the factories can read it.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.cluster;

import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.cluster.V8ClusterG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager.V8ClusterManagerG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8LockG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8ProcessChoicePriorityG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.session.V8SessionG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workprocess.V8WorkProcessG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.common.workserver.V8WorkServerG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Final with a private constructor, so INSTANCE is the only object of this class; its state is
 * just the two lists, which never change after construction.
 */
public final class V8ClusterCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Owner type passed as the first argument to every method and property builder below. It must
	 * stay declared above INSTANCE: moving it below would leave it null while the constructor's
	 * field initializers run the factories.
	 */
	public static final G5TypeSpec OWNER = V8ClusterG5Type.INSTANCE;
	
	/**
	 * Экземпляр
	 */
	public static final V8ClusterCtMetaObject INSTANCE = new V8ClusterCtMetaObject();
	
	/**
	 * Assigned by the instance field initializer during construction, before the constructor body
	 * goes on; the factory is static and reads only OWNER, so it needs no other instance state.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	
	/**
	 * Built the same way as methods and right after it, since instance field initializers also run
	 * in textual order.
	 */
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();
	
	/**
	 * Запрет по умолчанию.
	 */
	private V8ClusterCtMetaObject() {
		// The field initializers for methods and properties run right after this super() call
		// returns, so both lists are set once the constructor finishes.
		super();
	}

	/**
	 * Returns the list held in methods, so every caller gets the same list object; because it is
	 * an ImmutableList, any attempt to add or remove through it throws
	 * UnsupportedOperationException.
	 */
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}
	
	/**
	 * Declares each method with meth(owner, English name, Russian name, position), then an
	 * optional returns(...) for functions and params(n) followed by n p(...) calls for parameters.
	 * Positions run 0 to 20 in the order of adding. Entries without returns are the procedures
	 * named in the Russian comments, such as Authenticate, Delete and DeleteInfobase. Collection
	 * getters return a readable array type whose element type set holds the item type, while each
	 * single-item getter takes one Id parameter of the UUID type. DeleteInfobase passes
	 * V8InfobaseDeletionModeG5Enum.NONE as an extra p(...) argument for its mode parameter, whose
	 * type set comes from that constant's getG5Type(); its Id parameter has no such argument.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The 21 is only a capacity hint that matches the current entry count; adding or removing
		// a method without changing it still works, the builder just resizes.
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(21);

		// Процедура ВыполнитьАутентификацию(ИмяПользователя, Пароль) Экспорт
		// ИмяПользователя: Строка
		// Пароль: Строка
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Authenticate", "ВыполнитьАутентификацию", 0)
			.params(2)
			.p("UserName", "ИмяПользователя", StringG5Type.typeSet(), "")
			.p("Password", "Пароль", StringG5Type.typeSet(), "")
			.build());

		// Функция Записать() Экспорт
		// Возвращаемое_значение: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Write", "Записать", 1)
			.returns(UuidG5Type.typeSet())
			.build());

		// Процедура Удалить() Экспорт
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Delete", "Удалить", 2)
			.build());

		// Функция ПолучитьАдминистраторовКластера() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetClusterAdministrators", "ПолучитьАдминистраторовКластера", 3)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8AdministratorG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьБлокировки() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetObjectLocks", "ПолучитьБлокировки", 4)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8LockG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьИнфобазы() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetInfobases", "ПолучитьИнфобазы", 5)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8InfobaseDescriptionG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьИнфобазу(Ид) Экспорт
		// Возвращаемое_значение: ОписаниеИнфобазы
		// Ид: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetInfobase", "ПолучитьИнфобазу", 6)
			.returns(G5TypeSet.typeSet(V8InfobaseDescriptionG5Type.INSTANCE))
			.params(1)
			.p("Id", "Ид", UuidG5Type.typeSet())
			.build());

		// Функция ПолучитьМенеджерыКластера() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetClusterManagers", "ПолучитьМенеджерыКластера", 7)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8ClusterManagerG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьМенеджераКластера(Ид) Экспорт
		// Возвращаемое_значение: МенеджерКластера
		// Ид: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetClusterManager", "ПолучитьМенеджераКластера", 8)
			.returns(G5TypeSet.typeSet(V8ClusterManagerG5Type.INSTANCE))
			.params(1)
			.p("Id", "Ид", UuidG5Type.typeSet())
			.build());

		// Функция ПолучитьРабочиеПроцессы() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetWorkProcesses", "ПолучитьРабочиеПроцессы", 9)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8WorkProcessG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьРабочийПроцесс(Ид) Экспорт
		// Возвращаемое_значение: РабочийПроцесс
		// Ид: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetWorkProcess", "ПолучитьРабочийПроцесс", 10)
			.returns(G5TypeSet.typeSet(V8WorkProcessG5Type.INSTANCE))
			.params(1)
			.p("Id", "Ид", UuidG5Type.typeSet())
			.build());

		// Функция ПолучитьРабочиеСерверы() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetWorkServers", "ПолучитьРабочиеСерверы", 11)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8WorkServerG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьРабочийСервер(Ид) Экспорт
		// Возвращаемое_значение: РабочийСервер
		// Ид: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetWorkServer", "ПолучитьРабочийСервер", 12)
			.returns(G5TypeSet.typeSet(V8WorkServerG5Type.INSTANCE))
			.params(1)
			.p("Id", "Ид", UuidG5Type.typeSet())
			.build());

		// Функция ПолучитьСеансы() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetSessions", "ПолучитьСеансы", 13)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8SessionG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьСеанс(Ид) Экспорт
		// Возвращаемое_значение: Сеанс
		// Ид: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetSession", "ПолучитьСеанс", 14)
			.returns(G5TypeSet.typeSet(V8SessionG5Type.INSTANCE))
			.params(1)
			.p("Id", "Ид", UuidG5Type.typeSet())
			.build());

		// Функция ПолучитьСоединения() Экспорт
		// Возвращаемое_значение: Массив
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetConnections", "ПолучитьСоединения", 15)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(V8ConnectionG5Type.INSTANCE))))
			.build());

		// Функция ПолучитьСоединение(Ид) Экспорт
		// Возвращаемое_значение: Соединение
		// Ид: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetConnection", "ПолучитьСоединение", 16)
			.returns(G5TypeSet.typeSet(V8ConnectionG5Type.INSTANCE))
			.params(1)
			.p("Id", "Ид", UuidG5Type.typeSet())
			.build());

		// Функция СоздатьАдминистратораКластера() Экспорт
		// Возвращаемое_значение: АдминистраторКластера
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateClusterAdministrator", "СоздатьАдминистратораКластера", 17)
			.returns(G5TypeSet.typeSet(V8AdministratorG5Type.INSTANCE))
			.build());

		// Функция СоздатьИнфобазу() Экспорт
		// Возвращаемое_значение: Инфобаза
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateInfobase", "СоздатьИнфобазу", 18)
			.returns(G5TypeSet.typeSet(V8InfobaseG5Type.INSTANCE))
			.build());

		// Процедура УдалитьИнфобазу(Ид, РежимУдаления) Экспорт
		// РежимУдаления: РежимУдаленияИнфобазы
		// Ид: УникальныйИдентификатор
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "DeleteInfobase", "УдалитьИнфобазу", 19)
			.params(2)
			.p("Id", "Ид", UuidG5Type.typeSet())
			.p("InfobaseDeletionMode", "РежимУдаления", G5TypeSet.typeSet(V8InfobaseDeletionModeG5Enum.NONE.getG5Type()),
				V8InfobaseDeletionModeG5Enum.NONE)
			.build());

		// Функция СоздатьРабочийСервер() Экспорт
		// Возвращаемое_значение: РабочийСервер
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateWorkServer", "СоздатьРабочийСервер", 20)
			.returns(G5TypeSet.typeSet(V8WorkServerG5Type.INSTANCE))
			.build());

		// Freezes the list; the order of the add calls above is the order that callers of
		// getPermanentMetaMethods see, and it matches the positions 0 to 20.
		return nonStaticMethods.build();
	}

	/**
	 * Like getPermanentMetaMethods, hands back the one list built at construction, so the same
	 * property metadata is shared by every caller and cannot be changed through the returned list.
	 */
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	/**
	 * Uses prop(owner, English name, Russian name, position) with positions 0 to 9 and types(...)
	 * for the value type set. ClusterId is the only entry marked readonly; the others carry no
	 * such flag. ForceTerminationTime and ProcessRestartPeriod use the duration type,
	 * TerminateProblemProcess and WriteDumpWhileTerminatingByMemory the boolean type, and Port the
	 * number type. For LoadBalancingMode and ConnectionSecurityLevel, the type set comes from
	 * getG5Type() on one constant of the matching enum.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// A capacity hint of 10, equal to the ten properties added below. This local builder is
		// unrelated to the instance field of the same name, which a static method cannot see
		// anyway.
		var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(10);

		// Свойство ВремяПринудительногоЗавершения: Длительность;
		// ВремяПринудительногоЗавершения: Длительность
		properties.add(CtMetaPropBuilder.prop(OWNER, "ForceTerminationTime", "ВремяПринудительногоЗавершения", 0)
			.types(DurationG5Type.typeSet())
			.build());

		// Свойство ЗавершатьПроблемныеПроцессы: Булево;
		// ЗавершатьПроблемныеПроцессы: Булево
		properties.add(CtMetaPropBuilder.prop(OWNER, "TerminateProblemProcess", "ЗавершатьПроблемныеПроцессы", 1)
			.types(BooleanG5Type.typeSet())
			.build());

		// Свойство ИдКластера: УникальныйИдентификатор Только_чтение;
		// ИдКластера: УникальныйИдентификатор
		properties.add(CtMetaPropBuilder.prop(OWNER, "ClusterId", "ИдКластера", 2)
			.types(UuidG5Type.typeSet())
			.readonly()
			.build());

		// Свойство Имя: Строка;
		// Имя: Строка
		properties.add(CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 3)
			.types(StringG5Type.typeSet())
			.build());

		// Свойство ИмяКомпьютера: Строка;
		// ИмяКомпьютера: Строка
		properties.add(CtMetaPropBuilder.prop(OWNER, "ComputerName", "ИмяКомпьютера", 4)
			.types(StringG5Type.typeSet())
			.build());

		// Свойство ПериодПерезапускаПроцесса: Длительность;
		// ПериодПерезапускаПроцесса: Длительность
		properties.add(CtMetaPropBuilder.prop(OWNER, "ProcessRestartPeriod", "ПериодПерезапускаПроцесса", 5)
			.types(DurationG5Type.typeSet())
			.build());

		// Свойство Порт: Число;
		// Порт: Число
		properties.add(CtMetaPropBuilder.prop(OWNER, "Port", "Порт", 6)
			.types(NumberG5Type.typeSet())
			.build());

		// Свойство РежимБалансировкиНагрузки: РежимВыбораРабочегоПроцесса;
		// РежимБалансировкиНагрузки: РежимВыбораРабочегоПроцесса
		properties.add(CtMetaPropBuilder.prop(OWNER, "LoadBalancingMode", "РежимБалансировкиНагрузки", 7)
			.types(G5TypeSet.typeSet(V8ProcessChoicePriorityG5Enum.BY_PERFORMANCE.getG5Type()))
			.build());

		// Свойство УровеньБезопасностиСоединений: УровеньБезопасностиСоединений;
		// УровеньБезопасностиСоединений: УровеньБезопасностиСоединений
		properties.add(CtMetaPropBuilder.prop(OWNER, "ConnectionSecurityLevel", "УровеньБезопасностиСоединений", 8)
			.types(G5TypeSet.typeSet(V8ConnectionSecurityLevelG5Enum.SECURE.getG5Type()))
			.build());

		// Свойство ЗаписыватьДампПриЗавершенииПоПревышениюПамяти: Булево;
		// ЗаписыватьДампПриЗавершенииПоПревышениюПамяти: Булево
		properties.add(CtMetaPropBuilder.prop(OWNER, "WriteDumpWhileTerminatingByMemory", "ЗаписыватьДампПриЗавершенииПоПревышениюПамяти", 9)
			.types(BooleanG5Type.typeSet())
			.build());

		// Freezes the list; the order of the add calls, and so of positions 0 to 9, is the order
		// that getPermanentMetaProperties returns.
		return properties.build();
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

}
