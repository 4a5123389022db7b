/*
 * Compile-time description of the key pair type: one shared INSTANCE declares a ToString method
 * and two read-only properties, PrivateKey numbered 0 and PublicKey numbered 1. Both lists are
 * built once in the private constructor and returned unchanged by their getters.
 * CryptoKeyPairRtMetaObject derives its runtime lists from them and dispatches by the same
 * numbers.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoKeyPairG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PublicKeyG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CryptoKeyPairCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Declared before INSTANCE so it is already set when the constructor's builders read it; Java
	 * runs static initialisers in textual order.
	 */
	public static final G5TypeSpec OWNER = CryptoKeyPairG5Type.INSTANCE;

	public static final CryptoKeyPairCtMetaObject INSTANCE = new CryptoKeyPairCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private final List<ITypeCtMetaProperty> properties;

	private CryptoKeyPairCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		// The override call ties this ToString to the base object type, and its result is declared
		// as a string type set.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// The hint of 2 matches the two properties added below.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
		// readonly() here matches the runtime side, whose setPropertyN throws for every number.
		properties.add(CtMetaPropBuilder.prop(OWNER, "PrivateKey", "ЗакрытыйКлюч", 0)
				.types(G5TypeSet.typeSet(PrivateKeyG5Type.INSTANCE))
				.readonly()
				.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "PublicKey", "ОткрытыйКлюч", 1)
				.types(G5TypeSet.typeSet(PublicKeyG5Type.INSTANCE))
				.readonly()
				.build());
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
