/**
 * Платформенная библиотека прикладных объектов, интегрированных с XBSL, к сервису общения
 * (коллаборации).
 */
@SuppressWarnings("module")
module com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime {

  // With static transitive, the auto-service annotations are needed at compile time, are optional
  // at run time, and are also visible to modules that compile against this one.
  requires static transitive auto.service.annotations;
  requires com.e1c.g5i18n;
  requires com.e1c.g5rt.xbsl.utils;

  // Transitive requires let readers of this module use these modules' types. Examples are
  // EcsApplication and the compile-time interfaces, which appear in this package's public
  // signatures.
  requires transitive com.e1c.g5rt.appliedobjects.api;
  requires transitive com.e1c.g5rt.appliedobjects.ecs.runtime;
  requires transitive com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;
  requires transitive com.e1c.g5rt.appliedobjects.ecs.common;
  requires transitive com.e1c.g5rt.appliedobjects.ecs.client;
  requires transitive com.e1c.g5rt.appliedobjects.file.runtime;
  // Plain requires serve only this module's own code, for example InternetProxy from the HTTP
  // client API in CollaborationAttachmentBslImpl.
  requires com.e1c.g5rt.appliedobjects.security.runtime;
  requires com.e1c.g5rt.appliedobjects.httpclient.api;
  requires com.e1c.g5rt.appliedobjects.processingimage.runtime;

  exports com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;
  exports com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.api;
  exports com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception;
  exports com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.services;

  // These packages are opened to the localization module, so it can reach their classes by
  // reflection, for example IMessageList.
  opens com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime to com.e1c.g5i18n;
  opens com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.exception to com.e1c.g5i18n;
  opens com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.services to com.e1c.g5i18n;
}
