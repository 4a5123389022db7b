package com.e1c.g5rt.appliedobjects.email.runtime.common;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.EmailConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.IMessageList;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;

import org.threeten.bp.Duration;

/**
 * Базовый класс, содержащий набор параметров для подключения к почтовому серверу.
 */
public class BaseMailConnectionParameters implements IG5TypeHolder {

	/**
	 * SSL and STARTTLS are both on by default, so a fresh parameter object never falls back to a
	 * plain connection unless a caller turns them off.
	 */
	public static final boolean DEFAULT_USESSL = true;
	public static final boolean DEFAULT_ALLOWSTARTTLS = true;
	/** Таймаут по умолчанию для установки соединения с почтовым сервером */
	private static final Duration DEFAULT_CONNECTIONTIMEOUT = Duration.ofSeconds(30);
	/** Таймаут по умолчанию для чтения/записи на уже установленном соединении */
	private static final Duration DEFAULT_DATATRANSFERTIMEOUT = Duration.ofSeconds(300);

	/**
	 * Null until setServer is called; the setter rejects null and blank values, but nothing forces
	 * it to be called.
	 */
	protected String server;
	/**
	 * Null means no port was chosen, so that the connecting code can pick a protocol default.
	 */
	@Nullable
	protected Integer port = null;
	@Nullable
	protected EmailAuthentication authentication;
	protected boolean useSSL = DEFAULT_USESSL;
	protected boolean allowSTARTTLS = DEFAULT_ALLOWSTARTTLS;
	protected Duration connectionTimeout = DEFAULT_CONNECTIONTIMEOUT;
	protected Duration dataTransferTimeout = DEFAULT_DATATRANSFERTIMEOUT;

	/**
	 * Получает почтовый сервер для подключения
	 *
	 * @return Имя или адрес почтового сервера
	 */
	public String getServer() {
		return server;
	}

	/**
	 * Устанавливает имя сервера.
	 *
	 * @param server Имя или адрес почтового сервера
	 * @return this
	 */
	public BaseMailConnectionParameters setServer(final String server) {
		// A blank host such as "  " is rejected the same way as null or empty.
		if (G5Strings.isNullOrBlank(server)) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.error_empty_host());
		}
		this.server = server;
		return this;
	}

	/**
	 * @return the port
	 */
	public Integer getPort() {
		return port;
	}

	/**
	 * @param port the port to set
	 * @return this
	 */
	public BaseMailConnectionParameters setPort(final Integer port) {
		// Null is rejected here, even though the field itself starts out null.
		G5Preconditions.checkArgumentNotNull(port);
		// Both ends are inclusive, so 0 and 65535 are accepted and -1 or 65536 are rejected.
		if (port < 0 || port > 65535) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.error_invalid_port_value(port));
		}
		this.port = port;
		return this;
	}

	/**
	 * Получает реквизиты доступа к почтовому серверу.
	 *
	 * @return the authentication Может вернуть нулевое значение.
	 * @see EmailAuthentication
	 */
	@Nullable
	public EmailAuthentication getAuthentication() {
		return authentication;
	}

	/**
	 * Устанавливает реквизиты доступа к почтовому серверу.
	 *
	 * @param authentication Учетные данные для аутентификации. Может быть нулевым.
	 * @return this
	 */
	public BaseMailConnectionParameters setAuthentication(@Nullable final EmailAuthentication authentication) {
		this.authentication = authentication;
		return this;
	}

	/**
	 * При значении <code>true</code>, используется протокол SSL для подключения;
	 * при значении <code>false</code> используется незащищённое соединение.
	 *
	 * @return the useSSL
	 */
	public boolean getUseSSL() {
		return useSSL;
	}

	/**
	 * Устанавливает поддержку защищённого соединения с помощью SSL.
	 *
	 * @param useSSL <code>true</code> - для защищённого соединения; <code>false</code> - соединение без защиты.
	 * @return this
	 */
	public BaseMailConnectionParameters setUseSSL(final boolean useSSL) {
		this.useSSL = useSSL;
		return this;
	}

	/**
	 * Получает возможность использовать команду STARTTLS.
	 *
	 * @return <code>true</code>, если STARTTLS разрешена; <code>false</code> в противном случае.
	 */
	public boolean getAllowSTARTTLS() {
		return allowSTARTTLS;
	}

	/**
	 * Устанавливает возможность использовать команду STARTTLS.
	 *
	 * @param allowSTARTTLS значение по умолчанию <code>true</code>; <code>false</code> - для запрета STARTTLS.
	 * @return this
	 */
	public BaseMailConnectionParameters setAllowSTARTTLS(final boolean allowSTARTTLS) {
		this.allowSTARTTLS = allowSTARTTLS;
		return this;
	}

	/**
	 * Возвращает таймаут на установку соединения с сервером.
	 *
	 * @return the connect timeout
	 */
	public Duration getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * Устанавливает таймаут на установление соединения с сервером.
	 *
	 * @param timeout время таймаута
	 * @return this
	 */
	public BaseMailConnectionParameters setConnectionTimeout(final Duration timeout) {
		// Zero passes this check; only negative durations are rejected.
		if (timeout.isNegative()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.error_negative_timeout());
		}
		this.connectionTimeout = timeout;
		return this;
	}

	/**
	 * Получает время таймаута при отправке и получении данных.
	 *
	 * @return таймаут передачи данных
	 */
	public Duration getDataTransferTimeout() {
		return dataTransferTimeout;
	}

	/**
	 * Устанавливает таймаут на отправку и получение данных.
	 *
	 * @param timeout время таймаута
	 * @return this
	 */
	public BaseMailConnectionParameters setDataTransferTimeout(final Duration timeout) {
		// Same rule as the connection timeout: zero is allowed and negative values throw.
		if (timeout.isNegative()) {
			throw new IllegalArgumentG5Exception(IMessageList.Messages.error_negative_timeout());
		}
		this.dataTransferTimeout = timeout;
		return this;
	}

	@Override
	public IG5Type getG5Type() {
		return EmailConnectionParametersG5Type.INSTANCE;
	}


}
