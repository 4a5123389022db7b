/*
 * Registered through AutoService as an IBslServiceProvider; each getServiceInstance call creates a
 * new DesktopProcessingImageProvider.
 */
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.google.auto.service.AutoService;

@AutoService(IBslServiceProvider.class)
public class ProcessingImageServiceProvider implements IBslServiceProvider
{
    @Override
    public Object getServiceInstance()
    {
        return new DesktopProcessingImageProvider();
    }
}
