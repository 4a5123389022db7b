/*
 * Describes the encoding type for compile time: one static method that takes a string alias and
 * returns an encoding, and one read-only string property that holds the alias. The singleton
 * builds both immutable lists once, and EncodingRtMetaObject builds its runtime lists from them.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class EncodingCtMetaObject extends CompileMetaObjectBase {
	/**
	 * OWNER must stay above INSTANCE. Creating INSTANCE runs the list initializers below, which
	 * pass OWNER to the builders, so a later declaration would still be null at that point.
	 */
	public static final G5TypeSpec OWNER=EncodingG5Type.INSTANCE;
	
	public static final EncodingCtMetaObject INSTANCE=new EncodingCtMetaObject();
	
	private EncodingCtMetaObject() {};
	
	private final List<ITypeCtMetaMethod> staticMethods=createStaticMethodsList();
	
	private static List<ITypeCtMetaMethod> createStaticMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> staticMethods=ImmutableList.builderWithExpectedSize(1);
		// The trailing 0 is the case that EncodingRtMetaObject.callMethodN switches on to call
		// byAlias. Keep the two in step when adding methods.
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER,"ByAlias","ПоПсевдониму",0)
				.returns(G5TypeSet.typeSet(EncodingG5Type.INSTANCE))
				.params(1).p("Alias", "Псевдоним", StringG5Type.typeSet())
				.build());
		return staticMethods.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}
	
	private final List<ITypeCtMetaProperty> properties=createPropertiesList();
	
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties=ImmutableList.builderWithExpectedSize(1);
		// Number 0 pairs with case 0 in EncodingRtMetaObject.getPropertyN. Because the property is
		// read-only, setPropertyN there rejects every number.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Alias", "Псевдоним", 0)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		return properties.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}
}
