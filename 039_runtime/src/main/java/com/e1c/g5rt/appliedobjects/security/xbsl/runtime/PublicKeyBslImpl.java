/*
 * Builds G5PublicKey values from script data plus an algorithm and optional provider, and passes
 * the accessors through to the key. Construction mirrors the private key adapter: resolve the
 * provider, choose a name mapping bound to it when present, and split the arguments into bytes and
 * an algorithm name with SecurityUtils.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PublicKey;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IPublicKeyBslInterface;
import com.e1c.g5rt.bytes.ByteString;

import java.util.function.Function;

public final class PublicKeyBslImpl implements
    IPublicKeyBslInterface<G5PublicKey> {

  @Override
  public G5PublicKey constructor(Object dataOrBytes, Object algorithmOrName, Object cryptoProviderOrName) {
    final CryptoProvider provider = SecurityUtils.getProvider(cryptoProviderOrName);
    // Binding the provider into the lambda makes the name lookup provider-specific. A null
    // provider falls back to the plain overload.
    final Function<Object, String> getAlgorithmNameFunction = provider != null
        ? v -> SecurityUtils.getAsymmetricAlgorithmName(v, provider)
        : SecurityUtils::getAsymmetricAlgorithmName;

    final SecurityUtils.DeserializationArguments result = SecurityUtils.getDeserializationArguments(
        dataOrBytes, algorithmOrName, getAlgorithmNameFunction);

    // The provider may be null here and is passed to G5PublicKey as is.
    return new G5PublicKey(result.byteStringData, result.algorithmName, provider);
  }

  @Override
  public String toString(G5PublicKey self) {
    return self.toString();
  }

  @Override
  public String getAlgorithm(G5PublicKey self) {
    return self.getAlgorithm();
  }

  @Override
  public ByteString getData(G5PublicKey self) {
    return self.getData();
  }
}
