/*
 * Defines the abstract Singleton type as one shared instance that reports itself as abstract and
 * not final. typeSet exposes that instance as a type set.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "unknown",
    tsTypeValue = "singletonG5Type",
    tsValueClassPackage = "",
    tsTypeValuePackage = "Types/SingletonG5Type"
)
public class SingletonG5Type extends G5SimpleType {

    /**
     * Private, so INSTANCE is the sole object and the Java class cannot be subclassed from outside
     * its own body.
     */
    private SingletonG5Type() {
    }

    public static final QNames TYPE_NAME = QNames.create( StdBaseNs.STD, "Singleton", "Одиночка" );
    public static final SingletonG5Type INSTANCE = new SingletonG5Type();

    /**
     * Returns false at the type level even though the Java class, having only a private
     * constructor, cannot be extended elsewhere.
     */
    @Override
    public boolean isFinal() {
        return false;
    }

    @Override
    public boolean isAbstract() {
        return true;
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public String getUniqueId() {
        return "Singleton#";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
}
