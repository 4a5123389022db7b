/*
 * Adapts AdministrationInfoBaseDescription to the script interface by forwarding id, name and
 * description reads to the description object passed as the first argument. The class holds no
 * state.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.infobase;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBase;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBaseDescription;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase.IV8InfobaseDescriptionBslInterface;

import java.util.UUID;

public final class V8InfobaseDescriptionBslImpl
    implements IV8InfobaseDescriptionBslInterface<AdministrationInfoBaseDescription, AdministrationInfoBase> {

    @Override
    public UUID getInfobaseId(AdministrationInfoBaseDescription tAdministrationInfoBaseDescription) {
        return tAdministrationInfoBaseDescription.getInfobaseId();
    }

    @Override
    public String getName(AdministrationInfoBaseDescription tAdministrationInfoBaseDescription) {
        return tAdministrationInfoBaseDescription.getName();
    }

    @Override
    public String getDescription(AdministrationInfoBaseDescription tAdministrationInfoBaseDescription) {
        return tAdministrationInfoBaseDescription.getDescription();
    }

    /**
     * Authentication is the step from a description to a full AdministrationInfoBase. The
     * credentials are passed through, and the returned infobase, or any failure, comes straight
     * from the description.
     */
    @Override
    public AdministrationInfoBase authenticate(AdministrationInfoBaseDescription tAdministrationInfoBaseDescription, String userName, String password) {
        return tAdministrationInfoBaseDescription.authenticate(userName, password);
    }
}
