package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

/**
 * Интерфейс, который должны реализовывать подключения к POP3 серверу.
 * @param <TPop3> – тип БСЛ-значения со встроенным типом исполнения, реализующим в том числе
 * интерфейс {@link com.e1c.g5rt.xbsl.lang.prelude.IClosable}.
 * @param <TEmail> – тип БСЛ-значения со встроенным типом исполнения, реализующим результаты
 * {@link #getEmail(Object,int)},
 * {@link #getEmails(Object,int,int)},
 * {@link #getEmails(Object,IG5ReadableArray)},
 * {@link #getEmails(Object)}.
 */
public interface IPop3ConnectionBslInterface<TPop3, TEmail, TEmailHeaders>
{
	/** Конструктор(Параметры, ОчищатьПриЗакрытии) */
	TPop3 constructor(Object parameters, boolean cleanOnDirectoryClosing, IBslProcess bslProcess);

	/** ПолучитьОчищатьПриЗакрытии(Подключение) */
	boolean getCleanOnDirectoryClosing(TPop3 connection);

	/** Подключено(Подключение) */
	boolean connected(TPop3 connection);

	/** ПолучитьКоличествоПисем(Подключение) */
	int emailCount(TPop3 connection);

	/** ПолучитьПисьмо(Подключение, Индекс) */
	TEmail getEmail(TPop3 connection, int index);

	/** ПолучитьПисьма(Подключение, Начиная, Количество) */
	IG5ReadableArray<TEmail> getEmails(TPop3 connection, int start, int count);

	/** ПолучитьПисьма(Подключение, Индексы) */
	IG5ReadableArray<TEmail> getEmails(TPop3 connection, IG5ReadableArray<BigDecimal> indexes);

	/** ПолучитьПисьма(Подключение) */
	IG5ReadableArray<TEmail> getEmails(TPop3 connection);

	/** ПолучитьЗаголовкиПисем(Подключение, Начиная, Количество) */
	IG5ReadableArray<TEmailHeaders> getEmailHeaders(TPop3 connection, int start, int count);

	/** ПолучитьЗаголовкиПисем(Подключение, Индексы) */
	IG5ReadableArray<TEmailHeaders> getEmailHeaders(TPop3 connection, IG5ReadableArray<BigDecimal> indexes);

	/** ПолучитьЗаголовкиПисем(Подключение) */
	IG5ReadableArray<TEmailHeaders> getEmailHeaders(TPop3 connection);

	/** ПометитьНаУдаление(Подключение, Индексы, Значение) */
	void markForDeletion(TPop3 connection, IG5ReadableArray<BigDecimal> indexes, boolean value);

	/** Закрыть(Подключение) */
	void close(TPop3 connection, IBslProcess bslProcess);

}
