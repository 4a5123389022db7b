package com.e1c.g5rt.appliedobjects.email.runtime.common;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.EmailUtilities;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;
import com.google.common.base.Strings;

import jakarta.mail.Address;
import jakarta.mail.internet.InternetAddress;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Представляет адрес электронной почты.
 */
public final class EmailAddress implements IG5TypeHolder {

	private static final String EMAIL_ADDRESS_RFC = "rfc822"; //$NON-NLS-1$
	private static final Pattern EMAIL_SEPARATOR_PATTERN = Pattern.compile("(.+)(\\s+)(.+)"); //$NON-NLS-1$

	private final String emailAddress;
	private final String displayName;

	/**
	 * Создает объект класса на основе адреса Jakarta.
	 * @param address адрес Jakarta.
	 * @return Объект содержащий адрес электронной почты.
	 */
	public static EmailAddress createFromJakarta(final Address address) {
		G5Preconditions.checkArgumentNotNull(address);

		// Only rfc822 addresses are cast to InternetAddress; any other type keeps its toString
		// form as the address.
		if (EMAIL_ADDRESS_RFC.equals(address.getType())) {
			final InternetAddress ia = (InternetAddress) address;
			// An empty personal part is treated as no display name, so getDisplayName returns null
			// instead of "".
			final boolean emptyName = G5Strings.isNullOrEmpty(ia.getPersonal());
			return emptyName ? new EmailAddress(ia.getAddress()) : new EmailAddress(ia.getAddress(), ia.getPersonal());
		} else {
			return new EmailAddress(address.toString());
		}
	}

	/**
	 * Преобразование представления адреса в формат строки с отображаемым именем.
	 *
	 * @param addressString строка в которой представлен адрес электронной почты.
	 * @return преобразованное представление адреса.
	 * @throws EmailException в случае ошибки преобразования адреса.
	 */
	public static EmailAddress parse(String addressString) throws EmailException {
		G5Preconditions.checkArgumentNotNull(addressString);

		// Encoded words are decoded before matching, so the display name and address are split on
		// the decoded text.
		addressString = EmailUtilities.decodeText(addressString);

		Matcher result = EMAIL_SEPARATOR_PATTERN.matcher(addressString);
		if (!result.matches() && (result.groupCount() > 2)) {
			if (addressString.startsWith("<") && addressString.endsWith(">")) //$NON-NLS-1$//$NON-NLS-2$
				return new EmailAddress(addressString.substring(1, addressString.length() - 1));
			else
				return new EmailAddress(addressString);
		}
		// The name is decoded a second time after trimming.
		String showingName = EmailUtilities.decodeText(result.group(1).trim());
		String email = result.group(3).trim();
		if (email.startsWith("<") && email.endsWith(">")) { //$NON-NLS-1$//$NON-NLS-2$
			email = email.substring(1, email.length() - 1);
		}

		return new EmailAddress(email, showingName);
	}

	/**
	 * Конструктор получения адреса электронной почты.
	 *
	 * @param address содержит адрес электронной почты.
	 */
	public EmailAddress(final String address) {
		G5Preconditions.checkArgumentNotNull(address);
		// Validation only requires exactly one '@' in a non-empty string; "@" on its own passes.
		validateEmailAddressString(address);

		this.emailAddress = address;
		this.displayName = null;
	}

	/**
	 * Конструктор получения адреса электронной почты.
	 *
	 * @param address   содержит адрес электронной почты.
	 * @param displayName отображаемое имя.
	 */
	public EmailAddress(final String address, final String displayName) {
		G5Preconditions.checkArgumentNotNull(address);
		G5Preconditions.checkArgumentNotNull(displayName);
		validateEmailAddressString(address);

		this.emailAddress = address;
		this.displayName = displayName;
	}

	/**
	 * Получение адреса электронной почты.
	 *
	 * @return Возвращает строку, представляющую адрес электронной почты.
	 */

	public String getAddress() {
		// Base64 MIME words are decoded on read, while the stored value stays encoded for toString
		// and getEncodedString.
		if (EmailUtilities.containsBase64MimeValue(emailAddress)) {
			return EmailUtilities.decodeText(emailAddress);
		} else {
			return emailAddress;
		}
	}

	/**
	 * Получение отображаемого имени.
	 *
	 * @return Возвращает отображаемое имя или null, если значение не задано.
	 */
	@Nullable
	public String getDisplayName() {
		if (EmailUtilities.containsBase64MimeValue(displayName)) {
			return EmailUtilities.decodeText(displayName);
		} else {
			return displayName;
		}
	}

	@Override
	public String toString() {
		return Strings.isNullOrEmpty(displayName)
				? String.format("<%s>",  emailAddress) //$NON-NLS-1$
				: String.format("%s <%s>", displayName, emailAddress); //$NON-NLS-1$
	}

	/**
	 * The display name is B-encoded in the given charset; the address itself is written unchanged.
	 */
	public String getEncodedString(String headersCharset) throws EmailException {
		return Strings.isNullOrEmpty(displayName)
				? String.format("<%s>",  emailAddress) //$NON-NLS-1$
				: String.format("%s <%s>", EmailUtilities.encodeText(displayName, headersCharset, "B"), emailAddress); //$NON-NLS-1$
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof EmailAddress)) {
			return false;
		}

		return emailAddress.equalsIgnoreCase(((EmailAddress) obj).emailAddress);
	}

	@Override
	public int hashCode() {
		// Lower-casing keeps the hash consistent with the case-insensitive equals.
		return emailAddress.toLowerCase().hashCode();
	}

	private static void validateEmailAddressString(final String address) {
		if (address.isEmpty())
			throw new EmailAddressException(EmailAddressException.Reason.INVALID_EMAIL_EXCEPTION, address);
		int index = address.indexOf( '@');
		if (index == -1)
			throw new EmailAddressException(EmailAddressException.Reason.INVALID_EMAIL_EXCEPTION, address);
		if (address.indexOf('@', index + 1) > -1)
			throw new EmailAddressException(EmailAddressException.Reason.INVALID_EMAIL_EXCEPTION, address);
	}

	/* (non-Javadoc)
	 * @see com.e1c.g5rt.types.vals.IG5TypeHolder#getG5Type()
	 */
	@Nonnull
	@Override
	public IG5Type getG5Type() {
		return EmailAddressG5Type.INSTANCE;
	}
}
