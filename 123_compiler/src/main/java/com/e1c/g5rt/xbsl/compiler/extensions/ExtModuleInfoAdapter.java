/*
 * Attaches one QNames value to an EMF notifier, set once in the constructor with no check, so the
 * field may hold null.
 */
package com.e1c.g5rt.xbsl.compiler.extensions;

import com.e1c.g5rt.types.utils.QNames;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

public final class ExtModuleInfoAdapter extends AdapterImpl {

    public final QNames explicitPresentation;
    
    public ExtModuleInfoAdapter(QNames explicitPresentation) {
        this.explicitPresentation = explicitPresentation;
    }
}
