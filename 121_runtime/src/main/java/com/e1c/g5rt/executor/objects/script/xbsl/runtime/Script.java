/*
 * Exposes process-level services to scripts through one shared instance: ending the JVM, reading
 * and changing the working directory kept in the user.dir system property, and reporting script
 * paths taken from the process's ScriptPathProvider service. setUserDir passes the path through
 * validateAndGetFile first, so only an existing directory is stored, and it is stored in canonical
 * form.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.executor.compiletime.common.ExecutorModuleType;
import com.e1c.g5rt.executor.objects.script.runtime.ScriptPathProvider;
import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.ScriptG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

/**
 * Класс содержит сервисы платформы.
 */
public final class Script implements IG5TypeHolder {
    /**
     * Sole instance, returned by getInstance; the private constructor prevents others.
     */
    private static final Script INSTANCE = new Script();

    private final static String SYSTEM_DIR_PROPERTY = "user.dir";
    private final static String ERROR_USER_DIR_EXISTS = "Error checking user directory exists";

    public static Script getInstance() {
        return INSTANCE;
    }

    private Script() {}

    @Override
    public IG5Type getG5Type() {
        return ScriptG5Type.INSTANCE;
    }

    /**
     * Останавливает исполнение программы.
     *
     * @param exitCode Код завершения.
     */
    public void exit(int exitCode) {
        // System.exit stops the whole JVM, not only the running script, and does not return
        // normally.
        System.exit(exitCode);
    }

    //--------------- Методы работы с папками ---------------------------

    // получаем userdir
    public String getUserDir() {
        // The property is read on each call, so a value stored by setUserDir is seen at once.
        File file = new File(System.getProperty(SYSTEM_DIR_PROPERTY));
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new RuntimeException(ERROR_USER_DIR_EXISTS, e);
        }
    }

    // устанавливаем userdir
    public void setUserDir(String path) {
        File newUserDir = validateAndGetFile(path);
        // Only the system property changes; callers such as getUserDir see the new value.
        System.setProperty(SYSTEM_DIR_PROPERTY, newUserDir.getAbsolutePath());
    }

    // Путь текущего скрипта.
    public String getCurrentScriptPath(IBslProcess bslProcess) {

        IG5Type type = bslProcess.getStackFrame().getOwnerType();

        ScriptPathProvider pathProvider = bslProcess.getService(ScriptPathProvider.class);

        // The cast assumes the owner type of the current stack frame is an ExecutorModuleType; any
        // other type throws ClassCastException.
        Path path = pathProvider.getPath((ExecutorModuleType) type);

        if (path != null) {
            try {
                return path.toFile().getCanonicalPath();
            } catch (IOException e) {
                // If canonical resolution fails, the unresolved path text is returned instead of
                // an error.
                return path.toString();
            }
        } else {
            throw new IllegalStateException("Script path is empty.");
        }
    }

    // Путь, с которого начата работа процесса.
    public String getInitialScriptPath(IBslProcess bslProcess) {

        ScriptPathProvider pathProvider = bslProcess.getService(ScriptPathProvider.class);

        // Unlike getCurrentScriptPath, this path is returned as given, without canonical
        // resolution or a null check.
        return pathProvider.getStartedPath().toString();
    }

    // Проверка и преобразование заданной строки в файл
    private @Nonnull File validateAndGetFile(String path) {

        // Both slash kinds become the platform separator, so on Windows "a/b\c" becomes "a\b\c".
        File newUserDir = new File(path.replace("/", File.separator).replace("\\", File.separator));
        // A missing path or a regular file is rejected, and the message shows the path as the
        // caller passed it.
        if (!newUserDir.exists() || !newUserDir.isDirectory()) {
            throw new IllegalStateG5Exception(IMessageList.Messages.invalid_path(path));
        }
        try {
            return newUserDir.getCanonicalFile();
        } catch (IOException e) {
            throw new RuntimeException(ERROR_USER_DIR_EXISTS, e);
        }
    }
}
