/*
 * Describes the Strings type for the compiler as three method descriptors: Template, Join and
 * Repeat. Each descriptor has an English and a Russian name, a string return type set and typed
 * parameters, and is built once as a static constant. The private constructor gathers them into
 * one immutable list, which getPermanentMetaMethods hands out, and owner ties the descriptor to
 * StringsG5Type.INSTANCE. StringsRtMetaObject reads this list through INSTANCE, and its switch
 * uses the same indices 0, 1 and 2 that are passed to meth here.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

import java.util.List;

/**
 * Мета-объект типа Строки (@see {@link StringsG5Type}).
 * <p>
 * Типы значений из ядра на базе Java.
 * </p>
 */
public final class StringsCtMetaObject extends CompileMetaObjectBase {

    /**
     * ИД типа.
     */
    public static final G5TypeSpec OWNER = StringsG5Type.INSTANCE;

    // Методы
    // Шаблон
    private static final ITypeCtMetaMethod TEMPLATE_METH = CtMetaMethodBuilder.meth(OWNER, "Template", "Шаблон", 0) // NON-NLS
        .returns(StringG5Type.typeSet())
        .params(2)
            .p("Template", "Шаблон", StringG5Type.typeSet()) // NON-NLS
            .p("Parameters", "Параметры", typeSetUndef(ObjectG5Type.INSTANCE)) // NON-NLS
        .build();

    // СоединитьCT
    private static final ITypeCtMetaMethod JOIN_METH = CtMetaMethodBuilder.meth(OWNER, "Join", "Соединить", 1) // NON-NLS
        .returns(StringG5Type.typeSet())
        .params(2)
            .p("Parts", "Части", typeSet(IterableG5Type.of(typeSetUndef(ObjectG5Type.INSTANCE)))) // NON-NLS
            .p("Delimiter", "Разделитель", StringG5Type.typeSet(), "") // NON-NLS
        .build();

    // ПовторитьCT
    public static final ITypeCtMetaMethod REPEAT_METH = CtMetaMethodBuilder.meth(OWNER, "Repeat", "Повторить", 2) // NON-NLS
        .returns(StringG5Type.typeSet())
        .params(2)
            .p("String", "Строка", StringG5Type.typeSet()) // NON-NLS
            .p("Count", "Количество", NumberG5Type.typeSet()) // NON-NLS
        .build();

    /**
     * Постоянная реализация типа.
     */
    public static final StringsCtMetaObject INSTANCE = new StringsCtMetaObject();

    /**
     * Методы.
     */
    private final List<ITypeCtMetaMethod> methods;

    /** Создает новый экземпляр объекта. */
    private StringsCtMetaObject() {
        // This runs while INSTANCE is initialized. Static fields initialize in text order and
        // INSTANCE is declared after the three method constants, so they are already set here.
        // Moving INSTANCE above them would pass nulls to the builder, which ImmutableList rejects
        // with a NullPointerException.
        this.methods = createMethodsList();
    }

    /** Создает список методов. */
    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size of 3 matches the three adds below and only presizes the builder, so a
        // wrong number would not change the result.
        final Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);

        // The list order follows the indices given to meth: Template 0, Join 1, Repeat 2.
        nonStaticMethods
            .add(TEMPLATE_METH)
            .add(JOIN_METH)
            .add(REPEAT_METH);

        return nonStaticMethods.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        // Returns the same immutable list on every call, so callers cannot add or remove methods
        // through it.
        return methods;
    }

    @Override
    public G5TypeSpec owner() {
        // OWNER is StringsG5Type.INSTANCE, the same spec that StringsRtMetaObject reports as its
        // owner.
        return OWNER;
    }

}
