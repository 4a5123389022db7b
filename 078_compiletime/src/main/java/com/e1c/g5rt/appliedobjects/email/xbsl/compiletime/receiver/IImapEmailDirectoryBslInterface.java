package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapDirectoryOpenModeG5Enum;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

/**
 * Интерфейс, который должны реализовывать каталоги с письмами IMAP.
 * @param <TDir> – Тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.ImapEmailDirectoryHandle}.
 * @param <TEmail> – тип БСЛ-значения со встроенным типом исполнения, реализующим результат
 * {@link #getEmails(Object)}.
 * @param <TEmailHeaders> – тип БСЛ-значения со встроенным типом исполнения, реализующим результат
 * {@link #getEmailHeaders(Object)}.
 * @param <TFlag> – тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type}.
 * @param <TNonConnectionEmail> – тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.internal.Email}.
 */
public interface IImapEmailDirectoryBslInterface<TDir, TEmail, TEmailHeaders, TFlag, TNonConnectionEmail>
{
	/** ПолучитьРазделитель(Каталог) */
	String getSeparator(TDir directory);

	/** ПолучитьИмя(Каталог) */
	String getName(TDir directory);

	/** ПолучитьПуть(Каталог) */
	String getPath(TDir directory);

	/** ПолучитьРодительскийКаталог(Каталог) */
	TDir getParentDirectory(TDir directory);

	/** Открыть(Каталог, РежимОткрытия) */
	TDir open(TDir directory, ImapDirectoryOpenModeG5Enum openMode, IBslProcess bslProcess);

	/** Закрыть(Каталог) */
	void close(TDir directory, IBslProcess bslProcess);

	/** ПолучитьКаталог(Каталог, Имя) */
	TDir getChildDirectory(TDir directory, Object name);

	/** Подкаталоги(Каталог, Рекурсивно) */
	IG5ReadableArray<TDir> subdirectories(TDir directory, boolean recursive);

	/** Существует(Каталог) */
	boolean exists(TDir directory);

	/** ПолучитьОткрыт(Каталог) */
	boolean opened(TDir directory);

	/** ПолучитьРежимОткрытия(Каталог) */
	ImapDirectoryOpenModeG5Enum openMode(TDir directory);

	/** ПолучитьМожетСодержатьКаталоги(Каталог) */
	boolean canContainDirectories(TDir directory);

	/** ПолучитьМожетСодержатьПисьма(Каталог) */
	boolean canContainEmails(TDir directory);

	/** СоздатьДляПисем(Каталог) */
	boolean createForEmails(TDir directory);

	/** СоздатьДляКаталогов(Каталог) */
	boolean createForDirectories(TDir directory);

	/** Переименовать(Каталог, НовоеИмя) */
	boolean renameTo(TDir directory, String newName);

	/** Удалить(Каталог) */
	void delete(TDir directory);

	/** ПолучитьКоличествоПисем(Каталог) */
	int emailCount(TDir directory);

	/** ПолучитьКоличествоНовыхПисем(Каталог) */
	int newEmailCount(TDir directory);

	/** ПолучитьКоличествоНепрочитанныхПисем(Каталог) */
	int unreadEmailCount(TDir directory);

	/** ПолучитьПисьма(Каталог, Начиная, Количество) */
	IG5ReadableArray<TEmail> getEmails(TDir directory, int start, int count);

	/** ПолучитьПисьма(Каталог, Индексы) */
	IG5ReadableArray<TEmail> getEmails(TDir directory, IG5ReadableArray<BigDecimal> indexes);

	/** ПолучитьПисьма(Каталог) */
	IG5ReadableArray<TEmail> getEmails(TDir directory);

	/** ПолучитьПисьмо(Каталог, Индекс) */
	TEmail getEmail(TDir directory, int index);

	/** ПолучитьНепрочитанныеПисьма(Каталог) */
	IG5ReadableArray<TEmail> getUnreadEmails(TDir directory);

	/** НайтиПисьмоПоUid(Каталог, Uid) */
	TEmail findEmailByUid(TDir directory, long uid);

	/** НайтиПисьмаПоUid(Каталог, Uids) */
	Object findEmailsByUid(TDir directory, IG5ReadableArray<BigDecimal> uids);

	/** ПолучитьЗаголовкиПисем(Каталог, Начиная, Количество) */
	IG5ReadableArray<TEmailHeaders> getEmailHeaders(TDir directory, int start, int count);

	/** ПолучитьЗаголовкиПисем(Каталог, Индексы) */
	IG5ReadableArray<TEmailHeaders> getEmailHeaders(TDir directory, IG5ReadableArray<BigDecimal> indexes);

	/** ПолучитьЗаголовкиПисем(Каталог) */
	IG5ReadableArray<TEmailHeaders> getEmailHeaders(TDir directory);

	/** ПолучитьЗаголовкиНепрочитанныхПисем(Каталог) */
	IG5ReadableArray<TEmailHeaders> getUnreadEmailsHeaders(TDir directory);

	/** НайтиЗаголовкиПисьмаПоUid(Каталог, Uid) */
	TEmailHeaders findEmailHeadersByUid(TDir directory, long uid);

	/** НайтиЗаголовкиПисемПоUid(Каталог, Uids) */
	Object findEmailsHeadersByUid(TDir directory, IG5ReadableArray<BigDecimal> uids);

	/** ПометитьНаУдалениеПоИндексам(Каталог, Индексы, Значение) */
	void markForDeletionByIndexes(TDir directory, IG5ReadableArray<BigDecimal> indexes, boolean value);

	/** ПометитьНаУдалениеПоUid(Каталог, Uids, Значение) */
	void markForDeletionByUid(TDir directory, IG5ReadableArray<BigDecimal> uids, boolean value);

	/** УстановитьФлагиПоИндексам(Каталог, Индексы, Флаги, Значение) */
	void setFlagsByIndexes(TDir directory, IG5ReadableArray<BigDecimal> indexes, IG5ReadableArray<TFlag> flags, boolean value);

	/** УстановитьФлагиПоUid(Каталог, Uids, Флаги, Значение) */
	void setFlagsByUid(TDir directory, IG5ReadableArray<BigDecimal> uids, IG5ReadableArray<TFlag> flags, boolean value);

	/** КопироватьПисьма(Каталог, Индексы, ЦелевойКаталог) */
	void copyEmails(TDir directory, IG5ReadableArray<BigDecimal> indexes, TDir targetDirectory);

	/** УдалитьПомеченныеНаУдаление(Каталог) */
	void expungeDeleted(TDir directory);

	/** ПереместитьПисьма(Каталог, Индексы, ЦелевойКаталог) */
	void moveEmails(TDir directory, IG5ReadableArray<BigDecimal> indexes, TDir targetDirectory);

	/** ДобавитьПисьма(Каталог, Письма) */
	void addEmails(TDir directory, IG5ReadableArray<TNonConnectionEmail> emails);

	/** ПолучитьUidValidity(Каталог) */
	long getUidValidity(TDir directory);

	/** ВСтроку(Каталог) */
	String toString(TDir directory);

}
