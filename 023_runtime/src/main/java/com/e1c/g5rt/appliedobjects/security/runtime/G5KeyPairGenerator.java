/*
 * Makes key pairs through a JCA KeyPairGenerator. The constructor takes the generator from the
 * given provider, or from the default providers when none is given. It then lets the CryptoManager
 * entry for that generator's provider initialise it, and after that applies a key size if one was
 * given. generateKeyPair wraps each new pair in a G5KeyPair, and the static helper does both steps
 * with no size.
 */
package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.KeyPairGeneratorG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Optional;

public final class G5KeyPairGenerator implements IG5TypeHolder {

	G5KeyPairGenerator(String algorithmName, CryptoProvider provider, @Nullable Integer size) {
		G5Preconditions.checkArgumentNotNull(algorithmName, "algorithmName must be not null");

		try {
			generator = provider != null ?
				KeyPairGenerator.getInstance(algorithmName, provider.getProvider()) :
				KeyPairGenerator.getInstance(algorithmName);

			// The lookup uses the name of the provider the generator actually came from, so a
			// default pick is initialised too.
			CryptoManager.getInstance()
				.getProvider(generator.getProvider().getName(), true)
						 .initializeKeyPairGenerator(generator);

		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(
				IMessageList.Messages.key_pair_generator_creation_error(e.getMessage()), e
			);
		}
		
		// Runs after the provider step, so an explicit size replaces whatever that step set. size
		// is stored only if initialize succeeds, and a failure becomes a CryptoException.
		Optional.ofNullable(size)
		.ifPresent(s -> {
			try {
			    generator.initialize(s.intValue());
				this.size = s;
			} catch (Exception ex) {
				throw new CryptoException(
					IMessageList.Messages.key_pair_generator_creation_error(ex.getMessage()), ex
				);
			}
		});
	}

	@Override
	public IG5Type getG5Type() {
		return KeyPairGeneratorG5Type.INSTANCE;
	}

	/**
	 * @return Название алгоритма генератора ключей
	 */
	@Nonnull
	public String getAlgorithm() {
		return generator.getAlgorithm();
	}

	public CryptoProvider getCryptoProvider() {
		return CryptoManager.getInstance().getProvider(generator.getProvider().getName(), true);
	}

	/**
	 * @return Размер создаваемого ключа
	 */
	public Integer getSize() {
		// Null when no size was passed, even if the provider step chose one.
		return size;
	}

	/**
	 * Генерирует представление пары открытых и закрытых ключей.
	 *
	 * @return Пара закрытого и открытого ключа в виде {@link G5KeyPair}
	 */
	public G5KeyPair generateKeyPair() {
		try {
			KeyPair keyPair = generator.generateKeyPair();
			return new G5KeyPair(keyPair);

		} catch (Exception e) {
			throw new CryptoException(
				IMessageList.Messages.key_creation_error(e.getMessage()), e
			);
		}
	}
	
	public static G5KeyPair generateKeyPair(String algorithmName, CryptoProvider provider) {
		G5KeyPairGenerator generator = new G5KeyPairGenerator(algorithmName, provider, null);
		return generator.generateKeyPair(); 
	}

	private final KeyPairGenerator generator;
	private Integer size = null;
}
