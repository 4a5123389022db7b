package com.e1c.g5rt.appliedobjects.email.runtime.common.email;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextPartG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * Данные текстовых частей письма.
 */
public final class G5EmailTextPart implements IG5TypeHolder {

	private final String text;
	private final String encoding;
	/**
	 * textKind may be null when the content type did not map to a known kind; originTextKind still
	 * holds the content type the kind was determined from.
	 */
	@Nullable
	private final EmailTextKindG5Enum textKind;
	private final String originTextKind;
	private final String transportEncoding;
	private final boolean errorsInParsing;

	/**
	 * Создание части текста письма.
	 * @param text Текст
	 * @param encoding Кодировка для текста
	 * @param originTextKind Контент-Тайп по которому было определено, что текст относится к такому
	 * виду
	 * @param textKind Тип текста
	 * @param transportEncoding кодирование для транспортировки; если <code>null</code>, то base64
	 * @param errorsInParsing признак "при парсинге возникли ошибки"
	 */
	public G5EmailTextPart(String text, String encoding, String originTextKind,
			@Nullable EmailTextKindG5Enum textKind, @Nullable String transportEncoding,
			boolean errorsInParsing) {
		this.text = text;
		this.encoding = encoding;
		this.textKind = textKind;
		this.originTextKind = originTextKind;
		// A null transport encoding is stored as "base64", so the getter never returns null.
		this.transportEncoding =
				(transportEncoding == null) ? "base64" : transportEncoding;
		this.errorsInParsing = errorsInParsing;
	}

	/**
	 * Текст.
	 * @return Текст
	 */
	public String getText() {
		return text;
	}

	/**
	 * Кодировка для текста.
	 * @return Кодировка для текста
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Тип текста.
	 * @return Тип текста
	 */
	public @Nullable EmailTextKindG5Enum getTextKind() {
		return textKind;
	}

	/**
	 * Контент-Тайп по которому было определено, что текст относится к такому виду.
	 * @return Контент-Тайп по которому было определено, что текст относится к такому виду
	 */
	public String getOriginTextKind() {
		return originTextKind;
	}

	/**
	 * Transfer encoding.
	 * @return transfer encoding
	 */
	public String getTransportEncoding() {
		return transportEncoding;
	}

	/**
	 * Признак ошибок при разборе.
	 * @return boolean
	 */
	public boolean isErrorsInParsing() {
		return errorsInParsing;
	}

	@Override
	public IG5Type getG5Type() {
		return EmailTextPartG5Type.INSTANCE;
	}

	@Override
	public String toString() {
		// The text alone is returned so the part can be used directly where a string is expected.
		return text;
	}

}
