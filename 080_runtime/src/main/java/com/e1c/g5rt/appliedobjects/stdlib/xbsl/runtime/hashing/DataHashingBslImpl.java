/*
 * Exposes data hashing to scripts in two ways: one-shot hash methods that return the digest as a
 * ByteString, and a stateful DataHashing object that constructor creates, addData feeds and
 * getResult reads. When the crypto provider argument is null, the provider-less DataHashing
 * overloads are used; otherwise getProvider resolves the argument first. Both hash methods and
 * both addData methods rewrap a DataHashingException as DataHashingG5Exception.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.hashing;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing.DataHashing;
import com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing.DataHashingException;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing.IDataHashingBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;

public final class DataHashingBslImpl implements IDataHashingBslInterface<DataHashing> {

  public static final DataHashingBslImpl INSTANCE = new DataHashingBslImpl();

  public ByteString hash(
      Object data,
      HashAlgorithmG5Enum algorithm,
      Object cryptoProvider) {
    final byte[] result;
    try {
      // Null differs from Undefined here: null skips provider lookup, while an Undefined value
      // goes through getProvider, which returns null, and that null is passed to the provider
      // overload.
      if (cryptoProvider == null) {
        result = DataHashing.hash(data, algorithm);
      } else {
        final CryptoProvider provider = getProvider(cryptoProvider);
        result = DataHashing.hash(data, algorithm, provider);
      }
    } catch (DataHashingException e) {
      throw new DataHashingG5Exception(e);
    }
    return ByteString.wrap(result);
  }

  public ByteString hash(
      String data,
      HashAlgorithmG5Enum algorithm,
      Object defaultEncoding,
      Object cryptoProvider) {
    final byte[] result;
    try {
      if (cryptoProvider == null) {
        result = DataHashing.hash(data, algorithm, EncodingG5Enum.toJavaCharset(defaultEncoding));
      } else {
        final CryptoProvider provider = getProvider(cryptoProvider);
        result = DataHashing.hash(data, algorithm, provider, EncodingG5Enum.toJavaCharset(defaultEncoding));
      }
    } catch (DataHashingException e) {
      throw new DataHashingG5Exception(e);
    }
    return ByteString.wrap(result);
  }

  @Override
  public DataHashing constructor(HashAlgorithmG5Enum algorithm, Object cryptoProvider) {
    return (cryptoProvider == null)
        ? new DataHashing(algorithm)
        : new DataHashing(algorithm, getProvider(cryptoProvider));
  }

  /**
   * Not inside a try, so this call is outside the exception rewrapping the other methods apply.
   */
  @Override
  public ByteString getResult(DataHashing receiver) {
    return ByteString.wrap(receiver.getResult());
  }

  @Override
  public DataHashing addData(DataHashing receiver, Object data) {
    try {
      return receiver.append(data);
    } catch (DataHashingException e) {
      throw new DataHashingG5Exception(e);
    }
  }

  @Override
  public DataHashing addData(DataHashing receiver, String data, Object defaultEncoding) {
    try {
      return receiver.append(data, EncodingG5Enum.toJavaCharset(defaultEncoding));
    } catch (DataHashingException e) {
      throw new DataHashingG5Exception(e);
    }
  }

  /**
   * Resolves the provider argument by its script type: a provider object is cast and returned as
   * is, a string is looked up by name through CryptoManager, Undefined yields null, and any other
   * value throws IllegalArgumentException. The callers catch only DataHashingException, so that
   * IllegalArgumentException reaches them unwrapped.
   */
  static CryptoProvider getProvider(Object cryptoProvider) {
    if (CryptoProviderG5Type.INSTANCE.canValueBeAssigned(cryptoProvider)) {
      return (CryptoProvider) cryptoProvider;
    } else if (StringG5Type.INSTANCE.canValueBeAssigned(cryptoProvider)) {
      return CryptoManager.getInstance().getProvider((String) cryptoProvider, true);
    } else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(cryptoProvider)) {
      return null;
    } else {
      throw new IllegalArgumentException("cryptoProvider");
    }
  }

}
