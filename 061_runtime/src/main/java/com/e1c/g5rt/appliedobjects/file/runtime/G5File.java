package com.e1c.g5rt.appliedobjects.file.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.G5FilePermission;
import com.e1c.g5rt.appliedobjects.file.common.IAction;
import com.e1c.g5rt.appliedobjects.file.runtime.permissions.IPermissionHelper;
import com.e1c.g5rt.appliedobjects.file.runtime.permissions.PermissionHelperFactory;
import com.e1c.g5rt.appliedobjects.file.runtime.visitors.FilterableFileVisitor;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.google.common.io.Files;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOError;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileVisitOption;
import java.nio.file.InvalidPathException;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Instant;

/**
 * A class representing a file or directory in the local filesystem.
 */
public final class G5File implements IG5TypeHolder {

    /**
     * Shared empty result returned when there are no children or read access is denied.
     */
    private static final G5ReadableArray<G5File> EMPTY_FILES = G5ReadableArray.wrapItems(FileG5Type.INSTANCE, Collections.<G5File>emptyList());

    private static final Logger LOGGER = LoggerFactory.getLogger(G5File.class);

    /**
     * Read once at class load; a later change of java.io.tmpdir does not affect isTemp.
     */
    private final static Path TEMP_DIR_PATH = Paths.get(System.getProperty("java.io.tmpdir"));

    private final boolean isTemp;

    private final IFileSystemPermissionProvider permissionProvider;

    private final Path path;
    private IPermissionHelper permissionHelper;

    /**
     * Joins non-empty parts with the platform separator; a separator is only inserted once the
     * path is non-empty, so "" plus "a","b" gives "a/b" on Unix.
     */
    public static G5File createWithPathParts(final IFileSystemPermissionProvider permissionProvider,
            final String path, final List<String> additionalPathParts) {
        StringBuilder stringPath = new StringBuilder(path);
        for (String additionalPart : additionalPathParts) {
            if (!additionalPart.isEmpty()) {
                if (stringPath.length() > 0) {
                    stringPath.append(File.separator);
                }
                stringPath.append(additionalPart);
            }
        }
        return new G5File(permissionProvider, stringPath.toString());
    }

    public G5File(final IFileSystemPermissionProvider permissionProvider, final String pathName) {
        this(permissionProvider, pathName, null);
    }

    public G5File(final IFileSystemPermissionProvider permissionProvider, final String pathName,
            final G5File parent) {
        this(permissionProvider, createPath(pathName, parent));
    }

    public G5File(final IFileSystemPermissionProvider permissionProvider, final Path path) {
        this.permissionProvider = permissionProvider;
        // A relative path is anchored to user.dir at construction, so later changes of the
        // property do not move the file.
        this.path = resolveWithCurrentWorkingDirectory(path);
        try {
            // toAbsolutePath may throw IOError, for example when the working directory cannot be
            // resolved; it is rethrown as an illegal-path error.
            this.isTemp = isTempFile(path.toAbsolutePath().toString());
        } catch (final IOError e) {
            throw new G5InputOutputException(IMessagesList.Messages.illegal_path(path.toString()), e);
        }
    }

    public static boolean isTempFile(final String filePath) {
        return Paths.get(filePath).startsWith(TEMP_DIR_PATH);
    }

    /**
     * Converts specified relative path to an absolute path that starts 1C current working directory.
     *
     * @param filePath file path or <code>null</code>.
     * @return absolute path string or <code>null</code>.
     */
    @Nullable
    public static String resolveRelativePath(@Nullable final String filePath) {
        if (filePath == null) {
            return null;
        }
        return resolveWithCurrentWorkingDirectory(Paths.get(filePath)).toAbsolutePath().toString();
    }

    @Override
    public IG5Type getG5Type() {
        return FileG5Type.INSTANCE;
    }

    /**
     * Java.io.File analog: getName
     *
     * @return file name
     */
    public String getName() {
        // getFileName is null for a root path, which is reported as an empty name.
        final Path fn = this.path.getFileName();
        if (fn == null) {
            return "";
        }
        return fn.toString();
    }

    /**
     * GuavaFiles analog: getNameWithoutExtension
     *
     * @return file name without extension
     */
    public String getNameWithoutExtension() {
        return Files.getNameWithoutExtension(this.getName());
    }

    /**
     * Java.io.File analog: getParent
     *
     * @return file parent directory
     */
    @Nullable
    public G5File getDirectory() {
        // Reading the parent requires read permission on this file itself.
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        final String parentName = this.path.toFile().getParent();
        return parentName == null ? null : new G5File(this.permissionProvider, parentName);
    }

