/*
 * Describes, for the compiler, the two read-only properties of the timestamp-request exception
 * type: the signature without a timestamp, as bytes, and the error kind. A private constructor
 * fills the list once for the INSTANCE singleton. Property numbers 0 and 1 are the keys that
 * SignatureTimeStampRequestExceptionRtMetaObject switches on.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestErrorKindG5Enum;
import com.e1c.g5rt.appliedobjects.security.common.SignatureTimeStampRequestExceptionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SignatureTimeStampRequestExceptionCtMetaObject
        extends CompileMetaObjectBase
{

    /**
     * Declared before INSTANCE, so it is already set when the constructor builds the descriptors.
     */
    public static final G5TypeSpec OWNER =
            SignatureTimeStampRequestExceptionG5Type.INSTANCE;

    private SignatureTimeStampRequestExceptionCtMetaObject()
    {
        properties = createPropertiesList();
    }

    public static final SignatureTimeStampRequestExceptionCtMetaObject INSTANCE
        = new SignatureTimeStampRequestExceptionCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;
    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        ImmutableList.Builder<ITypeCtMetaProperty> properties =
            ImmutableList.builderWithExpectedSize(2);

        properties.add(CtMetaPropBuilder
            .prop(OWNER, "SignWithoutTimeStamp",
                "\u041f\u043e\u0434\u043f\u0438\u0441\u044c"
                    + "\u0411\u0435\u0437\u0428\u0442\u0430\u043c\u043f\u0430",
                0)
            .types(G5TypeSet.typeSet(new IG5TypeSetSource[]{BytesG5Type.INSTANCE}))
            .readonly().build());

        // Unlike the other property, this type set is built from whatever type
        // REQUEST_ERROR.getG5Type() returns, not from a fixed type instance.
        properties.add(CtMetaPropBuilder
            .prop(OWNER, "ErrorKind",
                "\u0412\u0438\u0434\u041e\u0448\u0438\u0431\u043a\u0438",
                1)
            .types(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{
                    SignatureTimeStampRequestErrorKindG5Enum.REQUEST_ERROR
                        .getG5Type()}))
            .readonly().build());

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
