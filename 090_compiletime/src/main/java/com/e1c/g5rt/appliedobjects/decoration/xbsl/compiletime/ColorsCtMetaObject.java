/*
 * Compile-time description of the Colors type: nine read-only properties, each typed as Color and
 * carrying an English name, a Cyrillic name and a number from 0 to 8. The list is built once, in
 * the private constructor of the single INSTANCE, and getPermanentMetaProperties returns it
 * unchanged. ColorsRtMetaObject builds its runtime properties from this INSTANCE and answers
 * getPropertyN by the same numbers.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.decoration.common.ColorG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.ColorsG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

@SuppressWarnings({ "nls", "boxing" })
public final class ColorsCtMetaObject extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = ColorsG5Type.INSTANCE;

    // Must stay after OWNER: static fields initialise in source order, and the constructor reads
    // OWNER through createPropertiesList, so moving this line above OWNER would register every
    // property with a null owner.
    public static final ColorsCtMetaObject INSTANCE = new ColorsCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;

    private ColorsCtMetaObject() {
        this.properties = createPropertiesList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // Expected size 9 matches the nine add calls below; it only presizes the builder and does
        // not cap it.
        var properties = ImmutableList.<ITypeCtMetaProperty> builderWithExpectedSize(9);
        // The fourth argument is the property number that ColorsRtMetaObject.getPropertyN switches
        // on: Red is 0 and maps to impl.getRed, and Green is 3 and maps to impl.getGreen.
        // Renumbering here without changing that switch would return the wrong color. readonly
        // matches setPropertyN there, which throws for every number.
        properties.add(CtMetaPropBuilder.prop(OWNER, "Red", "Красный", 0)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Orange", "Оранжевый", 1)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Yellow", "Желтый", 2)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Green", "Зеленый", 3)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "LightBlue", "Голубой", 4)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Blue", "Синий", 5)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Violet", "Фиолетовый", 6)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Purple", "Сиреневый", 7)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        properties.add(CtMetaPropBuilder.prop(OWNER, "Pink", "Розовый", 8)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ColorG5Type.INSTANCE }))
                .readonly()
                .build());
        return properties.build();
    }

    @SuppressWarnings("hiding")
    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }

}
