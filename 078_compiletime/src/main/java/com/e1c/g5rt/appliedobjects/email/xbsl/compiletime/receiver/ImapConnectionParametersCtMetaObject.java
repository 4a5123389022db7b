/*
 * Compile-time description of the IMAP connection parameters type. It declares one writable
 * property, SecurityParameters, and one constructor taking server, port, authentication and
 * security parameters in that order. ImapConnectionParametersRtMetaObject builds its runtime lists
 * from INSTANCE, and its create method reads the constructor arguments by these positions.
 * Reordering the p(...) calls therefore changes which value lands in which argument of
 * impl.constructor.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionParametersG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ImapConnectionParametersCtMetaObject extends CompileMetaObjectBase
{   
    /**
     * Must be initialised before INSTANCE, because constructing INSTANCE runs the field
     * initialisers that pass OWNER to the property and constructor builders.
     */
    public static final G5TypeSpec OWNER = ImapConnectionParametersG5Type.INSTANCE;
    public static final ImapConnectionParametersCtMetaObject INSTANCE = new ImapConnectionParametersCtMetaObject();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private ImapConnectionParametersCtMetaObject()
    {
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);
        
        // There is no readonly() call, so this property is assignable; the runtime setPropertyN
        // handles its index 0 by calling setSecurityParameters.
        properties.add(CtMetaPropBuilder.prop(OWNER,
            "SecurityParameters", "ПараметрыЗащиты", 0).types(G5TypeSet.typeSet(SecureConnectionParametersG5Type.INSTANCE)).build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return this.ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // params(4) gives the number of p(...) entries that follow. Constructor index 0 matches
        // case 0 in the runtime create, where the entries arrive as params[0] to params[3].
        constructors.add(
        CtMetaCtorBuilder.ctor(OWNER, 0).params(4)
            .p("Server", "Сервер", StringG5Type.typeSet())
            .p("Port", "Порт", NumberG5Type.typeSet(), MetaUtilsCt.number(993L))
            .p("Authentication", "Аутентификация", G5TypeSet.typeSet(EmailAuthenticationG5Type.INSTANCE), MetaUtilsCt.SKIP)
            .p("SecurityParameters", "ПараметрыЗащиты", G5TypeSet.typeSet(SecureConnectionParametersG5Type.INSTANCE), MetaUtilsCt.SKIP)
        .build());

        return constructors.build();
    }
}
