/*
 * Watches directories for created, deleted and modified entries through one JDK WatchService and
 * turns the raw watch events into G5 event arrays. watch() opens the service on first use and
 * registers the directory tree, or a file's parent with a name filter. Each WatchKey maps to a
 * Registration that holds the watch's root, the registered directory and the watch's options.
 * getEventsBlocking and getEvents wait for one key without holding the monitor's lock, then drain
 * the other ready keys. collect() filters each event by kind and name, registers new
 * subdirectories within the depth, and drops keys that can no longer be reset. Closing clears the
 * map and closes the service; a reader waiting on it then fails with the closed message.
 */
package com.e1c.g5rt.appliedobjects.file.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemMonitorG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.vals.IG5Closeable;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java8.util.function.BiPredicate;

import org.threeten.bp.Duration;

/**
 * Монитор файловой системы: наблюдает за каталогами и отдаёт накопленные события.
 *
 * <p>Each watched directory is registered with a JDK watch service together with its subdirectories
 * down to the depth of its {@link EventOptions}; subdirectories created later are registered as
 * they appear. An event is reported when its kind is one of the watched kinds and, if file names are
 * given, its file matches one of them.
 */
public final class G5FileSystemMonitor implements IG5Closeable {

    /**
     * Every directory is registered for all three entry kinds whatever its options say; the
     * options' kinds filter the events only in collect. OVERFLOW is not registered, but the JDK
     * can still deliver it.
     */
    private static final WatchEvent.Kind<?>[] REGISTERED_KINDS = {
            StandardWatchEventKinds.ENTRY_CREATE,
            StandardWatchEventKinds.ENTRY_DELETE,
            StandardWatchEventKinds.ENTRY_MODIFY};

    /**
     * The watched directory of each key and the options of the watch it belongs to.
     */
    private final Map<WatchKey, Registration> registrations = new LinkedHashMap<>();
    /**
     * Holds the options of each watch call whose registration succeeded, in call order; only
     * asString reads it.
     */
    private final List<EventOptions> watches = new ArrayList<>();
    /**
     * Closing the monitor runs closeWatchService once through this closer.
     */
    private final IG5Closer closer = new IG5Closeable.SimpleG5Closer(this::closeWatchService);
    /**
     * Stays null until the first watch call, so checkWatching refuses reads made before any watch.
     */
    private WatchService watchService;

    @Override
    public IG5Type getG5Type() {
        return FileSystemMonitorG5Type.INSTANCE;
    }

    @Override
    public IG5Closer getCloser() {
        return closer;
    }

    /**
     * Starts watching a directory, or the directory of a file, with the given options.
     */
    public synchronized void watch(G5File directory, EventOptions options) {
        checkNotClosed();
        // The read permission is checked before the service is opened or anything is registered.
        options.getPermissionProvider().checkFileSystemRead(directory);
        // The watched path comes from the options; the directory argument serves only the
        // permission check and the error message.
        Path base = options.getBaseDirectory();
        try {
            if (watchService == null) {
                watchService = FileSystems.getDefault().newWatchService();
            }
            // Files.isDirectory follows links here, so a link to a directory is watched as a tree.
            if (Files.isDirectory(base)) {
                registerTree(base, options);
            } else {
                // A file is watched through its directory; its events pass the name filter below.
                EventOptions fileOptions = new EventOptions(options);
                // The copy keeps the caller's options free of the file-name filter.
                fileOptions.setFileNames(base.getFileName().toString());
                // Here base is the parent, so the path that matches tests relative to base is just
                // the file name. Only the parent itself is registered, not its subtree.
                register(base.getParent(), base.getParent(), fileOptions);
            }
            watches.add(options);
        } catch (IOException e) {
            // The IOException is wrapped in a message that carries the directory's path and the
            // cause's text.
            throw new G5FileSystemMonitorException(
                    IMessagesList.Messages.monitor_watch_failed(directory.getPath(), e.getMessage()), e);
        }
    }

