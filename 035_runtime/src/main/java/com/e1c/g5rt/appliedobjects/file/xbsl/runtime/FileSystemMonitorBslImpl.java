/*
 * Wraps G5FileSystemMonitor for scripts. The constructor registers each monitor with the process,
 * watch builds EventOptions from the optional script arguments and starts watching a directory,
 * getEvents collects events, and close releases the monitor. Monitor failures, reported as
 * G5FileSystemMonitorException, are rethrown as FileSystemG5Exception so scripts see one error
 * type.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventKindG5Enum;
import com.e1c.g5rt.appliedobjects.file.common.IAction;
import com.e1c.g5rt.appliedobjects.file.runtime.EventOptions;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileSystemEvent;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileSystemMonitor;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileSystemMonitorException;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.IFileSystemMonitorBslInterface;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.exceptions.FileSystemG5Exception;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

import org.threeten.bp.Duration;

public class FileSystemMonitorBslImpl
        implements IFileSystemMonitorBslInterface<G5FileSystemMonitor, G5File> {

    @Override
    public G5FileSystemMonitor constructor(IBslProcess bslProcess) {
        var monitor = new G5FileSystemMonitor();
        // Registration makes the monitor one of the process's resources; close later unregisters
        // it.
        bslProcess.registerResource(monitor);
        return monitor;
    }

    @Override
    public void watch(G5FileSystemMonitor monitor, G5File directory,
            Object eventKinds, Object fileNames, BigDecimal depth) {

        try {
            var options = setOptions(directory, eventKinds, fileNames, depth);
            monitor.watch(directory, options);
        } catch (G5FileSystemMonitorException e) {
            throw new FileSystemG5Exception(e);
        }
    }

    @Override
    public G5Array<G5FileSystemEvent> getEvents(G5FileSystemMonitor monitor, Duration timeout) {
        // A null timeout waits without limit through getEventsBlocking; otherwise getEvents waits
        // up to the given duration.
        return handleExceptions(() -> timeout == null
                ? monitor.getEventsBlocking()
                : monitor.getEvents(timeout));
    }

    @Override
    public void close(G5FileSystemMonitor monitor, IBslProcess bslProcess) {
        try {
            monitor.close();
        } finally {
            // Unregistering sits in finally, so the process drops the monitor even when close
            // throws.
            bslProcess.unregisterResource(monitor);
        }
    }

    @Override
    public String toString(G5FileSystemMonitor monitor) {
        return handleExceptions(monitor::asString);
    }

    private EventOptions setOptions(G5File directory,
            Object eventKinds, Object fileNames, BigDecimal depth) {
        // Options start from the directory's path and permission provider; each optional argument
        // left null keeps the EventOptions default.
        var options = new EventOptions(directory.getFilePath(),
                directory.getPermissionProvider());
        // Event kinds arrive either as one enum value or as a collection of them; any other
        // non-null value is cast to a collection.
        if (eventKinds instanceof FileSystemEventKindG5Enum) {
            options.setEventKinds((FileSystemEventKindG5Enum) eventKinds);
        } else if (eventKinds != null) {
            options.setEventKinds((IG5ReadableCollection) eventKinds);
        }

        if (fileNames != null) {
            options.setFileNames(fileNames);
        }
        if (depth != null) {
            options.setDepth(depth);
        }

        return options;
    }

    private <T> T handleExceptions(IAction<T> action) {
        try {
            return action.doAction();
        } catch (G5FileSystemMonitorException e) {
            throw new FileSystemG5Exception(e);
        }
    }

}
