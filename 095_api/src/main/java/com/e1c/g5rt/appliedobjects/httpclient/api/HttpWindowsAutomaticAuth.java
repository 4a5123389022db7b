/*
 * A stateless marker for Windows automatic authentication. Callers use the shared INSTANCE, and
 * getG5Type reports its runtime type.
 */
package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpWindowsAutoAuthType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * Windows automatic auth parameters
 */

public final class HttpWindowsAutomaticAuth
    implements IHttpAuthMethod, IG5TypeHolder {

    public static final IHttpAuthMethod INSTANCE = new HttpWindowsAutomaticAuth();

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private HttpWindowsAutomaticAuth() {
    }

    @Override
    public IG5Type getG5Type() {
        return HttpWindowsAutoAuthType.INSTANCE;
    }

}
