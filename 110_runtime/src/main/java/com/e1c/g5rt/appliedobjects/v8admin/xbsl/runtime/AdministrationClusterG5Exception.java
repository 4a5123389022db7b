/*
 * Turns a failure from the cluster administration agent into an applied exception with a localized
 * message. A connection failure gets a fixed no-connection text, and any other failure has the
 * agent's own message embedded in the common text.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime;

import com._1c.v8.ibis.admin.AgentAdminConnectionException;
import com._1c.v8.ibis.admin.AgentAdminException;
import com.e1c.g5rt.appliedobjects.v8admin.common.AdministrationClusterExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

/**
 * Исключение библиотеки администрирования кластера
 *
 */
public final class AdministrationClusterG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
    public AdministrationClusterG5Exception(final AgentAdminException ex)
    {
        super(ex instanceof AgentAdminConnectionException
            ? IMessagesList.Messages.connection_error()
            : IMessagesList.Messages.common_error(ex.getMessage()));
    }

    /**
     * Both message kinds report the same shared applied type instance.
     */
    @Override
    public IG5Type getG5Type()
    {
        return AdministrationClusterExceptionG5Type.INSTANCE;
    }

}
