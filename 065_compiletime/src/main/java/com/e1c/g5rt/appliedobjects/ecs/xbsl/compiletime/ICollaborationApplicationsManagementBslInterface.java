/*
 * getInstance yields the management object for a process. createApplication takes keys, id,
 * description, URLs, header and secret and returns a parameters object. requestActivationCode
 * returns a boolean. Both operations take a timeout and the calling process, with options as
 * untyped Object values.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;

/** Интерфейс для типа Управление приложениями совместной работы */
public interface ICollaborationApplicationsManagementBslInterface<TEcsApplicationsManagement, TEcsAppParams, TEcsIbKeys>
{
  TEcsApplicationsManagement getInstance(IBslProcess bslProcess);

  TEcsAppParams createApplication(
    TEcsApplicationsManagement self,
    TEcsIbKeys appKeys,
    UUID id,
    String description,
    String webhookUrl,
    String authCodePageUrl,
    String authCodeHeader,
    String webhookSecret,
    Object ecsOptions,
    Object operationProperties,
    Duration operationTimeout,
    IBslProcess bslProcess
  );

  boolean requestActivationCode(
    TEcsApplicationsManagement self,
    String appEmail,
    Object messageSettings,
    Object ecsOptions,
    Duration operationTimeout,
    IBslProcess bslProcess
  );
}
