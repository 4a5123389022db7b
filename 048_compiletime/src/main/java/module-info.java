/**
 * Declares the module, its dependencies and its two exported packages; transitive requires let
 * users of this API see the types it exposes.
 */
module com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime {
  requires transitive com.e1c.annotations;
  requires com.e1c.g5i18n;

  // static makes the AutoService annotations required only at compile time and optional at run
  // time.
  requires transitive static auto.service.annotations;

  requires transitive com.e1c.g5rt.bytes;
  requires transitive com.e1c.g5rt.types;
  requires transitive com.e1c.g5rt.utils.common;
  requires com.e1c.g5rt.xbsl.utils;

  requires com.e1c.g5rt.xbsl.mogen.annotations;
  requires com.e1c.g5rt.xbsl.mogen.utils;
  requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
  requires transitive com.e1c.g5rt.appliedobjects.api;
  requires com.e1c.g5rt.appliedobjects.eval.common;

  exports com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime;
  exports com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime.api;
}
