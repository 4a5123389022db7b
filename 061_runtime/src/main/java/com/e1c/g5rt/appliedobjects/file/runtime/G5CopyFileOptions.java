/*
 * Mutable set of four copy flags, all false by default, with setters that return this for
 * chaining. build turns the flags into java.nio CopyOption values, and includeChildren tells
 * callers whether directory contents take part. Equality and hash code use all four flags.
 */
package com.e1c.g5rt.appliedobjects.file.runtime;

import com.e1c.g5rt.appliedobjects.file.common.CopyFileOptionsG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.common.base.Objects;

import java.nio.file.CopyOption;
import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Options for copying files declaration
 */
public final class G5CopyFileOptions implements IG5TypeHolder {
    /**
     * With every flag false, build yields REPLACE_EXISTING and NOFOLLOW_LINKS but no
     * COPY_ATTRIBUTES.
     */
    private boolean skipExisting = false;
    private boolean copyAttributes = false;
    private boolean followLinks = false;
    private boolean skipChildren = false;

    @Override
    public IG5Type getG5Type() {
        return CopyFileOptionsG5Type.INSTANCE;
    }

    /**
     * Skip existing files instead of replacing them when copying to an existing location
     */
    public G5CopyFileOptions setSkipExisting(boolean skipExisting) {
        this.skipExisting = skipExisting;
        return this;
    }

    /**
     * Copy file information and attributes too
     */
    public G5CopyFileOptions setCopyAttributes(boolean copyAttributes) {
        this.copyAttributes = copyAttributes;
        return this;
    }

    /**
     * Follow links when copying or move it as link?
     */
    public G5CopyFileOptions setFollowLinks(boolean followLinks) {
        this.followLinks = followLinks;
        return this;
    }

    /**
     * Skip files inside directories too or copy inside files?
     */
    public G5CopyFileOptions setSkipChildren(boolean skipChildren) {
        this.skipChildren = skipChildren;
        return this;
    }

    /**
     * Inverse of skipChildren, visible only inside the package.
     */
    boolean includeChildren() {
        return !this.skipChildren;
    }

    /**
     * Build JDK options object
     */
    CopyOption[] build(boolean withoutAttributes) {
        // withoutAttributes lets a caller drop COPY_ATTRIBUTES even when copyAttributes is set;
        // e.g. copyAttributes and followLinks true, skipExisting false, withoutAttributes false
        // gives REPLACE_EXISTING then COPY_ATTRIBUTES.
        List<CopyOption> copyOptions = new ArrayList<>();
        // Replacement is the default; setting skipExisting leaves REPLACE_EXISTING out.
        if (!skipExisting) {
            copyOptions.add(StandardCopyOption.REPLACE_EXISTING);
        }
        if (!withoutAttributes && copyAttributes) {
            copyOptions.add(StandardCopyOption.COPY_ATTRIBUTES);
        }
        // Links are not followed unless followLinks is set, so by default a link is handled as the
        // link itself.
        if (!followLinks) {
            copyOptions.add(LinkOption.NOFOLLOW_LINKS);
        }
        // The array is empty when skipExisting and followLinks are set and no attributes are
        // copied.
        return copyOptions.toArray(new CopyOption[0]);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        G5CopyFileOptions that = (G5CopyFileOptions) o;
        return skipExisting == that.skipExisting
                && copyAttributes == that.copyAttributes
                && followLinks == that.followLinks
                && skipChildren == that.skipChildren;
    }

    @Override
    public int hashCode() {
        // Hashes the same four flags equals compares, so equal objects get equal hashes.
        return Objects.hashCode(skipExisting, copyAttributes, followLinks, skipChildren);
    }
}
