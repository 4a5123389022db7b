/**
 * Declares the eval runtime module and exports both its adapter package and its
 * service-registration package. Most of the modules it depends on are re-exported to its users.
 */
module com.e1c.g5rt.appliedobjects.eval.xbsl.runtime
{
  requires transitive com.e1c.annotations;
  // Static means the AutoService annotations are needed only at compile time, not at run time.
  requires transitive static auto.service.annotations;
  requires com.e1c.g5i18n;
  requires transitive com.e1c.g5rt.types;
  requires transitive com.e1c.g5rt.utils.common;
  requires com.e1c.g5rt.xbsl.mogen.utils;
  requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
  requires transitive com.e1c.g5rt.appliedobjects.api;
  requires transitive com.e1c.g5rt.appliedobjects.eval.xbsl.compiletime;
  requires com.e1c.g5rt.appliedobjects.eval.common;
  requires com.e1c.g5rt.xbsl.api;
  requires transitive com.e1c.g5rt.xbsl.utils;

  exports com.e1c.g5rt.appliedobjects.eval.xbsl.runtime.api;
  exports com.e1c.g5rt.appliedobjects.eval.xbsl.runtime;

  // Grants the i18n module reflective access to this package, where IMessagesList lives.
  opens com.e1c.g5rt.appliedobjects.eval.xbsl.runtime to com.e1c.g5i18n;
}
