/*
 * Records syntax error codes on an AST node by attaching this class as an EMF adapter.
 * saveSyntaxError creates and attaches a holder the first time a code is saved for a node and
 * reuses it afterwards. hasSyntaxError only reads, and returns false for a node that never got a
 * holder.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.AstUtil;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class SyntaxErrorsHolder extends AdapterImpl
{
    /**
     * Being a set, it keeps one entry when the same code is saved twice for a node.
     */
    public Set<BslSyntaxErrorCode> errorCodes = new HashSet<>(1);

    /**
     * Private, so holders are only created and attached through saveSyntaxError.
     */
    private SyntaxErrorsHolder()
    {

    }

    public static void saveSyntaxError(AstNode node, BslSyntaxErrorCode errorCode)
    {
        SyntaxErrorsHolder holder = AstUtil.getAdapter(node, SyntaxErrorsHolder.class);
        if (holder == null)
        {
            holder = new SyntaxErrorsHolder();
            node.eAdapters().add(holder);
        }
        holder.errorCodes.add(errorCode);
    }

    public static boolean hasSyntaxError(AstNode node, BslSyntaxErrorCode errorCode)
    {
        SyntaxErrorsHolder holder = AstUtil.getAdapter(node, SyntaxErrorsHolder.class);
        if (holder == null)
        {
            return false; //--->
        }
        return holder.errorCodes.contains(errorCode);
    }
}
