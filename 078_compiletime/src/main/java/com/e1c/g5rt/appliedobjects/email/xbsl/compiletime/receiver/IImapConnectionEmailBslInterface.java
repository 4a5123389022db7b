package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

/**
 * Интерфейс, который должны реализовывать соединение с email.
 * @param <TConnEmail> – Тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionEmailHandle}.
 * @param <TFlag> – тип БСЛ-значения со встроенным типом исполнения {@link com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Type}.
 */
public interface IImapConnectionEmailBslInterface<TConnEmail, TFlag>
{
	/** ПолучитьUid(Соединение) */
	long getUid(TConnEmail connectionEmail);

	/** ПолучитьФлаги(Соединение) */
	IG5ReadableArray<TFlag> getFlags(TConnEmail connectionEmail);

	/** ВСтроку(Соединение) */
	String bslToString(TConnEmail connectionEmail);

}
