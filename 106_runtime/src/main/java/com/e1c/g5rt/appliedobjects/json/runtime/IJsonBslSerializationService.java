/*
 * Supplies the set of per-type JSON serialization handlers.
 */
package com.e1c.g5rt.appliedobjects.json.runtime;

import java.util.Set;

public interface IJsonBslSerializationService {

    Set<IJsonBslSerializationSupport> getSerializationSupport();
}
