package com.e1c.g5rt.appliedobjects.file.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventKindG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Оповещение об изменении файла в файловой системе.
 */
public final class G5FileSystemEvent implements IG5TypeHolder {

    private final G5File file;

    private final FileSystemEventKindG5Enum kind;

    private static final Map<WatchEvent.Kind<?>, FileSystemEventKindG5Enum> kindsMapping =
            new HashMap<>();

    static {
        // Every standard watch kind is mapped, so the lookup in the constructor never yields null
        // for these four kinds.
        kindsMapping.put(StandardWatchEventKinds.ENTRY_CREATE, FileSystemEventKindG5Enum.CREATE);
        kindsMapping.put(StandardWatchEventKinds.ENTRY_DELETE, FileSystemEventKindG5Enum.DELETE);
        kindsMapping.put(StandardWatchEventKinds.ENTRY_MODIFY, FileSystemEventKindG5Enum.MODIFY);
        kindsMapping.put(StandardWatchEventKinds.OVERFLOW, FileSystemEventKindG5Enum.EVENTLOSS);
    }

    /**
     * <p>Фабрика рабочих оповещений.
     *
     * @param file файл, к которому относится событие
     * @param kind вид события файловой системы
     */
    public static G5FileSystemEvent constructUsual(G5File file, WatchEvent.Kind<?> kind) {
        return new G5FileSystemEvent(file, kind);
    }


    /**
     * <p>Фабрика оповещений об утрате событий.
     *
     * <p>Оповещение об утрате событий создается в том случае, если журнал
     * файловой системы был переполнен, и часть событий не была зарегистрирована.
     *
     * @param homeDirectory объект файла
     */
    public static G5FileSystemEvent constructEventLoss(G5File homeDirectory) {
        // The event-loss notice carries the watched home directory, since OVERFLOW does not point
        // to a single file.
        return new G5FileSystemEvent(homeDirectory, StandardWatchEventKinds.OVERFLOW);
    }

    private G5FileSystemEvent(G5File file, WatchEvent.Kind<?> kind) {
        this.file = file;
        // Any kind outside this map leaves kind null, and asString then throws
        // NullPointerException.
        this.kind = kindsMapping.get(kind);
    }

    @Override
    public IG5Type getG5Type() {
        return FileSystemEventG5Type.INSTANCE;
    }

    public G5File getFile() {
        return file;
    }

    public FileSystemEventKindG5Enum getEventKind() {
        return kind;
    }

    // строковое представление: вид события и абсолютный путь
    public String asString() {
        // The English term is used so the output does not depend on the locale, for example
        // "CREATE /tmp/a.txt".
        return kind.getNameTerm().en() + " " + file.getFilePath().toAbsolutePath();
    }

}
