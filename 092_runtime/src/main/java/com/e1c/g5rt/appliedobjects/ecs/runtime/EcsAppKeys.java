/*
 * Holds an application's public and private key pair as ByteString values and exposes it to the
 * runtime type system through getG5Type. The public constructor takes existing keys, and
 * createWithNewKeys builds an instance from a freshly generated RSA pair.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationKeysG5Type;
import com.e1c.g5rt.appliedobjects.ecs.crypto.util.RSAUtil;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.KeyPair;
import java.util.Base64;

public final class EcsAppKeys implements IG5TypeHolder {
    private ByteString publicKey;
    private ByteString privateKey;

    public EcsAppKeys(
        ByteString publicKey,
        ByteString privateKey)
    {
        // Both keys must be non-null when the object is built; the setters below are free
        // assignments.
        G5Preconditions.checkArgumentNotNull(publicKey, "'publicKey' should not be null.");
        G5Preconditions.checkArgumentNotNull(privateKey, "'privateKey' should not be null.");

        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    /**
     * Generates a new pair with RSAUtil and stores each key's encoded bytes after Base64 encoding.
     * The ByteString therefore holds Base64 text bytes rather than the raw encoded key, and
     * readers must decode it before use.
     */
    public static EcsAppKeys createWithNewKeys() {
        KeyPair keyPair = RSAUtil.generateKeyPair();

        return new EcsAppKeys(
            ByteString.wrap(Base64.getEncoder().encode(keyPair.getPublic().getEncoded())),
            ByteString.wrap(Base64.getEncoder().encode(keyPair.getPrivate().getEncoded())));
    }

    @Override
    public IG5Type getG5Type() {
        return CollaborationApplicationKeysG5Type.INSTANCE;
    }

    public ByteString getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(ByteString publicKey) {
        this.publicKey = publicKey;
    }

    public ByteString getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(ByteString privateKey) {
        this.privateKey = privateKey;
    }
}
