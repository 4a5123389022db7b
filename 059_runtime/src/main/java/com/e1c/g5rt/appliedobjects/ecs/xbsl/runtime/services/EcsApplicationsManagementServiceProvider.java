/*
 * Registers this provider through AutoService as an IBslServiceProvider so that ServiceLoader can
 * find it; its service wraps a newly created Ecs, built with a desktop processing image provider,
 * in an EcsApplicationsManagement.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.services;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsApplicationsManagement;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsFactory;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.DesktopProcessingImageProvider;

/**
 * Провайдер сервиса управления программами системы взаимодействия.
 */
@AutoService(IBslServiceProvider.class)
public final class EcsApplicationsManagementServiceProvider implements IBslServiceProvider  {

    @Override
    public Object getServiceInstance() {
        // Every call builds a new DesktopProcessingImageProvider, Ecs and wrapper, and nothing is
        // cached between calls.
        return new EcsApplicationsManagement(EcsFactory.createEcs(new DesktopProcessingImageProvider()));
    }
}
