package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс, который должны реализовывать подключения к IMAP серверу.
 * @param <TImap> – тип БСЛ-значения со встроенным типом исполнения, реализующим в том числе
 * интерфейс {@link com.e1c.g5rt.xbsl.lang.prelude.IClosable}.
 * @param <TImapDirectory> – тип БСЛ-значения каталога IMAP со встроенным типом исполнения.
 */
public interface IImapConnectionBslInterface<TImap, TImapDirectory>
{
	/** Конструктор(Параметры, ОчищатьПриЗакрытииКаталога = Истина) */
	TImap constructor(Object parameters, boolean cleanOnDirectoryClosing, IBslProcess bslProcess);

	/** ПолучитьОчищатьПриЗакрытииКаталога(Подключение) */
	boolean getCleanOnDirectoryClosing(TImap connection);

	/** Подключено(Подключение) */
	boolean connected(TImap connection);

	/** ПолучитьКаталог(Подключение, Имя) */
	TImapDirectory getDirectory(TImap connection, Object name);

	/** ПолучитьКаталогПоУмолчанию(Подключение) */
	TImapDirectory getDefaultDirectory(TImap connection);

	/** Закрыть(Подключение) */
	void close(TImap connection, IBslProcess bslProcess);

}
