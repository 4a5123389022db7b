/*
 * Read-only snapshot of one directory listing entry, filled by createFromJschEntry from the JSch
 * entry's name and attributes; the modification time in epoch seconds becomes an Instant.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpFileG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.common.io.Files;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;

import org.threeten.bp.Instant;

public final class SftpFile implements IG5TypeHolder {

    static SftpFile createFromJschEntry(ChannelSftp.LsEntry entry) {
        SftpATTRS attr = entry.getAttrs();

        SftpFile result = new SftpFile();
        result.isDirectory = attr.isDir();
        result.fileName = entry.getFilename();
        result.size = attr.getSize();
        result.modified = Instant.ofEpochSecond(attr.getMTime());

        return result;
    }

    @Override
    public IG5Type getG5Type() {
        return SftpFileG5Type.INSTANCE;
    }

    public boolean isFile() {
        return !isDirectory;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public String getName() {
        return fileName;
    }

    /**
     * Name splitting uses Guava's rules, which split at the last dot: archive.tar.gz gives
     * archive.tar and gz, and a name without a dot gives an empty extension.
     */
    public String getNameWithoutExtension() {
        return Files.getNameWithoutExtension(getName());
    }

    public String getExtension() {
        return Files.getFileExtension(getName());
    }

    /**
     * Directories report no size, so callers get null rather than whatever size attribute the
     * server sent.
     */
    @Nullable
    public Long getSize() {
        return isDirectory ? null : size;
    }

    public Instant getModified() {
        return modified;
    }

    private boolean isDirectory;
    private String fileName;
    private Long size;
    private Instant modified;
}
