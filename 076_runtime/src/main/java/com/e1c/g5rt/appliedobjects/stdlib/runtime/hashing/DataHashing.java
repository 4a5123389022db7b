package com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoException;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

/**
 * Incremental hash over runtime values: every append feeds one MessageDigest. It holds mutable
 * digest state, so one instance must not be shared between threads.
 */
public final class DataHashing implements IG5TypeHolder {

    /**
     * Разделитель для ключ/значения при вычислении хеша для объектов типа Map.
     */
    private static final String KEY_VALUE_SEPARATOR = ":";

    /**
     * Дайджест, для которого происходит подсчет хеша.
     */
    private final MessageDigest digest;

    /**
     * Конструктор хеширования данных с автоматическим выбором криптопровайдера.
     *
     * @param algorithm алгоритм хеширования
     */
    public DataHashing(HashAlgorithmG5Enum algorithm) {
        this.digest = constructDigest(algorithm);
    }

    /**
     * Конструктор хеширования данных с явным указанием криптопровайдера.
     *
     * @param algorithm алгоритм хеширования
     * @param provider криптопровайдер
     */
    public DataHashing(HashAlgorithmG5Enum algorithm, CryptoProvider provider) {
        // A null provider is rejected before any digest lookup.
        this.digest = constructDigest(algorithm,
                G5Preconditions.checkArgumentNotNull(provider, "provider must be not null"));
    }

    /**
     * Вычисление хеша для объекта <code>data</code>.
     *
     * @param data      данные, для которых производится подсчет хеша
     * @param algorithm алгоритм хеширования
     * @return вычисленный хеш
     */
    public static byte[] hash(Object data, HashAlgorithmG5Enum algorithm) {
        // The provider is chosen automatically; see constructDigest.
        DataHashing dataHashing = new DataHashing(algorithm);
        dataHashing.append(data);
        return dataHashing.getResult();
    }

    /**
     * Вычисление хеша для строки <code>data</code>.
     *
     * @param data      данные, для которых производится подсчет хеша
     * @param algorithm алгоритм хеширования
     * @param charset   кодировка данных
     * @return вычисленный хеш
     */
    public static byte[] hash(String data, HashAlgorithmG5Enum algorithm, Charset charset) {
        DataHashing dataHashing = new DataHashing(algorithm);
        // The string goes in as raw charset bytes, bypassing the typed path that append(Object)
        // takes for a String.
        dataHashing.append(data.getBytes(charset));
        return dataHashing.getResult();
    }

    /**
     * Вычисление хеша для объекта <code>data</code>.
     *
     * @param data     данные, для которых производится подсчет хеша
     * @param algorithm алгоритм хеширования
     * @param provider криптопровайдер
     * @return вычисленный хеш
     */
    public static byte[] hash(Object data, HashAlgorithmG5Enum algorithm, CryptoProvider provider) {
        DataHashing dataHashing = new DataHashing(algorithm, provider);
        dataHashing.append(data);
        return dataHashing.getResult();
    }

    /**
     * Вычисление хеша для строки <code>data</code>.
     *
     * @param data     данные, для которых производится подсчет хеша
     * @param algorithm алгоритм хеширования
     * @param provider криптопровайдер
     * @param charset  кодировка данных
     * @return вычисленный хеш
     */
    public static byte[] hash(String data, HashAlgorithmG5Enum algorithm, CryptoProvider provider, Charset charset) {
        DataHashing dataHashing = new DataHashing(algorithm, provider);
        dataHashing.append(data.getBytes(charset));
        return dataHashing.getResult();
    }

    /**
     * Добавление объекта в хеширование.
     * Если объект не имеет стандартной реализации, будет выброшено исключение {@link DataHashingException}.
     *
     * @param data присоединяемые данные
     * @return ссылка на данный объект
     */
    public DataHashing append(Object data) {
        // Collections and maps are walked recursively behind a type prefix, streams are read to
        // end, and anything else must be a supported scalar.
        if (DataHashingHelper.isCollectionType(data)) {
            addCollection((IG5ReadableCollection<?>) data);
        } else if (DataHashingHelper.isMapType(data)) {
            addMap((IG5ReadableMap<?, ?>) data);
        } else if (data instanceof G5ReadableStream) {
            addStream((G5ReadableStream) data);
        } else {
            addData(data);
        }
        return this;
    }

    /**
     * Добавление строки в хеширование.
     *
     * @param data    присоединяемые данные
     * @param charset кодировка данных
     * @return ссылка на данный объект
     */
    public DataHashing append(String data, Charset charset) {
        addBytes(data.getBytes(charset));
        return this;
    }

    /**
     * Получение вычисленного хеша.
     *
     * @return вычисленный хеш
     */
    public byte[] getResult() {
        // MessageDigest resets after digest, so a later call hashes only what was appended after
        // this one.
        return digest.digest();
    }

    /**
     * Метод для получения типа, связанного с классом хеширования данных.
     *
     * @return тип
     */
    @Override
    public @Nonnull IG5Type getG5Type() {
        return DataHashingG5Type.INSTANCE;
    }

