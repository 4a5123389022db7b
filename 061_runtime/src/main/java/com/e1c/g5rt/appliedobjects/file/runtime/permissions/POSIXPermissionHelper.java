/*
 * Translates runtime file permissions to POSIX permission bits, grouping the owner, group and
 * others bit of each kind in a PermissionBox. Reading reports a kind when any of its three bits is
 * set, and writing sets only owner bits and clears the rest. The single-permission check tries the
 * owner, group and others bits in turn for the user named by user.name. The mapping table is the
 * only shared state.
 */
package com.e1c.g5rt.appliedobjects.file.runtime.permissions;

import com.e1c.g5rt.appliedobjects.file.common.G5FilePermission;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalNotFoundException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/*
 * IPermissionHelper implementation that based on POSIX file attributes
 */
final class POSIXPermissionHelper implements IPermissionHelper {
    /**
     * Every box here is filled with all three bits, so asSet returns three elements for each kind.
     */
    private final static Map<G5FilePermission, PermissionBox> G5FILE_PERMISSION_TYPE_TO_POSIX =
            Maps.of(G5FilePermission.READ,
                    new PermissionBox(
                            PosixFilePermission.OWNER_READ,
                            PosixFilePermission.GROUP_READ,
                            PosixFilePermission.OTHERS_READ),
                    G5FilePermission.WRITE,
                    new PermissionBox(
                            PosixFilePermission.OWNER_WRITE,
                            PosixFilePermission.GROUP_WRITE,
                            PosixFilePermission.OTHERS_WRITE),
                    G5FilePermission.EXECUTE,
                    new PermissionBox(
                            PosixFilePermission.OWNER_EXECUTE,
                            PosixFilePermission.GROUP_EXECUTE,
                            PosixFilePermission.OTHERS_EXECUTE));

    POSIXPermissionHelper() {
    }

    @Override
    public List<G5FilePermission> getPermissions(final Path path) throws IOException {
        // NOFOLLOW_LINKS reads a symbolic link's own mode instead of its target's.
        final Set<PosixFilePermission> permissions = Files.getPosixFilePermissions(path, LinkOption.NOFOLLOW_LINKS);
        // A kind is reported when any of its bits is set, whoever holds it: mode rw----r-- gives
        // READ, from the owner and others bits, and WRITE, from the owner bit.
        return StreamSupport.stream(G5FILE_PERMISSION_TYPE_TO_POSIX.entrySet())
                .filter(entry -> !Sets.intersection(permissions, entry.getValue().asSet()).isEmpty())
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    @Override
    public void setPermissions(final Path path, final List<? extends G5FilePermission> permissions) throws IOException {
        // Only the owner bit of each kind is taken, so [READ, WRITE] becomes OWNER_READ and
        // OWNER_WRITE, that is rw-------.
        final Set<PosixFilePermission> posixPermissions = StreamSupport.stream(permissions)
                .map(permission -> G5FILE_PERMISSION_TYPE_TO_POSIX.get(permission).ownerPermission)
                .collect(Collectors.toSet());
        // The call replaces the whole mode, so every group and others bit and any owner bit not
        // listed is cleared; an empty list leaves mode ---------.
        Files.setPosixFilePermissions(path, posixPermissions);
    }

    @Override
    public boolean hasPermission(final Path path, final G5FilePermission permissionType) throws IOException {
        // Unlike getPermissions this follows symbolic links, so a link is judged by its target.
        final Set<PosixFilePermission> permissions = Files.getPosixFilePermissions(path);
        final PermissionBox permissionBox = G5FILE_PERMISSION_TYPE_TO_POSIX.get(permissionType);
        final Set<PosixFilePermission> intersection = Sets.intersection(permissions, permissionBox.asSet());

        // With no bit of this kind set, no branch below could succeed, so the attribute read and
        // user lookups are skipped.
        if (intersection.isEmpty()) {
            return false;
        }

        final PosixFileAttributes attributes = Files.getFileAttributeView(path, PosixFileAttributeView.class)
                .readAttributes();

        // The owner branch is tried first; a missing user account is swallowed here so the group
        // and others checks still run.
        try { // verify file owner
            if (intersection.contains(permissionBox.ownerPermission) && attributes.owner().equals(getUser())) {
                return true;
            }
        } catch (UserPrincipalNotFoundException e) {
            // user not found, fall through to the next check
        }

        // The group branch uses the same user lookup; if it fails, the check moves on to the
        // others bit.
        try { // verify file group
            if (intersection.contains(permissionBox.groupPermission)
                    && isUserInGroup(getUser(), attributes.group())) {
                return true;
            }
        } catch (UserPrincipalNotFoundException e) {
            // user not found, check for others permission setting
        }

        // The others bit decides last, so mode ------r-- gives true for READ to any user who
        // matched neither earlier branch.
        return intersection.contains(permissionBox.otherPermission);
    }

    private boolean isUserInGroup(final UserPrincipal userPrincipal, final GroupPrincipal groupPrincipal) {
        // TODO : implement verification that userPrincipal belongs to groupPrincipal

        // Simple stub. Match by name
        if (userPrincipal.getName().equals(groupPrincipal.getName())) {
            return true;
        }

        return false;
    }

    /**
     * Only UserPrincipalNotFoundException is caught in hasPermission; any other IOException from
     * this lookup reaches the caller.
     */
    private UserPrincipal getUser() throws IOException {
        String userName = System.getProperty("user.name");
        return FileSystems.getDefault().getUserPrincipalLookupService().lookupPrincipalByName(userName);
    }

    /**
     * Class-helper for working with POSIX file permissions using some work sets.
     */
    private static class PermissionBox {
        /**
         * The enclosing class reads these fields directly; asSet skips any that are null.
         */
        private PosixFilePermission ownerPermission;
        private PosixFilePermission groupPermission;
        private PosixFilePermission otherPermission;

        PermissionBox(PosixFilePermission ownerPermission,
                      PosixFilePermission groupPermission,
                      PosixFilePermission otherPermission) {
            this.ownerPermission = ownerPermission;
            this.groupPermission = groupPermission;
            this.otherPermission = otherPermission;
        }

        /**
         * Builds a fresh mutable set on each call, so callers may change it without touching the
         * box.
         */
        private Set<PosixFilePermission> asSet() {
            final Set<PosixFilePermission> set = new HashSet<>();
            for (PosixFilePermission posixFilePermission : new PosixFilePermission[]
                    {ownerPermission, groupPermission, otherPermission}) {
                if (posixFilePermission != null) {
                    set.add(posixFilePermission);
                }
            }
            return set;
        }
    }
}
