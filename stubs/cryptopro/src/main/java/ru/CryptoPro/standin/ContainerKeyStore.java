/*
 * Stand-in for the key stores of the GOST crypto provider library. Such a store keeps its key
 * containers itself and is opened with load(null, null); this one keeps them in memory for the
 * life of the process, one container set per provider and store type. A private key is kept
 * sealed under its password (PBKDF2 with HMAC-GOST R 34.11-2012 from BouncyCastle, then
 * AES-GCM), so a wrong password does not recover it. Private keys are given and taken as
 * JCPPrivateKeyEntry.
 */
package ru.CryptoPro.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.GOST3411_2012_256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import ru.CryptoPro.JCP.KeyStore.JCPPrivateKeyEntry;

final class ContainerKeyStore extends KeyStoreSpi {

    private static final Map<String, Map<String, StoredEntry>> CONTAINERS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int ITERATIONS = 10000;

    private final String storeName;
    private Map<String, StoredEntry> entries;

    ContainerKeyStore(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) throws IOException {
        if (stream != null) {
            throw new IOException("key store " + storeName + " keeps its containers itself; load it with no stream");
        }
        entries = CONTAINERS.computeIfAbsent(storeName, name -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) throws IOException {
        throw new IOException("key store " + storeName + " keeps its containers itself; it is not written to a stream");
    }

    @Override
    public Key engineGetKey(String alias, char[] password) throws UnrecoverableKeyException {
        StoredEntry entry = entries.get(alias);
        return entry == null || entry.sealedKey == null ? null : unseal(entry.sealedKey, password);
    }

    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection)
            throws UnrecoverableEntryException {
        StoredEntry entry = entries.get(alias);
        if (entry == null) {
            return null;
        }
        if (entry.sealedKey == null) {
            return new KeyStore.TrustedCertificateEntry(entry.certificates[0]);
        }
        if (!(protection instanceof KeyStore.PasswordProtection)) {
            throw new UnrecoverableEntryException("a password is needed for the key entry " + alias);
        }
        char[] password = ((KeyStore.PasswordProtection) protection).getPassword();
        return new JCPPrivateKeyEntry(unseal(entry.sealedKey, password), entry.certificates);
    }

    @Override
    public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection)
            throws KeyStoreException {
        if (entry instanceof JCPPrivateKeyEntry) {
            char[] password = protection instanceof KeyStore.PasswordProtection
                    ? ((KeyStore.PasswordProtection) protection).getPassword()
                    : null;
            JCPPrivateKeyEntry keyEntry = (JCPPrivateKeyEntry) entry;
            engineSetKeyEntry(alias, keyEntry.getPrivateKey(), password, keyEntry.getCertificateChain());
        } else {
            super.engineSetEntry(alias, entry, protection);
        }
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
            throws KeyStoreException {
        if (!(key instanceof PrivateKey)) {
            throw new KeyStoreException("key store " + storeName + " keeps private keys only");
        }
        if (chain == null || chain.length == 0) {
            throw new KeyStoreException("a private key needs its certificate chain");
        }
        entries.put(alias, new StoredEntry(seal((PrivateKey) key, password), chain.clone()));
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("key store " + storeName + " takes keys as key objects with a password");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate certificate) throws KeyStoreException {
        StoredEntry existing = entries.get(alias);
        if (existing != null && existing.sealedKey != null) {
            throw new KeyStoreException("alias " + alias + " holds a key entry");
        }
        entries.put(alias, new StoredEntry(null, new Certificate[] {certificate}));
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        StoredEntry entry = entries.get(alias);
        return entry == null || entry.sealedKey == null ? null : entry.certificates.clone();
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        StoredEntry entry = entries.get(alias);
        return entry == null ? null : entry.certificates[0];
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        StoredEntry entry = entries.get(alias);
        return entry == null ? null : new Date(entry.created.getTime());
    }

    @Override
    public void engineDeleteEntry(String alias) {
        entries.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        synchronized (entries) {
            return Collections.enumeration(new ArrayList<>(entries.keySet()));
        }
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return entries.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return entries.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        StoredEntry entry = entries.get(alias);
        return entry != null && entry.sealedKey != null;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        StoredEntry entry = entries.get(alias);
        return entry != null && entry.sealedKey == null;
    }

    @Override
    public String engineGetCertificateAlias(Certificate certificate) {
        synchronized (entries) {
            for (Map.Entry<String, StoredEntry> entry : entries.entrySet()) {
                if (entry.getValue().certificates[0].equals(certificate)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    private static byte[] seal(PrivateKey key, char[] password) throws KeyStoreException {
        byte[] encoded = key.getEncoded();
        if (encoded == null) {
            throw new KeyStoreException("private key " + key.getAlgorithm() + " has no PKCS#8 encoding");
        }
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(salt);
        RANDOM.nextBytes(iv);
        try {
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, password, salt, iv).doFinal(encoded);
            return ByteBuffer.allocate(SALT_LENGTH + IV_LENGTH + sealed.length).put(salt).put(iv).put(sealed).array();
        } catch (GeneralSecurityException e) {
            throw new KeyStoreException("cannot protect the private key: " + e.getMessage(), e);
        }
    }

    private static PrivateKey unseal(byte[] sealedKey, char[] password) throws UnrecoverableKeyException {
        ByteBuffer buffer = ByteBuffer.wrap(sealedKey);
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        buffer.get(salt).get(iv);
        try {
            byte[] encoded = cipher(Cipher.DECRYPT_MODE, password, salt, iv)
                    .doFinal(sealedKey, SALT_LENGTH + IV_LENGTH, sealedKey.length - SALT_LENGTH - IV_LENGTH);
            PrivateKey key = BouncyCastleProvider.getPrivateKey(PrivateKeyInfo.getInstance(encoded));
            if (key == null) {
                throw new UnrecoverableKeyException("the key algorithm of the entry is not known");
            }
            return key;
        } catch (GeneralSecurityException | IOException e) {
            UnrecoverableKeyException failure = new UnrecoverableKeyException(
                    "cannot recover the private key (wrong password?): " + e.getMessage());
            failure.initCause(e);
            throw failure;
        }
    }

    private static Cipher cipher(int mode, char[] password, byte[] salt, byte[] iv) throws GeneralSecurityException {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new GOST3411_2012_256Digest());
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password == null ? new char[0] : password),
                salt, ITERATIONS);
        byte[] key = ((KeyParameter) generator.generateDerivedParameters(256)).getKey();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    private static final class StoredEntry {

        final byte[] sealedKey;
        final Certificate[] certificates;
        final Date created = new Date();

        StoredEntry(byte[] sealedKey, Certificate[] certificates) {
            this.sealedKey = sealedKey;
            this.certificates = certificates;
        }
    }
}
