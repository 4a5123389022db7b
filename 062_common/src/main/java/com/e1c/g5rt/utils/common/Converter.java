package com.e1c.g5rt.utils.common;

import com.e1c.g5rt.bytes.ByteString;
import com.github.f4b6a3.uuid.UuidCreator;
import com.github.f4b6a3.uuid.codec.base.Base32Codec;
import com.github.f4b6a3.uuid.exception.UuidCodecException;
import com.google.common.base.Preconditions;

import java.net.IDN;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * <h2>Преобразователь типов</h2>
 *
 * @see G5Strings
 */
public final class Converter
{
	/**
	 * Получить массив байт, соответствующий идентификатору.
	 *
	 * @param uuid Исходный идентификатор.
	 * @return Массив с 16 байтами исходного идентификатора.
	 */
	public static byte[] uuidToBytes(UUID uuid)
	{
		return UuidCreator.toBytes(uuid);
	}

	/**
	 * Преобразовать массив из 16 байтов в формате BigEndianness в идентификатор.
	 *
	 * @param bytes Массив с 16 байтами.
	 * @return Идентификатор.
	 */
	public static UUID bytesToUUID(byte[] bytes)
	{
		return UuidCreator.fromBytes(bytes);
	}

	/**
	 * Преобразовать массив из 16 байтов в формате BigEndianness в идентификатор.
	 *
	 * @param bytes Массив с 16 байтами.
	 * @return Идентификатор.
	 */
	public static UUID bytesToUUID(ByteString bytes)
	{
		// Passes the underlying array without copying, which relies on bytesToUUID only reading
		// it.
		return bytesToUUID(bytes.asUnsafeByteArray());
	}

	/**
	 * Преобразование UUID в короткую строку кодировки base32 без потерь.
	 *
	 * @param uuid Исходный идентификатор.
	 * @return Короткая версия UUID.
	 */
	public static String uuidToShortUuid(UUID uuid)
	{
		G5Preconditions.checkArgumentNotNull(uuid);
		return Base32Codec.INSTANCE.encode(uuid);
	}

	/**
	 * Обратное преобразование из короткой строки base32 в UUID.
	 *
	 * @param shortUuid Идентификатор.
	 * @return Реальный UUID.
	 */
	public static UUID shortUuidToUuid(String shortUuid)
	{
		// Length is checked before decoding so a wrong-length string fails with a clear message
		// rather than a codec error.
		if (shortUuid.length() != Base32Codec.INSTANCE.getBase().getLength())
		{
			throw new IllegalArgumentException("Incorrect short uuid (base32)");
		}

		try
		{
			return Base32Codec.INSTANCE.decode(shortUuid);
		}
		catch (UuidCodecException exception)
		{
			// Codec failures are rethrown as IllegalArgumentException so callers handle a single
			// exception type for bad input.
			throw new IllegalArgumentException(exception);
		}
	}

	/**
	 * Кодировка URL.
	 *
	 * @param target Исходный текст (кодируется в UTF-8).
	 * @return Результат в виде текста.
	 */
	public static String urlEncode(String target)
	{
		// URLEncoder produces form encoding, so spaces become '+', not %20.
		return URLEncoder.encode(target, StandardCharsets.UTF_8);
	}

	/**
	 * Декодировка URL.
	 *
	 * @param encodedTarget Исходный текст декодирован в UTF-8.
	 * @return Результат в виде текста.
	 */
	public static String urlDecode(String encodedTarget)
	{
		return URLDecoder.decode(encodedTarget, StandardCharsets.UTF_8);
	}

	/**
	 * IDNA кодирование (IDN).
	 *
	 * @param plainDN Исходное доменное имя с UTF-8 символами.
	 * @return Результат кодирования.
	 */
	public static String idnEncode(String plainDN)
	{
		return IDN.toASCII(plainDN);
	}

	/**
	 * IDNA декодирование (IDN).
	 *
	 * @param encodedDN Исходное доменное имя в IDNA-представлении.
	 * @return Результат распаковки.
	 */
	public static String idnDecode(String encodedDN)
	{
		return IDN.toUnicode(encodedDN);
	}

	// Разбор UUID из 32 шестнадцатеричных символов без дефисов
	public static UUID parseNormalizedId(String presentation)
	{
		// Dashes are inserted at 8, 13, 18, 23 of the growing string, giving the 8-4-4-4-12
		// layout, e.g. 32 hex chars become 36 chars.
		Preconditions.checkArgument(presentation.length() == 32, "not a valid UUID");

		// Non-hex characters make UUID.fromString throw IllegalArgumentException.
		return UUID.fromString(new StringBuilder(presentation)
												  .insert(8, '-')
												  .insert(13, '-')
												  .insert(18, '-')
												  .insert(23, '-')
												  .toString());
	}

	/**
	 * Класс не может быть инстанцирован.
	 */
	private Converter()
	{
	}
}
