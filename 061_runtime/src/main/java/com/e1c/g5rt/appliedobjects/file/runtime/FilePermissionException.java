/*
 * Runtime exception that wraps a SecurityException for a named file. When the cause is an
 * AccessControlException, it keeps the denied permission, and getMessage tests read, write,
 * execute, delete and readlink in that order, returning the localized message for the first action
 * that permission implies. Without a permission or a match, the message RuntimeException built
 * from the cause is used.
 */
package com.e1c.g5rt.appliedobjects.file.runtime;

import java.io.FilePermission;
import java.security.AccessControlException;
import java.security.Permission;

/**
 * Security exception wrapper with detailed output
 */
public final class FilePermissionException extends RuntimeException {

    private final String fileName;
    /**
     * Stays null for other SecurityException types, which makes getMessage skip the lookup.
     */
    private Permission permission;

    public FilePermissionException(final String fileName, final SecurityException e) {
        super(e);
        if (e instanceof AccessControlException) {
            permission = ((AccessControlException) e).getPermission();
        }
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        if (permission != null) {
            for (final PermissionType permissionType : CACHED_VALUES) {
                // The order of the enum decides ties: a denied "read,write" permission on a.txt
                // implies read first, so the read message wins.
                if (permission.implies(new FilePermission(fileName, permissionType.action))) {
                    return permissionType.message(fileName);
                }
            }
        }
        return super.getMessage();
    }

    /**
     * values() copies its array on every call, so one copy is kept.
     */
    private static final PermissionType[] CACHED_VALUES = PermissionType.values();

    private enum PermissionType {
        READ("read") {
            @Override
            public String message(final String fileName) {
                return IMessagesList.Messages.cant_read(fileName);
            }
        },
        WRITE("write") {
            @Override
            public String message(final String fileName) {
                return IMessagesList.Messages.cant_write(fileName);
            }
        },
        EXECUTE("execute") {
            @Override
            public String message(final String fileName) {
                return IMessagesList.Messages.cant_execute(fileName);
            }
        },
        DELETE("delete") {
            @Override
            public String message(final String fileName) {
                return IMessagesList.Messages.cant_delete(fileName);
            }
        },
        READLINK("readlink") {
            @Override
            public String message(final String fileName) {
                return IMessagesList.Messages.cant_read_link(fileName);
            }
        };

        /**
         * Action word in the form FilePermission expects.
         */
        private final String action;

        PermissionType(final String action) {
            this.action = action;
        }

        public abstract String message(final String fileName);
    }

}
