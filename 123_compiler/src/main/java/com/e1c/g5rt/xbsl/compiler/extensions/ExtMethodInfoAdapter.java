/*
 * Attaches a Term and a positive start line to an EMF notifier, both fixed at construction in
 * public final fields. The Term passes through G5Preconditions.checkArgumentNotNull.
 */
package com.e1c.g5rt.xbsl.compiler.extensions;

import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

public final class ExtMethodInfoAdapter extends AdapterImpl {

    public final Term explicitPresentation;

    public final int explicitStartLine;
    
    public ExtMethodInfoAdapter(Term explicitPresentation, int explicitStartLine) {
        // Guava's checkArgument throws IllegalArgumentException for a start line of zero or below,
        // before the Term is checked or any field is set.
        Preconditions.checkArgument(explicitStartLine > 0);
        this.explicitPresentation = G5Preconditions.checkArgumentNotNull(explicitPresentation);
        this.explicitStartLine = explicitStartLine;
    }
}
