/*
 * Declares, for the compiler, the two instance methods of the XML validator.
 * ValidateUntilFirstError is number 0 and has no declared return, while Validate is number 1 and
 * returns a read-only array of validation errors. Both take a Source that is a file or readable
 * stream, plus a Schema of the same kinds that defaults to Undefined. The list is built once for
 * the shared INSTANCE, and XmlValidatorRtMetaObject dispatches calls using the same numbers.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidationErrorG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.validation.XmlValidatorG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Выполняет валидацию XML с помощью XML Schema (XSD). */
public final class XmlValidatorCtMetaObject
        extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = XmlValidatorG5Type.INSTANCE;
    /**
     * OWNER must stay above INSTANCE, because the constructor's method builders read it during
     * class initialization.
     */
    public static final XmlValidatorCtMetaObject INSTANCE = new XmlValidatorCtMetaObject();

    private final List<ITypeCtMetaMethod> methods;

    private XmlValidatorCtMetaObject() {
        this.methods = createMethodsList();
    }

    @SuppressWarnings("null")
    private static List<ITypeCtMetaMethod> createMethodsList() {
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
        // The Schema type set adds Undefined, and its default is MetaUtilsCt.UNDEF, so a caller
        // may omit it. The runtime turns that value into null before calling impl.
        nonStaticMethods.add(
                CtMetaMethodBuilder
                .meth(OWNER, "ValidateUntilFirstError", "ПроверитьДоПервойОшибки", 0)
                .params(2)
                .p("Source", "Источник", G5TypeSet.typeSet(FileG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
                .p("Schema", "Схема", G5TypeSet.typeSetUndef(FileG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE),
                        MetaUtilsCt.UNDEF)
                .build());
        // The result of Validate is typed as a ReadableArray whose element type set holds only
        // XmlValidationErrorG5Type.
        nonStaticMethods.add(
                CtMetaMethodBuilder
                .meth(OWNER, "Validate", "Проверить", 1)
                .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
                        G5TypeSet.typeSet(XmlValidationErrorG5Type.INSTANCE))))
                .params(2)
                .p("Source", "Источник", G5TypeSet.typeSet(FileG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
                .p("Schema", "Схема", G5TypeSet.typeSetUndef(FileG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE),
                        MetaUtilsCt.UNDEF)
                .build());
        return nonStaticMethods.build();
    }

    @Override public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override public G5TypeSpec owner() {
        return OWNER;
    }

}
