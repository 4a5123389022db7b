/*
 * Base for built-in exception types, holding a qualified name and a base-type set that the
 * overridden getters return. Term constructors put the name in the standard namespace, and QNames
 * constructors let subclasses pick another namespace.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;

import java.util.Set;

public class BuiltinExceptionType extends G5SimpleType {
    private final QNames name;
    private final Set<? extends IG5Type> baseTypes;

    public BuiltinExceptionType(Term name) {
        this(QNames.create(StdBaseNs.STD, name));
    }

    public BuiltinExceptionType(Term name, BuiltinExceptionType baseType) {
        this(QNames.create(StdBaseNs.STD, name), baseType);
    }

    protected BuiltinExceptionType(QNames name) {
        this.name = name;
        // With no parent given, the bases are the general exception type set.
        baseTypes = ExceptionG5Type.typeSet();
    }

    protected BuiltinExceptionType(QNames name, BuiltinExceptionType baseType) {
        this.name = name;
        // The parent's own type set becomes the bases, so a null parent throws here.
        baseTypes = baseType.asTypeSet();
    }

    @Override
    public QNames getQNames() {
        return name;
    }

    @Override
    public String getUniqueId() {
        // The id is built from the default-language name with a trailing '#'.
        return name.getName(LangAlias.DEFAULT) + "#";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return baseTypes;
    }
}
