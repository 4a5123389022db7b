/**
 * Exports only the SQL API package, and requires com.e1c.annotations for the package-level
 * annotation it uses.
 */
module com.e1c.g5rt.appliedobjects.sql.api {
  exports com.e1c.g5rt.appliedobjects.sql.api;
  
  requires com.e1c.annotations;
}
