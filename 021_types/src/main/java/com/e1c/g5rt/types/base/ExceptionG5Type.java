/*
 * Declares the abstract Exception type of the standard namespace as one shared instance, with its
 * names, the fixed id "Std::Exception" and a type-set form.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
    tsValueClass = "G5Exception",
    tsTypeValue = "exceptionG5Type",
    tsValueClassPackage = "Bsl/Lang/Exception/G5Exception",
    tsTypeValuePackage = "Types/BslExceptionType"
)
public final class ExceptionG5Type extends G5SimpleType {

    /**
     * INSTANCE comes before TYPE_NAME. This does no harm, because the empty constructor touches no
     * fields and getQNames reads TYPE_NAME only when it is called.
     */
    public static final ExceptionG5Type INSTANCE = new ExceptionG5Type();

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Exception", "Исключение"
    );

    private ExceptionG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean isAbstract() {
        return true;
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Exception";
    }
}
