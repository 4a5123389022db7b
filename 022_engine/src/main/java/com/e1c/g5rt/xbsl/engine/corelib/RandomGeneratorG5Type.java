/*
 * Declares the single type descriptor for the random generator. It extends G5SimpleType, reports a
 * qualified name in the standard namespace with an English name and a Cyrillic alias, and uses the
 * fixed string RandomGenerator as its unique id.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Value type object for the RandomGenerator type.
 */
@TSTypeMap(tsValueClass = "RandomGenerator",
        tsTypeValue = "randomGeneratorG5Type",
        tsValueClassPackage = "Runtime/Contexts/StdLib/RandomGenerator/RandomGenerator",
        tsTypeValuePackage = "Runtime/Contexts/StdLib/RandomGenerator/RandomGeneratorType")
public final class RandomGeneratorG5Type extends G5SimpleType {

    public static final RandomGeneratorG5Type INSTANCE = new RandomGeneratorG5Type();

    /**
     * Built once when the class loads, so getQNames hands back this same object on every call.
     */
    private static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "RandomGenerator", "Случайный" + "Генератор");

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "RandomGenerator";
    }

}
