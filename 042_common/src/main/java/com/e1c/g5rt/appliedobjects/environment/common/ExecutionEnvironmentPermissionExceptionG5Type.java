/*
 * Describes the ExecutionEnvironmentPermissionException type in the ExecutionEnvironment
 * namespace. The type is declared as a subtype of the standard exception type through
 * getBaseTypes. Callers share its single INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.environment.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public class ExecutionEnvironmentPermissionExceptionG5Type extends G5SimpleType {
    private static final QNames TYPE_NAME;

    static {
        // This static block comes before INSTANCE in textual order, so TYPE_NAME is already
        // assigned when the instance is constructed.
        TYPE_NAME = QNames.create(ExecutionEnvironmentG5Type.STD_EXECUTION_ENVIRONMENT,
                "ExecutionEnvironmentPermissionException",
                "ИсключениеДоступаКСредеИсполнения");
    }

    public static final ExecutionEnvironmentPermissionExceptionG5Type INSTANCE = new ExecutionEnvironmentPermissionExceptionG5Type();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ExecutionEnvironmentPermissionExceptionG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::ExecutionEnvironmentPermissionException";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Declaring ExceptionG5Type's set as the base types places this type under the standard
        // exception type.
        return ExceptionG5Type.typeSet();
    }
}
