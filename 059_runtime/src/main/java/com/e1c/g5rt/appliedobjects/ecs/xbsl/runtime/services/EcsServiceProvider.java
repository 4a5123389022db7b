/*
 * Registers this provider through AutoService as an IBslServiceProvider; its service is the Ecs
 * object returned by EcsFactory, not wrapped in EcsApplicationsManagement.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.services;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsFactory;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.DesktopProcessingImageProvider;

/**
 * Провайдер сервиса системы взаимодействия.
 */
@AutoService(IBslServiceProvider.class)
public class EcsServiceProvider implements IBslServiceProvider {

    @Override
    public Object getServiceInstance() {
        // Each call creates a new Ecs and image provider, and no instance is reused.
        return EcsFactory.createEcs(new DesktopProcessingImageProvider());
    }
}
