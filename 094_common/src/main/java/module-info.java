/**
 * Declares the decoration module, exporting the type descriptions and the color value classes, and
 * passing its type and API dependencies on to consumers.
 */
module com.e1c.g5rt.appliedobjects.decoration.common {
  requires transitive com.e1c.annotations;
  requires transitive com.e1c.g5rt.types;
  requires transitive com.e1c.g5rt.utils.common;
  requires transitive com.e1c.g5rt.appliedobjects.api;
  requires com.google.common;
  requires fast.uuid;
  exports com.e1c.g5rt.appliedobjects.decoration.common;
  exports com.e1c.g5rt.appliedobjects.decoration.common.color;
}
