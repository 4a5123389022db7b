/*
 * Adapts a cluster administrator value to the script-facing administrator interface. Every method
 * takes the target instance as its first argument and forwards to the matching accessor or action
 * on it, with no checks or conversion. The class holds no state, so one object can serve every
 * administrator instance passed to it.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.administrator;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator.AdministrationAdministrator;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.administrator.IV8AdministratorBslInterface;

/**
 *  Делегирует вызовы в соответствующее значение администратора кластера
 *
 */
public final class V8AdministratorBslImpl
    implements IV8AdministratorBslInterface<AdministrationAdministrator>
{
    /**
     * Script-side names spell Os where the target spells OS; the OS user pair below follows the
     * same mapping.
     */
    @Override
    public boolean getOsAuthentication(AdministrationAdministrator instance)
    {
        return instance.getOSAuthentication();
    }

    @Override
    public void setOsAuthentication(AdministrationAdministrator instance, boolean value)
    {
        instance.setOSAuthentication(value);
    }

    @Override
    public boolean getStandardAuthentication(AdministrationAdministrator instance)
    {
        return instance.getStandardAuthentication();
    }

    @Override
    public void setStandardAuthentication(AdministrationAdministrator instance, boolean value)
    {
        instance.setStandardAuthentication(value);
    }

    @Override
    public String getName(AdministrationAdministrator instance)
    {
        return instance.getName();
    }

    @Override
    public void setName(AdministrationAdministrator instance, String value)
    {
        instance.setName(value);
    }

    @Override
    public String getDescription(AdministrationAdministrator instance)
    {
        return instance.getDescription();
    }

    @Override
    public void setDescription(AdministrationAdministrator instance, String value)
    {
        instance.setDescription(value);
    }

    @Override
    public String getPassword(AdministrationAdministrator instance)
    {
        return instance.getPassword();
    }

    /**
     * The password string is passed through exactly as given; this adapter neither keeps nor
     * alters it.
     */
    @Override
    public void setPassword(AdministrationAdministrator instance, String value)
    {
        instance.setPassword(value);
    }

    @Override
    public String getOsUser(AdministrationAdministrator instance)
    {
        return instance.getOSUser();
    }

    @Override
    public void setOsUser(AdministrationAdministrator instance, String value)
    {
        instance.setOSUser(value);
    }

    /**
     * Write and delete are forwarded unchanged; if they throw AgentAdminException, the environment
     * part's wrapException turns it into the cluster exception shown to scripts.
     */
    @Override
    public void write(AdministrationAdministrator instance)
    {
        instance.write();
    }

    @Override
    public void delete(AdministrationAdministrator instance)
    {
        instance.delete();
    }

}
