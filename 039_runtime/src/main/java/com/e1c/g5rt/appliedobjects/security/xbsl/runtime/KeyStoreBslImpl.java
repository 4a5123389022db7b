/*
 * Script operations on a G5KeyStore, each passed to the store by alias: set a certificate, delete
 * an entry, find a private key, and set a private key with its certificate chain. The two methods
 * that take a password call SecurityUtils.verifyPassword first.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyStore;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IKeyStoreBslInterface;
import com.e1c.g5rt.types.base.UndefinedG5Type;

public final class KeyStoreBslImpl implements
    IKeyStoreBslInterface<G5KeyStore, DigitalCertificate, G5PrivateKey> {

  @Override
  public void addCertificate(G5KeyStore self, String alias, DigitalCertificate certificate) {
    self.setCertificate(alias, certificate);
  }

  @Override
  public void delete(G5KeyStore self, String alias) {
    self.delete(alias);
  }

  @Override
  public Object findPrivateKey(G5KeyStore self, String alias, String password) {
    SecurityUtils.verifyPassword(password);
    G5PrivateKey privateKey = self.findPrivateKey(alias, password);
    // A null key from the store is turned into the script Undefined value, so callers never
    // receive Java null.
    return privateKey != null 
        ? privateKey 
        : UndefinedG5Type.VALUE_INSTANCE;
  }

  @Override
  public void addPrivateKey(G5KeyStore self, String alias, 
      G5PrivateKey privateKey, String password, DigitalCertificate certificateChain) {
    SecurityUtils.verifyPassword(password);
    self.setPrivateKey(alias, privateKey, password, certificateChain);
  }
}
