/*
 * Describes the read result type to the compiler as one shared instance holding three methods and
 * three read-only properties, each with an English name, a Russian name and an index.
 * ReadDataResultRtMetaObject copies these lists, and its callMethodN and getPropertyN switches
 * dispatch on the same indices. Indices 0 to 2 here must therefore match cases 0 to 2 there.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.datareader.common.ReadDataResultG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ReadDataResultCtMetaObject extends CompileMetaObjectBase {

	/**
	 * OWNER is declared before INSTANCE because static fields initialize in text order and the
	 * constructor reads OWNER; swapping them would build every entry with a null owner.
	 */
	public static final G5TypeSpec OWNER = ReadDataResultG5Type.INSTANCE;
	public static final ReadDataResultCtMetaObject INSTANCE= new ReadDataResultCtMetaObject();
	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	
	private ReadDataResultCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}
	
	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size 3 matches the three entries added. GetBytes returns Bytes and
		// OpenReadableStream returns a readable stream, while Close sets no return type and
		// instead overrides the closeable type's method.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(3);
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetBytes", "ПолучитьБайты", 0).returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE})).build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "OpenReadableStream", "ОткрытьПотокЧтения", 1).returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableStreamG5Type.INSTANCE})).build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 2).override(CloseableG5Type.INSTANCE).build());
		return nonStaticMethods.build();
	}
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}
	
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// All three properties are built readonly, which is why the runtime setter accepts no
		// index.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(3);
		properties.add(CtMetaPropBuilder.prop(OWNER, "MarkerIndex", "ИндексМаркера", 0).types(NumberG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "MarkerFound", "МаркерНайден", 1).types(BooleanG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Size", "Размер", 2).types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ByteSizeG5Type.INSTANCE})).readonly().build());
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
