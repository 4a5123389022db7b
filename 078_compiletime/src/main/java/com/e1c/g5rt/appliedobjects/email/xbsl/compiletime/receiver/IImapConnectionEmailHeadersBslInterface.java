package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

/**
 * Интерфейс, который должны реализовывать соединение с заголовками email.
 * @param <TConnHeaders> – Тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHeadersHandle}.
 * @param <TFlag> – тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type}.
 */
public interface IImapConnectionEmailHeadersBslInterface<TConnHeaders, TFlag>
{
	/** ПолучитьUid(Соединение) */
	long getUid(TConnHeaders connectionHeaders);

	/** ПолучитьФлаги(Соединение) */
	IG5ReadableArray<TFlag> getFlags(TConnHeaders connectionHeaders);

	/** ВСтроку(Соединение) */
	String bslToString(TConnHeaders connectionHeaders);

}
