/*
 * Adapts key pair generation for scripts. The static generateKeyPair always asks for RSA with a
 * null provider. The constructor resolves an optional crypto provider, maps the algorithm argument
 * to a name and fetches a configured G5KeyPairGenerator from the CryptoManager singleton. The
 * remaining methods read back the generator's settings or delegate generation to it.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyPair;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyPairGenerator;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IKeyPairGeneratorBslInterface;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

public final class KeyPairGeneratorBslImpl implements
    IKeyPairGeneratorBslInterface<G5KeyPairGenerator, G5KeyPair> {

  @Override
  public G5KeyPair generateKeyPair() {
    return G5KeyPairGenerator.generateKeyPair("RSA", null);
  }

  @Override
  public G5KeyPairGenerator constructor(Object algorithm, Object cryptoProviderOrName, Object size) {
    final CryptoProvider provider = SecurityUtils.getProvider(cryptoProviderOrName);
    // With a provider, the name is resolved against that provider. Without one, the
    // provider-independent overload is used.
    final String algorithmName = provider != null
        ? SecurityUtils.getAsymmetricAlgorithmName(algorithm, provider)
        : SecurityUtils.getAsymmetricAlgorithmName(algorithm);

    return CryptoManager.getInstance()
        .getKeyPairGenerator(algorithmName, provider, SecurityUtils.getSize(size));
  }

  @Override
  public String getAlgorithm(G5KeyPairGenerator self) {
    return self.getAlgorithm();
  }

  @Override
  public Object getCryptoProvider(G5KeyPairGenerator self) {
    return self.getCryptoProvider();
  }

  @Override
  public Object getSize(G5KeyPairGenerator self) {
    // A null size is reported to scripts as Undefined. Otherwise it becomes a BigDecimal, so 2048
    // turns into 2048.
    Integer size = self.getSize();
    if (size != null) {
      return BigDecimal.valueOf(size.intValue());
    }
    return UndefinedG5Type.VALUE_INSTANCE;
  }

  @Override
  public G5KeyPair generateKeyPair(G5KeyPairGenerator self) {
    return self.generateKeyPair();
  }

  @Override
  public String toString(G5KeyPairGenerator self, IBslProcess bslProcess) {
    // The size goes through getSize and then bslProcess.toString, so an unset size prints as the
    // process's text for Undefined, not as null.
    return "Algorithm: " + getAlgorithm(self) + 
        ", Provider: " + self.getCryptoProvider().getProvider().getName() + 
        ", Key size: " + bslProcess.toString(getSize(self));
  }
}
