/*
 * Declares the operations behind an administrator object at run time: paired getters and setters
 * for two boolean authentication flags and four string fields, plus write and delete. Each method
 * receives the target object as thisRef, so one implementation can serve many instances.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.administrator;

public interface IV8AdministratorBslInterface<TAdministrationAdministrator> {
	public boolean getOsAuthentication(TAdministrationAdministrator thisRef);
	public void setOsAuthentication(TAdministrationAdministrator thisRef, boolean value);
	public boolean getStandardAuthentication(TAdministrationAdministrator thisRef);
	public void setStandardAuthentication(TAdministrationAdministrator thisRef, boolean value);
	public String getName(TAdministrationAdministrator thisRef);
	public void setName(TAdministrationAdministrator thisRef, String value);
	public String getDescription(TAdministrationAdministrator thisRef);
	public void setDescription(TAdministrationAdministrator thisRef, String value);
	public String getPassword(TAdministrationAdministrator thisRef);
	public void setPassword(TAdministrationAdministrator thisRef, String value);
	public String getOsUser(TAdministrationAdministrator thisRef);
	public void setOsUser(TAdministrationAdministrator thisRef, String value);

	/**
	 * Write and delete take no arguments beyond thisRef and return nothing.
	 */
	public void write(TAdministrationAdministrator thisRef);
	public void delete(TAdministrationAdministrator thisRef);
}
