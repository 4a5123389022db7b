package com.e1c.g5rt.appliedobjects.file.runtime;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;
import java.nio.file.NotDirectoryException;
import java.nio.file.NotLinkException;

/**
 * Исключения, возникающие при работе с "файловой системой".
 */
public final class G5FileSystemException extends RuntimeException {
    /**
     * Имя файла
     */
    private final String fileName;

    /**
     * Второе имя файла, если работа идет с несколькими файлами
     */
    private final String otherFileName;

    /**
     * Изначальное исключение, случившееся на уровне Java-кода
     */
    private final IOException cause;

    /**
     * Конструктор с одним именем файла
     *
     * @param fileName - имя файла
     * @param cause - причина выброса исключения
     */
    G5FileSystemException(String fileName, FileSystemException cause) {
        // Single-file operations pass no second name, so getMessage falls back to fileName.
        this(fileName, null, cause);
    }

    /**
     * Конструктор с двумя именами файлов.
     *
     * @param fileName - первое имя файла
     * @param otherFileName - второе имя файла, для операций с двумя файлами
     *                        (таких как COPY, MOVE и т.д.)
     * @param cause - причина выброса исключения
     */
    G5FileSystemException(String fileName, String otherFileName, FileSystemException cause) {
        this.fileName = fileName;
        this.otherFileName = otherFileName;
        // The cause is kept in its own field and is not passed to the RuntimeException
        // constructor, so getCause() returns null.
        this.cause = cause;
    }

    @Override
    public String getMessage() {
        // The subclass checks run in order and the first match wins. Every type tested here
        // extends FileSystemException directly, so their order does not change the result.
        if (cause instanceof AccessDeniedException) {
            return IMessagesList.Messages.access_denied(fileName);
        } else if (cause instanceof FileAlreadyExistsException) {
            // For two-file operations, an already existing file or a non-empty directory refers to
            // the target, so otherFileName is shown when present.
            return IMessagesList.Messages.file_already_exists(otherFileName != null ? otherFileName : fileName);
        } else if (cause instanceof DirectoryNotEmptyException) {
            return IMessagesList.Messages.directory_is_not_empty(otherFileName != null ? otherFileName : fileName);
        } else if (cause instanceof NoSuchFileException) {
            return IMessagesList.Messages.no_such_file(fileName);
        } else if (cause instanceof NotDirectoryException) {
            return IMessagesList.Messages.not_directory(fileName);
        } else if (cause instanceof NotLinkException) {
            return IMessagesList.Messages.not_link(fileName);
        } else if (cause instanceof AtomicMoveNotSupportedException) {
            return IMessagesList.Messages.atomic_move_not_supported(fileName);
        } else {
            // Every other FileSystemException is reported through this fallback, which includes
            // the original localized message.
            return IMessagesList.Messages.common_exception(fileName, cause.getLocalizedMessage());
        }
    }
}
