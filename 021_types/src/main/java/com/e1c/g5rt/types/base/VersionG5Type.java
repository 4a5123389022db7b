/*
 * Defines the Version type by name, unique id and base types, which are Comparable specialized to
 * Version plus Presentable. Value checks and the default value are left to G5SimpleType.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

@TSTypeMap(
    tsValueClass = "G5Version",
    tsTypeValue = "versionG5Type",
    tsValueClassPackage = "Runtime/Contexts/Common/G5Version",
    tsTypeValuePackage = "Runtime/Contexts/Common/G5VersionType"
)
public final class VersionG5Type extends G5SimpleType {

    /**
     * No constructor is declared, so Java supplies a public no-argument one; INSTANCE is the
     * shared object the base set refers to.
     */
    public static final VersionG5Type INSTANCE = new VersionG5Type();
    public static final QNames TYPE_NAME = QNames.create( StdBaseNs.STD, "Version", "Версия");

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Version";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return G5TypeSet.typeSet(
            ComparableG5Type.of( INSTANCE ),
            PresentableG5Type.INSTANCE
        );
    }
}
