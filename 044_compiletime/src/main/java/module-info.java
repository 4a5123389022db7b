/**
 * Declares the compile-time HTTP module and exports both its packages. It re-exports most
 * dependencies transitively so modules using these types can read them too.
 */
module com.e1c.g5rt.appliedobjects.http.xbsl.compiletime {
  requires transitive com.e1c.annotations;
  // Static: the AutoService annotation is needed at compile time but optional at run time.
  requires static transitive auto.service.annotations;

  requires transitive com.e1c.g5rt.types;
  requires transitive com.e1c.g5rt.utils.common;
  requires transitive com.e1c.g5rt.xbsl.utils;
  requires transitive com.e1c.g5rt.appliedobjects.api;
  requires transitive com.e1c.g5rt.appliedobjects.http.common;
  requires transitive com.e1c.g5rt.xbsl.mogen.annotations;
  requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
  // Not transitive, so modules reading this one do not read mogen.utils through it.
  requires com.e1c.g5rt.xbsl.mogen.utils;

  exports com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;
  exports com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.api;
}
