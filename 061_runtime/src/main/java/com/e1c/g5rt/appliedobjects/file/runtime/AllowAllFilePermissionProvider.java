/*
 * Permission provider whose four checks, for read and write by name or by G5File, return without
 * doing anything, so every access passes; the private constructor leaves INSTANCE as the one
 * shared object.
 */
package com.e1c.g5rt.appliedobjects.file.runtime;

public final class AllowAllFilePermissionProvider implements IFileSystemPermissionProvider {

    public static final IFileSystemPermissionProvider INSTANCE = new AllowAllFilePermissionProvider();

    private AllowAllFilePermissionProvider() {
    }

    @Override
    public void checkFileSystemRead(String fileName) {
        // empty
    }

    @Override
    public void checkFileSystemWrite(String fileName) {
        // empty
    }

    @Override
    public void checkFileSystemRead(G5File file) {
        // empty
    }

    @Override
    public void checkFileSystemWrite(G5File file) {
        // empty
    }

}
