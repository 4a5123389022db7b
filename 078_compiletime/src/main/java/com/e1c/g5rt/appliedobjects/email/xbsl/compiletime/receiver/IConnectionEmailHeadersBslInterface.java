package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

/**
 * Интерфейс, который должны реализовывать подключение к заголовкам email.
 * @param <TConnHeaders> – Тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHeadersHandle}.
 * @param <THeaders> – тип БСЛ-значения заголовков письма со встроенным типом исполнения.
 */
public interface IConnectionEmailHeadersBslInterface<TConnHeaders, THeaders>
{
	/** ПолучитьИндекс(Заголовки) */
	int getIndex(TConnHeaders connectionHeaders);

	/** ПолучитьЗаголовки(Заголовки) */
	THeaders getHeaders(TConnHeaders connectionHeaders);

	/** ВСтроку(Заголовки) */
	String bslToString(TConnHeaders connectionHeaders);

}
