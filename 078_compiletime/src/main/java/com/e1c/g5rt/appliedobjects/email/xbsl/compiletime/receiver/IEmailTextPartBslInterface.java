package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.bytes.ByteString;

/**
 * Интерфейс, который должны реализовывать части текста email.
 * @param <TBodyPart> – тип БСЛ-значения части текста со встроенным типом исполнения.
 */
public interface IEmailTextPartBslInterface<TBodyPart>
{
	/** ПолучитьДанные(ЧастьТекста) */
	ByteString getData(TBodyPart bodyPart);

	/** ПолучитьКодировку(ЧастьТекста) */
	String getEncoding(TBodyPart bodyPart);

	/** ПолучитьТекст(ЧастьТекста) */
	String getText(TBodyPart bodyPart);

	/** ПолучитьВидТекста(ЧастьТекста) */
	String getTextKind(TBodyPart bodyPart);

	/** ПолучитьКодировкуПередачи(ЧастьТекста) */
	String getTransportEncoding(TBodyPart bodyPart);

	/** ПолучитьЕстьОшибкиРазбора(ЧастьТекста) */
	boolean getHasParsingErrors(TBodyPart bodyPart);

	/** Конструктор части текста. */
	TBodyPart constructor(String text, Object data, String encoding);

}
