package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

/**
 * Интерфейс, который должны реализовывать параметры подключения к IMAP серверу.
 * @param <TParameters> – Тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionParametersHandle}.
 * @param <TSecureConnectionParams> – Тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.sender.SecureConnectionParamsHandle}.
 */
public interface IImapConnectionParametersBslInterface<TParameters, TSecureConnectionParams>
{
	/** Конструктор(Сервер, Порт, Безопасность, Аутентификация) */
	TParameters constructor(String server, int port, Object security, Object authentication);

	/** ПолучитьПараметрыБезопасности(Параметры) */
	TSecureConnectionParams getSecurityParameters(TParameters parameters);

	/** УстановитьПараметрыБезопасности(Параметры, Значение) */
	void setSecurityParameters(TParameters parameters, TSecureConnectionParams value);

}
