package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Signer;
import com.e1c.g5rt.bytes.ByteString;

/**
 * Interface timestamp provider
 */
public interface ITimestampProvider {

	/**
	 * Adds timestamp to forwarded signature.
	 *
	 * @param value the value
	 * @param serviceInfo the service info
	 * @param digestAlgorithmName the digest algorithm name
	 * @return the byte string
	 */
	ByteString addTimestamp(ByteString value, IPkcs7Signer.TimestampServiceInfo serviceInfo,
			@Nullable String digestAlgorithmName);

}
