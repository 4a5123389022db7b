/*
 * Builds G5SecretKey values from data and an algorithm argument, and exposes a key's bytes,
 * algorithm and text by delegation.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.G5SecretKey;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ISecretKeyBslInterface;
import com.e1c.g5rt.bytes.ByteString;

public final class SecretKeyBslImpl implements
    ISecretKeyBslInterface<G5SecretKey> {

  @Override
  public G5SecretKey constructor(Object dataOrBytes, Object algorithmOrName, Object cryptoProviderOrName) {
    // The algorithm is mapped with the same secret-key generation name function the password-based
    // generator uses. No provider is resolved, so the key is built from bytes and name only.
    final SecurityUtils.DeserializationArguments result = SecurityUtils.getDeserializationArguments(
        dataOrBytes, algorithmOrName, SecurityUtils::getSecretKeyGenerationAlgorithmName);

    return new G5SecretKey(result.byteStringData, result.algorithmName);
  }

  @Override
  public ByteString getData(G5SecretKey self) {
    return self.getData();
  }

  @Override
  public String toString(G5SecretKey self) {
    return self.toString();
  }

  @Override
  public String getAlgorithm(G5SecretKey self) {
    return self.getAlgorithm();
  }
}
