/*
 * Describes the POP3 connection parameters script type to the compiler: one SecurityParameters
 * property and one constructor. The private constructor of the INSTANCE singleton builds both
 * lists once, and the getters return them unchanged. INSTANCE is declared after OWNER because the
 * builders read OWNER during class initialization.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.Pop3ConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Pop3ConnectionParametersCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER = Pop3ConnectionParametersG5Type.INSTANCE;
	public static final Pop3ConnectionParametersCtMetaObject INSTANCE = new Pop3ConnectionParametersCtMetaObject();

	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private Pop3ConnectionParametersCtMetaObject() {
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		var builder = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(1);
		// There is no readonly call here, unlike CleanOnDirectoryClosing on the connection type,
		// so this property is not declared read-only.
		builder.add(CtMetaPropBuilder.prop(OWNER, "SecurityParameters", "ПараметрыЗащиты", 0)
			.types(G5TypeSet.typeSet(SecureConnectionParametersG5Type.INSTANCE))
			.build());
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
		// Only Server has no fourth builder argument. Port gets the number 995 through
		// MetaUtilsCt.number, while Authentication and SecurityParameters get MetaUtilsCt.SKIP.
		// The last parameter has the same name and type as the property above.
		builder.add(CtMetaCtorBuilder.ctor(OWNER, 0)
			.params(4)
			.p("Server", "Сервер", StringG5Type.typeSet())
			.p("Port", "Port", NumberG5Type.typeSet(), MetaUtilsCt.number(995L))
			.p("Authentication", "Аутентификация", G5TypeSet.typeSet(EmailAuthenticationG5Type.INSTANCE), MetaUtilsCt.SKIP)
			.p("SecurityParameters", "ПараметрыЗащиты", G5TypeSet.typeSet(SecureConnectionParametersG5Type.INSTANCE), MetaUtilsCt.SKIP)
			.build());
		return builder.build();
	}
}
