/*
 * Derives secret keys from a password and an optional salt. The static generateSecretKey always
 * uses the AES generation algorithm name. The constructor maps a caller's algorithm or options
 * value and an optional size to a G5PBSecretKeyGenerator from the CryptoManager singleton. Both
 * generation paths send the salt through getSalt, which turns Undefined into null and rejects
 * empty bytes.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.SymmetricCryptoAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PBSecretKeyGenerator;
import com.e1c.g5rt.appliedobjects.security.runtime.G5SecretKey;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IPasswordBasedSecretKeyGeneratorBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.Optional;

public final class PasswordBasedSecretKeyGeneratorBslImpl implements
    IPasswordBasedSecretKeyGeneratorBslInterface<G5PBSecretKeyGenerator, G5SecretKey> {

  @Override
  public G5SecretKey generateSecretKey(String password, Object salt) {
    final String algorithmName = SecurityUtils
        .getSecretKeyGenerationAlgorithmName(SymmetricCryptoAlgorithmG5Enum.AES);

    return G5PBSecretKeyGenerator.generateSecretKey(algorithmName, password, getSalt(salt));
  }
  
  @Override
  public G5PBSecretKeyGenerator constructor(Object algorithmOrOptions, Object size) {
    final String algorithmName = SecurityUtils
        .getSecretKeyGenerationAlgorithmName(algorithmOrOptions);

    final Integer intSize = SecurityUtils.getSize(size);

    // A null size is passed on as null. A size that is set must be greater than 7, so 8 passes
    // while 7 or 0 throws IllegalArgumentG5Exception with the minimal key size message.
    return CryptoManager.getInstance()
        .getPasswordBasedSecretKeyGenerator(algorithmName,
            intSize != null
                ? Optional.ofNullable(intSize)
                    .filter(s -> s.intValue() > 7)
                    .orElseThrow(() -> new IllegalArgumentG5Exception(
                        IMessageList.Messages.minimal_key_size_error()))
                : null);
  }

  @Override
  public String getAlgorithm(G5PBSecretKeyGenerator self) {
    return self.getAlgorithm();
  }

  @Override
  public Object getSize(G5PBSecretKeyGenerator self) {
    // As in the key pair adapter, an unset size becomes Undefined and a set one becomes a
    // BigDecimal.
    Integer size = self.getSize();
    if (size != null) {
      return BigDecimal.valueOf(size.intValue());
    }
    return UndefinedG5Type.VALUE_INSTANCE;
  }

  @Override
  public G5SecretKey generateSecretKey(G5PBSecretKeyGenerator self, String password, Object salt) {
    return self.generateSecretKey(password, getSalt(salt));
  }

  @Override
  public String toString(G5PBSecretKeyGenerator self, IBslProcess bslProcess) {
    // The size is rendered by the process, so an unset size shows as that process's text for
    // Undefined.
    return "Algorithm: " + getAlgorithm(self) + 
        ", Key size: " + bslProcess.toString(getSize(self));
  }

  /**
   * Non-empty bytes are returned as they are. An empty ByteString throws
   * IllegalArgumentG5Exception with the blank salt message. Undefined yields null. Any other type
   * throws IllegalArgumentException naming salt.
   */
  private ByteString getSalt(Object argValue) {
    if (BytesG5Type.INSTANCE.canValueBeAssigned(argValue)) {
      ByteString result = (ByteString) argValue;
      if (result.isEmpty()) {
        throw new IllegalArgumentG5Exception(
            IMessageList.Messages.parameter_salt_must_be_not_blank());
      }
      return result;
    } else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(argValue)) {
      return null;
    } else {
      throw new IllegalArgumentException("salt");
    }
  }
}
