package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationSchemaG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * A authorization (login/password) data container
 */
public final class HttpAuthentication implements IG5TypeHolder, IHttpAuthMethod {

    private final String userName;
    private final String userDomain;
    private final char[] userPassword;
    private final HttpAuthenticationSchemaG5Enum authSchema;

    public HttpAuthentication(
        String user,
        String password,
        String domain,
        HttpAuthenticationSchemaG5Enum authSchema
    ) {
        // Password is checked first, so a null or empty password fails before any other argument
        // is validated.
        G5Preconditions.checkIsNotNullOrEmpty(password);
        this.userName = G5Preconditions.checkArgumentNotNull(user);
        // The password is held as a char array copied from the string, and the getter returns this
        // same array.
        this.userPassword = password.toCharArray();
        this.userDomain = G5Preconditions.checkArgumentNotNull(domain);
        // All four values are required; user and domain may be empty strings but not null.
        this.authSchema = G5Preconditions.checkArgumentNotNull(authSchema);
    }

    /**
     * Get the user name
     *
     * @return an user name
     */
    public String getUser() {
        return userName;
    }

    /**
     * Get user password
     *
     * @return a user password
     */
    public char[] getPassword() {
        // Returns the internal array itself, so changes by the caller are seen by every later user
        // of this object.
        return userPassword;
    }

    /**
     * Get a user domain
     *
     * @return a user domain
     */
    public String getDomain() {
        return userDomain;
    }

    /**
     * Get a HTTP authentication schema
     *
     * @return a HTTP authentication schema
     */
    public HttpAuthenticationSchemaG5Enum getSchema() {
        return authSchema;
    }

    @Override
    public IG5Type getG5Type() {
        // Every instance reports the same runtime type regardless of its schema.
        return HttpAuthenticationG5Type.INSTANCE;
    }

}
