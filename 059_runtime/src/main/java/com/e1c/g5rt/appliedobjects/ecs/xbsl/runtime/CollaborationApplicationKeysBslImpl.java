/*
 * Creates and edits EcsAppKeys objects for BSL code. The three constructors build a key pair that
 * is freshly generated, taken from two strings, or taken from two byte strings. The accessors read
 * and replace each key on the receiver, and the class keeps no state of its own.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppKeys;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationApplicationKeysBslInterface;
import com.e1c.g5rt.bytes.ByteString;

import java.nio.charset.StandardCharsets;

/**
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationApplicationKeysBslInterface}.
 */
public final class CollaborationApplicationKeysBslImpl
    implements ICollaborationApplicationKeysBslInterface<EcsAppKeys> {

  @Override
  public EcsAppKeys constructorWithGenKey() {
    return EcsAppKeys.createWithNewKeys();
  }

  @Override
  public EcsAppKeys constructorByStrings(final String publicKey, final String privateKey) {
    // Each string is taken as its UTF-8 bytes with no further decoding, so "ab" becomes the two
    // bytes of its characters; a null argument fails in getBytes with a NullPointerException.
    return new EcsAppKeys(ByteString.wrap(publicKey.getBytes(StandardCharsets.UTF_8)),
        ByteString.wrap(privateKey.getBytes(StandardCharsets.UTF_8)));
  }

  @Override
  public EcsAppKeys constructorByBytes(final ByteString publicKey, final ByteString privateKey) {
    return new EcsAppKeys(publicKey, privateKey);
  }

  @Override
  public ByteString getPublicKey(final EcsAppKeys thisRef) {
    return thisRef.getPublicKey();
  }

  @Override
  public void setPublicKey(final EcsAppKeys thisRef, final ByteString value) {
    thisRef.setPublicKey(value);
  }

  @Override
  public ByteString getPrivateKey(final EcsAppKeys thisRef) {
    return thisRef.getPrivateKey();
  }

  @Override
  public void setPrivateKey(final EcsAppKeys thisRef, final ByteString value) {
    thisRef.setPrivateKey(value);
  }
}
