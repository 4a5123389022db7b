/*
 * Declares the BSL image processing type at compile time: eleven instance methods indexed 0 to 10,
 * two read-only properties, and two constructors, one taking a readable stream and one taking
 * bytes. The descriptors are built once, in the private constructor of the shared INSTANCE, and
 * each getter returns the same immutable list. Every builder call names the owner type, an English
 * name, a second escaped name and an index. In ImageSizeRtMetaObject the same kind of index
 * selects the switch case, so renumbering entries here changes which call they stand for.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ColorFormatG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageSizeG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ProcessingImageG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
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

public final class ProcessingImageCtMetaObject extends CompileMetaObjectBase {
	
	/**
	 * OWNER must stay above INSTANCE. Static fields initialize in textual order, and the
	 * constructor's builders read OWNER, so reversing the two would give every descriptor a null
	 * owner.
	 */
	public static final G5TypeSpec OWNER = ProcessingImageG5Type.INSTANCE;

	public static final ProcessingImageCtMetaObject INSTANCE = new ProcessingImageCtMetaObject();
	
	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private ProcessingImageCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size of 11 is only a capacity hint. The list length comes from the add
		// calls below, which supply indices 0 through 10 in order.
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(11);
		// GetImage is the only method that returns bytes. Indices 1 to 10 all return the
		// processing image type itself, so BSL code can chain calls, for example SetFormat, then
		// Scale, then GetImage.
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "GetImage", "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\u0418\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0435", 0)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.build()		);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetFormat", "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c\u0424\u043e\u0440\u043c\u0430\u0442", 1)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(1)
				.p("Format", "\u0424\u043e\u0440\u043c\u0430\u0442", G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageFormatG5Type.INSTANCE}))
				.build()		);
		// SelectArea takes four numbers in the order X, Y, Width, Height. The two position
		// parameters use X and Y for both of their names.
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SelectArea", "\u0412\u044b\u0431\u0440\u0430\u0442\u044c\u041e\u0431\u043b\u0430\u0441\u0442\u044c", 2)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(4)
				.p("X", "X", NumberG5Type.typeSet())
				.p("Y", "Y", NumberG5Type.typeSet())
				.p("Width", "\u0428\u0438\u0440\u0438\u043d\u0430", NumberG5Type.typeSet())
				.p("Height", "\u0412\u044b\u0441\u043e\u0442\u0430", NumberG5Type.typeSet())
				.build()		);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Rotate", "\u041f\u043e\u0432\u0435\u0440\u043d\u0443\u0442\u044c", 3)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(1)
				.p("Angle", "\u0423\u0433\u043e\u043b", NumberG5Type.typeSet())
				.build()		);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "Scale", "\u041c\u0430\u0441\u0448\u0442\u0430\u0431\u0438\u0440\u043e\u0432\u0430\u0442\u044c", 4)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(1)
				.p("Multiplier", "\u041c\u043d\u043e\u0436\u0438\u0442\u0435\u043b\u044c", NumberG5Type.typeSet())
				.build()		);
		// KeepAspectRatio is the only parameter in this class that receives an extra argument
		// after its type set, Boolean.TRUE. The Width and Height parameters of SetSize receive
		// none.
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetSize", "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c\u0420\u0430\u0437\u043c\u0435\u0440", 5)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(3)
				.p("Width", "\u0428\u0438\u0440\u0438\u043d\u0430", NumberG5Type.typeSet())
				.p("Height", "\u0412\u044b\u0441\u043e\u0442\u0430", NumberG5Type.typeSet())
				.p("KeepAspectRatio", "\u0421\u043e\u0445\u0440\u0430\u043d\u044f\u0442\u044c\u0421\u043e\u043e\u0442\u043d\u043e\u0448\u0435\u043d\u0438\u0435\u0421\u0442\u043e\u0440\u043e\u043d", BooleanG5Type.typeSet(), Boolean.TRUE)
				.build()		);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetWidth", "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c\u0428\u0438\u0440\u0438\u043d\u0443", 6)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(1)
				.p("Width", "\u0428\u0438\u0440\u0438\u043d\u0430", NumberG5Type.typeSet())
				.build()		);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetHeight", "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c\u0412\u044b\u0441\u043e\u0442\u0443", 7)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(1)
				.p("Height", "\u0412\u044b\u0441\u043e\u0442\u0430", NumberG5Type.typeSet())
				.build()		);
		// ToGrayScale and CropIntoCircle take no parameters, so, as with GetImage, no params call
		// is made for them.
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "ToGrayScale", "\u0412\u041e\u0442\u0442\u0435\u043d\u043a\u0438\u0421\u0435\u0440\u043e\u0433\u043e", 8)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.build()		);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "SetColorFormat", "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c\u0426\u0432\u0435\u0442\u043e\u0432\u043e\u0439\u0424\u043e\u0440\u043c\u0430\u0442", 9)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.params(1)
				.p("ColorFormat", "\u0426\u0432\u0435\u0442\u043e\u0432\u043e\u0439\u0424\u043e\u0440\u043c\u0430\u0442", G5TypeSet.typeSet(new IG5TypeSetSource[]{ColorFormatG5Type.INSTANCE}))
				.build()		);
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "CropIntoCircle", "\u041e\u0431\u0440\u0435\u0437\u0430\u0442\u044c\u041f\u043e\u041a\u0440\u0443\u0433\u0443", 10)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ProcessingImageG5Type.INSTANCE}))
				.build()		);
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// OriginalSize is index 0 and is typed with the image size type that ImageSizeCtMetaObject
		// describes; OriginalFormat is index 1. Both are readonly, so BSL code can read them but
		// not assign them.
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "OriginalSize", "\u0418\u0441\u0445\u043e\u0434\u043d\u044b\u0439\u0420\u0430\u0437\u043c\u0435\u0440", 0)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageSizeG5Type.INSTANCE}))
				.readonly()
				.build()
		);
		// The type set here comes from the JPEG constant through getG5Type(), not from a type
		// INSTANCE as elsewhere in this class.
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "OriginalFormat", "\u0418\u0441\u0445\u043e\u0434\u043d\u044b\u0439\u0424\u043e\u0440\u043c\u0430\u0442", 1)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageFormatG5Enum.JPEG.getG5Type()}))
				.readonly()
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

		// Constructor 0 takes a readable stream and constructor 1 takes bytes. Each has exactly
		// one parameter, and the two differ only in that parameter's type set.
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(1)
				.p("Stream", "\u041f\u043e\u0442\u043e\u043a", G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableStreamG5Type.INSTANCE}))
				.build()
		);
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 1)
				.params(1)
				.p("Data", "\u0414\u0430\u043d\u043d\u044b\u0435", G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.build()
		);
		return constructors.build();
	}

}
