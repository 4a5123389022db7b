/*
 * Attaches a string key and a map from objects to object lists to an EMF notifier, both fixed at
 * construction. The getter returns the same map that was passed in, so edits through either
 * reference are shared.
 */
package com.e1c.g5rt.xbsl.compiler.extensions;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

public final class ExtMethodAdditionalDataAdapter extends AdapterImpl {
    
    private final String key;
    
    private final Map<Object, List<Object>> additionalData;

    public ExtMethodAdditionalDataAdapter(String key, Map<Object, List<Object>> additionalData) {
        this.key = key;
        this.additionalData = additionalData;
    }

    public String getKey() {
        return key;
    }

    public Map<Object, List<Object>> getAdditionalData() {
        return additionalData;
    }
}
