/*
 * Holds the settings for a file system watch: depth, the JDK watch event kinds to report, file
 * name filters as predicates, the base directory and the permission provider. The main constructor
 * starts with create, delete and modify and stores the base directory as absolute. Setters replace
 * the settings, and the copy constructor copies the lists so that later changes to either object
 * stay separate. Getters hand out read-only views of the lists.
 */
package com.e1c.g5rt.appliedobjects.file.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventKindG5Enum;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.function.BiPredicate;

import org.apache.commons.io.FilenameUtils;

/**
 * Wraps options for configuring watched file system events
 */
public final class EventOptions {

    /**
     * EVENTLOSS maps to OVERFLOW, the kind the JDK reports when events were dropped.
     */
    private static final Map<FileSystemEventKindG5Enum, WatchEvent.Kind<?>> kindsMapping = new HashMap<>();

    static {
        kindsMapping.put(FileSystemEventKindG5Enum.CREATE, StandardWatchEventKinds.ENTRY_CREATE);
        kindsMapping.put(FileSystemEventKindG5Enum.DELETE, StandardWatchEventKinds.ENTRY_DELETE);
        kindsMapping.put(FileSystemEventKindG5Enum.MODIFY, StandardWatchEventKinds.ENTRY_MODIFY);
        kindsMapping.put(FileSystemEventKindG5Enum.EVENTLOSS, StandardWatchEventKinds.OVERFLOW);
    }

    /**
     * Starts at the largest int, kept in a long, until setDepth replaces it.
     */
    private long depth = Integer.MAX_VALUE;
    private final List<WatchEvent.Kind<?>> eventKinds = new ArrayList<>();
    private final List<BiPredicate<Path, Path>> fileNames = new ArrayList<>();
    /**
     * Both constructors overwrite this initial value.
     */
    private IFileSystemPermissionProvider permissionProvider = AllowAllFilePermissionProvider.INSTANCE;

    private final Path baseDirectory;

    public EventOptions(final Path baseDirectory, final IFileSystemPermissionProvider permissionProvider) {
        eventKinds.add(StandardWatchEventKinds.ENTRY_CREATE);
        eventKinds.add(StandardWatchEventKinds.ENTRY_DELETE);
        eventKinds.add(StandardWatchEventKinds.ENTRY_MODIFY);
        this.permissionProvider = permissionProvider;
        // Made absolute once here, so a relative base directory is fixed against the working
        // directory at construction time.
        this.baseDirectory = baseDirectory.toAbsolutePath();
    }


    /**
     * The lists get fresh contents rather than being shared, though the predicate objects inside
     * them are shared; baseDirectory is already absolute.
     */
    public EventOptions(final EventOptions options) {
        this.depth = options.depth;
        this.eventKinds.addAll(options.eventKinds);
        this.permissionProvider = options.permissionProvider;
        this.baseDirectory = options.baseDirectory;
        this.fileNames.addAll(options.fileNames);
    }

    public void setDepth(final BigDecimal depth) {
        // longValue drops any fraction, e.g. 2.7 becomes 2.
        this.depth = depth.longValue();
    }

    /**
     * Replaces rather than extends the kinds; an empty collection leaves the list empty.
     */
    public void setEventKinds(final IG5ReadableCollection<FileSystemEventKindG5Enum> eventKinds) {
        this.eventKinds.clear();
        for (final FileSystemEventKindG5Enum eventKind : eventKinds) {
            this.eventKinds.add(kindsMapping.get(eventKind));
        }
    }

    public void setEventKinds(final FileSystemEventKindG5Enum eventKind) {
        this.eventKinds.clear();
        this.eventKinds.add(kindsMapping.get(eventKind));
    }

    /**
     * Clears first, so each call replaces earlier filters. A String or G5Pattern gives one
     * predicate and a collection gives one per element; any other type throws, and null fails at
     * getClass.
     */
    public void setFileNames(final Object fileNames) {
        this.fileNames.clear();
        if (fileNames instanceof String || fileNames instanceof G5Pattern) {
            addOneFileName(fileNames);
        } else if (fileNames instanceof IG5ReadableCollection) {
            for (final Object fileName : (IG5ReadableCollection) fileNames) {
                addOneFileName(fileName);
            }
        } else {
            throw new IllegalArgumentG5Exception("Wrong type: " + fileNames.getClass().getName()
                    + " instead of String or G5Pattern");
        }
    }

    /**
     * A collection element that is neither String nor G5Pattern adds no predicate.
     */
    private void addOneFileName(final Object fileName) {
        if (fileName instanceof String) {
            // Matches if the first path's last segment equals the string exactly, or if the second
            // path's full text fits it as a wildcard, e.g. "*.txt" matches "/dir/a.txt".
            this.fileNames.add((path, p) -> fileName.equals(path.getFileName().toString())
                    || FilenameUtils.wildcardMatch(p.toString(), (String) fileName));
        } else if (fileName instanceof G5Pattern) {
            // Only the first path's file name is tested; the second argument is ignored.
            this.fileNames.add((path, p) -> ((G5Pattern) fileName).contains(path.getFileName().toString()));
        }
    }

    public long getDepth() {
        return depth;
    }

    public List<WatchEvent.Kind<?>> getEventKinds() {
        return Collections.unmodifiableList(eventKinds);
    }

    public List<BiPredicate<Path, Path>> getFileNames() {
        return Collections.unmodifiableList(fileNames);
    }

    public Path getBaseDirectory() {
        return baseDirectory;
    }

    public IFileSystemPermissionProvider getPermissionProvider() {
        return permissionProvider;
    }
}
