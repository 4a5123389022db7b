package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

/**
 * Интерфейс, который должны реализовывать подключение к email.
 * @param <TConnEmail> – Тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHandle}.
 * @param <TEmail> – тип БСЛ-значения письма со встроенным типом исполнения.
 */
public interface IConnectionEmailBslInterface<TConnEmail, TEmail>
{
	/** ПолучитьИндекс(Соединение) */
	int getIndex(TConnEmail connectionEmail);

	/** ПолучитьEmail(Соединение) */
	TEmail getEmail(TConnEmail connectionEmail);

	/** ПолучитьПометкуНаУдаление(Соединение) */
	boolean getForDeletion(TConnEmail connectionEmail);

	/** ВСтроку(Соединение) */
	String bslToString(TConnEmail connectionEmail);

}
