/*
 * Maps the runtime's READ, WRITE and EXECUTE file permissions onto ACL entry permissions and reads
 * or writes them through AclFileAttributeView for the user named by the user.name system property.
 * Reading gathers what that user's ALLOW entries grant and reports each runtime permission whose
 * whole ACL set is covered. Writing replaces the file's ACL with one ALLOW entry for that user.
 * The fixed mapping table is the only shared state.
 */
package com.e1c.g5rt.appliedobjects.file.runtime.permissions;

import com.e1c.g5rt.appliedobjects.file.common.G5FilePermission;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryPermission;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.UserPrincipal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Lists;
import java8.util.Maps;
import java8.util.Sets;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/*
 * IPermissionHelper implementation that based on ACL file attributes
 */
final class ACLPermissionHelper implements IPermissionHelper {

    /**
     * A runtime permission counts as held only when every ACL permission in its set is present;
     * READ_ACL and SYNCHRONIZE appear in all three sets, so on their own they grant nothing.
     */
    private final static Map<G5FilePermission, Set<AclEntryPermission>> G5FILE_PERMISSION_TO_ACL =
            Maps.of(G5FilePermission.READ,
                    Sets.of(AclEntryPermission.READ_ACL,
                            AclEntryPermission.SYNCHRONIZE,
                            AclEntryPermission.READ_DATA,
                            AclEntryPermission.READ_NAMED_ATTRS,
                            AclEntryPermission.READ_ATTRIBUTES),
                    G5FilePermission.WRITE,
                    Sets.of(AclEntryPermission.READ_ACL,
                            AclEntryPermission.SYNCHRONIZE,
                            AclEntryPermission.WRITE_DATA,
                            AclEntryPermission.APPEND_DATA,
                            AclEntryPermission.WRITE_ATTRIBUTES,
                            AclEntryPermission.WRITE_NAMED_ATTRS,
                            AclEntryPermission.DELETE,
                            AclEntryPermission.DELETE_CHILD),
                    G5FilePermission.EXECUTE,
                    Sets.of(AclEntryPermission.READ_ACL,
                            AclEntryPermission.SYNCHRONIZE,
                            AclEntryPermission.EXECUTE));

    ACLPermissionHelper() {
    }

    @Override
    public List<G5FilePermission> getPermissions(Path path) throws IOException {
        Set<AclEntryPermission> entries = getAllAllowedPermissions(path);

        // Because containsAll is used, a user holding READ_DATA, READ_ACL, SYNCHRONIZE,
        // READ_NAMED_ATTRS and READ_ATTRIBUTES gets just [READ], and losing any one of those five
        // drops READ.
        return StreamSupport.stream(G5FILE_PERMISSION_TO_ACL.entrySet())
                .filter(entry -> entries.containsAll(entry.getValue()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    @Override
    public void setPermissions(Path path, List<? extends G5FilePermission> permissions) throws IOException {
        // The union of the mapped sets becomes the new entry, so [READ, EXECUTE] yields six ACL
        // permissions, with READ_ACL and SYNCHRONIZE counted once; an empty list yields an ALLOW
        // entry that grants nothing.
        Set<AclEntryPermission> effectivePermissions = StreamSupport.stream(permissions)
                .flatMap(permission -> StreamSupport.stream(G5FILE_PERMISSION_TO_ACL.get(permission)))
                .collect(Collectors.toSet());

        AclFileAttributeView fileAttributeView = Files.getFileAttributeView(path, AclFileAttributeView.class);
        // setAcl replaces the whole list, so entries for other principals and any DENY entries are
        // removed.
        fileAttributeView.setAcl(Lists.of(
                AclEntry.newBuilder()
                        .setType(AclEntryType.ALLOW)
                        .setPrincipal(getUser())
                        .setPermissions(effectivePermissions)
                        .build()));
    }

    @Override
    public boolean hasPermission(Path path, G5FilePermission permissionType) throws IOException {
        return getAllAllowedPermissions(path).containsAll(G5FILE_PERMISSION_TO_ACL.get(permissionType));
    }

    /**
     * The lookup throws UserPrincipalNotFoundException, itself an IOException, when no account has
     * that name, and every caller here passes it on.
     */
    private UserPrincipal getUser() throws IOException {
        String userName = System.getProperty("user.name");
        return FileSystems.getDefault().getUserPrincipalLookupService().lookupPrincipalByName(userName);
    }

    /**
     * Only ALLOW entries whose principal equals the current user are merged; DENY entries and
     * entries naming groups or other principals do not count.
     */
    private Set<AclEntryPermission> getAllAllowedPermissions(Path path) throws IOException {
        UserPrincipal userPrincipal = getUser();
        return StreamSupport
                .stream(Files.getFileAttributeView(path, AclFileAttributeView.class).getAcl())
                .filter(aclEntry -> aclEntry.type() == AclEntryType.ALLOW
                        && aclEntry.principal().equals(userPrincipal))
                .flatMap(item -> StreamSupport.stream(item.permissions()))
                .collect(Collectors.toSet());
    }
}
