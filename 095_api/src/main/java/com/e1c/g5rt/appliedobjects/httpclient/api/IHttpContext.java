package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpContextG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * HTTP connection context
 */
public interface IHttpContext extends IG5TypeHolder {

    /**
     * Create a HTTP connection context with authentication parameters
     *
     * @param auth authentication parameters
     * @return a new HTTP connection context instance
     */
    IHttpContext setAutentication(@Nullable HttpAuthentication auth);

    /**
     * Get authentication parameters
     *
     * @return authentication parameters
     */
    @Nullable
    HttpAuthentication getAuthentication();

    /**
     * Every context implementation reports this one runtime type unless overridden.
     */
    @Override
    default IG5Type getG5Type() {
        // The setter returns a new context, so callers must keep the returned instance.
        return HttpContextG5Type.INSTANCE;
    }

}