    /**
     * Waits until at least one event is reported and returns it with every other event already
     * collected.
     */
    public G5Array<G5FileSystemEvent> getEventsBlocking() {
        WatchService service = checkWatching();
        try {
            List<G5FileSystemEvent> events = new ArrayList<>();
            // A key can yield nothing reportable: its events may be filtered out, or the key may
            // be unknown. In that case the loop waits again instead of returning an empty array.
            while (events.isEmpty()) {
                // take() blocks without holding the monitor's lock, so watch() and close can run
                // while a reader waits.
                collect(service.take(), events);
                // Draining right after the first key gathers all events already queued into one
                // batch.
                drain(service, events);
            }
            return toArray(events);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the exception is converted, so callers can
            // still see it.
            Thread.currentThread().interrupt();
            throw new G5FileSystemMonitorException(IMessagesList.Messages.monitor_interrupted(), e);
        } catch (ClosedWatchServiceException e) {
            throw new G5FileSystemMonitorException(IMessagesList.Messages.monitor_closed(), e);
        }
    }

    /**
     * Waits at most {@code timeout} for events; the result is empty when none came in time.
     */
    public G5Array<G5FileSystemEvent> getEvents(Duration timeout) {
        WatchService service = checkWatching();
        try {
            List<G5FileSystemEvent> events = new ArrayList<>();
            // The timeout is cut to whole milliseconds. For example, 1.5 ms waits at most 1 ms.
            long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeout.toMillis());
            while (events.isEmpty()) {
                long left = deadline - System.nanoTime();
                // The remaining time is recomputed on each pass. Once it reaches zero or less,
                // poll() takes only what is already queued; a zero timeout therefore still returns
                // pending events without waiting.
                WatchKey key = left > 0 ? service.poll(left, TimeUnit.NANOSECONDS) : service.poll();
                // A null key means nothing arrived in time. The loop only runs while the list is
                // empty, so the result is then empty.
                if (key == null) {
                    break;
                }
                collect(key, events);
                drain(service, events);
            }
            return toArray(events);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new G5FileSystemMonitorException(IMessagesList.Messages.monitor_interrupted(), e);
        } catch (ClosedWatchServiceException e) {
            throw new G5FileSystemMonitorException(IMessagesList.Messages.monitor_closed(), e);
        }
    }

    /**
     * строковое представление: имя типа и наблюдаемые каталоги
     */
    public synchronized String asString() {
        // The result is the type's English name followed by each watched base path, separated by
        // spaces.
        StringBuilder result = new StringBuilder(FileSystemMonitorG5Type.INSTANCE.getQNames().enName());
        for (EventOptions options : watches) {
            result.append(' ').append(options.getBaseDirectory());
        }
        return result.toString();
    }

    private static G5Array<G5FileSystemEvent> toArray(List<G5FileSystemEvent> events) {
        return G5Array.wrapItems(FileSystemEventG5Type.INSTANCE, events);
    }

    private void drain(WatchService service, List<G5FileSystemEvent> events) {
        WatchKey key;
        // poll() never waits, so draining stops at the first moment no key is ready.
        while ((key = service.poll()) != null) {
            collect(key, events);
        }
    }

    /**
     * This is synchronized so that lookups and new registrations do not interleave with watch() or
     * with the clearing done on close.
     */
    private synchronized void collect(WatchKey key, List<G5FileSystemEvent> events) {
        // The registration is null for a key that was removed after a failed reset, or for any key
        // after close cleared the map.
        Registration registration = registrations.get(key);
        for (WatchEvent<?> event : key.pollEvents()) {
            // Events of an unknown key are still taken from the key and the key is still reset
            // below; they are simply not reported.
            if (registration == null) {
                continue;
            }
            EventOptions options = registration.options;
            IFileSystemPermissionProvider permissionProvider = options.getPermissionProvider();
            WatchEvent.Kind<?> kind = event.kind();
            // An OVERFLOW event carries no file name. It is reported as lost events for the
            // watch's root, and only when the options ask for OVERFLOW.
            if (kind == StandardWatchEventKinds.OVERFLOW) {
                if (options.getEventKinds().contains(kind)) {
                    events.add(G5FileSystemEvent.constructEventLoss(
                            new G5File(permissionProvider, registration.base)));
                }
                continue;
            }
            // The event context is a name relative to the directory the key was registered for.
            Path path = registration.directory.resolve((Path) event.context());
            if (kind == StandardWatchEventKinds.ENTRY_CREATE
                    && Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)
                    && registration.base.relativize(path).getNameCount() < options.getDepth()) {
                try {
                    registerTree(registration.base, path, options);
                } catch (IOException e) {
                    // the new directory is gone already; its own events are lost with it
                }
            }
            // A newly created directory is reported like any other entry, after it has been
            // registered.
            if (options.getEventKinds().contains(kind) && matches(options, registration.base, path)) {
                events.add(G5FileSystemEvent.constructUsual(new G5File(permissionProvider, path), kind));
            }
        }
        // reset() re-arms the key after its events were taken. When it returns false the key is no
        // longer valid, so its mapping is dropped.
        if (!key.reset()) {
            registrations.remove(key);
        }
    }

    /**
     * An empty name list accepts every path. Otherwise the path passes when any predicate accepts
     * it, given both the absolute path and the path relative to the watch's root.
     */
    private static boolean matches(EventOptions options, Path base, Path path) {
        List<BiPredicate<Path, Path>> fileNames = options.getFileNames();
        if (fileNames.isEmpty()) {
            return true;
        }
        Path relative = base.relativize(path);
        for (BiPredicate<Path, Path> fileName : fileNames) {
            if (fileName.test(path, relative)) {
                return true;
            }
        }
        return false;
    }

    private void registerTree(Path base, EventOptions options) throws IOException {
        registerTree(base, base, options);
    }

    /**
     * Registers {@code start} and its subdirectories whose depth below {@code base} is less than
     * the depth of the options.
     */
    private void registerTree(Path base, Path start, EventOptions options) throws IOException {
        // levels is the depth left below start, kept between 0 and Integer.MAX_VALUE. With depth 2
        // and start equal to base /w, levels is 2. walkFileTree then pre-visits /w and /w/a, while
        // /w/a/b at the depth limit reaches only visitFile and stays unregistered.
        int levels = (int) Math.max(0, Math.min(Integer.MAX_VALUE,
                options.getDepth() - (start.getNameCount() - base.getNameCount())));
        // No FOLLOW_LINKS option is given, so links to directories are not descended.
        Files.walkFileTree(start, EnumSet.noneOf(FileVisitOption.class), levels,
                new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs)
                            throws IOException {
                        // An IOException from register stops the walk and propagates to the
                        // caller.
                        register(base, dir, options);
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFileFailed(Path file, IOException exc) {
                        return FileVisitResult.CONTINUE;
                    }
                });
    }

    /**
     * Both callers already hold the lock, and the lock is reentrant. Registering a directory that
     * is already registered with the same service returns its existing key, so put replaces the
     * earlier Registration and the latest options win.
     */
    private synchronized void register(Path base, Path directory, EventOptions options) throws IOException {
        WatchKey key = directory.register(watchService, REGISTERED_KINDS);
        registrations.put(key, new Registration(base, directory, options));
    }

    private synchronized WatchService checkWatching() {
        checkNotClosed();
        if (watchService == null) {
            throw new G5FileSystemMonitorException(IMessagesList.Messages.monitor_closed());
        }
        return watchService;
    }

    private void checkNotClosed() {
        if (closer.isClosed()) {
            throw new G5FileSystemMonitorException(IMessagesList.Messages.monitor_closed());
        }
    }

    private synchronized void closeWatchService() throws IOException {
        // The map is cleared first, so any collect that runs afterwards finds no registration; the
        // service may still be null if watch was never called.
        registrations.clear();
        if (watchService != null) {
            watchService.close();
        }
    }

    /**
     * base is the watch's root and is used for relative names, depth and lost-event reports.
     * directory is where the key was registered and is used to resolve event names.
     */
    private static final class Registration {
        final Path base;
        final Path directory;
        final EventOptions options;

        Registration(Path base, Path directory, EventOptions options) {
            this.base = base;
            this.directory = directory;
            this.options = options;
        }
    }
}
