/*
 * Exposes a file-system event to scripts by forwarding to G5FileSystemEvent for the affected file,
 * the event kind and a string form.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventKindG5Enum;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileSystemEvent;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.IFileSystemEventBslInterface;

public class FileSystemEventBslImpl
        implements IFileSystemEventBslInterface<G5FileSystemEvent, G5File, FileSystemEventKindG5Enum> {

    @Override
    public G5File getFile(G5FileSystemEvent event) {
        return event.getFile();
    }

    @Override
    public FileSystemEventKindG5Enum getEventKind(G5FileSystemEvent event) {
        return event.getEventKind();
    }

    @Override
    public String toString(G5FileSystemEvent event) {
        // The string form comes from the event's own asString, not from Object.toString.
        return event.asString();
    }

}
