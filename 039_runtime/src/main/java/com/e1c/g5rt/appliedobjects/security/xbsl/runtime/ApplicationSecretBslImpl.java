/*
 * Turns a script string into an application secret: it gets the secret manager service from the
 * running process, rejects strings longer than 1000 characters, and wraps the encrypted text in a
 * G5ApplicationSecret.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.G5ApplicationSecret;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.runtime.ISecretManager;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IApplicationSecretBslInterface;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class ApplicationSecretBslImpl implements IApplicationSecretBslInterface<G5ApplicationSecret> {

    @Override
    public G5ApplicationSecret constructor(String value, IBslProcess process) {
        final ISecretManager secretManager = process.getService(ISecretManager.class);

        // The limit counts the characters of the plain string, so 1000 characters pass and 1001
        // throw; the check runs before encryption, so oversized input never reaches the secret
        // manager.
        if (value.length() > 1000) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.max_value_length_must_be_less_thousand_characters());
        }

        final G5ApplicationSecret secret = new G5ApplicationSecret(secretManager.encrypt(value));

        return secret;
    }
}
