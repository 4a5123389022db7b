/*
 * Declares at compile time the single member of the SFTP exception type: a read-only numeric
 * ErrorCode property at index 0. It is built once into an immutable list held by the INSTANCE
 * singleton.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ssh.common.SftpExceptionG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SftpExceptionCtMetaObject extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = SftpExceptionG5Type.INSTANCE;
	/**
	 * INSTANCE must stay below OWNER because static fields initialise in textual order. The
	 * constructor reads OWNER, which would still be null if INSTANCE were created first.
	 */
	public static final SftpExceptionCtMetaObject INSTANCE = new SftpExceptionCtMetaObject();

	private final List<ITypeCtMetaProperty> properties;

	private SftpExceptionCtMetaObject(){
		this.properties = createPropertiesList();
	}

  
  private static List<ITypeCtMetaProperty> createPropertiesList() {
    final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);
    properties.add(
    		CtMetaPropBuilder.prop(
    				OWNER,
    				"ErrorCode",
    				"КодОшибки",
    				0)
    			.types(NumberG5Type.typeSet())
    			.readonly()
    			.build());
    return properties.build();
  }

  @Override
  public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
    return properties;
  }

   
  public G5TypeSpec owner() {
    return OWNER;
  }
}
