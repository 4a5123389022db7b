/*
 * Declares the methods BSL code can call on the Base64 encoding type. These are two EncodeToString
 * overloads, one for a string and one for bytes, plus DecodeToString and Decode, with indices 0 to
 * 3. The list is built once at class initialization and returned by getPermanentMetaMethods. The
 * runtime meta object builds its list from it and dispatches on the same indices, so any
 * renumbering or reordering must be matched in its callMethodN switch.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding;

import com.e1c.g5rt.appliedobjects.stdlib.common.Base64EncodingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.Base64KindG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.common.Base64KindG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Base64EncodingCtMetaObject extends CompileMetaObjectBase {
    /**
     * Declared before INSTANCE because the instance's field initializer calls createMethodsList,
     * which reads OWNER.
     */
    public static final G5TypeSpec OWNER = Base64EncodingG5Type.INSTANCE;

    public static final Base64EncodingCtMetaObject INSTANCE = new Base64EncodingCtMetaObject();

    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    private Base64EncodingCtMetaObject() {

    }

    private static List<ITypeCtMetaMethod> createMethodsList() {

        // The expected size of 4 matches the four declarations added below.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);

        // Indices 0 and 1 share a name and differ only in the first parameter's type, string
        // versus bytes. The kind parameter defaults to BASE64, so callers may omit it.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeToString", "КодироватьВСтроку", 0).returns(StringG5Type.typeSet())
                .params(2)
            .p("InputString", "ВходнаяСтрока", StringG5Type.typeSet())
            .p("Base64EncodingKind", "ВидКодировкиBase64", G5TypeSet.typeSet(Base64KindG5Type.INSTANCE), Base64KindG5Enum.BASE64)
        .build());

        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncodeToString", "КодироватьВСтроку", 1).returns(StringG5Type.typeSet())
                .params(2)
            .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .p("Base64EncodingKind", "ВидКодировкиBase64", G5TypeSet.typeSet(Base64KindG5Type.INSTANCE), Base64KindG5Enum.BASE64)
        .build());

        // The encoding argument may be either an encoding enum value or a string, and defaults to
        // UTF8 when omitted.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "DecodeToString", "ДекодироватьВСтроку", 2).returns(StringG5Type.typeSet())
                .params(2)
            .p("Base64String", "СтрокаBase64", StringG5Type.typeSet())
            .p("Encoding", "Кодировка", G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE), EncodingG5Enum.UTF8)
        .build());

        // Takes no encoding argument and returns raw bytes instead of text.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Decode", "Декодировать", 3).returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
                .params(1)
            .p("Base64String", "СтрокаBase64", StringG5Type.typeSet())
        .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }

}
