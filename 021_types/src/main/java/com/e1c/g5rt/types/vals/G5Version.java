/*
 * Runtime value wrapping a Version. Ordering, segments, qualifier and text all delegate to the
 * wrapped object, and the reported runtime type is always the version type singleton.
 */
package com.e1c.g5rt.types.vals;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5Wrapper;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.utils.common.Version;

import java.util.Arrays;
import java.util.List;

public final class G5Version extends G5Wrapper
    implements Comparable<G5Version>, IG5TypeHolder {

    /**
     * Shared constant for version 1.0: segments 1 and 0 with an empty qualifier.
     */
    public static final G5Version VERSION_1_0 = new G5Version(Arrays.asList(1, 0), "");

    private final Version version;

    private G5Version(List<Integer> segments, String qualifier) {
        version = new Version(segments, qualifier);
    }

    private G5Version(Version version) {
        this.version = version;
    }

    @Nullable
    public static G5Version tryParse(String versionStr) {
        // An empty string returns null without reaching the parser. Otherwise a parse failure,
        // which Version.tryParse reports as null, is passed through as null.
        if (versionStr.isEmpty()) return null;
        final var ver = Version.tryParse(versionStr);
        if (ver == null) return null;
        return new G5Version(ver);
    }

    public List<Integer> getSegments() {
        return this.version.getSegments();
    }

    public String getQualifier() {
        return this.version.getQualifier();
    }

    @Override
    public int compareTo(G5Version o) {
        return version.compareTo(o.version);
    }

    @Override
    public Object getWrappedValue() {
        return this.version;
    }

    @Override
    public IG5Type getG5Type() {
        return VersionG5Type.INSTANCE;
    }

    @Override
    public String toString() {
        return version.toString();
    }
}
