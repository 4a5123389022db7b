/*
 * Compile-time singleton for the email authentication type that only reports its owner,
 * EmailAuthenticationG5Type.INSTANCE; the private constructor keeps INSTANCE as the sole instance.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailAuthenticationG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;

public final class EmailAuthenticationCtMetaObject extends CompileMetaObjectBase {
	
	public static final G5TypeSpec OWNER = EmailAuthenticationG5Type.INSTANCE;
	
	public G5TypeSpec owner() {
		return OWNER;
	}
	
	public static final EmailAuthenticationCtMetaObject INSTANCE = new EmailAuthenticationCtMetaObject();
	
	private EmailAuthenticationCtMetaObject() {
	}
	
}