    /**
     * Добавление потока данных в хеширование.
     *
     * @param stream поток данных, из которого произойдет получение данных для хеширования
     */
    private void addStream(G5ReadableStream stream) {
        byte[] buffer = new byte[1024];
        int len = stream.read(buffer);
        while (len != -1) {
            digest.update(buffer, 0, len);
            len = stream.read(buffer);
        }
    }

    /**
     * Добавление массива байт в хеширование.
     *
     * @param data данные
     */
    private void addBytes(byte[] data) {
        digest.update(data);
    }

    /**
     * Добавление префикса для данных, указывающего тип.
     */
    private void addPrefix(String prefix) {
        // An empty prefix adds no bytes.
        if (!prefix.isEmpty()) {
            addBytes(prefix.getBytes(DataHashingHelper.DEFAULT_CHARSET));
        }
    }

    /**
     * Добавление примитивных данных в хеширование.
     *
     * @param data объект, предусмотренный для добавления в хеширование.
     */
    private void addData(Object data) {
        DataHashingInfo dataHashingInfo = DataHashingHelper.getDataHashingInfoForData(data);
        // Unsupported data throws, but bytes appended earlier stay in the digest.
        if (dataHashingInfo == DataHashingInfo.EMPTY) {
            String typeName = DataHashingHelper.getTypeNameByData(data);
            String errorMessage = IMessageList.MESSAGES.type__0__is_not_supported_hashing(typeName);
            throw new DataHashingException(errorMessage);
        }
        addPrefix(dataHashingInfo.prefix);
        addBytes(dataHashingInfo.binaryData);
    }

    /**
     * Добавление объекта коллекций в хеширование.
     *
     * @param data объект коллекции
     */
    private void addCollection(IG5ReadableCollection<?> data) {
        Stream<?> dataStream;
        String prefix = DataHashingHelper.getCollectionTypePrefixByData(data);
        addPrefix(prefix);
        Collection<?> collection = data.asCollection();
        // Arrays hash in their own order; sets are sorted first so the result does not depend on
        // iteration order.
        if (data instanceof G5ReadableArray) {
            collection.forEach(this::append);
        } else if (data instanceof G5ReadableSet) {
            dataStream = StreamSupport.stream(collection);
            dataStream.sorted(DataComparing::compare).forEach(this::append);
        } else {
            // Any other collection kind is rejected.
            throw new IllegalStateException();
        }
    }

    /**
     * Добавление объекта отображения в хеширование.
     *
     * @param data объект отображения
     */
    private void addMap(IG5ReadableMap<?, ?> data) {
        String prefix = DataHashingHelper.getCollectionTypePrefixByData(data);
        addPrefix(prefix);
        Stream<? extends Map.Entry<?, ?>> dataStream = StreamSupport.stream(data.asMap().entrySet());
        // Entries are sorted; each adds key, separator, then value, all through append, so the
        // separator is hashed as a string value.
        dataStream.sorted(DataComparing::compare)
                .forEach(entry -> {
                    append(entry.getKey());
                    append(KEY_VALUE_SEPARATOR);
                    append(entry.getValue());
                });
    }

    @Nonnull
    static MessageDigest constructDigest(HashAlgorithmG5Enum algorithm) {
        try {
            CryptoProvider provider = null;
            // For GOST algorithms JCSP, JCP and BC are tried in that order and the first provider
            // found wins; if none is found, the default lookup by name is used.
            if (algorithm == HashAlgorithmG5Enum.GOST3411_2012_256
                    || algorithm == HashAlgorithmG5Enum.GOST3411_2012_512) {
                // алгоритм можно получить из JCSP, JCP или BC
                List<String> providerNameList = Arrays.asList("JCSP", "JCP", "BC");
                for (String providerName : providerNameList) {
                    if (provider == null) {
                        provider = CryptoManager.getInstance().getProvider(providerName, false);
                    }
                }
            }
            return provider == null
                    ? MessageDigest.getInstance(algorithm.getNameForDigest())
                    : MessageDigest.getInstance(provider.getDigestAlgorithmName(algorithm), provider.getProvider());
        } catch (NoSuchAlgorithmException ex) {
            // The error names only the algorithm, since no provider was requested.
            String msg = IMessageList.MESSAGES.algorithm__0__is_not_found_for_security_provider(
                    algorithm.getNameForDigest());
            throw new CryptoException(msg, ex);
        }
    }

    @Nonnull
    static MessageDigest constructDigest(HashAlgorithmG5Enum algorithm, CryptoProvider provider) {
        try {
            return MessageDigest.getInstance(provider.getDigestAlgorithmName(algorithm), provider.getProvider());
        } catch (NoSuchAlgorithmException | IllegalArgumentException ex) {
            String msg = IMessageList.MESSAGES.algorithm__0__is_not_found_for_security_provider__1__or_provider_is_missing(
                    algorithm.getNameForDigest(), provider.getProvider().getName());
            throw new CryptoException(msg, ex);
        }
    }
}
