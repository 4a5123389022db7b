/*
 * Describes the SshConnection type to the compiler: five instance methods, three read-only
 * properties and four constructor overloads. Each is built once with the Ct builders and kept in
 * an immutable list. The static factories run while the single INSTANCE is being constructed and
 * fill its instance fields. The getPermanentMetaMethods, getPermanentMetaProperties and
 * getMetaConstructors overrides then return those fields unchanged, and every entry is tied to
 * OWNER.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ssh.common.SftpConnectionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshCommandResultG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionOptionsG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConsoleG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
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

/**
 * Содержит мета-данные класса SshConnection.
*/
public final class SshConnectionCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * Владелец метаданных
	*/
	public static final G5TypeSpec OWNER = SshConnectionG5Type.INSTANCE;

	/**
	 * This must stay below OWNER. Static fields initialise in textual order, and building INSTANCE
	 * runs the list factories, which pass OWNER to every builder. If this line were moved above
	 * OWNER, the builders would receive null.
	 */
	public static final SshConnectionCtMetaObject INSTANCE = new SshConnectionCtMetaObject();

	// Поля-контейнеры
	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();
	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	/**
	 * The constructor is private, so INSTANCE is the only object; the field initialisers above do
	 * all the building.
	 */
	private SshConnectionCtMetaObject()
	{
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		// The expected size of 5 only presizes the builder and matches the five add calls below.
		// The last argument of meth runs from 0 to 4 in add order. In each case params(n) equals
		// the number of p calls that follow, for example params(3) for Command, Timeout and
		// MergeErrorAndOutputStreams on Execute.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(5);
		// Выполнить()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Execute", "Выполнить", 0)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{SshCommandResultG5Type.INSTANCE}))
				.params(3)
				.p("Command", "Команда", StringG5Type.typeSet())
				.p("Timeout", "Таймаут", DurationG5Type.typeSet(), MetaUtilsCt.duration(300000L))
				.p("MergeErrorAndOutputStreams", "СоединитьПотокиОшибокИВывода", BooleanG5Type.typeSet(), true)
				.build());
		// ОткрытьКонсоль()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "OpenConsole", "ОткрытьКонсоль", 1)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{SshConsoleG5Type.INSTANCE}))
				.params(2)
				.p("MergeErrorAndOutputStreams", "СоединитьПотокиОшибокИВывода", BooleanG5Type.typeSet(), true)
				.p("ConnectionTimeout", "ТаймаутПодключения", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build());
		// ОткрытьСоединениеSftp()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "OpenSftpConnection", "ОткрытьСоединениеSftp", 2)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{SftpConnectionG5Type.INSTANCE}))
				.params(1)
				.p("ConnectionTimeout", "ТаймаутПодключения", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build());
		// Закрыть()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 3)
				.override(CloseableG5Type.INSTANCE)
				.build());
		// ВСтроку()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 4)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());
		// In Execute, Command has no trailing value, while Timeout carries
		// MetaUtilsCt.duration(300000L) and MergeErrorAndOutputStreams carries true.
		// ConnectionTimeout on OpenConsole and OpenSftpConnection accepts a Duration or undefined
		// and carries MetaUtilsCt.UNDEF. Close and ToString use override against CloseableG5Type
		// and ObjectG5Type; only ToString calls returns, and it returns a string.
		return nonStaticMethods.build();
	}

	/**
	 * Получить просто методы.
	 *
	 * @return
	 *   список методов
	*/
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		// Returns the list built once at construction; because it is an ImmutableList, callers
		// cannot add entries to it or remove them.
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
		// Пользователь
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "User", "Пользователь", 0)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		// Сервер
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Server", "Сервер", 1)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		// Порт
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Port", "Порт", 2)
				.types(NumberG5Type.typeSet())
				.readonly()
				.build());
		// User, Server and Port, indexed 0 to 2 in add order, all call readonly(). Port is typed
		// Number and the other two are typed String.
		return properties.build();
	}

	/**
	 * Получить свойства.
	 *
	 * @return
	 *   список свойств типа
	*/
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	/**
	 * Получить владельца метаданных.
	 *
	 * @return
	 *   владелец метаданных
	*/
	public G5TypeSpec owner()
	{
		// This method has no @Override and returns the same static OWNER that every builder in
		// this class received.
		return OWNER;
	}

	/**
	 * Получить конструкторы.
	 *
	 * @return
	 *   список конструкторов типа
	*/
	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		// The wildcard return type lets the CompileTimeMetaConstructor list be exposed as a list
		// of IParameterCollection.
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		// There are four overloads, indexed 0 to 3. Indices 0 and 1 take a Password and give
		// ConnectionTimeout a trailing MetaUtilsCt.duration(15000L), while indices 2 and 3 take an
		// SshConnectionOptions value instead. Within each pair, the second overload adds a Number
		// Port right after Server; for example, index 1 lists Server, Port, User, Password and
		// ConnectionTimeout.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(4);
		// (Сервер, Пользователь, Пароль, ТаймаутПодключения)
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(4)
				.p("Server", "Сервер", StringG5Type.typeSet())
				.p("User", "Пользователь", StringG5Type.typeSet())
				.p("Password", "Пароль", StringG5Type.typeSet())
				.p("ConnectionTimeout", "ТаймаутПодключения", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
				.build());
		// (Сервер, Порт, Пользователь, Пароль, ТаймаутПодключения)
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 1)
				.params(5)
				.p("Server", "Сервер", StringG5Type.typeSet())
				.p("Port", "Порт", NumberG5Type.typeSet())
				.p("User", "Пользователь", StringG5Type.typeSet())
				.p("Password", "Пароль", StringG5Type.typeSet())
				.p("ConnectionTimeout", "ТаймаутПодключения", DurationG5Type.typeSet(), MetaUtilsCt.duration(15000L))
				.build());
		// (Сервер, Пользователь, Настройки)
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 2)
				.params(3)
				.p("Server", "Сервер", StringG5Type.typeSet())
				.p("User", "Пользователь", StringG5Type.typeSet())
				.p("Options", "Настройки", G5TypeSet.typeSet(new IG5TypeSetSource[]{SshConnectionOptionsG5Type.INSTANCE}))
				.build());
		// (Сервер, Порт, Пользователь, Настройки)
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 3)
				.params(4)
				.p("Server", "Сервер", StringG5Type.typeSet())
				.p("Port", "Порт", NumberG5Type.typeSet())
				.p("User", "Пользователь", StringG5Type.typeSet())
				.p("Options", "Настройки", G5TypeSet.typeSet(new IG5TypeSetSource[]{SshConnectionOptionsG5Type.INSTANCE}))
				.build());
		return constructors.build();
	}
}
