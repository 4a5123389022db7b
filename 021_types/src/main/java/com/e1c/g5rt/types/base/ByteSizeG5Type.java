/*
 * Describes the byte-size type as a shared instance. Its values must be ByteSize objects, its
 * default is the shared zero size from ByteSizeUtils, and its single base is Comparable
 * specialized with itself.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.ByteSizeUtils;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.ByteSize;

import java.util.Set;

/**
 * Тип данных ЭтолонТ: РазмерБайтов
 */
@TSTypeMap(
    tsValueClass = "ByteSize",
    tsTypeValue = "byteSizeG5Type",
    tsValueClassPackage = "Types/Bytes/ByteSize",
    tsTypeValuePackage = "Types/Bytes/ByteSize"
)
public class ByteSizeG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "ByteSize", "РазмерБайтов"
    );
    public static ByteSizeG5Type INSTANCE = new ByteSizeG5Type();

    /**
     * getDefaultValue returns this same shared object every time rather than creating a new zero
     * size.
     */
    public static final ByteSize ZERO_VALUE = ByteSizeUtils.ZERO_G5_BYTESIZE;

    private ByteSizeG5Type() {
    }

    @Override
    public Object getDefaultValue() {
        return ZERO_VALUE;
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public String getUniqueId() {
        return "ByteSize#";
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // A null argument fails the instanceof check and is rejected.
        return val instanceof ByteSize;
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Only Comparable of ByteSize is listed, with no Presentable or Formattable base, unlike
        // Boolean or Date.
        return G5TypeSet.typeSet(ComparableG5Type.of(INSTANCE));
    }
}
