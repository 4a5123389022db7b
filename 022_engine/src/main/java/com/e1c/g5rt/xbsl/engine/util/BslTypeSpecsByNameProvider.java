/*
 * Looks up type specs by name, first in BslTypes and then through the protected doFindType hooks,
 * which return nothing here and can be overridden by subclasses to add further sources.
 */
package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.collections.G5Lists;

import java.util.Collections;
import java.util.List;

import lombok.val;

public class BslTypeSpecsByNameProvider implements ITypeSpecByNameProvider
{
    public static final BslTypeSpecsByNameProvider INSTANCE = new BslTypeSpecsByNameProvider();

    @Override
    public List<G5TypeSpec> findByName(Name name)
    {
        val type = BslTypes.findType(name);
        if (type == null)
        {
            return doFindType(name);
        }
        else
        {
            // For a simple name, a BslTypes match comes first and the hook's results follow it.
            val singleton = Collections.<G5TypeSpec> singletonList(type);
            return G5Lists.concat(singleton, doFindType(name));
        }
    }

    @Override
    public G5TypeSpec findByQName(QName name)
    {
        // For a qualified name a BslTypes match wins outright and the hook is consulted only when
        // there is no match.
        val type = BslTypes.findType(name);
        if (type == null)
        {
            return doFindType(name);
        }
        else
        {
            return type;
        }
    }

    protected List<G5TypeSpec> doFindType(Name name)
    {
        return Collections.emptyList();
    }

    protected G5TypeSpec doFindType(QName name)
    {
        return null;
    }
}
