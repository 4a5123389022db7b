/*
 * Describes the SshConnectionOptions type to the compiler: eight instance methods for credentials,
 * port forwarding, known hosts and the connection timeout, five properties, and one constructor
 * without parameters. Static factories build immutable lists while the sole INSTANCE is being
 * created, and the three overrides hand those lists back unchanged. OWNER must stay declared
 * before INSTANCE, because every builder receives OWNER during that construction.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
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

/**
 * Содержит мета-данные класса SshConnectionOptions.
*/
public final class SshConnectionOptionsCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * Владелец метаданных
	*/
	public static final G5TypeSpec OWNER = SshConnectionOptionsG5Type.INSTANCE;

	public static final SshConnectionOptionsCtMetaObject INSTANCE = new SshConnectionOptionsCtMetaObject();

	// Поля-контейнеры
	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();
	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	private SshConnectionOptionsCtMetaObject()
	{
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		// There are eight entries with indices 0 to 7 in add order. SetKey (1 and 2) and
		// SetKnownHosts (5 and 6) each appear twice under one name and differ by index and
		// parameter list. SetKey takes either a String Name, a Bytes Key and a Password, or a File
		// given as a String or File value plus a Password.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(8);
		// УстановитьПароль()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetPassword", "УстановитьПароль", 0)
				.params(1)
				.p("Password", "Пароль", StringG5Type.typeSet())
				.build());
		// УстановитьКлюч()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetKey", "УстановитьКлюч", 1)
				.params(3)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Key", "Ключ", G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.p("Password", "Пароль", StringG5Type.typeSet())
				.build());
		// УстановитьКлюч()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetKey", "УстановитьКлюч", 2)
				.params(2)
				.p("File", "Файл", G5TypeSet.typeSet(new IG5TypeSetSource[]{StringG5Type.INSTANCE, FileG5Type.INSTANCE}))
				.p("Password", "Пароль", StringG5Type.typeSet())
				.build());
		// ПеренаправлениеЛокальногоПорта()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "LocalPortForwarding", "ПеренаправлениеЛокальногоПорта", 3)
				.params(3)
				.p("LocalPort", "ЛокальныйПорт", NumberG5Type.typeSet())
				.p("RemoteServer", "УдаленныйСервер", StringG5Type.typeSet())
				.p("RemotePort", "УдаленныйПорт", NumberG5Type.typeSet())
				.build());
		// ПеренаправлениеУдаленногоПорта()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "RemotePortForwarding", "ПеренаправлениеУдаленногоПорта", 4)
				.params(3)
				.p("RemotePort", "УдаленныйПорт", NumberG5Type.typeSet())
				.p("LocalServer", "ЛокальныйСервер", StringG5Type.typeSet())
				.p("LocalPort", "ЛокальныйПорт", NumberG5Type.typeSet())
				.build());
		// УстановитьИзвестныеХосты()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetKnownHosts", "УстановитьИзвестныеХосты", 5)
				.params(1)
				.p("File", "Файл", G5TypeSet.typeSet(new IG5TypeSetSource[]{StringG5Type.INSTANCE, FileG5Type.INSTANCE}))
				.build());
		// УстановитьИзвестныеХосты()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetKnownHosts", "УстановитьИзвестныеХосты", 6)
				.params(1)
				.p("Stream", "Поток", G5TypeSet.typeSetUndef(ReadableStreamG5Type.INSTANCE))
				.build());
		// УстановитьТаймаутПодключения()
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetConnectionTimeout", "УстановитьТаймаутПодключения", 7)
				.params(1)
				.p("ConnectionTimeout", "ТаймаутПодключения", DurationG5Type.typeSet())
				.build());
		// None of these methods calls returns. LocalPortForwarding takes LocalPort, RemoteServer
		// and RemotePort, and RemotePortForwarding mirrors that order with RemotePort, LocalServer
		// and LocalPort. The SetKnownHosts overload at index 6 accepts a ReadableStream or
		// undefined, while the one at index 5 accepts a String or File value.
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
		// Returns the immutable method list built once during construction.
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		// There are five properties, indexed 0 to 4. The first four call readonly() and use
		// typeSetUndef, so each also admits undefined; for example, KnownHosts holds a File, a
		// ReadableStream or undefined.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(5);
		// ИмяКлюча
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "KeyName", "ИмяКлюча", 0)
				.types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
				.readonly()
				.build());
		// Ключ
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Key", "Ключ", 1)
				.types(G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE))
				.readonly()
				.build());
		// ПеренаправлениеПорта
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "PortForwarding", "ПеренаправлениеПорта", 2)
				.types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE))
				.readonly()
				.build());
		// ИзвестныеХосты
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "KnownHosts", "ИзвестныеХосты", 3)
				.types(G5TypeSet.typeSetUndef(new IG5Type[]{FileG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE}))
				.readonly()
				.build());
		// ТаймаутПодключения
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "ConnectionTimeout", "ТаймаутПодключения", 4)
				.types(DurationG5Type.typeSet())
				.build());
		// ConnectionTimeout is the only property without readonly(), and its Duration set comes
		// from typeSet() rather than typeSetUndef.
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
		// Returns the immutable property list built once during construction.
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
		// This method has no @Override and returns the static OWNER shared by every builder in
		// this class.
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
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		// There is a single constructor at index 0 with no params call, so it declares no
		// parameters.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Конструктор без параметров
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0)
				.build());
		return constructors.build();
	}
}
