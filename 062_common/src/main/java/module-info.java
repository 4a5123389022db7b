/**
 * Module of the shared utility packages, exporting each listed package. Through requires
 * transitive, any module that reads it also reads Guava, the ThreeTen backport, the annotations,
 * bytes and streamsupport modules. The localization package is also opened for reflective access
 * at runtime.
 */
module com.e1c.g5rt.utils.common {
  requires transitive com.google.common;
  requires transitive org.threeten.bp;
  requires org.slf4j;
  requires transitive com.e1c.annotations;
  requires transitive com.e1c.g5rt.bytes;
  requires transitive streamsupport_all;
  requires com.github.f4b6a3.uuid;
  requires com.e1c.g5i18n;
  requires org.apache.commons.io;
  exports com.e1c.g5rt.utils.common;
  exports com.e1c.g5rt.utils.common.localization;
  exports com.e1c.g5rt.utils.common.collections;
  exports com.e1c.g5rt.utils.common.collections.compact;
  exports com.e1c.g5rt.utils.common.dumps;
  exports com.e1c.g5rt.utils.common.formatters;
  exports com.e1c.g5rt.utils.common.formatters.exceptions;
  exports com.e1c.g5rt.utils.common.formatters.number;
  exports com.e1c.g5rt.utils.common.formatters.time;
  exports com.e1c.g5rt.utils.common.formatters.time.base;
  exports com.e1c.g5rt.utils.common.io;
  exports com.e1c.g5rt.utils.common.time;
  opens com.e1c.g5rt.utils.common.localization;
}
