package com.e1c.g5rt.xbsl.engine.runtime.resmanager;

import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.collections.WeakIdentityHashMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.val;
import org.slf4j.Logger;

public final class BslResourcesManager
{
    private final Logger logger;
    private final IBslProcess process;
    private final boolean silentMode;
    /**
     * The weak identity map calls closeResource for an entry whose key has been collected, so
     * resources dropped without unregistering are still closed.
     */
    private final Map<Object, ResourceInfo> resources = new WeakIdentityHashMap<>(this::closeResource);
    /**
     * Collects resources that reached closing while their closer was still open; closeAll hands
     * the list over and starts a new one.
     */
    private List<IUnclosedResourceInfo> unclosed = new ArrayList<>();

    public BslResourcesManager(Logger logger, IBslProcess process, boolean silentMode)
    {
        this.logger = logger;
        this.process = process;
        this.silentMode = silentMode;
    }

    /**
     * Регистрирует ресурс, помеченный интерфейсом IG5Closeable, для случая, если он не освободил свои ресурсы.
     * Нельзя регистрировать один объект ресурса несколько раз, т.к. он может быть уничтожен, а информация о нем останется.
     * @param resource - объект ресурса
     * @return resource
     */
    public <T extends IG5Closeable> T registerResource(T resource)
    {
        // In silent mode no stack frame is captured and the resource is never reported as
        // unclosed.
        if (silentMode)
        {
            return registerResourceSilent(resource, resource.getCloser());
        }
        else
        {
            // Registering the same object again replaces its entry, because keys are compared by
            // identity.
            resources.put(resource, new ResourceInfo(resource, resource.getCloser(), process.getStackFrame()));
            return resource;
        }
    }

    /**
     * Тихое закрытие ресурса при выходе из скоупа
     * @param resource - объект ресурса (ключ)
     * @param closer - объект для закрытия ресурса
     * @return resource
     */
    public <T> T registerResourceSilent(T resource, IG5Closeable.IG5Closer closer)
    {
        resources.put(resource, new ResourceInfo(closer));
        return resource;
    }

    /**
     * After removal the resource is neither closed nor reported by this manager.
     */
    public void unregisterResource(Object resource)
    {
        resources.remove(resource);
    }

    /**
     * A closer that is already closed is skipped; an open non-silent one is recorded before
     * closing, so it is reported even if close throws.
     */
    private void closeResource(ResourceInfo info)
    {
        try
        {
            if (!info.closer.isClosed())
            {
                if (info.silent)
                {
                    info.closer.close();
                }
                else
                {
                    unclosed.add(new UnclosedResourceInfo(info));
                    info.closer.close();
                }
            }
        }
        catch (Exception e)
        {
            if (info.silent)
            {
                logger.warn("Exception on resource close:", e);
            }
            else
            {
                logger.warn("Exception on resource close " + info + ":", e);
            }
        }
    }

    /**
     * Closes every registered resource, empties the map and returns the unclosed ones found since
     * the last call.
     */
    public List<IUnclosedResourceInfo> closeAll()
    {
        for (val entry : resources.entrySet())
        {
            val info = entry.getValue();
            closeResource(info);
        }
        resources.clear();
        // The list is swapped rather than cleared so the caller keeps the returned list unchanged.
        val result = unclosed;
        unclosed = new ArrayList<>();
        return result;
    }
}
