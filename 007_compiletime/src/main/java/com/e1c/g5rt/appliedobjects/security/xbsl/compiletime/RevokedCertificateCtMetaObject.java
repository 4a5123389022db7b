/*
 * Declares, at compile time, the three read-only properties of the revoked certificate type,
 * numbered 0 to 2: SerialNumber as bytes, RevocationDate as an instant and RevocationReason as a
 * revocation reason. The list is built once in the private constructor of the INSTANCE singleton
 * and returned as is by getPermanentMetaProperties. RevokedCertificateRtMetaObject builds its
 * runtime properties from this list and reads them by the same numbers.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Type;
import com.e1c.g5rt.appliedobjects.security.common.RevokedCertificateG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class RevokedCertificateCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = RevokedCertificateG5Type.INSTANCE;
    /**
     * INSTANCE must stay below OWNER. Static fields initialize in text order and the constructor
     * reads OWNER while building the properties, so swapping them would pass null as the owner.
     */
    public static final RevokedCertificateCtMetaObject INSTANCE = new RevokedCertificateCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;

    private RevokedCertificateCtMetaObject()
    {
        this.properties = RevokedCertificateCtMetaObject.createPropertiesList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // The expected size is only a capacity hint matching the three adds below.
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);

        /* Серийный номер */
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "SerialNumber", "СерийныйНомер", 0)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE})).readonly().build()
            );

        /* Дата отзыва */
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "RevocationDate", "ДатаОтзыва", 1)
                .types(InstantG5Type.typeSet()).readonly().build()
            );

        /* Причина отзыва */
        properties.add(CtMetaPropBuilder
                .prop(OWNER, "RevocationReason", "ПричинаОтзыва", 2)
                .types(G5TypeSet.typeSet(new IG5TypeSetSource[]{CertificateRevocationReasonG5Type.INSTANCE})).readonly().build()
            );

        // The built list is immutable, so callers of the shared singleton cannot alter its
        // properties.
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
