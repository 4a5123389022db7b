/*
 * Describes the compile-time shape of the PropertyReflection type. It declares four instance
 * methods (Get, Set, ToString, Presentation) and four read-only properties (Name, Types, ReadOnly,
 * Annotations), each with an English name, a Russian name and a slot number. Both lists are built
 * once, when the single INSTANCE is created, and are exposed as immutable lists.
 * PropertyReflectionRtMetaObject reads these lists through INSTANCE and dispatches calls by the
 * same slot numbers, so changing the order or numbering here requires the matching change in its
 * switch statements.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.AnnotationG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.reflection.BilingualStringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Мета-объект типа {@link PropertyReflection}.
 */
public final class PropertyReflectionCtMetaObject extends CompileMetaObjectBase {

    /**
     * Тип-владелец.
     */
    public static final G5TypeSpec OWNER = PropertyReflectionG5Type.INSTANCE;

    /**
     * Единственный экземпляр данного класса.
     */
    public static final PropertyReflectionCtMetaObject INSTANCE = new PropertyReflectionCtMetaObject();

    /**
     * These initializers run while INSTANCE is being constructed; that works only because OWNER is
     * declared above INSTANCE, since static fields initialize in textual order; if the two were
     * swapped, the builders would receive a null owner.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private PropertyReflectionCtMetaObject() {
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The expected size of 4 matches the four add calls below.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);

        // Slot 0, Get, takes one target object and returns an object or undefined, which is the
        // reflected property's value read from that target.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Get", "Получить", 0)
                .returns(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))
                .params(1)
                .p("TargetObject", "ЦелевойОбъект", G5TypeSet.typeSet(ObjectG5Type.INSTANCE))
                .build());

        // Slot 1, Set, has no returns call, which matches the runtime dispatcher returning null.
        // Its value parameter admits undefined alongside any object.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Set", "Установить", 1)
                .params(2)
                .p("TargetObject", "ЦелевойОбъект", G5TypeSet.typeSet(ObjectG5Type.INSTANCE))
                .p("Value", "Значение", G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))
                .build());

        // Slot 2 overrides ToString from the base object type, so reflection objects print via
        // this type's own string form.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 2)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());

        // Slot 3 overrides Presentation from PresentableG5Type, which is where the presentable
        // contract comes from.
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 3)
                .override(PresentableG5Type.INSTANCE)
                .returns(StringG5Type.typeSet())
                .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);

        // Slot 0, Name, is typed as a bilingual string, so scripts receive both the English and
        // the Russian names rather than a single language.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 0)
                .types(G5TypeSet.typeSet(BilingualStringG5Type.INSTANCE))
                .readonly()
                .build());

        // Slot 1, Types, is a readable set whose elements are Type values specialized to
        // object-or-undefined, i.e. the set of types the property may hold.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Types", "Типы", 1)
                .types(G5TypeSet.typeSet(ReadableSetG5Type.of(G5TypeSet.typeSet(
                        TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))))))
                .readonly()
                .build());

        // Slot 2, ReadOnly, is itself read-only. It reports whether the reflected property can be
        // written, not whether this reflection can be.
        properties.add(CtMetaPropBuilder.prop(OWNER, "ReadOnly", "ТолькоЧтение", 2)
                .types(BooleanG5Type.typeSet())
                .readonly()
                .build());

        // Slot 3, Annotations, is a readable set of annotations. Like the other properties it is
        // marked readonly, so the runtime setter never has a valid slot.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Annotations", "Аннотации", 3)
                .types(G5TypeSet.typeSet(ReadableSetG5Type.of(G5TypeSet.typeSet(AnnotationG5Type.INSTANCE))))
                .readonly()
                .build());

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
