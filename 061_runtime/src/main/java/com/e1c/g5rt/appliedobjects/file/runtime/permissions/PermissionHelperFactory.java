/*
 * Picks the permission helper for a path from the attribute views its file store supports, handing
 * out shared instances.
 */
package com.e1c.g5rt.appliedobjects.file.runtime.permissions;

import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.PosixFileAttributeView;

public final class PermissionHelperFactory {
    private static final ACLPermissionHelper ACL_PERMISSION_HELPER = new ACLPermissionHelper();
    private static final IOBasedPermissionHelper IO_BASED_PERMISSION_HELPER = new IOBasedPermissionHelper();
    private static final POSIXPermissionHelper POSIX_PERMISSION_HELPER = new POSIXPermissionHelper();

    private PermissionHelperFactory() {
    }

    public static IPermissionHelper getHelper(final Path path) {
        // getFileStore fails, for example, for a path that does not exist, and the catch then
        // returns a new io based helper.
        try {
            FileStore fileStore = Files.getFileStore(path);
            // ACL is tested first, so a store that offers both ACL and POSIX views gets the ACL
            // helper.
            if (fileStore.supportsFileAttributeView(AclFileAttributeView.class)) {
                return ACL_PERMISSION_HELPER;
            }

            if (fileStore.supportsFileAttributeView(PosixFileAttributeView.class)) {
                return POSIX_PERMISSION_HELPER;
            }

            // With neither view supported, plain java.io checks are used.
            return IO_BASED_PERMISSION_HELPER;
        } catch (IOException e) {
            // the file store is unavailable, fall back to the io based implementation of helper
            return new IOBasedPermissionHelper();
        }
    }
}
