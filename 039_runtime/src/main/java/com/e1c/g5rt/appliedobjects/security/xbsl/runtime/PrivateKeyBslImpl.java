/*
 * Builds G5PrivateKey values from script arguments and exposes a key's algorithm, raw data and
 * text by delegation. The constructor resolves an optional provider and chooses an algorithm-name
 * mapping bound to that provider when there is one. It then lets
 * SecurityUtils.getDeserializationArguments turn the data and algorithm arguments into bytes and a
 * name.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IPrivateKeyBslInterface;
import com.e1c.g5rt.bytes.ByteString;

import java.util.function.Function;

public final class PrivateKeyBslImpl implements
    IPrivateKeyBslInterface<G5PrivateKey> {

  @Override
  public G5PrivateKey constructor(Object dataOrBytes, Object algorithmOrName, Object cryptoProviderOrName) {
    final CryptoProvider provider = SecurityUtils.getProvider(cryptoProviderOrName);
    // The lambda captures the provider so names are resolved against it. Without a provider, the
    // overload that takes no provider is used.
    final Function<Object, String> getAlgorithmNameFunction = provider != null
        ? v -> SecurityUtils.getAsymmetricAlgorithmName(v, provider)
        : SecurityUtils::getAsymmetricAlgorithmName;

    final SecurityUtils.DeserializationArguments result = SecurityUtils.getDeserializationArguments(
        dataOrBytes, algorithmOrName, getAlgorithmNameFunction);

    // The provider, which may be null, is stored with the key together with the derived bytes and
    // name.
    return new G5PrivateKey(result.byteStringData, result.algorithmName, provider);
  }

  @Override
  public String toString(G5PrivateKey self) {
    return self.toString();
  }

  @Override
  public String getAlgorithm(G5PrivateKey self) {
    return self.getAlgorithm();
  }

  @Override
  public ByteString getData(G5PrivateKey self) {
    return self.getData();
  }
}
