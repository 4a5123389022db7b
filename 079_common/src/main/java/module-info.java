/**
 * Exports the stream type package. Readers of this module also read the four transitive modules,
 * while the i18n module stays a private dependency.
 */
module com.e1c.g5rt.appliedobjects.stream.common {
  requires transitive com.e1c.annotations;
  requires com.e1c.g5i18n;
  requires transitive com.e1c.g5rt.types;
  requires transitive com.e1c.g5rt.utils.common;
  requires transitive com.e1c.g5rt.appliedobjects.api;
  
  exports com.e1c.g5rt.appliedobjects.stream.common;
}