    /**
     * GuavaFiles analog: getFileExtension
     *
     * @return file extension
     */
    public String getExtension() {
        return Files.getFileExtension(this.getName());
    }


    /**
     * Java.io.File analog: getAbsolutePath
     *
     * @return absolute path to the file
     */
    public String getPath() {
        return this.path.toFile().getAbsolutePath();
    }

    /**
     * Java.io.File analog: length
     *
     * @return file size in bytes or {@code null} for a directory
     */
    @Nullable
    public Long getSize() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        // Directories report null size; links are not followed when deciding this.
        return checkReadAccess(() -> {
            try {
                if (java.nio.file.Files.isDirectory(this.path, LinkOption.NOFOLLOW_LINKS)) {
                    return null;
                }

                return java.nio.file.Files.size(this.path);
            } catch (final IOException e) {
                throw new G5InputOutputException(e);
            }
        }, null);
    }

    /**
     * Java.io.File analog: isHidden
     *
     * @return {@code true}, if file is hidden
     */
    public Boolean getHidden() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        return checkReadAccess(() -> {
            try {
                return java.nio.file.Files.isHidden(this.path);
            } catch (final IOException e) {
                throw new G5InputOutputException(e);
            }
        }, null);
    }

    /**
     * Java.io.File analog: exists
     *
     * @return {@code true}, if file exists
     */
    public boolean exists() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        // Unreadable files report false even if they exist, because checkReadAccess tests
        // readability first.
        return checkReadAccess(() -> java.nio.file.Files.exists(this.path), Boolean.FALSE);
    }

    /**
     * Java.io.File analog: isFile
     *
     * @return {@code true}, if a file
     */
    public boolean isFile() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        // NOFOLLOW_LINKS makes a symbolic link to a regular file report false.
        return checkReadAccess(() -> java.nio.file.Files.isRegularFile(this.path, LinkOption.NOFOLLOW_LINKS),
                Boolean.FALSE);
    }

    /**
     * Java.io.File analog: isDirectory
     *
     * @return {@code true}, if a folder
     */
    public boolean isDirectory() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        // NOFOLLOW_LINKS makes a symbolic link to a directory report false.
        return checkReadAccess(() -> java.nio.file.Files.isDirectory(this.path, LinkOption.NOFOLLOW_LINKS),
                Boolean.FALSE);
    }

    /**
     * Java.io.File analog: isSymbolicLink
     *
     * @return {@code true}, if file is link
     */
    public boolean isLink() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        return checkReadAccess(() -> java.nio.file.Files.isSymbolicLink(this.path), Boolean.FALSE);
    }

    /**
     * G5File analog: hasPermission
     *
     * @param permission permission to check
     * @return {@code true} if has such permission
     */
    public boolean hasPermission(final G5FilePermission permission) {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        try {
            return getPermissionHelper().hasPermission(this.path, permission);
        } catch (final IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * G5File analog: setPermissions
     *
     * @param permissions list of permissions to set
     */
    public void setPermissions(final List<? extends G5FilePermission> permissions) {
        this.permissionProvider.checkFileSystemWrite(this.path.toString());
        try {
            getPermissionHelper().setPermissions(this.path, permissions);
        } catch (final IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * G5File analog: getPermissions
     *
     * @return list of the file permissions
     */
    public List<G5FilePermission> getPermissions() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        try {
            return getPermissionHelper().getPermissions(this.path);
        } catch (final IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * G5File analog: getChildren
     *
     * @return children files or empty array if not a directory
     */
    public IG5ReadableArray<G5File> getChildren() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        return checkReadAccess(() -> {
            if (!java.nio.file.Files.exists(this.path)) {
                return EMPTY_FILES;
            }

            try {
                // Resolved to the real path so links are followed and the start-directory filter
                // compares like with like.
                final Path currentDir = this.path.toRealPath();
                if (!java.nio.file.Files.isDirectory(currentDir)) {
                    return EMPTY_FILES;
                }

                // the walk also visits the start directory itself, so it is filtered out
                final FilterableFileVisitor filterableFileVisitor =
                        new FilterableFileVisitor(this.permissionProvider,
                                (visited) -> visited.compareTo(currentDir) != 0, LOGGER, false);

                // Depth 1 limits the walk to direct children.
                java.nio.file.Files.walkFileTree(currentDir, EnumSet.noneOf(FileVisitOption.class), 1,
                        filterableFileVisitor);

                return G5ReadableArray.wrapItems(FileG5Type.INSTANCE, filterableFileVisitor.getResult());
            } catch (final IOException e) {
                throw new G5InputOutputException(e);
            }
        }, EMPTY_FILES);
    }

    /**
     * @return modification {@code Instant} value or {@code null} if file doesn't exists yet
     */
    @Nullable
    public Instant getModified() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        return checkReadAccess(() -> {
            if (!java.nio.file.Files.exists(this.path)) {
                return null;
            }

            try {
                // Converted to a millisecond Instant, so finer file-time precision is dropped.
                return Instant.ofEpochMilli(java.nio.file.Files.getLastModifiedTime(this.path).toMillis());
            } catch (final IOException e) {
                throw new G5InputOutputException(e);
            }
        }, null);
    }

    /**
     * @return creation {@code Instant} value or {@code null} if file doesn't exists yet
     */
    @Nullable
    public Instant getCreated() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        return checkReadAccess(() -> {
            if (!java.nio.file.Files.exists(this.path)) {
                return null;
            }
            try {
                // Creation time depends on file system support; where it is absent the JDK may
                // return another timestamp.
                return Instant.ofEpochMilli(java.nio.file.Files.readAttributes(this.path, BasicFileAttributes.class)
                        .creationTime().toMillis());
            } catch (final IOException e) {
                throw new G5InputOutputException(e);
            }
        }, null);
    }

    /**
     * Opens a readable stream for this file
     *
     * @return opened {@link G5ReadableStream} for this file
     */
    public G5ReadableStream openReadableStream() {
        this.permissionProvider.checkFileSystemRead(this.path.toString());
        try {
            // The caller owns the returned stream and must close it.
            return G5ReadableStream.wrap(new FileInputStream(this.path.toFile()));
        } catch (final FileNotFoundException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Opens a buffered output stream for this file
     *
     * @param append if {@code true} - append to end of a file
     * @return opened {@link OutputStream} for this file
     */
    public OutputStream openWritableStream(final boolean append) {
        this.permissionProvider.checkFileSystemWrite(this.path.toString());
        try {
            // The caller owns the returned stream; written data is buffered until flush or close.
            return new BufferedOutputStream(new FileOutputStream(this.path.toFile(), append));
        } catch (final FileNotFoundException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * @return PATH of the current file
     */
    public Path getFilePath() {
        return path;
    }

    /**
     * @return file system permission provider by this file
     */
    public IFileSystemPermissionProvider getPermissionProvider() {
        return permissionProvider;
    }

    public boolean isTemp() {
        return isTemp;
    }

    private static Path createPath(final String pathName, @Nullable final G5File parent) {
        //first of all we need to replace other file system separators to current system one
        final String destPathName = pathName.replace("\\", File.separator).replace("/", File.separator);
        try {
            if (parent != null) {
                // The parent's path is already absolute, so the result needs no further
                // resolution.
                return Paths.get(parent.getPath(), destPathName);
            } else {
                return resolveWithCurrentWorkingDirectory(Paths.get(destPathName));
            }
        } catch (final InvalidPathException e) {
            // Malformed paths are reported as an argument error, not an I/O error.
            throw new IllegalArgumentG5Exception(IMessagesList.Messages.illegal_path(destPathName), e);
        }
    }

    /**
     * Resolves a relative path with the current working directory.
     *
     * @param filePath a file absolute or relative path.
     * @return resolved path
     */
    private static Path resolveWithCurrentWorkingDirectory(final Path filePath) {
        // Absolute paths are returned unchanged; only relative ones are anchored to user.dir.
        if (filePath.isAbsolute()) {
            return filePath;
        }
        final String currentDir = System.getProperty("user.dir");
        return Paths.get(currentDir).resolve(filePath);
    }

    /**
     * Check if current user has 'read' permission for a file and call something to do.
     *
     * @param action to do
     * @param valueIfDenied result if user can't read a file
     * @return action result or {@code valueIfDenied} if user can't read a file
     */
    private <T> T checkReadAccess(final IAction<T> action, final T valueIfDenied) {
        try {
            // Returns valueIfDenied whenever the path is not readable, including when it does not
            // exist.
            if (java.nio.file.Files.isReadable(this.path)) {
                return action.doAction();
            } else {
                return valueIfDenied;
            }
        } catch (final SecurityException scex) {
            // Only the last name element is reported, not the full path.
            throw new FilePermissionException(this.path.toFile().getName(), scex);
        }
    }

    /**
     * @return permission helper that will allow to manage file permissions
     */
    private IPermissionHelper getPermissionHelper() {
        // Lazily created and not synchronized, so concurrent first calls may each create a helper.
        if (this.permissionHelper == null) {
            this.permissionHelper = PermissionHelperFactory.getHelper(this.path);
        }
        return this.permissionHelper;
    }

}
