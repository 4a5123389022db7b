/**
 * Объекты прикладного назначения для работы с Администрированием серверов 1С:Предприятие
 */
module com.e1c.g5rt.appliedobjects.v8admin.common {
  // 1c
  requires transitive com.e1c.annotations; // annotations

  // g5
  requires transitive com.e1c.g5rt.types; // common-types
  requires transitive com.e1c.g5rt.utils.common; // common
  requires transitive com.e1c.g5rt.appliedobjects.api; // applied objects api

  // Required without transitive, so modules that read this one do not gain read access to it
  // through this module.
  requires com.e1c.g5i18n; // g5-i18n common

  // Exports the root package, which holds the types provider and the exception type; the following
  // lines export the packages of the individual type classes.
  exports com.e1c.g5rt.appliedobjects.v8admin.common;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.administrator;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.cluster;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.clustermanager;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.connection;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.infobase;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.lock;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.server;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.session;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.workprocess;
  exports com.e1c.g5rt.appliedobjects.v8admin.common.workserver;
}
