package com.e1c.g5rt.appliedobjects.ecs.client;

import java.util.List;

/**
 * Access of the application to the contexts of the conversations: the client asks it which of
 * the contexts named by the server the application gives access to.
 */
public interface IEcsContextAccessor {

    /**
     * Returns the accessible contexts among the given ones.
     *
     * @param contexts keys of the contexts
     * @return the keys of the accessible contexts
     */
    List<String> getAccessibleContexts(List<String> contexts);
}
