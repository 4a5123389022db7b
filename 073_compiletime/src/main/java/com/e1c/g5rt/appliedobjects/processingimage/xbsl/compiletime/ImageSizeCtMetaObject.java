/*
 * Describes the BSL image size type at compile time: one ToString override that returns a string,
 * two read-only numeric properties and one constructor that takes two numbers. A single shared
 * INSTANCE builds these descriptors once, in its private constructor, and every getter hands out
 * the same immutable lists. The trailing integer given to each builder is the index that
 * ImageSizeRtMetaObject switches on when it calls methods, reads properties or creates values, so
 * the numbering here must stay in step with that class.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageSizeG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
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
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ImageSizeCtMetaObject extends CompileMetaObjectBase {
	
	/**
	 * OWNER must stay declared above INSTANCE. Static fields initialize in textual order, and the
	 * constructor reads OWNER through the create methods, so swapping the two would build every
	 * descriptor with a null owner.
	 */
	public static final G5TypeSpec OWNER = ImageSizeG5Type.INSTANCE;

	public static final ImageSizeCtMetaObject INSTANCE = new ImageSizeCtMetaObject();
	
	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private ImageSizeCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// Index 0 is the case that ImageSizeRtMetaObject.callMethodN routes to impl.toString. The
		// override(ObjectG5Type.INSTANCE) call ties it to the object base type.
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ToString", "\u0412\u0421\u0442\u0440\u043e\u043a\u0443", 0)
				.override(ObjectG5Type.INSTANCE).returns(StringG5Type.typeSet())
				.build()		);
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
		// Width is index 0 and Height is index 1, matching the cases in
		// ImageSizeRtMetaObject.getPropertyN. Both are readonly, and that class's setPropertyN
		// throws for any index.
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Width", "\u0428\u0438\u0440\u0438\u043d\u0430", 0)
				.types(NumberG5Type.typeSet()).readonly()
				.build()
		);
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Height", "\u0412\u044b\u0441\u043e\u0442\u0430", 1)
				.types(NumberG5Type.typeSet()).readonly()
				.build()
		);
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return this.ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {

		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor 0 takes Width and then Height; ImageSizeRtMetaObject.create reads them as
		// params[0] and params[1] in that order.
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(2)
				.p("Width", "\u0428\u0438\u0440\u0438\u043d\u0430", NumberG5Type.typeSet())
				.p("Height", "\u0412\u044b\u0441\u043e\u0442\u0430", NumberG5Type.typeSet())
				.build()
		);
		return constructors.build();
	}

}
