package com.e1c.g5rt.appliedobjects.file.runtime.permissions;

import com.e1c.g5rt.appliedobjects.file.common.G5FilePermission;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/**
 * Utility interface for managing g5files permissions.
 * These could be based on the ACL, POSIX or IO file attributes
 */
public interface IPermissionHelper {
    /**
     * Returns the list of file permissions
     *
     * @param path Path to the file/folder
     * @return List of permissions
     * @throws IOException
     */
    List<G5FilePermission> getPermissions(final Path path) throws IOException;

    /**
     * Sets file permissions
     *
     * @param path        Path to the file/folder
     * @param permissions Permissions settings
     * @throws IOException
     */
    void setPermissions(final Path path, final List<? extends G5FilePermission> permissions) throws IOException;

    /**
     * Checks whether file has desired permission
     *
     * @param path           Path to the file/folder
     * @param permissionType Permission type
     * @return boolean values that indicates whether the file has the desired attribute
     * @throws IOException
     */
    boolean hasPermission(final Path path, final G5FilePermission permissionType) throws IOException;
}
