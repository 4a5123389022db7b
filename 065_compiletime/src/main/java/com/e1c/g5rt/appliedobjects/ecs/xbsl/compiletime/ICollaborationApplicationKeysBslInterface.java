/*
 * Three constructors create a key pair by generating one, from strings or from byte strings; the
 * getter and setter pairs then read or replace each key on the instance passed as self.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;

/** Интерфейс для типа Ключи приложения */
public interface ICollaborationApplicationKeysBslInterface<TEcsIbKeys>
{
  TEcsIbKeys constructorWithGenKey();
  TEcsIbKeys constructorByStrings(String publicKey, String privateKey);
  TEcsIbKeys constructorByBytes(ByteString publicKey, ByteString privateKey);

  ByteString getPublicKey(TEcsIbKeys self);
  void setPublicKey(TEcsIbKeys self, ByteString publicKey);

  ByteString getPrivateKey(TEcsIbKeys self);
  void setPrivateKey(TEcsIbKeys self, ByteString privateKey);
}
