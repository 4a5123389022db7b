package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип Строки (@see {@link StringsCtMetaObject}).
 * <p>
 * Тип значений из ядра на базе Java, наследуемый от {@link G5SingletonType}.
 * </p>
 */
@TSTypeMap(tsValueClass = "Strings",
    tsTypeValue = "stringsG5Type",
    tsValueClassPackage = "Runtime/Contexts/StdLib/Strings/Strings",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Strings/StringsG5Type")
public final class StringsG5Type extends G5SingletonType {

    /** Постоянная реализация типа. */
    public static final StringsG5Type INSTANCE = new StringsG5Type();

    /** Имя типа. */
    private static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "Strings", "Строки");

    /**
     * The name carries both an English and a Russian spelling, so the type resolves under either.
     */
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    /**
     * This id is a fixed literal rather than derived from the names, so renaming the type does not
     * change it.
     */
    @Override
    public String getUniqueId() {
        return "Std::Strings";
    }

}
