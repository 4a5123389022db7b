/*
 * Describes the six read-only properties of the cluster manager type, held in a single shared
 * instance. Each descriptor pairs an English name and a Russian name with an index and a value
 * type. The indexes 0 to 5 are the case numbers that V8ClusterManagerRtMetaObject.getPropertyN
 * dispatches on, and the list follows that order.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.clustermanager;

import com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager.V8ClusterManagerG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class V8ClusterManagerCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * OWNER must stay declared above INSTANCE. Static fields initialize in order, and the
	 * constructor reads OWNER through createPropertiesList, so swapping the two lines would build
	 * the descriptors with a null owner.
	 */
	public static final G5TypeSpec OWNER = V8ClusterManagerG5Type.INSTANCE;
	public static final V8ClusterManagerCtMetaObject INSTANCE = new V8ClusterManagerCtMetaObject();

	private final List<ITypeCtMetaProperty> properties;

	private V8ClusterManagerCtMetaObject()
	{
		super();
		this.properties = createPropertiesList();
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		// The expected size of 6 matches the six adds below. Every descriptor is marked
		// readonly(), which matches the runtime setter rejecting every number.
		var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(6);
		properties.add(CtMetaPropBuilder.prop(OWNER, "MainManager", "ГлавныйМенеджер", 0).types(BooleanG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "ProcessId", "ИдПроцесса", 1).types(StringG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "ClusterManagerId", "ИдМенеджераКластера", 2).types(UuidG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "ComputerName", "ИмяКомпьютера", 3).types(StringG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Description", "Описание", 4).types(StringG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Port", "Порт", 5).types(NumberG5Type.typeSet()).readonly().build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	public G5TypeSpec owner()
	{
		return OWNER;
	}
}
