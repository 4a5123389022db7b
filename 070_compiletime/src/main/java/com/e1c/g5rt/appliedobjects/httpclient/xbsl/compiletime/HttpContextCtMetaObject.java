/*
 * Compile-time description of the HTTP context script type. A single shared instance, created when
 * the class loads, holds one method, one read-only property and two constructors. Each is
 * registered under a number that HttpContextRtMetaObject switches on to pick the implementation
 * call. All lists are immutable Guava lists built once in the private constructor.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpContextG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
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

public final class HttpContextCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = HttpContextG5Type.INSTANCE;
	/**
	 * Must stay below OWNER: static fields initialise in order, and the constructor reads OWNER
	 * while building descriptors, so moving this line up would register them with a null owner.
	 */
	public static final HttpContextCtMetaObject INSTANCE = new HttpContextCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	/**
	 * Создаёт compile-мета-объект.
	 */
	private HttpContextCtMetaObject() {
		methods = createMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	/**
	 * Builds the instance-method list; the final 0 passed to meth is the number that
	 * HttpContextRtMetaObject.callMethodN switches on.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
	// ======================[методы реализации]================
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);

		// The return type set is the context type itself. The parameter admits the authentication
		// type through typeSetUndef, unlike the second constructor's parameter, which uses
		// typeSet.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetAuthentication", "УстановитьАутентификацию", 0)
			.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpContextG5Type.INSTANCE})).params(1)
			.p("Authentication", "Аутентификация", G5TypeSet.typeSetUndef(HttpAuthenticationG5Type.INSTANCE))
			.build());

		return nonStaticMethods.build();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
	// ======================[свойства реализации]================
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);

		// Property number 0 matches getPropertyN case 0 at runtime, and readonly() agrees with the
		// runtime setter, which throws for every number.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Authentication", "Аутентификация", 0)
				.types(G5TypeSet.typeSetUndef(HttpAuthenticationG5Type.INSTANCE))
				.readonly().build());

		return properties.build();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		// ===========[конструкторы]===========
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
		// Constructor 0 takes no parameters and constructor 1 takes one authentication value.
		// HttpContextRtMetaObject.create switches on these numbers to pick defaultConstructor or
		// constructorByAuthentication.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(1)
			.p("Authentication", "Аутентификация", G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpAuthenticationG5Type.INSTANCE}))
			.build());
		return constructors.build();
	}
}
