/*
 * Declares, at compile time, the methods and properties of the full bilingual name type, following
 * the same pattern as BilingualStringCtMetaObject. One shared instance holds immutable descriptor
 * lists whose indexes match the case numbers in FullBilingualNameRtMetaObject. The method order is
 * the reverse of the bilingual string's: here index 0 is the overload that takes a language
 * variant, and index 1 is the no-argument override.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.reflection.BilingualStringG5Type;
import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Enum;
import com.e1c.g5rt.types.reflection.FullBilingualNameG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class FullBilingualNameCtMetaObject extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = FullBilingualNameG5Type.INSTANCE;

    /**
     * Declared after OWNER on purpose: the constructor runs during static initialization and reads
     * OWNER, which would still be null if this line came first.
     */
    public static final FullBilingualNameCtMetaObject INSTANCE = new FullBilingualNameCtMetaObject();

    /** методы объекта (за исключением конструкторов, но парсер их не включает в список методов) */
    private final List<ITypeCtMetaMethod> methods;

    /** свойства объекта */
    private final List<ITypeCtMetaProperty> properties;

    private FullBilingualNameCtMetaObject() {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        int estimatedCount = 2;
        final ImmutableList.Builder<ITypeCtMetaMethod> result = ImmutableList.builderWithExpectedSize(estimatedCount);

        // Index 0: the runtime casts params[0] to BuiltinLanguageVariantG5Enum and passes it to
        // impl.toString.
        result.add(CtMetaMethodBuilder.meth(OWNER,"ToString", "ВСтроку",0)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Variant","Вариант", G5TypeSet.typeSet(BuiltinLanguageVariantG5Enum.English.getG5Type()))
                .build()
        );

        // Index 1 overrides the base object's ToString and takes no arguments; the runtime passes
        // the process instead.
        result.add(CtMetaMethodBuilder.meth(OWNER,"ToString", "ВСтроку",1)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build()
        );

        return result.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        int estimatedCount = 2;
        final ImmutableList.Builder<ITypeCtMetaProperty> result = ImmutableList.builderWithExpectedSize(estimatedCount);

        // Both properties are read-only and typed with the same type that
        // BilingualStringCtMetaObject describes, so reading Namespace or Name yields a value with
        // that type's English and Russian properties.
        result.add(CtMetaPropBuilder.prop(OWNER,"Namespace", "ПространствоИмен",0)
                .types(G5TypeSet.typeSet(BilingualStringG5Type.INSTANCE))
                .readonly()
                .build()
        );

        result.add(CtMetaPropBuilder.prop(OWNER,"Name", "Имя",1)
                .types(G5TypeSet.typeSet(BilingualStringG5Type.INSTANCE))
                .readonly()
                .build()
        );

        return result.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }
}
