/**
 * Declares the module holding the script runtime bindings for image processing, exporting its
 * single package and re-exporting most dependencies so that callers can see the types used in its
 * public signatures.
 */
module com.e1c.g5rt.appliedobjects.processingimage.xbsl.runtime {
  // Static, so the service annotation is required when compiling but not at run time.
  requires transitive static auto.service.annotations;
  requires transitive com.e1c.annotations;
  requires transitive com.e1c.g5rt.types;
  requires transitive com.e1c.g5rt.utils.common;
  requires transitive com.e1c.g5rt.xbsl.utils;
  requires          com.e1c.g5rt.xbsl.mogen.utils;
  requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
  requires transitive com.e1c.g5rt.xbsl.engine;
  requires transitive com.e1c.g5rt.appliedobjects.api;
  requires transitive com.e1c.g5rt.appliedobjects.processingimage.common;
  requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
  requires transitive com.e1c.g5rt.appliedobjects.processingimage.runtime;
  requires transitive com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;
  requires          com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

  exports com.e1c.g5rt.appliedobjects.processingimage.xbsl.runtime;
}
