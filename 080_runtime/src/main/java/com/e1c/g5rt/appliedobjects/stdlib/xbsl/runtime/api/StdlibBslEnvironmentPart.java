/*
 * Supplies the runtime meta-objects for the standard library's encoding and hashing types, keyed
 * by type spec, as a service-discovered environment part. The static initializer builds the map
 * once, pairing each type singleton with a meta-object that wraps its implementation singleton.
 * getMetaObject ignores the compatibility mode and returns null for a spec that is not in the map.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.stdlib.common.Base64EncodingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.EncodingsG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.StdlibTypesProvider;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding.Base64EncodingRtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding.EncodingsRtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing.CheckSumRtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing.DataHashingRtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.encoding.Base64EncodingBslImpl;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.encoding.EncodingsBslImpl;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.hashing.CheckSumBslImpl;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.hashing.DataHashingBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import com.google.auto.service.AutoService;

@AutoService(IBslEnvironmentPart.class)
final public class StdlibBslEnvironmentPart implements IBslEnvironmentPart {

    private static final Map<G5TypeSpec, IMetaObject> ENV_PART;

    static {
        // ImmutableMap.Builder rejects a duplicate key when build is called, so each type spec may
        // be put only once.
        ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();
        builder.put(EncodingsG5Type.INSTANCE, new EncodingsRtMetaObject(EncodingsBslImpl.INSTANCE));
        builder.put(Base64EncodingG5Type.INSTANCE, new Base64EncodingRtMetaObject(Base64EncodingBslImpl.INSTANCE));
        builder.put(DataHashingG5Type.INSTANCE, new DataHashingRtMetaObject(DataHashingBslImpl.INSTANCE));
        builder.put(CheckSumG5Type.INSTANCE, new CheckSumRtMetaObject(CheckSumBslImpl.INSTANCE));
        ENV_PART = builder.build();

        // Fails class initialization if any mapped type is missing from the provider's type list
        // for the latest compatibility mode; a type added to this map must also be added to
        // StdlibTypesProvider.
        if (!StdlibTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }
    }

    public static final StdlibBslEnvironmentPart INSTANCE = new StdlibBslEnvironmentPart();

    public ITypesProvider getTypesProvider() {
        return StdlibTypesProvider.INSTANCE;
    }

    @Override
    public IMetaObject getMetaObject(G5TypeSpec spec, G5CompatibilityMode compatibilityMode) {
        return ENV_PART.get(spec);
    }
}
