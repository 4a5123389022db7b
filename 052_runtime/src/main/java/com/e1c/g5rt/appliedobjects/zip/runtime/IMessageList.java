/*
 * Declares the localized texts that the zip runtime uses for error messages and for one label.
 * Each method returns the Russian text from its @RuString annotation. Methods that take parameters
 * supply, in order, the values for the {0} and {1} placeholders in that text.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@SuppressWarnings("UnnecessaryInterfaceModifier")
@Localizable
public interface IMessageList {
    /**
     * This is the one shared instance, built by LocalizableFactory from this interface. The reader
     * and both writers get all their messages through it.
     */
    IMessageList MESSAGES = LocalizableFactory.create(IMessageList.class);

    @RuString("Ошибка чтения архива")
    String zip_reading_error();

    @RuString("Не удалось считать элемент архива, метод сжатия не поддерживается.")
    String entry_reading_error_compression_method_not_supported();

    @RuString("Ошибка записи архива")
    String zip_writing_error();

    @RuString("Ошибка: путь элемента в архиве не может быть пустым")
    String no_empty_path_in_archive();

    /**
     * The reader throws with this text when the entry is asked for before next() has returned
     * true, or after next() has returned false.
     */
    @RuString("Ошибка получения элемента: не вызван Следующий(), либо элементы архива закончились")
    String entry_not_available();

    @RuString("Ошибка: невозможно получить поток по директории")
    String directory_entry_stream_not_available();

    /**
     * archiveFile fills {0} and outputPath fills {1}.
     */
    @RuString("Ошибка распаковки архива \"{0}\" в \"{1}\"")
    String extraction_error(String archiveFile, String outputPath);

    /**
     * archivePath fills {0} and source fills {1}.
     */
    @RuString("Ошибка добавления в архив \"{0}\" источника \"{1}\"")
    String archiving_error(String archivePath, String source);

    @RuString("Ошибка установки комментария к архиву.")
    String error_comment_setting();

    @RuString("Ошибка: элемент с путем \"{0}\" не найден")
    String entry_not_found(String path);

    @RuString("Ошибка: невозможно добавить элемент по данному пути в архиве, по пути ожидается каталог.")
    String path_in_archive_should_be_a_folder();

    @RuString("Ошибка: для архива установлен метод шифрования, но пароль не указан")
    String encryption_method_is_set_but_password_isnot_set();

    @RuString("Файл Zip")
    String zipFile();
}
