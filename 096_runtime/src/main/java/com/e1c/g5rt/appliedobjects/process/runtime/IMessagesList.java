/*
 * Supplies the localized error texts for process start, pipeline and stream-access failures. Each
 * method returns its message with the arguments put into the Russian default template.
 */
package com.e1c.g5rt.appliedobjects.process.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessagesList {

	/**
	 * Shared instance built by LocalizableFactory from this interface's annotations; callers reach
	 * every message through IMessagesList.Messages.
	 */
	IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

	/**
	 * {0} receives the command line joined with spaces, and {1} receives the working directory
	 * path that was rejected.
	 */
	@RuString("Ошибка при запуске процесса [{0}]. Указан неверный рабочий каталог {1}")
	String error_while_process_start_in_directory(String commandRepresentation, String directory);

	@RuString("Ошибка при запуске процесса [{0}]")
	String error_while_process_start(String commandRepresentation);

	@RuString("Процесс уже запущен")
	String process_is_already_started();

	@RuString("Невозможно создать конвейер процессов")
	String unable_to_start_pipeline();

	@RuString("Ошибка: невозможно получить поток процесса до запуска.")
	String error_getting_stream_before_start();

}
