/*
 * Defines the singleton simple type for "PropertyReflection"/"ОтражениеСвойства" in the standard
 * reflection namespace. The TSTypeMap annotation links it to the named value class and type-value
 * packages. Its identity key is a fixed string that is set separately from its qualified names.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Описание типа "ОтражениеСвойства".
 */
@TSTypeMap(
        tsValueClass = "PropertyReflection",
        tsTypeValue = "propertyReflectionG5Type",
        tsValueClassPackage = "Runtime/Contexts/StdLib/Reflection/PropertyReflection",
        tsTypeValuePackage = "Runtime/Contexts/StdLib/Reflection/ReflectionTypes")
public class PropertyReflectionG5Type extends G5SimpleType {

    /**
     * Единственный экземпляр данного класса.
     */
    public static final PropertyReflectionG5Type INSTANCE = new PropertyReflectionG5Type();

    /**
     * Holds both the English and the Russian names under the standard reflection namespace;
     * getQNames returns this one shared instance.
     */
    private static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD_REFLECTION, "PropertyReflection",
            "ОтражениеСвойства");

    private PropertyReflectionG5Type() {
    }

    @Override
    public String getUniqueId() {
        // The unique id is a constant that is not derived from TYPE_NAME, so anything keyed by id
        // sees "PropertyDescription" rather than "PropertyReflection".
        return "PropertyDescription";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

}
