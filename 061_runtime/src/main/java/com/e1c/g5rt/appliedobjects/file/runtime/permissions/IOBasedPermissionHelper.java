/*
 * Answers permission queries with java.io.File access checks for the running process, and sets
 * permissions with File's one-argument setters.
 */
package com.e1c.g5rt.appliedobjects.file.runtime.permissions;

import com.e1c.g5rt.appliedobjects.file.common.G5FilePermission;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/*
 *  IPermissionHelper implementation that based on io permissions
 */
final class IOBasedPermissionHelper implements IPermissionHelper {

    IOBasedPermissionHelper() {
    }

    @Override
    public List<G5FilePermission> getPermissions(Path path) {
        // Checks run in READ, WRITE, EXECUTE order, so the list keeps that order and is empty when
        // the file is missing or nothing is granted.
        List<G5FilePermission> permissions = new ArrayList<>();
        File file = path.toFile();
        if (file.canRead()) {
            permissions.add(G5FilePermission.READ);
        }

        if (file.canWrite()) {
            permissions.add(G5FilePermission.WRITE);
        }

        if (file.canExecute()) {
            permissions.add(G5FilePermission.EXECUTE);
        }

        return permissions;
    }

    @Override
    public void setPermissions(Path path, List<? extends G5FilePermission> permissions) {
        File file = path.toFile();
        // Only grants: a permission absent from the list is left as it is, and each one-argument
        // setter changes the owner's bit only.
        for (G5FilePermission permission : permissions) {
            switch (permission) {
                case READ:
                    file.setReadable(true);
                    break;
                case WRITE:
                    file.setWritable(true);
                    break;
                case EXECUTE:
                    file.setExecutable(true);
            }
        }
    }

    @Override
    public boolean hasPermission(Path path, G5FilePermission permissionType) {
        File file = path.toFile();
        switch (permissionType) {
            case READ:
                return file.canRead();
            case WRITE:
                return file.canWrite();
            case EXECUTE:
                return file.canExecute();
        }

        // Reached only for a permission value outside these cases; the compiler also needs it
        // because the switch has no default.
        return false;
    }
}
