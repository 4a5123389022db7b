package com.e1c.g5rt.appliedobjects.email.runtime.sender;

import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailMessageSendingResult;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;

import java.util.List;

public interface ISmtpClient {

	/**
	 * Отправляет список писем по указанному профилю SMTP соединения.
	 *
	 * @return список результатов в ответ на попытку отправки каждого отдельного письма
	 */
	List<EmailMessageSendingResult> send(SmtpConnectionParameters profile, List<G5Email> emails);
}
