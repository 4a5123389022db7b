/*
 * Describes to the script compiler what a QR code generator offers: one constructor, twelve
 * instance methods and four read-only properties. Each entry carries an English and a Russian
 * name, an index and typed parameters. The three lists are built once, in the private constructor
 * of the single INSTANCE, and the getters return them unchanged. Setters are declared to return
 * the generator type and encoders to return bytes, in line with IQrCodeGeneratorBslInterface.
 * Parameters given a trailing default value need not be passed by callers.
 */
package com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageSizeG5Type;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeCorrectionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.WifiSecurityProtocolG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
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

public final class QrCodeGeneratorCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Must stay declared above INSTANCE: static fields initialize in textual order, and the
	 * builders run from INSTANCE's constructor read OWNER, which would still be null otherwise.
	 */
	public static final G5TypeSpec OWNER = QrCodeGeneratorG5Type.INSTANCE;

	public static final QrCodeGeneratorCtMetaObject INSTANCE = new QrCodeGeneratorCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	
	private final List<ITypeCtMetaProperty> properties;

	private final List<CompileTimeMetaConstructor> ctors;

	/**
	 * Fills each list exactly once; they are immutable afterwards, so the shared INSTANCE hands
	 * out the same lists to every caller.
	 */
	private QrCodeGeneratorCtMetaObject() {
		methods = createMethodsList();
		properties = createPropertiesList();
		ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size of 12 matches the number of methods added below, whose indices run 0
		// to 11 in add order.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(12);
		// SetSize is registered twice under the same names, with indices 0 and 1: once taking
		// width and height numbers, once taking a single image size value.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetSize", "УстановитьРазмер", 0)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeGeneratorG5Type.INSTANCE}))
				.params(2)
				.p("Width", "Ширина", NumberG5Type.typeSet())
				.p("Height", "Высота", NumberG5Type.typeSet())
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetSize", "УстановитьРазмер", 1)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeGeneratorG5Type.INSTANCE}))
				.params(1)
				.p("Size", "Размер", G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageSizeG5Type.INSTANCE}))
				.build());
		// The parameter type comes from the LOW constant's G5 type, which is the correction level
		// enum type, so any level fits, not only LOW.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetCorrectionLevel", "УстановитьУровеньКоррекции", 2)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeGeneratorG5Type.INSTANCE}))
				.params(1)
				.p("Correction", "Коррекция", G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeCorrectionLevelG5Enum.LOW.getG5Type()}))
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetExactSize", "УстановитьТочныйРазмер", 3)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeGeneratorG5Type.INSTANCE}))
				.params(1)
				.p("ExactSize", "ТочныйРазмер", BooleanG5Type.typeSet())
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetFormat", "УстановитьФормат", 4)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeGeneratorG5Type.INSTANCE}))
				.params(1)
				.p("Format", "Формат", G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageFormatG5Enum.JPEG.getG5Type()}))
				.build());
		// Name, Phone and Email are required and the five trailing strings default to "", so a
		// three-argument call is valid; Email accepts an email address or a string.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeVCard", "КодироватьВизитку", 5)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(8)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Phone", "Телефон", StringG5Type.typeSet())
				.p("Email", "Почта", G5TypeSet.typeSet(new IG5TypeSetSource[]{EmailAddressG5Type.INSTANCE, StringG5Type.INSTANCE}))
				.p("Title", "Заголовок", StringG5Type.typeSet(), "")
				.p("Company", "Компания", StringG5Type.typeSet(), "")
				.p("Address", "Адрес", StringG5Type.typeSet(), "")
				.p("Website", "Сайт", StringG5Type.typeSet(), "")
				.p("Note", "Заметка", StringG5Type.typeSet(), "")
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeEmail", "КодироватьПочту", 6)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(1)
				.p("Email", "Почта", G5TypeSet.typeSet(new IG5TypeSetSource[]{EmailAddressG5Type.INSTANCE, StringG5Type.INSTANCE}))
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodePhone", "КодироватьТелефон", 7)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(1)
				.p("Phone", "Телефон", StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeText", "КодироватьТекст", 8)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(1)
				.p("Text", "Текст", StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeUrl", "КодироватьUrl", 9)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(1)
				.p("Url", "Url", StringG5Type.typeSet())
				.build());
		// Only Ssid is required: EncodeWifiConnection("Home") runs with Password "",
		// SecurityProtocol NO_PASS and NetworkVisibility true.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeWifiConnection", "КодироватьПодключениеWifi", 10)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(4)
				.p("Ssid", "Ssid", StringG5Type.typeSet())
				.p("Password", "Пароль", StringG5Type.typeSet(), "")
				.p("SecurityProtocol", "ПротоколБезопасности", G5TypeSet.typeSet(new IG5TypeSetSource[]{WifiSecurityProtocolG5Enum.NO_PASS.getG5Type()}), WifiSecurityProtocolG5Enum.NO_PASS)
				.p("NetworkVisibility", "ВидимостьСети", BooleanG5Type.typeSet(), Boolean.valueOf(true))
				.build());
		// Begin and End are instants; Name, Begin, End and Location are required, while Url and
		// Description default to "".
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeEvent", "КодироватьСобытие", 11)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
				.params(6)
				.p("Name", "Название", StringG5Type.typeSet())
				.p("Begin", "Начало", InstantG5Type.typeSet())
				.p("End", "Окончание", InstantG5Type.typeSet())
				.p("Location", "МестоПроведения", StringG5Type.typeSet())
				.p("Url", "Url", StringG5Type.typeSet(), "")
				.p("Description", "Описание", StringG5Type.typeSet(), "")
				.build());
		return nonStaticMethods.build();
	}

	@Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
    }

	/**
	 * All four properties are read-only, with indices 0 to 3; scripts change these values only
	 * through the Set methods, which return the generator.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);
		properties.add(CtMetaPropBuilder.prop(OWNER, "Correction", "Коррекция", 0)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeCorrectionLevelG5Enum.LOW.getG5Type()})).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "ExactSize", "ТочныйРазмер", 1)
				.types(BooleanG5Type.typeSet()).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Size", "Размер", 2)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageSizeG5Type.INSTANCE})).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Format", "Формат", 3)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageFormatG5Enum.JPEG.getG5Type()})).readonly().build());
		return properties.build();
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

	/**
	 * Declares one constructor, with index 0, in which only Width and Height are required.
	 */
	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// new QrCodeGenerator(300, 300) gets correction LOW, format PNG and exact size false; the
		// format type is taken from JPEG while the default is PNG, and both belong to the same
		// enum.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(5)
				.p("Width", "Ширина", NumberG5Type.typeSet())
				.p("Height", "Высота", NumberG5Type.typeSet())
				.p("Correction", "Коррекция", G5TypeSet.typeSet(new IG5TypeSetSource[]{QrCodeCorrectionLevelG5Enum.LOW.getG5Type()}), QrCodeCorrectionLevelG5Enum.LOW)
				.p("Format", "Формат", G5TypeSet.typeSet(new IG5TypeSetSource[]{ImageFormatG5Enum.JPEG.getG5Type()}), ImageFormatG5Enum.PNG)
				.p("ExactSize", "ТочныйРазмер", BooleanG5Type.typeSet(), Boolean.valueOf(false))
				.build());
		return constructors.build();
	}

}
