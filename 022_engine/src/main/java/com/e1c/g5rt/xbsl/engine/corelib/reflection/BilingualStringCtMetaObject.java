/*
 * Declares, at compile time, which methods and properties the bilingual string type exposes. One
 * shared instance builds two immutable descriptor lists once. Each entry is tied to OWNER and has
 * an English name, a Russian name and an index equal to its position in the list.
 * BilingualStringRtMetaObject builds its own lists from INSTANCE and dispatches callMethodN and
 * getPropertyN by these same indexes, so any reordering here must be matched in its switch
 * statements.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.reflection.BilingualStringG5Type;
import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Enum;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class BilingualStringCtMetaObject extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = BilingualStringG5Type.INSTANCE;

    /**
     * Must stay below OWNER: static fields initialize in text order, and the constructor reads
     * OWNER while building descriptors, so moving this line up would bind every entry to a null
     * owner.
     */
    public static final BilingualStringCtMetaObject INSTANCE = new BilingualStringCtMetaObject();

    /** методы объекта (за исключением конструкторов, но парсер их не включает в список методов) */
    private final List<ITypeCtMetaMethod> methods;

    /** свойства объекта */
    private final List<ITypeCtMetaProperty> properties;

    private BilingualStringCtMetaObject() {
        this.methods = createMethodsList();
        this.properties = createPropertiesList();
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // Only a presizing hint for the builder; the list holds exactly the entries added below.
        int estimatedCount = 3;
        final ImmutableList.Builder<ITypeCtMetaMethod> result = ImmutableList.builderWithExpectedSize(estimatedCount);

        // Index 0 is the no-argument form that overrides the base object's ToString; for it the
        // runtime passes the process instead of arguments.
        result.add(CtMetaMethodBuilder.meth(OWNER,"ToString", "ВСтроку",0)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build()
        );

        // Index 1 takes one argument typed by the English language-variant constant's type, and
        // the runtime casts params[0] to BuiltinLanguageVariantG5Enum.
        result.add(CtMetaMethodBuilder.meth(OWNER,"ToString", "ВСтроку",1)
                .returns(StringG5Type.typeSet())
                .params(1)
                .p("Variant","Вариант", G5TypeSet.typeSet(BuiltinLanguageVariantG5Enum.English.getG5Type()))
                .build()
        );

        // Index 2 takes a string and returns a boolean; the runtime casts params[0] to String.
        result.add(CtMetaMethodBuilder.meth(OWNER,"Contains", "Содержит",2)
                .returns(BooleanG5Type.typeSet())
                .params(1)
                .p("Variant","Вариант", StringG5Type.typeSet())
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

        // Both properties are read-only, which is why the runtime setPropertyN throws for any
        // number.
        result.add(CtMetaPropBuilder.prop(OWNER,"English", "Английский",0)
                .types(StringG5Type.typeSet())
                .readonly()
                .build()
        );

        result.add(CtMetaPropBuilder.prop(OWNER,"Russian", "Русский",1)
                .types(StringG5Type.typeSet())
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
