/*
 * Describes, at compile time, the single constructor of the SMTP connection parameters type with
 * three parameters: a string server, a numeric port defaulting to 465, and an authentication value
 * of the email authentication type marked with the skip option. A lone instance builds this
 * constructor list once while the class initialises and returns the same list to every caller of
 * getMetaConstructors. The runtime metaobject in this package reuses this instance and its owner
 * type.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

import com.e1c.g5rt.appliedobjects.email.common.EmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.SmtpConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Общий метаобъект compile time для {@link SmtpConnectionParametersG5Type}.
 */
public final class SmtpConnectionParametersCtMetaObject extends CompileMetaObjectBase
{

    /**
     * Тип-владелец.
     */
    public static final G5TypeSpec OWNER =
        SmtpConnectionParametersG5Type.INSTANCE;

    /**
     * Экземпляр-одиночка.
     */
    public static final SmtpConnectionParametersCtMetaObject INSTANCE =
        new SmtpConnectionParametersCtMetaObject();

    /**
     * Built when INSTANCE is constructed; this works only because OWNER is declared above INSTANCE
     * and is therefore already set when createConstructorList reads it.
     */
    private final List<com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor> ctors =
        createConstructorList();

    private SmtpConnectionParametersCtMetaObject()
    {
        /* по умолчанию */
    }

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    /**
     * Returns the same immutable list on every call, so callers cannot change the constructor set.
     */
    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    private static List<com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor> createConstructorList()
    {
        ImmutableList.Builder<com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // Constructor index 0 is the index that the runtime create switch handles; the parameter
        // count of 3 matches the three p calls that follow.
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
            .params(3)
            .p("Server", "Сервер", StringG5Type.typeSet())
            .p("Port", "Port", NumberG5Type.typeSet(), MetaUtilsCt.number(465L))
            .p("Authentication", "Аутентификация", G5TypeSet.typeSet(EmailAuthenticationG5Type.INSTANCE), MetaUtilsCt.SKIP)
            .build());
        // The result is immutable, so the shared list can be handed out without being copied.
        return constructors.build();
    }

}
