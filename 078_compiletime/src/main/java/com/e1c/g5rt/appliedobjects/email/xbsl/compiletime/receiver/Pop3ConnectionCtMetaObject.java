/*
 * Describes the POP3 connection script type to the compiler: its methods, its one property and its
 * one constructor, each with an English and a Russian name and with typed parameters and results.
 * The private constructor of the INSTANCE singleton calls static factory methods that build these
 * lists once as immutable lists, and the getters return them unchanged. The number given to each
 * method, property and constructor identifies it at run time, so reordering or renumbering entries
 * changes which implementation a call reaches.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.Pop3ConnectionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.Pop3ConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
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

public final class Pop3ConnectionCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER = Pop3ConnectionG5Type.INSTANCE;
	/**
	 * INSTANCE must stay below OWNER, because its constructor runs during class initialization and
	 * the builders read OWNER, which would still be null if it were declared later.
	 */
	public static final Pop3ConnectionCtMetaObject INSTANCE = new Pop3ConnectionCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private Pop3ConnectionCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size 11 only presizes the builder and matches the eleven entries added
		// below, which are numbered 0 to 10 in the order they are added.
		var builder = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(11);
		builder.add(CtMetaMethodBuilder.meth(OWNER, "Connected", "Подключено", 0)
			.returns(BooleanG5Type.typeSet())
			.build()
		);
		builder.add(CtMetaMethodBuilder.meth(OWNER, "EmailCount", "КоличествоПисем", 1)
			.returns(NumberG5Type.typeSet())
			.build()
		);
		// params(n) announces how many p entries follow; here 1 is followed by the single Index
		// parameter.
		builder.add(CtMetaMethodBuilder.meth(OWNER, "GetEmail", "ПолучитьПисьмо", 2)
			.returns(G5TypeSet.typeSet(ConnectionEmailG5Type.INSTANCE))
			.params(1)
			.p("Index", "Индекс", NumberG5Type.typeSet())
			.build()
		);
		// GetEmails is declared three times, as methods 3, 4 and 5: with start and end indexes,
		// with an array of indexes, and with no arguments. All three return a readable array of
		// ConnectionEmail values. GetEmailHeaders repeats this pattern as methods 6 to 8, with
		// ConnectionEmailHeaders elements.
		builder.add(CtMetaMethodBuilder.meth(OWNER, "GetEmails", "ПолучитьПисьма", 3)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
				G5TypeSet.typeSet(ConnectionEmailG5Type.INSTANCE)))
			)
			.params(2)
			.p("StartIndex", "НачальныйИндекс", NumberG5Type.typeSet())
			.p("EndIndex", "ИндексКонца", NumberG5Type.typeSet())
			.build()
		);
		builder.add(CtMetaMethodBuilder.meth(OWNER, "GetEmails", "ПолучитьПисьма", 4)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
				G5TypeSet.typeSet(ConnectionEmailG5Type.INSTANCE)))
			)
			.params(1)
			.p("Indexes", "Индексы", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.build()
		);
		builder.add(CtMetaMethodBuilder.meth(OWNER, "GetEmails", "ПолучитьПисьма", 5)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
				G5TypeSet.typeSet(ConnectionEmailG5Type.INSTANCE)))
			)
			.build()
		);
		builder.add(CtMetaMethodBuilder.meth(OWNER, "GetEmailHeaders", "ПолучитьЗаголовкиПисем", 6)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
				G5TypeSet.typeSet(ConnectionEmailHeadersG5Type.INSTANCE)))
			)
			.params(2)
			.p("StartIndex", "НачальныйИндекс", NumberG5Type.typeSet())
			.p("EndIndex", "ИндексКонца", NumberG5Type.typeSet())
			.build()
		);
		builder.add(CtMetaMethodBuilder.meth(OWNER, "GetEmailHeaders", "ПолучитьЗаголовкиПисем", 7)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
				G5TypeSet.typeSet(ConnectionEmailHeadersG5Type.INSTANCE)))
			)
			.params(1)
			.p("Indexes", "Индексы", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.build()
		);
		builder.add(CtMetaMethodBuilder.meth(OWNER, "GetEmailHeaders", "ПолучитьЗаголовкиПисем", 8)
			.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
				G5TypeSet.typeSet(ConnectionEmailHeadersG5Type.INSTANCE)))
			)
			.build()
		);
		// Neither this method nor Close calls returns, so neither declares a result type. Set
		// passes true in the same builder slot where the parameters constructor passes the port
		// number 995.
		builder.add(CtMetaMethodBuilder.meth(OWNER, "MarkForDeletion", "ПометитьНаУдаление", 9)
			.params(2)
			.p("Indexes", "Индексы", G5TypeSet.typeSet(ReadableArrayG5Type.of(NumberG5Type.typeSet())))
			.p("Set", "Установить", BooleanG5Type.typeSet(), true)
			.build()
		);
		// override marks Close as an override of CloseableG5Type.
		builder.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 10)
			.override(CloseableG5Type.INSTANCE)
			.build()
		);
		return builder.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		var builder = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(1);
		// Scripts can only read this property, and its name matches the constructor's second
		// parameter.
		builder.add(CtMetaPropBuilder.prop(OWNER, "CleanOnDirectoryClosing", "ОчищатьПриЗакрытииКаталога", 0)
			.types(BooleanG5Type.typeSet())
			.readonly()
			.build()
		);
		return builder.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		var builder = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(1);
		// The single constructor, numbered 0, takes Pop3ConnectionParameters and then
		// CleanOnDirectoryClosing, which gets true in the builder's fourth slot, as
		// MarkForDeletion's Set does.
		builder.add(CtMetaCtorBuilder.ctor(OWNER, 0)
			.params(2)
			.p("Parameters", "Параметры", G5TypeSet.typeSet(Pop3ConnectionParametersG5Type.INSTANCE))
			.p("CleanOnDirectoryClosing", "ОчищатьПриЗакрытииКаталога", BooleanG5Type.typeSet(), true)
			.build()
		);
		return builder.build();
	}
}
