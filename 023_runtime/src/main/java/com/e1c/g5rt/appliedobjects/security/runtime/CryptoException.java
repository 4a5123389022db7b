/*
 * Unchecked exception for crypto, key store and CRL failures, optionally carrying the underlying
 * cause.
 */
package com.e1c.g5rt.appliedobjects.security.runtime;

/**
 * Ошибка крипто-провайдера
 *
 */
public class CryptoException
    extends RuntimeException
{
    public CryptoException(String msg)
    {
        super(msg);
    }

    public CryptoException(Exception cause)
    {
        super(cause);
    }

    /**
     * Cause may be null, as when a provider is not found.
     */
    public CryptoException(String msg, Exception cause)
    {
        super(msg, cause);
    }
}
